/*
 * Defines the Python module base.action on Jython: an Action class that wraps a Swing
 * AbstractAction around a tag and forwards its events to a command sink, and a Pool that creates,
 * caches and enables those actions by tag. Running the module body (_runMain, reached through
 * getMain) imports javax.swing as _swing_ and util as _util_. It then builds Action on top of the
 * Java proxy class action.Action and builds Pool with no base class. Each Python method is a code
 * object whose index picks a static method in call_function. Pool keeps its actions in a
 * dictionary named map keyed by tag, which getAction fills and the other Pool methods read.
 */
package base;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class action {
    static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions", };
    static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true", };
    /**
     * Package names paired with null, shared by main and by Action.__initProxy__.
     */
    static String[] packages = {
        "java.io", null, "java.text", null, "java.util.prefs", null,
        "java.awt.print", null, "java.awt.font", null, "org.python.core", null,
        "java.awt.datatransfer", null, "java.awt.geom", null,
        "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null,
        "org.python.util", null, "javax.swing.event", null, "java.net", null,
        "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
        "com.apple.eawt", null, };
    /**
     * Cached Class objects: actionClass is the Java proxy used as Action's Java base in _runMain,
     * and innerClass is the function table loaded by main.
     */
    static Class actionClass, innerClass;

    /**
     * Globals and locals are the same dictionary, so the module-level names set in _runMain
     * (_swing_, _util_, Action, Pool) become module globals that the method bodies later reach
     * through getglobal.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("action"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws java.lang.Exception {
        // The module name goes in at index 0, so for example the arguments {"a"} become {"action",
        // "a"}.
        String[] argv = new String[args.length + 1];
        argv[0] = "action";
        System.arraycopy(args, 0, argv, 1, args.length);
        Py.runMain(innerClass != null ? innerClass
            : (innerClass = loadClass("base.action$_PyInner")), argv, packages,
            mainProperties, "base", new String[] {
                "stat", "format_dst", "figlist", "repr", "base.file",
                "widget.combobox", "deskpage", "copy_reg", "page_dummy",
                "base.page_register", "linecache", "widget.scrollpane",
                "sre_compile", "widget.wstub", "figure", "base.audio",
                "base.page_help", "widget.__init__", "widget.group",
                "viewpane", "base.apple", "fragment", "main", "app", "format",
                "widget.table", "widget.wtool", "encodings.aliases",
                "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                "widget.tabledata", "base.path", "block", "base.splash",
                "spelldict", "base.i18n", "UserDict", "sre_constants",
                "base.__init__", "codecs", "tool_style", "copy",
                "base.page_updates", "base.page_quit", "doc",
                "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                "page_editor", "base.page", "string", "stylemap",
                "base.stream", "base.font", "StringIO", "base.action",
                "base.xml", "dragdrop", "widget.page", "base.appinfo",
                "command", "base.util", "base.page_about", "mousehook",
                "traceback", "base.log", "widget.wbase", "base.timer",
                "widget.button", "base.frame", "base.printer", "sre_parse",
                "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                "widget.leveltabs", "base.prefs", "random", "base.geom",
                "javaos", "base.app", "buffer", "widget.clock", "base.gui",
                "tool_spell", "base.icon", "widget.wgrid", "getopt",
                "base.console", "base64", "format_src", "widget.label",
                "base.license", "base.disk", "javapath", "encodings.__init__",
                "base.singleton", "widget.box", "edit", "clipboard",
                "base.image", "widget.factory", "base.page_prefs",
                "widget.icon", "encodings.utf_8", "base.menu",
                "widget.splitpane", "re", "selection", });
    }

    /**
     * Wraps the checked ClassNotFoundException as NoClassDefFoundError so the lookup can sit
     * inside the caching expressions in main and _runMain.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java-side AbstractAction that Swing holds; each constructor calls __initProxy__ to bind a
     * Python instance, and actionPerformed looks up the Python method of the same name, so the
     * Python Action class supplies the behaviour.
     */
    public static class Action extends AbstractAction implements
        PyProxy, ClassDictInit {
        /**
         * Python instance bound to this Java object; the runtime sets and reads it through the
         * accessors below.
         */
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * Looks the method up by name on every event, which reaches _actionPerformed through the
         * Python class; the event is passed as the single argument.
         */
        public void actionPerformed(ActionEvent event) {
            Py.jgetattr(this, "actionPerformed")._jcall(
                new Object[] {event,});
        }

        /**
         * This and the next two overrides only call super; classDictInit lists their names in
         * __supernames__ so Python code can still reach the superclass versions.
         */
        public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }

        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }

        public void firePropertyChange(java.lang.String propertyName,
            java.lang.Object oldValue, java.lang.Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }

        /**
         * Each constructor first sets up the Swing state through super and then passes its own
         * arguments unchanged to the Python side.
         */
        public Action(String name) {
            super(name);
            __initProxy__(new Object[] {name,});
        }

        public Action(String name, Icon icon) {
            super(name, icon);
            __initProxy__(new Object[] {name, icon,});
        }

        public Action() {
            __initProxy__(new Object[] {});
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState sysstate) {
            __sysstate = sysstate;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Creates or binds the Python instance of class Action from module base.action, using
         * proxyProperties, which adds Java exception display to the main properties.
         */
        public void __initProxy__(Object[] args) {
            Py
                .initProxy(this, "base.action", "Action", args, action.packages,
                    action.proxyProperties, "base", new String[] {
                        "stat", "format_dst", "figlist", "repr", "base.file",
                        "widget.combobox", "deskpage", "copy_reg",
                        "page_dummy", "base.page_register", "linecache",
                        "widget.scrollpane", "sre_compile", "widget.wstub",
                        "figure", "base.audio", "base.page_help",
                        "widget.__init__", "widget.group", "viewpane",
                        "base.apple", "fragment", "main", "app", "format",
                        "widget.table", "widget.wtool", "encodings.aliases",
                        "fraglist", "base.listeners", "menu",
                        "widget.layout", "desk", "widget.tabledata",
                        "base.path", "block", "base.splash", "spelldict",
                        "base.i18n", "UserDict", "sre_constants",
                        "base.__init__", "codecs", "tool_style", "copy",
                        "base.page_updates", "base.page_quit", "doc",
                        "base.clipboard", "tool_find", "base.dev", "scroller",
                        "sre", "page_editor", "base.page", "string",
                        "stylemap", "base.stream", "base.font", "StringIO",
                        "base.action", "base.xml", "dragdrop", "widget.page",
                        "base.appinfo", "command", "base.util",
                        "base.page_about", "mousehook", "traceback",
                        "base.log", "widget.wbase", "base.timer",
                        "widget.button", "base.frame", "base.printer",
                        "sre_parse", "widget.keypad", "widget.iconbutton",
                        "widget.fieldgroup", "widget.leveltabs", "base.prefs",
                        "random", "base.geom", "javaos", "base.app", "buffer",
                        "widget.clock", "base.gui", "tool_spell", "base.icon",
                        "widget.wgrid", "getopt", "base.console", "base64",
                        "format_src", "widget.label", "base.license",
                        "base.disk", "javapath", "encodings.__init__",
                        "base.singleton", "widget.box", "edit", "clipboard",
                        "base.image", "widget.factory", "base.page_prefs",
                        "widget.icon", "encodings.utf_8", "base.menu",
                        "widget.splitpane", "re", "selection", });
        }

        /**
         * Publishes the names of the overrides that delegate to super, so Python code can reach
         * those superclass methods.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__",
                Py.java2py(new String[] {
                    "firePropertyChange", "finalize", "clone", }));
        }
    }

    public static class _PyInner extends PyFunctionTable
        implements PyRunnable {
        /**
         * Format string used by __str__: a tag whose str() is "cut" gives "ACTION(cut)".
         */
        private static PyObject actionFormat;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode initActionCode;
        private static PyCode toStrCode;
        private static PyCode actionPerformedCode;
        private static PyCode tagCheckActionCode;
        private static PyCode actionClassCode;
        private static PyCode initPoolCode;
        private static PyCode enableUpdateCode;
        private static PyCode getActionCode;
        private static PyCode tagCheckPoolCode;
        private static PyCode valuesCode;
        private static PyCode setEnabledCode;
        private static PyCode poolClassCode;
        private static PyCode mainCode;

        /**
         * In each newCode call the first number is the argument count and the name array lists all
         * local slots, so names past the count are scratch locals (actionPerformed takes self and
         * e, and uses slot 2 for sink). The index after funcTable is the case that call_function
         * dispatches on.
         */
        private static void initConstants() {
            actionFormat = Py
                .newString("ACTION(%s)");
            filePath = Py
                .newString("/Volumes/home/user/work/code/base/action.py");
            funcTable = new _PyInner();
            initActionCode = Py.newCode(3, new String[] {
                "self", "pool", "tag", },
                "/Volumes/home/user/work/code/base/action.py", "__init__",
                false, false, funcTable, 0, null, null, 0, 1);
            toStrCode = Py
                .newCode(1, new String[] {
                    "self", },
                    "/Volumes/home/user/work/code/base/action.py", "__str__",
                    false, false, funcTable, 1, null, null, 0, 1);
            actionPerformedCode = Py.newCode(2, new String[] {
                "self", "e", "sink", },
                "/Volumes/home/user/work/code/base/action.py",
                "actionPerformed", false, false, funcTable, 2, null, null, 0, 1);
            tagCheckActionCode = Py.newCode(1, new String[] {
                "self", },
                "/Volumes/home/user/work/code/base/action.py", "tagCheck",
                false, false, funcTable, 3, null, null, 0, 1);
            actionClassCode = Py.newCode(0, new String[] {},
                "/Volumes/home/user/work/code/base/action.py", "Action", false,
                false, funcTable, 4, null, null, 0, 0);
            initPoolCode = Py.newCode(2, new String[] {
                "self", "sink", },
                "/Volumes/home/user/work/code/base/action.py", "__init__",
                false, false, funcTable, 5, null, null, 0, 1);
            enableUpdateCode = Py.newCode(2, new String[] {
                "self", "oklist", "x", "tag", "action", },
                "/Volumes/home/user/work/code/base/action.py", "enableUpdate",
                false, false, funcTable, 6, null, null, 0, 1);
            getActionCode = Py.newCode(2, new String[] {"self",
                "tag", "a", },
                "/Volumes/home/user/work/code/base/action.py", "getAction",
                false, false, funcTable, 7, null, null, 0, 1);
            tagCheckPoolCode = Py.newCode(1, new String[] {
                "self", "a", },
                "/Volumes/home/user/work/code/base/action.py", "tagCheck",
                false, false, funcTable, 8, null, null, 0, 1);
            valuesCode = Py
                .newCode(1, new String[] {
                    "self", },
                    "/Volumes/home/user/work/code/base/action.py", "values",
                    false, false, funcTable, 9, null, null, 0, 1);
            setEnabledCode = Py.newCode(3, new String[] {
                "self", "tag", "x", "a", },
                "/Volumes/home/user/work/code/base/action.py", "setEnabled",
                false, false, funcTable, 10, null, null, 0, 1);
            poolClassCode = Py.newCode(0, new String[] {},
                "/Volumes/home/user/work/code/base/action.py", "Pool", false,
                false, funcTable, 11, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {},
                "/Volumes/home/user/work/code/base/action.py", "main", false,
                false, funcTable, 12, null, null, 0, 0);
        }

        /**
         * Builds every constant on the first call, so the module body must be fetched here before
         * any method code object is used.
         */
        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        public PyObject call_function(int index,
            PyFrame frame) {
            // Indexes 0 to 12 match the indexes given in initConstants; an unknown index returns
            // null.
            switch (index) {
            case 0:
                return _initAction(frame);
            case 1:
                return _toStr(frame);
            case 2:
                return _actionPerformed(frame);
            case 3:
                return _tagCheckAction(frame);
            case 4:
                return _defineActionClass(frame);
            case 5:
                return _initPool(frame);
            case 6:
                return _enableUpdate(frame);
            case 7:
                return _getAction(frame);
            case 8:
                return _tagCheckPool(frame);
            case 9:
                return _values(frame);
            case 10:
                return _setEnabled(frame);
            case 11:
                return _definePoolClass(frame);
            case 12:
                return _runMain(frame);
            }
            return null;
        }

        /**
         * Slots are 0 self, 1 pool, 2 tag. Runs the Swing base constructor with tag.val as the
         * action's name, then keeps the pool and tag for later dispatch and tagCheck. It reads the
         * _swing_ global, so the module body must have run first.
         */
        private static PyObject _initAction(
            PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("AbstractAction")
                .__getattr__("__init__").__call__(frame.getlocal(0),
                    frame.getlocal(2).__getattr__("val"));
            frame.getlocal(0).__setattr__("pool", frame.getlocal(1));
            frame.getlocal(0).__setattr__("tag", frame.getlocal(2));
            return Py.None;
        }

        private static PyObject _toStr(
            PyFrame frame) {
            // Formats str(self.tag) into ACTION(%s) with the Python % operator.
            return actionFormat
                ._mod(frame.getglobal("str").__call__(
                    frame.getlocal(0).__getattr__("tag")));
        }

        private static PyObject _actionPerformed(
            PyFrame frame) {
            // Reads the sink from the owning pool on each event, so replacing pool.sink redirects
            // every action of that pool.
            frame.setlocal(2, frame.getlocal(0).__getattr__("pool")
                .__getattr__("sink"));
            // A false sink, such as None, skips the command silently.
            if (frame.getlocal(2).__nonzero__()) {
                try {
                    frame.getlocal(2).invoke("doCommand",
                        frame.getlocal(0).__getattr__("tag"));
                } catch (Throwable t) {
                    // Any Throwable from doCommand is converted and recorded with Py.setException
                    // but not rethrown, so the event handler returns normally.
                    Py.setException(t, frame);
                }
            }
            return Py.None;
        }

        /**
         * Copies tag.val into the Swing NAME value. Action.NAME resolves through the Java base to
         * the Swing name key, and putValue lets components bound to this action see the new label.
         */
        private static PyObject _tagCheckAction(
            PyFrame frame) {
            frame.getlocal(0).invoke(
                "putValue",
                frame.getglobal("Action").__getattr__("NAME"),
                frame.getlocal(0).__getattr__("tag").__getattr__("val"));
            return Py.None;
        }

        /**
         * Class body: wraps each code object in a function with no defaults and returns the local
         * dictionary, which makeClass uses as the class namespace.
         */
        private static PyObject _defineActionClass(
            PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame
                .f_globals, new PyObject[] {}, initActionCode));
            frame.setlocal("__str__", new PyFunction(frame
                .f_globals, new PyObject[] {}, toStrCode));
            frame.setlocal("actionPerformed", new PyFunction(
                frame.f_globals, new PyObject[] {},
                actionPerformedCode));
            frame.setlocal("tagCheck", new PyFunction(frame
                .f_globals, new PyObject[] {},
                tagCheckActionCode));
            return frame.getf_locals();
        }

        /**
         * Slots are 0 self and 1 sink; map starts empty and is filled only by getAction.
         */
        private static PyObject _initPool(
            PyFrame frame) {
            frame.getlocal(0).__setattr__("sink", frame.getlocal(1));
            frame.getlocal(0).__setattr__("map", new PyDictionary(new PyObject[] {}));
            return Py.None;
        }

        private static PyObject _enableUpdate(
            PyFrame frame) {
            // items() is walked by position until __finditem__ returns null at the end of the
            // sequence.
            int index = 0;
            PyObject entries = frame.getlocal(0).__getattr__("map").invoke("items");
            PyObject entry;
            while ((entry = entries.__finditem__(index++)) != null) {
                // Each item must be a (tag, action) pair; slot 3 gets the tag and slot 4 gets the
                // action.
                PyObject[] pair = Py.unpackSequence(entry, 2);
                frame.setlocal(3, pair[0]);
                frame.setlocal(4, pair[1]);
                // enabled when the sink accepts the tag, otherwise when the action is in oklist
                PyObject accepted;
                // The sink is asked first and oklist is checked only when testCommand returns a
                // false value. For example, testCommand giving 0 for a tag whose action is in
                // oklist makes x true.
                frame.setlocal(2,
                    (accepted = frame.getlocal(0).__getattr__("sink").invoke(
                        "testCommand", frame.getlocal(3))).__nonzero__()
                        ? accepted : frame.getlocal(4)._in(frame.getlocal(1)));
                // The result passes through util.bool before it is stored as the Swing enabled
                // flag, covering the case where x is a raw sink return value.
                frame.getlocal(4).__setattr__("enabled",
                    frame.getglobal("_util_").__getattr__("bool").__call__(
                        frame.getlocal(2)));
            }
            return Py.None;
        }

        /**
         * Slots are 0 self, 1 tag, 2 a. Returns the cached action for the tag, or creates
         * Action(self, tag) and stores it, so repeated calls with an equal tag return the same
         * object.
         */
        private static PyObject _getAction(
            PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("map").invoke("get",
                frame.getlocal(1)));
            // Any false value from get, including None for a missing key, leads to a new action
            // that replaces the stored one.
            if (frame.getlocal(2).__not__().__nonzero__()) {
                frame.setlocal(2, frame.getglobal("Action").__call__(
                    frame.getlocal(0), frame.getlocal(1)));
                frame.getlocal(0).__getattr__("map").__setitem__(
                    frame.getlocal(1), frame.getlocal(2));
            }
            return frame.getlocal(2);
        }

        /**
         * Runs tagCheck on every cached action so each Swing name is refreshed from its tag's
         * current val.
         */
        private static PyObject _tagCheckPool(
            PyFrame frame) {
            int index = 0;
            PyObject actions = frame.getlocal(0).__getattr__("map").invoke("values");
            PyObject a;
            while ((a = actions.__finditem__(index++)) != null) {
                frame.setlocal(1, a);
                frame.getlocal(1).invoke("tagCheck");
            }
            return Py.None;
        }

        private static PyObject _values(
            PyFrame frame) {
            return frame.getlocal(0).__getattr__("map").invoke("values");
        }

        /**
         * Slots are 0 self, 1 tag, 2 x, 3 a. Unlike getAction, an unknown tag is ignored and no
         * action is created.
         */
        private static PyObject _setEnabled(
            PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("map").invoke(
                "get", frame.getlocal(1)));
            if (frame.getlocal(3).__nonzero__()) {
                frame.getlocal(3).__setattr__(
                    "enabled",
                    frame.getglobal("_util_").__getattr__("bool").__call__(
                        frame.getlocal(2)));
            }
            return Py.None;
        }

        /**
         * Class body for Pool: builds its six methods as functions with no defaults and returns
         * the namespace for makeClass.
         */
        private static PyObject _definePoolClass(
            PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame
                .f_globals, new PyObject[] {}, initPoolCode));
            frame.setlocal("enableUpdate", new PyFunction(frame
                .f_globals, new PyObject[] {}, enableUpdateCode));
            frame.setlocal("getAction", new PyFunction(frame
                .f_globals, new PyObject[] {}, getActionCode));
            frame.setlocal("tagCheck", new PyFunction(frame
                .f_globals, new PyObject[] {}, tagCheckPoolCode));
            frame.setlocal("values", new PyFunction(frame
                .f_globals, new PyObject[] {}, valuesCode));
            frame.setlocal("setEnabled", new PyFunction(frame
                .f_globals, new PyObject[] {}, setEnabledCode));
            return frame.getf_locals();
        }

        /**
         * Order matters here: _swing_ must be bound before Action is built, because Action's base
         * is read from it, and the method bodies later read _swing_, _util_ and Action as globals.
         */
        private static PyObject _runMain(
            PyFrame frame) {
            frame.setglobal("__file__", filePath);
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_util_", imp.importOneAs("util", frame));
            // Builds the Python class on AbstractAction and attaches the Java proxy class
            // action.Action, loaded once and kept in action.actionClass.
            frame.setlocal("Action", Py.makeClass("Action",
                new PyObject[] {frame.getname("_swing_").__getattr__("AbstractAction")},
                actionClassCode, null,
                action.actionClass != null ? action.actionClass
                    : (action.actionClass = action.loadClass("base.action$Action"))));
            // Pool is a plain Python class with no base classes and no Java proxy.
            frame.setlocal("Pool", Py.makeClass("Pool", new PyObject[] {},
                poolClassCode, null));
            return Py.None;
        }
    }
}
