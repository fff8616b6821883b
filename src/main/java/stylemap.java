/*
 * Keeps per-style text formatting for a text block as three Python classes, StyleMap, MultiSpan
 * and Span, whose method bodies run as static Java methods under the org.python.core runtime. A
 * StyleMap holds a block and a dictionary from style id to MultiSpan. Each MultiSpan holds a list
 * of Span objects carrying lo, hi and val. StyleMap forwards every edit (append, copy, cut,
 * insert, stretch, split) to each id's MultiSpan so styles move with the text. getMain builds the
 * code objects once, the module body defines the classes, each Python-level call re-enters through
 * call_function by index, and bind turns the spans into font attributes.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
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
 * Holds the module entry points moduleDictInit and main, plus the class loader helper; the Python
 * module body itself lives in the nested _PyInner function table.
 */
public class stylemap extends java.lang.Object{
/**
 * Serves as the function table: each code object created in initConstants carries an index, and
 * the runtime calls call_function with that index and a frame whose local slots hold the
 * arguments.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {

    /**
     * Shared constant objects, created once by initConstants; bind and the class code compare
     * style keys against these, so a style id stored in the map must equal one of these strings to
     * be drawn.
     */
    private static PyObject stylemapHeader;

    /**
     * Serves as the integer 1, as the true create flag passed to get, and as the start marker in
     * the tuples bind sorts.
     */
    private static PyObject one;

    /**
     * The size, bold and italic keys are the ones bind folds into one font; underline is handled
     * separately at the end of bind.
     */
    private static PyObject _size;

    private static PyObject _bold;

    private static PyObject _italic;

    /**
     * Starts the running size, bold and italic state in bind, and marks span ends in its tuples so
     * an end sorts before a start at the same position.
     */
    private static PyObject zero;

    private static PyObject _underline;

    /**
     * Printed before each MultiSpan's id and list by MultiSpan.dump.
     */
    private static PyObject spanHeader;

    /**
     * Default value for the sid parameter of MultiSpan.dump.
     */
    private static PyObject emptyString;

    /**
     * Becomes the module's __file__ global when the module body runs.
     */
    private static PyObject sourceFile;

    /**
     * The single instance every code object points back to, so all Python calls made here dispatch
     * into call_function.
     */
    private static PyFunctionTable funcTable;
    /**
     * Code objects for each Python function and class body; each remembers the index that
     * call_function switches on, and getMain's null check on mainCode decides whether they are
     * built.
     */
    private static PyCode styleMapInitCode;
    private static PyCode styleMapDumpCode;
    private static PyCode styleMapDupCode;
    private static PyCode styleMapGetInfoCode;
    private static PyCode styleMapSetInfoCode;
    private static PyCode styleMapToggleCode;
    private static PyCode styleMapAppendCode;
    private static PyCode styleMapCopyCode;
    private static PyCode styleMapCutCode;
    private static PyCode styleMapInsertCode;
    private static PyCode styleMapStretchCode;
    private static PyCode styleMapSplitCode;
    private static PyCode styleMapBindCode;
    private static PyCode styleMapGetCode;
    private static PyCode styleMapPutCode;
    private static PyCode styleMapClassCode;
    private static PyCode multiInitCode;
    private static PyCode multiDumpCode;
    private static PyCode multiDupCode;
    private static PyCode multiAdoptCode;
    private static PyCode multiToggleCode;
    private static PyCode multiClearSpanCode;
    private static PyCode multiAppendCode;
    private static PyCode multiCopyCode;
    private static PyCode multiCutCode;
    private static PyCode multiInsertCode;
    private static PyCode multiStretchCode;
    private static PyCode multiSplitCode;
    private static PyCode multiPushCode;
    private static PyCode multiFindEnclosingSpanCode;
    private static PyCode multiNormalizeCode;
    private static PyCode multiClassCode;
    private static PyCode spanInitCode;
    private static PyCode spanCmpCode;
    private static PyCode spanClassCode;
    private static PyCode mainCode;

