/*
 * Sets up a Python module in the Jython runtime with GUI helpers: platform checks, sound playback,
 * a way to run a Python callable with arguments on the Swing event thread, and a Task that runs a
 * compute callable on a new Java thread and hands its result back to the event thread. Both main
 * and moduleDictInit run the module body from _PyInner.getMain, which builds the shared constants
 * and code objects the first time it is called. The body defines the Python functions and the
 * InvokeHook and Task classes, whose instances are backed by the Java proxy classes of the same
 * names. Those proxies route Runnable.run back into the Python run methods. When run as __main__,
 * the body also starts a demo task.
 */
package base;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.PyTuple;
import org.python.core.imp;

public class gui {
    /**
     * Runtime properties as key/value pairs, passed to Py.runMain when the module runs as a
     * program; the only pair maps the builtin exceptions module.
     */
    static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions", 
        
    };
    /**
     * The same pair as mainProperties plus showJavaExceptions set to true, used by both proxy
     * classes when they link to a Python instance.
     */
    static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions", 
        "python.options.showJavaExceptions", "true", 
        
    };
    /**
     * Java packages made known to the runtime, each name followed by a null slot, so entries come
     * in pairs and the array length stays even.
     */
    static String[] packages = {
        "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, 
        "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, 
        "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, 
        "java.awt.event", null, "com.apple.eawt", null, 
        
    };
    /**
     * Class objects for the two proxies and the body class, each filled in by loadClass on first
     * use and reused afterwards.
     */
    static Class invokeHookClass;
    static Class taskClass;
    static Class pyInnerClass;

    /**
     * Runs the module body with the given dictionary as both globals and locals, so every name the
     * body binds with setlocal becomes a module attribute that later getglobal lookups find.
     * __name__ is set to "gui" first, which makes the body skip its demo block.
     */
    public static void moduleDictInit(PyObject pyObject) {
        pyObject.__setitem__("__name__", new PyString("gui"));
        Py.runCode(new _PyInner().getMain(), pyObject, pyObject);
    }

    /**
     * Puts the module name in front of the arguments, e.g. args {"-v"} becomes {"gui", "-v"}, then
     * passes the body class, packages, properties and the list of module names to Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "gui";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain((pyInnerClass == null) ? (pyInnerClass = loadClass("base.gui$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "base", new String[]{
            "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", 
            "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", 
            "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", 
            "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", 
            "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection", 
            
        });
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lazy
     * lookups inside expressions need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java side of the Python InvokeHook class: a Runnable that SwingUtilities can queue, whose
     * run is answered by the Python instance linked to it.
     */
    public static class InvokeHook implements Runnable, PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * Looks up the attribute run on the linked Python instance and calls it with no arguments;
         * that Python method applies the stored func to the stored args.
         */
        public void run() {
            PyObject pyObject = Py.jgetattr(this, "run");
            pyObject._jcall(new Object[0]);
        }

        /**
         * Linking happens in the constructor, so an instance created from Java is tied to a Python
         * InvokeHook before run can be called.
         */
        public InvokeHook() {
            __initProxy__(new Object[0]);
        }

        /**
         * These four accessors let the runtime store and read back the linked Python instance and
         * its system state; run depends on the instance being set.
         */
        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Asks the runtime to link this object to a Python InvokeHook from module base.gui, using
         * the proxy properties and the same package and module lists that main uses.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "base.gui", "InvokeHook", args, gui.packages, gui.proxyProperties, "base", new String[]{
                "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", 
                "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", 
                "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", 
                "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", 
                "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", 
                "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", 
                "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", 
                "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection", 
                
            });
        }

        /**
         * Publishes an empty list of superclass names, so no superclass methods are exposed to
         * Python under those names.
         */
        public static void classDictInit(PyObject pyObject) {
            pyObject.__setitem__("__supernames__", Py.java2py(new String[0]));
        }
    }

    /**
     * Java side of the Python Task class; because it is a Runnable, java.lang.Thread can run it
     * directly on a new thread.
     */
    public static class Task implements Runnable, PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * Calls the Python run, which calls computeHook, clears thread and schedules resultHook.
         */
        public void run() {
            PyObject pyObject = Py.jgetattr(this, "run");
            pyObject._jcall(new Object[0]);
        }

        /**
         * As with InvokeHook, the link to the Python instance is made before any other call.
         */
        public Task() {
            __initProxy__(new Object[0]);
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Links to the Python class Task in base.gui, with the same properties, packages and
         * module list as InvokeHook.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "base.gui", "Task", args, gui.packages, gui.proxyProperties, "base", new String[]{
                "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", 
                "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", 
                "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", 
                "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", 
                "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", 
                "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", 
                "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", 
                "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection", 
                
            });
        }

        /**
         * An empty superclass name list here as well, matching InvokeHook.
         */
        public static void classDictInit(PyObject pyObject) {
            pyObject.__setitem__("__supernames__", Py.java2py(new String[0]));
        }
    }

    /**
     * Holds the module body and each Python function body as a static method picked by index; the
     * constants and code objects are static and built once by initConstants.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python values created once in initConstants and reused on every call, so the bodies
         * never allocate them per call.
         */
        private static PyObject NUM_200;
        private static PyObject NUM_220;
        private static PyObject NUM_240;
        private static PyObject NUM_255;
        private static PyObject NUM_9733;
        private static PyObject ADVANCE_CHARS;
        private static PyObject OS_PROPERTY_NAME;
        private static PyObject MAIN_NAME;
        private static PyObject LOOP_COUNT;
        private static PyObject SLEEP_MILLIS;
        private static PyObject HELLO_TEXT;
        private static PyObject RESULT_LABEL;
        private static PyObject FILE_PATH;
        /**
         * The instance that every code object dispatches through; its call_function chooses a body
         * by the index each code object was created with.
         */
        private static PyFunctionTable funcTable;
        private static PyCode isOSXCode;
        private static PyCode isWin32Code;
        private static PyCode playSoundCode;
        private static PyCode initInvokeHookCode;
        private static PyCode runInvokeHookCode;
        private static PyCode defineInvokeHookCode;
        private static PyCode invokeLaterCode;
        private static PyCode initTaskCode;
        private static PyCode startTaskCode;
        private static PyCode runTaskCode;
        private static PyCode defineTaskCode;
        private static PyCode longTaskCode;
        private static PyCode endHookCode;
        private static PyCode mainCode;

        /**
         * Creates the constants, then one code object per function with its argument count, local
         * names, function name and dispatch index; index 13 is the module body. An index changed
         * here must be changed the same way in call_function.
         */
        private static void initConstants() {
            NUM_200 = Py.newInteger(200);
            NUM_220 = Py.newInteger(220);
            NUM_240 = Py.newInteger(240);
            NUM_255 = Py.newInteger(255);
            NUM_9733 = Py.newInteger(9733);
            ADVANCE_CHARS = Py.newString(" \n");
            OS_PROPERTY_NAME = Py.newString("mrj.version");
            MAIN_NAME = Py.newString("__main__");
            LOOP_COUNT = Py.newInteger(10);
            SLEEP_MILLIS = Py.newInteger(1000);
            HELLO_TEXT = Py.newString("hello");
            RESULT_LABEL = Py.newString("RESULT");
            FILE_PATH = Py.newString("/Volumes/home/user/work/code/base/gui.py");
            funcTable = new _PyInner();
            isOSXCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/gui.py", "isOSX", false, false, funcTable, 0, null, null, 0, 1);
            isWin32Code = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/gui.py", "isWin32", false, false, funcTable, 1, null, null, 0, 1);
            playSoundCode = Py.newCode(1, new String[]{ "name", }, "/Volumes/home/user/work/code/base/gui.py", "playSound", false, false, funcTable, 2, null, null, 0, 1);
            initInvokeHookCode = Py.newCode(3, new String[]{ "self", "func", "args", }, "/Volumes/home/user/work/code/base/gui.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
            runInvokeHookCode = Py.newCode(1, new String[]{ "self", }, "/Volumes/home/user/work/code/base/gui.py", "run", false, false, funcTable, 4, null, null, 0, 1);
            defineInvokeHookCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/gui.py", "InvokeHook", false, false, funcTable, 5, null, null, 0, 0);
            // The varargs flag makes args collect extra positional arguments as a tuple, with hook
            // as a plain local, so invokeLater(f, 1, 2) later runs f(1, 2).
            invokeLaterCode = Py.newCode(2, new String[]{ "func", "args", "hook", }, "/Volumes/home/user/work/code/base/gui.py", "invokeLater", true, false, funcTable, 6, null, null, 0, 1);
            // Three parameters; resultHook gets its default of None from defineTask.
            initTaskCode = Py.newCode(3, new String[]{ "self", "computeHook", "resultHook", }, "/Volumes/home/user/work/code/base/gui.py", "__init__", false, false, funcTable, 7, null, null, 0, 1);
            // One parameter, self; t is a local that holds the new thread.
            startTaskCode = Py.newCode(1, new String[]{ "self", "t", }, "/Volumes/home/user/work/code/base/gui.py", "start", false, false, funcTable, 8, null, null, 0, 1);
            runTaskCode = Py.newCode(1, new String[]{ "self", "result", }, "/Volumes/home/user/work/code/base/gui.py", "run", false, false, funcTable, 9, null, null, 0, 1);
            defineTaskCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/gui.py", "Task", false, false, funcTable, 10, null, null, 0, 0);
            // No parameters; i is the loop variable.
            longTaskCode = Py.newCode(0, new String[]{ "i", }, "/Volumes/home/user/work/code/base/gui.py", "longTask", false, false, funcTable, 11, null, null, 0, 1);
            endHookCode = Py.newCode(1, new String[]{ "result", }, "/Volumes/home/user/work/code/base/gui.py", "endHook", false, false, funcTable, 12, null, null, 0, 1);
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/gui.py", "main", false, false, funcTable, 13, null, null, 0, 0);
        }

        /**
         * Builds everything only on the first call; later calls return the same code object.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        // Dispatches to the compiled function body registered under the given code index.
        public PyObject call_function(int index, PyFrame frame) {
            // Each case must match the index given to the code object in initConstants; an unknown
            // index returns Java null rather than a Python value.
            switch (index) {
            case 0:
                return isOSX(frame);
            case 1:
                return isWin32(frame);
            case 2:
                return playSound(frame);
            case 3:
                return initInvokeHook(frame);
            case 4:
                return runInvokeHook(frame);
            case 5:
                return defineInvokeHook(frame);
            case 6:
                return invokeLater(frame);
            case 7:
                return initTask(frame);
            case 8:
                return startTask(frame);
            case 9:
                return runTask(frame);
            case 10:
                return defineTask(frame);
            case 11:
                return longTask(frame);
            case 12:
                return endHook(frame);
            case 13:
                return main(frame);
            default:
                return null;
            }
        }

        /**
         * Returns the value of the named system property, or None when the property is not set, so
         * callers test it for truth rather than for a boolean.
         */
        private static PyObject isOSX(PyFrame frame) {
            return frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("getProperty").__call__(
                OS_PROPERTY_NAME);
        }

        /**
         * Calls the module-level isOSX and negates its truth value, so an unset property gives
         * True.
         */
        private static PyObject isWin32(PyFrame frame) {
            return frame.getglobal("isOSX").__call__().__not__();
        }

        /**
         * Passes name straight to the audio module's playSound, drops its result and returns None.
         */
        private static PyObject playSound(PyFrame frame) {
            frame.getglobal("_audio_").__getattr__("playSound").__call__(frame.getlocal(0));
            return Py.None;
        }

        /**
         * Stores func and the args tuple built by invokeLater on the instance for run to use.
         */
        private static PyObject initInvokeHook(PyFrame frame) {
            frame.getlocal(0).__setattr__("func", frame.getlocal(1));
            frame.getlocal(0).__setattr__("args", frame.getlocal(2));
            return Py.None;
        }

        /**
         * apply(func, args) calls func with args unpacked; e.g. func endHook and args ("hello",)
         * gives endHook("hello").
         */
        private static PyObject runInvokeHook(PyFrame frame) {
            frame.getglobal("apply").__call__(frame.getlocal(0).__getattr__("func"), frame.getlocal(0).__getattr__("args"));
            return Py.None;
        }

        /**
         * Class body for InvokeHook: binds __init__ and run in the class namespace and returns
         * that namespace, which makeClass uses as the class dictionary.
         */
        private static PyObject defineInvokeHook(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], initInvokeHookCode));
            frame.setlocal("run", new PyFunction(frame.f_globals, new PyObject[0], runInvokeHookCode));
            return frame.getf_locals();
        }

        /**
         * Wraps func and args in an InvokeHook and queues it with SwingUtilities.invokeLater, so
         * func runs later on the Swing event thread and this call returns at once.
         */
        private static PyObject invokeLater(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("InvokeHook").__call__(frame.getlocal(0), frame.getlocal(1)));
            frame.getglobal("_swing_").__getattr__("SwingUtilities").__getattr__("invokeLater").__call__(frame.getlocal(2));
            return Py.None;
        }

        /**
         * thread starts as None; start reads it to tell whether a run is already under way.
         */
        private static PyObject initTask(PyFrame frame) {
            frame.getlocal(0).__setattr__("computeHook", frame.getlocal(1));
            frame.getlocal(0).__setattr__("resultHook", frame.getlocal(2));
            frame.getlocal(0).__setattr__("thread", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * Only while thread is falsy: builds a java.lang.Thread that runs self, records it, then
         * starts it. While a thread is recorded, further start calls do nothing.
         */
        private static PyObject startTask(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("thread").__not__().__nonzero__()) {
                frame.setlocal(1, frame.getglobal("_java_").__getattr__("lang").__getattr__("Thread").__call__(frame.getlocal(0)));
                if (frame.getlocal(1).__nonzero__()) {
                    frame.getlocal(0).__setattr__("thread", frame.getlocal(1));
                    frame.getlocal(1).invoke("start");
                }
            }
            return Py.None;
        }

        /**
         * Runs on the worker thread: calls computeHook with no arguments, clears thread so start
         * can launch another run, then, if resultHook is set, passes the result through
         * invokeLater so the hook runs on the event thread.
         */
        private static PyObject runTask(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("computeHook"));
            frame.getlocal(0).__setattr__("thread", frame.getglobal("None"));
            if (frame.getlocal(0).__getattr__("resultHook").__nonzero__()) {
                frame.getglobal("invokeLater").__call__(frame.getlocal(0).__getattr__("resultHook"), frame.getlocal(1));
            }
            return Py.None;
        }

        /**
         * Class body for Task; the one default, None, applies to the last parameter, so Task(f)
         * runs f with no result hook.
         */
        private static PyObject defineTask(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{frame.getname("None")}, initTaskCode));
            frame.setlocal("start", new PyFunction(frame.f_globals, new PyObject[0], startTaskCode));
            frame.setlocal("run", new PyFunction(frame.f_globals, new PyObject[0], runTaskCode));
            return frame.getf_locals();
        }

        /**
         * Demo compute hook: walks range(10) by index until __finditem__ returns null at the end,
         * printing 0 to 9 with a 1000 ms sleep after each, about ten seconds in all, then returns
         * "hello".
         */
        private static PyObject longTask(PyFrame frame) {
            int index = 0;
            PyObject iterable = frame.getglobal("range").__call__(LOOP_COUNT);
            PyObject i;
            while ((i = iterable.__finditem__(index++)) != null) {
                frame.setlocal(0, i);
                Py.println(frame.getlocal(0));
                frame.getglobal("_java_").__getattr__("lang").__getattr__("Thread").__getattr__("sleep").__call__(SLEEP_MILLIS);
            }
            return HELLO_TEXT;
        }

        /**
         * Demo result hook: printComma leaves a space after the label, so the result "hello"
         * prints as "RESULT hello".
         */
        private static PyObject endHook(PyFrame frame) {
            Py.printComma(RESULT_LABEL);
            Py.println(frame.getlocal(0));
            return Py.None;
        }

        /**
         * Module body: imports Java packages and sibling modules under underscore-wrapped names,
         * then binds constants, functions and classes.
         */
        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", FILE_PATH);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_audio_", imp.importOneAs("audio", frame));
            frame.setlocal("_xml_", imp.importOneAs("xml", frame));
            frame.setlocal("_log_", imp.importOneAs("log", frame));
            // Colour triples, each component between 0 and 255.
            frame.setlocal("HEADER", new PyTuple(new PyObject[]{NUM_200, NUM_220, NUM_240}));
            frame.setlocal("WHITE", new PyTuple(new PyObject[]{NUM_255, NUM_255, NUM_255}));
            frame.setlocal("HIGHLIGHT", new PyTuple(new PyObject[]{NUM_255, NUM_255, NUM_200}));
            frame.setlocal("RULED_BLUE", new PyTuple(new PyObject[]{NUM_220, NUM_220, NUM_255}));
            frame.setlocal("RULED_RED", new PyTuple(new PyObject[]{NUM_255, NUM_220, NUM_220}));
            // The character with code 9733 and the two-character whitespace string are bound as
            // module constants.
            frame.setlocal("star", frame.getname("unichr").__call__(NUM_9733));
            frame.setlocal("advanceChars", ADVANCE_CHARS);
            frame.setlocal("isOSX", new PyFunction(frame.f_globals, new PyObject[0], isOSXCode));
            frame.setlocal("isWin32", new PyFunction(frame.f_globals, new PyObject[0], isWin32Code));
            frame.setlocal("playSound", new PyFunction(frame.f_globals, new PyObject[0], playSoundCode));
            // Creates the Python class InvokeHook with java.lang.Runnable as its base and
            // gui$InvokeHook as its Java proxy, so its instances can be passed to SwingUtilities
            // as Runnables.
            frame.setlocal("InvokeHook", Py.makeClass("InvokeHook", new PyObject[]{frame.getname("_java_").__getattr__("lang").__getattr__("Runnable")}, defineInvokeHookCode, null, (gui.invokeHookClass == null) ? (gui.invokeHookClass = gui.loadClass("base.gui$InvokeHook")) : gui.invokeHookClass));
            frame.setlocal("invokeLater", new PyFunction(frame.f_globals, new PyObject[0], invokeLaterCode));
            // Task is built the same way, so its instances can be handed to java.lang.Thread.
            frame.setlocal("Task", Py.makeClass("Task", new PyObject[]{frame.getname("_java_").__getattr__("lang").__getattr__("Runnable")}, defineTaskCode, null, (gui.taskClass == null) ? (gui.taskClass = gui.loadClass("base.gui$Task")) : gui.taskClass));
            // The demo runs only when __name__ is "__main__"; moduleDictInit sets it to "gui", so
            // the demo is skipped there.
            if (frame.getname("__name__")._eq(MAIN_NAME).__nonzero__()) {
                frame.setlocal("longTask", new PyFunction(frame.f_globals, new PyObject[0], longTaskCode));
                frame.setlocal("endHook", new PyFunction(frame.f_globals, new PyObject[0], endHookCode));
                // Task(longTask, endHook).start() runs longTask on a new thread, then runs endHook
                // on the event thread, which prints "RESULT hello".
                frame.setlocal("t", frame.getname("Task").__call__(frame.getname("longTask"), frame.getname("endHook")));
                frame.getname("t").invoke("start");
            }
            return Py.None;
        }
    }
}
