/*
 * Wraps java.util.prefs.Preferences nodes in a small Python class Node and, when the module body
 * runs, creates two module-level Node objects for one fixed path: one under the system root and
 * one under the user root. Each Node method forwards to the wrapped Java node kept in its obj
 * attribute. The module body in main builds Node from nodeClass, whose methods are PyFunction
 * objects that call back into _PyInner.call_function by table index. Because of that, each index
 * given to Py.newCode in initConstants must match a case in that switch. moduleDictInit runs the
 * module body into a given dictionary, while main hands the inner class to Py.runMain.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class prefs {
    /**
     * Runtime properties handed to Py.runMain when the module is started from the command line.
     */
    static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Alternating package names and null entries, handed to Py.runMain as the Java packages to
     * make known to Python code.
     */
    static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Class object for _PyInner, looked up once by main through classForName and reused after
     * that.
     */
    static Class pyInnerClass;

    /**
     * Function table that holds the module's Python code. Every PyCode built in initConstants
     * points back to an instance of this class and runs through call_function under its own index.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject emptyString;
        private static PyObject prefsPath;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode childCode;
        private static PyCode insertCode;
        private static PyCode lookupCode;
        private static PyCode removeCode;
        private static PyCode flushCode;
        private static PyCode nodeCode;
        private static PyCode mainCode;

        /**
         * The number after funcTable in each Py.newCode call is the index that call_function
         * switches on. The first argument is how many leading names in the array are parameters;
         * for example, lookupCode takes the three parameters self, key and defval.
         */
        private static void initConstants() {
            emptyString = Py.newString("");
            prefsPath = Py.newString("/com/notebookpress");
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/prefs.py");
            funcTable = new _PyInner();
            initCode = Py.newCode(2, new String[] {"self", "node"}, "/Volumes/home/devuser/work/code/base/prefs.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            childCode = Py.newCode(2, new String[] {"self", "key"}, "/Volumes/home/devuser/work/code/base/prefs.py", "child", false, false, funcTable, 1, null, null, 0, 1);
            insertCode = Py.newCode(3, new String[] {"self", "key", "val"}, "/Volumes/home/devuser/work/code/base/prefs.py", "insert", false, false, funcTable, 2, null, null, 0, 1);
            lookupCode = Py.newCode(3, new String[] {"self", "key", "defval"}, "/Volumes/home/devuser/work/code/base/prefs.py", "lookup", false, false, funcTable, 3, null, null, 0, 1);
            removeCode = Py.newCode(2, new String[] {"self", "key"}, "/Volumes/home/devuser/work/code/base/prefs.py", "remove", false, false, funcTable, 4, null, null, 0, 1);
            flushCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/prefs.py", "flush", false, false, funcTable, 5, null, null, 0, 1);
            nodeCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/prefs.py", "Node", false, false, funcTable, 6, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/prefs.py", "main", false, false, funcTable, 7, null, null, 0, 0);
        }

        /**
         * Builds the constants lazily, keyed on mainCode being null. mainCode is assigned last in
         * initConstants, so a completed initialization is not redone.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Maps a code object's table index to its body. Index 6 is the Node class body, index 7 is
         * the module body, and an unknown index yields null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return child(frame);
                case 2:
                return insert(frame);
                case 3:
                return lookup(frame);
                case 4:
                return remove(frame);
                case 5:
                return flush(frame);
                case 6:
                return nodeClass(frame);
                case 7:
                return main(frame);
                default:
                return null;
            }
        }

        /**
         * Keeps the Java preferences node passed as the second argument in obj, where every other
         * Node method reads it.
         */
        private static PyObject init(PyFrame frame) {
            frame.getlocal(0).__setattr__("obj", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Asks the wrapped node for the sub-node named by key and wraps the result in a new Node.
         * Node is read as a global, so it resolves to the class that main binds.
         */
        private static PyObject child(PyFrame frame) {
            return frame.getglobal("Node").__call__(frame.getlocal(0).__getattr__("obj").invoke("node", frame.getlocal(1)));
        }

        /**
         * Stores val under key on the wrapped node and returns None.
         */
        private static PyObject insert(PyFrame frame) {
            frame.getlocal(0).__getattr__("obj").invoke("put", frame.getlocal(1), frame.getlocal(2));
            return Py.None;
        }

        /**
         * Returns the wrapped node's value for key, or defval when the key has no value. defval
         * defaults to the empty string set in nodeClass.
         */
        private static PyObject lookup(PyFrame frame) {
            return frame.getlocal(0).__getattr__("obj").invoke("get", frame.getlocal(1), frame.getlocal(2));
        }

        private static PyObject remove(PyFrame frame) {
            // Deletes key from the wrapped node; the result of the Java call is discarded.
            frame.getlocal(0).__getattr__("obj").invoke("remove", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject flush(PyFrame frame) {
            // Pushes pending changes of the wrapped node to its backing store.
            frame.getlocal(0).__getattr__("obj").invoke("flush");
            return Py.None;
        }

        // Builds the body of the Python class Node wrapping a preferences node
        private static PyObject nodeClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("child", new PyFunction(frame.f_globals, new PyObject[] {}, childCode));
            frame.setlocal("insert", new PyFunction(frame.f_globals, new PyObject[] {}, insertCode));
            // lookup is the only method with a default argument, the empty string for defval, so
            // lookup(key) also works with a single argument.
            frame.setlocal("lookup", new PyFunction(frame.f_globals, new PyObject[] {emptyString}, lookupCode));
            frame.setlocal("remove", new PyFunction(frame.f_globals, new PyObject[] {}, removeCode));
            frame.setlocal("flush", new PyFunction(frame.f_globals, new PyObject[] {}, flushCode));
            return frame.getf_locals();
        }

        /**
         * Module body. It imports the java package, creates the Node class, then builds sysPrefs
         * and usrPrefs at the fixed path. Both nodes therefore exist as soon as the module has
         * loaded.
         */
        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("Node", Py.makeClass("Node", new PyObject[] {}, nodeCode, null));
            frame.setlocal("path", prefsPath);
            // Reaches java.util.prefs.Preferences through the imported java package, so systemRoot
            // and userRoot can be called on it below.
            frame.setlocal("cls", frame.getname("_java_").__getattr__("util").__getattr__("prefs").__getattr__("Preferences"));
            // systemRoot().node(path) returns the node for the path under the system tree, and
            // that node is wrapped in Node.
            frame.setlocal("sysPrefs", frame.getname("Node").__call__(frame.getname("cls").__getattr__("systemRoot").__call__().invoke("node", frame.getname("path"))));
            frame.setlocal("usrPrefs", frame.getname("Node").__call__(frame.getname("cls").__getattr__("userRoot").__call__().invoke("node", frame.getname("path"))));
            return Py.None;
        }

    }

    /**
     * Sets __name__ before the body runs so the code sees its own module name. The body then runs
     * with this same dict as both globals and locals, so Node, sysPrefs and usrPrefs end up in it.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("prefs"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name in front as argv[0], then lets Py.runMain run the module with the
     * package list, the properties and the list of module names.
     */
    public static void main(String[] args) throws java.lang.Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "prefs";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.prefs$_PyInner")) : pyInnerClass, newargs, jpy$packages, jpy$mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
     * throws clause.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

}
