/*
 * Builds a Python module named edit whose functions and methods are Java static methods.
 * initConstants creates one PyCode per function, each tagged with an index that call_function
 * switches on, and moduleBody binds copy and the classes Op, AlignOp, StyleOp, FlipFlopOp,
 * InsertOp and DeleteOp into the module dict. Each operation keeps a desk and a range taken from a
 * pod; exec changes the buffer reached as desk.doc.bfr and records what undo needs, and redo just
 * calls exec again. InsertOp and DeleteOp undo each other through the FlipFlopOp helpers
 * insertBlocks and deleteBlocks. In every method the frame slot numbers follow the name list of
 * that method's PyCode, so getlocal(n) reads the nth name.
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
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Two ways to load the module: moduleDictInit fills a dict supplied by the caller, and main runs
 * the module as a program through Py.runMain.
 */
public class edit
{
    /**
     * Flat key/value list: even slots hold property names and odd slots their values; main passes
     * this array to Py.runMain.
     */
    static String mainProperties[] = { "python.modules.builtin",
        "exceptions:org.python.core.exceptions" };
    /**
     * Same key/value layout as mainProperties, with showJavaExceptions set to true as an extra
     * pair.
     */
    static String proxyProperties[] = { "python.modules.builtin",
        "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true" };
    /**
     * Alternates a package name with null, one pair per package, and main passes the array to
     * Py.runMain as it stands.
     */
    static String packages[] = { "java.io", null, "java.text", null,
        "java.util.prefs", null, "java.awt.print", null, "java.awt.font",
        null, "org.python.core", null, "java.awt.datatransfer", null,
        "java.awt.geom", null, "javax.sound.sampled", null,
        "javax.imageio", null, "java.lang", null, "org.python.util", null,
        "javax.swing.event", null, "java.net", null, "java.awt.image", null,
        "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt",
        null };
    /**
     * Null until main first runs; main then loads the nested class once and reuses the cached
     * Class on later calls.
     */
    static Class pyInnerClass;


    /**
     * Function table for the module. Every PyCode built in initConstants points back to one shared
     * instance, and when one of those Python functions runs, the interpreter calls call_function
     * with that code's index, which selects the Java body below.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared Python integers 0 and 1, built once in initConstants. The methods use them for
         * range checks, list indexing, slicing, counter increments and the endless while loops, so
         * they must be set before any body runs.
         */
        private static PyObject zero;

        private static PyObject one;

        /**
         * Holds the module's source path; moduleBody stores it as the __file__ global.
         */
        private static PyObject filePath;

        /**
         * The one table instance that every code object dispatches through. It is a separate
         * object from the instance on which getMain was first called.
         */
        private static PyFunctionTable functionTable;

        /**
         * Code objects for each Python function and class body. All of them stay null until
         * initConstants runs, which happens the first time getMain is called.
         */
        private static PyCode copyCode;

        private static PyCode opInitCode;

        private static PyCode opExecCode;

        private static PyCode opUndoCode;

        private static PyCode opRedoCode;

        private static PyCode opClassCode;

        private static PyCode alignOpInitCode;

        private static PyCode alignOpExecCode;

        private static PyCode alignOpUndoCode;

        private static PyCode alignOpClassCode;

        private static PyCode styleOpInitCode;

        private static PyCode styleOpExecCode;

        private static PyCode styleOpUndoCode;

        private static PyCode styleOpClassCode;

        private static PyCode flipFlopInitCode;

        private static PyCode insertBlocksCode;

        private static PyCode deleteBlocksCode;

        private static PyCode flipFlopClassCode;

        private static PyCode insertOpInitCode;

        private static PyCode insertOpExecCode;

        private static PyCode insertOpUndoCode;

        private static PyCode insertOpClassCode;

        private static PyCode deleteOpInitCode;

        private static PyCode deleteOpExecCode;

        private static PyCode deleteOpUndoCode;

        private static PyCode deleteOpClassCode;

        /**
         * Also serves as the initialised flag: getMain rebuilds every constant only while this is
         * still null.
         */
        private static PyCode moduleCode;

