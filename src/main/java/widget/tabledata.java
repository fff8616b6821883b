/*
 * Defines a Python module with a TableData class that presents a list as a one-column table. The
 * row count is len(lst), each row's value is lst[row], and the column argument is ignored. Every
 * header is None, no cell is editable, and setValue discards its input. Dispatch and lazy setup
 * follow the same pattern: getMain builds the constants and code objects, and call_function maps
 * each index to a body. Without a truthy list argument, __init__ stores a new [1, 2, 3].
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;

/**
 * Entry point class: moduleDictInit runs the module body into a given dict, and main starts the
 * module standalone.
 */
public class tabledata {
    static String[] jpy$mainProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    static String[] jpy$proxyProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    static String[] jpy$packages = new String[] { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Caches the class loaded by name in main after the first call.
     */
    static Class tabledataInnerClass;

    /**
     * Table of the nine function bodies, and its index order is shared between initConstants and
     * call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * The integer constants 1, 2 and 3 make up the fallback list in initFn, 1 is also the
         * column count, and 0 is the answer of isEditable.
         */
        private static PyObject one;
        private static PyObject two;
        private static PyObject three;
        private static PyObject zero;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode getNumRowsCode;
        private static PyCode getNumColsCode;
        private static PyCode getHeaderCode;
        private static PyCode getValueCode;
        private static PyCode isEditableCode;
        private static PyCode setValueCode;
        private static PyCode tableDataCode;
        private static PyCode mainCode;

        /**
         * Each Py.newCode index, 0 through 8, has to match its case in call_function.
         */
        private static void initConstants() {
            one = Py.newInteger(1);
            two = Py.newInteger(2);
            three = Py.newInteger(3);
            zero = Py.newInteger(0);
            fileName = Py.newString("/Volumes/home/dev/work/code/widget/tabledata.py");
            funcTable = new _PyInner();
            String[] initArgs = new String[]{"self", "lst"};
            // __init__ declares two parameters. The single default that tableDataFn supplies
            // applies to the last one, so lst may be omitted.
            initCode = Py.newCode(2, initArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            String[] getNumRowsArgs = new String[]{"self"};
            getNumRowsCode = Py.newCode(1, getNumRowsArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "getNumRows", false, false, funcTable, 1, null, null, 0, 1);
            String[] getNumColsArgs = new String[]{"self"};
            getNumColsCode = Py.newCode(1, getNumColsArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "getNumCols", false, false, funcTable, 2, null, null, 0, 1);
            String[] getHeaderArgs = new String[]{"self", "col"};
            getHeaderCode = Py.newCode(2, getHeaderArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "getHeader", false, false, funcTable, 3, null, null, 0, 1);
            String[] getValueArgs = new String[]{"self", "row", "col"};
            // getValue takes both row and col, although its body uses only row.
            getValueCode = Py.newCode(3, getValueArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "getValue", false, false, funcTable, 4, null, null, 0, 1);
            String[] isEditableArgs = new String[]{"self", "row", "col"};
            isEditableCode = Py.newCode(3, isEditableArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "isEditable", false, false, funcTable, 5, null, null, 0, 1);
            String[] setValueArgs = new String[]{"self", "row", "col", "val"};
            setValueCode = Py.newCode(4, setValueArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "setValue", false, false, funcTable, 6, null, null, 0, 1);
            String[] tableDataArgs = new String[0];
            tableDataCode = Py.newCode(0, tableDataArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "TableData", false, false, funcTable, 7, null, null, 0, 0);
            String[] mainArgs = new String[0];
            mainCode = Py.newCode(0, mainArgs, "/Volumes/home/dev/work/code/widget/tabledata.py", "main", false, false, funcTable, 8, null, null, 0, 0);
        }

        /**
         * Fills every static field on first use, and every entry into the module goes through here
         * before any body runs.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }

            return mainCode;
        }

        // Dispatches a function-table index to the matching compiled Python function.
        public PyObject call_function(int index, PyFrame frame) {
            // Indices outside 0 to 8 return null.
            switch (index) {
                case 0:
                    return initFn(frame);
                case 1:
                    return getNumRowsFn(frame);
                case 2:
                    return getNumColsFn(frame);
                case 3:
                    return getHeaderFn(frame);
                case 4:
                    return getValueFn(frame);
                case 5:
                    return isEditableFn(frame);
                case 6:
                    return setValueFn(frame);
                case 7:
                    return tableDataFn(frame);
                case 8:
                    return mainFn(frame);
                default:
                    return null;
            }
        }

        /**
         * Stores the list that backs the table on self.lst, and every other method reads it.
         */
        private static PyObject initFn(PyFrame frame) {
            // Any falsy lst, whether the None default, an empty list or 0, is replaced. A new [1,
            // 2, 3] is made on each such call, so instances never share it. Example: TableData([])
            // has 3 rows.
            PyObject lst = (frame.getlocal(1).__nonzero__() ? frame.getlocal(1) : new PyList(new PyObject[]{one, two, three}));
            frame.getlocal(0).__setattr__("lst", lst);
            return Py.None;
        }

        /**
         * len is looked up with getglobal, and since the module defines none, the builtin is used.
         * A lst that lacks a length raises here.
         */
        private static PyObject getNumRowsFn(PyFrame frame) {
            return frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("lst"));
        }

        /**
         * The column count is always 1, whatever lst holds.
         */
        private static PyObject getNumColsFn(PyFrame frame) {
            return one;
        }

        /**
         * Returns None for every column index.
         */
        private static PyObject getHeaderFn(PyFrame frame) {
            return frame.getglobal("None");
        }

        /**
         * Indexes lst by row with Python rules. With lst [1, 2, 3], row 1 gives 2, row -1 gives 3,
         * and row 3 raises IndexError.
         */
        private static PyObject getValueFn(PyFrame frame) {
            return frame.getlocal(0).__getattr__("lst").__getitem__(frame.getlocal(1));
        }

        /**
         * 0 for every cell, so callers that respect it never call setValue.
         */
        private static PyObject isEditableFn(PyFrame frame) {
            return zero;
        }

        /**
         * Ignores row, col and val and leaves lst unchanged.
         */
        private static PyObject setValueFn(PyFrame frame) {
            return Py.None;
        }

        /**
         * Binds the seven methods into the class namespace and returns it for Py.makeClass.
         */
        private static PyObject tableDataFn(PyFrame frame) {
            // The single default None binds to lst, the last parameter of __init__.
            PyObject[] initDefaults = new PyObject[]{frame.getname("None")};
            frame.setlocal("__init__", new PyFunction(frame.f_globals, initDefaults, initCode));
            PyObject[] getNumRowsDefaults = new PyObject[0];
            frame.setlocal("getNumRows", new PyFunction(frame.f_globals, getNumRowsDefaults, getNumRowsCode));
            PyObject[] getNumColsDefaults = new PyObject[0];
            frame.setlocal("getNumCols", new PyFunction(frame.f_globals, getNumColsDefaults, getNumColsCode));
            PyObject[] getHeaderDefaults = new PyObject[0];
            frame.setlocal("getHeader", new PyFunction(frame.f_globals, getHeaderDefaults, getHeaderCode));
            PyObject[] getValueDefaults = new PyObject[0];
            frame.setlocal("getValue", new PyFunction(frame.f_globals, getValueDefaults, getValueCode));
            PyObject[] isEditableDefaults = new PyObject[0];
            frame.setlocal("isEditable", new PyFunction(frame.f_globals, isEditableDefaults, isEditableCode));
            PyObject[] setValueDefaults = new PyObject[0];
            frame.setlocal("setValue", new PyFunction(frame.f_globals, setValueDefaults, setValueCode));
            return frame.getf_locals();
        }

        /**
         * Module body: sets __file__ and creates TableData with no base classes, and it imports
         * nothing.
         */
        private static PyObject mainFn(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            PyObject[] bases = new PyObject[0];
            PyObject tableDataClass = Py.makeClass("TableData", bases, tableDataCode, null);
            frame.setlocal("TableData", tableDataClass);
            return Py.None;
        }
    }

    /**
     * Runs the module body with dict as both globals and locals, so TableData becomes a module
     * global.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("tabledata"));
        Py.runCode((new _PyInner()).getMain(), dict, dict);
    }

    /**
     * Puts "tabledata" in front of the arguments as argv[0], then starts the runtime with the same
     * package table and properties as the other modules.
     */
    public static void main(String[] args) throws Exception {
        String[] fullArgs = new String[args.length + 1];
        fullArgs[0] = "tabledata";
        System.arraycopy(args, 0, fullArgs, 1, args.length);
        Class innerClass;
        if (tabledataInnerClass == null) {
            innerClass = tabledataInnerClass = classForName("widget.tabledata$_PyInner");
        } else {
            innerClass = tabledataInnerClass;
        }

        Py.runMain(innerClass, fullArgs, jpy$packages, jpy$mainProperties, "widget", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Rethrows a failed class lookup as NoClassDefFoundError with the same message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
