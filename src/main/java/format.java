/*
 * Defines a Python module for the Jython runtime that reformats a document's columns for a desk
 * object. The nested function table maps indices 0 to 5 to Java methods. Each code object built in
 * initConstants carries one of those indices, and call_function runs the matching method when the
 * runtime executes that code. The module body imports three helper modules and defines a no-op dbg
 * function and a Format class with __init__, run and checkColumn. Format.run clamps figure
 * anchors, then walks columns through checkColumn until the source reports end and no figures
 * remain pending, and finally rebuilds the desk's fragment list.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

/**
 * Holds the runtime entry points, moduleDictInit and main, plus the static settings that main
 * passes to Py.runMain.
 */
public class format {
    /**
     * The static fields are shared by every instance and stay null until getMain first calls
     * initConstants, so any code object is only usable after that call.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject ONE;
        private static PyObject ZERO;
        private static PyObject FILE_NAME;
        /**
         * The one table instance that all six code objects point to, so the runtime calls back
         * into call_function on it.
         */
        private static PyFunctionTable funcTable;
        private static PyCode DBG_CODE;
        private static PyCode INIT_CODE;
        private static PyCode RUN_CODE;
        private static PyCode CHECK_COLUMN_CODE;
        private static PyCode FORMAT_CODE;
        private static PyCode MAIN_CODE;

        /**
         * In each Py.newCode call the first argument is the positional argument count and the name
         * array gives local slot order, so a body's getlocal(n) reads the nth name here; the
         * eighth argument is the index that call_function switches on.
         */
        private static void initConstants() {
            String fileName = "/Volumes/home/sam/work/code/reportwriter/format.py";
            ONE = Py.newInteger(1);
            ZERO = Py.newInteger(0);
            FILE_NAME = Py.newString(fileName);
            funcTable = new _PyInner();

            String[] dbgVarNames = new String[]{"args"};
            // The fifth argument is true only for dbg, marking it as taking a variable argument
            // list that is collected into its single local.
            DBG_CODE = Py.newCode(1, dbgVarNames, fileName, "dbg", true, false, funcTable, 0, null, null, 0, 1);

            String[] initVarNames = new String[]{"self", "desk"};
            INIT_CODE = Py.newCode(2, initVarNames, fileName, "__init__", false, false, funcTable, 1, null, null, 0, 1);

            String[] runVarNames = new String[]{"self", "fig", "col", "desk", "numpages", "idx", "doc", "ci"};
            // Only self is an argument; slot 7 is the column counter, slot 5 carries the previous
            // column's end index, and slot 3 holds the desk.
            RUN_CODE = Py.newCode(1, runVarNames, fileName, "run", false, false, funcTable, 2, null, null, 0, 1);

            String[] checkColumnVarNames = new String[]{"self", "col", "idx", "fig"};
            // Three arguments (self, col, idx); slot 3 is only the loop variable for the column's
            // figures.
            CHECK_COLUMN_CODE = Py.newCode(3, checkColumnVarNames, fileName, "checkColumn", false, false, funcTable, 3, null,
                                           null, 0, 1);

            String[] formatVarNames = new String[0];
            // The class body and the module body take no arguments, and their last flag is 0
            // rather than the 1 used by the functions.
            FORMAT_CODE = Py.newCode(0, formatVarNames, fileName, "Format", false, false, funcTable, 4, null, null, 0, 0);

            String[] mainVarNames = new String[0];
            MAIN_CODE = Py.newCode(0, mainVarNames, fileName, "main", false, false, funcTable, 5, null, null, 0, 0);
        }

        /**
         * Builds every constant on the first call, detected by MAIN_CODE still being null; later
         * calls reuse the same static objects.
         */
        public PyCode getMain() {
            if (MAIN_CODE == null) {
                initConstants();
            }

            return MAIN_CODE;
        }