        /**
         * The first argument of each Py.newCode is how many names at the front of its list are
         * parameters, and the order of the list fixes the frame slots. For copy, 2 with desk, pod,
         * hi, … makes getlocal(0) desk, getlocal(1) pod and getlocal(10) lo. The index after
         * functionTable must match the case in call_function that runs that body. Reordering
         * either side sends calls to the wrong method.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            filePath = Py.newString("/Volumes/home/dev/work/code/reportwriter/edit.py");
            functionTable = new _PyInner();
            // copy takes desk and pod; the other fifteen names are its locals, in slot order.
            copyCode = Py.newCode(2, new String[] { "desk", "pod", "hi", "b1", "src", "b0", "k1", "bhi", "block", "k0", "lo", "blo", "f", "b", "a", "fig", "dst" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "copy", false, false, functionTable, 0, null, null, 0, 1);
            opInitCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 1, null, null, 0, 1);
            opExecCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "exec", false, false, functionTable, 2, null, null, 0, 1);
            opUndoCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "undo", false, false, functionTable, 3, null, null, 0, 1);
            opRedoCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "redo", false, false, functionTable, 4, null, null, 0, 1);
            // Class bodies take no parameters; each fills a namespace that Py.makeClass turns into
            // a class.
            opClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "Op", false, false, functionTable, 5, null, null, 0, 0);
            alignOpInitCode = Py.newCode(4, new String[] { "self", "desk", "pod", "sid" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 6, null, null, 0, 1);
            alignOpExecCode = Py.newCode(1, new String[] { "self", "p", "info", "desk", "hi", "lo", "k1", "k0", "b1", "doc", "b0" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "exec", false, false, functionTable, 7, null, null, 0, 1);
            alignOpUndoCode = Py.newCode(1, new String[] { "self", "p", "info", "desk", "hi", "k", "lo", "b1", "doc", "b0" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "undo", false, false, functionTable, 8, null, null, 0, 1);
            alignOpClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "AlignOp", false, false, functionTable, 9, null, null, 0, 0);
            styleOpInitCode = Py.newCode(5, new String[] { "self", "desk", "pod", "sid", "val" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 10, null, null, 0, 1);
            styleOpExecCode = Py.newCode(1, new String[] { "self", "p", "info", "desk", "hi", "phi", "lo", "k1", "k0", "b1", "doc", "b0", "plo" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "exec", false, false, functionTable, 11, null, null, 0, 1);
            styleOpUndoCode = Py.newCode(1, new String[] { "self", "p", "info", "desk", "hi", "k", "lo", "b1", "doc", "b0" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "undo", false, false, functionTable, 12, null, null, 0, 1);
            styleOpClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "StyleOp", false, false, functionTable, 13, null, null, 0, 0);
            flipFlopInitCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 14, null, null, 0, 1);
            // insertBlocks counts self among its five parameters: self, desk, idx, src, dst.
            insertBlocksCode = Py.newCode(5, new String[] { "self", "desk", "idx", "src", "dst", "p", "hi", "bi", "lst", "lo", "tail", "k1", "k0", "head", "b1", "b0" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "insertBlocks", false, false, functionTable, 15, null, null, 0, 1);
            // deleteBlocks has six parameters: self, desk, lo, hi, src, dst.
            deleteBlocksCode = Py.newCode(6, new String[] { "self", "desk", "lo", "hi", "src", "dst", "p", "tail", "k1", "k0", "head", "b1", "b0" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "deleteBlocks", false, false, functionTable, 16, null, null, 0, 1);
            flipFlopClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "FlipFlopOp", false, false, functionTable, 17, null, null, 0, 0);
            insertOpInitCode = Py.newCode(4, new String[] { "self", "desk", "pod", "bfr" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 18, null, null, 0, 1);
            insertOpExecCode = Py.newCode(1, new String[] { "self", "src", "fig", "desk", "hi", "f", "lo", "dst", "idx" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "exec", false, false, functionTable, 19, null, null, 0, 1);
            insertOpUndoCode = Py.newCode(1, new String[] { "self", "src", "fig", "desk", "hi", "lo", "dst" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "undo", false, false, functionTable, 20, null, null, 0, 1);
            insertOpClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "InsertOp", false, false, functionTable, 21, null, null, 0, 0);
            deleteOpInitCode = Py.newCode(3, new String[] { "self", "desk", "pod" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "__init__", false, false, functionTable, 22, null, null, 0, 1);
            deleteOpExecCode = Py.newCode(1, new String[] { "self", "src", "fig", "col", "desk", "hi", "lo", "dst" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "exec", false, false, functionTable, 23, null, null, 0, 1);
            deleteOpUndoCode = Py.newCode(1, new String[] { "self", "idx", "desk", "col", "fig", "src", "dst" }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "undo", false, false, functionTable, 24, null, null, 0, 1);
            deleteOpClassCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "DeleteOp", false, false, functionTable, 25, null, null, 0, 0);
            // Index 26 is the module body, the code that getMain hands back.
            moduleCode = Py.newCode(0, new String[] { }, "/Volumes/home/dev/work/code/reportwriter/edit.py", "main", false, false, functionTable, 26, null, null, 0, 0);
        }

        /**
         * The first call builds every code object. Later calls return the same moduleCode, so all
         * instances of the table share these constants.
         */
        public PyCode getMain() {
            if (moduleCode == null) {
                initConstants();
            }
            return moduleCode;
        }

