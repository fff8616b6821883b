/*
 * Lays out a document's text fragments and figures into one rectangular column, exposed to Python
 * as the class FormatDst of module format_dst. Every method body is a static method of the inner
 * function table: each PyCode built in initConstants carries an index, and call_function maps that
 * index back to its body, so the indices there and the switch cases must stay in step. wrapColumn
 * drives the layout. It resets per-column lists through prepFragments and prepFigures, then steps
 * down the column line by line, placing due figures with getFigure and putFigure, narrowing the
 * line with figureClip, and storing text through getFragment and putFragment. State passes through
 * attributes on the instance (column, src, the figure lists) and on the column (lo, hi,
 * fragments), so these methods are meant to run inside a wrapColumn call.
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
 * Holds the runtime settings and package list used when the module runs as a program, plus the
 * entry point that runs the module body into a given dictionary.
 */
public class format_dst {
    /**
     * Key and value pairs handed to Py.runMain as runtime properties by main.
     */
    static String[] mainProperties = new String[] { "python.modules.builtin","exceptions:org.python.core.exceptions" };
    static String[] proxyProperties = new String[] { "python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true" };
    /**
     * Name and value pairs handed to Py.runMain by main; every value here is null.
     */
    static String[] packages = new String[] { "java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,
        "java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,
        "java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,
        "java.lang",null,"org.python.util",null,"javax.swing.event",null,
        "java.net",null,"java.awt.image",null,"java.awt.dnd",null,
        "java.awt.event",null,"com.apple.eawt",null };
    /**
     * Caches the loaded inner class, so main resolves it by name at most once.
     */
    static Class moduleClass;
    /**
     * Function table for the module: Jython calls call_function with a code's index and the frame
     * that holds that call's arguments and locals.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Integer constants shared by the method bodies, built once in initConstants.
         */
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject TWO;
        private static PyObject FOUR;
        private static PyObject TEN;
        private static PyObject TWENTY;
        private static PyObject FILE_NAME;
        private static PyFunctionTable functionTable;
        /**
         * One code object per method body, each bound to functionTable and to its case in
         * call_function.
         */
        private static PyCode initCode;
        private static PyCode stopCode;
        private static PyCode wrapColumnCode;
        private static PyCode prepFragmentsCode;
        private static PyCode postFragmentsCode;
        private static PyCode indentParagraphCode;
        private static PyCode getFragmentCode;
        private static PyCode putFragmentCode;
        private static PyCode prepFiguresCode;
        private static PyCode postFiguresCode;
        private static PyCode getFigureCode;
        private static PyCode putFigureCode;
        private static PyCode figureClipCode;
        private static PyCode formatDstCode;
        private static PyCode mainCode;
        
