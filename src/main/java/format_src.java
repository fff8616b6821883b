/*
 * Runs, on the Jython runtime, a Python module whose class FormatSrc cuts a document's text blocks
 * into laid-out text fragments of a requested width and caches them per block. Each PyCode built
 * in initConstants carries an index, and call_function maps that index to one of the static body
 * methods below, which read their arguments and locals from frame slots. A caller asks getFragment
 * for text at a buffer index; getBlock finds and switches the current block, then findFragment
 * reuses a clean cached fragment via popFragment or makeFragment lays out a new one with a
 * LineBreakMeasurer. Fragments handed out collect in nextLst, and when the current block changes
 * or stop is called, saveCache merges them with clean fragments from prevLst and stores the result
 * back in the block. Because popFragment only moves forward through prevLst, cached fragments are
 * found only when requests within a block come in ascending index order; a lower index after a
 * higher one gets a new fragment.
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
 * Outer holder for the module: moduleDictInit runs the module body into a given dictionary, and
 * main starts it as a program.
 */
public class format_src extends java.lang.Object{
/**
 * Function table whose static code objects and constants are shared by every instance; they are
 * built once, on the first getMain call.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * Python constants used by the bodies; five is the spacing threshold in initBody, and the
     * strings are compared with a block's align value.
     */
    private static PyObject five;
    private static PyObject zero;
    private static PyObject centerAlign;
    private static PyObject rightAlign;
    private static PyObject one;
    private static PyObject space;
    private static PyObject two;
    private static PyObject filePath;
    /**
     * One _PyInner passed to every Py.newCode, so calling any of the functions comes back to
     * call_function on this object.
     */
    private static PyFunctionTable functionTable;
    /**
     * Code objects for each Python function, the class body and the module body; the index given
     * to each in initConstants selects its case in call_function.
     */
    private static PyCode initCode;
    private static PyCode getBlockCode;
    private static PyCode stopCode;
    private static PyCode setCurrentBlockCode;
    private static PyCode saveCacheCode;
    private static PyCode isEOFCode;
    private static PyCode isParagraphEndCode;
    private static PyCode isPageBreakCode;
    private static PyCode getBaselineCode;
    private static PyCode getFragmentCode;
    private static PyCode findFragmentCode;
    private static PyCode popFragmentCode;
    private static PyCode makeFragmentCode;
    private static PyCode classCode;
    private static PyCode mainCode;