        /**
         * Routes a Python call to its Java body using the index set in its PyCode. An index with
         * no case returns null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                return copy(frame);
                case 1:
                return opInit(frame);
                case 2:
                return opExec(frame);
                case 3:
                return opUndo(frame);
                case 4:
                return opRedo(frame);
                case 5:
                return opClass(frame);
                case 6:
                return alignOpInit(frame);
                case 7:
                return alignOpExec(frame);
                case 8:
                return alignOpUndo(frame);
                case 9:
                return alignOpClass(frame);
                case 10:
                return styleOpInit(frame);
                case 11:
                return styleOpExec(frame);
                case 12:
                return styleOpUndo(frame);
                case 13:
                return styleOpClass(frame);
                case 14:
                return flipFlopInit(frame);
                case 15:
                return insertBlocks(frame);
                case 16:
                return deleteBlocks(frame);
                case 17:
                return flipFlopClass(frame);
                case 18:
                return insertOpInit(frame);
                case 19:
                return insertOpExec(frame);
                case 20:
                return insertOpUndo(frame);
                case 21:
                return insertOpClass(frame);
                case 22:
                return deleteOpInit(frame);
                case 23:
                return deleteOpExec(frame);
                case 24:
                return deleteOpUndo(frame);
                case 25:
                return deleteOpClass(frame);
                case 26:
                return moduleBody(frame);
                default:
                return null;
            }
        }

        // copy(desk, pod): copies the selected text range into a new buffer,
        // or the pod's figures when the range is empty
        private static PyObject copy(PyFrame frame) {
            // lo and hi are read from the pod. dst is a new Buffer; both branches fill it and
            // return it.
            frame.setlocal(10, frame.getlocal(1).__getattr__("lo"));
            frame.setlocal(2, frame.getlocal(1).__getattr__("hi"));
            frame.setlocal(16, frame.getglobal("_buffer_").__getattr__(
                    "Buffer").__call__());
            // Text is copied only when 0 <= lo < hi. A negative lo, or an empty or inverted range,
            // falls through to the figure branch.
            if ((zero._le(frame.getlocal(10)).__nonzero__() ? frame.getlocal(
                    10)._lt(frame.getlocal(2)) : Py.Zero).__nonzero__()) {
                // src is the document's own buffer, reached as desk.doc.bfr.
                frame
                        .setlocal(4, frame.getlocal(0).__getattr__("doc")
                                .__getattr__("bfr"));
                // findBlock returns a pair with the block first. b0 holds lo and b1 holds hi, and
                // the walk below follows next links from b0 until it has handled b1.
                PyObject[] unpackTemp_1 = Py.unpackSequence(frame.getlocal(4)
                        .invoke("findBlock", frame.getlocal(10)), 2);
                frame.setlocal(5, unpackTemp_1[0]);
                frame.setlocal(9, unpackTemp_1[1]);
                PyObject[] unpackTemp_4 = Py.unpackSequence(frame.getlocal(4)
                        .invoke("findBlock", frame.getlocal(2)), 2);
                frame.setlocal(3, unpackTemp_4[0]);
                frame.setlocal(6, unpackTemp_4[1]);
                frame.setlocal(13, frame.getlocal(5));
                // The loop ends only when b equals b1, so b1 must be reachable from b0 through
                // next links.
                while (one.__nonzero__()) {
                    // blo and bhi clip the range to this block and make it relative to the block's
                    // start. With lo 5, hi 25 and blocks spanning 0..10 and 10..30, the first pass
                    // gives 5..10 and the second gives 0..15.
                    frame.setlocal(11, frame.getglobal("max").__call__(
                            frame.getlocal(10), frame.getlocal(13).__getattr__(
                                    "lo"))._sub(
                            frame.getlocal(13).__getattr__("lo")));
                    frame.setlocal(7, frame.getglobal("min").__call__(
                            frame.getlocal(2), frame.getlocal(13).__getattr__(
                                    "hi"))._sub(
                            frame.getlocal(13).__getattr__("lo")));
                    // Each block's piece is appended to dst.blocks in document order, so dst holds
                    // exactly the selected text.
                    frame.setlocal(8, frame.getlocal(13).invoke("copy", frame
                            .getlocal(11), frame.getlocal(7)));
                    frame.getlocal(16).__getattr__("blocks").invoke("append",
                            frame.getlocal(8));
                    if (frame.getlocal(13)._eq(frame.getlocal(3)).__nonzero__())
                        break;
                    frame.setlocal(13, frame.getlocal(13).__getattr__("next"));
                }
                return frame.getlocal(16);
            } else {
                // Walks pod.figures by index with __finditem__, which returns null past the end,
                // so any Python sequence can be used.
                PyObject f = frame.getlocal(1).__getattr__("figures");
                PyObject p_iter;
                for (int index = 0; null != (p_iter = f.__finditem__(index)); index++) {
                    frame.setlocal(15, p_iter);
                    // The dup result, not the pod's figure, is what gets rebased and stored in
                    // dst.
                    frame.setlocal(12, frame.getlocal(15).invoke("dup"));
                    frame.setlocal(14, frame.getlocal(12).__getattr__("anchor"));
                    // Only an anchor inside lo..hi, with both ends included, is rebased to lo.
                    // With lo 20, an anchor at 27 becomes 7, and an anchor outside the range keeps
                    // its value.
                    if ((frame.getlocal(10)._le(
                            frame.getlocal(14)).__nonzero__() ? frame.getlocal(
                            14)._le(frame.getlocal(2)) : Py.Zero).__nonzero__())
                        frame.getlocal(12).invoke("setAnchor", frame.getlocal(
                                14)._sub(frame.getlocal(10)));
                    frame.getlocal(16).invoke("insertFigure", frame
                            .getlocal(12));
                }
                return frame.getlocal(16);
            }
        }

        /**
         * Op is the base class. Its __init__, exec and undo do nothing, and subclasses override
         * exec and undo.
         */
        private static PyObject opInit(PyFrame frame) {
            return Py.None;
        }

        private static PyObject opExec(PyFrame frame) {
            return Py.None;
        }

        private static PyObject opUndo(PyFrame frame) {
            return Py.None;
        }

        /**
         * Redo runs exec again on the same instance. Subclasses inherit it, and each redo records
         * fresh undo state exactly as the first exec did.
         */
        private static PyObject opRedo(PyFrame frame) {
            frame.getlocal(0).invoke("exec");
            return Py.None;
        }