    /**
     * Builds every constant and code object. In each Py.newCode call the first number is the
     * parameter count and the name array lists parameters first, then locals; frame.getlocal(n) in
     * the methods below reads the n-th name, so reordering a name array silently changes which
     * value every slot number in that method refers to.
     */
    private static void initConstants() {
        stylemapHeader = Py.newString("    STYLEMAP");
        one = Py.newInteger(1);
        _size = Py.newString("size");
        _bold = Py.newString("bold");
        _italic = Py.newString("italic");
        zero = Py.newInteger(0);
        _underline = Py.newString("underline");
        spanHeader = Py.newString("      - SPAN");
        emptyString = Py.newString("");
        sourceFile = Py.newString("/Volumes/home/devuser/work/code/reportwriter/stylemap.py");
        // Creating a new _PyInner here does not recurse, because the constructor does not call
        // getMain.
        funcTable = new _PyInner();
        // Two parameters, self and block, matching slots 0 and 1 in styleMapInit.
        styleMapInitCode = Py.newCode(2, new String[] {
            "self", "block"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        styleMapDumpCode = Py.newCode(1, new String[] {
            "self", "sid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "dump", false, false, funcTable, 1, null, null, 0, 1);
        styleMapDupCode = Py.newCode(2, new String[] {
            "self", "dst", "sid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "dup", false, false, funcTable, 2, null, null, 0, 1);
        styleMapGetInfoCode = Py.newCode(2, new String[] {
            "self", "sid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "getInfo", false, false, funcTable, 3, null, null, 0, 1);
        styleMapSetInfoCode = Py.newCode(3, new String[] {
            "self", "sid", "info", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "setInfo", false, false, funcTable, 4, null, null, 0, 1);
        // Five parameters in the order self, lo, hi, sid, val; slot 5 is the local MultiSpan being
        // toggled.
        styleMapToggleCode = Py.newCode(5, new String[] {
            "self", "lo", "hi", "sid", "val", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "toggle", false, false, funcTable, 5, null, null, 0, 1);
        styleMapAppendCode = Py.newCode(2, new String[] {
            "self", "src", "sid", "tail", "head", "sz"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "append", false, false, funcTable, 6, null, null, 0, 1);
        styleMapCopyCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "dst", "sid", "mid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "copy", false, false, funcTable, 7, null, null, 0, 1);
        styleMapCutCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "dst", "sid", "mid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "cut", false, false, funcTable, 8, null, null, 0, 1);
        styleMapInsertCode = Py.newCode(3, new String[] {
            "self", "pos", "src", "sid", "mid", "ms", "dummy"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "insert", false, false, funcTable, 9, null, null, 0, 1);
        styleMapStretchCode = Py.newCode(3, new String[] {
            "self", "idx", "sz", "sid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "stretch", false, false, funcTable, 10, null, null, 0, 1);
        // Four parameters self, idx, a, b; sid, tail, ms and head are locals, so slot 7 in
        // styleMapSplit is head and slot 5 is tail.
        styleMapSplitCode = Py.newCode(4, new String[] {
            "self", "idx", "a", "b", "sid", "tail", "ms", "head"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "split", false, false, funcTable, 11, null, null, 0, 1);
        // Three parameters self, as, basefont; the rest are the slots bind reads by number, for
        // example 5 is TA, 10 fsize, 12 idx, 13 fbold, 8 fital, 20 ticks and 22 key.
        styleMapBindCode = Py.newCode(3, new String[] {
            "self", "as", "basefont", "hi", "bf", "TA", "pos", "lo", "fital", "v", "fsize", "font", "idx", "fbold", "ms", "k", "i", "span", "style", "f", "ticks", "val", "key"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "bind", false, false, funcTable, 12, null, null, 0, 1);
        styleMapGetCode = Py.newCode(3, new String[] {
            "self", "sid", "create", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "get", false, false, funcTable, 13, null, null, 0, 1);
        styleMapPutCode = Py.newCode(3, new String[] {
            "self", "sid", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "put", false, false, funcTable, 14, null, null, 0, 1);
        // Class body code objects take no arguments; their functions return the namespace that
        // Py.makeClass turns into the class.
        styleMapClassCode = Py.newCode(0, new String[] {
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "StyleMap", false, false, funcTable, 15, null, null, 0, 0);
        multiInitCode = Py.newCode(1, new String[] {
            "self"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "__init__", false, false, funcTable, 16, null, null, 0, 1);
        multiDumpCode = Py.newCode(2, new String[] {
            "self", "sid"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "dump", false, false, funcTable, 17, null, null, 0, 1);
        multiDupCode = Py.newCode(1, new String[] {
            "self", "ms"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "dup", false, false, funcTable, 18, null, null, 0, 1);
        multiAdoptCode = Py.newCode(2, new String[] {
            "self", "rhs"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "adopt", false, false, funcTable, 19, null, null, 0, 1);
        multiToggleCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "val", "prev"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "toggle", false, false, funcTable, 20, null, null, 0, 1);
        multiClearSpanCode = Py.newCode(3, new String[] {
            "self", "lo", "hi", "lst", "tmp", "span"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "clearSpan", false, false, funcTable, 21, null, null, 0, 1);
        multiAppendCode = Py.newCode(3, new String[] {
            "self", "sz", "rhs", "hi", "lo", "span"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "append", false, false, funcTable, 22, null, null, 0, 1);
        multiCopyCode = Py.newCode(3, new String[] {
            "self", "lo", "hi", "b", "a", "ab", "c"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "copy", false, false, funcTable, 23, null, null, 0, 1);
        multiCutCode = Py.newCode(3, new String[] {
            "self", "lo", "hi", "b", "a", "ab", "c"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "cut", false, false, funcTable, 24, null, null, 0, 1);
        multiInsertCode = Py.newCode(4, new String[] {
            "self", "idx", "src", "sz", "tail", "head"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "insert", false, false, funcTable, 25, null, null, 0, 1);
        multiStretchCode = Py.newCode(3, new String[] {
            "self", "idx", "sz", "span"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "stretch", false, false, funcTable, 26, null, null, 0, 1);
        multiSplitCode = Py.newCode(2, new String[] {
            "self", "idx", "tmp", "tail", "head", "span"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "split", false, false, funcTable, 27, null, null, 0, 1);
        multiPushCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "val"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "push", false, false, funcTable, 28, null, null, 0, 1);
        multiFindEnclosingSpanCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "val", "span"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "findEnclosingSpan", false, false, funcTable, 29, null, null, 0, 1);
        multiNormalizeCode = Py.newCode(1, new String[] {
            "self", "b", "idx", "a"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "normalize", false, false, funcTable, 30, null, null, 0, 1);
        multiClassCode = Py.newCode(0, new String[] {
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "MultiSpan", false, false, funcTable, 31, null, null, 0, 0);
        spanInitCode = Py.newCode(4, new String[] {
            "self", "lo", "hi", "val"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "__init__", false, false, funcTable, 32, null, null, 0, 1);
        spanCmpCode = Py.newCode(2, new String[] {
            "self", "rhs"
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "__cmp__", false, false, funcTable, 33, null, null, 0, 1);
        spanClassCode = Py.newCode(0, new String[] {
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "Span", false, false, funcTable, 34, null, null, 0, 0);
        // Module body, index 35, run once per module dictionary by moduleDictInit.
        mainCode = Py.newCode(0, new String[] {
        }, "/Volumes/home/devuser/work/code/reportwriter/stylemap.py", "main", false, false, funcTable, 35, null, null, 0, 0);
    }

    /**
     * Builds the constants lazily on first use; because the fields are static, later instances
     * reuse the same code objects and function table.
     */
    public PyCode getMain() {
        if (mainCode == null) {
            initConstants();
        }
        return mainCode;
    }

    /**
     * Maps each index passed to Py.newCode to its method; the numbers here and in initConstants
     * must stay in step, and an unknown index returns null.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index){
            case 0:
            return styleMapInit(frame);
            case 1:
            return styleMapDump(frame);
            case 2:
            return styleMapDup(frame);
            case 3:
            return styleMapGetInfo(frame);
            case 4:
            return styleMapSetInfo(frame);
            case 5:
            return styleMapToggle(frame);
            case 6:
            return styleMapAppend(frame);
            case 7:
            return styleMapCopy(frame);
            case 8:
            return styleMapCut(frame);
            case 9:
            return styleMapInsert(frame);
            case 10:
            return styleMapStretch(frame);
            case 11:
            return styleMapSplit(frame);
            case 12:
            return styleMapBind(frame);
            case 13:
            return styleMapGet(frame);
            case 14:
            return styleMapPut(frame);
            case 15:
            return styleMapClass(frame);
            case 16:
            return multiInit(frame);
            case 17:
            return multiDump(frame);
            case 18:
            return multiDup(frame);
            case 19:
            return multiAdopt(frame);
            case 20:
            return multiToggle(frame);
            case 21:
            return multiClearSpan(frame);
            case 22:
            return multiAppend(frame);
            case 23:
            return multiCopy(frame);
            case 24:
            return multiCut(frame);
            case 25:
            return multiInsert(frame);
            case 26:
            return multiStretch(frame);
            case 27:
            return multiSplit(frame);
            case 28:
            return multiPush(frame);
            case 29:
            return multiFindEnclosingSpan(frame);
            case 30:
            return multiNormalize(frame);
            case 31:
            return multiClass(frame);
            case 32:
            return spanInit(frame);
            case 33:
            return spanCmp(frame);
            case 34:
            return spanClass(frame);
            case 35:
            return mainModule(frame);
            default:
            return null;
        }
    }

    /**
     * The block is kept as given; its sz attribute is read later by append, by insert on the
     * source map, and by bind as the end of the last run.
     */
    private static PyObject styleMapInit(PyFrame frame) {

        frame.getlocal(0).__setattr__("block", frame.getlocal(1));

        frame.getlocal(0).__setattr__("map", new PyDictionary(new PyObject[] {
        }));
        return Py.None;
    }

    /**
     * Prints the header, then lets each MultiSpan print its id and span list, in the dictionary's
     * iteration order.
     */
    private static PyObject styleMapDump(PyFrame frame) {

        Py.println(stylemapHeader);

        PyObject item;
        int i = 0;

        // items() yields a sequence of (id, MultiSpan) pairs that is walked by index with
        // __finditem__ until it returns null at the end.
        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(1, tmp[0]);
            frame.setlocal(2, tmp[1]);

            frame.getlocal(2).invoke("dump", frame.getlocal(1));
        }
        return Py.None;
    }

    private static PyObject styleMapDup(PyFrame frame) {

        // dst's map is replaced, not merged. Each MultiSpan is duplicated, so the lists and the
        // Span objects in them are separate.
        frame.getlocal(1).__setattr__("map",new PyDictionary(new PyObject[] {}));

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(2, tmp[0]);
            frame.setlocal(3, tmp[1]);

            // put stores only non-empty MultiSpans, and dup rebuilds each one through push, so dst
            // receives new Span instances that hold the same lo, hi and val values.
            frame.getlocal(1).invoke("put", frame.getlocal(2), frame.getlocal(3).invoke("dup"));
        }
        return Py.None;
    }

    /**
     * Returns a new list holding the id's Span objects; the list is a copy but the Spans are
     * shared, so changing one changes the map. Because get is called with the create flag, a
     * missing id yields an empty list and leaves an empty MultiSpan in the map.
     */
    private static PyObject styleMapGetInfo(PyFrame frame) {

        frame.setlocal(2, frame.getlocal(0).invoke("get", frame.getlocal(1), one));

        return frame.getlocal(2).__getattr__("lst").__getslice__(null, null, null);
    }

    /**
     * Stores the caller's list object itself as the span list, then put removes the id when that
     * list is empty; for example, setInfo with an empty list deletes that id from the map.
     */
    private static PyObject styleMapSetInfo(PyFrame frame) {

        frame.setlocal(3, frame.getlocal(0).invoke("get", frame.getlocal(1), one));

        frame.getlocal(3).__setattr__("lst", frame.getlocal(2));

        frame.getlocal(0).invoke("put", frame.getlocal(1), frame.getlocal(3));
        return Py.None;
    }

    /**
     * Arguments are lo, hi, sid, val. get creates the entry on a first toggle, and the following
     * put removes the id again if the toggle cleared its last span.
     */
    private static PyObject styleMapToggle(PyFrame frame) {

        frame.setlocal(5, frame.getlocal(0).invoke("get", frame.getlocal(3), one));

        frame.getlocal(5).invoke("toggle", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(4)});

        frame.getlocal(0).invoke("put", frame.getlocal(3), frame.getlocal(5));
        return Py.None;
    }

    private static PyObject styleMapAppend(PyFrame frame) {

        // The offset is read once before the loop, so every id of src is shifted by the same
        // amount; for example, with sz 20, a source bold span [0,5) lands here as [20,25).
        frame.setlocal(5, frame.getlocal(0).__getattr__("block").__getattr__("sz"));

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(1).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(2, tmp[0]);
            frame.setlocal(3, tmp[1]);

            // The create flag makes ids found only in src appear here; MultiSpan.append then
            // shifts and merges the source spans into them.
            frame.setlocal(4, frame.getlocal(0).invoke("get", frame.getlocal(2), one));

            frame.getlocal(4).invoke("append", frame.getlocal(5), frame.getlocal(3));

            frame.getlocal(0).invoke("put", frame.getlocal(2), frame.getlocal(4));
        }
        return Py.None;
    }

    /**
     * For each id, the part of its spans inside [lo,hi), rebased so lo becomes 0, replaces dst's
     * entry for that id; put skips empty pieces, so ids with no span in the range are left
     * untouched in dst.
     */
    private static PyObject styleMapCopy(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(4, tmp[0]);
            frame.setlocal(6, tmp[1]);

            frame.setlocal(5, frame.getlocal(6).invoke("copy", frame.getlocal(1), frame.getlocal(2)));

            frame.getlocal(3).invoke("put", frame.getlocal(4), frame.getlocal(5));
        }
        return Py.None;
    }

    /**
     * Works like copy, but each MultiSpan also loses the range and its later spans shift left by
     * hi minus lo.
     */
    private static PyObject styleMapCut(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(4, tmp[0]);
            frame.setlocal(6, tmp[1]);

            frame.setlocal(5, frame.getlocal(6).invoke("cut", frame.getlocal(1), frame.getlocal(2)));

            frame.getlocal(3).invoke("put", frame.getlocal(4), frame.getlocal(5));

            // Storing the shortened MultiSpan again makes put delete ids whose spans lay entirely
            // in the cut range; the loop runs over the items taken before any deletion, so it can
            // continue safely.
            frame.getlocal(0).invoke("put", frame.getlocal(4), frame.getlocal(6));
        }
        return Py.None;
    }

    private static PyObject styleMapInsert(PyFrame frame) {

        // make sure every style id of the source also exists here
        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(2).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(3, tmp[0]);
            frame.setlocal(5, tmp[1]);

            frame.setlocal(6, frame.getlocal(0).invoke("get", frame.getlocal(3), one));
        }

        PyObject item_1;
        int i_1 = 0;

        // Each id here receives src's spans at pos, and existing spans at or after pos move right
        // by src.block.sz. For example, self bold [0,10), src bold [0,3), sz 3, pos 4: head [0,4),
        // src [4,7), tail [7,13), which normalize merges into [0,13).
        PyObject iter_1 = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item_1=iter_1.__finditem__(i_1++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item_1, 2);
            frame.setlocal(3, tmp[0]);
            frame.setlocal(5, tmp[1]);

            // Ids that src lacks come back as an empty MultiSpan, so the tail of every id still
            // shifts by the inserted length; with the create flag, src's map also gains those
            // empty entries.
            frame.setlocal(4, frame.getlocal(2).invoke("get", frame.getlocal(3), one));

            frame.getlocal(5).invoke("insert", new PyObject[] {frame.getlocal(1), frame.getlocal(4), frame.getlocal(2).__getattr__("block").__getattr__("sz")});

            frame.getlocal(0).invoke("put", frame.getlocal(3), frame.getlocal(5));
        }
        return Py.None;
    }

    /**
     * Arguments are idx and sz; each MultiSpan is changed in place, and no put follows, because
     * stretching does not remove spans.
     */
    private static PyObject styleMapStretch(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(3, tmp[0]);
            frame.setlocal(4, tmp[1]);

            frame.getlocal(4).invoke("stretch", frame.getlocal(1), frame.getlocal(2));
        }
        return Py.None;
    }

    /**
     * Fills a with the part of each id before idx and b with the part from idx on, rebased to
     * start at 0; self is left unchanged, and put drops empty halves.
     */
    private static PyObject styleMapSplit(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("map").invoke("items");
        while((item=iter.__finditem__(i++)) != null) {
            PyObject[] tmp = Py.unpackSequence(item, 2);
            frame.setlocal(4, tmp[0]);
            frame.setlocal(6, tmp[1]);

            // MultiSpan.split returns a (head, tail) tuple, unpacked into slots 7 and 5.
            PyObject[] tmp_1 = Py.unpackSequence(frame.getlocal(6).invoke("split", frame.getlocal(1)), 2);
            frame.setlocal(7, tmp_1[0]);
            frame.setlocal(5, tmp_1[1]);

            frame.getlocal(2).invoke("put", frame.getlocal(4), frame.getlocal(7));

            frame.getlocal(3).invoke("put", frame.getlocal(4), frame.getlocal(5));
        }
        return Py.None;
    }

    private static PyObject styleMapBind(PyFrame frame) {

        // TA is java.awt.font.TextAttribute, reached through the module's java.awt import; as must
        // offer addAttribute with the (key, value) and (key, value, start, end) forms.
        frame.setlocal(5, frame.getglobal("_awt_").__getattr__("font").__getattr__("TextAttribute"));

        // Sets the base font over the whole string first, so later range calls override it only
        // where a style run applies.
        frame.getlocal(1).invoke("addAttribute", frame.getlocal(5).__getattr__("FONT"), frame.getlocal(2).__getattr__("handle"));

        // (position, start flag, key, value) entries marking where each font style begins and ends
        PyObject ticks = new PyList(new PyObject[] {
        });
        frame.setlocal(20, ticks);

        PyObject item;
        int i = 0;

        // Only these three keys feed the combined font, because a single FONT attribute carries
        // size, bold and italic together.
        PyObject keys = new PyList(new PyObject[] {_size, _bold, _italic});
        while((item=keys.__finditem__(i++)) != null) {
            frame.setlocal(22, item);

            frame.setlocal(14, frame.getlocal(0).__getattr__("map").invoke("get", frame.getlocal(22)));

            // Skips ids that are absent or have no spans.
            if ((!frame.getlocal(14).__nonzero__()) || (!frame.getlocal(14).__getattr__("lst").__nonzero__())) continue;

            PyObject spanItem;
            int i1 = 0;

            PyObject spans = frame.getlocal(14).__getattr__("lst");
            while((spanItem=spans.__finditem__(i1++)) != null) {
                frame.setlocal(17, spanItem);

                // A start tuple records the span's value; its flag 1 sorts after an end tuple at
                // the same position.
                frame.getlocal(20).invoke("append", new PyTuple(new PyObject[] {frame.getlocal(17).__getattr__("lo"), one, frame.getlocal(22), frame.getlocal(17).__getattr__("val")}));

                // An end tuple resets that key to 0, so a style stops applying at hi.
                frame.getlocal(20).invoke("append", new PyTuple(new PyObject[] {frame.getlocal(17).__getattr__("hi"), zero, frame.getlocal(22), zero}));
            }
        }

        // Running state: fsize (slot 10), fbold (13) and fital (8); each stays 0 until a start
        // tuple sets it.
        frame.setlocal(10, zero);

        frame.setlocal(13, zero);

        frame.setlocal(8, zero);

        if (frame.getlocal(20).__nonzero__()) {

            // Tuples sort by position, then flag, so at equal positions ends (0) are applied
            // before starts (1); a bold span ending at 5 and another starting at 5 leave bold on.
            frame.getlocal(20).invoke("sort");

            frame.setlocal(12, zero);

            // Each pass handles one run: it applies every tuple at the run's start position, then
            // covers up to the next position.
            while (frame.getlocal(12)._lt(frame.getglobal("len").__call__(frame.getlocal(20))).__nonzero__()) {

                // pos is the start of the current run, taken from the tuple at idx.
                frame.setlocal(7, frame.getlocal(20).__getitem__(frame.getlocal(12)).__getitem__(zero));

                // apply all entries at the current position; the run ends at the next position or at the block end
                while (one.__nonzero__()) {

                    // After the last tuple, the run extends to the block's end.
                    if (frame.getlocal(12)._eq(frame.getglobal("len").__call__(frame.getlocal(20))).__nonzero__()) 
                    {
                        frame.setlocal(3, frame.getlocal(0).__getattr__("block").__getattr__("sz"));
                        break;
                    }

                    frame.setlocal(6, frame.getlocal(20).__getitem__(frame.getlocal(12)).__getitem__(zero));

                    // The first tuple at a later position ends the current run without being
                    // consumed.
                    if (frame.getlocal(6)._gt(frame.getlocal(7)).__nonzero__()) 
                    {
                        frame.setlocal(3, frame.getlocal(6));
                        break;
                    }

                    PyObject tick = frame.getlocal(20).__getitem__(frame.getlocal(12));
                    PyObject[] tmp = Py.unpackSequence(tick,4);

                    frame.setlocal(16, tmp[0]);
                    frame.setlocal(19, tmp[1]);
                    frame.setlocal(15, tmp[2]);
                    frame.setlocal(9, tmp[3]);

                    // Only the key's own state changes; the other two keep their values from
                    // earlier tuples.
                    if (frame.getlocal(15)._eq(_size).__nonzero__()) 
                    {
                        frame.setlocal(10, frame.getlocal(9));
                    }

                    if (frame.getlocal(15)._eq(_bold).__nonzero__()) 
                    {
                        frame.setlocal(13, frame.getlocal(9));
                    }

                    if (frame.getlocal(15)._eq(_italic).__nonzero__()) 
                    {
                        frame.setlocal(8, frame.getlocal(9));
                    }

                    frame.setlocal(12, frame.getlocal(12).__iadd__(one));
                
                }

                // A run can be empty when it starts at or past the block's end; it is skipped, and
                // since idx has reached the end, the outer loop stops. Example: size [0,10) 14 and
                // bold [5,8) 1 give size 14 on [0,5), bold size 14 on [5,8) and size 14 on [8,10).
                if (frame.getlocal(7)._lt(frame.getlocal(3)).__nonzero__()) {
                    PyObject anyStyle;
                    PyObject sizeOrBold;

                    // A run with no size, bold or italic value set keeps the base font from the
                    // first addAttribute.
                    if (((anyStyle=(sizeOrBold=frame.getlocal(10)).__nonzero__() ? sizeOrBold : frame.getlocal(13)).__nonzero__() ? anyStyle : frame.getlocal(8)).__nonzero__()) {

                        // style is an int built by adding the java.awt.Font BOLD and ITALIC
                        // constants, so both together give a bold-italic style.
                        frame.setlocal(18, zero);

                        if (frame.getlocal(13).__nonzero__()) 
                        {
                            PyObject boldStyle = frame.getglobal("_awt_").__getattr__("Font").__getattr__("BOLD");
                            frame.setlocal(18, frame.getlocal(18).__iadd__(boldStyle));
                        }

                        if (frame.getlocal(8).__nonzero__()) 
                        {
                            PyObject italicStyle = frame.getglobal("_awt_").__getattr__("Font").__getattr__("ITALIC");
                            frame.setlocal(18, frame.getlocal(18).__iadd__(italicStyle));
                        }

                        frame.setlocal(4, frame.getlocal(2).__getattr__("handle"));

                        frame.setlocal(11, frame.getglobal("None"));

                        PyObject styleFlag;
                        // Picks the deriveFont overload from what is set: style plus size, style
                        // alone, or size alone.
                        if (((styleFlag=frame.getlocal(18)).__nonzero__() ? frame.getlocal(10) : styleFlag).__nonzero__()) 
                        {
                            frame.setlocal(11, frame.getlocal(4).invoke("deriveFont", frame.getlocal(18), frame.getlocal(10)));
                        } else if (frame.getlocal(18).__nonzero__()) {
                            frame.setlocal(11, frame.getlocal(4).invoke("deriveFont", frame.getlocal(18)));
                        } else if (frame.getlocal(10).__nonzero__()) {
                            // The float conversion selects Font.deriveFont(float size); an int
                            // argument would select the style overload instead.
                            frame.setlocal(11, frame.getlocal(4).invoke("deriveFont", frame.getglobal("float").__call__(frame.getlocal(10))));
                        }

                        // f stays None when no branch applied, so nothing is added.
                        if (frame.getlocal(11).__nonzero__()) 
                        {
                            frame.getlocal(1).invoke("addAttribute", new PyObject[] {frame.getlocal(5).__getattr__("FONT"), frame.getlocal(11), frame.getlocal(7), frame.getlocal(3)});
                        }
                    }

                    // The next run begins where this one ended.
                    frame.setlocal(7, frame.getlocal(3));
                }
            }
        }

        // Underline is drawn separately from the font, one attribute per span, whatever its value.
        frame.setlocal(14, frame.getlocal(0).__getattr__("map").invoke("get", _underline));

        if ((!frame.getlocal(14).__nonzero__()) || (!frame.getlocal(14).__getattr__("lst").__nonzero__())) {
            return Py.None;
        }

        // Slot 22, which held the style key earlier, now holds TextAttribute.UNDERLINE; slot 21
        // holds its one-pixel-low value.
        frame.setlocal(22, frame.getlocal(5).__getattr__("UNDERLINE"));
        frame.setlocal(21, frame.getlocal(5).__getattr__("UNDERLINE_LOW_ONE_PIXEL"));

        PyObject underlineItem;
        int i_2 = 0;

        PyObject underlineSpans = frame.getlocal(14).__getattr__("lst");
        while((underlineItem=underlineSpans.__finditem__(i_2++)) != null) {
            frame.setlocal(17, underlineItem);

            // Each span's [lo,hi) range is passed straight through as the attribute range.
            frame.getlocal(1).invoke("addAttribute", new PyObject[] {frame.getlocal(22), frame.getlocal(21), frame.getlocal(17).__getattr__("lo"), frame.getlocal(17).__getattr__("hi")});
        }
        return Py.None;
    }

    /**
     * Arguments are sid and create. Returns the stored MultiSpan; when it is missing, a false
     * create returns None and a true one stores and returns a new empty MultiSpan.
     */
    private static PyObject styleMapGet(PyFrame frame) {

        frame.setlocal(3, frame.getlocal(0).__getattr__("map").invoke("get", frame.getlocal(1)));

        PyObject notSpan;

        // create a missing entry only when asked to
        if (((notSpan=frame.getlocal(3).__not__()).__nonzero__() ? frame.getlocal(2) : notSpan).__nonzero__()) {

            frame.setlocal(3, frame.getglobal("MultiSpan").__call__());

            frame.getlocal(0).__getattr__("map").__setitem__(frame.getlocal(1), frame.getlocal(3));
        }

        return frame.getlocal(3);
    }

    /**
     * Arguments are sid and ms.
     */
    private static PyObject styleMapPut(PyFrame frame) {
        PyObject nonEmptySpan;

        // empty spans are removed from the map instead of being stored
        if ((!(nonEmptySpan=frame.getlocal(2)).__nonzero__()) || (!(nonEmptySpan=frame.getlocal(2).__getattr__("lst")).__nonzero__())) {

            // Removing an id that is not stored is a no-op rather than a KeyError.
            if (!frame.getlocal(0).__getattr__("map").invoke("has_key", frame.getlocal(1)).__nonzero__()) {
                return Py.None;
            }

            frame.getlocal(0).__getattr__("map").__delitem__(frame.getlocal(1));
            return Py.None;
        }

        frame.getlocal(0).__getattr__("map").__setitem__(frame.getlocal(1), frame.getlocal(2));
        return Py.None;
    }

    /**
     * Class body for StyleMap: each function is bound to the module globals with no default
     * values, and the local namespace returned here becomes the class dictionary.
     */
    private static PyObject styleMapClass(PyFrame frame) {

        PyObject __init__ = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapInitCode);
        frame.setlocal("__init__", __init__);

        PyObject dump = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapDumpCode);
        frame.setlocal("dump", dump);

        PyObject dup = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapDupCode);
        frame.setlocal("dup", dup);

        PyObject getInfo = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapGetInfoCode);
        frame.setlocal("getInfo", getInfo);

        PyObject setInfo = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapSetInfoCode);
        frame.setlocal("setInfo", setInfo);

        PyObject toggle = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapToggleCode);
        frame.setlocal("toggle", toggle);

        PyObject append = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapAppendCode);
        frame.setlocal("append", append);

        PyObject copy = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapCopyCode);
        frame.setlocal("copy", copy);

        PyObject cut = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapCutCode);
        frame.setlocal("cut", cut);

        PyObject insert = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapInsertCode);
        frame.setlocal("insert", insert);

        PyObject stretch = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapStretchCode);
        frame.setlocal("stretch", stretch);

        PyObject split = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapSplitCode);
        frame.setlocal("split", split);

        PyObject bind = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapBindCode);
        frame.setlocal("bind", bind);

        PyObject get = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapGetCode);
        frame.setlocal("get", get);

        PyObject put = new PyFunction(frame.f_globals, new PyObject[] {}, styleMapPutCode);
        frame.setlocal("put", put);

        return frame.getf_locals();
    }

    /**
     * A MultiSpan starts with an empty list; the other methods replace or append to lst.
     */
    private static PyObject multiInit(PyFrame frame) {

        PyObject lst = new PyList(new PyObject[] {
        });
        frame.getlocal(0).__setattr__("lst", lst);
        return Py.None;
    }

    /**
     * Prints the header, the id and the span list together on one line.
     */
    private static PyObject multiDump(PyFrame frame) {

        Py.printComma(spanHeader);

        Py.printComma(frame.getlocal(1));

        Py.println(frame.getlocal(0).__getattr__("lst"));
        return Py.None;
    }

    /**
     * Builds the copy through push, one new Span per existing one, in the same order.
     */
    private static PyObject multiDup(PyFrame frame) {

        frame.setlocal(1, frame.getglobal("MultiSpan").__call__());

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("lst");
        while((item=iter.__finditem__(i++)) != null) {
            frame.getlocal(1).invoke("push", new PyObject[] {item.__getattr__("lo"), item.__getattr__("hi"), item.__getattr__("val")});
        }
        return frame.getlocal(1);
    }

    /**
     * Takes rhs's list object itself rather than a copy; cut and insert pass the head part that
     * split has just created.
     */
    private static PyObject multiAdopt(PyFrame frame) {

        frame.getlocal(0).__setattr__("lst", frame.getlocal(1).__getattr__("lst"));
        return Py.None;
    }

    /**
     * Arguments lo, hi, val. If a span of the same value already covers [lo,hi], clearing the
     * range is the whole toggle; otherwise the cleared range gets one new span of val. For
     * example, bold [0,10) toggled on [4,6) becomes [0,4) and [6,10).
     */
    private static PyObject multiToggle(PyFrame frame) {

        // The enclosing span is looked up before clearSpan, which rebuilds the list and would
        // split that span.
        frame.setlocal(4, frame.getlocal(0).invoke("findEnclosingSpan", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));

        frame.getlocal(0).invoke("clearSpan", frame.getlocal(1), frame.getlocal(2));

        // the range was already covered with this value, so clearing it is the toggle
        if (!frame.getlocal(4).__not__().__nonzero__()) {
            return Py.None;
        }

        // normalize sorts the list and merges the new span with same-valued neighbours that touch
        // it.
        frame.getlocal(0).invoke("push", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});

        frame.getlocal(0).invoke("normalize");
        return Py.None;
    }

    /**
     * Rebuilds lst from the old list: a span [2,10) cleared on [4,6) is pushed back as [2,4) and
     * [6,10), and a span fully inside the range is dropped. All values are cleared alike, and no
     * normalize follows.
     */
    private static PyObject multiClearSpan(PyFrame frame) {

        frame.setlocal(3, frame.getlocal(0).__getattr__("lst"));

        PyObject lst = new PyList(new PyObject[] {
        });
        frame.getlocal(0).__setattr__("lst", lst);

        // keep only the parts of each span lying outside [lo, hi)
        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(3);
        while((item=iter.__finditem__(i++)) != null) {
            frame.setlocal(5, item);

            if (frame.getlocal(5).__getattr__("lo")._lt(frame.getlocal(1)).__nonzero__()) {

                // min keeps the left piece inside both the span and the area before lo; the
                // following check drops it when it would be empty.
                frame.setlocal(4, frame.getglobal("min").__call__(frame.getlocal(1), frame.getlocal(5).__getattr__("hi")));

                if (frame.getlocal(5).__getattr__("lo")._lt(frame.getlocal(4)).__nonzero__()) {

                    frame.getlocal(0).invoke("push", new PyObject[] {frame.getlocal(5).__getattr__("lo"), frame.getlocal(4), frame.getlocal(5).__getattr__("val")});
                }
            }

            if (frame.getlocal(2)._lt(frame.getlocal(5).__getattr__("hi")).__nonzero__()) {

                // max keeps the right piece starting at hi or later; a span that lies wholly after
                // hi is pushed back unchanged.
                frame.setlocal(4, frame.getglobal("max").__call__(frame.getlocal(2), frame.getlocal(5).__getattr__("lo")));

                if (frame.getlocal(4)._lt(frame.getlocal(5).__getattr__("hi")).__nonzero__()) {

                    frame.getlocal(0).invoke("push", new PyObject[] {frame.getlocal(4), frame.getlocal(5).__getattr__("hi"), frame.getlocal(5).__getattr__("val")});
                }
            }
        }
        return Py.None;
    }

    /**
     * Arguments sz and rhs: each of rhs's spans is shifted right by sz and added, then neighbours
     * are merged; for example, sz 4 turns rhs [0,3) into [4,7), which merges with an existing
     * [0,4) of equal value.
     */
    private static PyObject multiAppend(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(2).__getattr__("lst");
        while((item=iter.__finditem__(i++)) != null) {
            frame.setlocal(5, item);

            frame.setlocal(4, frame.getlocal(5).__getattr__("lo")._add(frame.getlocal(1)));

            frame.setlocal(3, frame.getlocal(5).__getattr__("hi")._add(frame.getlocal(1)));

            frame.getlocal(0).invoke("push", new PyObject[] {frame.getlocal(4), frame.getlocal(3), frame.getlocal(5).__getattr__("val")});
        }

        frame.getlocal(0).invoke("normalize");
        return Py.None;
    }

    /**
     * Splits at hi, then splits the head at lo, leaving the part inside [lo,hi) rebased to start
     * at 0; self is unchanged. For example, [2,10) copied on [4,6) gives [0,2).
     */
    private static PyObject multiCopy(PyFrame frame) {

        PyObject parts;

        parts = frame.getlocal(0).invoke("split", frame.getlocal(2));
        PyObject[] tmp = Py.unpackSequence(parts,2);

        frame.setlocal(5, tmp[0]);
        frame.setlocal(6, tmp[1]);

        parts = frame.getlocal(5).invoke("split", frame.getlocal(1));
        PyObject[] tmp_1 = Py.unpackSequence(parts,2);

        frame.setlocal(4, tmp_1[0]);
        frame.setlocal(3, tmp_1[1]);
        return frame.getlocal(3);
    }

    /**
     * Same two splits as copy; self keeps the part before lo, then the part after hi is appended
     * at lo. For example, [2,10) cut on [4,6) leaves [2,4) and [4,8), merged to [2,8), and returns
     * [0,2).
     */
    private static PyObject multiCut(PyFrame frame) {

        PyObject parts;

        parts = frame.getlocal(0).invoke("split", frame.getlocal(2));
        PyObject[] tmp = Py.unpackSequence(parts,2);

        frame.setlocal(5, tmp[0]);
        frame.setlocal(6, tmp[1]);

        parts = frame.getlocal(5).invoke("split", frame.getlocal(1));
        PyObject[] tmp_1 = Py.unpackSequence(parts,2);

        frame.setlocal(4, tmp_1[0]);
        frame.setlocal(3, tmp_1[1]);

        frame.getlocal(0).invoke("adopt", frame.getlocal(4));

        frame.getlocal(0).invoke("append", frame.getlocal(1), frame.getlocal(6));
        return frame.getlocal(3);
    }

    /**
     * Arguments idx, src, sz: self keeps the part before idx, src's spans are added starting at
     * idx, and the old tail is re-added at idx plus sz. Each append normalizes, so touching spans
     * of equal value merge.
     */
    private static PyObject multiInsert(PyFrame frame) {

        PyObject parts = frame.getlocal(0).invoke("split", frame.getlocal(1));
        PyObject[] tmp = Py.unpackSequence(parts,2);

        frame.setlocal(5, tmp[0]);
        frame.setlocal(4, tmp[1]);

        frame.getlocal(0).invoke("adopt", frame.getlocal(5));

        frame.getlocal(0).invoke("append", frame.getlocal(1), frame.getlocal(2));

        frame.getlocal(0).invoke("append", frame.getlocal(1)._add(frame.getlocal(3)), frame.getlocal(4));
        return Py.None;
    }

    /**
     * Arguments idx, sz: spans starting at or after idx move right by sz, and a span whose hi is
     * at or after idx grows by sz. For example, with idx 5 and sz 3, [2,5) becomes [2,8) and [5,7)
     * becomes [8,10).
     */
    private static PyObject multiStretch(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("lst");
        while((item=iter.__finditem__(i++)) != null) {
            frame.setlocal(3, item);

            if (frame.getlocal(1)._le(frame.getlocal(3).__getattr__("lo")).__nonzero__()) {
                PyObject span = frame.getlocal(3);
                PyObject lo = span.__getattr__("lo").__iadd__(frame.getlocal(2));
                span.__setattr__("lo", lo);
            }

            if (frame.getlocal(1)._le(frame.getlocal(3).__getattr__("hi")).__nonzero__()) {
                PyObject span = frame.getlocal(3);
                PyObject hi = span.__getattr__("hi").__iadd__(frame.getlocal(2));
                span.__setattr__("hi", hi);
            }
        }
        return Py.None;
    }

    private static PyObject multiSplit(PyFrame frame) {

        // Slot 4 is head and slot 3 is tail; both are new MultiSpans, so self is not modified.
        frame.setlocal(4, frame.getglobal("MultiSpan").__call__());

        frame.setlocal(3, frame.getglobal("MultiSpan").__call__());

        // the tail part is shifted so that it starts at zero
        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("lst");
        while((item=iter.__finditem__(i++)) != null) {
            frame.setlocal(5, item);

            // Example with idx 6: a span [2,10) puts [2,6) into head.
            if (frame.getlocal(5).__getattr__("lo")._lt(frame.getlocal(1)).__nonzero__()) {

                frame.setlocal(2, frame.getglobal("min").__call__(frame.getlocal(5).__getattr__("hi"), frame.getlocal(1)));

                if (frame.getlocal(5).__getattr__("lo")._lt(frame.getlocal(2)).__nonzero__()) {

                    frame.getlocal(4).invoke("push", new PyObject[] {frame.getlocal(5).__getattr__("lo"), frame.getlocal(2), frame.getlocal(5).__getattr__("val")});
                }
            }

            // The same span puts [6,10), rebased by idx, into tail as [0,4); a span ending at or
            // before idx adds nothing here.
            if (frame.getlocal(1)._lt(frame.getlocal(5).__getattr__("hi")).__nonzero__()) {

                frame.setlocal(2, frame.getglobal("max").__call__(frame.getlocal(5).__getattr__("lo"), frame.getlocal(1)));

                if (frame.getlocal(2)._lt(frame.getlocal(5).__getattr__("hi")).__nonzero__()) {

                    frame.getlocal(3).invoke("push", new PyObject[] {frame.getlocal(2)._sub(frame.getlocal(1)), frame.getlocal(5).__getattr__("hi")._sub(frame.getlocal(1)), frame.getlocal(5).__getattr__("val")});
                }
            }
        }

        return new PyTuple(new PyObject[] {frame.getlocal(4), frame.getlocal(3)});
    }

    /**
     * Appends without sorting or merging; callers that need order or merged runs call normalize
     * afterwards.
     */
    private static PyObject multiPush(PyFrame frame) {

        frame.getlocal(0).__getattr__("lst").invoke("append", frame.getglobal("Span").__call__(frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)));
        return Py.None;
    }

    /**
     * Returns the first span with the same value whose range contains [lo,hi], with both ends
     * inclusive, or None when no span does.
     */
    private static PyObject multiFindEnclosingSpan(PyFrame frame) {

        PyObject item;
        int i = 0;

        PyObject iter = frame.getlocal(0).__getattr__("lst");
        while((item=iter.__finditem__(i++)) != null) {
            frame.setlocal(4, item);

            if (!frame.getlocal(4).__getattr__("val")._eq(frame.getlocal(3)).__nonzero__()) continue;

            if (!frame.getlocal(4).__getattr__("lo")._le(frame.getlocal(1)).__nonzero__()) continue;

            if (!frame.getlocal(2)._le(frame.getlocal(4).__getattr__("hi")).__nonzero__()) continue;

            return frame.getlocal(4);
        }

        return Py.None;
    }

    private static PyObject multiNormalize(PyFrame frame) {

        // Sorting goes through Span.__cmp__, so spans are ordered by lo alone.
        frame.getlocal(0).__getattr__("lst").invoke("sort");

        frame.setlocal(2, one);

        // The index is not advanced after a merge, so a chain such as [0,2), [2,4), [4,6) of one
        // value collapses into [0,6) in a single pass.
        while (frame.getlocal(2)._lt(frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("lst"))).__nonzero__()) {
            PyObject sameVal;

            frame.setlocal(3, frame.getlocal(0).__getattr__("lst").__getitem__(frame.getlocal(2)._sub(one)));

            frame.setlocal(1, frame.getlocal(0).__getattr__("lst").__getitem__(frame.getlocal(2)));

            // merge touching neighbours that carry the same value
            if (((sameVal=frame.getlocal(3).__getattr__("val")._eq(frame.getlocal(1).__getattr__("val"))).__nonzero__() ? frame.getlocal(3).__getattr__("hi")._eq(frame.getlocal(1).__getattr__("lo")) : sameVal).__nonzero__()) 
            {
                PyObject mergedHi = frame.getlocal(1).__getattr__("hi");
                frame.getlocal(3).__setattr__("hi",mergedHi);

                // The merged right-hand span is removed, and the loop then compares the widened
                // span with its new neighbour.
                frame.getlocal(0).__getattr__("lst").invoke("remove", frame.getlocal(1));
            } else {
                frame.setlocal(2, frame.getlocal(2).__iadd__(one));
            }
        }
        return Py.None;
    }

    /**
     * Class body for MultiSpan; only dump gets a default value, emptyString for sid, so dump can
     * be called with no id.
     */
    private static PyObject multiClass(PyFrame frame) {

        PyObject __init__ = new PyFunction(frame.f_globals, new PyObject[] {}, multiInitCode);
        frame.setlocal("__init__", __init__);

        PyObject dump = new PyFunction(frame.f_globals, new PyObject[] {emptyString}, multiDumpCode);
        frame.setlocal("dump", dump);

        PyObject dup = new PyFunction(frame.f_globals, new PyObject[] {}, multiDupCode);
        frame.setlocal("dup", dup);

        PyObject adopt = new PyFunction(frame.f_globals, new PyObject[] {}, multiAdoptCode);
        frame.setlocal("adopt", adopt);

        PyObject toggle = new PyFunction(frame.f_globals, new PyObject[] {}, multiToggleCode);
        frame.setlocal("toggle", toggle);

        PyObject clearSpan = new PyFunction(frame.f_globals, new PyObject[] {}, multiClearSpanCode);
        frame.setlocal("clearSpan", clearSpan);

        PyObject append = new PyFunction(frame.f_globals, new PyObject[] {}, multiAppendCode);
        frame.setlocal("append", append);

        PyObject copy = new PyFunction(frame.f_globals, new PyObject[] {}, multiCopyCode);
        frame.setlocal("copy", copy);

        PyObject cut = new PyFunction(frame.f_globals, new PyObject[] {}, multiCutCode);
        frame.setlocal("cut", cut);

        PyObject insert = new PyFunction(frame.f_globals, new PyObject[] {}, multiInsertCode);
        frame.setlocal("insert", insert);

        PyObject stretch = new PyFunction(frame.f_globals, new PyObject[] {}, multiStretchCode);
        frame.setlocal("stretch", stretch);

        PyObject split = new PyFunction(frame.f_globals, new PyObject[] {}, multiSplitCode);
        frame.setlocal("split", split);

        PyObject push = new PyFunction(frame.f_globals, new PyObject[] {}, multiPushCode);
        frame.setlocal("push", push);

        PyObject findEnclosingSpan = new PyFunction(frame.f_globals, new PyObject[] {}, multiFindEnclosingSpanCode);
        frame.setlocal("findEnclosingSpan", findEnclosingSpan);

        PyObject normalize = new PyFunction(frame.f_globals, new PyObject[] {}, multiNormalizeCode);
        frame.setlocal("normalize", normalize);

        return frame.getf_locals();
    }

    /**
     * Arguments lo, hi, val. The range is half-open [lo,hi), as clearSpan and split treat it; val
     * is a size, a flag or another style value.
     */
    private static PyObject spanInit(PyFrame frame) {

        frame.getlocal(0).__setattr__("lo", frame.getlocal(1));

        frame.getlocal(0).__setattr__("hi", frame.getlocal(2));

        frame.getlocal(0).__setattr__("val", frame.getlocal(3));
        return Py.None;
    }

    /**
     * Spans with equal lo compare equal whatever their hi or val.
     */
    private static PyObject spanCmp(PyFrame frame) {

        // spans are ordered by their start position
        return frame.getglobal("cmp").__call__(frame.getlocal(0).__getattr__("lo"), frame.getlocal(1).__getattr__("lo"));
    }

    /**
     * Class body for Span, defining only the constructor and the comparison used when lists are
     * sorted.
     */
    private static PyObject spanClass(PyFrame frame) {

        PyObject __init__ = new PyFunction(frame.f_globals, new PyObject[] {}, spanInitCode);
        frame.setlocal("__init__", __init__);

        PyObject __cmp__ = new PyFunction(frame.f_globals, new PyObject[] {}, spanCmpCode);
        frame.setlocal("__cmp__", __cmp__);

        return frame.getf_locals();
    }

    /**
     * Module body: sets __file__, imports java.awt for bind, and defines the three classes with no
     * base classes. Methods find MultiSpan and Span by global name when they run, so the
     * definition order matters only for code run during import.
     */
    private static PyObject mainModule(PyFrame frame) {

        frame.setglobal("__file__", sourceFile);

        frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));

        PyObject[] styleMapBases = new PyObject[] {
        };
        PyObject styleMapType = Py.makeClass("StyleMap", styleMapBases, styleMapClassCode, null);
        frame.setlocal("StyleMap", styleMapType);

        PyObject[] multiSpanBases = new PyObject[] {
        };
        PyObject multiSpanType = Py.makeClass("MultiSpan", multiSpanBases, multiClassCode, null);
        frame.setlocal("MultiSpan", multiSpanType);

        PyObject[] spanBases = new PyObject[] {
        };
        PyObject spanType = Py.makeClass("Span", spanBases, spanClassCode, null);
        frame.setlocal("Span", spanType);
        return Py.None;
    }

}

    /**
     * Loads the module into the given dictionary: __name__ is set first, then the module body runs
     * with that dictionary as both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("stylemap"));
        
        Py.runCode(new _PyInner().getMain(), dict, dict);
        
    }

    /**
     * Runs the module as a program, with the module name placed before the user's arguments, and
     * the inner class loaded once and cached in innerClass.
     */
    public static void main(String[] args) throws java.lang.Exception {
         String[] newargs = new String[args.length+1];
        newargs[0]="stylemap";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(innerClass==null? (innerClass = loadClass("stylemap$_PyInner")):innerClass, newargs, jpy$packages, jpy$mainProperties, "", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, so callers need not declare the checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Runtime property name/value pairs that main passes to Py.runMain.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Package names passed to Py.runMain, each followed by a null entry.
     */
    static String[] jpy$packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null, };
    /**
     * Caches the loaded inner class between calls to main.
     */
    static Class innerClass;
}
