/*
 * Implements, on the Jython runtime, a Python module whose one class FigList keeps figure objects
 * in a list sorted by their numeric anchor, and moves, copies, cuts, splits and inserts them
 * between such lists. moduleDictInit or main runs the code object from getMain; its body binds
 * FigList through Py.makeClass, whose class body wraps each method's PyCode in a PyFunction. A
 * call to any such function comes back through call_function, which picks the static method by the
 * index the PyCode was built with; that method reads arguments and locals from the PyFrame by slot
 * number. All code objects and constants are static and are created once, lazily, by
 * initConstants.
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

/**
 * Holds the settings that main hands to the Jython runtime and the nested function table that
 * carries the module's code.
 */
public class figlist {
    /**
     * Key and value pairs passed as runtime properties by main; the builtin exceptions module is
     * mapped to its Java class.
     */
    static String[] mainProperties = new String[] {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
    };
    static String[] proxyProperties = new String[] {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true",
    };
    /**
     * Package names alternate with null entries; main passes the whole array to Py.runMain.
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
    /**
     * Caches the loaded _PyInner class so main looks it up by name only once.
     */
    static Class innerClass;


/**
 * One instance of this table is shared by every code object, so call_function must handle every
 * index used in initConstants.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {

    /**
     * Printed by dump above and below the figure listing.
     */
    private static PyObject separator;
    private static PyObject title;
    /**
     * Default value for push's incr argument, bound in figListClass.
     */
    private static PyObject zero;
    private static PyObject fileName;
    /**
     * Passed to every Py.newCode so calls on those code objects reach call_function on this
     * instance.
     */
    private static PyFunctionTable funcTable;
    private static PyCode initCode;
    private static PyCode dumpCode;
    private static PyCode pushCode;
    private static PyCode clearCode;
    private static PyCode compareCode;
    private static PyCode insertFigureCode;
    private static PyCode removeFigureCode;
    private static PyCode dupCode;
    private static PyCode appendCode;
    private static PyCode copyCode;
    private static PyCode cutCode;
    private static PyCode insertCode;
    private static PyCode splitCode;
    private static PyCode classCode;
    private static PyCode mainCode;