        /**
         * Class body: binds each method as a PyFunction with no default values in the class
         * namespace, and returns that namespace for Py.makeClass.
         */
        private static PyObject opClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, opInitCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals,
                    new PyObject[] {}, opExecCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, opUndoCode));
            frame.setlocal("redo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, opRedoCode));
            return frame.getf_locals();
        }

        /**
         * Calls Op.__init__ through the module global, then copies the pod's lo and hi onto the
         * instance, so later pod changes do not move this op's range. sid is the value exec hands
         * to setAlignInfo.
         */
        private static PyObject alignOpInit(PyFrame frame) {
            frame.getglobal("Op").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lo", frame.getlocal(2).__getattr__(
                    "lo"));
            frame.getlocal(0).__setattr__("hi", frame.getlocal(2).__getattr__(
                    "hi"));
            frame.getlocal(0).__setattr__("sid", frame.getlocal(3));
            frame.getlocal(0).__setattr__("prevInfo", new PyList(new PyObject[] {}));
            return Py.None;
        }

        /**
         * Accepts 0 <= lo <= hi, so an empty range still aligns the block that holds lo. A
         * negative or inverted range does nothing.
         */
        private static PyObject alignOpExec(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(9, frame.getlocal(3).__getattr__("doc"));
            frame.setlocal(5, frame.getlocal(0).__getattr__("lo"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("hi"));
            if ((zero._le(frame.getlocal(5)).__nonzero__() ? frame
                    .getlocal(5)._le(frame.getlocal(4))
                    : Py.Zero).__nonzero__()) {
                PyObject[] unpackTemp_5 = Py.unpackSequence(frame.getlocal(9)
                        .__getattr__("bfr").invoke("findBlock", frame
                                .getlocal(5)), 2);
                frame.setlocal(10, unpackTemp_5[0]);
                frame.setlocal(7, unpackTemp_5[1]);
                PyObject[] unpackTemp_9 = Py.unpackSequence(frame.getlocal(9)
                        .__getattr__("bfr").invoke("findBlock", frame
                                .getlocal(4)), 2);
                frame.setlocal(8, unpackTemp_9[0]);
                frame.setlocal(6, unpackTemp_9[1]);
                // prevInfo is cleared on every exec, so a redo records the blocks as they are at
                // that moment, not as the first exec found them.
                frame.getlocal(0).__setattr__("prevInfo",
                        new PyList(new PyObject[] {}));
                frame.setlocal(1, frame.getlocal(10));
                // Saves each block's current align info before overwriting it, walking from b0 to
                // b1. Undo replays the list in the same order.
                while (one.__nonzero__()) {
                    frame.setlocal(2, frame.getlocal(1).invoke("getAlignInfo"));
                    frame.getlocal(0).__getattr__("prevInfo").invoke("append",
                            frame.getlocal(2));
                    frame.getlocal(1).invoke("setAlignInfo",
                            frame.getlocal(0).__getattr__("sid"));
                    if (frame.getlocal(1)._eq(frame.getlocal(8)).__nonzero__())
                        break;
                    frame.setlocal(1, frame.getlocal(1).__getattr__("next"));
                }
                // Redraws from the first block's start to the last block's end, then puts the
                // selection back on the op's range.
                frame.getlocal(3).invoke("update", frame.getlocal(10)
                        .__getattr__("lo"), frame.getlocal(8).__getattr__("hi"));
                frame.getlocal(3).__getattr__("selection").invoke("setRange",
                        frame.getlocal(5), frame.getlocal(4));
                return Py.None;
            }
            return Py.None;
        }

        /**
         * Walks forward from the block holding lo, one block per prevInfo entry, so the block
         * layout must still match what exec saw. hi is not used to find an end block here.
         */
        private static PyObject alignOpUndo(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(8, frame.getlocal(3).__getattr__("doc"));
            frame.setlocal(6, frame.getlocal(0).__getattr__("lo"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("hi"));
            if ((zero._le(frame.getlocal(6)).__nonzero__() ? frame
                    .getlocal(6)._le(frame.getlocal(4))
                    : Py.Zero).__nonzero__()) {
                PyObject[] unpackTemp_13 = Py.unpackSequence(frame.getlocal(8)
                        .__getattr__("bfr").invoke("findBlock", frame
                                .getlocal(6)), 2);
                frame.setlocal(1, unpackTemp_13[0]);
                frame.setlocal(5, unpackTemp_13[1]);
                frame.setlocal(9, frame.getlocal(1));
                PyObject prevInfo = frame.getlocal(0).__getattr__("prevInfo");
                PyObject j;
                for (int index = 0; null != (j = prevInfo.__finditem__(index)); index++) {
                    frame.setlocal(2, j);
                    frame.getlocal(1).invoke("setAlignInfo", frame.getlocal(2));
                    // b1 ends up as the last block restored, and its hi is the end of the redraw
                    // range.
                    frame.setlocal(7, frame.getlocal(1));
                    frame.setlocal(1, frame.getlocal(1).__getattr__("next"));
                }
                frame.getlocal(3).invoke("update", frame.getlocal(9)
                        .__getattr__("lo"), frame.getlocal(7).__getattr__("hi"));
                frame.getlocal(3).__getattr__("selection").invoke("setRange",
                        frame.getlocal(6), frame.getlocal(4));
                return Py.None;
            }
            return Py.None;
        }

        private static PyObject alignOpClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, alignOpInitCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals,
                    new PyObject[] {}, alignOpExecCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, alignOpUndoCode));
            return frame.getf_locals();
        }

        /**
         * Like AlignOp's constructor, but also stores val, which exec passes with sid to
         * toggleStyle, and sets dirtyDoc to 0.
         */
        private static PyObject styleOpInit(PyFrame frame) {
            frame.getglobal("Op").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lo", frame.getlocal(2).__getattr__(
                    "lo"));
            frame.getlocal(0).__setattr__("hi", frame.getlocal(2).__getattr__(
                    "hi"));
            frame.getlocal(0).__setattr__("sid", frame.getlocal(3));
            frame.getlocal(0).__setattr__("val", frame.getlocal(4));
            frame.getlocal(0).__setattr__("prevInfo", new PyList(new PyObject[] {}));
            frame.getlocal(0).__setattr__("dirtyDoc", zero);
            return Py.None;
        }

        private static PyObject styleOpExec(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(10, frame.getlocal(3).__getattr__("doc"));
            frame.setlocal(6, frame.getlocal(0).__getattr__("lo"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("hi"));
            // Needs lo < hi. An empty or inverted range returns at once and records nothing.
            if (frame.getlocal(6)._lt(frame.getlocal(4)).__not__().__nonzero__()) {
                return Py.None;
            }
            PyObject[] unpackTemp_15 = Py.unpackSequence(frame.getlocal(10)
                    .__getattr__("bfr").invoke("findBlock", frame
                            .getlocal(6)), 2);
            frame.setlocal(11, unpackTemp_15[0]);
            frame.setlocal(8, unpackTemp_15[1]);
            PyObject[] unpackTemp_19 = Py.unpackSequence(frame.getlocal(10)
                    .__getattr__("bfr").invoke("findBlock", frame
                            .getlocal(4)), 2);
            frame.setlocal(9, unpackTemp_19[0]);
            frame.setlocal(7, unpackTemp_19[1]);
            frame.getlocal(0).__setattr__("prevInfo",
                    new PyList(new PyObject[] {}));
            frame.setlocal(1, frame.getlocal(11));
            while (one.__nonzero__()) {
                // The style info for sid is saved for each block before toggleStyle can change it,
                // so undo can restore each block's earlier state exactly, even where the range
                // covers a block only in part.
                frame.setlocal(2, frame.getlocal(1).invoke("getStyleInfo",
                        frame.getlocal(0).__getattr__("sid")));
                frame.getlocal(0).__getattr__("prevInfo").invoke("append",
                        frame.getlocal(2));
                // plo..phi is the part of this block inside lo..hi, measured from the block's
                // start. With lo 8, hi 12 and blocks spanning 0..10 and 10..20, this gives 8..10
                // and then 0..2.
                frame.setlocal(12, frame.getglobal("max").__call__(
                        frame.getlocal(6), frame.getlocal(1).__getattr__(
                                "lo"))._sub(
                        frame.getlocal(1).__getattr__("lo")));
                frame.setlocal(5, frame.getglobal("min").__call__(
                        frame.getlocal(4), frame.getlocal(1).__getattr__(
                                "hi"))._sub(
                        frame.getlocal(1).__getattr__("lo")));
                // A block touched only at an edge gives plo == phi and is not toggled, though its
                // info was still saved above. That keeps prevInfo at one entry per block walked,
                // which undo depends on.
                if (frame.getlocal(12)._lt(frame.getlocal(5)).__nonzero__())
                    frame.getlocal(1).invoke(
                            "toggleStyle",
                            new PyObject[] { frame.getlocal(12),
                                    frame.getlocal(5),
                                    frame.getlocal(0).__getattr__("sid"),
                                    frame.getlocal(0).__getattr__("val") });
                if (frame.getlocal(1)._eq(frame.getlocal(9)).__nonzero__())
                    break;
                frame.setlocal(1, frame.getlocal(1).__getattr__("next"));
            }
            frame.getlocal(3).invoke("update", frame.getlocal(11)
                    .__getattr__("lo"), frame.getlocal(9).__getattr__("hi"));
            frame.getlocal(3).__getattr__("selection").invoke("setRange",
                    frame.getlocal(6), frame.getlocal(4));
            return Py.None;
        }

        /**
         * Uses the same guard as exec. It writes each saved entry back with setStyleInfo for sid,
         * one block after another, starting from the block that holds lo.
         */
        private static PyObject styleOpUndo(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(8, frame.getlocal(3).__getattr__("doc"));
            frame.setlocal(6, frame.getlocal(0).__getattr__("lo"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("hi"));
            if (frame.getlocal(6)._lt(frame.getlocal(4)).__not__().__nonzero__()) {
                return Py.None;
            }
            PyObject[] unpackTemp_21 = Py.unpackSequence(frame.getlocal(8)
                    .__getattr__("bfr").invoke("findBlock", frame
                            .getlocal(6)), 2);
            frame.setlocal(1, unpackTemp_21[0]);
            frame.setlocal(5, unpackTemp_21[1]);
            frame.setlocal(9, frame.getlocal(1));
            PyObject prevInfo = frame.getlocal(0).__getattr__("prevInfo");
            PyObject j;
            for (int index = 0; null != (j = prevInfo.__finditem__(index)); index++) {
                frame.setlocal(2, j);
                frame.getlocal(1).invoke("setStyleInfo",
                        frame.getlocal(0).__getattr__("sid"),
                        frame.getlocal(2));
                frame.setlocal(7, frame.getlocal(1));
                frame.setlocal(1, frame.getlocal(1).__getattr__("next"));
            }
            frame.getlocal(3).invoke("update", frame.getlocal(9)
                    .__getattr__("lo"), frame.getlocal(7).__getattr__("hi"));
            frame.getlocal(3).__getattr__("selection").invoke("setRange",
                    frame.getlocal(6), frame.getlocal(4));
            return Py.None;
        }

        private static PyObject styleOpClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, styleOpInitCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals,
                    new PyObject[] {}, styleOpExecCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, styleOpUndoCode));
            return frame.getf_locals();
        }

        /**
         * FlipFlopOp adds no state of its own. It carries the two helpers that InsertOp and
         * DeleteOp use as each other's inverse.
         */
        private static PyObject flipFlopInit(PyFrame frame) {
            frame.getglobal("Op").invoke("__init__", frame.getlocal(0));
            return Py.None;
        }

        // insertBlocks(desk, idx, src, dst): splices the blocks of src into dst
        // at idx and returns the (lo, hi) range that was inserted
        private static PyObject insertBlocks(PyFrame frame) {
            frame.getlocal(3).invoke("clearFragments");
            // b0 and k0 locate idx in dst; all inserted text goes in at that point.
            PyObject[] unpackTemp_23 = Py.unpackSequence(frame.getlocal(4)
                    .invoke("findBlock", frame.getlocal(2)), 2);
            frame.setlocal(15, unpackTemp_23[0]);
            frame.setlocal(12, unpackTemp_23[1]);
            frame.setlocal(8, frame.getlocal(3).__getattr__("blocks"));
            // With a single source block, the block object itself is inserted into b0 at k0, and
            // b1 stays b0.
            if (frame.getglobal("len").__call__(
                    frame.getlocal(8))._eq(one).__nonzero__()) {
                frame.setlocal(5, frame.getlocal(8).__getitem__(zero));
                frame.getlocal(15).invoke("insert", frame.getlocal(12), frame
                        .getlocal(5));
                frame.setlocal(14, frame.getlocal(15));
                // k1 is the offset just past the inserted text inside b0. With k0 at 2 and a
                // 5-character block, k1 is 7.
                frame.setlocal(11, frame.getlocal(12)._add(frame.getglobal(
                        "len").__call__(frame.getlocal(5).__getattr__("text"))));
            } else {
                // With several source blocks, b0 is split at k0. The first source block joins the
                // head, which replaces b0 in dst, and the tail is held back to follow the last
                // inserted block.
                PyObject[] unpackTemp_29 = Py.unpackSequence(frame.getlocal(15)
                        .invoke("split", frame.getlocal(12)), 2);
                frame.setlocal(13, unpackTemp_29[0]);
                frame.setlocal(10, unpackTemp_29[1]);
                frame.getlocal(13).invoke("append", frame.getlocal(8)
                        .__getitem__(zero));
                frame.getlocal(4).invoke("replaceBlock",
                        frame.getlocal(15), frame.getlocal(13));
                frame.setlocal(15, frame.getlocal(13));
                // bi is the list slot just after head. Each remaining source block is duplicated
                // and inserted there, and bi grows by one each time so the order is kept.
                frame.setlocal(7, frame.getlocal(4).__getattr__("blocks")
                        .invoke("index", frame.getlocal(13))._add(one));
                PyObject rest = frame.getlocal(8).__getslice__(one, null, null);
                PyObject k;
                for (int index = 0; null != (k = rest.__finditem__(index)); index++) {
                    frame.setlocal(5, k);
                    frame.setlocal(14, frame.getlocal(5).invoke("dup"));
                    frame.getlocal(4).invoke("insertBlock",
                            frame.getlocal(7), frame.getlocal(14));
                    frame.setlocal(7, frame.getlocal(7).__iadd__(one));
                }
                // k1 is measured before tail is appended, so it marks where the inserted text ends
                // inside the last block.
                frame.setlocal(11, frame.getglobal("len").__call__(
                        frame.getlocal(14).__getattr__("text")));
                frame.getlocal(14).invoke("append", frame.getlocal(10));
            }
            // After dst is rechained, hi becomes b1.lo + k1, the end of the inserted text in the
            // whole buffer. Continuing the example with b0 starting at 8 and idx 10, hi = 8 + 7 =
            // 15, the call returns (10, 15), and anchors from 10 on shift by 5.
            frame.getlocal(4).invoke("chainBlocks");
            frame.setlocal(9, frame.getlocal(2));
            frame.setlocal(6, frame.getlocal(14).__getattr__("lo")._add(frame
                    .getlocal(11)));
            frame.getlocal(4).invoke("shiftAnchors", frame.getlocal(9),
                    frame.getlocal(6)._sub(frame.getlocal(9)));
            return new PyTuple(new PyObject[] { frame.getlocal(9),
                    frame.getlocal(6) });
        }

        // deleteBlocks(desk, lo, hi, src, dst): moves the text lo..hi out of src
        // into the blocks of dst
        private static PyObject deleteBlocks(PyFrame frame) {
            // b0 and k0 locate lo in src, and b1 and k1 locate hi.
            PyObject[] unpackTemp_35 = Py.unpackSequence(frame.getlocal(4)
                    .invoke("findBlock", frame.getlocal(2)), 2);
            frame.setlocal(12, unpackTemp_35[0]);
            frame.setlocal(9, unpackTemp_35[1]);
            PyObject[] unpackTemp_39 = Py.unpackSequence(frame.getlocal(4)
                    .invoke("findBlock", frame.getlocal(3)), 2);
            frame.setlocal(11, unpackTemp_39[0]);
            frame.setlocal(8, unpackTemp_39[1]);
            // When the range spans blocks, three things go to dst in order: the part of b0 after
            // lo, any whole blocks in between, and the part of b1 before hi.
            if (!frame.getlocal(12)._eq(frame.getlocal(11)).__nonzero__()) {
                PyObject[] unpackTemp_45 = Py.unpackSequence(frame.getlocal(12)
                        .invoke("split", frame.getlocal(9)), 2);
                frame.setlocal(10, unpackTemp_45[0]);
                frame.setlocal(7, unpackTemp_45[1]);
                frame.getlocal(4).invoke("replaceBlock",
                        frame.getlocal(12), frame.getlocal(10));
                frame.setlocal(12, frame.getlocal(10));
                frame.getlocal(5).__getattr__("blocks").invoke("append",
                        frame.getlocal(7));
                // Each pass reads head.next afresh, so the walk advances only because removeBlock
                // takes p out from after head. It stops once b1 itself has been removed; only
                // b1's head (below) goes to dst.
                while (one.__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(12).__getattr__("next"));
                    frame.getlocal(4).invoke("removeBlock",
                            frame.getlocal(6));
                    if (frame.getlocal(6)._eq(frame.getlocal(11)).__nonzero__())
                        break;
                    frame.getlocal(5).__getattr__("blocks").invoke("append",
                            frame.getlocal(6));
                }
                // b1's tail after hi is appended to the head of b0, so the text on both sides of
                // the removed range ends up in one block.
                PyObject[] unpackTemp_49 = Py.unpackSequence(frame.getlocal(11)
                        .invoke("split", frame.getlocal(8)), 2);
                frame.setlocal(10, unpackTemp_49[0]);
                frame.setlocal(7, unpackTemp_49[1]);
                frame.getlocal(12).invoke("append", frame.getlocal(7));
                frame.getlocal(5).__getattr__("blocks").invoke("append",
                        frame.getlocal(10));
            } else {
                // When both ends fall in one block, cut removes k0..k1 from it, and the returned
                // piece becomes dst's only block.
                frame.setlocal(6, frame.getlocal(12).invoke("cut",
                        frame.getlocal(9), frame.getlocal(8)));
                frame.getlocal(5).__getattr__("blocks").invoke("append",
                        frame.getlocal(6));
            }
            // Anchors from hi on shift by lo - hi, which is minus the removed length. With lo 10
            // and hi 25, the call is shiftAnchors(25, -15).
            frame.getlocal(4).invoke("shiftAnchors", frame.getlocal(3),
                    frame.getlocal(2)._sub(frame.getlocal(3)));
            // Both buffers are rechained, because src lost blocks and dst gained them through
            // plain list appends.
            frame.getlocal(4).invoke("chainBlocks");
            frame.getlocal(5).invoke("chainBlocks");
            return Py.None;
        }

        /**
         * Class body that exposes the two helpers as methods, so subclasses call them as
         * self.insertBlocks and self.deleteBlocks.
         */
        private static PyObject flipFlopClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, flipFlopInitCode));
            frame.setlocal("insertBlocks", new PyFunction(frame.f_globals,
                    new PyObject[] {}, insertBlocksCode));
            frame.setlocal("deleteBlocks", new PyFunction(frame.f_globals,
                    new PyObject[] {}, deleteBlocksCode));
            return frame.getf_locals();
        }

        /**
         * bfr is the buffer to paste, and every exec reads from it again. insertion stays None
         * until text is actually inserted, and insertedFigures collects the figure copies that
         * exec adds.
         */
        private static PyObject insertOpInit(PyFrame frame) {
            frame.getglobal("FlipFlopOp").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
            frame.getlocal(0).__setattr__("pod", frame.getlocal(2));
            frame.getlocal(0).__setattr__("bfr", frame.getlocal(3));
            frame.getlocal(0).__setattr__("insertion",
                    frame.getglobal("None"));
            frame.getlocal(0).__setattr__("insertedFigures",
                    new PyList(new PyObject[] {}));
            return Py.None;
        }

        private static PyObject insertOpExec(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(1, frame.getlocal(0).__getattr__("bfr"));
            frame.setlocal(7, frame.getlocal(3).__getattr__("doc").__getattr__(
                    "bfr"));
            frame.setlocal(8, frame.getlocal(0).__getattr__("pod").__getattr__(
                    "lo"));
            // idx is pod.lo as it stands when exec runs, not when the op was built. A negative idx
            // skips the whole op, text and figures alike.
            if (frame.getlocal(8)._lt(zero).__nonzero__())
                return Py.None;
            if (frame.getlocal(1).invoke("hasText").__nonzero__()) {
                PyObject[] unpackTemp_51 = Py.unpackSequence(frame.getlocal(0)
                        .invoke(
                                "insertBlocks",
                                new PyObject[] { frame.getlocal(3),
                                        frame.getlocal(8),
                                        frame.getlocal(1),
                                        frame.getlocal(7) }), 2);
                frame.setlocal(6, unpackTemp_51[0]);
                frame.setlocal(4, unpackTemp_51[1]);
                frame.getlocal(3).invoke("update", frame.getlocal(6),
                        frame.getlocal(4));
                // insertion is the only record undo uses to remove the text. The caret moves to
                // the end of the inserted text.
                frame.getlocal(0).__setattr__(
                        "insertion",
                        new PyTuple(new PyObject[] { frame.getlocal(6),
                                frame.getlocal(4) }));
                frame.getlocal(3).__getattr__("selection").invoke("setPos",
                        frame.getlocal(4));
            }
            if (frame.getlocal(1).invoke("hasFigures").__nonzero__()) {
                PyObject figures = frame.getlocal(1).__getattr__(
                        "figures").__getattr__("lst");
                PyObject g;
                // Figures are duplicated from bfr, so bfr is left unchanged and a redo adds new
                // copies. Each copy goes into the desk's column 0, and its anchor, which is
                // relative to the pasted text, is offset by idx: anchor 3 pasted at 40 becomes 43.
                for (int index = 0; null != (g = figures.__finditem__(index)); index++) {
                    frame.setlocal(2, g);
                    frame.setlocal(5, frame.getlocal(2).invoke("dup"));
                    frame.getlocal(5).invoke(
                            "setColumn",
                            frame.getlocal(3).invoke("getColumn", zero));
                    frame.getlocal(5).invoke(
                            "setAnchor",
                            frame.getlocal(5).__getattr__("anchor")._add(
                                    frame.getlocal(8)));
                    frame.getlocal(7).invoke("insertFigure",
                            frame.getlocal(5));
                    frame.getlocal(0).__getattr__("insertedFigures").invoke(
                            "append", frame.getlocal(5));
                }
            }
            return Py.None;
        }

        private static PyObject insertOpUndo(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(1, frame.getlocal(3).__getattr__("doc").__getattr__(
                    "bfr"));
            // Figures are removed first, newest first, each with its column cleared before
            // removeFigure.
            while (frame.getlocal(0).__getattr__("insertedFigures")
                    .__nonzero__()) {
                frame.setlocal(2, frame.getlocal(0)
                        .__getattr__("insertedFigures").invoke("pop"));
                frame.getlocal(2).invoke("setColumn",
                        frame.getglobal("None"));
                frame.getlocal(1).invoke("removeFigure", frame.getlocal(2));
            }
            // Text is removed only if exec recorded an insertion; a two-element tuple always tests
            // true. deleteBlocks moves the text into a Buffer that is then dropped.
            if (frame.getlocal(0).__getattr__("insertion").__nonzero__()) {
                PyObject[] unpackTemp_53 = Py.unpackSequence(frame.getlocal(0)
                        .__getattr__("insertion"), 2);
                frame.setlocal(5, unpackTemp_53[0]);
                frame.setlocal(4, unpackTemp_53[1]);
                frame.setlocal(6, frame.getglobal("_buffer_").__getattr__(
                        "Buffer").__call__());
                frame.getlocal(0).invoke(
                        "deleteBlocks",
                        new PyObject[] { frame.getlocal(3), frame.getlocal(5),
                                frame.getlocal(4), frame.getlocal(1),
                                frame.getlocal(6) });
                frame.getlocal(3).invoke("update", frame.getlocal(5),
                        frame.getlocal(4));
                frame.getlocal(3).__getattr__("selection").invoke("setPos",
                        frame.getlocal(5));
                // Resetting insertion means a second undo does not delete text again.
                frame.getlocal(0).__setattr__("insertion",
                        frame.getglobal("None"));
            }
            return Py.None;
        }

        private static PyObject insertOpClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, insertOpInitCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals,
                    new PyObject[] {}, insertOpExecCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, insertOpUndoCode));
            return frame.getf_locals();
        }

        /**
         * pod is kept rather than copied, so exec and undo read its lo, hi and figures at the time
         * they run. deletedText stays None until exec removes text.
         */
        private static PyObject deleteOpInit(PyFrame frame) {
            frame.getglobal("FlipFlopOp").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
            frame.getlocal(0).__setattr__("pod", frame.getlocal(2));
            frame.getlocal(0).__setattr__("deletedText",
                    frame.getglobal("None"));
            frame.getlocal(0).__setattr__("deletedFigures",
                    new PyList(new PyObject[] {}));
            return Py.None;
        }

        private static PyObject deleteOpExec(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(1, frame.getlocal(4).__getattr__("doc").__getattr__(
                    "bfr"));
            frame.setlocal(6, frame.getlocal(0).__getattr__("pod").__getattr__(
                    "lo"));
            frame.setlocal(5, frame.getlocal(0).__getattr__("pod").__getattr__(
                    "hi"));
            // Any figures in the pod come out of the document before the text does.
            if (frame.getlocal(0).__getattr__("pod").__getattr__(
                    "figures").__nonzero__()) {
                PyObject figures = frame.getlocal(0).__getattr__(
                        "pod").__getattr__("figures");
                PyObject f;
                for (int index = 0; null != (f = figures.__finditem__(index)); index++) {
                    frame.setlocal(2, f);
                    // Each figure's column is saved next to it before being cleared, so undo can
                    // put the figure back in the same column.
                    frame.setlocal(3, frame.getlocal(2).__getattr__("column"));
                    frame.getlocal(2).invoke("setColumn",
                            frame.getglobal("None"));
                    frame.getlocal(1).invoke("removeFigure", frame.getlocal(2));
                    frame.getlocal(0).__getattr__("deletedFigures").invoke(
                            "append",
                            new PyTuple(new PyObject[] {
                                    frame.getlocal(2), frame.getlocal(3) }));
                }
                frame.getlocal(4).__getattr__("selection").invoke(
                        "clearFigures");
            }
            // Text is removed only when 0 <= lo < hi. The removed blocks go into a new Buffer,
            // which is kept as deletedText for undo.
            if ((zero._le(frame.getlocal(6)).__nonzero__() ? frame.getlocal(6)
                    ._lt(frame.getlocal(5)) : Py.Zero).__nonzero__()) {
                frame.setlocal(7, frame.getglobal("_buffer_").__getattr__(
                        "Buffer").__call__());
                frame.getlocal(0).invoke(
                        "deleteBlocks",
                        new PyObject[] { frame.getlocal(4), frame.getlocal(6),
                                frame.getlocal(5), frame.getlocal(1),
                                frame.getlocal(7) });
                frame.getlocal(4).invoke("update", frame.getlocal(6),
                        frame.getlocal(5));
                frame.getlocal(0)
                        .__setattr__("deletedText", frame.getlocal(7));
                frame.getlocal(4).__getattr__("selection").invoke("setPos",
                        frame.getlocal(6));
            }
            return Py.None;
        }

        /**
         * Runs in the reverse order of exec: text first, then figures, newest first.
         */
        private static PyObject deleteOpUndo(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("desk"));
            frame.setlocal(6, frame.getlocal(2).__getattr__("doc").__getattr__(
                    "bfr"));
            frame.setlocal(1, frame.getlocal(0).__getattr__("pod").__getattr__(
                    "lo"));
            if (frame.getlocal(0)
                    .__getattr__("deletedText")
                    .__nonzero__()) {
                frame.setlocal(5, frame.getlocal(0).__getattr__("deletedText"));
                // deletedText is cleared before insertBlocks, so each exec's removed text is put
                // back at most once.
                frame.getlocal(0).__setattr__("deletedText",
                        frame.getglobal("None"));
                frame.getlocal(0).invoke(
                        "insertBlocks",
                        new PyObject[] { frame.getlocal(2),
                                frame.getlocal(1), frame.getlocal(5),
                                frame.getlocal(6) });
                // The redraw and the caret both use pod.lo for both ends; the range that
                // insertBlocks returns is not used here.
                frame.getlocal(2).invoke("update", frame.getlocal(1),
                        frame.getlocal(1));
                frame.getlocal(2).__getattr__("selection").invoke("setPos",
                        frame.getlocal(1));
            }
            // Each (figure, column) pair that is popped gets its column back before the figure is
            // reinserted into the document buffer.
            while (frame.getlocal(0).__getattr__("deletedFigures").__nonzero__()) {
                PyObject[] unpackTemp_65 = Py.unpackSequence(frame.getlocal(0)
                        .__getattr__("deletedFigures").invoke("pop"), 2);
                frame.setlocal(4, unpackTemp_65[0]);
                frame.setlocal(3, unpackTemp_65[1]);
                frame.getlocal(4).invoke("setColumn", frame.getlocal(3));
                frame.getlocal(6).invoke("insertFigure", frame.getlocal(4));
            }
            return Py.None;
        }

        private static PyObject deleteOpClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals,
                    new PyObject[] {}, deleteOpInitCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals,
                    new PyObject[] {}, deleteOpExecCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals,
                    new PyObject[] {}, deleteOpUndoCode));
            return frame.getf_locals();
        }

        /**
         * When run through moduleDictInit, globals and locals are the same dict, so the names set
         * here are what getglobal finds when the methods run later.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", filePath);
            // The buffer module is bound as _buffer_. copy and both delete paths create Buffer
            // objects through it when they are called.
            frame.setlocal("_buffer_", imp.importOneAs("buffer", frame));
            frame.setlocal("_block_", imp.importOneAs("block", frame));
            frame.setlocal("copy", new PyFunction(frame.f_globals,
                    new PyObject[] {}, copyCode));
            // Op must exist before its subclasses, because each of them reads its base with
            // getname. For the same reason FlipFlopOp comes before InsertOp and DeleteOp.
            frame.setlocal("Op", Py.makeClass("Op", new PyObject[] {},
                    opClassCode, null));
            frame.setlocal("AlignOp", Py.makeClass("AlignOp",
                    new PyObject[] { frame.getname("Op") }, alignOpClassCode,
                    null));
            frame.setlocal("StyleOp", Py.makeClass("StyleOp",
                    new PyObject[] { frame.getname("Op") }, styleOpClassCode,
                    null));
            frame.setlocal("FlipFlopOp", Py.makeClass("FlipFlopOp",
                    new PyObject[] { frame.getname("Op") }, flipFlopClassCode,
                    null));
            frame.setlocal("InsertOp", Py.makeClass("InsertOp",
                    new PyObject[] { frame.getname("FlipFlopOp") },
                    insertOpClassCode, null));
            frame.setlocal("DeleteOp", Py.makeClass("DeleteOp",
                    new PyObject[] { frame.getname("FlipFlopOp") },
                    deleteOpClassCode, null));
            return Py.None;
        }

    }


    /**
     * Sets __name__ first, then runs the module body with dict as both globals and locals, which
     * fills dict with copy and the op classes.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("edit"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts "edit" in front of the arguments as the program name. It loads the nested class by its
     * binary name edit$_PyInner once, then passes it with packages and mainProperties to
     * Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "edit";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("edit$_PyInner")) : pyInnerClass,
                   newargs, packages, mainProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection",  });
    }


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error, so
     * main's inline lookup needs no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
