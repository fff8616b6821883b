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

/**
 * Wrapper for the Python module: moduleDictInit runs its body into a caller's dictionary, and main
 * starts it as a standalone program through Py.runMain.
 */
public class mousehook {
    /**
     * Alternating property name and value, handed to Py.runMain by main; the single pair maps the
     * builtin module name exceptions to its Java class.
     */
    static String[] mainProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Alternating package name and null entries, passed to Py.runMain as the packages argument.
     */
    static String[] packages = new String[]{"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Cache for the _PyInner class object; main fills it on its first call through loadClass and
     * reuses it afterwards.
     */
    static Class pyInnerClass;

    /**
     * Function table for the module: each private static method is one Python function or class
     * body, and every PyCode built in initConstants points back to an instance of this class.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static final String SOURCE_PATH = "/Volumes/home/dev/work/code/reportwriter/mousehook.py";
        /**
         * Python constants and code objects shared by all bodies; they stay null until getMain has
         * run initConstants once.
         */
        private static PyObject ZERO;
        private static PyObject CLICK;
        private static PyObject BOX_SIZE;
        private static PyObject ONE;
        private static PyObject QUARTER;
        private static PyObject THREE_QUARTERS;
        private static PyObject MIN_SIZE;
        private static PyObject EDGE;
        private static PyObject SOURCE_FILE;
        /**
         * Dispatcher given to every PyCode; its call_function touches only static state, so any
         * instance behaves the same.
         */
        private static PyFunctionTable funcTable;
        private static PyCode getMouseHookCode;
        private static PyCode MouseHook_initCode;
        private static PyCode MouseHook_onMouseClickedCode;
        private static PyCode MouseHook_onMousePressedCode;
        private static PyCode MouseHook_onMouseDraggedCode;
        private static PyCode MouseHook_onMouseReleasedCode;
        private static PyCode MouseHook_onMouseIdleCode;
        private static PyCode MouseHook_devPaintCode;
        private static PyCode MouseHookBodyCode;
        private static PyCode TextSelector_initCode;
        private static PyCode TextSelector_pickTestCode;
        private static PyCode TextSelector_onMouseClickedCode;
        private static PyCode TextSelector_getRangeCode;
        private static PyCode TextSelector_onMousePressedCode;
        private static PyCode TextSelector_onMouseDraggedCode;
        private static PyCode TextSelector_onMouseIdleCode;
        private static PyCode TextSelector_onMouseReleasedCode;
        private static PyCode TextSelector_devPaintCode;
        private static PyCode TextSelectorBodyCode;
        private static PyCode FigStretcher_initCode;
        private static PyCode FigStretcher_pickTestCode;
        private static PyCode FigStretcher_onMouseClickedCode;
        private static PyCode FigStretcher_onMousePressedCode;
        private static PyCode FigStretcher_pickChunkCode;
        private static PyCode FigStretcher_onMouseDraggedCode;
        private static PyCode FigStretcher_onMouseIdleCode;
        private static PyCode FigStretcher_onMouseReleasedCode;
        private static PyCode FigStretcher_testDragCode;
        private static PyCode FigStretcher_devPaintCode;
        private static PyCode FigStretcherBodyCode;
        private static PyCode FigureMoveOp_initCode;
        private static PyCode FigureMoveOp_saveInfoCode;
        private static PyCode FigureMoveOp_isNOPCode;
        private static PyCode FigureMoveOp_execCode;
        private static PyCode FigureMoveOp_undoCode;
        private static PyCode FigureMoveOp_redoCode;
        private static PyCode FigureMoveOpBodyCode;
        private static PyCode mainCode;

        /**
         * Each Py.newCode call gets the argument count, the variable names (arguments first, then
         * locals, in the slot order getlocal and setlocal use), the file, the function name,
         * funcTable and the body's index. That index must equal the matching case in
         * call_function. Example: TextSelector_pickTestCode has five arguments self, e, xp, yp,
         * desk, and slot 5 is idx, which TextSelector_pickTest writes with setlocal(5).
         */
        private static void initConstants() {
            ZERO = Py.newInteger(0);
            CLICK = Py.newString("CLICK");
            BOX_SIZE = Py.newInteger(72);
            ONE = Py.newInteger(1);
            QUARTER = Py.newFloat(0.25d);
            THREE_QUARTERS = Py.newFloat(0.75d);
            MIN_SIZE = Py.newInteger(18);
            EDGE = Py.newInteger(3);
            SOURCE_FILE = Py.newString(SOURCE_PATH);
            funcTable = new _PyInner();
            getMouseHookCode = Py.newCode(4, new String[]{"e", "xp", "yp", "desk"}, SOURCE_PATH, "getMouseHook", false, false, funcTable, 0, null, null, 0, 1);
            MouseHook_initCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "__init__", false, false, funcTable, 1, null, null, 0, 1);
            MouseHook_onMouseClickedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMouseClicked", false, false, funcTable, 2, null, null, 0, 1);
            MouseHook_onMousePressedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMousePressed", false, false, funcTable, 3, null, null, 0, 1);
            MouseHook_onMouseDraggedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMouseDragged", false, false, funcTable, 4, null, null, 0, 1);
            MouseHook_onMouseReleasedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMouseReleased", false, false, funcTable, 5, null, null, 0, 1);
            MouseHook_onMouseIdleCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "onMouseIdle", false, false, funcTable, 6, null, null, 0, 1);
            // Only self and dev are arguments; x and y are local slots 2 and 3, filled from pos
            // inside the body.
            MouseHook_devPaintCode = Py.newCode(2, new String[]{"self", "dev", "x", "y"}, SOURCE_PATH, "devPaint", false, false, funcTable, 7, null, null, 0, 1);
            MouseHookBodyCode = Py.newCode(0, new String[0], SOURCE_PATH, "MouseHook", false, false, funcTable, 8, null, null, 0, 0);
            TextSelector_initCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "__init__", false, false, funcTable, 9, null, null, 0, 1);
            TextSelector_pickTestCode = Py.newCode(5, new String[]{"self", "e", "xp", "yp", "desk", "idx"}, SOURCE_PATH, "pickTest", false, false, funcTable, 10, null, null, 0, 1);
            TextSelector_onMouseClickedCode = Py.newCode(4, new String[]{"self", "e", "xp", "yp"}, SOURCE_PATH, "onMouseClicked", false, false, funcTable, 11, null, null, 0, 1);
            TextSelector_getRangeCode = Py.newCode(1, new String[]{"self", "s"}, SOURCE_PATH, "getRange", false, false, funcTable, 12, null, null, 0, 1);
            TextSelector_onMousePressedCode = Py.newCode(4, new String[]{"self", "e", "xp", "yp", "s"}, SOURCE_PATH, "onMousePressed", false, false, funcTable, 13, null, null, 0, 1);
            TextSelector_onMouseDraggedCode = Py.newCode(4, new String[]{"self", "e", "xp", "yp", "s"}, SOURCE_PATH, "onMouseDragged", false, false, funcTable, 14, null, null, 0, 1);
            TextSelector_onMouseIdleCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "onMouseIdle", false, false, funcTable, 15, null, null, 0, 1);
            // The slots run hi=4, s=5, lo=6, so the body writes lo into slot 6 and hi into slot 4
            // when it unpacks prevRange.
            TextSelector_onMouseReleasedCode = Py.newCode(4, new String[]{"self", "e", "xp", "yp", "hi", "s", "lo"}, SOURCE_PATH, "onMouseReleased", false, false, funcTable, 16, null, null, 0, 1);
            TextSelector_devPaintCode = Py.newCode(2, new String[]{"self", "dev"}, SOURCE_PATH, "devPaint", false, false, funcTable, 17, null, null, 0, 1);
            TextSelectorBodyCode = Py.newCode(0, new String[0], SOURCE_PATH, "TextSelector", false, false, funcTable, 18, null, null, 0, 0);
            FigStretcher_initCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "__init__", false, false, funcTable, 19, null, null, 0, 1);
            FigStretcher_pickTestCode = Py.newCode(5, new String[]{"self", "e", "xp", "yp", "desk"}, SOURCE_PATH, "pickTest", false, false, funcTable, 20, null, null, 0, 1);
            FigStretcher_onMouseClickedCode = Py.newCode(4, new String[]{"self", "e", "x", "y", "s"}, SOURCE_PATH, "onMouseClicked", false, false, funcTable, 21, null, null, 0, 1);
            FigStretcher_onMousePressedCode = Py.newCode(4, new String[]{"self", "e", "x", "y", "fy", "fx", "fw", "fh"}, SOURCE_PATH, "onMousePressed", false, false, funcTable, 22, null, null, 0, 1);
            FigStretcher_pickChunkCode = Py.newCode(4, new String[]{"self", "ex", "x", "w"}, SOURCE_PATH, "pickChunk", false, false, funcTable, 23, null, null, 0, 1);
            FigStretcher_onMouseDraggedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMouseDragged", false, false, funcTable, 24, null, null, 0, 1);
            FigStretcher_onMouseIdleCode = Py.newCode(1, new String[]{"self", "dy"}, SOURCE_PATH, "onMouseIdle", false, false, funcTable, 25, null, null, 0, 1);
            FigStretcher_onMouseReleasedCode = Py.newCode(4, new String[]{"self", "e", "x", "y"}, SOURCE_PATH, "onMouseReleased", false, false, funcTable, 26, null, null, 0, 1);
            // Local slots follow this list, not the order of use: 13 is dx, 11 is dy, 18 is x0, 17
            // is x1, 7 is y0, 5 is y1, 10/9/12/16 are x/y/w/h, 6/4/8/14 are the column's
            // cx/cy/cw/ch, and 3/15 are minwd/minht.
            FigStretcher_testDragCode = Py.newCode(3, new String[]{"self", "ex", "ey", "minwd", "cy", "y1", "cx", "y0", "cw", "y", "x", "dy", "w", "dx", "ch", "minht", "h", "x1", "x0"}, SOURCE_PATH, "testDrag", false, false, funcTable, 27, null, null, 0, 1);
            FigStretcher_devPaintCode = Py.newCode(2, new String[]{"self", "dev", "x", "w", "k", "h", "box", "y"}, SOURCE_PATH, "devPaint", false, false, funcTable, 28, null, null, 0, 1);
            FigStretcherBodyCode = Py.newCode(0, new String[0], SOURCE_PATH, "FigStretcher", false, false, funcTable, 29, null, null, 0, 0);
            FigureMoveOp_initCode = Py.newCode(2, new String[]{"self", "figure"}, SOURCE_PATH, "__init__", false, false, funcTable, 30, null, null, 0, 1);
            FigureMoveOp_saveInfoCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "saveInfo", false, false, funcTable, 31, null, null, 0, 1);
            FigureMoveOp_isNOPCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "isNOP", false, false, funcTable, 32, null, null, 0, 1);
            FigureMoveOp_execCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "exec", false, false, funcTable, 33, null, null, 0, 1);
            FigureMoveOp_undoCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "undo", false, false, funcTable, 34, null, null, 0, 1);
            FigureMoveOp_redoCode = Py.newCode(1, new String[]{"self"}, SOURCE_PATH, "redo", false, false, funcTable, 35, null, null, 0, 1);
            FigureMoveOpBodyCode = Py.newCode(0, new String[0], SOURCE_PATH, "FigureMoveOp", false, false, funcTable, 36, null, null, 0, 0);
            // Assigned last, so getMain can treat a non-null mainCode as a sign that every
            // constant above is already set.
            mainCode = Py.newCode(0, new String[0], SOURCE_PATH, "main", false, false, funcTable, 37, null, null, 0, 0);
        }

        /**
         * The first call builds all constants and code objects; later calls return the same
         * mainCode without rebuilding.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        // Dispatches a code object's function index to its body.
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return getMouseHook(frame);
                case 1:
                    return MouseHook_init(frame);
                case 2:
                    return MouseHook_onMouseClicked(frame);
                case 3:
                    return MouseHook_onMousePressed(frame);
                case 4:
                    return MouseHook_onMouseDragged(frame);
                case 5:
                    return MouseHook_onMouseReleased(frame);
                case 6:
                    return MouseHook_onMouseIdle(frame);
                case 7:
                    return MouseHook_devPaint(frame);
                case 8:
                    return MouseHookBody(frame);
                case 9:
                    return TextSelector_init(frame);
                case 10:
                    return TextSelector_pickTest(frame);
                case 11:
                    return TextSelector_onMouseClicked(frame);
                case 12:
                    return TextSelector_getRange(frame);
                case 13:
                    return TextSelector_onMousePressed(frame);
                case 14:
                    return TextSelector_onMouseDragged(frame);
                case 15:
                    return TextSelector_onMouseIdle(frame);
                case 16:
                    return TextSelector_onMouseReleased(frame);
                case 17:
                    return TextSelector_devPaint(frame);
                case 18:
                    return TextSelectorBody(frame);
                case 19:
                    return FigStretcher_init(frame);
                case 20:
                    return FigStretcher_pickTest(frame);
                case 21:
                    return FigStretcher_onMouseClicked(frame);
                case 22:
                    return FigStretcher_onMousePressed(frame);
                case 23:
                    return FigStretcher_pickChunk(frame);
                case 24:
                    return FigStretcher_onMouseDragged(frame);
                case 25:
                    return FigStretcher_onMouseIdle(frame);
                case 26:
                    return FigStretcher_onMouseReleased(frame);
                case 27:
                    return FigStretcher_testDrag(frame);
                case 28:
                    return FigStretcher_devPaint(frame);
                case 29:
                    return FigStretcherBody(frame);
                case 30:
                    return FigureMoveOp_init(frame);
                case 31:
                    return FigureMoveOp_saveInfo(frame);
                case 32:
                    return FigureMoveOp_isNOP(frame);
                case 33:
                    return FigureMoveOp_exec(frame);
                case 34:
                    return FigureMoveOp_undo(frame);
                case 35:
                    return FigureMoveOp_redo(frame);
                case 36:
                    return FigureMoveOpBody(frame);
                case 37:
                    return main(frame);
                // An index with no body yields Java null, not Py.None.
                default:
                    return null;
            }
        }

        // Returns the figure stretcher if a figure is hit, else the text selector if text is hit, else None.
        private static PyObject getMouseHook(PyFrame frame) {
            // The stretcher is created on first use and stored as a module global, so later calls
            // reuse one instance and its state.
            if (frame.getglobal("figstretcher").__not__().__nonzero__()) {
                frame.setglobal("figstretcher", frame.getglobal("FigStretcher").__call__());
            }
            // Arguments e, xp, yp, desk are passed on unchanged; the figure test runs before the
            // text test, so a point over both a figure and text goes to the figure.
            if (frame.getglobal("figstretcher").invoke("pickTest", new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}).__nonzero__()) {
                return frame.getglobal("figstretcher");
            }
            if (frame.getglobal("textselector").__not__().__nonzero__()) {
                frame.setglobal("textselector", frame.getglobal("TextSelector").__call__());
            }
            if (frame.getglobal("textselector").invoke("pickTest", new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}).__nonzero__()) {
                return frame.getglobal("textselector");
            }
            // Neither hook claimed the point.
            return Py.None;
        }

        /**
         * Sets the shared attributes every hook reads: view starts as None, so handlers that call
         * view methods need it assigned first, and pos starts at (0, 0). Both subclasses call this
         * explicitly from their own __init__.
         */
        private static PyObject MouseHook_init(PyFrame frame) {
            frame.getlocal(0).__setattr__("view", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("pos", new PyTuple(new PyObject[]{ZERO, ZERO}));
            return Py.None;
        }

        /**
         * Prints the event point on one line, e.g. x=10, y=20 prints "CLICK 10 20".
         */
        private static PyObject MouseHook_onMouseClicked(PyFrame frame) {
            Py.printComma(CLICK);
            Py.printComma(frame.getlocal(2));
            Py.println(frame.getlocal(3));
            return Py.None;
        }

        /**
         * Default handlers do nothing; subclasses override the ones they need.
         */
        private static PyObject MouseHook_onMousePressed(PyFrame frame) {
            return Py.None;
        }

        /**
         * Stores the latest drag point for devPaint and repaints the view, which makes the box
         * follow the pointer.
         */
        private static PyObject MouseHook_onMouseDragged(PyFrame frame) {
            frame.getlocal(0).__setattr__("pos", new PyTuple(new PyObject[]{frame.getlocal(2), frame.getlocal(3)}));
            frame.getlocal(0).__getattr__("view").invoke("repaint");
            return Py.None;
        }

        private static PyObject MouseHook_onMouseReleased(PyFrame frame) {
            return Py.None;
        }

        private static PyObject MouseHook_onMouseIdle(PyFrame frame) {
            return Py.None;
        }

        /**
         * Unpacks pos into slots 2 and 3 and draws a 72-by-72 box there; pos must be a two-item
         * sequence, otherwise unpackSequence raises.
         */
        private static PyObject MouseHook_devPaint(PyFrame frame) {
            PyObject[] unpackSequence = Py.unpackSequence(frame.getlocal(0).__getattr__("pos"), 2);
            frame.setlocal(2, unpackSequence[0]);
            frame.setlocal(3, unpackSequence[1]);
            frame.getlocal(1).invoke("drawBox", new PyObject[]{frame.getlocal(2), frame.getlocal(3), BOX_SIZE, BOX_SIZE});
            return Py.None;
        }

        /**
         * Class body: binds each method in the frame's locals and returns that dictionary, which
         * Py.makeClass in main turns into the class namespace. The functions get no default
         * arguments.
         */
        private static PyObject MouseHookBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_initCode));
            frame.setlocal("onMouseClicked", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_onMouseClickedCode));
            frame.setlocal("onMousePressed", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_onMousePressedCode));
            frame.setlocal("onMouseDragged", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_onMouseDraggedCode));
            frame.setlocal("onMouseReleased", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_onMouseReleasedCode));
            frame.setlocal("onMouseIdle", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_onMouseIdleCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[0], MouseHook_devPaintCode));
            return frame.getf_locals();
        }

        /**
         * b0 and b1 start at -1, matching the rule used throughout this class that a findIndex
         * result below zero means no text index. ey holds the pointer's y for auto-scrolling.
         */
        private static PyObject TextSelector_init(PyFrame frame) {
            frame.getglobal("MouseHook").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("prevRange", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("b0", ONE.__neg__());
            frame.getlocal(0).__setattr__("b1", ONE.__neg__());
            frame.getlocal(0).__setattr__("ey", ZERO);
            return Py.None;
        }

        /**
         * Keeps the desk for the later handlers and returns a Python bool: true when findIndex at
         * (xp, yp) gives an index of zero or more.
         */
        private static PyObject TextSelector_pickTest(PyFrame frame) {
            frame.getlocal(0).__setattr__("desk", frame.getlocal(4));
            frame.setlocal(5, frame.getlocal(0).__getattr__("desk").invoke("findIndex", frame.getlocal(2), frame.getlocal(3)));
            return frame.getlocal(5)._ge(ZERO);
        }

        private static PyObject TextSelector_onMouseClicked(PyFrame frame) {
            return Py.None;
        }

        /**
         * Returns the desk selection as a (lo, hi) tuple so onMouseReleased can compare two ranges
         * with == and unpack one.
         */
        private static PyObject TextSelector_getRange(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
            return new PyTuple(new PyObject[]{frame.getlocal(1).__getattr__("lo"), frame.getlocal(1).__getattr__("hi")});
        }

        /**
         * The range is snapshotted before the caret moves, so onMouseReleased can tell whether the
         * gesture changed it. The caret is placed only when the pressed index b0 is zero or more;
         * a negative b0 also blocks onMouseDragged from setting a range.
         */
        private static PyObject TextSelector_onMousePressed(PyFrame frame) {
            frame.getlocal(0).__setattr__("prevRange", frame.getlocal(0).invoke("getRange"));
            frame.getlocal(0).__setattr__("ey", frame.getlocal(3));
            frame.getlocal(0).__setattr__("b0", frame.getlocal(0).__getattr__("desk").invoke("findIndex", frame.getlocal(2), frame.getlocal(3)));
            if (frame.getlocal(0).__getattr__("b0")._ge(ZERO).__nonzero__()) {
                frame.setlocal(4, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
                frame.getlocal(4).invoke("setPos", frame.getlocal(0).__getattr__("b0"));
            }
            return Py.None;
        }

        /**
         * b1 is refreshed on every move while b0 stays the press anchor, so the selection always
         * spans from the press point to the current point. The conditional mirrors Python "and":
         * b0=5, b1=12 calls setRange(5, 12); b0=-1 or b1=-1 changes nothing.
         */
        private static PyObject TextSelector_onMouseDragged(PyFrame frame) {
            frame.getlocal(0).__setattr__("ey", frame.getlocal(3));
            frame.getlocal(0).__setattr__("b1", frame.getlocal(0).__getattr__("desk").invoke("findIndex", frame.getlocal(2), frame.getlocal(3)));
            PyObject bothValid;
            if (((bothValid = frame.getlocal(0).__getattr__("b0")._ge(ZERO)).__nonzero__() ? frame.getlocal(0).__getattr__("b1")._ge(ZERO) : bothValid).__nonzero__()) {
                frame.setlocal(4, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
                frame.getlocal(4).invoke("setRange", frame.getlocal(0).__getattr__("b0"), frame.getlocal(0).__getattr__("b1"));
            }
            return Py.None;
        }

        /**
         * Whatever autoScroll returns for ey is added to ey, so repeated idle calls keep passing
         * the shifted position: ey=400 and a return of 16 leave ey at 416.
         */
        private static PyObject TextSelector_onMouseIdle(PyFrame frame) {
            PyObject scrolled = frame.getlocal(0).__getattr__("view").invoke("autoScroll", frame.getlocal(0).__getattr__("ey"));
            PyObject self = frame.getlocal(0);
            self.__setattr__("ey", self.__getattr__("ey").__iadd__(scrolled));
            return Py.None;
        }

        // A click without a range change selects the word under the caret.
        private static PyObject TextSelector_onMouseReleased(PyFrame frame) {
            // The word is chosen only when the range is both unchanged and collapsed: prevRange
            // (7, 7) still equal to the current range calls setRangeOnWord(7), while an unchanged
            // (3, 9) does nothing. If setPos in onMousePressed changed the range, the comparison
            // fails and nothing happens.
            if (frame.getlocal(0).__getattr__("prevRange")._eq(frame.getlocal(0).invoke("getRange")).__nonzero__()) {
                PyObject[] unpackSequence = Py.unpackSequence(frame.getlocal(0).__getattr__("prevRange"), 2);
                frame.setlocal(6, unpackSequence[0]);
                frame.setlocal(4, unpackSequence[1]);
                if (frame.getlocal(6)._eq(frame.getlocal(4)).__nonzero__()) {
                    frame.setlocal(5, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
                    frame.getlocal(5).invoke("setRangeOnWord", frame.getlocal(6));
                }
            }
            return Py.None;
        }

        /**
         * Draws nothing, so a text selector replaces the base class's box drawing.
         */
        private static PyObject TextSelector_devPaint(PyFrame frame) {
            return Py.None;
        }

        private static PyObject TextSelectorBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_initCode));
            frame.setlocal("pickTest", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_pickTestCode));
            frame.setlocal("onMouseClicked", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_onMouseClickedCode));
            frame.setlocal("getRange", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_getRangeCode));
            frame.setlocal("onMousePressed", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_onMousePressedCode));
            frame.setlocal("onMouseDragged", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_onMouseDraggedCode));
            frame.setlocal("onMouseIdle", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_onMouseIdleCode));
            frame.setlocal("onMouseReleased", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_onMouseReleasedCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[0], TextSelector_devPaintCode));
            return frame.getf_locals();
        }

        /**
         * Besides the base attributes, keeps the desk and figure found by pickTest, the latest
         * pointer position ex, ey, and dragBox, the last box testDrag proposed.
         */
        private static PyObject FigStretcher_init(PyFrame frame) {
            frame.getglobal("MouseHook").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("desk", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("figure", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("ex", ZERO);
            frame.getlocal(0).__setattr__("ey", ZERO);
            frame.getlocal(0).__setattr__("dragBox", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * Stores the desk and the figure found at (xp, yp), then returns that figure itself;
         * getMouseHook tests its truth value, so None counts as a miss. Every later handler acts
         * on this stored figure.
         */
        private static PyObject FigStretcher_pickTest(PyFrame frame) {
            frame.getlocal(0).__setattr__("desk", frame.getlocal(4));
            frame.getlocal(0).__setattr__("figure", frame.getlocal(0).__getattr__("desk").invoke("findFigure", frame.getlocal(2), frame.getlocal(3)));
            return frame.getlocal(0).__getattr__("figure");
        }

        /**
         * A click adds the picked figure to the desk's selection.
         */
        private static PyObject FigStretcher_onMouseClicked(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
            frame.getlocal(4).invoke("addFigure", frame.getlocal(0).__getattr__("figure"));
            return Py.None;
        }

        /**
         * x0, y0 keep the press point so testDrag measures each drag from it, while ex, ey track
         * the latest pointer position for auto-scrolling.
         */
        private static PyObject FigStretcher_onMousePressed(PyFrame frame) {
            frame.getlocal(0).__setattr__("x0", frame.getlocal(2));
            frame.getlocal(0).__setattr__("y0", frame.getlocal(3));
            frame.getlocal(0).__setattr__("ex", frame.getlocal(2));
            frame.getlocal(0).__setattr__("ey", frame.getlocal(3));
            // The figure box is unpacked into slots fx=5, fy=4, fw=6, fh=7, and start keeps it as
            // the reference box for every later testDrag call.
            PyObject[] unpackSequence = Py.unpackSequence(frame.getlocal(0).__getattr__("figure").__getattr__("xywh"), 4);
            frame.setlocal(5, unpackSequence[0]);
            frame.setlocal(4, unpackSequence[1]);
            frame.setlocal(6, unpackSequence[2]);
            frame.setlocal(7, unpackSequence[3]);
            frame.getlocal(0).__setattr__("start", new PyTuple(new PyObject[]{frame.getlocal(5), frame.getlocal(4), frame.getlocal(6), frame.getlocal(7)}));
            // Each axis picks its own edge: the x test uses the pointer x against fx and fw, the y
            // test the pointer y against fy and fh.
            frame.getlocal(0).__setattr__("xdir", frame.getlocal(0).invoke("pickChunk", new PyObject[]{frame.getlocal(2), frame.getlocal(5), frame.getlocal(6)}));
            frame.getlocal(0).__setattr__("ydir", frame.getlocal(0).invoke("pickChunk", new PyObject[]{frame.getlocal(3), frame.getlocal(4), frame.getlocal(7)}));
            // Horizontal stretching takes precedence over vertical.
            if (frame.getlocal(0).__getattr__("xdir").__nonzero__()) {
                frame.getlocal(0).__setattr__("ydir", ZERO);
            }
            // Built here so its preInfo snapshot is taken before any drag changes the figure.
            frame.getlocal(0).__setattr__("moveOp", frame.getglobal("FigureMoveOp").__call__(frame.getlocal(0).__getattr__("figure")));
            frame.getlocal(0).__getattr__("view").invoke("repaint");
            return Py.None;
        }

        // -1 for the first quarter of the span, 1 for the last quarter, 0 in between.
        private static PyObject FigStretcher_pickChunk(PyFrame frame) {
            // Example with x=100, w=80: ex=110 is below 100+20=120 and gives -1; ex=170 is above
            // 100+60=160 and gives 1; ex=140 gives 0.
            if (frame.getlocal(1)._lt(frame.getlocal(2)._add(QUARTER._mul(frame.getlocal(3)))).__nonzero__()) {
                return ONE.__neg__();
            }
            if (frame.getlocal(1)._gt(frame.getlocal(2)._add(THREE_QUARTERS._mul(frame.getlocal(3)))).__nonzero__()) {
                return ONE;
            }
            return ZERO;
        }

        /**
         * Drag events are handled by testDrag with the new pointer position.
         */
        private static PyObject FigStretcher_onMouseDragged(PyFrame frame) {
            frame.getlocal(0).invoke("testDrag", frame.getlocal(2), frame.getlocal(3));
            return Py.None;
        }

        /**
         * While the pointer rests, the view may scroll; a non-zero amount dy re-runs testDrag as
         * if the pointer had moved dy further, e.g. ey=500 and dy=20 calls testDrag(ex, 520),
         * which then stores 520 as ey.
         */
        private static PyObject FigStretcher_onMouseIdle(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("view").invoke("autoScroll", frame.getlocal(0).__getattr__("ey")));
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).invoke("testDrag", frame.getlocal(0).__getattr__("ex"), frame.getlocal(0).__getattr__("ey")._add(frame.getlocal(1)));
            }
            return Py.None;
        }

        /**
         * saveInfo must run before isNOP, since isNOP compares the snapshot taken at press with
         * this post-drag one. A figure that ends unchanged is not handed to the command, and the
         * view repaints either way.
         */
        private static PyObject FigStretcher_onMouseReleased(PyFrame frame) {
            frame.getlocal(0).__getattr__("moveOp").invoke("saveInfo");
            if (frame.getlocal(0).__getattr__("moveOp").invoke("isNOP").__not__().__nonzero__()) {
                // Like every command, the move starts its own undo batch before exec.
                PyObject command = frame.getlocal(0).__getattr__("view").__getattr__("desk").__getattr__("command");
                command.__setattr__("undoBatch", command.__getattr__("undoBatch").__iadd__(ONE));
                frame.getlocal(0).__getattr__("view").__getattr__("desk").__getattr__("command").invoke("exec", frame.getlocal(0).__getattr__("moveOp"));
            }
            frame.getlocal(0).__getattr__("view").invoke("repaint");
            return Py.None;
        }

        // Resizes or moves the figure within its column according to the grabbed edge.
        private static PyObject FigStretcher_testDrag(PyFrame frame) {
            // dx and dy are measured from the press point, not the previous event, and the box is
            // rebuilt from start each call, so changes never accumulate across events.
            frame.setlocal(13, frame.getlocal(1)._sub(frame.getlocal(0).__getattr__("x0")));
            frame.setlocal(11, frame.getlocal(2)._sub(frame.getlocal(0).__getattr__("y0")));
            frame.getlocal(0).__setattr__("ex", frame.getlocal(1));
            frame.getlocal(0).__setattr__("ey", frame.getlocal(2));
            // The figure's column box limits every resize below.
            PyObject[] unpackSequence = Py.unpackSequence(frame.getlocal(0).__getattr__("figure").__getattr__("column").__getattr__("xywh"), 4);
            frame.setlocal(6, unpackSequence[0]);
            frame.setlocal(4, unpackSequence[1]);
            frame.setlocal(8, unpackSequence[2]);
            frame.setlocal(14, unpackSequence[3]);
            PyObject[] unpackSequence2 = Py.unpackSequence(frame.getlocal(0).__getattr__("start"), 4);
            frame.setlocal(10, unpackSequence2[0]);
            frame.setlocal(9, unpackSequence2[1]);
            frame.setlocal(12, unpackSequence2[2]);
            frame.setlocal(16, unpackSequence2[3]);
            // Edges of the start box: x0, x1 left and right, y0, y1 top and bottom.
            frame.setlocal(18, frame.getlocal(10));
            frame.setlocal(17, frame.getlocal(10)._add(frame.getlocal(12)));
            frame.setlocal(7, frame.getlocal(9));
            frame.setlocal(5, frame.getlocal(9)._add(frame.getlocal(16)));
            // No resize may shrink the figure below 18 units in width or height.
            frame.setlocal(3, MIN_SIZE);
            frame.setlocal(15, MIN_SIZE);
            if (frame.getlocal(0).__getattr__("xdir").__nonzero__()) {
                if (frame.getlocal(0).__getattr__("xdir")._lt(ZERO).__nonzero__()) {
                    // The left edge moves between the column's left side and 18 short of the right
                    // edge. Example with start (100, 200, 80, 60), column x 50 and width 300:
                    // dx=70 gives clamp(170, 50, 162) = 162, so w becomes 18.
                    frame.setlocal(18, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(18)._add(frame.getlocal(13)), frame.getlocal(6), frame.getlocal(17)._sub(frame.getlocal(3))));
                } else {
                    // The right edge moves between x0+18 and the column's right side: with the
                    // same boxes dx=30 gives clamp(210, 118, 350) = 210, so w becomes 110.
                    frame.setlocal(17, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(17)._add(frame.getlocal(13)), frame.getlocal(18)._add(frame.getlocal(3)), frame.getlocal(6)._add(frame.getlocal(8))));
                }
                frame.setlocal(10, frame.getlocal(18));
                frame.setlocal(12, frame.getlocal(17)._sub(frame.getlocal(18)));
            }
            // Vertical resizing works the same way on y0 and y1, clamped between the column's top
            // and bottom with the same 18-unit minimum.
            if (frame.getlocal(0).__getattr__("ydir").__nonzero__()) {
                if (frame.getlocal(0).__getattr__("ydir")._lt(ZERO).__nonzero__()) {
                    frame.setlocal(7, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(7)._add(frame.getlocal(11)), frame.getlocal(4), frame.getlocal(5)._sub(frame.getlocal(15))));
                } else {
                    frame.setlocal(5, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(5)._add(frame.getlocal(11)), frame.getlocal(7)._add(frame.getlocal(15)), frame.getlocal(4)._add(frame.getlocal(14))));
                }
                frame.setlocal(9, frame.getlocal(7));
                frame.setlocal(16, frame.getlocal(5)._sub(frame.getlocal(7)));
                // Width follows the new height to keep the figure's aspect ratio.
                frame.setlocal(12, frame.getglobal("int").__call__(frame.getlocal(16)._mul(frame.getlocal(0).__getattr__("figure").__getattr__("aspect"))));
                // When x1 lies nearer the column's right side than its left, the right edge stays
                // put and x moves by the width change. Example: column x 50, width 300, x1=180:
                // 130 is not above 170, so x keeps its start value.
                if (frame.getlocal(17)._sub(frame.getlocal(6))._gt(frame.getlocal(6)._add(frame.getlocal(8))._sub(frame.getlocal(17))).__nonzero__()) {
                    frame.setlocal(10, frame.getlocal(17)._sub(frame.getlocal(12)));
                }
            }
            PyObject noDir;
            // Python "or" of xdir and ydir, negated: with no edge grabbed, the whole box moves
            // without resizing or column clamping, e.g. start (100, 200) with dx=15, dy=-10
            // becomes (115, 190).
            if (((noDir = frame.getlocal(0).__getattr__("xdir")).__nonzero__() ? noDir : frame.getlocal(0).__getattr__("ydir")).__not__().__nonzero__()) {
                frame.setlocal(10, frame.getlocal(10)._add(frame.getlocal(13)));
                frame.setlocal(9, frame.getlocal(9)._add(frame.getlocal(11)));
            }
            frame.setlocal(11, frame.getlocal(0).__getattr__("view").invoke("autoScroll", frame.getlocal(0).__getattr__("ey")));
            // dragBox keeps the proposed box whether or not the figure accepts it.
            frame.getlocal(0).__setattr__("dragBox", new PyTuple(new PyObject[]{frame.getlocal(10), frame.getlocal(9), frame.getlocal(12), frame.getlocal(16)}));
            // The column is updated only when dragFigure reports a true result.
            if (frame.getlocal(0).__getattr__("figure").invoke("dragFigure", new PyObject[]{frame.getlocal(10), frame.getlocal(9), frame.getlocal(12), frame.getlocal(16)}).__nonzero__()) {
                frame.getlocal(0).__getattr__("figure").__getattr__("column").invoke("update");
            }
            return Py.None;
        }

        /**
         * Marks the grabbed edge with a red strip EDGE (3) units thick on the box mapped through
         * dev.mapBox; since onMousePressed zeroes ydir whenever xdir is set, at most one strip is
         * drawn.
         */
        private static PyObject FigStretcher_devPaint(PyFrame frame) {
            frame.setlocal(6, frame.getlocal(0).__getattr__("figure").__getattr__("xywh"));
            PyObject[] unpackSequence = Py.unpackSequence(frame.getlocal(1).invoke("mapBox", frame.getlocal(6)), 4);
            frame.setlocal(2, unpackSequence[0]);
            frame.setlocal(7, unpackSequence[1]);
            frame.setlocal(3, unpackSequence[2]);
            frame.setlocal(5, unpackSequence[3]);
            frame.setlocal(4, EDGE);
            frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
            if (frame.getlocal(0).__getattr__("xdir")._eq(ONE.__neg__()).__nonzero__()) {
                frame.getlocal(1).invoke("fillBox", new PyObject[]{frame.getlocal(2), frame.getlocal(7), frame.getlocal(4), frame.getlocal(5)});
            }
            if (frame.getlocal(0).__getattr__("xdir")._eq(ONE).__nonzero__()) {
                frame.getlocal(1).invoke("fillBox", new PyObject[]{frame.getlocal(2)._add(frame.getlocal(3))._sub(frame.getlocal(4)), frame.getlocal(7), frame.getlocal(4), frame.getlocal(5)});
            }
            if (frame.getlocal(0).__getattr__("ydir")._eq(ONE.__neg__()).__nonzero__()) {
                frame.getlocal(1).invoke("fillBox", new PyObject[]{frame.getlocal(2), frame.getlocal(7), frame.getlocal(3), frame.getlocal(4)});
            }
            if (frame.getlocal(0).__getattr__("ydir")._eq(ONE).__nonzero__()) {
                frame.getlocal(1).invoke("fillBox", new PyObject[]{frame.getlocal(2), frame.getlocal(7)._add(frame.getlocal(5))._sub(frame.getlocal(4)), frame.getlocal(3), frame.getlocal(4)});
            }
            PyObject noDir;
            // Python "and" of both tests: with neither edge grabbed, an outline of the whole box
            // is drawn instead, with k as its fifth argument.
            if (((noDir = frame.getlocal(0).__getattr__("xdir")._eq(ZERO)).__nonzero__() ? frame.getlocal(0).__getattr__("ydir")._eq(ZERO) : noDir).__nonzero__()) {
                frame.getlocal(1).invoke("drawBox", new PyObject[]{frame.getlocal(2), frame.getlocal(7), frame.getlocal(3), frame.getlocal(5), frame.getlocal(4)});
            }
            return Py.None;
        }

        /**
         * Class body binding the stretcher's methods, returned as the namespace for Py.makeClass.
         */
        private static PyObject FigStretcherBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_initCode));
            frame.setlocal("pickTest", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_pickTestCode));
            frame.setlocal("onMouseClicked", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_onMouseClickedCode));
            frame.setlocal("onMousePressed", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_onMousePressedCode));
            frame.setlocal("pickChunk", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_pickChunkCode));
            frame.setlocal("onMouseDragged", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_onMouseDraggedCode));
            frame.setlocal("onMouseIdle", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_onMouseIdleCode));
            frame.setlocal("onMouseReleased", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_onMouseReleasedCode));
            frame.setlocal("testDrag", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_testDragCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[0], FigStretcher_devPaintCode));
            return frame.getf_locals();
        }

        /**
         * Keeps the figure and its info as it was when the press began; this snapshot is what undo
         * restores.
         */
        private static PyObject FigureMoveOp_init(PyFrame frame) {
            frame.getlocal(0).__setattr__("figure", frame.getlocal(1));
            frame.getlocal(0).__setattr__("preInfo", frame.getlocal(0).__getattr__("figure").invoke("getInfo"));
            return Py.None;
        }

        /**
         * Takes the second snapshot, which redo re-applies.
         */
        private static PyObject FigureMoveOp_saveInfo(PyFrame frame) {
            frame.getlocal(0).__setattr__("postInfo", frame.getlocal(0).__getattr__("figure").invoke("getInfo"));
            return Py.None;
        }

        /**
         * Equal snapshots mean the drag left the figure as it was.
         */
        private static PyObject FigureMoveOp_isNOP(PyFrame frame) {
            return frame.getlocal(0).__getattr__("preInfo")._eq(frame.getlocal(0).__getattr__("postInfo"));
        }

        /**
         * Leaves the figure alone: by the time the command runs, the drag has already applied the
         * change that postInfo records.
         */
        private static PyObject FigureMoveOp_exec(PyFrame frame) {
            return Py.None;
        }

        /**
         * undo and redo differ only in which snapshot they apply; each places setInfo between two
         * column updates.
         */
        private static PyObject FigureMoveOp_undo(PyFrame frame) {
            frame.getlocal(0).__getattr__("figure").__getattr__("column").invoke("update");
            frame.getlocal(0).__getattr__("figure").invoke("setInfo", frame.getlocal(0).__getattr__("preInfo"));
            frame.getlocal(0).__getattr__("figure").__getattr__("column").invoke("update");
            return Py.None;
        }

        private static PyObject FigureMoveOp_redo(PyFrame frame) {
            frame.getlocal(0).__getattr__("figure").__getattr__("column").invoke("update");
            frame.getlocal(0).__getattr__("figure").invoke("setInfo", frame.getlocal(0).__getattr__("postInfo"));
            frame.getlocal(0).__getattr__("figure").__getattr__("column").invoke("update");
            return Py.None;
        }

        /**
         * Class body binding the move operation's methods, returned as the namespace for
         * Py.makeClass.
         */
        private static PyObject FigureMoveOpBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_initCode));
            frame.setlocal("saveInfo", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_saveInfoCode));
            frame.setlocal("isNOP", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_isNOPCode));
            frame.setlocal("exec", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_execCode));
            frame.setlocal("undo", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_undoCode));
            frame.setlocal("redo", new PyFunction(frame.f_globals, new PyObject[0], FigureMoveOp_redoCode));
            return frame.getf_locals();
        }

        /**
         * Module body: runs once per module dictionary and defines everything the other bodies
         * look up as globals.
         */
        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", SOURCE_FILE);
            // The imported module is bound as _util_, whose clamp testDrag uses.
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            // Placeholders for the two shared hooks; getMouseHook replaces each with an instance
            // on first use.
            frame.setlocal("figstretcher", frame.getname("None"));
            frame.setlocal("textselector", frame.getname("None"));
            frame.setlocal("getMouseHook", new PyFunction(frame.f_globals, new PyObject[0], getMouseHookCode));
            frame.setlocal("MouseHook", Py.makeClass("MouseHook", new PyObject[0], MouseHookBodyCode, null));
            // TextSelector and FigStretcher take MouseHook as their base, so it must be defined
            // first.
            frame.setlocal("TextSelector", Py.makeClass("TextSelector", new PyObject[]{frame.getname("MouseHook")}, TextSelectorBodyCode, null));
            frame.setlocal("FigStretcher", Py.makeClass("FigStretcher", new PyObject[]{frame.getname("MouseHook")}, FigStretcherBodyCode, null));
            frame.setlocal("FigureMoveOp", Py.makeClass("FigureMoveOp", new PyObject[0], FigureMoveOpBodyCode, null));
            return Py.None;
        }
    }

    /**
     * Sets __name__ before running the body, with the same dictionary as globals and locals, so
     * every name the body binds lands in dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("mousehook"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends the module name as the first argument, loads the function table class once, and
     * runs the module as a program through Py.runMain with the packages and properties above and a
     * list of module names.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[(args.length + 1)];
        newargs[0] = "mousehook";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = loadClass("mousehook$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * catch clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
