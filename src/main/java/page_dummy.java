/*
 * Runs the page_dummy module body on the Jython runtime: it imports base.page under the name
 * _page_ and defines a class Page. Page's own __init__ passes its four arguments straight to
 * BasePage.__init__. getMain creates the constants on first use, and call_function routes ids 0 to
 * 2 to the __init__, class body and module body methods. main starts the module as a program, and
 * moduleDictInit runs its body into a supplied dictionary.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class page_dummy {
    /**
     * Interpreter properties as name/value pairs, mapping the builtin module exceptions to
     * org.python.core.exceptions.
     */
    static String[] jpy_mainProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    /**
     * Adds python.options.showJavaExceptions set to true to those pairs.
     */
    static String[] jpy_proxyProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    /**
     * Package names, each followed by a null entry, passed to Py.runMain.
     */
    static String[] jpy_packages = new String[] { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Set by initConstants together with the code objects below; null until getMain first runs.
     */
    private static PyObject MODULE_FILE;
    private static PyFunctionTable funcTable;
    private static PyCode INIT_CODE;
    private static PyCode PAGE_CODE;
    private static PyCode MAIN_CODE;
    static Class pageDummyPyInnerClass;

    /**
     * The table must be created before the code objects that store it; ids 0, 1 and 2 match the
     * cases in call_function.
     */
    private static void initConstants() {
        MODULE_FILE = Py.newString("/Volumes/home/devuser/work/code/reportwriter/page_dummy.py");
        funcTable = new _PyInner();
        // Four parameters in order self, pageName, view and args, at slots 0 to 3, which
        // __init__$1 reads by index.
        INIT_CODE = Py.newCode(4, new String[] {"self", "pageName", "view", "args"}, "/Volumes/home/devuser/work/code/reportwriter/page_dummy.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        PAGE_CODE = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/page_dummy.py", "Page", false, false, funcTable, 1, null, null, 0, 0);
        MAIN_CODE = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/page_dummy.py", "main", false, false, funcTable, 2, null, null, 0, 0);
    }

    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Fills the constants on first use, so the MAIN_CODE returned here is set.
         */
        public PyCode getMain() {
            if (MAIN_CODE == null) {
                page_dummy.initConstants();
            }
            return MAIN_CODE;
        }

        /**
         * Unknown ids fall through to null.
         */
        public PyObject call_function(int funcid, PyFrame frame) {
            switch (funcid) {
                case 0:
                    return __init__$1(frame);
                case 1:
                    return Page$2(frame);
                case 2:
                    return main$3(frame);
                default:
                    return null;
            }
        }

        /**
         * Reads _page_ from the module globals at call time, so the module body must have run
         * before any Page is built. self is passed explicitly because BasePage.__init__ is fetched
         * from the class rather than bound to the instance. The method returns None, as a Python
         * constructor must.
         */
        private static PyObject __init__$1(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            return Py.None;
        }

        private static PyObject Page$2(PyFrame frame) {
            // The resulting dictionary becomes Page's namespace and holds its __init__.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], INIT_CODE));
            return frame.getf_locals();
        }

        private static PyObject main$3(PyFrame frame) {
            frame.setglobal("__file__", MODULE_FILE);
            // The import must come first, since the class statement below reads BasePage from
            // _page_ to set the base class.
            frame.setlocal("_page_", imp.importOneAs("base.page", frame));
            // Page gets BasePage as its single base, so any method not defined here is inherited.
            frame.setlocal("Page", Py.makeClass("Page", new PyObject[]{frame.getname("_page_").__getattr__("BasePage")}, PAGE_CODE, null));
            return Py.None;
        }
    }

    public static void moduleDictInit(PyObject dict) {
        // __name__ is set before the body runs, so code in it sees page_dummy as the module name.
        dict.__setitem__("__name__", new PyString("page_dummy"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        String[] mainArgs = new String[args.length + 1];
        // The module name becomes the first argument, e.g. no arguments gives ["page_dummy"].
        mainArgs[0] = "page_dummy";
        System.arraycopy(args, 0, mainArgs, 1, args.length);
        // Caches the inner class in pageDummyPyInnerClass after the first lookup by name.
        Py.runMain(pageDummyPyInnerClass == null ? (pageDummyPyInnerClass = classForName("page_dummy$_PyInner")) : pageDummyPyInnerClass, mainArgs, jpy_packages, jpy_mainProperties, "", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, keeping the message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
