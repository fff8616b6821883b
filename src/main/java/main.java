/*
 * Runs a Python module body on the Jython runtime from Java. getMain builds the constants and code
 * objects on first use, and each code object calls back through call_function with its id to one
 * static method. The body declares an ImportTracker class: its constructor saves the builtin
 * __import__ and puts its own import method in its place. That method pushes a trace entry,
 * delegates to the saved hook and pops the entry again. The body then shows a splash, loads the
 * application modules, builds an AppInfo and an App, gives the splash to the app and starts it,
 * while main launches the module as a program and moduleDictInit runs the same body into a given
 * dictionary.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class main {
    /**
     * Name/value pairs of interpreter properties passed to Py.runMain; the single pair maps the
     * builtin module exceptions to the Java class org.python.core.exceptions.
     */
    static String[] jpy_mainProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    /**
     * The same pair plus python.options.showJavaExceptions set to true.
     */
    static String[] jpy_proxyProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    /**
     * Java package names, each followed by a null entry, passed to Py.runMain together with the
     * properties.
     */
    static String[] jpy_packages = new String[] { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Python constants and code objects; all stay null until initConstants runs on the first
     * getMain call.
     */
    private static PyObject ZERO;
    private static PyObject IMPORT_TRACE_FORMAT;
    private static PyObject STAR;
    private static PyObject SEPARATOR_WIDTH;
    private static PyObject SPLASH_TITLE;
    private static PyObject APP_NAME;
    private static PyObject APP_VERSION;
    private static PyObject INFO_SIZE;
    private static PyObject MODULE_FILE;
    /**
     * Shared dispatch table: each PyCode built in initConstants keeps this instance and its own
     * id, and calling the code invokes call_function with that id.
     */
    private static PyFunctionTable funcTable;
    private static PyCode INIT_CODE;
    private static PyCode IMPORT_CODE;
    private static PyCode IMPORT_TRACKER_CODE;
    private static PyCode MAIN_CODE;
    static Class mainPyInnerClass;

    /**
     * funcTable must exist before the newCode calls, since each one stores it; the ids given here
     * must match the switch in call_function.
     */
    private static void initConstants() {
        ZERO = Py.newInteger(0);
        IMPORT_TRACE_FORMAT = Py.newString("IMPORT %s");
        STAR = Py.newString("*");
        SEPARATOR_WIDTH = Py.newInteger(80);
        SPLASH_TITLE = Py.newString("Report Writer");
        APP_NAME = Py.newString("ReportWriter");
        APP_VERSION = Py.newString("1.3");
        INFO_SIZE = Py.newInteger(50);
        MODULE_FILE = Py.newString("/Volumes/home/devuser/work/code/reportwriter/main.py");
        funcTable = new _PyInner();
        INIT_CODE = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/reportwriter/main.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        // Argument count 5 covers self, name, a, b and c; val and e are extra locals at slots 5
        // and 6, the indices import$2 uses with setlocal.
        IMPORT_CODE = Py.newCode(5, new String[] {"self", "name", "a", "b", "c", "val", "e"}, "/Volumes/home/devuser/work/code/reportwriter/main.py", "import", false, false, funcTable, 1, null, null, 0, 1);
        IMPORT_TRACKER_CODE = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/main.py", "ImportTracker", false, false, funcTable, 2, null, null, 0, 0);
        // The module body, with id 3, returned by getMain and run by moduleDictInit or Py.runMain.
        MAIN_CODE = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/main.py", "main", false, false, funcTable, 3, null, null, 0, 0);
    }

    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Builds the constants on first use, so any entry point that goes through getMain finds
         * them set.
         */
        public PyCode getMain() {
            if (MAIN_CODE == null) {
                main.initConstants();
            }
            return MAIN_CODE;
        }

        /**
         * Maps a code object's id to its method, e.g. IMPORT_CODE has id 1 and runs import$2; an
         * unknown id yields null.
         */
        public PyObject call_function(int funcid, PyFrame frame) {
            switch (funcid) {
                case 0:
                    return init$1(frame);
                case 1:
                    return import$2(frame);
                case 2:
                    return ImportTracker$3(frame);
                case 3:
                    return main$4(frame);
                default:
                    return null;
            }
        }

        private static PyObject init$1(PyFrame frame) {
            // Keep the original builtin import and install this tracker in its place
            frame.getlocal(0).__setattr__("hook", frame.getglobal("org").__getattr__("python").__getattr__("core").__getattr__("__builtin__").__getattr__("__import__"));
            // This write must come after the hook is saved; in the other order hook would hold the
            // tracker's own import and each import would call itself without end.
            frame.getglobal("org").__getattr__("python").__getattr__("core").__getattr__("__builtin__").__setattr__("__import__", frame.getlocal(0).__getattr__("import"));
            // depth starts at zero for each new tracker.
            frame.getlocal(0).__setattr__("depth", ZERO);
            return Py.None;
        }

        /**
         * Local 0 is the tracker, 1 the module name and 2 to 4 the remaining import arguments,
         * forwarded unchanged to the saved hook. The trace entry is pushed first, e.g. importing
         * sys pushes the text "IMPORT sys", and is popped on success or on a Python Exception.
         */
        private static PyObject import$2(PyFrame frame) {
            frame.getglobal("_trace_").invoke("push", IMPORT_TRACE_FORMAT._mod(frame.getglobal("str").__call__(frame.getlocal(1))));
            try {
                frame.setlocal(5, frame.getlocal(0).invoke("hook", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
            } catch (Throwable thrown) {
                // Converts any Java Throwable into a PyException so it can be matched against
                // Python's Exception class.
                PyException pyException = Py.setException(thrown, frame);
                if (Py.matchException(pyException, frame.getglobal("Exception"))) {
                    frame.setlocal(6, pyException.value);
                    // Multiplying the one-character string by 80 prints a line of 80 asterisks
                    // above the error text.
                    Py.println(STAR._mul(SEPARATOR_WIDTH));
                    Py.println(frame.getlocal(6));
                    frame.getglobal("_trace_").invoke("pop");
                    // The trace entry is popped before the same exception is rethrown, so the
                    // caller still sees the import failure.
                    throw pyException;
                } else {
                    throw pyException;
                }
            }

            // Balances the push made on entry when the hook returned normally.
            frame.getglobal("_trace_").invoke("pop");
            return frame.getlocal(5);
        }

        /**
         * Class body: the locals it sets become the attributes of ImportTracker, and the returned
         * dictionary is its namespace.
         */
        private static PyObject ImportTracker$3(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], INIT_CODE));
            // The three None defaults make a, b and c optional, so tracker.import("x") calls the
            // hook as hook("x", None, None, None).
            frame.setlocal("import", new PyFunction(frame.f_globals, new PyObject[]{frame.getname("None"), frame.getname("None"), frame.getname("None")}, IMPORT_CODE));
            return frame.getf_locals();
        }

        /**
         * Top-level statements, run in order: __file__ is set first, the splash is created before
         * the app, i18n and appinfo modules are imported, and app.splash is assigned before start
         * is called.
         */
        private static PyObject main$4(PyFrame frame) {
            frame.setglobal("__file__", MODULE_FILE);
            frame.setlocal("ImportTracker", Py.makeClass("ImportTracker", new PyObject[0], IMPORT_TRACKER_CODE, null));
            frame.setlocal("_splash_", imp.importOneAs("base.splash", frame));
            frame.setlocal("splash", frame.getname("_splash_").__getattr__("Splash").__call__(SPLASH_TITLE));
            frame.setlocal("_app_", imp.importOneAs("app", frame));
            frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
            frame.setlocal("_appinfo_", imp.importOneAs("base.appinfo", frame));
            frame.setlocal("sys", imp.importOne("sys", frame));
            // AppInfo takes the application name, a string from the i18n module, the version and
            // the number 50, in that order.
            frame.setlocal("info", frame.getname("_appinfo_").__getattr__("AppInfo").__call__(new PyObject[]{APP_NAME, frame.getname("_i18n_").__getattr__("NOTEBOOK_REPORT_WRITER"), APP_VERSION, INFO_SIZE}));
            frame.setlocal("app", frame.getname("_app_").__getattr__("App").__call__(frame.getname("info")));
            frame.getname("app").__setattr__("splash", frame.getname("splash"));
            frame.getname("app").invoke("start");
            return Py.None;
        }
    }

    /**
     * Sets __name__ to main and runs the module body with dict as both globals and locals, so the
     * names it defines land in dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("main"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends the module name as the first argument, e.g. args ["-v"] become ["main", "-v"].
     */
    public static void main(String[] args) throws Exception {
        String[] mainArgs = new String[args.length + 1];
        mainArgs[0] = "main";
        System.arraycopy(args, 0, mainArgs, 1, args.length);
        // Looks up the inner class once and caches it in mainPyInnerClass; also passes the
        // packages, properties, an empty string and a list of module names.
        Py.runMain(mainPyInnerClass == null ? (mainPyInnerClass = classForName("main$_PyInner")) : mainPyInnerClass, mainArgs, jpy_packages, jpy_mainProperties, "", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