    /**
     * The first number given to Py.newCode is the argument count and the later one is the index
     * call_function switches on. For example, push takes 3 arguments (self, fig, incr) and has
     * index 2. Names after the argument count are plain locals, such as sz in append.
     */
    private static void initConstants() {
        separator = Py.newString("    -----");
        title = Py.newString("    FIGLIST");
        zero = Py.newInteger(0);
        fileName = Py.newString("/Volumes/home/someuser/work/code/reportwriter/figlist.py");
        funcTable = new _PyInner();
        initCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        dumpCode = Py.newCode(1, new String[] {"self", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "dump", false, false, funcTable, 1, null, null, 0, 1);
        pushCode = Py.newCode(3, new String[] {"self", "fig", "incr", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "push", false, false, funcTable, 2, null, null, 0, 1);
        clearCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "clear", false, false, funcTable, 3, null, null, 0, 1);
        // Anonymous comparator used by insertFigure to sort; it is not bound as a method on
        // FigList.
        compareCode = Py.newCode(2, new String[] {"a", "b", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "<lambda>", false, false, funcTable, 4, null, null, 0, 1);
        insertFigureCode = Py.newCode(2, new String[] {"self", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "insertFigure", false, false, funcTable, 5, null, null, 0, 1);
        removeFigureCode = Py.newCode(2, new String[] {"self", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "removeFigure", false, false, funcTable, 6, null, null, 0, 1);
        dupCode = Py.newCode(2, new String[] {"self", "dst", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "dup", false, false, funcTable, 7, null, null, 0, 1);
        appendCode = Py.newCode(2, new String[] {"self", "src", "fig", "sz", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "append", false, false, funcTable, 8, null, null, 0, 1);
        copyCode = Py.newCode(4, new String[] {"self", "lo", "hi", "dst", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "copy", false, false, funcTable, 9, null, null, 0, 1);
        cutCode = Py.newCode(4, new String[] {"self", "lo", "hi", "dst", "mid", "fig", "sz", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "cut", false, false, funcTable, 10, null, null, 0, 1);
        insertCode = Py.newCode(3, new String[] {"self", "idx", "src", "tail", "head", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "insert", false, false, funcTable, 11, null, null, 0, 1);
        splitCode = Py.newCode(4, new String[] {"self", "idx", "a", "b", "fig", }, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "split", false, false, funcTable, 12, null, null, 0, 1);
        // Class body and module body take no arguments and run once each.
        classCode = Py.newCode(0, new String[] {}, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "FigList", false, false, funcTable, 13, null, null, 0, 0);
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/someuser/work/code/reportwriter/figlist.py", "main", false, false, funcTable, 14, null, null, 0, 0);
    }

    /**
     * mainCode is the last field initConstants assigns, so a non-null value means every constant
     * is already set.
     */
    public PyCode getMain() {
        if (mainCode == null) initConstants();
        return mainCode;
    }

    // Runs the body of the code object registered under the given index.
    public PyObject call_function(int index, PyFrame frame) {
        // Each case must match the index given to the code object in initConstants; an unknown
        // index yields null.
        switch (index){
            case 0:
                return init(frame);
            case 1:
                return dump(frame);
            case 2:
                return push(frame);
            case 3:
                return clear(frame);
            case 4:
                return compare(frame);
            case 5:
                return insertFigure(frame);
            case 6:
                return removeFigure(frame);
            case 7:
                return dup(frame);
            case 8:
                return append(frame);
            case 9:
                return copy(frame);
            case 10:
                return cut(frame);
            case 11:
                return insert(frame);
            case 12:
                return split(frame);
            case 13:
                return figListClass(frame);
            case 14:
                return main(frame);
            default:
                return null;
        }
    }

    /**
     * Slot 0 is self; a new FigList starts with no block and an empty lst.
     */
    private static PyObject init(PyFrame frame) {
        frame.getlocal(0).__setattr__("block", frame.getglobal("None"));
        frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {
            }));
        return Py.None;
    }

    /**
     * Prints the header, asks each figure to dump itself in list order, then prints the closing
     * separator.
     */
    private static PyObject dump(PyFrame frame) {
        Py.println(separator);
        Py.println(title);
        PyObject seq_1, obj_1;
        int i_1 = 0;
        // __finditem__ returns null once the index runs past the end, which ends the loop.
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(1, obj_1);
            frame.getlocal(1).invoke("dump");
        }
        Py.println(separator);
        return Py.None;
    }

    /**
     * The figure takes this list's block and has its anchor shifted by incr before it is inserted
     * in sorted position. For example, anchor 5 with incr 10 becomes 15; with the default incr of
     * 0 the anchor is unchanged.
     */
    private static PyObject push(PyFrame frame) {
        frame.getlocal(1).__setattr__("block", frame.getlocal(0).__getattr__("block"));
        frame.getlocal(1).__setattr__("anchor", frame.getlocal(1).__getattr__("anchor").__iadd__(frame.getlocal(2)));
        frame.getlocal(0).invoke("insertFigure", frame.getlocal(1));
        return Py.None;
    }

    private static PyObject clear(PyFrame frame) {
        frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {
            }));
        return Py.None;
    }

    /**
     * Returns cmp of the two anchors, so sorting orders figures by ascending anchor.
     */
    private static PyObject compare(PyFrame frame) {
        return frame.getglobal("cmp").__call__(frame.getlocal(0).__getattr__("anchor"), frame.getlocal(1).__getattr__("anchor"));
    }

    /**
     * Appends and then re-sorts the whole list, which keeps lst ordered by anchor after every
     * insertion.
     */
    private static PyObject insertFigure(PyFrame frame) {
        frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(1));
        frame.getlocal(0).__getattr__("lst").invoke("sort", new PyFunction(frame.f_globals, new PyObject[] {
            }, compareCode));
        return Py.None;
    }

    /**
     * Python's list.remove drops the first equal entry and raises ValueError if the figure is
     * absent.
     */
    private static PyObject removeFigure(PyFrame frame) {
        frame.getlocal(0).__getattr__("lst").invoke("remove", frame.getlocal(1));
        return Py.None;
    }

    /**
     * Pushes a dup of every figure into dst with the default incr of 0, so dst gets copies at the
     * same anchors under its own block.
     */
    private static PyObject dup(PyFrame frame) {
        PyObject seq_1, obj_1;
        int i_1 = 0;
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(2, obj_1);
            frame.getlocal(1).invoke("push", frame.getlocal(2).invoke("dup"));
        }
        return Py.None;
    }

    /**
     * Every dup from src is pushed shifted by this list's block size, placing src's figures after
     * this block's content. For example, with sz 100 an anchor of 3 becomes 103. The read needs
     * self.block to be set, since init leaves it None.
     */
    private static PyObject append(PyFrame frame) {
        frame.setlocal(3, frame.getlocal(0).__getattr__("block").__getattr__("sz"));
        PyObject seq_1, obj_1;
        int i_1 = 0;
        for (seq_1 = frame.getlocal(1).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(2, obj_1);
            frame.getlocal(0).invoke("push", frame.getlocal(2).invoke("dup"), frame.getlocal(3));
        }
        return Py.None;
    }

    /**
     * Copies each figure with lo <= anchor <= hi into dst, rebased by minus lo; this list is left
     * untouched. For example, with lo 10 and hi 20, anchor 15 lands in dst at 5 and anchor 20 is
     * included.
     */
    private static PyObject copy(PyFrame frame) {
        PyObject seq_1, obj_1, anchor_1;
        int i_1 = 0;
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(4, obj_1);
            // Both sides of the chained comparison must hold; the anchor is read once and the
            // upper test is skipped when the lower one fails.
            if ((frame.getlocal(1)._le(anchor_1 = frame.getlocal(4).__getattr__("anchor")).__nonzero__()?anchor_1._le(frame.getlocal(2)):Py.Zero).__nonzero__()) {
                frame.getlocal(3).invoke("push", frame.getlocal(4).invoke("dup"), frame.getlocal(1).__neg__());
            }
        }
        return Py.None;
    }

    /**
     * Moves figures with lo <= anchor < hi into dst, rebased by minus lo, and closes the gap by
     * shifting later figures down by hi minus lo. For example, with lo 10 and hi 20, anchor 5
     * stays, 12 moves to dst at 2 and 25 becomes 15. Unlike copy, the upper bound is excluded.
     */
    private static PyObject cut(PyFrame frame) {
        frame.setlocal(4, new PyList(new PyObject[] {
            }));
        frame.setlocal(6, frame.getlocal(2)._sub(frame.getlocal(1)));
        PyObject seq_1, obj_1;
        int i_1 = 0;
        // Figures to move are only collected here; removing them during this index-driven loop
        // would skip the entry after each removal.
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(5, obj_1);
            if (frame.getlocal(5).__getattr__("anchor")._lt(frame.getlocal(1)).__nonzero__()) {
                // pass
            } else if (frame.getlocal(5).__getattr__("anchor")._lt(frame.getlocal(2)).__nonzero__()) {
                frame.getlocal(4).invoke("append", frame.getlocal(5));
            } else {
                // Shifted anchors stay at or above lo, so the remaining list keeps its sorted
                // order without another sort.
                frame.getlocal(5).__setattr__("anchor", frame.getlocal(5).__getattr__("anchor").__isub__(frame.getlocal(6)));
            }
        }
        i_1 = 0;
        for (seq_1 = frame.getlocal(4); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(5, obj_1);
            frame.getlocal(0).__getattr__("lst").invoke("remove", frame.getlocal(5));
            // The original objects, not dups, go to dst, so each figure belongs to only one list
            // afterwards.
            frame.getlocal(3).invoke("push", frame.getlocal(5), frame.getlocal(1).__neg__());
        }
        return Py.None;
    }

