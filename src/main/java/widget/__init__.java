/*
 * Wraps a Jython module whose only work is to record its source path: running its code object
 * stores that path as the global __file__. The interpreter reaches that code through _PyInner,
 * which builds the code object lazily in getMain and runs module code through call_function by
 * index. moduleDictInit runs the code into a dict supplied by the caller, while main starts the
 * interpreter with this module as the entry point, along with the package and module-name lists.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;

public class __init__ {
    /**
     * Interpreter properties laid out as alternating name and value entries; the single pair here
     * maps the exceptions builtin module to a Java class.
     */
    static String[] mainProperties = new String [] {
      "python.modules.builtin", "exceptions:org.python.core.exceptions",
    };
    /**
     * Holds the same pair as mainProperties plus one that turns on showing Java exceptions; main
     * passes mainProperties, not this array.
     */
    static String[] proxyProperties = new String [] {
      "python.modules.builtin", "exceptions:org.python.core.exceptions", 
      "python.options.showJavaExceptions", "true",    };
    /**
     * Package names, each followed by a null second entry, handed to Py.runMain by main.
     */
    static String[] packages = new String[] {
    "java.io", null,
    "java.text", null,
    "java.util.prefs", null,
    "java.awt.print", null,
    "java.awt.font", null,
    "org.python.core", null,
    "java.awt.datatransfer", null,
    "java.awt.geom", null,
    "javax.sound.sampled", null,
    "javax.imageio", null,
    "java.lang", null,
    "org.python.util", null,
    "javax.swing.event", null,
    "java.net", null,
    "java.awt.image", null,
    "java.awt.dnd", null,
    "java.awt.event", null,
    "com.apple.eawt", null,
    };
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject FILE_NAME;
        private static PyFunctionTable funcTable;
        private static PyCode c$0_main;
        /**
         * funcTable is created before Py.newCode so the code object can call back into it; the 0
         * index given there is the case call_function dispatches on.
         */
        private static void initConstants() {
            FILE_NAME = Py.newString("/Volumes/home/dev/work/code/widget/__init__.py");
            funcTable = new _PyInner();
            c$0_main = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/__init__.py", "main", false, false, funcTable, 0, null, null, 0, 0);
        }
        public PyCode getMain() {
            // Constants are built on first use only, and every _PyInner instance shares the static
            // fields set here.
            if (c$0_main == null) _PyInner.initConstants();
            return c$0_main;
        }
        public PyObject call_function(int index, PyFrame frame) {
            // Only index 0 is defined here; any other index yields null.
            switch (index){
                case 0:
                return _PyInner.moduleMain(frame);
                default:
                return null;
            }
        }
        private static PyObject moduleMain(PyFrame frame) {
            // Runs as the module body, so the globals are the dict handed to Py.runCode.
            frame.setglobal("__file__", FILE_NAME);
            return Py.None;
        }
    }

public static void moduleDictInit(PyObject dict) {
    // Sets __name__ first, then runs the body with the same dict as both globals and locals, so
    // __file__ also lands in this dict.
    dict.__setitem__("__name__", new PyString("__init__"));
    Py.runCode(new _PyInner().getMain(), dict, dict);

}

public static void main(String[] args) throws java.lang.Exception {
    // Prepends the module name as argv[0]: args {"-v"} become {"__init__", "-v"}, and no arguments
    // give just {"__init__"}.
    String[] newargs = new String[args.length+1];
    newargs[0] = "__init__";
    System.arraycopy(args, 0, newargs, 1, args.length);
    // The $ form is the binary name that Class.forName needs for the nested _PyInner class.
    Py.runMain(class$("widget.__init__$_PyInner"), newargs, packages, mainProperties, "widget", new String[] {
        "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub",
        "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases",
        "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
        "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream",
        "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
        "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos",
        "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
        "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
        "re", "selection",
    });
}
    /**
     * Rethrows a failed lookup as NoClassDefFoundError carrying the same message.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