        @Override
        public PyObject call_function(int index, PyFrame frame) {
            // Each case number must equal the index given to the matching code in initConstants;
            // an index outside 0 to 5 returns null.
            switch (index) {
                case 0:
                    return dbg(frame);
                case 1:
                    return init(frame);
                case 2:
                    return run(frame);
                case 3:
                    return checkColumn(frame);
                case 4:
                    return formatClass(frame);
                case 5:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        /**
         * Ignores all arguments and returns None, so dbg calls in the module do nothing.
         */
        private static PyObject dbg(PyFrame f) {
            return Py.None;
        }

        /**
         * Stores the desk argument on the instance; run reads it back as its working desk and
         * fails if __init__ never ran.
         */
        private static PyObject init(PyFrame f) {

            // instance fields for the Format object.
            f.getlocal(0).__setattr__("desk", f.getlocal(1));
            return Py.None;
        }

        /**
         * Formats all columns of the desk. It remembers the page count first so a change can be
         * detected at the end, works on a copy of the buffer's figure list so removals do not
         * touch the buffer, and uses checkColumn's return value to chain each column onto the
         * next.
         */
        private static PyObject run(PyFrame f) {

            // current desk
            f.setlocal(3, f.getlocal(0).__getattr__("desk"));
            // numpages, at start
            f.setlocal(4, f.getglobal("len").__call__(f.getlocal(3).__getattr__("pages")));
            // current doc
            f.setlocal(6, f.getlocal(3).__getattr__("doc"));

            // create a shallow copy of all figure objects
            f.getlocal(0).__setattr__("figures",
                                      f.getlocal(6).__getattr__("bfr").__getattr__("figures").__getattr__("lst")
                                              .__getslice__(null, null, null));

            // __finditem__ returns null past the end, which ends the loop; the post-increment
            // moves to the next index on each pass.
            int figureIndex = 0;
            PyObject figures = f.getlocal(0).__getattr__("figures");
            PyObject figure;
            // Each anchor is passed to the clamp helper together with -1 and the buffer's sz, and
            // the result replaces the figure's anchor.
            while ((figure = figures.__finditem__(figureIndex++)) != null) {
                f.setlocal(1, figure);

                // reset anchor to constrain the figure within the buffer
                f.getlocal(1).__setattr__("anchor", f.getglobal("_util_").__getattr__("clamp").__call__
                        (f.getlocal(1).__getattr__("anchor"), ONE.__neg__(), f.getlocal(6).__getattr__("bfr")
                                .__getattr__("sz")));
            }

            // create parse source and output writer
            f.getlocal(0).__setattr__("src", f.getglobal("_src_").__getattr__("FormatSrc").__call__(f.getlocal(0),
                                                                                                  f.getlocal(6)));

            // Source and destination both receive this Format and the doc; checkColumn later
            // passes the source to the destination's wrapColumn.
            f.getlocal(0).__setattr__("dst", f.getglobal("_dst_").__getattr__("FormatDst").__call__(f.getlocal(0),
                                                                                                    f.getlocal(6)));

            // initial format marker
            f.getlocal(0).__setattr__("anyChange", ZERO);

            // number of columns processed
            f.setlocal(7, ZERO);

            // last frag of previous column
            f.setlocal(5, ZERO);
            // The condition is always true, so the break below is the only way out. The counter is
            // bumped after getColumn, so if the loop breaks on its third pass ci is 3, which is
            // the value passed to setNumColumns.
            while (ONE.__nonzero__()) {
                f.setlocal(2, (f.getlocal(3).invoke("getColumn", f.getlocal(7))));
                PyObject step = ONE;
                f.setlocal(7, f.getlocal(7).__iadd__(step));

                // next frag following end of previous column
                f.setlocal(5, (f.getlocal(0).invoke("checkColumn", f.getlocal(2), f.getlocal(5))));

                // stop once the source is exhausted and every figure has been placed
                PyObject eof;
                // Evaluates "isEOF(idx) and not figures": when isEOF is falsy that falsy value is
                // the result, otherwise the result is whether the pending list is empty. Break
                // therefore needs both; while any figure is still pending, more columns are
                // requested even after the source reaches its end.
                if (((eof = f.getlocal(0).__getattr__("src").invoke("isEOF", f.getlocal(5))).__nonzero__() ?
                             f.getlocal(0).__getattr__("figures").__not__() : eof).__nonzero__()) {
                    break;
                }
            }

            // correct col count
            f.getlocal(3).invoke("setNumColumns", f.getlocal(7));

            // Both stop calls come after the column loop has ended and before the fragment list is
            // rebuilt.
            f.getlocal(0).__getattr__("src").invoke("stop");
            f.getlocal(0).__getattr__("dst").invoke("stop");

            // rebuild the desk's fragment list from its columns
            f.getlocal(3).__setattr__("fragments", new PyList(new PyObject[0]));
            // The new list is filled in column order, so desk fragments follow the order of the
            // columns list.
            int columnIndex = 0;
            PyObject columns = f.getlocal(3).__getattr__("columns");
            PyObject column;
            while ((column = columns.__finditem__(columnIndex++)) != null) {
                f.setlocal(2, column);
                f.getlocal(3).__getattr__("fragments").invoke("extend", f.getlocal(2).__getattr__("fragments"));
            }
            // restore selection if the format changed
            if (f.getlocal(0).__getattr__("anyChange").__nonzero__()) {
                // Only reached if checkColumn rewrapped at least one column during this run.
                f.getlocal(3).__getattr__("selection").invoke("restore");
            }

            // if number of pages changed notify observers
            if ((f.getlocal(4)._ne(f.getglobal("len").__call__(f.getlocal(3).__getattr__("pages")))).__nonzero__()) {
                // Triggered only when the page count now differs from the count taken at the start
                // of run.
                f.getlocal(3).invoke("updateViews");
            }
            return Py.None;
        }

        /**
         * Sets col.lo to the given start index and marks the column dirty when it differs. A dirty
         * column is rewrapped from the source, its flag is cleared and anyChange is set. The
         * returned col.hi becomes the next column's start, so a shift in one column makes the
         * following one dirty as well, for example hi moving from 40 to 42 gives the next lo 42.
         */
        private static PyObject checkColumn(PyFrame f) {

            // update lo
            if ((f.getlocal(1).__getattr__("lo")._ne(f.getlocal(2))).__nonzero__()) {
                f.getlocal(1).__setattr__("lo", f.getlocal(2));
                f.getlocal(1).__setattr__("dirty", ONE);
            }
            // if column has changed rewrap it
            if (f.getlocal(1).__getattr__("dirty").__nonzero__()) {
                f.getlocal(0).__getattr__("dst").invoke("wrapColumn", f.getlocal(1),
                                                        f.getlocal(0).__getattr__("src"));
                // Cleared only after wrapping, so a column left dirty before this call is
                // rewrapped even when lo is unchanged.
                f.getlocal(1).__setattr__("dirty", ZERO);

                // format has changed
                f.getlocal(0).__setattr__("anyChange", ONE);
            }

            // drop figures placed in this column from the pending figures
            int figureIndex = 0;
            // The loop walks the column's figures, which are read after any rewrap, so the
            // removals reflect the new layout.
            PyObject figures = f.getlocal(1).__getattr__("figures");
            PyObject figure;
            while ((figure = figures.__finditem__(figureIndex++)) != null) {
                f.setlocal(3, figure);

                // The membership check skips figures already removed or never pending, so remove
                // is only called for a figure that is in the list.
                if ((f.getlocal(3)._in(f.getlocal(0).__getattr__("figures"))).__nonzero__()) {
                    f.getlocal(0).__getattr__("figures").invoke("remove", f.getlocal(3));
                }
            }

            // This value is what run passes as idx for the next column and tests with isEOF.
            return f.getlocal(1).__getattr__("hi");
        }

        /**
         * Builds the Format class namespace: three functions with no default arguments, returned
         * as the locals mapping that Py.makeClass uses as the class dictionary.
         */
        private static PyObject formatClass(PyFrame f) {
            f.setlocal("__init__", new PyFunction(f.f_globals, new PyObject[0], INIT_CODE));
            f.setlocal("run", new PyFunction(f.f_globals, new PyObject[0], RUN_CODE));
            f.setlocal("checkColumn", new PyFunction(f.f_globals, new PyObject[0], CHECK_COLUMN_CODE));

            return f.getf_locals();
        }

        /**
         * moduleDictInit passes one dict as both globals and locals, so names stored here with
         * setlocal are the globals that run later reads with getglobal.
         */
        private static PyObject moduleBody(PyFrame f) {
            f.setglobal("__file__", FILE_NAME);

            // The format_dst, format_src and base.util modules are bound as _dst_, _src_ and
            // _util_, the names run looks up.
            f.setlocal("_dst_", imp.importOneAs("format_dst", f));

            f.setlocal("_src_", imp.importOneAs("format_src", f));

            f.setlocal("_util_", imp.importOneAs("base.util", f));

            // ----- DEBUG -----
            PyObject[] args;
            // dbg is defined before Format; no shown code calls it.
            f.setlocal("dbg", new PyFunction(f.f_globals, new PyObject[0], DBG_CODE));

            args = new PyObject[0];
            // The empty array gives Format no base classes.
            f.setlocal("Format", Py.makeClass("Format", args, FORMAT_CODE, null));

            return Py.None;
        }
    }

    /**
     * Sets the module name and runs the module code in the given dict.
     */
    public static void moduleDictInit(PyObject dict) {
        // __name__ is set before the module code runs so that code sees the module name.
        dict.__setitem__("__name__", new PyString("format"));
        // A fresh table instance is enough because getMain fills the shared static code objects.
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Launches a main instance based off this classfile.
     */
    public static void main(String[] args) throws Exception {
        // Builds an argument array one longer than the input, with the module name in slot 0 and
        // the caller's arguments shifted up by one.
        String[] newargs = new String[args.length + 1];
        newargs[0] = "format";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // The main class is looked up on the first call and cached in mainClass for later calls.
        Py.runMain(mainClass == null ? (mainClass = classForName("format$_PyInner")) : mainClass,
                    newargs, packages, mainProperties, "", allModuleNames);
    }

    // module names passed to Py.runMain
    static String[] allModuleNames = new String[]{"stat", "format_dst",
                                                  "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                                                  "copy_reg", "page_dummy", "base.page_register", "linecache",
                                                  "widget.scrollpane",
                                                  "sre_compile", "widget.wstub", "figure", "base.audio",
                                                  "base.page_help",
                                                  "widget.__init__", "widget.group", "viewpane", "base.apple",
                                                  "fragment",
                                                  "main", "app", "format", "widget.table", "widget.wtool",
                                                  "encodings.aliases",
                                                  "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                                                  "widget.tabledata",
                                                  "base.path", "block", "base.splash", "spelldict", "base.i18n",
                                                  "UserDict", "sre_constants", "base.__init__", "codecs",
                                                  "tool_style", "copy",
                                                  "base.page_updates", "base.page_quit", "doc", "base.clipboard",
                                                  "tool_find", "base.dev", "scroller", "sre", "page_editor",
                                                  "base.page",
                                                  "string", "stylemap", "base.stream", "base.font", "StringIO",
                                                  "base.action",
                                                  "base.xml", "dragdrop", "widget.page", "base.appinfo", "command",
                                                  "base.util",
                                                  "base.page_about", "mousehook", "traceback", "base.log",
                                                  "widget.wbase",
                                                  "base.timer", "widget.button", "base.frame", "base.printer",
                                                  "sre_parse",
                                                  "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                                                  "widget.leveltabs",
                                                  "base.prefs", "random", "base.geom", "javaos", "base.app",
                                                  "buffer",
                                                  "widget.clock", "base.gui", "tool_spell", "base.icon",
                                                  "widget.wgrid",
                                                  "getopt", "base.console", "base64", "format_src", "widget.label",
                                                  "base.license",
                                                  "base.disk", "javapath", "encodings.__init__", "base.singleton",
                                                  "widget.box",
                                                  "edit", "clipboard", "base.image", "widget.factory",
                                                  "base.page_prefs",
                                                  "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
                                                  "re",
                                                  "selection"};

    static java.lang.Class mainClass;

    /**
     * Passed to Py.runMain as the runtime properties: a property name followed by its value.
     */
    static String[] mainProperties = new String[]{"python.modules.builtin",
                                                  "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = new String[]{"python.modules.builtin",
                                                   "exceptions:org.python.core.exceptions",
                                                   "python.options.showJavaExceptions", "true"};
    /**
     * Package names each followed by a null entry, passed to Py.runMain.
     */
    static String[] packages = new String[]{"java.io", null, "java.text",
                                            null, "java.util.prefs", null, "java.awt.print",
                                            null, "java.awt.font", null,
                                            "org.python.core", null, "java.awt.datatransfer",
                                            null, "java.awt.geom", null, "javax.sound.sampled", null,
                                            "javax.imageio",
                                            null, "java.lang", null, "org.python.util", null,
                                            "javax.swing.event", null,
                                            "java.net", null, "java.awt.image", null, "java.awt.dnd", null,
                                            "java.awt.event",
                                            null, "com.apple.eawt", null};

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers need no catch clause.
     */
    static java.lang.Class classForName(String n) {
        try {
            return Class.forName(n);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
