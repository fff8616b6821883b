/*
 * Defines a Python module whose body imports java.awt, javax.swing, wbase and base.gui and then
 * builds a SplitPane class, derived from wbase's Widget, around a Swing JSplitPane. Each Python
 * function body lives as a Java method in _PyInner, and call_function maps the table index given
 * to Py.newCode onto that method. getMain builds every constant and code object before the module
 * body runs, and both moduleDictInit and main enter through it. A SplitPane holds two child slots:
 * the first add fills the left side, and every later add replaces the right side.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class splitpane {
    /**
     * Runtime properties handed to Py.runMain by main, laid out as alternating key and value
     * strings.
     */
    static String[] jpy$mainProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    static String[] jpy$proxyProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    /**
     * Alternating package names and null entries, passed to Py.runMain together with the
     * properties above.
     */
    static String[] jpy$packages = new String[] { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Caches the inner class that main loads by name, so the lookup happens only on the first
     * call.
     */
    static Class splitpaneInnerClass;

    /**
     * One instance serves as the function table for all five code objects, and the runtime calls
     * back into call_function with the index of the body to run.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * These shared constants and code objects all stay null until initConstants runs.
         */
        private static PyObject vertKey;
        private static PyObject zero;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode tagCheckCode;
        private static PyCode addCode;
        private static PyCode splitPaneCode;
        private static PyCode mainCode;

        /**
         * The index argument of each Py.newCode call, 0 through 4, must equal the case in
         * call_function that runs that body; renumbering one without the other would run the wrong
         * function.
         */
        private static void initConstants() {
            vertKey = Py.newString("vert");
            zero = Py.newInteger(0);
            fileName = Py.newString("/Volumes/home/dev/work/code/widget/splitpane.py");
            funcTable = new _PyInner();
            String[] initArgs = new String[]{"self", "args", "k", "vert"};
            // An argument count of 2 makes only self and args parameters; k and vert are plain
            // locals in slots 2 and 3, which initFn writes and reads.
            initCode = Py.newCode(2, initArgs, "/Volumes/home/dev/work/code/widget/splitpane.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            String[] tagCheckArgs = new String[]{"self"};
            tagCheckCode = Py.newCode(1, tagCheckArgs, "/Volumes/home/dev/work/code/widget/splitpane.py", "tagCheck", false, false, funcTable, 1, null, null, 0, 1);
            String[] addArgs = new String[]{"self", "obj"};
            addCode = Py.newCode(2, addArgs, "/Volumes/home/dev/work/code/widget/splitpane.py", "add", false, false, funcTable, 2, null, null, 0, 1);
            String[] splitPaneArgs = new String[0];
            // The class body takes no arguments and runs once, when Py.makeClass builds SplitPane.
            splitPaneCode = Py.newCode(0, splitPaneArgs, "/Volumes/home/dev/work/code/widget/splitpane.py", "SplitPane", false, false, funcTable, 3, null, null, 0, 0);
            String[] mainArgs = new String[0];
            mainCode = Py.newCode(0, mainArgs, "/Volumes/home/dev/work/code/widget/splitpane.py", "main", false, false, funcTable, 4, null, null, 0, 0);
        }

        /**
         * Initialization is lazy: the first call fills every static field, so no body can run with
         * a null code object or constant.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }

            return mainCode;
        }

        // Dispatches a function-table index to the matching compiled Python function.
        public PyObject call_function(int index, PyFrame frame) {
            // Any index outside 0 to 4 returns null.
            switch (index) {
                case 0:
                    return initFn(frame);
                case 1:
                    return tagCheckFn(frame);
                case 2:
                    return addFn(frame);
                case 3:
                    return splitPaneFn(frame);
                case 4:
                    return mainFn(frame);
                default:
                    return null;
            }
        }

        /**
         * Runs SplitPane.__init__(self, args): the Widget initializer is given a new JSplitPane,
         * and then the 'vert' entry of args chooses the orientation.
         */
        private static PyObject initFn(PyFrame frame) {
            PyObject widgetInit = frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__");
            widgetInit.__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("_swing_").__getattr__("JSplitPane").__call__());
            // args must answer get. A missing 'vert' yields 0, so {} gives HORIZONTAL_SPLIT and
            // {'vert': 1} gives VERTICAL_SPLIT.
            frame.setlocal(3, frame.getlocal(1).invoke("get", vertKey, zero));
            if (frame.getlocal(3).__nonzero__()) {
                frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JSplitPane").__getattr__("VERTICAL_SPLIT"));
            } else {
                frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JSplitPane").__getattr__("HORIZONTAL_SPLIT"));
            }

            // Reads self.comp right after the Widget initializer call, so that call has to leave
            // comp set on self.
            frame.getlocal(0).__getattr__("comp").invoke("setOrientation", frame.getlocal(2));
            // Both slots start as None, which tagCheck and add read as empty.
            frame.getlocal(0).__setattr__("lft", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("rgt", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * Passes tagCheck on to each child that is present, and a None side is skipped.
         */
        private static PyObject tagCheckFn(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("lft").__nonzero__()) {
                frame.getlocal(0).__getattr__("lft").invoke("tagCheck");
            }

            if (frame.getlocal(0).__getattr__("rgt").__nonzero__()) {
                frame.getlocal(0).__getattr__("rgt").invoke("tagCheck");
            }

            return Py.None;
        }

        /**
         * parent is set before the child is placed, so it is set even when the child goes into the
         * right slot and replaces an earlier one.
         */
        private static PyObject addFn(PyFrame frame) {
            frame.getlocal(1).__setattr__("parent", frame.getlocal(0));
            // A falsy lft counts as free. After that, each add goes to the right side, so a third
            // add drops the second child from the pane.
            if (frame.getlocal(0).__getattr__("lft").__not__().__nonzero__()) {
                frame.getlocal(0).__setattr__("lft", frame.getlocal(1));
                frame.getlocal(0).__getattr__("comp").invoke("setLeftComponent", frame.getlocal(1).__getattr__("comp"));
            } else {
                frame.getlocal(0).__setattr__("rgt", frame.getlocal(1));
                frame.getlocal(0).__getattr__("comp").invoke("setRightComponent", frame.getlocal(1).__getattr__("comp"));
            }

            return Py.None;
        }

        /**
         * Builds the class namespace with three functions that have no defaults, and Py.makeClass
         * uses the returned locals as the class dictionary.
         */
        private static PyObject splitPaneFn(PyFrame frame) {
            PyObject[] initDefaults = new PyObject[0];
            frame.setlocal("__init__", new PyFunction(frame.f_globals, initDefaults, initCode));
            PyObject[] tagCheckDefaults = new PyObject[0];
            frame.setlocal("tagCheck", new PyFunction(frame.f_globals, tagCheckDefaults, tagCheckCode));
            PyObject[] addDefaults = new PyObject[0];
            frame.setlocal("add", new PyFunction(frame.f_globals, addDefaults, addCode));
            return frame.getf_locals();
        }

        /**
         * Module body. It sets __file__, binds the four imports under underscore names, and then
         * creates SplitPane with Widget as its only base.
         */
        private static PyObject mainFn(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            // getname finds _wbase_ because the module frame uses one dict as both locals and
            // globals; the same sharing lets initFn reach _swing_ through getglobal.
            PyObject[] bases = new PyObject[]{frame.getname("_wbase_").__getattr__("Widget")};
            PyObject splitPaneClass = Py.makeClass("SplitPane", bases, splitPaneCode, null);
            frame.setlocal("SplitPane", splitPaneClass);
            return Py.None;
        }
    }

    /**
     * Sets __name__ and then runs the module body with dict as both globals and locals, so the
     * names that mainFn binds with setlocal become module globals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("splitpane"));
        Py.runCode((new _PyInner()).getMain(), dict, dict);
    }

    /**
     * Puts the module name in front as argv[0]; for example, args ["-v"] becomes ["splitpane",
     * "-v"].
     */
    public static void main(String[] args) throws Exception {
        String[] fullArgs = new String[args.length + 1];
        fullArgs[0] = "splitpane";
        System.arraycopy(args, 0, fullArgs, 1, args.length);
        Class innerClass;
        if (splitpaneInnerClass == null) {
            innerClass = splitpaneInnerClass = classForName("widget.splitpane$_PyInner");
        } else {
            innerClass = splitpaneInnerClass;
        }

        // Starts the runtime on the inner class with the package table, the main properties, the
        // package name "widget" and a list of module names.
        Py.runMain(innerClass, fullArgs, jpy$packages, jpy$mainProperties, "widget", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError and keeps its message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