    /**
     * Opens a gap at idx the size of src's block and fills it with dups of src's figures. Figures
     * before idx form head (slot 4). The rest form tail (slot 3) and are shifted up by
     * src.block.sz. For example, with idx 10 and size 5, anchor 12 becomes 17 and a src anchor of
     * 0 is placed at 10.
     */
    private static PyObject insert(PyFrame frame) {
        frame.setlocal(4, new PyList(new PyObject[] {
            }));
        frame.setlocal(3, new PyList(new PyObject[] {
            }));
        PyObject seq_1, obj_1;
        int i_1 = 0;
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(5, obj_1);
            if (frame.getlocal(5).__getattr__("anchor")._lt(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(4).invoke("append", frame.getlocal(5));
            } else {
                frame.getlocal(5).__setattr__("anchor", frame.getlocal(5).__getattr__("anchor").__iadd__(frame.getlocal(2).__getattr__("block").__getattr__("sz")));
                frame.getlocal(3).invoke("append", frame.getlocal(5));
            }
        }
        // lst is replaced by head before the pushes, so each push sorts only head plus the
        // inserted figures.
        frame.getlocal(0).__setattr__("lst", frame.getlocal(4));
        i_1 = 0;
        for (seq_1 = frame.getlocal(2).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(5, obj_1);
            frame.getlocal(0).invoke("push", frame.getlocal(5).invoke("dup"), frame.getlocal(1));
        }
        // Tail anchors are at least idx plus the block size, so extending without a sort keeps the
        // order.
        frame.getlocal(0).__getattr__("lst").invoke("extend", frame.getlocal(3));
        return Py.None;
    }

