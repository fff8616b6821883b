/*
 * Defines a document model for a report writer and its property-list file format, as module code
 * run on the Jython runtime. The module body imports helper modules under underscore aliases and
 * defines EmptyDoc, TestDoc and a Doc class in the module dictionary. Every function body is a
 * static method in _PyInner, reached through call_function by the index its code object carries. A
 * Doc holds a text buffer, a font, line spacing, a dirty flag, a version and a listener list.
 * Loading goes load to unpackPList, which rebuilds images before figures so figures can name an
 * image by list position; saving goes save to makePList, which assigns those positions.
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
 * Java-side entry point; it holds only the run configuration and the lazily loaded inner class,
 * while all document behaviour sits in _PyInner.
 */
public class doc {
    /**
     * Flat key/value pairs: even positions are property names and odd positions their values, so
     * this sets one property, mapping the builtin module name exceptions to a runtime class.
     */
    static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions"
    };
    /**
     * Same pairs as mainProperties plus a third property that turns on showing Java exceptions.
     */
    static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true"
    };
    /**
     * Pairs of package name and null value, handed to Py.runMain together with mainProperties when
     * main starts the program.
     */
    static String[] packages = {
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
        "com.apple.eawt", null
    };
    /**
     * Filled on the first call to main and reused afterwards, so the class lookup by name runs at
     * most once.
     */
    static Class pyInnerClass;

    /**
     * A single instance, funcTable, serves as the function table for every code object built in
     * initConstants; the runtime passes each code object's index back into call_function to run
     * the matching body.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * All constants stay null until initConstants runs; getMain uses moduleMainCode being null
         * as the sign that this has not happened yet.
         */
        private static PyObject RANGE_COUNT;
        private static PyObject SAMPLE_TEXT_PART1;
        private static PyObject SAMPLE_TEXT_PART2;
        private static PyObject SAMPLE_TEXT_PART3;
        private static PyObject DEFAULT_NAME;
        private static PyObject ONE;
        private static PyObject ZERO;
        private static PyObject EMPTY;
        private static PyObject DEFAULT_FONT_NAME;
        private static PyObject DEFAULT_FONT_SIZE;
        private static PyObject FALLBACK_FONT_NAME;
        private static PyObject DEFAULT_SPACING;
        private static PyObject KEY_VERSION;
        private static PyObject KEY_SETUP;
        private static PyObject KEY_FONTNAME;
        private static PyObject KEY_FONTSIZE;
        private static PyObject KEY_SPACING;
        private static PyObject KEY_IMAGES;
        private static PyObject KEY_WIDTH;
        private static PyObject KEY_HEIGHT;
        private static PyObject KEY_CHECKVAL;
        private static PyObject KEY_PIXELS;
        private static PyObject KEY_BLOCKS;
        private static PyObject KEY_TEXT;
        private static PyObject NEWLINE;
        private static PyObject SPACE;
        private static PyObject KEY_ALIGN;
        private static PyObject ALIGN_LEFT;
        private static PyObject KEY_PAGEBREAK;
        private static PyObject KEY_STYLES;
        private static PyObject STYLE_BOLD;
        private static PyObject STYLE_ITALIC;
        private static PyObject STYLE_UNDERLINE;
        private static PyObject KEY_FIGURES;
        private static PyObject KEY_XOFFSET;
        private static PyObject KEY_YOFFSET;
        private static PyObject DEFAULT_FIGURE_WIDTH;
        private static PyObject KEY_ASPECT;
        private static PyObject KEY_ANCHOR;
        private static PyObject KEY_IMAGE;
        private static PyObject SAVE_TAG;
        private static PyObject VERSION_TEXT;
        private static PyObject ALIGN_CENTER;
        private static PyObject ALIGN_RIGHT;
        private static PyObject SOURCE_PATH;
        /**
         * Shared table instance that each code object points at, so every call lands in
         * call_function on this one object.
         */
        private static PyFunctionTable funcTable;
        /**
         * Code objects for each function; inside a body, frame.getlocal(n) reads the n-th name of
         * the array given to Py.newCode for that function.
         */
        private static PyCode emptyDocCode;
        private static PyCode testDocCode;
        private static PyCode initCode;
        private static PyCode addDocListenerCode;
        private static PyCode removeDocListenerCode;
        private static PyCode markDirtyCode;
        private static PyCode setDirtyFlagCode;
        private static PyCode setFontCode;
        private static PyCode setSpacingCode;
        private static PyCode unlinkCode;
        private static PyCode loadCode;
        private static PyCode unpackPListCode;
        private static PyCode saveCode;
        private static PyCode makePListCode;
        private static PyCode docClassCode;
        private static PyCode moduleMainCode;

        /**
         * Builds every constant and code object in one pass; the strings become the dictionary
         * keys and defaults that unpackPList reads and makePList writes, so both sides agree on
         * spelling.
         */
        private static void initConstants() {
            RANGE_COUNT = Py.newInteger(3);
            SAMPLE_TEXT_PART1 = Py.newString("Four scxore and syeven years ago our fathers ");
            SAMPLE_TEXT_PART2 = Py.newString("brought forth on this continent, a new nation, ");
            SAMPLE_TEXT_PART3 = Py.newString("conceived in Liberty, and dedicated to the proposition that all men are created equal.");
            DEFAULT_NAME = Py.newString("untitled");
            ONE = Py.newInteger(1);
            ZERO = Py.newInteger(0);
            EMPTY = Py.newString("");
            DEFAULT_FONT_NAME = Py.newString("Times New Roman");
            DEFAULT_FONT_SIZE = Py.newInteger(12);
            FALLBACK_FONT_NAME = Py.newString("serif");
            DEFAULT_SPACING = Py.newFloat(1.0);
            KEY_VERSION = Py.newString("version");
            KEY_SETUP = Py.newString("setup");
            KEY_FONTNAME = Py.newString("fontname");
            KEY_FONTSIZE = Py.newString("fontsize");
            KEY_SPACING = Py.newString("spacing");
            KEY_IMAGES = Py.newString("images");
            KEY_WIDTH = Py.newString("width");
            KEY_HEIGHT = Py.newString("height");
            KEY_CHECKVAL = Py.newString("checkval");
            KEY_PIXELS = Py.newString("pixels");
            KEY_BLOCKS = Py.newString("blocks");
            KEY_TEXT = Py.newString("text");
            NEWLINE = Py.newString("\n");
            SPACE = Py.newString(" ");
            KEY_ALIGN = Py.newString("align");
            ALIGN_LEFT = Py.newString("left");
            KEY_PAGEBREAK = Py.newString("pagebreak");
            KEY_STYLES = Py.newString("styles");
            STYLE_BOLD = Py.newString("bold");
            STYLE_ITALIC = Py.newString("italic");
            STYLE_UNDERLINE = Py.newString("underline");
            KEY_FIGURES = Py.newString("figures");
            KEY_XOFFSET = Py.newString("xoffset");
            KEY_YOFFSET = Py.newString("yoffset");
            DEFAULT_FIGURE_WIDTH = Py.newFloat(0.5);
            KEY_ASPECT = Py.newString("aspect");
            KEY_ANCHOR = Py.newString("anchor");
            KEY_IMAGE = Py.newString("image");
            SAVE_TAG = Py.newString("SAVE");
            VERSION_TEXT = Py.newString("1.0");
            ALIGN_CENTER = Py.newString("center");
            ALIGN_RIGHT = Py.newString("right");
            SOURCE_PATH = Py.newString("/Volumes/home/user/work/code/reportwriter/doc.py");
            funcTable = new _PyInner();
            // The first argument is the count of positional parameters and the string array lists
            // all local names in slot order; the index before the two nulls (0 here) is the case
            // call_function selects for this code.
            emptyDocCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/doc.py", "EmptyDoc", false, false, funcTable, 0, null, null, 0, 1);
            // TestDoc takes no parameters, so all three names are locals: slot 0 is the loop
            // value, slot 1 the text and slot 2 the document.
            testDocCode = Py.newCode(0, new String[]{"i", "s", "doc"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "TestDoc", false, false, funcTable, 1, null, null, 0, 1);
            initCode = Py.newCode(1, new String[]{"self", "f"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "__init__", false, false, funcTable, 2, null, null, 0, 1);
            addDocListenerCode = Py.newCode(2, new String[]{"self", "x"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "addDocListener", false, false, funcTable, 3, null, null, 0, 1);
            removeDocListenerCode = Py.newCode(2, new String[]{"self", "x"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "removeDocListener", false, false, funcTable, 4, null, null, 0, 1);
            markDirtyCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "markDirty", false, false, funcTable, 5, null, null, 0, 1);
            // Two parameters, self and flag; x in slot 2 is the loop variable that holds each
            // listener in turn.
            setDirtyFlagCode = Py.newCode(2, new String[]{"self", "flag", "x"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "setDirtyFlag", false, false, funcTable, 6, null, null, 0, 1);
            setFontCode = Py.newCode(2, new String[]{"self", "font"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "setFont", false, false, funcTable, 7, null, null, 0, 1);
            setSpacingCode = Py.newCode(2, new String[]{"self", "x"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "setSpacing", false, false, funcTable, 8, null, null, 0, 1);
            unlinkCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "unlink", false, false, funcTable, 9, null, null, 0, 1);
            loadCode = Py.newCode(2, new String[]{"self", "fp", "plist", "src"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "load", false, false, funcTable, 10, null, null, 0, 1);
            // Only self and info are parameters; slots 2 onward are locals, for example 17 is
            // setup, 19 the current node, 12 the rebuilt image list and 22 the current figure.
            unpackPListCode = Py.newCode(2, new String[]{"self", "info", "cv", "version", "sid", "spacing", "fontname", "blocklist", "block", "styles", "imagelist", "w", "images", "bfr", "text", "idx", "font", "setup", "figlist", "node", "h", "fontsize", "fig", "img"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "unpackPList", false, false, funcTable, 11, null, null, 0, 1);
            saveCode = Py.newCode(2, new String[]{"self", "fp", "plist"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "save", false, false, funcTable, 12, null, null, 0, 1);
            // One parameter, self; slot 20 holds the builder, 17 the root dictionary and 11 the
            // list of distinct images used to number figure images.
            makePListCode = Py.newCode(1, new String[]{"self", "block_dict", "version", "img_array", "sid", "fig_array", "ba", "img_dict", "block", "style_dict", "w", "images", "bfr", "idx", "setup_dict", "fig_dict", "ss", "root", "h", "blocks", "b", "fig", "img"}, "/Volumes/home/user/work/code/reportwriter/doc.py", "makePList", false, false, funcTable, 13, null, null, 0, 1);
            docClassCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/doc.py", "Doc", false, false, funcTable, 14, null, null, 0, 0);
            moduleMainCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/doc.py", "main", false, false, funcTable, 15, null, null, 0, 0);
        }

        /**
         * Runs initConstants on first use, so moduleDictInit and the runtime may ask for the main
         * code before anything else has touched the class.
         */
        public PyCode getMain() {
            if (moduleMainCode == null) initConstants();
            return moduleMainCode;
        }

        // Maps the function index given to Py.newCode onto its body.
        public PyObject call_function(int func_id, PyFrame frame) {
            // Indices here must match the ones passed to Py.newCode in initConstants; an index
            // outside 0 to 15 yields null.
            switch (func_id) {
                case 0: return emptyDoc(frame);
                case 1: return testDoc(frame);
                case 2: return init(frame);
                case 3: return addDocListener(frame);
                case 4: return removeDocListener(frame);
                case 5: return markDirty(frame);
                case 6: return setDirtyFlag(frame);
                case 7: return setFont(frame);
                case 8: return setSpacing(frame);
                case 9: return unlink(frame);
                case 10: return load(frame);
                case 11: return unpackPList(frame);
                case 12: return save(frame);
                case 13: return makePList(frame);
                case 14: return docClassBody(frame);
                case 15: return moduleMain(frame);
                default: return null;
            }
        }

        private static PyObject emptyDoc(PyFrame frame) {
            // Returns a fresh Doc, which __init__ gives one empty block, the default font and
            // spacing 1.0.
            return frame.getglobal("Doc").__call__();
        }

        private static PyObject testDoc(PyFrame frame) {
            // Slot 2 holds the document for the whole function and is its return value.
            frame.setlocal(2, frame.getglobal("Doc").__call__());
            // Replaces the buffer that __init__ filled with one empty block, so the test document
            // holds only the blocks added below.
            frame.getlocal(2).__setattr__("bfr", frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
            int lineno = 0;
            // Iterates range(3) through __finditem__, which returns null once the index passes the
            // end, so the loop runs for 0, 1 and 2.
            PyObject objs = frame.getglobal("range").__call__(RANGE_COUNT);
            PyObject loopObj;
            while ((loopObj = objs.__finditem__(lineno++)) != null) {
                frame.setlocal(0, loopObj);
                // The same three fragments are joined on every pass, so the result is three blocks
                // of identical text.
                frame.setlocal(1, SAMPLE_TEXT_PART1._add(SAMPLE_TEXT_PART2)._add(SAMPLE_TEXT_PART3));
                frame.getlocal(2).__getattr__("bfr").invoke("addBlock", frame.getlocal(1));
            }
            return frame.getlocal(2);
        }

        private static PyObject init(PyFrame frame) {
            // Starts with no file, the name untitled, version 1, not dirty and no listeners; save
            // and load later replace fp and name from a file object.
            frame.getlocal(0).__setattr__("fp", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("name", DEFAULT_NAME);
            frame.getlocal(0).__setattr__("version", ONE);
            frame.getlocal(0).__setattr__("dirty", ZERO);
            frame.getlocal(0).__setattr__("listeners", new PyList(new PyObject[0]));
            frame.getlocal(0).__setattr__("bfr", frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
            // Gives a new document one empty block so the buffer never starts without a block.
            frame.getlocal(0).__getattr__("bfr").invoke("addBlock", EMPTY);
            // Asks for the font by keyword arguments name and size, with size 12.
            frame.setlocal(1, frame.getglobal("_font_").__getattr__("getFont").__call__(new PyObject[]{DEFAULT_FONT_NAME, DEFAULT_FONT_SIZE}, new String[]{"name", "size"}));
            // If the first request returns a falsy value, it retries with the serif name and the
            // same size; the second result is stored even if it is falsy too.
            if (frame.getlocal(1).__not__().__nonzero__()) {
                frame.setlocal(1, frame.getglobal("_font_").__getattr__("getFont").__call__(new PyObject[]{FALLBACK_FONT_NAME, DEFAULT_FONT_SIZE}, new String[]{"name", "size"}));
            }
            frame.getlocal(0).__setattr__("font", frame.getlocal(1));
            frame.getlocal(0).__setattr__("spacing", DEFAULT_SPACING);
            return Py.None;
        }

        private static PyObject addDocListener(PyFrame frame) {
            // Appends only when the listener is not already in the list by equality, so adding the
            // same listener twice leaves one entry.
            if (frame.getlocal(1)._in(frame.getlocal(0).__getattr__("listeners")).__not__().__nonzero__()) {
                frame.getlocal(0).__getattr__("listeners").invoke("append", frame.getlocal(1));
            }
            return Py.None;
        }

        private static PyObject removeDocListener(PyFrame frame) {
            // Removes the first equal entry only when present, so removing an unknown listener is
            // a no-op rather than an error.
            if (frame.getlocal(1)._in(frame.getlocal(0).__getattr__("listeners")).__nonzero__()) {
                frame.getlocal(0).__getattr__("listeners").invoke("remove", frame.getlocal(1));
            }
            return Py.None;
        }

        private static PyObject markDirty(PyFrame frame) {
            // Routes through setDirtyFlag with 1, so repeated calls notify listeners only for the
            // first change from 0.
            frame.getlocal(0).invoke("setDirtyFlag", ONE);
            return Py.None;
        }

        private static PyObject setDirtyFlag(PyFrame frame) {
            // Acts only when the new flag differs from the stored one; for example dirty 1 and
            // flag 1 does nothing, dirty 1 and flag 0 stores 0 and notifies.
            if (frame.getlocal(0).__getattr__("dirty")._ne(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(0).__setattr__("dirty", frame.getlocal(1));
                int lineno = 0;
                PyObject objs = frame.getlocal(0).__getattr__("listeners");
                PyObject loopObj;
                while ((loopObj = objs.__finditem__(lineno++)) != null) {
                    frame.setlocal(2, loopObj);
                    // Each listener receives the document and the new flag, in the order the
                    // listeners were added; the flag is stored before any listener runs.
                    frame.getlocal(2).invoke("onDocDirty", frame.getlocal(0), frame.getlocal(1));
                }
            }
            return Py.None;
        }

        private static PyObject setFont(PyFrame frame) {
            // The new font is stored before the buffer's fragments are cleared and before
            // markDirty, so listeners told of the change see the new font in place.
            frame.getlocal(0).__setattr__("font", frame.getlocal(1));
            frame.getlocal(0).__getattr__("bfr").invoke("clearFragments");
            frame.getlocal(0).invoke("markDirty");
            return Py.None;
        }

        private static PyObject setSpacing(PyFrame frame) {
            // Same order as setFont: store the value, clear the buffer's fragments, then mark
            // dirty.
            frame.getlocal(0).__setattr__("spacing", frame.getlocal(1));
            frame.getlocal(0).__getattr__("bfr").invoke("clearFragments");
            frame.getlocal(0).invoke("markDirty");
            return Py.None;
        }

        private static PyObject unlink(PyFrame frame) {
            // Drops the file link, so a later save with no argument finds fp falsy and returns
            // None without writing.
            frame.getlocal(0).__setattr__("fp", frame.getglobal("None"));
            return Py.None;
        }

        private static PyObject load(PyFrame frame) {
            // The buffer is replaced before parsing, so even when parsing fails the document ends
            // with an empty Buffer, while fp and name keep their old values.
            frame.getlocal(0).__setattr__("bfr", frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
            // Slot 3 holds the file's lines from asStringList and slot 2 the parsed property list.
            frame.setlocal(3, frame.getlocal(1).invoke("asStringList"));
            frame.setlocal(2, frame.getglobal("_xml_").__getattr__("readPList").__call__(frame.getlocal(3)));
            // A falsy parse result makes load return None; a truthy one leads to adopting the file
            // and returning 1.
            if (frame.getlocal(2).__nonzero__()) {
                frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
                frame.getlocal(0).__setattr__("name", frame.getlocal(1).__getattr__("name"));
                // The file and its name are taken before unpacking, and unpackPList receives the
                // plist values rather than the plist object.
                frame.getlocal(0).invoke("unpackPList", frame.getlocal(2).invoke("getValues"));
                return ONE;
            } else {
                return Py.None;
            }
        }

        private static PyObject unpackPList(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(1).invoke("get", KEY_VERSION, ZERO));
            // The setup dictionary is optional; without it font and spacing keep their current
            // values.
            frame.setlocal(17, frame.getlocal(1).invoke("get", KEY_SETUP));
            if (frame.getlocal(17).__nonzero__()) {
                frame.setlocal(6, frame.getlocal(17).invoke("get", KEY_FONTNAME));
                frame.setlocal(21, frame.getlocal(17).invoke("get", KEY_FONTSIZE));
                // Spacing falls back to 1 only when a setup entry exists but has no spacing key.
                frame.setlocal(5, frame.getlocal(17).invoke("get", KEY_SPACING, ONE));
                PyObject fontnameVal;
                // Acts like Python's fontname and fontsize: both must be truthy, so a font name
                // with size 0 or no size leaves the font as it is.
                if (((fontnameVal = frame.getlocal(6)).__nonzero__() ? frame.getlocal(21) : fontnameVal).__nonzero__()) {
                    // Derives the new font from the current one through getVariant, and only a
                    // truthy result replaces it.
                    frame.setlocal(16, frame.getlocal(0).__getattr__("font").__getattr__("getVariant").__call__(new PyObject[]{frame.getlocal(6), frame.getlocal(21)}, new String[]{"name", "size"}));
                    if (frame.getlocal(16).__nonzero__()) {
                        frame.getlocal(0).__setattr__("font", frame.getlocal(16));
                    }
                }
                frame.getlocal(0).__setattr__("spacing", frame.getlocal(5));
            }
            // Images are rebuilt in file order so a figure's image index below picks the image at
            // that position.
            frame.setlocal(12, new PyList(new PyObject[0]));
            // A missing images entry defaults to an empty list, so the loop simply does not run.
            frame.setlocal(10, frame.getlocal(1).invoke("get", KEY_IMAGES, new PyList(new PyObject[0])));
            int lineno = 0;
            PyObject objs = frame.getlocal(10);
            PyObject loopObj;
            while ((loopObj = objs.__finditem__(lineno++)) != null) {
                frame.setlocal(19, loopObj);
                frame.setlocal(11, frame.getlocal(19).invoke("get", KEY_WIDTH, ZERO));
                frame.setlocal(20, frame.getlocal(19).invoke("get", KEY_HEIGHT, ZERO));
                frame.setlocal(2, frame.getlocal(19).invoke("get", KEY_CHECKVAL, ZERO));
                frame.setlocal(13, frame.getlocal(19).invoke("get", KEY_PIXELS));
                // Width and height default to 0 when absent; pixels has no default and is passed
                // as whatever get returns.
                frame.setlocal(23, frame.getglobal("_image_").__getattr__("ImageFromBuffer").__call__(frame.getlocal(11), frame.getlocal(20), frame.getlocal(13)));
                frame.getlocal(12).invoke("append", frame.getlocal(23));
            }
            // Unlike images, no default is given, so the plist is expected to hold a blocks
            // sequence.
            frame.setlocal(7, frame.getlocal(1).invoke("get", KEY_BLOCKS));
            lineno = 0;
            objs = frame.getlocal(7);
            while ((loopObj = objs.__finditem__(lineno++)) != null) {
                frame.setlocal(19, loopObj);
                // Text starts as the empty string each pass, so a block without a text key still
                // becomes an empty block.
                frame.setlocal(14, EMPTY);
                if (frame.getlocal(19).invoke("has_key", KEY_TEXT).__nonzero__()) {
                    frame.setlocal(14, frame.getlocal(19).__getitem__(KEY_TEXT));
                    // Newlines inside block text become spaces, for example a text of two lines a
                    // and b becomes a single line reading a b.
                    frame.setlocal(14, frame.getlocal(14).invoke("replace", NEWLINE, SPACE));
                }
                // addBlock returns the new block, which receives alignment, page break and styles;
                // blocks are added in file order.
                frame.setlocal(8, frame.getlocal(0).__getattr__("bfr").invoke("addBlock", frame.getlocal(14)));
                // Missing align means left, matching makePList, which writes align only for center
                // and right.
                frame.getlocal(8).__setattr__("align", frame.getlocal(19).invoke("get", KEY_ALIGN, ALIGN_LEFT));
                frame.getlocal(8).__setattr__("pagebreak", frame.getlocal(19).invoke("get", KEY_PAGEBREAK, ZERO));
                if (frame.getlocal(19).invoke("has_key", KEY_STYLES).__nonzero__()) {
                    frame.setlocal(9, frame.getlocal(19).__getitem__(KEY_STYLES));
                    int lineno2 = 0;
                    // Only bold, italic and underline are read from a block's styles; any other
                    // key in that dictionary is ignored.
                    PyObject objs2 = new PyList(new PyObject[]{STYLE_BOLD, STYLE_ITALIC, STYLE_UNDERLINE});
                    PyObject loopObj2;
                    while ((loopObj2 = objs2.__finditem__(lineno2++)) != null) {
                        frame.setlocal(4, loopObj2);
                        if (frame.getlocal(9).invoke("has_key", frame.getlocal(4)).__nonzero__()) {
                            frame.getlocal(8).invoke("setStyleString", frame.getlocal(4), frame.getlocal(9).__getitem__(frame.getlocal(4)));
                        }
                    }
                }
            }
            // Figures are optional; they are read after images and blocks so both the image list
            // and the blocks already exist.
            if (frame.getlocal(1).invoke("has_key", KEY_FIGURES).__nonzero__()) {
                frame.setlocal(18, frame.getlocal(1).invoke("get", KEY_FIGURES));
                lineno = 0;
                objs = frame.getlocal(18);
                while ((loopObj = objs.__finditem__(lineno++)) != null) {
                    frame.setlocal(19, loopObj);
                    frame.setlocal(22, frame.getglobal("_figure_").__getattr__("Figure").__call__());
                    frame.getlocal(22).__setattr__("xoffset", frame.getlocal(19).invoke("get", KEY_XOFFSET, ZERO));
                    frame.getlocal(22).__setattr__("yoffset", frame.getlocal(19).invoke("get", KEY_YOFFSET, ZERO));
                    // Width defaults to 0.5 and aspect to 1.0, the same value object used as
                    // default spacing.
                    frame.getlocal(22).__setattr__("width", frame.getlocal(19).invoke("get", KEY_WIDTH, DEFAULT_FIGURE_WIDTH));
                    frame.getlocal(22).__setattr__("aspect", frame.getlocal(19).invoke("get", KEY_ASPECT, DEFAULT_SPACING));
                    frame.getlocal(22).__setattr__("anchor", frame.getlocal(19).invoke("get", KEY_ANCHOR, ZERO));
                    // Image index defaults to -1 when the figure names no image; slot 23 is then
                    // reused for the lookup result.
                    frame.setlocal(15, frame.getlocal(19).invoke("get", KEY_IMAGE, ONE.__neg__()));
                    frame.setlocal(23, frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(12), frame.getlocal(15)));
                    // The looked-up image is attached only when truthy; otherwise the figure has
                    // no image set.
                    if (frame.getlocal(23).__nonzero__()) {
                        frame.getlocal(22).invoke("setImage", frame.getlocal(23));
                    }
                    // Each figure is inserted into the buffer whether or not it got an image.
                    frame.getlocal(0).__getattr__("bfr").invoke("insertFigure", frame.getlocal(22));
                }
            }
            return Py.None;
        }

        private static PyObject save(PyFrame frame) {
            // Prints SAVE, the given file and the stored file on one line to standard output
            // before any work.
            Py.printComma(SAVE_TAG);
            Py.printComma(frame.getlocal(1));
            Py.println(frame.getlocal(0).__getattr__("fp"));
            // A truthy argument replaces the stored file and name; with the default None the
            // stored file is reused.
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
                frame.getlocal(0).__setattr__("name", frame.getlocal(1).__getattr__("name"));
            }
            // With no file given and none stored, nothing is written and the result is None.
            if (frame.getlocal(0).__getattr__("fp").__nonzero__()) {
                frame.setlocal(2, frame.getlocal(0).invoke("makePList"));
                // The root built by makePList writes itself to the file; only a truthy result
                // counts as success and leads to clearing dirty.
                if (frame.getlocal(2).invoke("save", frame.getlocal(0).__getattr__("fp")).__nonzero__()) {
                    // Clearing the flag goes through setDirtyFlag, so listeners are told only if
                    // the document was dirty.
                    frame.getlocal(0).invoke("setDirtyFlag", ZERO);
                    PyObject increment = ONE;
                    PyObject self = frame.getlocal(0);
                    // The in-memory version goes up by one per successful save, for example from 1
                    // to 2 after the first; the file always records the text 1.0 instead.
                    self.__setattr__("version", self.__getattr__("version").__iadd__(increment));
                    return ONE;
                } else {
                    return Py.None;
                }
            } else {
                return Py.None;
            }
        }

        private static PyObject makePList(PyFrame frame) {
            // Slot 20 holds the builder; the code uses the node returned by each insert or append
            // as the child to fill next.
            frame.setlocal(20, frame.getglobal("_xml_").__getattr__("Builder").__call__());
            frame.setlocal(17, frame.getlocal(20).invoke("setRootVal", frame.getlocal(20).invoke("newDict")));
            frame.setlocal(2, frame.getlocal(17).invoke("insert", KEY_VERSION, frame.getlocal(20).invoke("newString", VERSION_TEXT)));
            // The condition is the constant 1, so the setup dictionary with font name, size and
            // spacing is always written.
            if (ONE.__nonzero__()) {
                frame.setlocal(14, frame.getlocal(17).invoke("insert", KEY_SETUP, frame.getlocal(20).invoke("newDict")));
                frame.getlocal(14).invoke("insert", KEY_FONTNAME, frame.getlocal(20).invoke("newString", frame.getlocal(0).__getattr__("font").__getattr__("name")));
                frame.getlocal(14).invoke("insert", KEY_FONTSIZE, frame.getlocal(20).invoke("newInteger", frame.getlocal(0).__getattr__("font").__getattr__("size")));
                frame.getlocal(14).invoke("insert", KEY_SPACING, frame.getlocal(20).invoke("newReal", frame.getlocal(0).__getattr__("spacing")));
            }
            // Blocks are written in the buffer's order, matching the order in which unpackPList
            // appends them.
            frame.setlocal(19, frame.getlocal(17).invoke("insert", KEY_BLOCKS, frame.getlocal(20).invoke("newArray")));
            int lineno = 0;
            PyObject objs = frame.getlocal(0).__getattr__("bfr").__getattr__("blocks");
            PyObject loopObj;
            while ((loopObj = objs.__finditem__(lineno++)) != null) {
                frame.setlocal(8, loopObj);
                frame.setlocal(1, frame.getlocal(19).invoke("append", frame.getlocal(20).invoke("newDict")));
                frame.getlocal(1).invoke("insert", KEY_TEXT, frame.getlocal(20).invoke("newString", frame.getlocal(8).__getattr__("text")));
                frame.setlocal(6, frame.getlocal(8).__getattr__("align"));
                PyObject isCenter;
                // Acts like align equals center or align equals right; left, the default
                // unpackPList assumes, is not written.
                if (((isCenter = frame.getlocal(6)._eq(ALIGN_CENTER)).__nonzero__() ? isCenter : frame.getlocal(6)._eq(ALIGN_RIGHT)).__nonzero__()) {
                    frame.getlocal(1).invoke("insert", KEY_ALIGN, frame.getlocal(20).invoke("newString", frame.getlocal(6)));
                }
                // A page break entry appears only for a truthy pagebreak, stored as a boolean
                // true.
                if (frame.getlocal(8).__getattr__("pagebreak").__nonzero__()) {
                    frame.getlocal(1).invoke("insert", KEY_PAGEBREAK, frame.getlocal(20).invoke("newBoolean", ONE));
                }
                if (ONE.__nonzero__()) {
                    // Always present, so every block carries a styles dictionary, possibly empty.
                    frame.setlocal(9, frame.getlocal(1).invoke("insert", KEY_STYLES, frame.getlocal(20).invoke("newDict")));
                    int lineno2 = 0;
                    PyObject objs2 = new PyList(new PyObject[]{STYLE_BOLD, STYLE_ITALIC, STYLE_UNDERLINE});
                    PyObject loopObj2;
                    while ((loopObj2 = objs2.__finditem__(lineno2++)) != null) {
                        frame.setlocal(4, loopObj2);
                        // Only truthy style strings are written, for each of bold, italic and
                        // underline.
                        frame.setlocal(16, frame.getlocal(8).invoke("getStyleString", frame.getlocal(4)));
                        if (frame.getlocal(16).__nonzero__()) {
                            frame.getlocal(9).invoke("insert", frame.getlocal(4), frame.getlocal(20).invoke("newString", frame.getlocal(16)));
                        }
                    }
                }
            }
            // Collects each distinct image once, in the order figures first use them, so its
            // position becomes the figure's image index.
            frame.setlocal(11, new PyList(new PyObject[0]));
            // The figures array is written only when the buffer's figure list is non-empty,
            // matching the has_key check in unpackPList.
            if (frame.getlocal(0).__getattr__("bfr").__getattr__("figures").__getattr__("lst").__nonzero__()) {
                frame.setlocal(5, frame.getlocal(17).invoke("insert", KEY_FIGURES, frame.getlocal(20).invoke("newArray")));
                lineno = 0;
                objs = frame.getlocal(0).__getattr__("bfr").__getattr__("figures").__getattr__("lst");
                while ((loopObj = objs.__finditem__(lineno++)) != null) {
                    frame.setlocal(21, loopObj);
                    frame.setlocal(15, frame.getlocal(5).invoke("append", frame.getlocal(20).invoke("newDict")));
                    frame.getlocal(15).invoke("insert", KEY_ANCHOR, frame.getlocal(20).invoke("newInteger", frame.getlocal(21).__getattr__("anchor")));
                    frame.getlocal(15).invoke("insert", KEY_XOFFSET, frame.getlocal(20).invoke("newReal", frame.getlocal(21).__getattr__("xoffset")));
                    frame.getlocal(15).invoke("insert", KEY_YOFFSET, frame.getlocal(20).invoke("newReal", frame.getlocal(21).__getattr__("yoffset")));
                    frame.getlocal(15).invoke("insert", KEY_WIDTH, frame.getlocal(20).invoke("newReal", frame.getlocal(21).__getattr__("width")));
                    frame.getlocal(15).invoke("insert", KEY_ASPECT, frame.getlocal(20).invoke("newReal", frame.getlocal(21).__getattr__("aspect")));
                    // Figures without a truthy image get no image key, which unpackPList reads as
                    // -1.
                    if (frame.getlocal(21).__getattr__("img").__nonzero__()) {
                        if (frame.getlocal(21).__getattr__("img")._in(frame.getlocal(11)).__not__().__nonzero__()) {
                            frame.getlocal(11).invoke("append", frame.getlocal(21).__getattr__("img"));
                        }
                        // For figures using images A, B and A in that order, the image list
                        // becomes A, B and the indices written are 0, 1 and 0.
                        frame.setlocal(13, frame.getlocal(11).invoke("index", frame.getlocal(21).__getattr__("img")));
                        frame.getlocal(15).invoke("insert", KEY_IMAGE, frame.getlocal(20).invoke("newInteger", frame.getlocal(13)));
                    }
                }
            }
            // The images array is written only when at least one figure has an image.
            if (frame.getlocal(11).__nonzero__()) {
                frame.setlocal(3, frame.getlocal(17).invoke("insert", KEY_IMAGES, frame.getlocal(20).invoke("newArray")));
                int lineno2 = 0;
                PyObject objs2 = frame.getlocal(11);
                PyObject loopObj2;
                while ((loopObj2 = objs2.__finditem__(lineno2++)) != null) {
                    frame.setlocal(22, loopObj2);
                    // getSize must yield exactly two values, width and then height.
                    PyObject[] size = Py.unpackSequence(frame.getlocal(22).invoke("getSize"), 2);
                    frame.setlocal(10, size[0]);
                    frame.setlocal(18, size[1]);
                    frame.setlocal(12, frame.getlocal(22).invoke("getPixels"));
                    frame.setlocal(7, frame.getlocal(3).invoke("append", frame.getlocal(20).invoke("newDict")));
                    frame.getlocal(7).invoke("insert", KEY_WIDTH, frame.getlocal(20).invoke("newInteger", frame.getlocal(10)));
                    frame.getlocal(7).invoke("insert", KEY_HEIGHT, frame.getlocal(20).invoke("newInteger", frame.getlocal(18)));
                    // The check value is width times height, for example 40 by 30 gives 1200;
                    // unpackPList reads it with default 0.
                    frame.getlocal(7).invoke("insert", KEY_CHECKVAL, frame.getlocal(20).invoke("newInteger", frame.getlocal(10)._mul(frame.getlocal(18))));
                    frame.getlocal(7).invoke("insert", KEY_PIXELS, frame.getlocal(20).invoke("newData", frame.getlocal(12)));
                }
            }
            // Returns the builder's root, on which save calls save with the file.
            return frame.getlocal(20).__getattr__("root");
        }

        private static PyObject docClassBody(PyFrame frame) {
            // Builds the class namespace; each method shares the module's globals, so names such
            // as _buffer_ and _font_ resolve at call time.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], initCode));
            frame.setlocal("addDocListener", new PyFunction(frame.f_globals, new PyObject[0], addDocListenerCode));
            frame.setlocal("removeDocListener", new PyFunction(frame.f_globals, new PyObject[0], removeDocListenerCode));
            frame.setlocal("markDirty", new PyFunction(frame.f_globals, new PyObject[0], markDirtyCode));
            frame.setlocal("setDirtyFlag", new PyFunction(frame.f_globals, new PyObject[0], setDirtyFlagCode));
            frame.setlocal("setFont", new PyFunction(frame.f_globals, new PyObject[0], setFontCode));
            frame.setlocal("setSpacing", new PyFunction(frame.f_globals, new PyObject[0], setSpacingCode));
            frame.setlocal("unlink", new PyFunction(frame.f_globals, new PyObject[0], unlinkCode));
            frame.setlocal("load", new PyFunction(frame.f_globals, new PyObject[0], loadCode));
            frame.setlocal("unpackPList", new PyFunction(frame.f_globals, new PyObject[0], unpackPListCode));
            // save alone gets a default, None for its file argument, so doc.save() reuses the
            // stored file.
            frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[]{frame.getname("None")}, saveCode));
            frame.setlocal("makePList", new PyFunction(frame.f_globals, new PyObject[0], makePListCode));
            // The filled locals mapping is returned and becomes the Doc class body for
            // Py.makeClass.
            return frame.getf_locals();
        }

        private static PyObject moduleMain(PyFrame frame) {
            // At module level locals and globals are the same dictionary (see moduleDictInit), so
            // the aliases set below are the globals the function bodies read.
            frame.setglobal("__file__", SOURCE_PATH);
            // Each import is bound under an underscore alias; these must exist before any Doc is
            // created, since __init__ and load look up _buffer_ and _font_.
            frame.setlocal("_disk_", imp.importOneAs("base.disk", frame));
            frame.setlocal("_xml_", imp.importOneAs("base.xml", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_image_", imp.importOneAs("base.image", frame));
            frame.setlocal("_font_", imp.importOneAs("base.font", frame));
            frame.setlocal("_buffer_", imp.importOneAs("buffer", frame));
            frame.setlocal("_block_", imp.importOneAs("block", frame));
            frame.setlocal("_figure_", imp.importOneAs("figure", frame));
            // Functions and the class are defined after the imports and capture the module
            // globals, so TestDoc and EmptyDoc can find Doc by name when called.
            frame.setlocal("EmptyDoc", new PyFunction(frame.f_globals, new PyObject[0], emptyDocCode));
            frame.setlocal("TestDoc", new PyFunction(frame.f_globals, new PyObject[0], testDocCode));
            // Creates class Doc with no bases from the namespace that docClassBody returns.
            frame.setlocal("Doc", Py.makeClass("Doc", new PyObject[0], docClassCode, null));
            return Py.None;
        }
    }

    /**
     * Sets the module name to doc, then runs the module body with the same dictionary as both
     * globals and locals, which fills it with the aliases, functions and Doc.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("doc"));
        // A new _PyInner is made only to reach getMain; the code objects it returns share the
        // static funcTable.
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Runs this module as the program, with doc placed in front of the arguments as the first
     * entry.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "doc";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Loads the inner class by its binary name on first use and passes it to Py.runMain with
        // the packages, properties and a list of module names.
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("doc$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers need no throws clause for it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
