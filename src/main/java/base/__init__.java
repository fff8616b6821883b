/*
 * Runs the body of the Python module base.__init__ on the Jython runtime, either when the package
 * is imported or when the class is started as a program. moduleDictInit names the module and
 * executes the main code object of _PyInner in the dictionary it is given. main puts the module
 * name in front of the arguments and hands the inner class to Py.runMain with the package list,
 * properties and module list. _PyInner builds its code object on the first getMain call, and its
 * table sends index 0 to a body that only sets __file__.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;

public class __init__ {
    /**
     * Key/value pairs read in order (even index key, odd index value), here mapping the builtin
     * exceptions module to the Jython class that implements it.
     */
    static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions", };
    /**
     * The same pairs as mainProperties plus one more pair that turns on showing Java exceptions.
     */
    static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true", };
    /**
     * Package names paired with a null second element, given to Py.runMain when the module starts
     * as a program.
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
     * Caches the _PyInner class so the loadClass lookup in main happens at most once.
     */
    static Class innerClass;

    /**
     * __name__ is set before the body runs so the code sees its module name; the same dictionary
     * is passed as globals and locals, so top-level assignments land in the module itself.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("__init__"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws java.lang.Exception {
        // One extra slot holds the module name at index 0, so for example the arguments {"-v"}
        // become {"__init__", "-v"}.
        String[] argv = new String[args.length + 1];
        argv[0] = "__init__";
        System.arraycopy(args, 0, argv, 1, args.length);
        Py.runMain(innerClass != null ? innerClass
            : (innerClass = loadClass("base.__init__$_PyInner")), argv, packages,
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
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which lets it be called
     * inside an expression such as the one in main.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Function table whose code objects carry an index that call_function uses to pick the static
     * method to run.
     */
    public static class _PyInner extends PyFunctionTable
        implements PyRunnable {
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode mainCode;

        /**
         * Builds the file path string, one shared table instance and the zero-argument main code
         * object bound to function index 0.
         */
        private static void initConstants() {
            filePath = Py
                .newString("/Volumes/home/user/work/code/base/__init__.py");
            funcTable = new _PyInner();
            mainCode = Py.newCode(0, new String[] {},
                "/Volumes/home/user/work/code/base/__init__.py",
                "main", false, false, funcTable, 0, null, null, 0, 0);
        }

        /**
         * Builds the constants on first use, so every later call returns the same code object.
         */
        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        public PyObject call_function(int index,
            PyFrame frame) {
            // Only index 0 exists here; any other index falls through to return null.
            switch (index) {
            case 0:
                return runMain(frame);
            }
            return null;
        }

        /**
         * Sets the module's __file__ global and returns None; the body does nothing else.
         */
        private static PyObject runMain(
            PyFrame frame) {
            frame.setglobal("__file__", filePath);
            return Py.None;
        }
    }
}