    /**
     * Dups figures before idx into a unchanged and the rest into b rebased by minus idx; this list
     * is not modified. For example, with idx 10, anchor 4 goes to a at 4 and anchor 13 goes to b
     * at 3.
     */
    private static PyObject split(PyFrame frame) {
        PyObject seq_1, obj_1;
        int i_1 = 0;
        for (seq_1 = frame.getlocal(0).__getattr__("lst"); (obj_1 = seq_1.__finditem__(i_1++)) != null;) {
            frame.setlocal(4, obj_1);
            if (frame.getlocal(4).__getattr__("anchor")._lt(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(2).invoke("push", frame.getlocal(4).invoke("dup"));
            } else {
                frame.getlocal(3).invoke("push", frame.getlocal(4).invoke("dup"), frame.getlocal(1).__neg__());
            }
        }
        return Py.None;
    }

    /**
     * The frame's locals become the class dictionary that Py.makeClass builds FigList from. Only
     * push gets a defaults array, holding zero for incr.
     */
    private static PyObject figListClass(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
            }, initCode));
        frame.setlocal("dump", new PyFunction(frame.f_globals, new PyObject[] {
            }, dumpCode));
        frame.setlocal("push", new PyFunction(frame.f_globals, new PyObject[] {zero
            }, pushCode));
        frame.setlocal("clear", new PyFunction(frame.f_globals, new PyObject[] {
            }, clearCode));
        frame.setlocal("insertFigure", new PyFunction(frame.f_globals, new PyObject[] {
            }, insertFigureCode));
        frame.setlocal("removeFigure", new PyFunction(frame.f_globals, new PyObject[] {
            }, removeFigureCode));
        frame.setlocal("dup", new PyFunction(frame.f_globals, new PyObject[] {
            }, dupCode));
        frame.setlocal("append", new PyFunction(frame.f_globals, new PyObject[] {
            }, appendCode));
        frame.setlocal("copy", new PyFunction(frame.f_globals, new PyObject[] {
            }, copyCode));
        frame.setlocal("cut", new PyFunction(frame.f_globals, new PyObject[] {
            }, cutCode));
        frame.setlocal("insert", new PyFunction(frame.f_globals, new PyObject[] {
            }, insertCode));
        frame.setlocal("split", new PyFunction(frame.f_globals, new PyObject[] {
            }, splitCode));
        return frame.getf_locals();
    }

    /**
     * Binds FigList with no base classes in the module namespace after setting __file__.
     */
    private static PyObject main(PyFrame frame) {
        frame.setglobal("__file__", fileName);
        frame.setlocal("FigList", Py.makeClass("FigList", new PyObject[] {
            }, classCode, null));
        return Py.None;
    }

}

    /**
     * The module body runs with dict as both globals and locals, so FigList ends up stored in
     * dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("figlist"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }
    /**
     * Prepends the module name as the first argument before handing control, the settings above
     * and a list of module names to Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "figlist";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(innerClass == null?(innerClass = classForName("figlist$_PyInner")):innerClass, 
                   newargs, packages, mainProperties, "", 
                   new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so callers such as main
     * need no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
