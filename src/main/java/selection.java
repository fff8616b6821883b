/*
 * Implements, as a module run by the Jython runtime, a text selection over a document shown on a
 * desk. It holds a character range lo..hi, an optional list of selected figures, and the caret and
 * highlight shapes drawn for them. main$30 binds a module-level wordchar helper and two classes,
 * SelectionPod and Selection. Their method bodies are the static methods below, reached by index
 * through call_function. In Selection, range and figure changes go through setRange, clearFigures
 * or addFigure, which end in update: makeShapes rebuilds caret and bkgnd, then desk.repaint is
 * called. initConstants must run before any code object is used, and getMain does this lazily.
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
 * Holds the static entry points: moduleDictInit runs the module body into a given dictionary, and
 * main runs it as a program through Py.runMain.
 */
public class selection {
    /**
     * Key/value property pairs handed to Py.runMain by main, mapping the builtin exceptions module
     * to its Java class.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Alternating package names and null entries, passed to Py.runMain as the package list.
     */
    static String[] jpy$packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null,};
    /**
     * Dispatch table: each PyCode built in initConstants stores this table and an integer, and the
     * runtime runs a function by calling call_function with that integer and a prepared frame.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Characters other than letters that wordchar accepts as part of a word, tested with
         * Python's in operator.
         */
        private static PyObject WORD_EXTRA_CHARS;
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject MOVE_VERTICALLY_LABEL;
        private static PyObject TWO;
        private static PyObject NEXTFRAG_LABEL;
        /**
         * Padding, in the figures' own coordinate units, added on each side of a figure rectangle
         * by getFigureShapes.
         */
        private static PyObject FIGURE_MARGIN;
        private static PyObject FILE_NAME;
        /**
         * The single _PyInner instance that every code object below dispatches through; created in
         * initConstants before any PyCode, which each store it.
         */
        private static PyFunctionTable funcTable;
        /**
         * Code objects for the Python functions and class bodies. The integer each is given in
         * initConstants is the case in call_function that runs its body.
         */
        private static PyCode c$0;
        private static PyCode c$1;
        private static PyCode c$2;
        private static PyCode c$3;
        private static PyCode c$4;
        private static PyCode c$5;
        private static PyCode c$6;
        private static PyCode c$7;
        private static PyCode c$8;
        private static PyCode c$9;
        private static PyCode c$10;
        private static PyCode c$11;
        private static PyCode c$12;
        private static PyCode c$13;
        private static PyCode c$14;
        private static PyCode c$15;
        private static PyCode c$16;
        private static PyCode c$17;
        private static PyCode c$18;
        private static PyCode c$19;
        private static PyCode c$20;
        private static PyCode c$21;
        private static PyCode c$22;
        private static PyCode c$23;
        private static PyCode c$24;
        private static PyCode c$25;
        private static PyCode c$26;
        private static PyCode c$27;
        private static PyCode c$28;
        private static PyCode c$29;
        /**
         * Builds the shared constants and code objects. In each Py.newCode call, the first number
         * is the argument count, and the name array gives local slot order, so frame.getlocal(k)
         * in a body reads the k-th name. For example, getBounds has one argument and names self,
         * s, r, so getlocal(2) is r.
         */
        private static void initConstants() {
            WORD_EXTRA_CHARS = Py.newString("-'");
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            MOVE_VERTICALLY_LABEL = Py.newString("moveVertically");
            TWO = Py.newInteger(2);
            NEXTFRAG_LABEL = Py.newString("NEXTFRAG");
            FIGURE_MARGIN = Py.newInteger(5);
            FILE_NAME = Py.newString("/Volumes/home/user/work/code/reportwriter/selection.py");
            funcTable = new _PyInner();
            c$0 = Py.newCode(2, new String[] {"s", "i", "c", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "wordchar", false, false, funcTable, 0, null, null, 0, 1);
            c$1 = Py.newCode(2, new String[] {"self", "selection", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
            c$2 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "hasText", false, false, funcTable, 2, null, null, 0, 1);
            c$3 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "hasFigures", false, false, funcTable, 3, null, null, 0, 1);
            c$4 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "backspace", false, false, funcTable, 4, null, null, 0, 1);
            // SelectionPod, Selection and main take no arguments and their name arrays are empty;
            // these bodies run with dictionary locals and bind names with setlocal by string.
            c$5 = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/reportwriter/selection.py", "SelectionPod", false, false, funcTable, 5, null, null, 0, 0);
            c$6 = Py.newCode(2, new String[] {"self", "desk", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "__init__", false, false, funcTable, 6, null, null, 0, 1);
            c$7 = Py.newCode(1, new String[] {"self", "s", "r", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "getBounds", false, false, funcTable, 7, null, null, 0, 1);
            c$8 = Py.newCode(2, new String[] {"self", "dev", "sh", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "drawBackground", false, false, funcTable, 8, null, null, 0, 1);
            c$9 = Py.newCode(2, new String[] {"self", "dev", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "drawForeground", false, false, funcTable, 9, null, null, 0, 1);
            c$10 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "getPod", false, false, funcTable, 10, null, null, 0, 1);
            c$11 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "hasText", false, false, funcTable, 11, null, null, 0, 1);
            c$12 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "restore", false, false, funcTable, 12, null, null, 0, 1);
            c$13 = Py.newCode(2, new String[] {"self", "idx", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "setPos", false, false, funcTable, 13, null, null, 0, 1);
            c$14 = Py.newCode(3, new String[] {"self", "a", "b", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "setRange", false, false, funcTable, 14, null, null, 0, 1);
            c$15 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "clearFigures", false, false, funcTable, 15, null, null, 0, 1);
            c$16 = Py.newCode(2, new String[] {"self", "figure", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "addFigure", false, false, funcTable, 16, null, null, 0, 1);
            c$17 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "moveLeft", false, false, funcTable, 17, null, null, 0, 1);
            c$18 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "moveRight", false, false, funcTable, 18, null, null, 0, 1);
            c$19 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "moveUp", false, false, funcTable, 19, null, null, 0, 1);
            c$20 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "moveDown", false, false, funcTable, 20, null, null, 0, 1);
            // The slot order here fixes the getlocal numbers in moveVertically$22: 13 is nextfrag,
            // 21 fidx, 10 xx and 19 yy. Reordering this array without renumbering the body would
            // make it read the wrong variables.
            c$21 = Py.newCode(2, new String[] {"self", "di", "frag", "shape", "bk", "cy", "cx", "column", "cw", "nh", "xx", "cidx", "bounds", "nextfrag", "wd", "block", "v", "ch", "idx", "yy", "nextcolumn", "fidx", "save", "ny", "nx", "nw", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "moveVertically", false, false, funcTable, 21, null, null, 0, 1);
            c$22 = Py.newCode(2, new String[] {"self", "idx", "base", "hi", "i", "lo", "frag", "s", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "setRangeOnWord", false, false, funcTable, 22, null, null, 0, 1);
            c$23 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "update", false, false, funcTable, 23, null, null, 0, 1);
            c$24 = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "makeShapes", false, false, funcTable, 24, null, null, 0, 1);
            c$25 = Py.newCode(2, new String[] {"self", "idx", "frag", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "getCaretShape", false, false, funcTable, 25, null, null, 0, 1);
            c$26 = Py.newCode(3, new String[] {"self", "lo", "hi", "lst", "j", "i", "s", "frag", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "getBackgroundShapes", false, false, funcTable, 26, null, null, 0, 1);
            c$27 = Py.newCode(1, new String[] {"self", "k", "h", "figure", "rect", "y", "x", "w", }, "/Volumes/home/user/work/code/reportwriter/selection.py", "getFigureShapes", false, false, funcTable, 27, null, null, 0, 1);
            c$28 = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/reportwriter/selection.py", "Selection", false, false, funcTable, 28, null, null, 0, 0);
            c$29 = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/reportwriter/selection.py", "main", false, false, funcTable, 29, null, null, 0, 0);
        }
        /**
         * c$29 is the last field initConstants assigns, so a non-null value shows that all earlier
         * code objects and constants are set.
         */
        public PyCode getMain() {
            if (c$29 == null) _PyInner.initConstants();
            return c$29;
        }

        /**
         * Each case number matches the index given to Py.newCode, and the method names carry that
         * number plus one. An index with no case returns null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return this.wordchar$1(frame);
                case 1:
                return this.__init__$2(frame);
                case 2:
                return this.hasText$3(frame);
                case 3:
                return this.hasFigures$4(frame);
                case 4:
                return this.backspace$5(frame);
                case 5:
                return this.SelectionPod$6(frame);
                case 6:
                return this.__init__$7(frame);
                case 7:
                return this.getBounds$8(frame);
                case 8:
                return this.drawBackground$9(frame);
                case 9:
                return this.drawForeground$10(frame);
                case 10:
                return this.getPod$11(frame);
                case 11:
                return this.hasText$12(frame);
                case 12:
                return this.restore$13(frame);
                case 13:
                return this.setPos$14(frame);
                case 14:
                return this.setRange$15(frame);
                case 15:
                return this.clearFigures$16(frame);
                case 16:
                return this.addFigure$17(frame);
                case 17:
                return this.moveLeft$18(frame);
                case 18:
                return this.moveRight$19(frame);
                case 19:
                return this.moveUp$20(frame);
                case 20:
                return this.moveDown$21(frame);
                case 21:
                return this.moveVertically$22(frame);
                case 22:
                return this.setRangeOnWord$23(frame);
                case 23:
                return this.update$24(frame);
                case 24:
                return this.makeShapes$25(frame);
                case 25:
                return this.getCaretShape$26(frame);
                case 26:
                return this.getBackgroundShapes$27(frame);
                case 27:
                return this.getFigureShapes$28(frame);
                case 28:
                return this.Selection$29(frame);
                case 29:
                return this.main$30(frame);
                default:
                return null;
            }
        }

        /**
         * Stores s[i] in local c through __getitem__, so i follows Python indexing: a negative i
         * counts from the end and one past the end raises IndexError.
         */
        private static PyObject wordchar$1(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getitem__(frame.getlocal(1)));
            // a word character is a letter, a hyphen or an apostrophe
            PyObject alpha;
            // Follows Python's or: the isalpha result is returned itself when truthy, otherwise
            // the membership test. For "x-1", index 1 gives true through "-", while index 2 ('1')
            // fails both.
            return (alpha = frame.getlocal(2).invoke("isalpha")).__nonzero__() ? alpha : frame.getlocal(2)._in(_PyInner.WORD_EXTRA_CHARS);
        }

        /**
         * Copies lo and hi from the given selection. Figures are taken as a [:] slice, which for a
         * list yields a new list, so later appends to the selection's list do not show in the pod.
         */
        private static PyObject __init__$2(PyFrame frame) {
            frame.getlocal(0).__setattr__("lo", frame.getlocal(1).__getattr__("lo"));
            frame.getlocal(0).__setattr__("hi", frame.getlocal(1).__getattr__("hi"));
            frame.getlocal(0).__setattr__("figures", frame.getlocal(1).__getattr__("figures").__getslice__(null, null, null));
            frame.getlocal(0).__setattr__("bfr", frame.getglobal("None"));
            return Py.None;
        }

        private static PyObject hasText$3(PyFrame frame) {
            // Chained 0 <= lo < hi: true only for a non-empty range, and a negative lo
            // short-circuits to integer 0. With lo 3 and hi 3 it is false, unlike
            // Selection.hasText.
            return _PyInner.ZERO._le(frame.getlocal(0).__getattr__("lo")).__nonzero__()?frame.getlocal(0).__getattr__("lo")._lt(frame.getlocal(0).__getattr__("hi")):Py.Zero;
        }

        private static PyObject hasFigures$4(PyFrame frame) {
            // Returns the figures list itself; callers that test it get false for an empty list.
            return frame.getlocal(0).__getattr__("figures");
        }

        /**
         * Widens a collapsed range one character back to cover the character before the caret.
         * With lo 5 and hi 5 it becomes lo 4, hi 5. A non-collapsed range, or a caret at 0, is
         * left unchanged. Only the pod's own fields change.
         */
        private static PyObject backspace$5(PyFrame frame) {
            PyObject collapsed = frame.getlocal(0).__getattr__("lo")._eq(frame.getlocal(0).__getattr__("hi"));
            if ((collapsed.__nonzero__() ? frame.getlocal(0).__getattr__("lo")._gt(_PyInner.ZERO) : collapsed).__nonzero__()) {
                frame.getlocal(0).__setattr__("lo", frame.getlocal(0).__getattr__("lo").__isub__(_PyInner.ONE));
            }
            return Py.None;
        }

        /**
         * Class body for SelectionPod: binds its four methods into the local namespace, which
         * Py.makeClass in main$30 turns into the class dictionary.
         */
        private static PyObject SelectionPod$6(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$1));
            frame.setlocal("hasText", new PyFunction(frame.f_globals, new PyObject[] {}, c$2));
            frame.setlocal("hasFigures", new PyFunction(frame.f_globals, new PyObject[] {}, c$3));
            frame.setlocal("backspace", new PyFunction(frame.f_globals, new PyObject[] {}, c$4));
            return frame.getf_locals();
        }

        /**
         * Sets up the fields and then calls setPos(0), which reaches setRange and update during
         * construction. The desk must therefore already expose doc.bfr.sz for the clamp and a
         * repaint method. An xgoal of -1 means no remembered horizontal goal.
         */
        private static PyObject __init__$7(PyFrame frame) {
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lo", _PyInner.ZERO);
            frame.getlocal(0).__setattr__("hi", _PyInner.ZERO);
            frame.getlocal(0).__setattr__("xgoal", _PyInner.ONE.__neg__());
            frame.getlocal(0).__setattr__("figures", new PyList(new PyObject[] {}));
            frame.getlocal(0).__setattr__("caret", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("bkgnd", new PyList(new PyObject[] {}));
            frame.getlocal(0).invoke("setPos", _PyInner.ZERO);
            return Py.None;
        }

        /**
         * Merges the bounds of the caret and of each bkgnd shape with union and returns (x, y,
         * width, height), or None when there is no shape. A caret at (10,20,1,12) plus a highlight
         * at (0,30,50,12) gives (0,20,50,22).
         */
        private static PyObject getBounds$8(PyFrame frame) {
            // r starts as None; the first bounds found seed it, and later ones are unioned into
            // it.
            frame.setlocal(2, frame.getglobal("None"));
            if (frame.getlocal(0).__getattr__("caret").__nonzero__())
            frame.setlocal(2, frame.getlocal(0).__getattr__("caret").__getattr__("bounds"));
            PyObject target$0 = frame.getlocal(0).__getattr__("bkgnd");
            PyObject item$0;
            for (int i$0 = 0; (item$0 = target$0.__finditem__(i$0++)) != null; ) {
                frame.setlocal(1, item$0);
                if ((frame.getlocal(2)).__nonzero__()) {
                    frame.setlocal(2, frame.getlocal(2).invoke("union", frame.getlocal(1).__getattr__("bounds")));
                } else {
                    frame.setlocal(2, frame.getlocal(1).__getattr__("bounds"));
                }
            }
            if ((frame.getlocal(2)).__nonzero__())
            return new PyTuple(new PyObject[] {frame.getlocal(2).__getattr__("x"), frame.getlocal(2).__getattr__("y"), frame.getlocal(2).__getattr__("width"), frame.getlocal(2).__getattr__("height"), });
            return Py.None;
        }

        /**
         * Fills each shape in bkgnd, whether text highlights or padded figure rectangles, in the
         * colour read from dev.YELLOW.
         */
        private static PyObject drawBackground$9(PyFrame frame) {
            frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("YELLOW"));
            PyObject target$0 = frame.getlocal(0).__getattr__("bkgnd");
            PyObject item$0;
            for (int i$0 = 0; (item$0 = target$0.__finditem__(i$0++)) != null; ) {
                frame.setlocal(2, item$0);
                frame.getlocal(1).invoke("fillShape", frame.getlocal(2));
            }
            return Py.None;
        }

        private static PyObject drawForeground$10(PyFrame frame) {
            // The caret exists only when makeShapes found a collapsed range with no figures, so
            // this draws nothing for a range or a figure selection.
            if (frame.getlocal(0).__getattr__("caret").__nonzero__()) {
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
                frame.getlocal(1).invoke("fillShape", frame.getlocal(0).__getattr__("caret"));
            }
            return Py.None;
        }

        private static PyObject getPod$11(PyFrame frame) {
            // Looks SelectionPod up as a module global at call time and builds it from this
            // selection, giving a copy of lo, hi and figures.
            return frame.getglobal("SelectionPod").__call__(frame.getlocal(0));
        }

        private static PyObject hasText$12(PyFrame frame) {
            // Chained 0 <= lo <= hi, so a collapsed caret counts as text here. With lo 4 and hi 4
            // it is true, while the pod's version is false. The move methods use this as their
            // guard.
            return _PyInner.ZERO._le(frame.getlocal(0).__getattr__("lo")).__nonzero__()?frame.getlocal(0).__getattr__("lo")._le(frame.getlocal(0).__getattr__("hi")):Py.Zero;
        }

        /**
         * With text, reapplies the current range through setRange, which clamps it again to the
         * buffer size and empties figures. Otherwise it only rebuilds shapes. Both branches end
         * with the repaint below.
         */
        private static PyObject restore$13(PyFrame frame) {
            if (frame.getlocal(0).invoke("hasText").__nonzero__())
            frame.getlocal(0).invoke("setRange", frame.getlocal(0).__getattr__("lo"), frame.getlocal(0).__getattr__("hi"));
            else {
                frame.getlocal(0).invoke("makeShapes");
            }
            frame.getlocal(0).__getattr__("desk").invoke("repaint");
            return Py.None;
        }

        /**
         * Collapses the selection to a caret at idx by passing it as both ends to setRange.
         */
        private static PyObject setPos$14(PyFrame frame) {
            frame.getlocal(0).__setattr__("xgoal", _PyInner.ONE.__neg__());
            frame.getlocal(0).invoke("setRange", frame.getlocal(1), frame.getlocal(1));
            return Py.None;
        }

        /**
         * Both ends go through _util_.clamp with bounds 0 and the buffer's sz. They are then
         * ordered with min and max, so setRange(9, 4) gives lo 4 and hi 9. Figures are emptied,
         * making a text range and a figure selection exclusive, and update rebuilds and repaints.
         */
        private static PyObject setRange$15(PyFrame frame) {
            frame.getlocal(0).__setattr__("xgoal", _PyInner.ONE.__neg__());
            frame.setlocal(1, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(1), _PyInner.ZERO, frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__("bfr").__getattr__("sz")));
            frame.setlocal(2, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(2), _PyInner.ZERO, frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__("bfr").__getattr__("sz")));
            frame.getlocal(0).__setattr__("lo", frame.getglobal("min").__call__(frame.getlocal(1), frame.getlocal(2)));
            frame.getlocal(0).__setattr__("hi", frame.getglobal("max").__call__(frame.getlocal(1), frame.getlocal(2)));
            frame.getlocal(0).__setattr__("figures", new PyList(new PyObject[] {}));
            frame.getlocal(0).invoke("update");
            return Py.None;
        }

        /**
         * Drops the figure selection while keeping lo and hi; update then draws the caret or text
         * highlight again.
         */
        private static PyObject clearFigures$16(PyFrame frame) {
            frame.getlocal(0).__setattr__("figures", new PyList(new PyObject[] {}));
            frame.getlocal(0).invoke("update");
            return Py.None;
        }

        /**
         * setPos first collapses the range to lo and, through setRange, empties figures, so after
         * this call figures holds just the given figure. update then builds its padded rectangle.
         */
        private static PyObject addFigure$17(PyFrame frame) {
            frame.getlocal(0).invoke("setPos", frame.getlocal(0).__getattr__("lo"));
            frame.getlocal(0).__getattr__("figures").invoke("append", frame.getlocal(1));
            frame.getlocal(0).invoke("update");
            return Py.None;
        }

        private static PyObject moveLeft$18(PyFrame frame) {
            // The caret goes one before lo: a range 3..8 becomes a caret at 2. At lo 0 the value
            // -1 is handed to setRange's clamp.
            if (frame.getlocal(0).invoke("hasText").__nonzero__())
            frame.getlocal(0).invoke("setPos", frame.getlocal(0).__getattr__("lo")._sub(_PyInner.ONE));
            return Py.None;
        }

        private static PyObject moveRight$19(PyFrame frame) {
            // The caret goes one past hi: a range 3..8 becomes a caret at 9, with the upper end
            // going through setRange's clamp.
            if (frame.getlocal(0).invoke("hasText").__nonzero__())
            frame.getlocal(0).invoke("setPos", frame.getlocal(0).__getattr__("hi")._add(_PyInner.ONE));
            return Py.None;
        }

        private static PyObject moveUp$20(PyFrame frame) {
            // Direction -1 makes moveVertically step to earlier fragments and columns.
            if (frame.getlocal(0).invoke("hasText").__nonzero__())
            frame.getlocal(0).invoke("moveVertically", _PyInner.ONE.__neg__());
            return Py.None;
        }

        private static PyObject moveDown$21(PyFrame frame) {
            // Direction +1 makes moveVertically step to later fragments and columns.
            if (frame.getlocal(0).invoke("hasText").__nonzero__())
            frame.getlocal(0).invoke("moveVertically", _PyInner.ONE);
            return Py.None;
        }

        /**
         * Moves the caret to the fragment above or below, keeping a horizontal goal. It finds the
         * block and block offset of lo, the fragment holding that offset, and its caret bounds. It
         * then steps di fragments within the column, or searches the following columns. It maps
         * xgoal into the target fragment, picks an index there and scrolls the views. It returns
         * without moving at any step that finds nothing.
         */
        private static PyObject moveVertically$22(PyFrame frame) {
            Py.printComma(_PyInner.MOVE_VERTICALLY_LABEL);
            Py.println(frame.getlocal(1));
            // findBlock returns a pair of block and offset within it; unpackSequence raises unless
            // exactly two items come back.
            PyObject[] unpackTmp$0 = Py.unpackSequence(frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__("bfr").invoke("findBlock", frame.getlocal(0).__getattr__("lo")), 2);
            frame.setlocal(15, unpackTmp$0[0]);
            frame.setlocal(4, unpackTmp$0[1]);
            if ((frame.getlocal(15).__not__()).__nonzero__())
            return Py.None;
            // bk is a block-relative offset, the same kind of offset that frag.getCaretShape
            // takes.
            frame.setlocal(2, frame.getlocal(15).__getattr__("fragments").invoke("find", frame.getlocal(4)));
            if ((frame.getlocal(2).__not__()).__nonzero__())
            return Py.None;
            frame.setlocal(3, frame.getlocal(2).invoke("getCaretShape", frame.getlocal(4)));
            frame.setlocal(12, frame.getlocal(3).__getattr__("bounds2D"));
            // The first vertical move sets the goal to the caret's centre x: x 100 and width 2
            // give 101. Later moves keep it, because the save and restore around setPos below
            // preserve xgoal.
            if ((frame.getlocal(0).__getattr__("xgoal")._lt(_PyInner.ZERO)).__nonzero__())
            frame.getlocal(0).__setattr__("xgoal", frame.getlocal(12).__getattr__("x")._add(frame.getlocal(12).__getattr__("width")._div(_PyInner.TWO)));
            frame.setlocal(7, frame.getlocal(2).__getattr__("column"));
            // list.index raises ValueError if frag is not in its column's fragments. The index
            // then steps by di to the neighbour's position.
            frame.setlocal(21, frame.getlocal(7).__getattr__("fragments").invoke("index", frame.getlocal(2)));
            PyObject d$0 = frame.getlocal(21);
            PyObject t$1 = frame.getlocal(1);
            frame.setlocal(21, d$0.__iadd__(t$1));
            frame.setlocal(13, frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(7).__getattr__("fragments"), frame.getlocal(21)));
            // no neighbouring fragment in this column: look through the following columns in the same direction
            if (((frame.getlocal(13).__not__())).__nonzero__()) {
                frame.setlocal(11, frame.getlocal(0).__getattr__("desk").__getattr__("columns").invoke("index", frame.getlocal(7)));
                // Each pass steps the column index by di. It ends when _util_.ref yields a falsy
                // column or a fragment is chosen, so columns with no fragments are passed over.
                while (_PyInner.ONE.__nonzero__()) {
                    PyObject d$1 = frame.getlocal(11);
                    PyObject t$2 = frame.getlocal(1);
                    frame.setlocal(11, d$1.__iadd__(t$2));
                    frame.setlocal(20, frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("desk").__getattr__("columns"), frame.getlocal(11)));
                    if ((frame.getlocal(20).__not__()).__nonzero__())
                    break;
                    if ((frame.getlocal(20).__getattr__("fragments")).__nonzero__()) {
                        // Moving up enters a column at its last fragment; moving down enters at
                        // its first.
                        if ((frame.getlocal(1)._lt(_PyInner.ZERO)).__nonzero__())
                        frame.setlocal(13, frame.getlocal(20).__getattr__("fragments").__getitem__(_PyInner.ONE.__neg__()));
                        else {
                            frame.setlocal(13, frame.getlocal(20).__getattr__("fragments").__getitem__(_PyInner.ZERO));
                        }
                    }
                    if ((frame.getlocal(13)).__nonzero__())
                    break;
                }
            }
            if ((frame.getlocal(13).__not__()).__nonzero__())
            return Py.None;
            Py.printComma(_PyInner.NEXTFRAG_LABEL);
            Py.println(frame.getlocal(13));
            // Target fragment rectangle as nx, ny, nw, nh.
            PyObject[] unpackTmp$2 = Py.unpackSequence(frame.getlocal(13).__getattr__("xywh"), 4);
            frame.setlocal(24, unpackTmp$2[0]);
            frame.setlocal(23, unpackTmp$2[1]);
            frame.setlocal(25, unpackTmp$2[2]);
            frame.setlocal(9, unpackTmp$2[3]);
            frame.setlocal(10, frame.getlocal(0).__getattr__("xgoal"));
            // yy is the target fragment's vertical centre: ny 40 and nh 20 give 50.
            frame.setlocal(19, frame.getlocal(23)._add(frame.getlocal(9)._div(_PyInner.TWO)));
            // goal lies outside the target fragment: map it proportionally from the old column into the new one
            if ((frame.getlocal(13).invoke("contains", frame.getlocal(10), frame.getlocal(19)).__not__()).__nonzero__()) {
                PyObject[] unpackTmp$3 = Py.unpackSequence(frame.getlocal(2).__getattr__("column").__getattr__("xywh"), 4);
                frame.setlocal(6, unpackTmp$3[0]);
                frame.setlocal(5, unpackTmp$3[1]);
                frame.setlocal(8, unpackTmp$3[2]);
                frame.setlocal(17, unpackTmp$3[3]);
                // wd is xgoal's fraction across the old column. For an old column at x 100, width
                // 200, and xgoal 150, wd is 0.25. A new column at x 400, width 300, then gives xx
                // = 400 + int(75) = 475.
                frame.setlocal(14, frame.getlocal(0).__getattr__("xgoal")._sub(frame.getlocal(6))._div(frame.getglobal("float").__call__(frame.getlocal(8))));
                PyObject[] unpackTmp$4 = Py.unpackSequence(frame.getlocal(13).__getattr__("column").__getattr__("xywh"), 4);
                frame.setlocal(6, unpackTmp$4[0]);
                frame.setlocal(5, unpackTmp$4[1]);
                frame.setlocal(8, unpackTmp$4[2]);
                frame.setlocal(17, unpackTmp$4[3]);
                frame.setlocal(10, frame.getlocal(6)._add(frame.getglobal("int").__call__(frame.getlocal(14)._mul(frame.getlocal(8)))));
            }
            // pickIndex turns the goal x into a buffer index, and a negative result leaves the
            // selection unchanged.
            frame.setlocal(18, frame.getlocal(13).invoke("pickIndex", frame.getlocal(10)));
            if ((frame.getlocal(18)._ge(_PyInner.ZERO)).__nonzero__()) {
                // setPos resets xgoal, so keep it across the move
                frame.setlocal(22, frame.getlocal(0).__getattr__("xgoal"));
                frame.getlocal(0).invoke("setPos", frame.getlocal(18));
                frame.getlocal(0).__setattr__("xgoal", frame.getlocal(22));
                PyObject d$3 = frame.getlocal(19);
                // Adds the y of the target column's page to yy before it is passed to each view's
                // autoScroll.
                PyObject t$4 = frame.getlocal(13).__getattr__("column").__getattr__("page").__getattr__("xywh").__getitem__(_PyInner.ONE);
                frame.setlocal(19, d$3.__iadd__(t$4));
                PyObject target$1 = frame.getlocal(0).__getattr__("desk").__getattr__("views");
                PyObject item$1;
                for (int i$1 = 0; (item$1 = target$1.__finditem__(i$1++)) != null; ) {
                    frame.setlocal(16, item$1);
                    frame.getlocal(16).invoke("autoScroll", frame.getlocal(19));
                }
            }
            return Py.None;
        }

        /**
         * Selects the word around absolute index idx. base is the absolute start of the fragment's
         * text (block.lo + frag.lo), and i is idx's offset into frag.text. For block.lo 100,
         * frag.lo 20 and idx 125, base is 120 and i is 5.
         */
        private static PyObject setRangeOnWord$23(PyFrame frame) {
            frame.setlocal(6, frame.getlocal(0).__getattr__("desk").invoke("getFragment", frame.getlocal(1)));
            if ((frame.getlocal(6).__not__()).__nonzero__())
            return Py.None;
            frame.setlocal(2, frame.getlocal(6).__getattr__("block").__getattr__("lo")._add(frame.getlocal(6).__getattr__("lo")));
            frame.setlocal(4, frame.getlocal(1)._sub(frame.getlocal(2)));
            frame.setlocal(7, frame.getlocal(6).__getattr__("text"));
            // An offset at or past the end of the fragment text, including any offset into empty
            // text, selects nothing.
            if ((frame.getlocal(4)._ge(frame.getglobal("len").__call__(frame.getlocal(7)))).__nonzero__())
            return Py.None;
            frame.setlocal(5, frame.getlocal(4));
            // walk back to the start of the word
            PyObject start$0;
            // The condition is the Python form not wordchar(s, lo-1) and wordchar(s, lo): stepping
            // stops where a word begins. In "ab cd" with the offset on the space (2), lo steps
            // back to 0.
            while (frame.getlocal(5)._gt(_PyInner.ZERO).__nonzero__() && !((start$0 = frame.getglobal("wordchar").__call__(frame.getlocal(7), frame.getlocal(5)._sub(_PyInner.ONE)).__not__()).__nonzero__()?frame.getglobal("wordchar").__call__(frame.getlocal(7), frame.getlocal(5)):start$0).__nonzero__()) {
                PyObject d$4 = frame.getlocal(5);
                PyObject t$5 = _PyInner.ONE;
                frame.setlocal(5, d$4.__isub__(t$5));
            }
            frame.setlocal(3, frame.getlocal(4));
            // walk forward to the end of the word
            PyObject end$0;
            // The loop stops at the end of the text, or where the character before j is a word
            // character and the one at j is not. In "a cat's" it reaches j = 7, so the word is
            // "cat's". The apostrophe counts as part of it through WORD_EXTRA_CHARS.
            while (frame.getlocal(3)._lt(frame.getglobal("len").__call__(frame.getlocal(7))).__nonzero__() && !((end$0 = frame.getglobal("wordchar").__call__(frame.getlocal(7), frame.getlocal(3)._sub(_PyInner.ONE))).__nonzero__()?frame.getglobal("wordchar").__call__(frame.getlocal(7), frame.getlocal(3)).__not__():end$0).__nonzero__()) {
                PyObject d$5 = frame.getlocal(3);
                PyObject t$6 = _PyInner.ONE;
                frame.setlocal(3, d$5.__iadd__(t$6));
            }
            // Offsets are made absolute again: with base 120, lo 0 and hi 2, the range 120..122 is
            // selected.
            frame.getlocal(0).invoke("setRange", frame.getlocal(2)._add(frame.getlocal(5)), frame.getlocal(2)._add(frame.getlocal(3)));
            return Py.None;
        }

        /**
         * The common end of every state change: rebuild shapes from lo, hi and figures, then
         * repaint the desk.
         */
        private static PyObject update$24(PyFrame frame) {
            frame.getlocal(0).invoke("makeShapes");
            frame.getlocal(0).__getattr__("desk").invoke("repaint");
            return Py.None;
        }

        /**
         * Clears both shape fields, then fills one kind. Figures take precedence; otherwise a
         * collapsed range gives a caret, and any other range gives background highlights.
         */
        private static PyObject makeShapes$25(PyFrame frame) {
            frame.getlocal(0).__setattr__("caret", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("bkgnd", new PyList(new PyObject[] {}));
            if (frame.getlocal(0).__getattr__("figures").__nonzero__())
            frame.getlocal(0).invoke("getFigureShapes");
            else {
                if (frame.getlocal(0).__getattr__("lo")._eq(frame.getlocal(0).__getattr__("hi")).__nonzero__())
                frame.getlocal(0).invoke("getCaretShape", frame.getlocal(0).__getattr__("lo"));
                else {
                    frame.getlocal(0).invoke("getBackgroundShapes", frame.getlocal(0).__getattr__("lo"), frame.getlocal(0).__getattr__("hi"));
                }
            }
            return Py.None;
        }

        /**
         * Converts absolute idx to an offset within the fragment's block by subtracting block.lo
         * (not frag.lo): idx 130 with block.lo 100 asks the fragment for offset 30. When
         * getFragment finds nothing, caret stays None.
         */
        private static PyObject getCaretShape$26(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("desk").invoke("getFragment", frame.getlocal(1)));
            if ((frame.getlocal(2)).__nonzero__()) {
                PyObject d$6 = frame.getlocal(1);
                PyObject t$7 = frame.getlocal(2).__getattr__("block").__getattr__("lo");
                frame.setlocal(1, d$6.__isub__(t$7));
                frame.getlocal(0).__setattr__("caret", frame.getlocal(2).invoke("getCaretShape", frame.getlocal(1)));
            }
            return Py.None;
        }

        /**
         * Asks the desk for the fragments between lo and hi. Each is tested for overlap in
         * block-relative offsets, inclusive at both ends, and overlapping ones get a highlight
         * shape appended to bkgnd.
         */
        private static PyObject getBackgroundShapes$27(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("desk").invoke("getFragmentList", frame.getlocal(1), frame.getlocal(2)));
            PyObject target$2 = frame.getlocal(3);
            PyObject item$3;
            for (int i$3 = 0; (item$3 = target$2.__finditem__(i$3++)) != null; ) {
                frame.setlocal(7, item$3);
                frame.setlocal(5, frame.getlocal(1)._sub(frame.getlocal(7).__getattr__("block").__getattr__("lo")));
                frame.setlocal(4, frame.getlocal(2)._sub(frame.getlocal(7).__getattr__("block").__getattr__("lo")));
                // Python form j >= frag.lo and i <= frag.hi. With block.lo 100 and range 105..140,
                // i is 5 and j is 40: a fragment spanning 30..60 qualifies and gets shape (5, 40)
                // unclipped, while one spanning 50..80 is skipped.
                if (((frame.getlocal(4)._ge(frame.getlocal(7).__getattr__("lo"))).__nonzero__()?frame.getlocal(5)._le(frame.getlocal(7).__getattr__("hi")):frame.getlocal(4)._ge(frame.getlocal(7).__getattr__("lo"))).__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(7).invoke("getBackgroundShape", frame.getlocal(5), frame.getlocal(4)));
                    frame.getlocal(0).__getattr__("bkgnd").invoke("append", frame.getlocal(6));
                }
            }
            return Py.None;
        }

        /**
         * Pads each selected figure's xywh rectangle and appends it to bkgnd, so figures are
         * highlighted by drawBackground like text.
         */
        private static PyObject getFigureShapes$28(PyFrame frame) {
            PyObject target$2 = frame.getlocal(0).__getattr__("figures");
            PyObject item$3;
            for (int i$3 = 0; (item$3 = target$2.__finditem__(i$3++)) != null; ) {
                frame.setlocal(3, item$3);
                PyObject[] unpackTmp$0 = Py.unpackSequence(frame.getlocal(3).__getattr__("xywh"), 4);
                frame.setlocal(6, unpackTmp$0[0]);
                frame.setlocal(5, unpackTmp$0[1]);
                frame.setlocal(7, unpackTmp$0[2]);
                frame.setlocal(2, unpackTmp$0[3]);
                // grow the figure's rectangle by a margin on every side
                frame.setlocal(1, _PyInner.FIGURE_MARGIN);
                PyObject t$1 = frame.getlocal(1);
                frame.setlocal(6, frame.getlocal(6).__isub__(t$1));
                PyObject t$2 = frame.getlocal(1);
                frame.setlocal(5, frame.getlocal(5).__isub__(t$2));
                PyObject t$3 = _PyInner.TWO._mul(frame.getlocal(1));
                frame.setlocal(7, frame.getlocal(7).__iadd__(t$3));
                PyObject t$4 = _PyInner.TWO._mul(frame.getlocal(1));
                frame.setlocal(2, frame.getlocal(2).__iadd__(t$4));
                // With margin 5, a figure at (10,20,30,40) becomes a Rectangle2D.Double at
                // (5,15,40,50).
                frame.setlocal(4, frame.getglobal("_awt_").__getattr__("geom").__getattr__("Rectangle2D").__getattr__("Double").__call__(new PyObject[] {frame.getlocal(6), frame.getlocal(5), frame.getlocal(7), frame.getlocal(2)}));
                frame.getlocal(0).__getattr__("bkgnd").invoke("append", frame.getlocal(4));
            }
            return Py.None;
        }

        /**
         * Class body for Selection: binds its methods into the local namespace that Py.makeClass
         * turns into the class dictionary.
         */
        private static PyObject Selection$29(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$6));
            frame.setlocal("getBounds", new PyFunction(frame.f_globals, new PyObject[] {}, c$7));
            frame.setlocal("drawBackground", new PyFunction(frame.f_globals, new PyObject[] {}, c$8));
            frame.setlocal("drawForeground", new PyFunction(frame.f_globals, new PyObject[] {}, c$9));
            frame.setlocal("getPod", new PyFunction(frame.f_globals, new PyObject[] {}, c$10));
            frame.setlocal("hasText", new PyFunction(frame.f_globals, new PyObject[] {}, c$11));
            frame.setlocal("restore", new PyFunction(frame.f_globals, new PyObject[] {}, c$12));
            frame.setlocal("setPos", new PyFunction(frame.f_globals, new PyObject[] {}, c$13));
            frame.setlocal("setRange", new PyFunction(frame.f_globals, new PyObject[] {}, c$14));
            frame.setlocal("clearFigures", new PyFunction(frame.f_globals, new PyObject[] {}, c$15));
            frame.setlocal("addFigure", new PyFunction(frame.f_globals, new PyObject[] {}, c$16));
            frame.setlocal("moveLeft", new PyFunction(frame.f_globals, new PyObject[] {}, c$17));
            frame.setlocal("moveRight", new PyFunction(frame.f_globals, new PyObject[] {}, c$18));
            frame.setlocal("moveUp", new PyFunction(frame.f_globals, new PyObject[] {}, c$19));
            frame.setlocal("moveDown", new PyFunction(frame.f_globals, new PyObject[] {}, c$20));
            frame.setlocal("moveVertically", new PyFunction(frame.f_globals, new PyObject[] {}, c$21));
            frame.setlocal("setRangeOnWord", new PyFunction(frame.f_globals, new PyObject[] {}, c$22));
            frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, c$23));
            frame.setlocal("makeShapes", new PyFunction(frame.f_globals, new PyObject[] {}, c$24));
            frame.setlocal("getCaretShape", new PyFunction(frame.f_globals, new PyObject[] {}, c$25));
            frame.setlocal("getBackgroundShapes", new PyFunction(frame.f_globals, new PyObject[] {}, c$26));
            frame.setlocal("getFigureShapes", new PyFunction(frame.f_globals, new PyObject[] {}, c$27));
            return frame.getf_locals();
        }

        /**
         * Module body. The method bodies look up _util_, _awt_, SelectionPod and wordchar as
         * globals when called, so these bindings must exist before any Selection method runs.
         */
        private static PyObject main$30(PyFrame frame) {
            frame.setglobal("__file__", _PyInner.FILE_NAME);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_mousehook_", imp.importOneAs("mousehook", frame));
            frame.setlocal("wordchar", new PyFunction(frame.f_globals, new PyObject[] {}, c$0));
            frame.setlocal("SelectionPod", Py.makeClass("SelectionPod", new PyObject[] {}, c$5, null));
            frame.setlocal("Selection", Py.makeClass("Selection", new PyObject[] {}, c$28, null));
            return Py.None;
        }

    }
    /**
     * __name__ is set first, then the module body runs with dict as both globals and locals. Names
     * bound by setlocal in main$30 therefore land where getglobal in the method bodies finds them.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("selection"));
        org.python.core.Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name in front of the arguments as argv[0], loads the inner class once and
     * caches it, then hands it to Py.runMain with the package list, properties and an array of
     * module names.
     */
    public static void main(String[] args) throws java.lang.Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "selection";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Class c = selectionPyInnerClass;
        if (c == null)
            c = selectionPyInnerClass = loadClass("selection$_PyInner");
        org.python.core.Py.runMain(c, newargs, jpy$packages, jpy$mainProperties, "", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }

    static Class selectionPyInnerClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so callers need no checked
     * catch; the message is kept.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException c) {
            throw new NoClassDefFoundError(c.getMessage());
        }
    }
}
