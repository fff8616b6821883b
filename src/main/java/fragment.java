/*
 * Defines a Python class named TextFragment for the Jython runtime. The class keeps a slice of a
 * text block and answers painting, hit-testing and caret-geometry queries for it. The nested
 * _PyInner builds one PyCode per method. Each PyCode carries an integer index, and the runtime
 * passes that index back to call_function, which routes it to the matching static body. Running
 * the module code (index 11) imports java.awt and base.util, then builds the class from the
 * class-body code (index 10), which binds every method. moduleDictInit and main are the two ways
 * that module code gets run.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

public class fragment {
    /**
     * Alternating property key and value passed to Py.runMain; the one pair maps the builtin
     * module name "exceptions" to its Java implementation class.
     */
    static String[] mainProperties = new String[]{"python.modules.builtin",
            "exceptions:org.python.core.exceptions"};
    /**
     * Same key/value layout as mainProperties, with one extra pair that sets
     * python.options.showJavaExceptions to true.
     */
    static String[] proxyProperties = new String[]{
            "python.modules.builtin",
            "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true"};
    /**
     * Alternating package name and null entries, handed to Py.runMain as its package list.
     */
    static String[] packages = new String[]{"java.io", null, "java.text", null,
            "java.util.prefs", null, "java.awt.print", null, "java.awt.font",
            null, "org.python.core", null, "java.awt.datatransfer", null,
            "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio",
            null, "java.lang", null, "org.python.util", null, "javax.swing.event",
            null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null,
            "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Cached Class object for _PyInner, loaded on first use in main.
     */
    static Class innerClass;

    /**
     * The same instance works as the function table that every PyCode calls back into and as the
     * runnable whose getMain yields the module code.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Shared constants and code objects stay null until initConstants runs; every method body
         * reads them.
         */
        private static PyObject ZERO;
        private static PyObject EMPTY;
        private static PyObject STR_FORMAT;
        private static PyObject PREVIEW_LENGTH;
        private static PyObject DUMP_INDENT;
        private static PyObject TWO;
        private static PyObject ONE;
        private static PyObject SOURCE_FILE;
        /**
         * The single table instance that each PyCode refers to, so every call lands in its
         * call_function.
         */
        private static PyFunctionTable functionTable;
        private static PyCode initCode;
        private static PyCode strCode;
        private static PyCode dumpCode;
        private static PyCode devPaintCode;
        private static PyCode quickPaintCode;
        private static PyCode containsCode;
        private static PyCode pickIndexCode;
        private static PyCode getCursorLocCode;
        private static PyCode getCaretShapeCode;
        private static PyCode getBackgroundShapeCode;
        private static PyCode textFragmentCode;
        private static PyCode mainCode;

        /**
         * In each newCode call the first argument is the positional parameter count, and the names
         * array lists parameters first and then other locals. A method's getlocal(n) therefore
         * reads that array's nth slot; for devPaint, slot 1 is dev and slots 2 to 7 are x, w, h,
         * sy, sx, y. The integer after functionTable is the index that call_function switches on.
         */
        private static void initConstants() {
            ZERO = Py.newInteger(0);
            EMPTY = Py.newString("");
            STR_FORMAT = Py.newString("%10d (%4d %4d) -- %s");
            PREVIEW_LENGTH = Py.newInteger(30);
            DUMP_INDENT = Py.newString("     ");
            TWO = Py.newInteger(2);
            ONE = Py.newInteger(1);
            SOURCE_FILE = Py.newString("/Volumes/home/user/work/code/reportwriter/fragment.py");
            // Created before any code object because each newCode call below needs it.
            functionTable = new _PyInner();
            initCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
            strCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "__str__", false, false, functionTable, 1, null, null, 0, 1);
            dumpCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "dump", false, false, functionTable, 2, null, null, 0, 1);
            devPaintCode = Py.newCode(2, new String[]{"self", "dev", "x", "w", "h", "sy", "sx", "y"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "devPaint", false, false, functionTable, 3, null, null, 0, 1);
            quickPaintCode = Py.newCode(2, new String[]{"self", "dev", "x", "w", "h", "sy", "sx", "y"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "quickPaint", false, false, functionTable, 4, null, null, 0, 1);
            containsCode = Py.newCode(3, new String[]{"self", "px", "py", "x", "w", "h", "y"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "contains", false, false, functionTable, 5, null, null, 0, 1);
            pickIndexCode = Py.newCode(2, new String[]{"self", "x", "hit", "fy", "fx", "fw", "idx", "dy", "dx", "fh"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "pickIndex", false, false, functionTable, 6, null, null, 0, 1);
            getCursorLocCode = Py.newCode(2, new String[]{"self", "idx", "cx", "i", "sh", "h", "b", "y", "x", "w"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "getCursorLoc", false, false, functionTable, 7, null, null, 0, 1);
            getCaretShapeCode = Py.newCode(2, new String[]{"self", "idx", "cx", "h", "rect", "y", "sy", "y1", "x", "y0", "w"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "getCaretShape", false, false, functionTable, 8, null, null, 0, 1);
            getBackgroundShapeCode = Py.newCode(3, new String[]{"self", "i", "j", "h", "rect", "sy", "y", "y1", "x", "y0", "w", "rgt", "lft"}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "getBackgroundShape", false, false, functionTable, 9, null, null, 0, 1);
            // Both code objects take no arguments: one is the class body, the other the module
            // body.
            textFragmentCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "TextFragment", false, false, functionTable, 10, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/reportwriter/fragment.py", "main", false, false, functionTable, 11, null, null, 0, 0);
        }

        /**
         * mainCode is the last field initConstants assigns, so a non-null value means every
         * constant and code object already exists.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Maps the index stored in a code object to its body; an index outside 0 to 11 yields
         * null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return init(frame);
                case 1:
                    return describe(frame);
                case 2:
                    return dump(frame);
                case 3:
                    return devPaint(frame);
                case 4:
                    return quickPaint(frame);
                case 5:
                    return contains(frame);
                case 6:
                    return pickIndex(frame);
                case 7:
                    return getCursorLoc(frame);
                case 8:
                    return getCaretShape(frame);
                case 9:
                    return getBackgroundShape(frame);
                case 10:
                    return textFragmentClass(frame);
                case 11:
                    return runModule(frame);
                default:
                    return null;
            }
        }

        /**
         * Local 0 is self. Numeric fields start at 0, text at the empty string, and object
         * references at None. xywh stays None until something else assigns it, so methods that
         * unpack it fail if called first.
         */
        private static PyObject init(PyFrame frame) {
            frame.getlocal(0).__setattr__("block", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("lo", ZERO);
            frame.getlocal(0).__setattr__("hi", ZERO);
            frame.getlocal(0).__setattr__("wd", ZERO);
            frame.getlocal(0).__setattr__("text", EMPTY);
            frame.getlocal(0).__setattr__("layout", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("sx", ZERO);
            frame.getlocal(0).__setattr__("sy", ZERO);
            frame.getlocal(0).__setattr__("column", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("xywh", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("dirty", ZERO);
            return Py.None;
        }

        /**
         * Serves as __str__. It formats hash(self), lo and wd into fixed-width columns, then adds
         * the first 30 characters of text; shorter text appears whole. With lo=5, wd=12 and text
         * "Hello", the result ends with "(   5   12) -- Hello".
         */
        private static PyObject describe(PyFrame frame) {
            return STR_FORMAT._mod(new PyTuple(new PyObject[]{frame.getglobal("hash").__call__(frame.getlocal(0)), frame.getlocal(0).__getattr__("lo"), frame.getlocal(0).__getattr__("wd"), frame.getlocal(0).__getattr__("text").__getslice__(null, PREVIEW_LENGTH, null)}));
        }

        /**
         * The comma-style print keeps the indent and str(self) on one output line; str(self) goes
         * through the __str__ body above.
         */
        private static PyObject dump(PyFrame frame) {
            Py.printComma(DUMP_INDENT);
            Py.println(frame.getglobal("str").__call__(frame.getlocal(0)));
            return Py.None;
        }

        /**
         * xywh must hold exactly four items or the unpack raises. They go to x, y, w and h in
         * slots 2, 7, 3 and 4.
         */
        private static PyObject devPaint(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(2, unpack[0]);
            frame.setlocal(7, unpack[1]);
            frame.setlocal(3, unpack[2]);
            frame.setlocal(4, unpack[3]);
            // With no layout (None is falsy) nothing is drawn. Otherwise the layout draws on
            // dev.gfx at the position shifted by sx and sy.
            if (frame.getlocal(0).__getattr__("layout").__nonzero__()) {
                frame.setlocal(6, frame.getlocal(2)._add(frame.getlocal(0).__getattr__("sx")));
                frame.setlocal(5, frame.getlocal(7)._add(frame.getlocal(0).__getattr__("sy")));
                frame.getlocal(0).__getattr__("layout").invoke("draw", new PyObject[]{frame.getlocal(1).__getattr__("gfx"), frame.getlocal(6), frame.getlocal(5)});
            }
            return Py.None;
        }

        /**
         * Unlike devPaint this never reads layout. It maps (x+sx, y+sy) and the size (sw, sh)
         * through dev, then draws one horizontal line of the mapped width at the mapped y. sw and
         * sh are not set by __init__, so they must exist before this call.
         */
        private static PyObject quickPaint(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(2, unpack[0]);
            frame.setlocal(7, unpack[1]);
            frame.setlocal(3, unpack[2]);
            frame.setlocal(4, unpack[3]);
            frame.setlocal(6, frame.getlocal(2)._add(frame.getlocal(0).__getattr__("sx")));
            frame.setlocal(5, frame.getlocal(7)._add(frame.getlocal(0).__getattr__("sy")));
            // With xywh=(10,20,50,12), sx=2, sy=14 and an identity mapping, the point becomes
            // (12,34).
            unpack = Py.unpackSequence(frame.getlocal(1).invoke("mapPoint", frame.getlocal(6), frame.getlocal(5)), 2);
            frame.setlocal(2, unpack[0]);
            frame.setlocal(7, unpack[1]);
            PyObject mapSize = frame.getlocal(1).invoke("mapSize", frame.getlocal(0).__getattr__("sw"), frame.getlocal(0).__getattr__("sh"));
            unpack = Py.unpackSequence(mapSize, 2);
            frame.setlocal(3, unpack[0]);
            frame.setlocal(4, unpack[1]);
            // Continuing that example with a mapped width of 50, the line runs from (12,34) to
            // (62,34).
            frame.getlocal(1).invoke("drawLine", new PyObject[]{frame.getlocal(2), frame.getlocal(7), frame.getlocal(2)._add(frame.getlocal(3)), frame.getlocal(7)});
            return Py.None;
        }

        /**
         * Both edges count as inside. With xywh=(10,20,50,12), the point (60,32) is inside and
         * (61,32) is not.
         */
        private static PyObject contains(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(3, unpack[0]);
            frame.setlocal(6, unpack[1]);
            frame.setlocal(4, unpack[2]);
            frame.setlocal(5, unpack[3]);
            // return x <= px <= x+w and y <= py <= y+h
            PyObject pxValue;
            PyObject xInside;
            PyObject pyValue;
            // Nested conditionals mirror Python's and-chained comparisons. The first false
            // comparison result is returned as is; otherwise the last comparison's result is
            // returned.
            return (xInside = frame.getlocal(3)._le(pxValue = frame.getlocal(1)).__nonzero__() ? pxValue._le(frame.getlocal(3)._add(frame.getlocal(4))) : Py.Zero).__nonzero__() ? frame.getlocal(6)._le(pyValue = frame.getlocal(2)).__nonzero__() ? pyValue._le(frame.getlocal(6)._add(frame.getlocal(5))) : Py.Zero : xInside;
        }

        /**
         * Slots 4, 3, 5 and 9 hold fx, fy, fw and fh from xywh; slot 1 is the x being picked. The
         * result adds block.lo to a lo-to-hi offset, so lo and hi are treated as offsets relative
         * to block.
         */
        private static PyObject pickIndex(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(4, unpack[0]);
            frame.setlocal(3, unpack[1]);
            frame.setlocal(5, unpack[2]);
            frame.setlocal(9, unpack[3]);
            // dx = x-(fx+self.sx); dy = 0, i.e. relative to the baseline
            frame.setlocal(8, frame.getlocal(1)._sub(frame.getlocal(4)._add(frame.getlocal(0).__getattr__("sx"))));
            frame.setlocal(7, ZERO);
            if (frame.getlocal(0).__getattr__("layout").__nonzero__()) {
                // hitTestChar is given coordinates relative to the fragment's drawn origin, which
                // is why sx is subtracted above.
                frame.setlocal(2, frame.getlocal(0).__getattr__("layout").invoke("hitTestChar", frame.getlocal(8), frame.getlocal(7)));
                if (frame.getlocal(2).__nonzero__()) {
                    // clamp the hit offset into [lo, hi]
                    frame.setlocal(6, frame.getlocal(0).__getattr__("lo")._add(frame.getlocal(2).__getattr__("insertionIndex")));
                    // With lo=5, hi=12 and insertionIndex=9, idx is 14, and clamp brings it back
                    // to 12.
                    frame.setlocal(6, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(6), frame.getlocal(0).__getattr__("lo"), frame.getlocal(0).__getattr__("hi")));
                } else if (frame.getlocal(1)._lt(frame.getlocal(4)._add(frame.getlocal(5)._div(TWO))).__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(0).__getattr__("lo"));
                } else {
                    frame.setlocal(6, frame.getlocal(0).__getattr__("hi"));
                }
                // back off by one character when at hi but still inside the block
                PyObject atEnd;
                // Continuing with idx=12, hi=12 and block.sz=20, idx becomes 11. If block.sz were
                // 12 it would stay at 12.
                if (((atEnd = frame.getlocal(6)._eq(frame.getlocal(0).__getattr__("hi"))).__nonzero__() ? frame.getlocal(6)._lt(frame.getlocal(0).__getattr__("block").__getattr__("sz")) : atEnd).__nonzero__()) {
                    PyObject one = ONE;
                    frame.setlocal(6, frame.getlocal(6).__isub__(one));
                }
            } else {
                // Without a layout there is nothing to hit-test, so the start of the fragment is
                // chosen.
                frame.setlocal(6, frame.getlocal(0).__getattr__("lo"));
            }
            return frame.getlocal(0).__getattr__("block").__getattr__("lo")._add(frame.getlocal(6));
        }

        /**
         * Slots 8, 7, 9 and 5 hold x, y, w and h. The returned cursor x starts at x+sx and stays
         * there when there is no layout.
         */
        private static PyObject getCursorLoc(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(8, unpack[0]);
            frame.setlocal(7, unpack[1]);
            frame.setlocal(9, unpack[2]);
            frame.setlocal(5, unpack[3]);
            frame.setlocal(2, frame.getlocal(8)._add(frame.getlocal(0).__getattr__("sx")));
            if (frame.getlocal(0).__getattr__("layout").__nonzero__()) {
                // offset by the horizontal center of the caret shape
                frame.setlocal(3, frame.getlocal(1)._sub(frame.getlocal(0).__getattr__("lo")));
                // Element 0 of the array from getCaretShapes is the strong caret.
                frame.setlocal(4, frame.getlocal(0).__getattr__("layout").invoke("getCaretShapes", frame.getlocal(3)).__getitem__(ZERO));
                frame.setlocal(6, frame.getlocal(4).__getattr__("bounds2D"));
                // Example: x=10, sx=2, bounds x=17.0 and width 1.0 give int(17.5)=17, so the
                // cursor x is 29.
                PyObject half = frame.getglobal("int").__call__(frame.getlocal(6).__getattr__("x")._add(frame.getlocal(6).__getattr__("width")._div(TWO)));
                frame.setlocal(2, frame.getlocal(2).__iadd__(half));
            }
            return frame.getlocal(2);
        }

        /**
         * Unlike getCursorLoc, this reads layout.ascent and layout.descent without checking for a
         * layout, so it needs a non-None layout.
         */
        private static PyObject getCaretShape(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(8, unpack[0]);
            frame.setlocal(5, unpack[1]);
            frame.setlocal(10, unpack[2]);
            frame.setlocal(3, unpack[3]);
            frame.setlocal(2, frame.getlocal(0).invoke("getCursorLoc", frame.getlocal(1)));
            // The baseline is y+sy. The caret spans from ascent above it to descent below it, at a
            // fixed width of 2.
            frame.setlocal(6, frame.getlocal(5)._add(frame.getlocal(0).__getattr__("sy")));
            frame.setlocal(9, frame.getlocal(6)._sub(frame.getlocal(0).__getattr__("layout").__getattr__("ascent")));
            // Example: y=20, sy=14, ascent 11 and descent 3 give a top of 23, a bottom of 37 and a
            // height of 14.
            frame.setlocal(7, frame.getlocal(6)._add(frame.getlocal(0).__getattr__("layout").__getattr__("descent")));
            // _awt_ is the module-level java.awt import set by runModule, looked up here as a
            // global.
            frame.setlocal(4, frame.getglobal("_awt_").__getattr__("geom").__getattr__("Rectangle2D").__getattr__("Double").__call__());
            frame.getlocal(4).invoke("setRect", new PyObject[]{frame.getlocal(2), frame.getlocal(9), TWO, frame.getlocal(7)._sub(frame.getlocal(9))});
            return frame.getlocal(4);
        }

        /**
         * Builds a highlight rectangle for the range from i to j, clipped to this fragment. The
         * vertical extent uses the same baseline, ascent and descent rule as getCaretShape.
         */
        private static PyObject getBackgroundShape(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(8, unpack[0]);
            frame.setlocal(6, unpack[1]);
            frame.setlocal(10, unpack[2]);
            frame.setlocal(3, unpack[3]);
            // By default the highlight spans the whole fragment, from x to x+w-1. For x=10 and
            // w=50 that is 10 to 59.
            frame.setlocal(12, frame.getlocal(8));
            frame.setlocal(11, frame.getlocal(8)._add(frame.getlocal(10))._sub(ONE));
            // The left edge moves to i's cursor position only when i lies past the start of the
            // fragment.
            if (frame.getlocal(0).__getattr__("lo")._lt(frame.getlocal(1)).__nonzero__()) {
                frame.setlocal(12, frame.getlocal(0).invoke("getCursorLoc", frame.getlocal(1)));
            }
            // j < hi or (j == hi and j == block.sz)
            PyObject before;
            PyObject atHi;
            // Nested conditionals mirror Python's or/and. j moves the right edge when it falls
            // before hi, or equals hi while hi is also the block's end.
            if (((before = frame.getlocal(2)._lt(frame.getlocal(0).__getattr__("hi"))).__nonzero__() ? before : (atHi = frame.getlocal(2)._eq(frame.getlocal(0).__getattr__("hi"))).__nonzero__() ? frame.getlocal(2)._eq(frame.getlocal(0).__getattr__("block").__getattr__("sz")) : atHi).__nonzero__()) {
                frame.setlocal(11, frame.getlocal(0).invoke("getCursorLoc", frame.getlocal(2)));
            }
            frame.setlocal(5, frame.getlocal(6)._add(frame.getlocal(0).__getattr__("sy")));
            frame.setlocal(9, frame.getlocal(5)._sub(frame.getlocal(0).__getattr__("layout").__getattr__("ascent")));
            frame.setlocal(7, frame.getlocal(5)._add(frame.getlocal(0).__getattr__("layout").__getattr__("descent")));
            frame.setlocal(4, frame.getglobal("_awt_").__getattr__("geom").__getattr__("Rectangle2D").__getattr__("Double").__call__());
            // With lo=5, hi=12, i=5, j=12 and block.sz=20, neither edge moves, so the width is
            // 59-10=49.
            frame.getlocal(4).invoke("setRect", new PyObject[]{frame.getlocal(12), frame.getlocal(9), frame.getlocal(11)._sub(frame.getlocal(12)), frame.getlocal(7)._sub(frame.getlocal(9))});
            return frame.getlocal(4);
        }

        /**
         * Runs as the class body. Each method becomes a function over the module globals with no
         * default arguments. The returned locals dict becomes the TextFragment class namespace.
         */
        private static PyObject textFragmentClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, initCode));
            frame.setlocal("__str__", new PyFunction(frame.f_globals, new PyObject[]{}, strCode));
            frame.setlocal("dump", new PyFunction(frame.f_globals, new PyObject[]{}, dumpCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[]{}, devPaintCode));
            frame.setlocal("quickPaint", new PyFunction(frame.f_globals, new PyObject[]{}, quickPaintCode));
            frame.setlocal("contains", new PyFunction(frame.f_globals, new PyObject[]{}, containsCode));
            frame.setlocal("pickIndex", new PyFunction(frame.f_globals, new PyObject[]{}, pickIndexCode));
            frame.setlocal("getCursorLoc", new PyFunction(frame.f_globals, new PyObject[]{}, getCursorLocCode));
            frame.setlocal("getCaretShape", new PyFunction(frame.f_globals, new PyObject[]{}, getCaretShapeCode));
            frame.setlocal("getBackgroundShape", new PyFunction(frame.f_globals, new PyObject[]{}, getBackgroundShapeCode));
            return frame.getf_locals();
        }

        /**
         * The imports come before the class is built. The method bodies find _awt_ and _util_ by
         * global lookup, and moduleDictInit passes one dict as both globals and locals, so these
         * module-level locals are the globals.
         */
        private static PyObject runModule(PyFrame frame) {
            frame.setglobal("__file__", SOURCE_FILE);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));

            // Builds the class with no base classes by running textFragmentCode, which is index 10
            // in call_function.
            frame.setlocal("TextFragment", Py.makeClass("TextFragment", new PyObject[]{}, textFragmentCode, null));
            return Py.None;
        }
    }

    /**
     * Sets __name__ before running the module code. After this call the dict also holds __file__,
     * _awt_, _util_ and TextFragment.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("fragment"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * The module name goes in as argv[0], ahead of the caller's arguments. Then the runtime starts
     * from the nested class, which is loaded by its binary name and cached in innerClass.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "fragment";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(innerClass == null ? (innerClass = classForName("fragment$_PyInner")) : innerClass, newargs, packages, mainProperties, "", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error that keeps the original
     * message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