    /**
     * Fills the static fields; getMain calls it only while mainCode is still null.
     */
    private static void initConstants() {
        five = Py.newInteger(5);
        zero = Py.newInteger(0);
        centerAlign = Py.newString("center");
        rightAlign = Py.newString("right");
        one = Py.newInteger(1);
        space = Py.newString(" ");
        two = Py.newInteger(2);
        filePath = Py.newString("/Volumes/home/devuser/work/code/reportwriter/format_src.py");
        functionTable = new _PyInner();
        // The first number is the count of positional arguments and the name array lists every
        // local in slot order, so the trailing names are plain locals: here self, root and doc are
        // arguments and sp is local slot 3.
        initCode = Py.newCode(3, new String[] {"self", "root", "doc", "sp"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
        getBlockCode = Py.newCode(2, new String[] {"self", "idx", "b"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "getBlock", false, false, functionTable, 1, null, null, 0, 1);
        stopCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "stop", false, false, functionTable, 2, null, null, 0, 1);
        setCurrentBlockCode = Py.newCode(2, new String[] {"self", "b"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "setCurrentBlock", false, false, functionTable, 3, null, null, 0, 1);
        saveCacheCode = Py.newCode(1, new String[] {"self", "lst", "hi", "head", "lo", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "saveCache", false, false, functionTable, 4, null, null, 0, 1);
        isEOFCode = Py.newCode(2, new String[] {"self", "idx"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "isEOF", false, false, functionTable, 5, null, null, 0, 1);
        isParagraphEndCode = Py.newCode(2, new String[] {"self", "idx", "b"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "isParagraphEnd", false, false, functionTable, 6, null, null, 0, 1);
        isPageBreakCode = Py.newCode(2, new String[] {"self", "idx", "b"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "isPageBreak", false, false, functionTable, 7, null, null, 0, 1);
        getBaselineCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "getBaseline", false, false, functionTable, 8, null, null, 0, 1);
        // getFragment takes self, idx, wd and reqWord; b and frag are its locals in slots 4 and 5.
        getFragmentCode = Py.newCode(4, new String[] {"self", "idx", "wd", "reqWord", "b", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "getFragment", false, false, functionTable, 9, null, null, 0, 1);
        findFragmentCode = Py.newCode(3, new String[] {"self", "idx", "wd", "f"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "findFragment", false, false, functionTable, 10, null, null, 0, 1);
        popFragmentCode = Py.newCode(2, new String[] {"self", "idx", "f"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "popFragment", false, false, functionTable, 11, null, null, 0, 1);
        // Slot map used by makeFragmentBody: 0 self, 1 idx, 2 wd, 3 reqWord, 4 frag, 5 hi, 6 end,
        // 7 lo, 8 dx, 9 iter, 10 rpad, 11 layout, 12 maxsize, 13 lpad.
        makeFragmentCode = Py.newCode(4, new String[] {"self", "idx", "wd", "reqWord", "frag", "hi", "end", "lo", "dx", "iter", "rpad", "layout", "maxsize", "lpad"}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "makeFragment", false, false, functionTable, 12, null, null, 0, 1);
        // The class body and the module body take no arguments.
        classCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "FormatSrc", false, false, functionTable, 13, null, null, 0, 0);
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/format_src.py", "main", false, false, functionTable, 14, null, null, 0, 0);
    }

    /**
     * Builds the constants lazily before returning the module code.
     */
    public PyCode getMain() {
        if (mainCode == null)
            initConstants();
        return mainCode;
    }

    /**
     * Runs the body for a code object's index; an index outside 0 to 14 yields null.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index){
            case 0:
            return initBody(frame);
            case 1:
            return getBlockBody(frame);
            case 2:
            return stopBody(frame);
            case 3:
            return setCurrentBlockBody(frame);
            case 4:
            return saveCacheBody(frame);
            case 5:
            return isEOFBody(frame);
            case 6:
            return isParagraphEndBody(frame);
            case 7:
            return isPageBreakBody(frame);
            case 8:
            return getBaselineBody(frame);
            case 9:
            return getFragmentBody(frame);
            case 10:
            return findFragmentBody(frame);
            case 11:
            return popFragmentBody(frame);
            case 12:
            return makeFragmentBody(frame);
            case 13:
            return classBody(frame);
            case 14:
            return mainBody(frame);
            default:
            return null;
        }
    }

    /**
     * Constructor: keeps root and doc, takes the buffer size, and sets the line height from the
     * document's spacing.
     */
    private static PyObject initBody(PyFrame frame) {
        //
        // Init the class.
        //
        frame.getlocal(0).__setattr__("root", frame.getlocal(1));
        frame.getlocal(0).__setattr__("doc", frame.getlocal(2));
        // sz is the size of the whole buffer and is what isEOF compares against.
        frame.getlocal(0).__setattr__("sz", frame.getlocal(2).__getattr__("bfr").__getattr__("sz"));
        //
        // Set the line spacing and the baseline.
        // A spacing below 5 is taken as a multiple of the font height.
        //
        frame.setlocal(3, frame.getlocal(2).__getattr__("spacing"));
        // Example: spacing 1.5 with font height 12 gives 18; spacing 20 is not below 5 and stays
        // 20.
        if (frame.getlocal(3)._lt(five).__nonzero__()) {
            PyObject fontHeight = frame.getlocal(2).__getattr__("font").__getattr__("height");
            frame.setlocal(3, frame.getlocal(3).__imul__(fontHeight));
        }
        // int truncates a fractional spacing, so 1.2 times height 13, which is 15.6, gives a
        // baseline of 15.
        frame.getlocal(0).__setattr__("baseline", frame.getglobal("int").__call__(frame.getlocal(3)));
        //
        // Set the layout context.
        //
        frame.getlocal(0).__setattr__("dev", frame.getglobal("_dev_").__getattr__("getDummyDev").__call__());
        frame.getlocal(0).__setattr__("frc", frame.getlocal(0).__getattr__("dev").__getattr__("frc"));
        // Starting with no block means the first setCurrentBlock has no cache to save.
        frame.getlocal(0).__setattr__("block", frame.getglobal("None"));
        return Py.None;
    }

    /**
     * Locals are self, idx and b.
     */
    private static PyObject getBlockBody(PyFrame frame) {
        //
        // Get the block containing index.
        //
        // If index is in the range of the current block return it,
        // otherwise search the block list and make the match current.
        // Return None if the index is past the end of the last block.
        //
        frame.setlocal(2, frame.getlocal(0).__getattr__("block"));
        PyObject lowerBound;
        PyObject cached;
        // The conditional chain is the Python test b and b.lo <= idx <= b.hi; a falsy block fails
        // it, and the bounds are inclusive, so an index equal to hi still belongs to the current
        // block.
        if (((cached = frame.getlocal(2)).__nonzero__() ? frame.getlocal(2).__getattr__("lo")._le(lowerBound = frame.getlocal(1)).__nonzero__() ? lowerBound._le(frame.getlocal(2).__getattr__("hi")) : Py.Zero : cached).__nonzero__()) {
            return frame.getlocal(2);
        }
        int index = 0;
        // Blocks are walked in list order until __finditem__ returns null at the end of the
        // sequence.
        PyObject iterable = frame.getlocal(0).__getattr__("doc").__getattr__("bfr").__getattr__("blocks");
        PyObject item;
        while ((item = iterable.__finditem__(index++)) != null) {
            frame.setlocal(2, item);
            // Only hi is checked, so the first block in list order whose hi is at least idx is
            // taken; with blocks [0,10] and [11,25], idx 12 skips the first and matches the
            // second.
            if (frame.getlocal(1)._le(frame.getlocal(2).__getattr__("hi")).__nonzero__()) {
                // Switching through setCurrentBlock saves the old block's caches and resets the
                // scan state for the new one.
                frame.getlocal(0).invoke("setCurrentBlock", frame.getlocal(2));
                return frame.getlocal(2);
            }
        }
        // An index past the last block's hi returns None and leaves the current block as it was.
        return Py.None;
    }

    /**
     * Passing None saves the caches of the current block and leaves no block set, so the next
     * getBlock searches the list again.
     */
    private static PyObject stopBody(PyFrame frame) {
        //
        // Clear the current block, saving its caches.
        //
        frame.getlocal(0).invoke("setCurrentBlock", frame.getglobal("None"));
        return Py.None;
    }

    /**
     * Locals are self and b; b may be None.
     */
    private static PyObject setCurrentBlockBody(PyFrame frame) {
        //
        // Set the current block.
        //
        // Save the layout caches of the previous block.
        // Compute whether to center or right align the block.
        //
        if (frame.getlocal(0).__getattr__("block")._eq(frame.getlocal(1)).__nonzero__()) {
            return Py.None;
        }
        // The cache is saved before block is replaced, because saveCache reads self.block.
        if (frame.getlocal(0).__getattr__("block").__nonzero__()) {
            frame.getlocal(0).invoke("saveCache");
        }
        frame.getlocal(0).__setattr__("block", frame.getlocal(1));
        if (frame.getlocal(1).__nonzero__()) {
            // prevLst takes the block's cached fragment list, prevIdx 0 restarts the popFragment
            // scan, nextLst starts empty to collect handed-out fragments, and meas None makes
            // makeFragment build a measurer for this block.
            frame.getlocal(0).__setattr__("prevLst", frame.getlocal(1).__getattr__("fragments").__getattr__("lst"));
            frame.getlocal(0).__setattr__("prevIdx", zero);
            frame.getlocal(0).__setattr__("nextLst", new PyList(new PyObject[] {}));
            frame.getlocal(0).__setattr__("meas", frame.getglobal("None"));
            PyObject blockForCenter;
            // This is b and b.align == "center"; b is already known to be truthy in this branch.
            frame.getlocal(0).__setattr__("alignCenter", (blockForCenter = frame.getlocal(1)).__nonzero__() ? frame.getlocal(1).__getattr__("align")._eq(centerAlign) : blockForCenter);
            PyObject blockForRight;
            frame.getlocal(0).__setattr__("alignRight", (blockForRight = frame.getlocal(1)).__nonzero__() ? frame.getlocal(1).__getattr__("align")._eq(rightAlign) : blockForRight);
        }
        return Py.None;
    }

    /**
     * Locals are self, lst, hi, head, lo and frag; lst starts as nextLst, and if nothing was
     * handed out the empty list is stored, leaving the block's cache empty.
     */
    private static PyObject saveCacheBody(PyFrame frame) {
        //
        // Store the used fragments back in the block.
        //
        // Clean previous fragments before the range of the new list are
        // put in front of it, clean ones after the range are appended.
        //
        frame.setlocal(1, frame.getlocal(0).__getattr__("nextLst"));
        if (frame.getlocal(1).__nonzero__()) {
            // The range covered by nextLst runs from its first fragment's lo to its last
            // fragment's hi, which relies on fragments having been appended in ascending order.
            frame.setlocal(4, frame.getlocal(1).__getitem__(zero).__getattr__("lo"));
            frame.setlocal(2, frame.getlocal(1).__getitem__(one.__neg__()).__getattr__("hi"));
            // With lo 0 nothing can lie before the new range, so the head scan is skipped.
            if (frame.getlocal(4)._gt(zero).__nonzero__()) {
                frame.setlocal(3, new PyList(new PyObject[] {}));
                int index = 0;
                PyObject iterable = frame.getlocal(0).__getattr__("prevLst");
                PyObject item;
                while ((item = iterable.__finditem__(index++)) != null) {
                    frame.setlocal(5, item);
                    PyObject clean;
                    // Keeps fragments that are not dirty and end at or before lo; for a new range
                    // 20 to 60, clean previous fragments 0 to 10 and 10 to 20 are kept and a dirty
                    // 20 to 30 is dropped.
                    if (((clean = frame.getlocal(5).__getattr__("dirty").__not__()).__nonzero__() ? frame.getlocal(5).__getattr__("hi")._le(frame.getlocal(4)) : clean).__nonzero__()) {
                        frame.getlocal(3).invoke("append", frame.getlocal(5));
                    }
                }
                // The kept head goes in front of nextLst; with no head, lst stays nextLst itself.
                if (frame.getlocal(3).__nonzero__()) {
                    frame.getlocal(3).invoke("extend", frame.getlocal(1));
                    frame.setlocal(1, frame.getlocal(3));
                }
            }
            // Only when the new range stops before the block's size can later fragments exist;
            // with size 100 and hi 60, a clean previous fragment 60 to 80 is appended.
            if (frame.getlocal(2)._lt(frame.getlocal(0).__getattr__("block").__getattr__("sz")).__nonzero__()) {
                int index = 0;
                PyObject iterable = frame.getlocal(0).__getattr__("prevLst");
                PyObject item;
                while ((item = iterable.__finditem__(index++)) != null) {
                    frame.setlocal(5, item);
                    PyObject clean;
                    if (((clean = frame.getlocal(5).__getattr__("dirty").__not__()).__nonzero__() ? frame.getlocal(5).__getattr__("lo")._ge(frame.getlocal(2)) : clean).__nonzero__()) {
                        frame.getlocal(1).invoke("append", frame.getlocal(5));
                    }
                }
            }
        }
        // Stored in the block being left, since setCurrentBlock calls this before replacing
        // self.block.
        frame.getlocal(0).__getattr__("block").__getattr__("fragments").__setattr__("lst", frame.getlocal(1));
        return Py.None;
    }

    /**
     * Locals are self and idx.
     */
    private static PyObject isEOFBody(PyFrame frame) {
        //
        // Return whether index is past the end of the buffer.
        //
        return frame.getlocal(1)._gt(frame.getlocal(0).__getattr__("sz"));
    }

    /**
     * Locals are self, idx and b; getBlock may switch the current block as a side effect.
     */
    private static PyObject isParagraphEndBody(PyFrame frame) {
        //
        // Return whether index is the end of its block.
        //
        frame.setlocal(2, frame.getlocal(0).invoke("getBlock", frame.getlocal(1)));
        PyObject block;
        // Returns the falsy block, None, when idx is past every block; otherwise true only when
        // idx equals the block's inclusive hi.
        return (block = frame.getlocal(2)).__nonzero__() ? frame.getlocal(1)._eq(frame.getlocal(2).__getattr__("hi")) : block;
    }

    /**
     * Locals are self, idx and b; like isParagraphEnd, it can change the current block.
     */
    private static PyObject isPageBreakBody(PyFrame frame) {
        //
        // Return whether the block at index has a page break.
        //
        frame.setlocal(2, frame.getlocal(0).invoke("getBlock", frame.getlocal(1)));
        PyObject block;
        // Yields the block's pagebreak value, or None when no block holds idx.
        return (block = frame.getlocal(2)).__nonzero__() ? frame.getlocal(2).__getattr__("pagebreak") : block;
    }

    /**
     * Returns the int line height set in initBody, which makeFragment also uses as each fragment's
     * height.
     */
    private static PyObject getBaselineBody(PyFrame frame) {
        return frame.getlocal(0).__getattr__("baseline");
    }

    /**
     * Locals are self, idx, wd, reqWord, b and frag; reqWord is passed on to the measurer in
     * makeFragment.
     */
    private static PyObject getFragmentBody(PyFrame frame) {
        //
        // Get a fragment starting at index with width wd.
        //
        // The index is made relative to its block; a cached fragment is
        // reused if possible, otherwise a new one is made.
        //
        frame.setlocal(4, frame.getlocal(0).invoke("getBlock", frame.getlocal(1)));
        if (frame.getlocal(4).__nonzero__()) {
            PyObject blockStart = frame.getlocal(4).__getattr__("lo");
            // The index becomes block-relative: block lo 100 and idx 130 give 30, the offset that
            // cached fragments and the measurer use.
            frame.setlocal(1, frame.getlocal(1).__isub__(blockStart));
            if (frame.getglobal("__debug__").__nonzero__()) {
                // The check runs only while __debug__ is true.
                Py.assert_(frame.getlocal(1)._ge(zero));
            }
            PyObject found;
            // This is findFragment(idx, wd) or makeFragment(idx, wd, reqWord); a rejected cached
            // fragment falls through to a new layout.
            frame.setlocal(5, (found = frame.getlocal(0).invoke("findFragment", frame.getlocal(1), frame.getlocal(2))).__nonzero__() ? found : frame.getlocal(0).invoke("makeFragment", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));
            if (frame.getlocal(5).__nonzero__()) {
                // Every fragment returned is recorded in nextLst so that saveCache keeps it for
                // the block.
                frame.getlocal(0).__getattr__("nextLst").invoke("append", frame.getlocal(5));
                return frame.getlocal(5);
            }
        }
        return Py.None;
    }

    /**
     * Locals are self, idx, wd and f.
     */
    private static PyObject findFragmentBody(PyFrame frame) {
        //
        // Look for a cached fragment at index with width wd.
        //
        // If not dirty and has the same width return it, else return None.
        //
        frame.setlocal(3, frame.getlocal(0).invoke("popFragment", frame.getlocal(1)));
        PyObject fragment;
        PyObject clean;
        // This is f and not f.dirty and f.wd == wd; a width change forces a new layout even for
        // clean text.
        if (((clean = (fragment = frame.getlocal(3)).__nonzero__() ? frame.getlocal(3).__getattr__("dirty").__not__() : fragment).__nonzero__() ? frame.getlocal(3).__getattr__("wd")._eq(frame.getlocal(2)) : clean).__nonzero__()) {
            return frame.getlocal(3);
        }
        return Py.None;
    }

    /**
     * Locals are self, idx and f; prevIdx persists on self between calls for the current block.
     */
    private static PyObject popFragmentBody(PyFrame frame) {
        //
        // Return the next previous fragment which starts at index.
        //
        // Advances prevIdx past fragments that start before index and
        // stops at the first one that starts after it.
        //
        while (frame.getlocal(0).__getattr__("prevIdx")._lt(frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("prevLst"))).__nonzero__()) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("prevLst").__getitem__(frame.getlocal(0).__getattr__("prevIdx")));
            // A fragment starting after idx stops the scan without advancing, so a later call with
            // a higher index can still reach it.
            if (frame.getlocal(2).__getattr__("lo")._gt(frame.getlocal(1)).__nonzero__()) {
                return Py.None;
            }
            PyObject step = one;
            PyObject self = frame.getlocal(0);
            // Fragments starting at or before idx are consumed; with starts 0, 15 and 30 and idx
            // 15, the first is skipped, the second is returned, and prevIdx ends at 2.
            self.__setattr__("prevIdx", self.__getattr__("prevIdx").__iadd__(step));
            if (frame.getlocal(2).__getattr__("lo")._eq(frame.getlocal(1)).__nonzero__()) {
                return frame.getlocal(2);
            }
        }
        return Py.None;
    }

    /**
     * Locals follow the slot map in initConstants; idx is block-relative.
     */
    private static PyObject makeFragmentBody(PyFrame frame) {
        //
        // Make a fragment starting at index.
        //
        // A LineBreakMeasurer lays out the text up to the available width.
        // At the end of the block a layout of a single space is used.
        // The horizontal offset is adjusted for center or right alignment.
        //
        if (frame.getlocal(0).__getattr__("meas").__not__().__nonzero__()) {
            // One measurer serves the current block; it is built from the block's text iterator in
            // the document font and kept until setCurrentBlock clears meas.
            frame.setlocal(9, frame.getlocal(0).__getattr__("block").invoke("getIterator", frame.getlocal(0).__getattr__("doc").__getattr__("font")));
            frame.getlocal(0).__setattr__("meas", frame.getglobal("_awt_").__getattr__("font").__getattr__("LineBreakMeasurer").__call__(frame.getlocal(9), frame.getlocal(0).__getattr__("frc")));
        }
        frame.setlocal(13, zero);
        frame.setlocal(10, zero);
        // Both pads are zero, so maxsize is max(0, wd); a negative width becomes 0.
        frame.setlocal(12, frame.getglobal("max").__call__(zero, frame.getlocal(2)._sub(frame.getlocal(13)._add(frame.getlocal(10)))));
        frame.setlocal(11, frame.getglobal("None"));
        frame.setlocal(7, frame.getlocal(1));
        frame.setlocal(5, frame.getlocal(1));
        // lo and hi start at idx, and end is the block size, the offset limit for the layout.
        frame.setlocal(6, frame.getlocal(0).__getattr__("block").__getattr__("sz"));
        if (frame.getlocal(1)._lt(frame.getlocal(6)).__nonzero__()) {
            frame.getlocal(0).__getattr__("meas").__setattr__("position", frame.getlocal(1));
            // LineBreakMeasurer.nextLayout lays out text from position up to maxsize wide and not
            // past end; with reqWord true it returns null when not even the first word fits.
            frame.setlocal(11, frame.getlocal(0).__getattr__("meas").invoke("nextLayout", new PyObject[] {frame.getlocal(12), frame.getlocal(6), frame.getlocal(3)}));
            // The measurer's position after the layout is the end of the laid-out text and becomes
            // hi.
            frame.setlocal(1, frame.getlocal(0).__getattr__("meas").__getattr__("position"));
            frame.setlocal(5, frame.getlocal(1));
        }
        // At or past the block end, or when nextLayout gave null, a single-space layout is used so
        // the fragment still has a height, with empty text because lo equals hi.
        if (frame.getlocal(11).__not__().__nonzero__()) {
            frame.setlocal(11, frame.getglobal("_awt_").__getattr__("font").__getattr__("TextLayout").__call__(space, frame.getlocal(0).__getattr__("doc").__getattr__("font").__getattr__("handle"), frame.getlocal(0).__getattr__("frc")));
        }
        frame.setlocal(4, frame.getglobal("_fragment_").__getattr__("TextFragment").__call__());
        frame.getlocal(4).__setattr__("block", frame.getlocal(0).__getattr__("block"));
        frame.getlocal(4).__setattr__("layout", frame.getlocal(11));
        frame.getlocal(4).__setattr__("lo", frame.getlocal(7));
        frame.getlocal(4).__setattr__("hi", frame.getlocal(5));
        frame.getlocal(4).__setattr__("text", frame.getlocal(0).__getattr__("block").__getattr__("text").__getslice__(frame.getlocal(7), frame.getlocal(5), null));
        frame.getlocal(4).__setattr__("wd", frame.getlocal(2));
        frame.getlocal(4).__setattr__("ht", frame.getlocal(0).__getattr__("baseline"));
        // visibleAdvance leaves out trailing whitespace, so sw is the width of the visible text,
        // truncated to int.
        frame.getlocal(4).__setattr__("sw", frame.getglobal("int").__call__(frame.getlocal(11).__getattr__("visibleAdvance")));
        // sh is the text height; with ascent 10.2 and descent 3.1 it is int(14.3) = 14.
        frame.getlocal(4).__setattr__("sh", frame.getglobal("int").__call__(frame.getlocal(11).__getattr__("ascent")._add(frame.getlocal(11).__getattr__("descent"))._add(one)));
        frame.getlocal(4).__setattr__("sx", frame.getlocal(13));
        // Centers the text vertically in the line: with ascent 10.2, sh 14 and baseline 18, sy is
        // 10 + (18 - 14) / 2 = 12.
        frame.getlocal(4).__setattr__("sy", frame.getglobal("int").__call__(frame.getlocal(11).__getattr__("ascent"))._add(frame.getlocal(4).__getattr__("ht")._sub(frame.getlocal(4).__getattr__("sh"))._div(two)));
        // dx is the space left on the line; for wd 200 and sw 150 it is 50, and it is negative
        // when the layout is wider than maxsize.
        frame.setlocal(8, frame.getlocal(12)._sub(frame.getlocal(4).__getattr__("sw")));
        // Center alignment shifts by half the free space, 25 in the example; right alignment
        // shifts by all of it, 50.
        if (frame.getlocal(0).__getattr__("alignCenter").__nonzero__()) {
            PyObject half = frame.getlocal(8)._div(two);
            PyObject fragment = frame.getlocal(4);
            fragment.__setattr__("sx", fragment.__getattr__("sx").__iadd__(half));
        }
        if (frame.getlocal(0).__getattr__("alignRight").__nonzero__()) {
            PyObject rest = frame.getlocal(8);
            PyObject fragment = frame.getlocal(4);
            fragment.__setattr__("sx", fragment.__getattr__("sx").__iadd__(rest));
        }
        return frame.getlocal(4);
    }

    /**
     * Builds the class namespace: each function is bound with no default values, and the returned
     * locals become the class dictionary.
     */
    private static PyObject classBody(PyFrame frame) {
        //
        // Body of class FormatSrc.
        //
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
        frame.setlocal("getBlock", new PyFunction(frame.f_globals, new PyObject[] {}, getBlockCode));
        frame.setlocal("stop", new PyFunction(frame.f_globals, new PyObject[] {}, stopCode));
        frame.setlocal("setCurrentBlock", new PyFunction(frame.f_globals, new PyObject[] {}, setCurrentBlockCode));
        frame.setlocal("saveCache", new PyFunction(frame.f_globals, new PyObject[] {}, saveCacheCode));
        frame.setlocal("isEOF", new PyFunction(frame.f_globals, new PyObject[] {}, isEOFCode));
        frame.setlocal("isParagraphEnd", new PyFunction(frame.f_globals, new PyObject[] {}, isParagraphEndCode));
        frame.setlocal("isPageBreak", new PyFunction(frame.f_globals, new PyObject[] {}, isPageBreakCode));
        frame.setlocal("getBaseline", new PyFunction(frame.f_globals, new PyObject[] {}, getBaselineCode));
        frame.setlocal("getFragment", new PyFunction(frame.f_globals, new PyObject[] {}, getFragmentCode));
        frame.setlocal("findFragment", new PyFunction(frame.f_globals, new PyObject[] {}, findFragmentCode));
        frame.setlocal("popFragment", new PyFunction(frame.f_globals, new PyObject[] {}, popFragmentCode));
        frame.setlocal("makeFragment", new PyFunction(frame.f_globals, new PyObject[] {}, makeFragmentCode));
        return frame.getf_locals();
    }

    /**
     * Module body run with the module dictionary as globals and locals.
     */
    private static PyObject mainBody(PyFrame frame) {
        //
        // Module body: imports and the FormatSrc class.
        //
        frame.setglobal("__file__", filePath);
        // The imported modules are stored under underscored names, which the method bodies read
        // back through getglobal.
        frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
        frame.setlocal("_dev_", imp.importOneAs("base.dev", frame));
        frame.setlocal("_util_", imp.importOneAs("base.util", frame));
        frame.setlocal("_fragment_", imp.importOneAs("fragment", frame));
        // Creates FormatSrc with no base classes from the class body's namespace.
        frame.setlocal("FormatSrc", Py.makeClass("FormatSrc", new PyObject[] {}, classCode, null));
        return Py.None;
    }

}
/**
 * Sets the module name in dict, then runs the module code with dict as both globals and locals.
 */
public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("format_src"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
}

    /**
     * Runs the module as a program, prepending the module name as the first argument.
     */
    public static void main(String[] args) throws java.lang.Exception {
        String[] newArgs = new String[args.length+1];
        newArgs[0] = "format_src";
        System.arraycopy(args, 0, newArgs, 1, args.length);
        // The inner class is loaded once and kept in innerClass; the package list, properties and
        // module names go to Py.runMain as given.
        Py.runMain(innerClass == null ? (innerClass = class$("format_src$_PyInner")) : innerClass, newArgs, packages, mainProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }
    /**
     * Turns a missing class into NoClassDefFoundError, which needs no throws clause.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class innerClass;
    /**
     * Property name and value pairs passed to Py.runMain.
     */
    static String[] mainProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions",  "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each paired with null, passed to Py.runMain.
     */
    static String[] packages = new String[]{"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};

}