    /**
     * The name array fixes each local's slot: frame.getlocal(n) in a body reads names[n], so in
     * wrapColumn slot 13 is idx and slot 10 is y. The leading count is how many of those names are
     * parameters, and the index after functionTable selects the case in call_function.
     */
    private static void initConstants() {
        ZERO = Py.newInteger(0);
        ONE = Py.newInteger(1);
        TWO = Py.newInteger(2);
        FOUR = Py.newInteger(4);
        TEN = Py.newInteger(10);
        TWENTY = Py.newInteger(20);
        FILE_NAME = Py.newString("/Volumes/home/someuser/work/code/reportwriter/format_dst.py");
        functionTable = new _PyInner();
        initCode = Py.newCode(3, new String[] {"self", "root", "doc"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
        stopCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "stop", false, false, functionTable, 1, null, null, 0, 1);
        wrapColumnCode = Py.newCode(3, new String[] {"self", "col", "src", "ch", "fig", "btm", "cy", "cx", "cw", "h", "y", "x", "w", "idx", "frag"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "wrapColumn", false, false, functionTable, 2, null, null, 0, 1);
        prepFragmentsCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "prepFragments", false, false, functionTable, 3, null, null, 0, 1);
        postFragmentsCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "postFragments", false, false, functionTable, 4, null, null, 0, 1);
        indentParagraphCode = Py.newCode(1, new String[] {"self", "indent", "sx", "sw"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "indentParagraph", false, false, functionTable, 5, null, null, 0, 1);
        getFragmentCode = Py.newCode(4, new String[] {"self", "idx", "w", "reqWord"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "getFragment", false, false, functionTable, 6, null, null, 0, 1);
        putFragmentCode = Py.newCode(4, new String[] {"self", "frag", "x", "y"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "putFragment", false, false, functionTable, 7, null, null, 0, 1);
        prepFiguresCode = Py.newCode(1, new String[] {"self", "fig"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "prepFigures", false, false, functionTable, 8, null, null, 0, 1);
        postFiguresCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "postFigures", false, false, functionTable, 9, null, null, 0, 1);
        getFigureCode = Py.newCode(4, new String[] {"self", "idx", "y", "h", "now", "fy", "fx", "fw", "lst", "f", "fh"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "getFigure", false, false, functionTable, 10, null, null, 0, 1);
        putFigureCode = Py.newCode(5, new String[] {"self", "fig", "idx", "yy", "hh", "cy", "fy", "cx", "fx", "cw", "fw", "nxt", "fits", "y", "x", "ci", "w", "ch", "fh", "h", "f"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "putFigure", false, false, functionTable, 11, null, null, 0, 1);
        figureClipCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h", "fig", "bh", "w2", "w1", "by", "above", "bx", "bw", "below"}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "figureClip", false, false, functionTable, 12, null, null, 0, 1);
        formatDstCode = Py.newCode(0, new String[] {}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "FormatDst", false, false, functionTable, 13, null, null, 0, 0);
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/someuser/work/code/reportwriter/format_dst.py", "main", false, false, functionTable, 14, null, null, 0, 0);
    }

    /**
     * Builds the constants on first use; since the codes are static, this must run before any
     * call_function, which moduleDictInit ensures by calling it first.
     */
    public PyCode getMain() {
    if (mainCode == null) initConstants();
    return mainCode;
    }

        /**
         * An index with no case returns null instead of a Python value.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return stop(frame);
                case 2:
                return wrapColumn(frame);
                case 3:
                return prepFragments(frame);
                case 4:
                return postFragments(frame);
                case 5:
                return indentParagraph(frame);
                case 6:
                return getFragment(frame);
                case 7:
                return putFragment(frame);
                case 8:
                return prepFigures(frame);
                case 9:
                return postFigures(frame);
                case 10:
                return getFigure(frame);
                case 11:
                return putFigure(frame);
                case 12:
                return figureClip(frame);
                case 13:
                return defineFormatDst(frame);
                case 14:
                return moduleMain(frame);
                default:
                return null;
            }
        }
        
    /**
     * Keeps root and doc on the instance: later steps read root.figures in prepFigures and
     * root.desk in putFigure.
     */
    private static PyObject init(PyFrame frame) {
frame.getlocal(0).__setattr__("root", frame.getlocal(1));
frame.getlocal(0).__setattr__("doc", frame.getlocal(2));
return Py.None;
    }
    
    private static PyObject stop(PyFrame frame) {
return Py.None;
    }
    
    /**
     * Arguments are the column and the fragment source. idx is the running text position, y the
     * top of the current line and h its height; the column's lo is set on entry and its hi on
     * exit.
     */
    private static PyObject wrapColumn(PyFrame frame) {
frame.getlocal(0).__setattr__("column", frame.getlocal(1));
frame.getlocal(0).__setattr__("src", frame.getlocal(2));
frame.setlocal(13, ZERO);
// A column continues where its predecessor stopped: if prev.hi is 57, idx and lo start at 57; with
// no prev they start at 0.
frame.setlocal(13, frame.getlocal(1).__getattr__("prev").__nonzero__() ? frame.getlocal(1).__getattr__("prev").__getattr__("hi") : frame.getlocal(13));
frame.getlocal(1).__setattr__("lo", frame.getlocal(13));
frame.getlocal(0).invoke("prepFragments");
frame.getlocal(0).invoke("prepFigures");
// Unpacks the column box into cx, cy, cw and ch; the first line starts at the column top.
PyObject[] xywh = Py.unpackSequence(frame.getlocal(1).__getattr__("xywh"), 4);
frame.setlocal(7, xywh[0]);
frame.setlocal(6, xywh[1]);
frame.setlocal(8, xywh[2]);
frame.setlocal(3, xywh[3]);
frame.setlocal(10, frame.getlocal(6));
// btm is the last pixel row inside the column. For example, cy=100 and ch=50 give btm=149. A line
// at y=140 with h=10 ends at row 149 and is still laid out.
frame.setlocal(5, frame.getlocal(6)._add(frame.getlocal(3))._sub(ONE));

while (ONE.__nonzero__()){
// Each line's height comes from the source's getBaseline.
frame.setlocal(9, frame.getlocal(2).invoke("getBaseline"));

// stop once the next line no longer fits above the column bottom
if (frame.getlocal(10)._add(frame.getlocal(9))._sub(ONE)._gt(frame.getlocal(5)).__nonzero__()) {
break;
}

// place every figure that is due at this line before the text
while (ONE.__nonzero__()){
// getFigure removes each figure it returns from its list, so this inner loop ends once neither
// list has a due head.
frame.setlocal(4, frame.getlocal(0).invoke("getFigure", new PyObject[] {frame.getlocal(13), frame.getlocal(10), frame.getlocal(9)}));
if (!frame.getlocal(4).__not__().__nonzero__()) {
} else {
break;
}
frame.getlocal(0).invoke("putFigure", new PyObject[] {frame.getlocal(4), frame.getlocal(13), frame.getlocal(10), frame.getlocal(9)});
}
// figureClip may move x and shrink w around placed figures; y and h come back unchanged.
PyObject[] clipped = Py.unpackSequence(frame.getlocal(0).invoke("figureClip", new PyObject[] {frame.getlocal(7), frame.getlocal(10), frame.getlocal(8), frame.getlocal(9)}), 4);
frame.setlocal(11, clipped[0]);
frame.setlocal(10, clipped[1]);
frame.setlocal(12, clipped[2]);
frame.setlocal(9, clipped[3]);

// The last argument is true only when clipping left the line narrower than the column, e.g. w=140
// against cw=400.
frame.setlocal(14, frame.getlocal(0).invoke("getFragment", new PyObject[] {frame.getlocal(13), frame.getlocal(12), frame.getlocal(12)._lt(frame.getlocal(8))}));
if (frame.getlocal(14).__nonzero__()){
frame.getlocal(0).invoke("putFragment", new PyObject[] {frame.getlocal(14), frame.getlocal(11), frame.getlocal(10)});
// Moves idx to the absolute position after the fragment: the block's lo plus the fragment's hi.
// With no fragment, idx stays the same.
frame.setlocal(13, frame.getlocal(14).__getattr__("block").__getattr__("lo")._add(frame.getlocal(14).__getattr__("hi")));
}

// y advances even when no fragment was placed, so every pass moves toward btm and the loop cannot
// stall on a line with nothing to place.
frame.setlocal(10, frame.getlocal(10).__iadd__(frame.getlocal(9)));

// A paragraph end uses up one position before the page-break check. The check tests the paragraph
// just ended: its block carries the flag (insertPage marks the block before the caret).
if (frame.getlocal(2).invoke("isParagraphEnd", frame.getlocal(13)).__nonzero__()){
frame.setlocal(13, frame.getlocal(13).__iadd__(ONE));
if (frame.getlocal(2).invoke("isPageBreak", frame.getlocal(13)._sub(ONE)).__nonzero__()) {
break;
}
}

// Also stops at the end of the source.
if (frame.getlocal(2).invoke("isEOF", frame.getlocal(13)).__nonzero__()) {
break;
}
}

// Floating figures that were still queued when the loop stopped get placed now at the final idx, y
// and h; putFigure either fits them here or hands them to the next column.
int floatingIndex = 0;
PyObject floating = frame.getlocal(0).__getattr__("floatingFigures");
PyObject floatingItem;
while ((floatingItem = floating.__finditem__(floatingIndex++)) != null){
frame.setlocal(4, floatingItem);
frame.getlocal(0).invoke("putFigure", new PyObject[] {frame.getlocal(4), frame.getlocal(13), frame.getlocal(10), frame.getlocal(9)});
}

// Anchored figures are placed here only if their anchor is at or before the final idx; the rest
// stay unplaced, and the next call rebuilds both lists from root.figures.
int anchoredIndex = 0;
PyObject anchored = frame.getlocal(0).__getattr__("anchoredFigures");
PyObject anchoredItem;
while ((anchoredItem = anchored.__finditem__(anchoredIndex++)) != null){
frame.setlocal(4, anchoredItem);
if (frame.getlocal(4).__getattr__("anchor")._le(frame.getlocal(13)).__nonzero__()) {
frame.getlocal(0).invoke("putFigure", new PyObject[] {frame.getlocal(4), frame.getlocal(13), frame.getlocal(10), frame.getlocal(9)});
}
}
// Both hooks return None without acting; they run after all placement.
frame.getlocal(0).invoke("postFragments");
frame.getlocal(0).invoke("postFigures");

// The next column picks this up through prev.hi as its starting idx.
frame.getlocal(1).__setattr__("hi", frame.getlocal(13));
return Py.None;
    }
    
    /**
     * A fresh list on each wrap, so re-wrapping a column drops the fragments it held before.
     */
    private static PyObject prepFragments(PyFrame frame) {
frame.getlocal(0).__getattr__("column").__setattr__("fragments", new PyList(new PyObject[] {}));
return Py.None;
    }
    
    private static PyObject postFragments(PyFrame frame) {
return Py.None;
    }
    
    private static PyObject indentParagraph(PyFrame frame) {
frame.setlocal(2, frame.getglobal("x")._add(frame.getglobal("lpad")));
frame.setlocal(3, frame.getglobal("w")._sub(frame.getglobal("lpad")._add(frame.getglobal("rpad"))));
if (frame.getglobal("lineno")._eq(ONE).__nonzero__()) {
frame.setlocal(1, TWO._mul(frame.getlocal(0).__getattr__("baseline")));
PyObject indent = frame.getlocal(1);
frame.setlocal(2, frame.getlocal(2).__iadd__(indent));
frame.setlocal(3, frame.getlocal(3).__isub__(indent));
}
return Py.None;
    }
    
    private static PyObject getFragment(PyFrame frame) {
// Forwards idx, the available width and the reqWord flag to the source; wrapColumn treats a false
// result as no fragment for the line.
return frame.getlocal(0).__getattr__("src").invoke("getFragment", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
    }
    
    private static PyObject putFragment(PyFrame frame) {
// Stores the fragment's box at the given x and y with its own wd and ht, then links fragment and
// column both ways.
frame.getlocal(1).__setattr__("xywh", new PyTuple(new PyObject[] {frame.getlocal(2), frame.getlocal(3), frame.getlocal(1).__getattr__("wd"), frame.getlocal(1).__getattr__("ht")}));
frame.getlocal(1).__setattr__("column", frame.getlocal(0).__getattr__("column"));
frame.getlocal(0).__getattr__("column").__getattr__("fragments").invoke("append", frame.getlocal(1));
return Py.None;
    }
    
    /**
     * Sorts root.figures, in their list order, into a floating and an anchored queue, and clears
     * figures, the list of figures placed in this column that the overlap test and figureClip
     * read.
     */
    private static PyObject prepFigures(PyFrame frame) {
frame.getlocal(0).__setattr__("floatingFigures", new PyList(new PyObject[] {}));
frame.getlocal(0).__setattr__("anchoredFigures", new PyList(new PyObject[] {}));
frame.getlocal(0).__setattr__("figures", new PyList(new PyObject[] {}));

int figureIndex = 0;
PyObject rootFigures = frame.getlocal(0).__getattr__("root").__getattr__("figures");
PyObject figure;
while ((figure = rootFigures.__finditem__(figureIndex++)) != null){
frame.setlocal(1, figure);
// a negative anchor marks a floating figure
if (frame.getlocal(1).__getattr__("anchor")._lt(ZERO).__nonzero__()) {
// Floating figures join only from their own column onward: one whose column idx is 2 is skipped
// while column 1 is wrapped.
if (frame.getlocal(1).__getattr__("column").__getattr__("idx")._le(frame.getlocal(0).__getattr__("column").__getattr__("idx")).__nonzero__()) {
frame.getlocal(0).__getattr__("floatingFigures").invoke("append", frame.getlocal(1));
}
}else {
frame.getlocal(0).__getattr__("anchoredFigures").invoke("append", frame.getlocal(1));
}
}
return Py.None;
    }
    
    private static PyObject postFigures(PyFrame frame) {
return Py.None;
    }
    
    /**
     * Arguments are idx, y and h of the current line. Only the head of each queue is checked, so a
     * head that is not due blocks the figures behind it.
     */
    private static PyObject getFigure(PyFrame frame) {
frame.setlocal(8, frame.getlocal(0).__getattr__("floatingFigures"));
if (frame.getlocal(8).__nonzero__()){
frame.setlocal(9, frame.getlocal(8).__getitem__(ZERO));
frame.setlocal(4, ONE);
// A dragged floating figure waits until the line reaches its dragged top: fy=300 with y=290 and
// h=12 gives 300 <= 302, so it is due.
if (frame.getlocal(9).__getattr__("dragBox").__nonzero__()) {
PyObject[] dragBox = Py.unpackSequence(frame.getlocal(9).__getattr__("dragBox"), 4);
frame.setlocal(6, dragBox[0]);
frame.setlocal(5, dragBox[1]);
frame.setlocal(7, dragBox[2]);
frame.setlocal(10, dragBox[3]);
frame.setlocal(4, frame.getlocal(5)._le(frame.getlocal(2)._add(frame.getlocal(3))));
}

if (frame.getlocal(4).__nonzero__()){
// Removing before returning means each figure comes back at most once per wrapColumn.
frame.getlocal(8).__delitem__(ZERO);
return frame.getlocal(9);
}
}

frame.setlocal(8, frame.getlocal(0).__getattr__("anchoredFigures"));
if (frame.getlocal(8).__nonzero__()){
frame.setlocal(9, frame.getlocal(8).__getitem__(ZERO));
// An anchored figure is due once the text position has reached its anchor.
if (frame.getlocal(9).__getattr__("anchor")._le(frame.getlocal(1)).__nonzero__()){
frame.getlocal(8).__delitem__(ZERO);
return frame.getlocal(9);
}
}
return Py.None;
    }
    
    /**
     * Arguments are the figure, idx, and the line's y and h. The starting box is taken from a
     * pending dragBox, which is consumed, then from a stored xywh, then from the relative sizes.
     */
    private static PyObject putFigure(PyFrame frame) {
frame.getlocal(1).invoke("setColumn", frame.getlocal(0).__getattr__("column"));
PyObject[] columnBox = Py.unpackSequence(frame.getlocal(0).__getattr__("column").__getattr__("xywh"), 4);
frame.setlocal(7, columnBox[0]);
frame.setlocal(5, columnBox[1]);
frame.setlocal(9, columnBox[2]);
frame.setlocal(17, columnBox[3]);
if (frame.getlocal(1).__getattr__("dragBox").__nonzero__()) {
PyObject[] dragBox = Py.unpackSequence(frame.getlocal(1).__getattr__("dragBox"), 4);
frame.setlocal(14, dragBox[0]);
frame.setlocal(13, dragBox[1]);
frame.setlocal(16, dragBox[2]);
frame.setlocal(19, dragBox[3]);
frame.getlocal(1).__setattr__("dragBox", frame.getglobal("None"));
}else {
if (frame.getlocal(1).__getattr__("xywh").__nonzero__()) {
PyObject[] xywh = Py.unpackSequence(frame.getlocal(1).__getattr__("xywh"), 4);
frame.setlocal(14, xywh[0]);
frame.setlocal(13, xywh[1]);
frame.setlocal(16, xywh[2]);
frame.setlocal(19, xywh[3]);
}else {
// Derived from relative sizes. For example, cw=400, width=0.5 and aspect=2.0 give fw=200 and
// fh=100. The x offset is measured from the column's x, then clamped into the column.
frame.setlocal(14, frame.getlocal(7)._add(frame.getglobal("int").__call__(frame.getlocal(9)._mul(frame.getlocal(1).__getattr__("xoffset")))));
frame.setlocal(13, ZERO);
frame.setlocal(16, frame.getglobal("int").__call__(frame.getlocal(9)._mul(frame.getlocal(1).__getattr__("width"))));
frame.setlocal(19, frame.getglobal("int").__call__(frame.getlocal(16)._div(frame.getlocal(1).__getattr__("aspect"))));
}
}
// A locked figure keeps its aspect ratio whichever source supplied the box.
if (frame.getlocal(1).__getattr__("locked").__nonzero__()) {
frame.setlocal(19, frame.getglobal("int").__call__(frame.getlocal(16)._div(frame.getlocal(1).__getattr__("aspect"))));
}

// Scales down to the column width, keeping the ratio: fw=500 and fh=250 with cw=400 give a scale
// of 0.8, so fh=200 and fw=400.
if (frame.getlocal(16)._gt(frame.getlocal(9)).__nonzero__()){
PyObject widthScale = frame.getlocal(9)._div(frame.getglobal("float").__call__(frame.getlocal(16)));
frame.setlocal(19, frame.getglobal("int").__call__(frame.getlocal(19)._mul(widthScale)));
frame.setlocal(16, frame.getlocal(9));
}
// Then to the column height: fh=200 with ch=150 gives a scale of 0.75, so fw=300 and fh=150.
if (frame.getlocal(19)._gt(frame.getlocal(17)).__nonzero__()){
PyObject heightScale = frame.getlocal(17)._div(frame.getglobal("float").__call__(frame.getlocal(19)));
frame.setlocal(16, frame.getglobal("int").__call__(frame.getlocal(16)._mul(heightScale)));
frame.setlocal(19, frame.getlocal(17));
}
// The upper bound cx+cw-fw is the last x at which the figure's right edge stays inside the column.
frame.setlocal(14, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(14), frame.getlocal(7), frame.getlocal(7)._add(frame.getlocal(9))._sub(frame.getlocal(16))));
// The top is set from the line whatever box source was used: yy=100 and hh=20 give fy=105.
frame.setlocal(13, frame.getlocal(3)._add(frame.getlocal(4)._div(FOUR)));

// push the figure below any already placed figure it overlaps
int placedIndex = 0;
PyObject placed = frame.getlocal(0).__getattr__("figures");
PyObject other;
// Each placed figure is checked once, in placement order.
while ((other = placed.__finditem__(placedIndex++)) != null){
frame.setlocal(20, other);
PyObject[] otherBox = Py.unpackSequence(frame.getlocal(20).__getattr__("xywh"), 4);
frame.setlocal(8, otherBox[0]);
frame.setlocal(6, otherBox[1]);
frame.setlocal(10, otherBox[2]);
frame.setlocal(18, otherBox[3]);
PyObject overlapY;
// Vertical spans [fy, fy+fh) and [oy, oy+oh) intersect; the horizontal spans are tested the same
// way next.
if (((overlapY = frame.getlocal(6)._lt(frame.getlocal(13)._add(frame.getlocal(19)))).__nonzero__() ? frame.getlocal(13)._lt(frame.getlocal(6)._add(frame.getlocal(18))) : overlapY).__nonzero__()) {
PyObject overlapX;
if (((overlapX = frame.getlocal(8)._lt(frame.getlocal(14)._add(frame.getlocal(16)))).__nonzero__() ? frame.getlocal(14)._lt(frame.getlocal(8)._add(frame.getlocal(10))) : overlapX).__nonzero__()) {
// Moves the top to half a line below the other figure: oy=100, oh=80 and hh=20 give fy=150.
frame.setlocal(13, frame.getlocal(6)._add(frame.getlocal(18))._add(frame.getlocal(4)._div(TWO)));
}
}
}

// The figure fits only if its bottom is within the column bottom cy+ch.
frame.setlocal(12, frame.getlocal(13)._add(frame.getlocal(19))._le(frame.getlocal(5)._add(frame.getlocal(17))));
if (frame.getlocal(12).__nonzero__()){
// Stores position and size relative to the column, e.g. fw=200 with cw=400 gives width 0.5; height
// is relative to ch.
frame.getlocal(1).__setattr__("xoffset", frame.getglobal("float").__call__(frame.getlocal(14)._sub(frame.getlocal(7)))._div(frame.getlocal(9)));
frame.getlocal(1).__setattr__("width", frame.getglobal("float").__call__(frame.getlocal(16))._div(frame.getlocal(9)));
frame.getlocal(1).__setattr__("height", frame.getglobal("float").__call__(frame.getlocal(19))._div(frame.getlocal(17)));
frame.getlocal(1).__setattr__("xywh", new PyTuple(new PyObject[] {frame.getlocal(14), frame.getlocal(13), frame.getlocal(16), frame.getlocal(19)}));
// A floating figure gets fixed to the current idx, so later prepFigures calls queue it as
// anchored.
if (frame.getlocal(1).__getattr__("anchor")._lt(ZERO).__nonzero__()) {
frame.getlocal(1).__setattr__("anchor", frame.getlocal(2));
}
// Adding it to figures lets figureClip narrow later lines around it and lets later figures test
// against it.
frame.getlocal(0).__getattr__("figures").invoke("append", frame.getlocal(1));
}else {
// does not fit: move the figure on to the next column
frame.setlocal(15, frame.getlocal(0).__getattr__("column").__getattr__("idx"));
// Hands the figure to the desk's next column; it is not added to this column's figures.
frame.setlocal(11, frame.getlocal(0).__getattr__("root").__getattr__("desk").invoke("getColumn", frame.getlocal(15)._add(ONE)));
frame.getlocal(1).invoke("setColumn", frame.getlocal(11));
}
return Py.None;
    }
    
    /**
     * Arguments are a line box x, y, w and h; the result is the same box, with x and w narrowed.
     */
    private static PyObject figureClip(PyFrame frame) {
// narrow the line box to the free side of each figure it overlaps
int figureIndex = 0;
PyObject figures = frame.getlocal(0).__getattr__("figures");
PyObject figure;
while ((figure = figures.__finditem__(figureIndex++)) != null){
frame.setlocal(5, figure);
PyObject[] box = Py.unpackSequence(frame.getlocal(5).__getattr__("xywh"), 4);
frame.setlocal(11, box[0]);
frame.setlocal(9, box[1]);
frame.setlocal(12, box[2]);
frame.setlocal(6, box[3]);
// Widens each figure by 10 on both sides for the test: x moves left 10 and w grows 20.
frame.setlocal(11, frame.getlocal(11).__isub__(TEN));
frame.setlocal(12, frame.getlocal(12).__iadd__(TWENTY));

// above is true when the line ends at or above the figure's top; below is true when the figure
// ends at or above the line's top.
frame.setlocal(10, frame.getlocal(2)._add(frame.getlocal(4))._le(frame.getlocal(9)));
frame.setlocal(13, frame.getlocal(9)._add(frame.getlocal(6))._le(frame.getlocal(2)));

PyObject apart;
// Only a vertical overlap narrows the line. w1 is the free width left of the figure, w2 the free
// width right of it, and the larger one wins.
if (((apart = frame.getlocal(10)).__nonzero__() ? apart : frame.getlocal(13)).__not__().__nonzero__()){
frame.setlocal(8, ZERO);
frame.setlocal(7, ZERO);
if (frame.getlocal(1)._lt(frame.getlocal(11)).__nonzero__()) {
frame.setlocal(8, frame.getlocal(11)._sub(frame.getlocal(1)));
}
if (frame.getlocal(11)._add(frame.getlocal(12))._lt(frame.getlocal(1)._add(frame.getlocal(3))).__nonzero__()) {
frame.setlocal(7, frame.getlocal(1)._add(frame.getlocal(3))._sub(frame.getlocal(11)._add(frame.getlocal(12))));
}
// Example: x=0 and w=400 with a figure at 0 of width 100 give bx=-10 and bw=120, so w1=0 and
// w2=290, and the line becomes x=110, w=290.
if (frame.getlocal(8)._gt(frame.getlocal(7)).__nonzero__()){
if (frame.getlocal(8)._lt(frame.getlocal(3)).__nonzero__()) {
frame.setlocal(3, frame.getlocal(8));
}
}else {
if (frame.getlocal(7)._lt(frame.getlocal(3)).__nonzero__()) {
frame.setlocal(1, frame.getlocal(11)._add(frame.getlocal(12)));
frame.setlocal(3, frame.getlocal(7));
}
}
}
}

return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
    }
    
    /**
     * Body of class FormatDst: binds each method, with no default arguments, into the class
     * namespace and returns that namespace, which Py.makeClass turns into the class.
     */
    private static PyObject defineFormatDst(PyFrame frame) {
frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
frame.setlocal("stop", new PyFunction(frame.f_globals, new PyObject[] {}, stopCode));
frame.setlocal("wrapColumn", new PyFunction(frame.f_globals, new PyObject[] {}, wrapColumnCode));
frame.setlocal("prepFragments", new PyFunction(frame.f_globals, new PyObject[] {}, prepFragmentsCode));
frame.setlocal("postFragments", new PyFunction(frame.f_globals, new PyObject[] {}, postFragmentsCode));
frame.setlocal("indentParagraph", new PyFunction(frame.f_globals, new PyObject[] {}, indentParagraphCode));
frame.setlocal("getFragment", new PyFunction(frame.f_globals, new PyObject[] {}, getFragmentCode));
frame.setlocal("putFragment", new PyFunction(frame.f_globals, new PyObject[] {}, putFragmentCode));
frame.setlocal("prepFigures", new PyFunction(frame.f_globals, new PyObject[] {}, prepFiguresCode));
frame.setlocal("postFigures", new PyFunction(frame.f_globals, new PyObject[] {}, postFiguresCode));
frame.setlocal("getFigure", new PyFunction(frame.f_globals, new PyObject[] {}, getFigureCode));
frame.setlocal("putFigure", new PyFunction(frame.f_globals, new PyObject[] {}, putFigureCode));
frame.setlocal("figureClip", new PyFunction(frame.f_globals, new PyObject[] {}, figureClipCode));
return frame.getf_locals();
    }
    
    /**
     * Module body: records __file__, imports base.util as _util_ (putFigure calls its clamp) and
     * defines FormatDst.
     */
    private static PyObject moduleMain(PyFrame frame) {
frame.setglobal("__file__", FILE_NAME);
frame.setlocal("_util_", imp.importOneAs("base.util", frame));
frame.setlocal("FormatDst", Py.makeClass("FormatDst", new PyObject[] {}, formatDstCode, null));
return Py.None;
    }
    }
    /**
     * Runs the module body with the dictionary serving as both globals and locals, after naming
     * the module format_dst.
     */
    public static void moduleDictInit(PyObject dict){
        dict.__setitem__("__name__", new PyString("format_dst"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name in front of the arguments as argv[0], then starts the inner class as
     * the main program with the package list, properties and module-name list.
     */
    public static void main(String[] args) throws Exception{
        String[] newargs = new String[args.length+1];
        newargs[0] = "format_dst";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(moduleClass == null ? (moduleClass =classForName("format_dst$_PyInner")) : moduleClass,
            newargs, packages, mainProperties, "", new String[] { "stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection" });
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so main can call this
     * inside its conditional expression.
     */
    static Class classForName(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
