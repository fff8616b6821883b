/*
 * Implements, on the Jython runtime, a Python module that defines a Buffer class and two factory
 * functions, WrapImage and WrapText. A Buffer holds a figure list and an ordered list of text
 * blocks. getMain builds the shared code objects once. Each code object carries an index that
 * call_function maps to one static body, and every body reads its arguments and locals from the
 * PyFrame it is given. Running the main body imports the helper modules and binds the functions
 * and the class into the module namespace, so those names must exist before any Buffer method or
 * factory runs. Every change to the block list ends with chainBlocks, which keeps each block's
 * cardinal, next, lo and hi and the buffer's sz consistent, and findBlock relies on those values.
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

public class buffer {
    /**
     * Flat key/value pairs passed to Py.runMain as runtime properties: the builtin-module key maps
     * to the exceptions module entry.
     */
    static String[] mainProperties = {"python.modules.builtin",
                                      "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin",
                                       "exceptions:org.python.core.exceptions",
                                       "python.options.showJavaExceptions",
                                       "true"};
    /**
     * Package names, each followed by a null, passed to Py.runMain when the module is started from
     * the command line.
     */
    static String[] packages = {"java.io",null,"java.text",null,
                                "java.util.prefs",null,"java.awt.print",null,
                                "java.awt.font",null,"org.python.core",null,
                                "java.awt.datatransfer",null,"java.awt.geom",
                                null,"javax.sound.sampled",null,"javax.imageio"
                                ,null,"java.lang",null,"org.python.util",null,
                                "javax.swing.event",null,"java.net",null,
                                "java.awt.image",null,"java.awt.dnd",null,
                                "java.awt.event",null,"com.apple.eawt",null};
    /**
     * Caches the inner class after main loads it by name, so later calls to main skip the
     * Class.forName lookup.
     */
    static Class classBufferPyInner;

    /**
     * Serves as the function table for the module: one instance backs every code object, and the
     * interpreter calls back into call_function with the code object's index to run its body.
     */
    public static class _PyInner extends PyFunctionTable
            implements PyRunnable {

        private static PyObject zero;
        private static PyObject newline;
        private static PyObject bufferLabel;
        private static PyObject separator;
        private static PyObject one;
        private static PyObject fileName;
        /**
         * The table instance that every code object points at. Its call_function runs the body for
         * a given index, so the static bodies below are reached only through it.
         */
        private static PyFunctionTable funcTable;
        /**
         * Code objects, one per Python function or body. They are filled in by initConstants and
         * shared by all instances because they are static.
         */
        private static PyCode wrapImageCode;
        private static PyCode wrapTextCode;
        private static PyCode initCode;
        private static PyCode dumpCode;
        private static PyCode hasFiguresCode;
        private static PyCode insertFigureCode;
        private static PyCode removeFigureCode;
        private static PyCode hasTextCode;
        private static PyCode findBlockCode;
        private static PyCode addBlockCode;
        private static PyCode insertBlockCode;
        private static PyCode removeBlockCode;
        private static PyCode replaceBlockCode;
        private static PyCode clearFragmentsCode;
        private static PyCode shiftAnchorsCode;
        private static PyCode chainBlocksCode;
        private static PyCode bufferClassCode;
        private static PyCode mainCode;

        // Builds the module constants and the code objects; the index passed
        // to each code object selects its body in call_function.
        private static void initConstants() {
            // Shared integer and string constants. They are reused by every call instead of being
            // rebuilt on each call.
            zero = Py.newInteger(0);
            newline = Py.newString("\n");
            bufferLabel = Py.newString("BUFFER");
            separator = Py.newString("----");
            one = Py.newInteger(1);
            fileName = Py.newString("/Volumes/home/someuser/work/code/reportwriter/buffer.py");
            // The table is a fresh _PyInner, so each code object can call back into the static
            // bodies whatever instance first triggered initialisation.
            funcTable = new _PyInner();
            // In each newCode call the first number is how many leading names are parameters; the
            // remaining names are locals. A name's position in the array is the slot that getlocal
            // and setlocal use in the body. For WrapImage, img is slot 0 (the argument), bfr is
            // slot 1 and fig is slot 2.
            wrapImageCode = Py.newCode(1, new String[]{"img", "bfr", "fig"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "WrapImage", false, false, funcTable, 0,
                    null, null, 0, 1);
            wrapTextCode = Py.newCode(1, new String[]{"txt", "blk", "s", "bfr"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "WrapText", false, false, funcTable, 1, null,
                    null, 0, 1);
            initCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/someuser/work/code/reportwriter/buffer.py",
                    "__init__", false, false, funcTable, 2, null, null, 0, 1);
            dumpCode = Py.newCode(1, new String[]{"self", "fig", "block"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "dump", false, false, funcTable, 3, null,
                    null, 0, 1);
            hasFiguresCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/someuser/work/code/reportwriter/buffer.py",
                    "hasFigures", false, false, funcTable, 4, null, null, 0, 1);
            insertFigureCode = Py.newCode(2, new String[]{"self", "fig"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "insertFigure", false, false, funcTable, 5,
                    null, null, 0, 1);
            removeFigureCode = Py.newCode(2, new String[]{"self", "fig"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "removeFigure", false, false, funcTable, 6,
                    null, null, 0, 1);
            hasTextCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/someuser/work/code/reportwriter/buffer.py",
                    "hasText", false, false, funcTable, 7, null, null, 0, 1);
            findBlockCode = Py.newCode(2, new String[]{"self", "idx", "block"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "findBlock", false, false, funcTable, 8,
                    null, null, 0, 1);
            addBlockCode = Py.newCode(2, new String[]{"self", "text", "block"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "addBlock", false, false, funcTable, 9, null,
                    null, 0, 1);
            insertBlockCode = Py.newCode(3, new String[]{"self", "idx", "block"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "insertBlock", false, false, funcTable, 10,
                    null, null, 0, 1);
            removeBlockCode = Py.newCode(2, new String[]{"self", "block"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "removeBlock", false, false, funcTable, 11,
                    null, null, 0, 1);
            replaceBlockCode = Py.newCode(3, new String[]{"self", "prev", "next", "idx"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "replaceBlock", false, false, funcTable, 12,
                    null, null, 0, 1);
            clearFragmentsCode = Py.newCode(1, new String[]{"self", "b"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "clearFragments", false, false, funcTable,
                    13, null, null, 0, 1);
            shiftAnchorsCode = Py.newCode(3, new String[]{"self", "idx", "di", "a", "fig"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "shiftAnchors", false, false, funcTable, 14,
                    null, null, 0, 1);
            chainBlocksCode = Py.newCode(1, new String[]{"self", "prev", "i", "lst", "next", "curr"},
                    "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "chainBlocks", false, false, funcTable, 15,
                    null, null, 0, 1);
            // The class body takes no arguments and has no fast locals: defineBuffer stores
            // methods by name in the frame's locals mapping instead.
            bufferClassCode = Py.newCode(0, new String[0], "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "Buffer",
                    false, false, funcTable, 16, null, null, 0, 0);
            // The module body, like the class body, binds names through the frame's locals mapping
            // rather than numbered slots.
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/someuser/work/code/reportwriter/buffer.py", "main",
                    false, false, funcTable, 17, null, null, 0, 0);
        }

        /**
         * Initialises lazily: mainCode stays null until the first call, and that call builds every
         * constant and code object together.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Maps a code object's index to its body. The numbers here must match the index given to
         * each code object in initConstants, or calls run the wrong body.
         */
        public PyObject call_function(int i, PyFrame frame) {
            switch (i) {
                case 0:
                    return wrapImage$1(frame);
                case 1:
                    return wrapText$2(frame);
                case 2:
                    return __init__$3(frame);
                case 3:
                    return dump$4(frame);
                case 4:
                    return hasFigures$5(frame);
                case 5:
                    return insertFigure$6(frame);
                case 6:
                    return removeFigure$7(frame);
                case 7:
                    return hasText$8(frame);
                case 8:
                    return findBlock$9(frame);
                case 9:
                    return addBlock$10(frame);
                case 10:
                    return insertBlock$11(frame);
                case 11:
                    return removeBlock$12(frame);
                case 12:
                    return replaceBlock$13(frame);
                case 13:
                    return clearFragments$14(frame);
                case 14:
                    return shiftAnchors$15(frame);
                case 15:
                    return chainBlocks$16(frame);
                case 16:
                    return defineBuffer$17(frame);
                case 17:
                    return main$32(frame);
                // An index with no body gives a Java null rather than a Python None.
                default:
                    return null;
            }
        }

        /**
         * Creates a Figure anchored at 0 that holds the image, and wraps it in a new Buffer. The
         * buffer has no blocks, so its sz stays 0 and chainBlocks is not needed.
         */
        private static PyObject wrapImage$1(PyFrame __$frame__) {
   
            __$frame__.setlocal(2, __$frame__.getglobal("_figure_").__getattr__("Figure").__call__());
            __$frame__.getlocal(2).invoke("setAnchor",zero);
            __$frame__.getlocal(2).invoke("setImage",__$frame__.getlocal(0));
            // Buffer is looked up as a global at call time. It resolves only after the module body
            // has bound the class.
            __$frame__.setlocal(1, __$frame__.getglobal("Buffer").__call__());
            __$frame__.getlocal(1).invoke("insertFigure",__$frame__.getlocal(2));
            return __$frame__.getlocal(1);
        }

        /**
         * Slots: txt is 0, blk is 1, s is 2 and bfr is 3. The text is split into lines and each
         * line becomes one Block in a new Buffer.
         */
        private static PyObject wrapText$2(PyFrame __$frame__) {
   
            __$frame__.setlocal(3, __$frame__.getglobal("Buffer").__call__());
            int __$idx__ = 0;
            // The loop reads items by rising index until __finditem__ returns null past the end,
            // which is how every loop in this class stops.
            PyObject __$iter_4__ = __$frame__.getlocal(0).invoke("split",newline);
            PyObject __$item__;
            while ((__$item__ = __$iter_4__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(2, __$item__);
                __$frame__.setlocal(1, __$frame__.getglobal("_block_").__getattr__("Block").__call__(__$frame__.getlocal(2)));
                // Blocks are appended straight to the list, and chainBlocks runs once after the
                // loop to set lo, hi, next, cardinal and the buffer's sz.
                // Splitting on newline gives one block per line. An empty string still yields one
                // block, and a trailing newline yields a trailing empty block.
                __$frame__.getlocal(3).__getattr__("blocks").invoke("append",__$frame__.getlocal(1));
            }
    
            // Without this call the blocks would keep their default lo, hi, next and cardinal, and
            // the buffer's sz would stay 0.
            __$frame__.getlocal(3).invoke("chainBlocks");
            return __$frame__.getlocal(3);
        }

        /**
         * Starts each buffer with an empty FigList, an empty block list and a size of 0. These are
         * the attributes every other method reads.
         */
        private static PyObject __init__$3(PyFrame __$frame__) {
   
            __$frame__.getlocal(0).__setattr__("figures", __$frame__.getglobal("_figlist_").__getattr__("FigList").__call__());
            __$frame__.getlocal(0).__setattr__("blocks", new PyList(new PyObject[] {}));
            __$frame__.getlocal(0).__setattr__("sz", zero);
            return Py.None;
        }

        /**
         * Prints a header line with the buffer's own repr, then each figure's dump, then each
         * block's dump, and closes with a separator line.
         */
        private static PyObject dump$4(PyFrame __$frame__) {
   
            // printComma leaves the cursor on the same line, so the label and the repr share one
            // line.
            Py.printComma(bufferLabel);
            Py.println(__$frame__.getlocal(0));
            int __$idx__ = 0;
            PyObject __$iter_5__ = __$frame__.getlocal(0).__getattr__("figures").__getattr__("lst");
            PyObject __$item__;
            while ((__$item__ = __$iter_5__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(1, __$item__);
                __$frame__.getlocal(1).invoke("dump");
            }
   
            int __$idx2__ = 0;
            PyObject __$iter_6__ = __$frame__.getlocal(0).__getattr__("blocks");
            PyObject __$item2__;
            while ((__$item2__ = __$iter_6__.__finditem__(__$idx2__++)) != null) {
                __$frame__.setlocal(2, __$item2__);
                __$frame__.getlocal(2).invoke("dump");
            }
            Py.println(separator);
            return Py.None;
        }

        /**
         * Returns the figure list itself rather than a boolean. Callers test its truth value,
         * which is false only when the list is empty.
         */
        private static PyObject hasFigures$5(PyFrame __$frame__) {
   
            return __$frame__.getlocal(0).__getattr__("figures").__getattr__("lst");
        }

        /**
         * Both figure methods pass straight through to the FigList. Anchors and ordering are
         * handled there, not here.
         */
        private static PyObject insertFigure$6(PyFrame __$frame__) {
   
            __$frame__.getlocal(0).__getattr__("figures").invoke("insertFigure",__$frame__.getlocal(1));
            return Py.None;
        }

        private static PyObject removeFigure$7(PyFrame __$frame__) {
   
            __$frame__.getlocal(0).__getattr__("figures").invoke("removeFigure",__$frame__.getlocal(1));
            return Py.None;
        }

        /**
         * Returns the block list itself, so the result is falsy only when the buffer has no
         * blocks.
         */
        private static PyObject hasText$8(PyFrame __$frame__) {
   
            return __$frame__.getlocal(0).__getattr__("blocks");
        }

        /**
         * Slots: idx is 1 and block is 2. Maps a buffer-wide offset to the first block whose hi is
         * at least idx, and returns that block together with the offset inside it.
         */
        private static PyObject findBlock$9(PyFrame __$frame__) {
   
            int __$idx__ = 0;
            PyObject __$iter_7__ = __$frame__.getlocal(0).__getattr__("blocks");
            PyObject __$item__;
            while ((__$item__ = __$iter_7__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(2, __$item__);
                // The blocks are scanned in order and hi grows along the chain, so the first match
                // is the block that covers idx. With sizes 3 and 2, block 0 spans 0 to 3 and block
                // 1 spans 4 to 6. idx 4 then gives block 1 at offset 0, and idx 3 gives block 0 at
                // offset 3.
                if (__$frame__.getlocal(1)._le(__$frame__.getlocal(2).__getattr__("hi")).__nonzero__()) {
                    // A negative idx matches the first block and yields a negative offset, because
                    // no lower bound is checked.
                    return new PyTuple(new PyObject[] {__$frame__.getlocal(2), 
                        __$frame__.getlocal(1)._sub(__$frame__.getlocal(2).__getattr__("lo"))});
                }
            }
    
            // An offset past the last hi, or a buffer with no blocks, gives (None, 0).
            return new PyTuple(new PyObject[] {__$frame__.getglobal("None"), zero});
        }

        /**
         * Builds a Block from the given text and appends it, then rechains. The new block is
         * returned so the caller can use its computed lo and hi.
         */
        private static PyObject addBlock$10(PyFrame __$frame__) {
   
            __$frame__.setlocal(2, __$frame__.getglobal("_block_").__getattr__("Block").__call__(__$frame__.getlocal(1)));
            __$frame__.getlocal(0).__getattr__("blocks").invoke("append",__$frame__.getlocal(2));
            __$frame__.getlocal(0).invoke("chainBlocks");
            return __$frame__.getlocal(2);
        }

        private static PyObject insertBlock$11(PyFrame __$frame__) {
   
            // Slice assignment blocks[idx:idx] = [block] inserts before position idx. By Python
            // slice rules, an idx past the end appends and a negative idx counts from the end.
            __$frame__.getlocal(0).__getattr__("blocks")
                              .__setslice__(__$frame__.getlocal(1), __$frame__.getlocal(1), null, new PyList(new PyObject[] {__$frame__.getlocal(2)}));
            __$frame__.getlocal(0).invoke("chainBlocks");
            return Py.None;
        }

        /**
         * Python's list.remove deletes only the first element equal to block and raises ValueError
         * if none is found. In that case chainBlocks is not reached.
         */
        private static PyObject removeBlock$12(PyFrame __$frame__) {
   
            __$frame__.getlocal(0).__getattr__("blocks").invoke("remove",__$frame__.getlocal(1));
            __$frame__.getlocal(0).invoke("chainBlocks");
            return Py.None;
        }

        /**
         * Slots: prev is 1, next is 2 and idx is 3. Swaps one block for another in place, keeping
         * its position, then rechains.
         */
        private static PyObject replaceBlock$13(PyFrame __$frame__) {
   
            // list.index finds the first element equal to prev and raises ValueError if it is
            // absent, so the list is left unchanged.
            __$frame__.setlocal(3, __$frame__.getlocal(0).__getattr__("blocks").invoke("index",__$frame__.getlocal(1)));
            __$frame__.getlocal(0).__getattr__("blocks").__setitem__(__$frame__.getlocal(3), __$frame__.getlocal(2));
            __$frame__.getlocal(0).invoke("chainBlocks");
            return Py.None;
        }

        /**
         * Empties each block's fragments list. The block list and the lo, hi and sz values are
         * left as they are.
         */
        private static PyObject clearFragments$14(PyFrame __$frame__) {
   
            int __$idx__ = 0;
            PyObject __$iter_9__ = __$frame__.getlocal(0).__getattr__("blocks");
            PyObject __$item__;
            while ((__$item__ = __$iter_9__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(1, __$item__);
                __$frame__.getlocal(1).__getattr__("fragments").invoke("clear");
            }
            return Py.None;
        }

        /**
         * Slots: idx is 1, di is 2, a is 3 and fig is 4. Moves every figure anchored after idx by
         * di.
         */
        private static PyObject shiftAnchors$15(PyFrame __$frame__) {
   
            int __$idx__ = 0;
            PyObject __$iter_11__ = __$frame__.getlocal(0).__getattr__("figures").__getattr__("lst");
            PyObject __$item__;
            while ((__$item__ = __$iter_11__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(4, __$item__);
                __$frame__.setlocal(3, __$frame__.getlocal(4).__getattr__("anchor"));
                // The comparison is strict, so an anchor equal to idx stays put. With idx 5 and di
                // 3, an anchor at 5 is unchanged and an anchor at 8 becomes 11.
                if (__$frame__.getlocal(3)._gt(__$frame__.getlocal(1)).__nonzero__()) {
                    __$frame__.getlocal(4).__setattr__("anchor", __$frame__.getlocal(4).__getattr__("anchor").__iadd__(__$frame__.getlocal(2)));
                }
            }
    
            return Py.None;
        }

        // Links each block to its neighbours and recomputes the lo/hi ranges and total size.
        private static PyObject chainBlocks$16(PyFrame __$frame__) {
   
            // Slots: prev is 1, i is 2, lst is 3, next is 4 and curr is 5. The list is walked by
            // index so each block can reach both neighbours.
            __$frame__.setlocal(3, __$frame__.getlocal(0).__getattr__("blocks"));
            
            int __$idx__ = 0;
            PyObject __$iter_13__ = __$frame__.getglobal("range").__call__(__$frame__.getglobal("len").__call__(__$frame__.getlocal(3)));
            PyObject __$item__;
            while ((__$item__ = __$iter_13__.__finditem__(__$idx__++)) != null) {
                __$frame__.setlocal(2, __$item__);
                // Neighbours are fetched through _util_.ref with i-1 and i+1, which for the first
                // and last block are -1 and the list length.
                __$frame__.setlocal(1, __$frame__.getglobal("_util_").__getattr__("ref").__call__(__$frame__.getlocal(3), __$frame__.getlocal(2)._sub(one)));
                __$frame__.setlocal(5, __$frame__.getlocal(3).__getitem__(__$frame__.getlocal(2)));
                __$frame__.setlocal(4, __$frame__.getglobal("_util_").__getattr__("ref").__call__(__$frame__.getlocal(3), __$frame__.getlocal(2)._add(one)));
                __$frame__.getlocal(5).__setattr__("cardinal", __$frame__.getlocal(2));
                __$frame__.getlocal(5).__setattr__("next", __$frame__.getlocal(4));
                // lo falls back to 0 whenever the previous value is falsy. Otherwise the block
                // starts one past the previous hi, so consecutive ranges leave a gap of one.
                __$frame__.getlocal(5).__setattr__("lo", zero);
                if (__$frame__.getlocal(1).__nonzero__()) {
                    __$frame__.getlocal(5).__setattr__("lo", __$frame__.getlocal(1).__getattr__("hi")._add(one));
                }
                // hi is lo plus the block's own sz. With sizes 3 and 2 this gives 0 to 3 and 4 to
                // 6, and the buffer's sz becomes 6.
                __$frame__.getlocal(5).__setattr__("hi", __$frame__.getlocal(5).__getattr__("lo")._add(__$frame__.getlocal(5).__getattr__("sz")));
            }
            // The buffer's size is the last block's hi, or 0 when there are no blocks.
            __$frame__.getlocal(0).__setattr__("sz", zero);
            if (__$frame__.getlocal(3).__nonzero__()) {
                __$frame__.getlocal(0).__setattr__("sz", __$frame__.getlocal(3).__getitem__(one.__neg__()).__getattr__("hi"));
            }
            return Py.None;
        }

        /**
         * Runs as the body of class Buffer: each method is bound by name into the frame's locals.
         */
        private static PyObject defineBuffer$17(PyFrame __$frame__) {
   
            __$frame__.setlocal("__init__", new PyFunction(__$frame__.f_globals, new PyObject[0], initCode));
            __$frame__.setlocal("dump", new PyFunction(__$frame__.f_globals, new PyObject[0], dumpCode));
            __$frame__.setlocal("hasFigures", new PyFunction(__$frame__.f_globals, new PyObject[0], hasFiguresCode));
            __$frame__.setlocal("insertFigure", new PyFunction(__$frame__.f_globals, new PyObject[0], insertFigureCode));
            __$frame__.setlocal("removeFigure", new PyFunction(__$frame__.f_globals, new PyObject[0], removeFigureCode));
            __$frame__.setlocal("hasText", new PyFunction(__$frame__.f_globals, new PyObject[0], hasTextCode));
            __$frame__.setlocal("findBlock", new PyFunction(__$frame__.f_globals, new PyObject[0], findBlockCode));
            __$frame__.setlocal("addBlock", new PyFunction(__$frame__.f_globals, new PyObject[0], addBlockCode));
            __$frame__.setlocal("insertBlock", new PyFunction(__$frame__.f_globals, new PyObject[0], insertBlockCode));
            __$frame__.setlocal("removeBlock", new PyFunction(__$frame__.f_globals, new PyObject[0], removeBlockCode));
            __$frame__.setlocal("replaceBlock", new PyFunction(__$frame__.f_globals, new PyObject[0], replaceBlockCode));
            __$frame__.setlocal("clearFragments", new PyFunction(__$frame__.f_globals, new PyObject[0], clearFragmentsCode));
            __$frame__.setlocal("shiftAnchors", new PyFunction(__$frame__.f_globals, new PyObject[0], shiftAnchorsCode));
            __$frame__.setlocal("chainBlocks", new PyFunction(__$frame__.f_globals, new PyObject[0], chainBlocksCode));
   
            // The locals mapping returned here becomes the namespace from which Py.makeClass
            // builds Buffer.
            return __$frame__.getf_locals();
        }

        /**
         * Runs once per module load. It binds the imports, the factories and the class in that
         * order.
         */
        private static PyObject main$32(PyFrame __$frame__) {
   
            // __file__ is set as a global so code that inspects the module can see its source
            // path.
            __$frame__.setglobal("__file__", fileName);
            // Imports are stored under underscore aliases. When moduleDictInit runs, the frame's
            // locals are the module dict, so these names are the globals that the function bodies
            // look up.
            __$frame__.setlocal("_util_", imp.importOneAs("base.util", __$frame__));
            __$frame__.setlocal("_block_", imp.importOneAs("block", __$frame__));
            __$frame__.setlocal("_figlist_", imp.importOneAs("figlist", __$frame__));
            __$frame__.setlocal("_figure_", imp.importOneAs("figure", __$frame__));
            // Functions capture the module globals, so names such as Buffer are resolved when the
            // functions are called, not when they are defined.
            __$frame__.setlocal("WrapImage", new PyFunction(__$frame__.f_globals, new PyObject[0], wrapImageCode));
            __$frame__.setlocal("WrapText", new PyFunction(__$frame__.f_globals, new PyObject[0], wrapTextCode));
            // The class is built from the namespace returned by the class body, with no base
            // classes.
            __$frame__.setlocal("Buffer", Py.makeClass("Buffer", new PyObject[0], bufferClassCode, null));
   
            return Py.None;
        }

    }

    /**
     * Sets __name__ before running the module body, then runs it with the same dict as both
     * globals and locals, so every binding lands in that dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("buffer"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Command-line entry point: runs the module as a main program through Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        // Prepends the module name, so the script sees it as argv[0] and the Java arguments follow
        // from index 1.
        String[] argv = new String[args.length+1];
        argv[0] = "buffer";
        System.arraycopy(args, 0, argv, 1, args.length);
        // The string array after the empty string lists module names handed to the runtime along
        // with the packages and properties above.
        Py.runMain(classBufferPyInner !=null? classBufferPyInner :
            (classBufferPyInner = loadClass("buffer$_PyInner")),
            argv, packages, mainProperties, "",
            new String[]{"stat", "format_dst", "figlist", "repr",
                         "base.file", "widget.combobox", "deskpage",
                         "copy_reg", "page_dummy", "base.page_register",
                         "linecache", "widget.scrollpane", "sre_compile",
                         "widget.wstub", "figure", "base.audio",
                         "base.page_help", "widget.__init__", "widget.group",
                         "viewpane", "base.apple", "fragment", "main", "app",
                         "format", "widget.table", "widget.wtool",
                         "encodings.aliases", "fraglist", "base.listeners",
                         "menu", "widget.layout", "desk", "widget.tabledata",
                         "base.path", "block", "base.splash", "spelldict",
                         "base.i18n", "UserDict", "sre_constants", "base.__init__",
                         "codecs", "tool_style", "copy", "base.page_updates",
                         "base.page_quit", "doc", "base.clipboard", "tool_find",
                         "base.dev", "scroller", "sre", "page_editor",
                         "base.page", "string", "stylemap", "base.stream",
                         "base.font", "StringIO", "base.action", "base.xml",
                         "dragdrop", "widget.page", "base.appinfo", "command",
                         "base.util", "base.page_about", "mousehook", "traceback",
                         "base.log", "widget.wbase", "base.timer", "widget.button",
                         "base.frame", "base.printer", "sre_parse", "widget.keypad",
                         "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs",
                         "base.prefs", "random", "base.geom", "javaos", "base.app",
                         "buffer", "widget.clock", "base.gui", "tool_spell",
                         "base.icon", "widget.wgrid", "getopt", "base.console",
                         "base64", "format_src", "widget.label", "base.license",
                         "base.disk", "javapath", "encodings.__init__",
                         "base.singleton", "widget.box", "edit", "clipboard",
                         "base.image", "widget.factory", "base.page_prefs",
                         "widget.icon", "encodings.utf_8", "base.menu",
                         "widget.splitpane", "re", "selection"});
    }

    /**
     * Loads a class by its binary name. The nested class is written with a dollar sign, so it can
     * be found by this name.
     */
    static Class loadClass(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so callers such as main need no handler
            // and a missing class stops startup.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
