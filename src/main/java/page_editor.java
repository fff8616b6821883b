/*
 * Runs a Python module on the Jython runtime. Its one class, Page, extends BasePage from base.page
 * and edits a document. Each Page holds a desk that owns the current document, a view pane and a
 * scroller placed in a split pane, and an optional tool panel below them. moduleBody imports the
 * helper modules and builds Page from classBody, which binds every method name to a PyFunction
 * over a code object made in initConstants. When such a function runs, its index reaches
 * call_function, which picks the static method that reads its arguments as frame locals.
 * initConstants must run before anything else, and getMain triggers it.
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
 * Holds the Java entry points: moduleDictInit runs the module into a given dictionary, and main
 * starts it as a program through Py.runMain using the arrays below.
 */
public class page_editor {
    /**
     * Key/value pairs, read as key then value, handed to Py.runMain by main; they register the
     * exceptions module under python.modules.builtin.
     */
    static String[] jpy$mainProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions" };
    /**
     * The same key/value pairs as jpy$mainProperties, plus python.options.showJavaExceptions set
     * to true.
     */
    static String[] jpy$proxyProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions",
            "true" };
    /**
     * Alternating entries of a Java package name and null, passed as the package list to
     * Py.runMain in main.
     */
    static String[] jpy$packages = new String[] { "java.io", null, "java.text", null,
            "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null,
            "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null,
            "org.python.util", null, "javax.swing.event", null, "java.net", null,
            "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
            "com.apple.eawt", null };
    /**
     * Caches the page_editor$_PyInner class once main has loaded it, so later calls to main skip
     * the lookup.
     */
    static Class innerClass;

    /**
     * Serves as both the function table that every code object points back to and the runnable
     * whose getMain yields the module body code.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * The PyObject constants below are null until initConstants runs. Every method that reads
         * one therefore relies on getMain having been called first.
         */
        private static PyObject ONE;

        private static PyObject ZERO;

        /**
         * 50, used for both the width and the height of the minimum Dimension given to the view
         * pane and the scroll pane.
         */
        private static PyObject MIN_SIZE;

        /**
         * 0.75, used twice: as the split pane's resize weight in init, and as the fraction of the
         * inner width that layoutComp stores in viewpane.minwidth.
         */
        private static PyObject RESIZE_WEIGHT;

        /**
         * 300, returned for both width and height by prefSize.
         */
        private static PyObject PREF_SIZE;

        /**
         * The 6-unit margin that layoutComp keeps around the split pane and between it and a tool.
         */
        private static PyObject GAP;

        private static PyObject TWO;

        /**
         * The answers from askFileSave that onWindowClosing compares against; "cancel" aborts the
         * close and "save" triggers onFileSave.
         */
        private static PyObject CANCEL;

        private static PyObject SAVE;

        /**
         * Style names that the bold, underline and italic handlers pass to styleAux, which hands
         * them to desk.command.style.
         */
        private static PyObject BOLD_STYLE;

        private static PyObject UNDERLINE_STYLE;

        private static PyObject ITALIC_STYLE;

        /**
         * Alignment names that the left, center and right handlers pass to alignAux, which hands
         * them to desk.command.align.
         */
        private static PyObject ALIGN_LEFT;

        private static PyObject ALIGN_CENTER;

        private static PyObject ALIGN_RIGHT;

        /**
         * The key of the one-entry dictionary passed to each tool constructor, mapping "page" to
         * this editor.
         */
        private static PyObject PAGE_KEY;

        /**
         * Assigned to the module's __file__ global in moduleBody.
         */
        private static PyObject FILE_NAME;

        /**
         * The single _PyInner instance that every code object is built with, so each Python call
         * to one of these functions comes back to call_function.
         */
        private static PyFunctionTable funcTable;

        /**
         * Code objects for each Python function. The index each is given in initConstants must
         * equal its case in call_function, or calls run the wrong method.
         */
        private static PyCode initCode;

        private static PyCode prefSizeCode;

        private static PyCode layoutCompCode;

        private static PyCode setActiveCode;

        private static PyCode onDocDirtyCode;

        private static PyCode setDocCode;

        private static PyCode cmdPrepCode;

        private static PyCode isEmptyCode;

        private static PyCode onWindowClosingCode;

        private static PyCode onFileSaveCode;

        private static PyCode onFileSaveAsCode;

        private static PyCode setWindowNameCode;

        private static PyCode onFilePageSetupCode;

        private static PyCode updatePageFormatCode;

        private static PyCode setPageFormatCode;

        private static PyCode printHookCode;

        private static PyCode onUndoCode;

        private static PyCode onRedoCode;

        private static PyCode onCutCode;

        private static PyCode onCopyCode;

        private static PyCode onPasteCode;

        private static PyCode onSelectAllCode;

        private static PyCode onPageBreakCode;

        private static PyCode onTextBoldCode;

        private static PyCode onTextUnderlineCode;

        private static PyCode onTextItalicCode;

        private static PyCode styleAuxCode;

        private static PyCode onTextLeftCode;

        private static PyCode onTextCenterCode;

        private static PyCode onTextRightCode;

        private static PyCode alignAuxCode;

        private static PyCode onToolStyleCode;

        private static PyCode onToolFindCode;

        private static PyCode onToolSpellCode;

        private static PyCode setToolCode;

        private static PyCode printCode;

        private static PyCode pageCode;

        private static PyCode mainCode;

        /**
         * Builds every constant and code object. In each Py.newCode call the first number is the
         * positional argument count. The name array lists arguments first and then locals, and a
         * name's position is the slot used by frame.getlocal and setlocal. For example, isEmpty
         * takes one argument (self), so "doc" is local slot 1, filled inside the method. The two
         * false flags say there are no *args or **kwargs parameters, and the value after funcTable
         * is the dispatch index.
         */
        private static void initConstants() {
            ONE = Py.newInteger(1);
            ZERO = Py.newInteger(0);
            MIN_SIZE = Py.newInteger(50);
            RESIZE_WEIGHT = Py.newFloat(0.75);
            PREF_SIZE = Py.newInteger(300);
            GAP = Py.newInteger(6);
            TWO = Py.newInteger(2);
            CANCEL = Py.newString("cancel");
            SAVE = Py.newString("save");
            BOLD_STYLE = Py.newString("bold");
            UNDERLINE_STYLE = Py.newString("underline");
            ITALIC_STYLE = Py.newString("italic");
            ALIGN_LEFT = Py.newString("left");
            ALIGN_CENTER = Py.newString("center");
            ALIGN_RIGHT = Py.newString("right");
            PAGE_KEY = Py.newString("page");
            FILE_NAME = Py.newString("/Volumes/home/someuser/work/code/reportwriter/page_editor.py");
            funcTable = new _PyInner();
            // Takes four arguments: self, pageName, view and args. Slot 4 ("fac") holds the widget
            // factory and slot 5 ("obj") is the loop variable in init.
            initCode = Py
                    .newCode(
                            4,
                            new String[] { "self", "pageName", "view", "args", "fac", "obj" },
                            "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "__init__",
                            false, false, funcTable, 0, null, null, 0, 1);
            prefSizeCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "prefSize", false,
                    false, funcTable, 1, null, null, 0, 1);
            // Takes only self. The locals map to slots as th=1, k=2, ty=3, h=4, tw=5, y=6, x=7,
            // w=8, which layoutComp reads and writes by number.
            layoutCompCode = Py
                    .newCode(
                            1,
                            new String[] { "self", "th", "k", "ty", "h", "tw", "y", "x", "w" },
                            "/Volumes/home/someuser/work/code/reportwriter/page_editor.py",
                            "layoutComp", false, false, funcTable, 2, null, null, 0, 1);
            setActiveCode = Py.newCode(2, new String[] { "self", "flag" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "setActive", false,
                    false, funcTable, 3, null, null, 0, 1);
            onDocDirtyCode = Py.newCode(3, new String[] { "self", "doc", "x" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onDocDirty",
                    false, false, funcTable, 4, null, null, 0, 1);
            setDocCode = Py.newCode(2, new String[] { "self", "doc" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "setDoc", false,
                    false, funcTable, 5, null, null, 0, 1);
            cmdPrepCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "cmdPrep", false,
                    false, funcTable, 6, null, null, 0, 1);
            // Takes one argument; slot 1 ("doc") is a local that isEmpty fills from desk.doc.
            isEmptyCode = Py.newCode(1, new String[] { "self", "doc" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "isEmpty", false,
                    false, funcTable, 7, null, null, 0, 1);
            // Takes self and the event e; slot 2 ("opt") holds the answer from the save prompt.
            onWindowClosingCode = Py
                    .newCode(
                            2,
                            new String[] { "self", "e", "opt" },
                            "/Volumes/home/someuser/work/code/reportwriter/page_editor.py",
                            "onWindowClosing", false, false, funcTable, 8, null, null, 0, 1);
            onFileSaveCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onFileSave",
                    false, false, funcTable, 9, null, null, 0, 1);
            // Takes only self; slot 1 holds the chosen file and slot 2 the overwrite answer and,
            // later, the save result.
            onFileSaveAsCode = Py.newCode(1, new String[] { "self", "fp", "ok" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onFileSaveAs",
                    false, false, funcTable, 10, null, null, 0, 1);
            setWindowNameCode = Py.newCode(2, new String[] { "self", "name" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "setWindowName",
                    false, false, funcTable, 11, null, null, 0, 1);
            onFilePageSetupCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py",
                    "onFilePageSetup", false, false, funcTable, 12, null, null, 0, 1);
            updatePageFormatCode = Py.newCode(1, new String[] { "self", "fmt" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py",
                    "updatePageFormat", false, false, funcTable, 13, null, null, 0, 1);
            // Takes self and fmt; setPageFormat uses slot 2 for width, slot 3 for orientation and
            // slot 4 for height.
            setPageFormatCode = Py.newCode(2, new String[] { "self", "fmt", "w", "dir", "h" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "setPageFormat",
                    false, false, funcTable, 14, null, null, 0, 1);
            // Takes four arguments: self, gfx, fmt and pi, the graphics, page format and page
            // index.
            printHookCode = Py.newCode(4, new String[] { "self", "gfx", "fmt", "pi" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "printHook",
                    false, false, funcTable, 15, null, null, 0, 1);
            onUndoCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onUndo", false,
                    false, funcTable, 16, null, null, 0, 1);
            onRedoCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onRedo", false,
                    false, funcTable, 17, null, null, 0, 1);
            onCutCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onCut", false,
                    false, funcTable, 18, null, null, 0, 1);
            onCopyCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onCopy", false,
                    false, funcTable, 19, null, null, 0, 1);
            onPasteCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onPaste", false,
                    false, funcTable, 20, null, null, 0, 1);
            onSelectAllCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onSelectAll",
                    false, false, funcTable, 21, null, null, 0, 1);
            onPageBreakCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onPageBreak",
                    false, false, funcTable, 22, null, null, 0, 1);
            onTextBoldCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextBold",
                    false, false, funcTable, 23, null, null, 0, 1);
            onTextUnderlineCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextUnderline",
                    false, false, funcTable, 24, null, null, 0, 1);
            onTextItalicCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextItalic",
                    false, false, funcTable, 25, null, null, 0, 1);
            styleAuxCode = Py.newCode(2, new String[] { "self", "id" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "styleAux", false,
                    false, funcTable, 26, null, null, 0, 1);
            onTextLeftCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextLeft",
                    false, false, funcTable, 27, null, null, 0, 1);
            onTextCenterCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextCenter",
                    false, false, funcTable, 28, null, null, 0, 1);
            onTextRightCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onTextRight",
                    false, false, funcTable, 29, null, null, 0, 1);
            alignAuxCode = Py.newCode(2, new String[] { "self", "id" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "alignAux", false,
                    false, funcTable, 30, null, null, 0, 1);
            onToolStyleCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onToolStyle",
                    false, false, funcTable, 31, null, null, 0, 1);
            onToolFindCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onToolFind",
                    false, false, funcTable, 32, null, null, 0, 1);
            onToolSpellCode = Py.newCode(1, new String[] { "self" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "onToolSpell",
                    false, false, funcTable, 33, null, null, 0, 1);
            setToolCode = Py.newCode(2, new String[] { "self", "tool" },
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "setTool", false,
                    false, funcTable, 34, null, null, 0, 1);
            // Takes four arguments, in the same order as printHook. The locals are wd=4, dir=5,
            // dev=6, ok=7 and ht=8.
            printCode = Py
                    .newCode(
                            4,
                            new String[] { "self", "gfx", "fmt", "pi", "wd", "dir", "dev", "ok",
                                    "ht" },
                            "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "print",
                            false, false, funcTable, 35, null, null, 0, 1);
            // The body of class Page. It takes no arguments and uses index 36, which dispatches to
            // classBody.
            pageCode = Py.newCode(0, new String[] {},
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "Page", false,
                    false, funcTable, 36, null, null, 0, 0);
            // The module body, with index 37. Because it is assigned last, a failure earlier in
            // initConstants leaves mainCode null, and the next getMain call runs initialisation
            // again.
            mainCode = Py.newCode(0, new String[] {},
                    "/Volumes/home/someuser/work/code/reportwriter/page_editor.py", "main", false,
                    false, funcTable, 37, null, null, 0, 0);
        }

        /**
         * Initialises lazily: the first call builds all constants and code objects, and later
         * calls return the same mainCode without rebuilding.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        // Dispatches by the function index given to each code object in initConstants.
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
            case 0:
                return init(frame);
            case 1:
                return prefSize(frame);
            case 2:
                return layoutComp(frame);
            case 3:
                return setActive(frame);
            case 4:
                return onDocDirty(frame);
            case 5:
                return setDoc(frame);
            case 6:
                return cmdPrep(frame);
            case 7:
                return isEmpty(frame);
            case 8:
                return onWindowClosing(frame);
            case 9:
                return onFileSave(frame);
            case 10:
                return onFileSaveAs(frame);
            case 11:
                return setWindowName(frame);
            case 12:
                return onFilePageSetup(frame);
            case 13:
                return updatePageFormat(frame);
            case 14:
                return setPageFormat(frame);
            case 15:
                return printHook(frame);
            case 16:
                return onUndo(frame);
            case 17:
                return onRedo(frame);
            case 18:
                return onCut(frame);
            case 19:
                return onCopy(frame);
            case 20:
                return onPaste(frame);
            case 21:
                return onSelectAll(frame);
            case 22:
                return onPageBreak(frame);
            case 23:
                return onTextBold(frame);
            case 24:
                return onTextUnderline(frame);
            case 25:
                return onTextItalic(frame);
            case 26:
                return styleAux(frame);
            case 27:
                return onTextLeft(frame);
            case 28:
                return onTextCenter(frame);
            case 29:
                return onTextRight(frame);
            case 30:
                return alignAux(frame);
            case 31:
                return onToolStyle(frame);
            case 32:
                return onToolFind(frame);
            case 33:
                return onToolSpell(frame);
            case 34:
                return setTool(frame);
            case 35:
                return print(frame);
            case 36:
                return classBody(frame);
            case 37:
                return moduleBody(frame);
            // Indexes outside 0 to 37 return Java null, not Python None.
            default:
                return null;
            }
        }

        /**
         * Acts as Page.__init__. It first runs BasePage.__init__ with the four arguments, then
         * builds the desk, the document, the panes and the command hooks in an order that later
         * steps depend on.
         */
        private static PyObject init(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__")
                    .__call__(
                            new PyObject[] { frame.getlocal(0), frame.getlocal(1),
                                    frame.getlocal(2), frame.getlocal(3) });
            // Marks the page as printable with the integer 1.
            frame.getlocal(0).__setattr__("printEnabled", ONE);
            // Creates the desk from the application object. The desk must exist before setDoc
            // below, because setDoc calls desk.setDoc.
            frame.getlocal(0).__setattr__(
                    "desk",
                    frame.getglobal("_desk_").__getattr__("newDesk")
                            .__call__(frame.getlocal(0).__getattr__("app")));
            // Both attributes start as None. setDoc reads self.doc to detach the old listener, and
            // layoutComp reads self.tool, so they must exist before either method runs.
            frame.getlocal(0).__setattr__("tool", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("doc", frame.getglobal("None"));
            // Starts from an EmptyDoc, so desk.doc is set from construction on. isEmpty and
            // onWindowClosing read desk.doc.fp and desk.doc.dirty without checking for None.
            frame.getlocal(0).invoke("setDoc",
                    frame.getglobal("_doc_").__getattr__("EmptyDoc").__call__());
            // Gives the window frame a back-reference to this editor.
            frame.getlocal(0).__getattr__("frame").__setattr__("editor", frame.getlocal(0));
            // The view pane and the scroller are both built on the same desk, passed by the
            // keyword name desk.
            frame.getlocal(0)
                    .__setattr__(
                            "viewpane",
                            frame.getglobal("_viewpane_").__getattr__("newViewPane")
                                    .__call__(new PyObject[] { frame.getlocal(0).__getattr__(
                                            "desk") }, new String[] { "desk" }));
            frame.getlocal(0).__setattr__(
                    "scroller",
                    frame.getglobal("_scroller_").__getattr__("newScroller")
                            .__call__(new PyObject[] {
                                    frame.getlocal(0).__getattr__("desk") },
                                    new String[] { "desk" }));
            // Links the view pane and the scroller to each other, so each can reach its
            // counterpart.
            frame.getlocal(0).__getattr__("viewpane")
                    .__setattr__("scroller", frame.getlocal(0).__getattr__("scroller"));
            frame.getlocal(0).__getattr__("scroller")
                    .__setattr__("viewpane", frame.getlocal(0).__getattr__("viewpane"));
            // Stores the widget factory in local slot 4; the split and scroll panes below are
            // created and filled through it.
            frame.setlocal(4, frame.getlocal(0).invoke("getWidgetFactory"));
            // Creates the split pane with this page as parent and vert=0, then places the view
            // pane inside it.
            frame.getlocal(0).__setattr__(
                    "splitpane",
                    frame.getlocal(4).__getattr__("newSplitPane").__call__(new PyObject[] {
                            frame.getlocal(0), ZERO }, new String[] { "vert" }));
            frame.getlocal(4).invoke("add",
                    frame.getlocal(0).__getattr__("splitpane"),
                    frame.getlocal(0).__getattr__("viewpane"));
            // Creates a scroll pane inside the split pane with lines=0 and places the scroller
            // inside it.
            frame.getlocal(0).__setattr__(
                    "scrollpane",
                    frame.getlocal(4).__getattr__("newScrollPane").__call__(new PyObject[] {
                            frame.getlocal(0).__getattr__("splitpane"), ZERO },
                            new String[] { "lines" }));
            frame.getlocal(4).invoke("add",
                    frame.getlocal(0).__getattr__("scrollpane"),
                    frame.getlocal(0).__getattr__("scroller"));
            // Give the view pane and the scroll pane a border and a minimum size.
            PyObject iter1;
            int offset1 = 0;
            PyObject temp1 = new PyList(new PyObject[] {
                    frame.getlocal(0).__getattr__("viewpane"),
                    frame.getlocal(0).__getattr__("scrollpane") });
            // A Python for loop over a two-item list. __finditem__ returns null once the offset
            // passes the end, so exactly the view pane and the scroll pane are visited.
            while ((iter1 = temp1.__finditem__(offset1++)) != null) {
                frame.setlocal(5, iter1);
                frame.getlocal(5).invoke("addSimpleBorder");
                frame.getlocal(5).__getattr__("comp")
                        .invoke(
                                "setMinimumSize",
                                frame.getglobal("_awt_").__getattr__("Dimension").__call__(
                                        MIN_SIZE, MIN_SIZE));
            }
            // Uses the same 0.75 factor that layoutComp later applies to the view pane's minimum
            // width.
            frame.getlocal(0).__getattr__("splitpane").__getattr__("comp")
                    .invoke("setResizeWeight", RESIZE_WEIGHT);
            // Hooks must be registered before use. updatePageFormat then sizes the desk from the
            // printer's current page format and repacks.
            frame.getlocal(0).invoke("cmdPrep");
            frame.getlocal(0).invoke("updatePageFormat");
            return Py.None;
        }

        /**
         * Always returns the tuple (300, 300), whatever the page's contents.
         */
        private static PyObject prefSize(PyFrame frame) {
            return new PyTuple(new PyObject[] { PREF_SIZE, PREF_SIZE });
        }

        /**
         * Places the split pane, and any tool, inside the page's current w and h with a margin k.
         * For w=600, h=400 and no tool: x=y=6, inner width 588, inner height 388,
         * viewpane.minwidth=int(0.75*588)=441, and the split pane is packed at (6, 6, 588, 388).
         */
        private static PyObject layoutComp(PyFrame frame) {
            frame.setlocal(2, GAP);
            // Unpacks the tuple (k, k), giving x=6 (slot 7) and y=6 (slot 6).
            PyObject[] tmp = Py.unpackSequence(
                    new PyTuple(new PyObject[] { frame.getlocal(2), frame.getlocal(2) }), 2);
            frame.setlocal(7, tmp[0]);
            frame.setlocal(6, tmp[1]);
            frame.setlocal(8, frame.getlocal(0).__getattr__("w")._sub(
                    TWO._mul(frame.getlocal(2))));
            frame.setlocal(4, frame.getlocal(0).__getattr__("h")._sub(
                    TWO._mul(frame.getlocal(2))));
            frame.getlocal(0).__getattr__("viewpane").__setattr__(
                    "minwidth",
                    frame.getglobal("int").__call__(
                            RESIZE_WEIGHT._mul(frame.getlocal(8))));
            // A tool, if present, takes the bottom of the page and the split pane shrinks above it.
            if (frame.getlocal(0).__getattr__("tool").__nonzero__()) {
                // Only the tool's preferred height th is used; the tool is always packed at the
                // full inner width w, whatever width it asks for.
                tmp = Py
                        .unpackSequence(frame.getlocal(0).__getattr__("tool")
                                .invoke("prefSize"), 2);
                frame.setlocal(5, tmp[0]);
                frame.setlocal(1, tmp[1]);
                // The tool's top is ty = y + h - th, and the split pane loses th plus one more
                // gap. For inner height 388 and th=100: ty=6+388-100=294, the new h=388-100-6=282,
                // and the tool is packed at (6, 294, 588, 100), ending 6 units above the page
                // bottom.
                frame.setlocal(3, frame.getlocal(6)
                        ._add(frame.getlocal(4))._sub(frame.getlocal(1)));
                frame.setlocal(
                        4,
                        frame.getlocal(4)._sub(frame.getlocal(1))._sub(
                                frame.getlocal(2)));
                frame.getlocal(0).__getattr__("tool").invoke(
                        "packWidget",
                        new PyObject[] { frame.getlocal(7), frame.getlocal(3),
                                frame.getlocal(8), frame.getlocal(1) });
            }
            frame.getlocal(0).__getattr__("splitpane").invoke(
                    "packWidget",
                    new PyObject[] { frame.getlocal(7), frame.getlocal(6),
                            frame.getlocal(8), frame.getlocal(4) });
            return Py.None;
        }

        /**
         * Acts only when flag is truthy: it focuses and refreshes the view pane and scroller, then
         * repacks. A false flag does nothing.
         */
        private static PyObject setActive(PyFrame frame) {
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).__getattr__("viewpane").invoke("requestFocus");
                frame.getlocal(0).__getattr__("viewpane").invoke("update");
                frame.getlocal(0).__getattr__("scroller").invoke("update");
                frame.getlocal(0).invoke("repack");
            }
            return Py.None;
        }

        /**
         * Ignores the doc argument and forwards only the dirty flag x to the frame's setDirtyFlag.
         */
        private static PyObject onDocDirty(PyFrame frame) {
            frame.getlocal(0).__getattr__("frame").invoke("setDirtyFlag",
                    frame.getlocal(2));
            return Py.None;
        }

        /**
         * Replaces the current document. The desk gets the new document first, then this page's
         * listener moves from the old document to the new one. Falsy documents such as None are
         * skipped in both listener steps.
         */
        private static PyObject setDoc(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").invoke("setDoc",
                    frame.getlocal(1));
            if (frame.getlocal(0).__getattr__("doc").__nonzero__()) {
                frame.getlocal(0).__getattr__("doc").invoke("removeDocListener",
                        frame.getlocal(0));
            }
            frame.getlocal(0).__setattr__("doc", frame.getlocal(1));
            if (frame.getlocal(0).__getattr__("doc").__nonzero__()) {
                frame.getlocal(0).__getattr__("doc").invoke("addDocListener",
                        frame.getlocal(0));
            }
            // Pushes the new document's dirty flag to the frame at once. When the document is
            // falsy, the document itself is passed as the flag, which is the Python expression doc
            // and doc.dirty.
            frame.getlocal(0).invoke(
                    "onDocDirty",
                    frame.getlocal(1),
                    (frame.getlocal(1).__nonzero__() ? frame.getlocal(1)
                            .__getattr__("dirty") : frame.getlocal(1)));
            // Redraws the desk fully, so nothing from the old document stays on screen.
            frame.getlocal(0).__getattr__("desk").invoke("fullUpdate");
            return Py.None;
        }

        /**
         * Registers 19 command hooks, each mapping an action key from base.i18n to a bound method
         * of this page. The __getattr__ lookup binds self, so the hook can be called later without
         * arguments. INSERT_PAGE_ACTION is wired to onPageBreak.
         */
        private static PyObject cmdPrep(PyFrame frame) {
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("FILE_SAVE_ACTION"),
                    frame.getlocal(0).__getattr__("onFileSave"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("FILE_SAVE_AS_ACTION"),
                    frame.getlocal(0).__getattr__("onFileSaveAs"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("PAGE_SETUP_ACTION"),
                    frame.getlocal(0).__getattr__("onFilePageSetup"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("UNDO_ACTION"),
                    frame.getlocal(0).__getattr__("onUndo"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("REDO_ACTION"),
                    frame.getlocal(0).__getattr__("onRedo"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("CUT_ACTION"),
                    frame.getlocal(0).__getattr__("onCut"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("COPY_ACTION"),
                    frame.getlocal(0).__getattr__("onCopy"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("PASTE_ACTION"),
                    frame.getlocal(0).__getattr__("onPaste"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("SELECT_ALL_ACTION"),
                    frame.getlocal(0).__getattr__("onSelectAll"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("INSERT_PAGE_ACTION"),
                    frame.getlocal(0).__getattr__("onPageBreak"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_BOLD"),
                    frame.getlocal(0).__getattr__("onTextBold"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_UNDERLINE"),
                    frame.getlocal(0).__getattr__("onTextUnderline"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_ITALIC"),
                    frame.getlocal(0).__getattr__("onTextItalic"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_LEFT"),
                    frame.getlocal(0).__getattr__("onTextLeft"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_CENTER"),
                    frame.getlocal(0).__getattr__("onTextCenter"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TEXT_RIGHT"),
                    frame.getlocal(0).__getattr__("onTextRight"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TOOL_FIND"),
                    frame.getlocal(0).__getattr__("onToolFind"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TOOL_STYLE"),
                    frame.getlocal(0).__getattr__("onToolStyle"));
            frame.getlocal(0).invoke(
                    "addCmdHook",
                    frame.getglobal("_i18n_").__getattr__("TOOL_SPELL"),
                    frame.getlocal(0).__getattr__("onToolSpell"));
            return Py.None;
        }

        /**
         * Computes the Python expression not doc.fp and not doc.dirty on the desk's current
         * document. A document with a file yields the False from not fp without reading dirty.
         * With fp None and dirty 0, the result is True.
         */
        private static PyObject isEmpty(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("desk").__getattr__("doc"));
            PyObject noFile;
            return ((noFile = frame.getlocal(1).__getattr__("fp").__not__()).__nonzero__() ? frame
                    .getlocal(1).__getattr__("dirty").__not__() : noFile);
        }

        /**
         * Returns 1 after closing the frame and 0 when the close is called off. A clean document
         * closes at once. For a dirty one: "cancel" returns 0. "save" closes only if onFileSave
         * returns something truthy. Any other answer closes without saving.
         */
        private static PyObject onWindowClosing(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__(
                    "dirty").__nonzero__()) {
                frame.setlocal(
                        2,
                        frame.getglobal("_log_").__getattr__("askFileSave").__call__(
                                frame.getlocal(0).__getattr__("frame")));
                if (frame.getlocal(2)._eq(CANCEL).__nonzero__())
                    return ZERO;
                PyObject wantsSave;
                // Python's and short-circuits here: onFileSave runs only when the answer equals
                // "save", and a falsy save result returns 0 so the window stays open.
                if (((wantsSave = frame.getlocal(2)._eq(SAVE)).__nonzero__() ? frame
                        .getlocal(0).invoke("onFileSave").__not__() : wantsSave).__nonzero__())
                    return ZERO;
            }
            frame.getlocal(0).__getattr__("frame").invoke("close");
            return ONE;
        }

        /**
         * Tries desk.save() with no arguments and returns its result when it is truthy. Otherwise
         * it falls through to onFileSaveAs and returns that result, so a failed plain save becomes
         * a Save As prompt.
         */
        private static PyObject onFileSave(PyFrame frame) {
            PyObject saved;
            return ((saved = frame.getlocal(0).__getattr__("desk").invoke("save")).__nonzero__() ? saved
                    : frame.getlocal(0).invoke("onFileSaveAs"));
        }

        /**
         * Asks the application for a file with load=0. A falsy choice returns None. A successful
         * desk.save(fp) records the path in the recent file list, renames the window to the file's
         * name and returns the save result. A failed save also returns None.
         */
        private static PyObject onFileSaveAs(PyFrame frame) {
            frame.setlocal(
                    1,
                    frame.getlocal(0).__getattr__("app")
                            .__getattr__("chooseFile").__call__(
                                    new PyObject[] {
                                            frame.getlocal(0).__getattr__("frame"), ZERO },
                                    new String[] { "load" }));
            if (frame.getlocal(1).__nonzero__()) {
                // Ask before overwriting an existing file, except on OS X.
                PyObject existingFile;
                // The prompt appears only when the chosen file is not new and base.gui's isOSX()
                // is false.
                if (((existingFile = frame.getlocal(1).__getattr__("isNewFile").__not__()).__nonzero__() ? frame
                        .getglobal("_gui_").__getattr__("isOSX").__call__()
                        .__not__() : existingFile).__nonzero__()) {
                    frame.setlocal(
                            2,
                            frame.getglobal("_log_").__getattr__("askFileOverwrite").__call__(
                                    frame.getlocal(0)));
                    // A falsy overwrite answer returns 0, not None, and nothing is saved.
                    if (frame.getlocal(2).__not__().__nonzero__())
                        return ZERO;
                }
                frame.setlocal(2, frame.getlocal(0).__getattr__("desk").invoke(
                        "save", frame.getlocal(1)));
                if (frame.getlocal(2).__nonzero__()) {
                    frame.getlocal(0).__getattr__("app").invoke(
                            "appendRecentFile",
                            frame.getlocal(1).__getattr__("path"));
                    frame.getlocal(0).invoke("setWindowName",
                            frame.getlocal(1).__getattr__("name"));
                    return frame.getlocal(2);
                }
            }
            return Py.None;
        }

        /**
         * Sets both the frame's windowName and its title to the same name, then calls
         * app.onFrameListChange(0, 0).
         */
        private static PyObject setWindowName(PyFrame frame) {
            frame.getlocal(0).__getattr__("frame").__setattr__("windowName",
                    frame.getlocal(1));
            frame.getlocal(0).__getattr__("frame").__setattr__("title",
                    frame.getlocal(1));
            frame.getlocal(0).__getattr__("app").invoke("onFrameListChange",
                    ZERO, ZERO);
            return Py.None;
        }

        /**
         * Runs BasePage's page setup first, then re-reads the printer's format, so the desk
         * follows whatever the setup changed.
         */
        private static PyObject onFilePageSetup(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__(
                    "onFilePageSetup").__call__(frame.getlocal(0));
            frame.getlocal(0).invoke("updatePageFormat");
            return Py.None;
        }

        /**
         * Reads the printer's current PageFormat from app.printer and applies it through
         * setPageFormat.
         */
        private static PyObject updatePageFormat(PyFrame frame) {
            frame.setlocal(
                    1,
                    frame.getlocal(0).__getattr__("app").__getattr__("printer").invoke(
                            "getPageFormat"));
            frame.getlocal(0).invoke("setPageFormat", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Reads orientation, width and height from the format, truncating width and height with
         * Python int(): 612.0 by 792.0 becomes 612 by 792. They reach setPageSize in the order
         * orientation, width, height, and the page is then repacked.
         */
        private static PyObject setPageFormat(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(1).__getattr__("orientation"));
            frame.setlocal(2,
                    frame.getglobal("int").__call__(
                            frame.getlocal(1).__getattr__("width")));
            frame.setlocal(4,
                    frame.getglobal("int").__call__(
                            frame.getlocal(1).__getattr__("height")));
            frame.getlocal(0).__getattr__("desk").invoke(
                    "setPageSize",
                    new PyObject[] { frame.getlocal(3), frame.getlocal(2),
                            frame.getlocal(4) });
            frame.getlocal(0).invoke("repack");
            return Py.None;
        }

        /**
         * Applies fmt to the desk before printing, so page size and orientation match the format
         * in use. It then returns desk.printHook(gfx, fmt, pi) unchanged.
         */
        private static PyObject printHook(PyFrame frame) {
            frame.getlocal(0).invoke("setPageFormat", frame.getlocal(2));
            return frame.getlocal(0).__getattr__("desk").invoke(
                    "printHook",
                    new PyObject[] { frame.getlocal(1), frame.getlocal(2),
                            frame.getlocal(3) });
        }

        /**
         * This handler and the ones after it up to onSelectAll each call one method with no
         * arguments on desk.command and return None.
         */
        private static PyObject onUndo(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "undo");
            return Py.None;
        }

        private static PyObject onRedo(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "redo");
            return Py.None;
        }

        private static PyObject onCut(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "cut");
            return Py.None;
        }

        private static PyObject onCopy(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "copy");
            return Py.None;
        }

        private static PyObject onPaste(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "paste");
            return Py.None;
        }

        private static PyObject onSelectAll(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "selectAll");
            return Py.None;
        }

        /**
         * Inserts a page through desk.command, then scrolls the view pane to the selection so the
         * inserted page is visible.
         */
        private static PyObject onPageBreak(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "insertPage");
            frame.getlocal(0).__getattr__("viewpane").invoke("scrollToSelection");
            return Py.None;
        }

        /**
         * The three style handlers differ only in the style name they give styleAux.
         */
        private static PyObject onTextBold(PyFrame frame) {
            frame.getlocal(0).invoke("styleAux", BOLD_STYLE);
            return Py.None;
        }

        private static PyObject onTextUnderline(PyFrame frame) {
            frame.getlocal(0).invoke("styleAux", UNDERLINE_STYLE);
            return Py.None;
        }

        private static PyObject onTextItalic(PyFrame frame) {
            frame.getlocal(0).invoke("styleAux", ITALIC_STYLE);
            return Py.None;
        }

        /**
         * Passes the style name, such as "bold", to desk.command.style.
         */
        private static PyObject styleAux(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "style", frame.getlocal(1));
            return Py.None;
        }

        /**
         * The three alignment handlers differ only in the name they give alignAux.
         */
        private static PyObject onTextLeft(PyFrame frame) {
            frame.getlocal(0).invoke("alignAux", ALIGN_LEFT);
            return Py.None;
        }

        private static PyObject onTextCenter(PyFrame frame) {
            frame.getlocal(0).invoke("alignAux", ALIGN_CENTER);
            return Py.None;
        }

        private static PyObject onTextRight(PyFrame frame) {
            frame.getlocal(0).invoke("alignAux", ALIGN_RIGHT);
            return Py.None;
        }

        /**
         * Passes the alignment name, such as "center", to desk.command.align.
         */
        private static PyObject alignAux(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").__getattr__("command").invoke(
                    "align", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Builds a new Tool from the tool_style module, passing {"page": self} as its one
         * positional argument, and installs it with setTool. The tool find and spell handlers
         * below do the same with their own modules.
         */
        private static PyObject onToolStyle(PyFrame frame) {
            frame.getlocal(0).invoke(
                    "setTool",
                    frame.getglobal("_tool_style_").__getattr__("Tool").__call__(
                            new PyDictionary(new PyObject[] { PAGE_KEY,
                                    frame.getlocal(0) })));
            return Py.None;
        }

        private static PyObject onToolFind(PyFrame frame) {
            frame.getlocal(0).invoke(
                    "setTool",
                    frame.getglobal("_tool_find_").__getattr__("Tool").__call__(
                            new PyDictionary(new PyObject[] { PAGE_KEY,
                                    frame.getlocal(0) })));
            return Py.None;
        }

        private static PyObject onToolSpell(PyFrame frame) {
            frame.getlocal(0).invoke(
                    "setTool",
                    frame.getglobal("_tool_spell_").__getattr__("Tool").__call__(
                            new PyDictionary(new PyObject[] { PAGE_KEY,
                                    frame.getlocal(0) })));
            return Py.None;
        }

        /**
         * Swaps the tool panel. Any current tool is removed from the page. The new one is stored
         * and, if truthy, added, linked to this editor and given a border. Passing None leaves no
         * tool. The final repack runs in every case, and layoutComp reads self.tool to decide
         * whether to reserve space for it.
         */
        private static PyObject setTool(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("tool").__nonzero__()) {
                frame.getlocal(0).invoke("remove", frame.getlocal(0).__getattr__("tool"));
            }
            frame.getlocal(0).__setattr__("tool", frame.getlocal(1));
            if (frame.getlocal(0).__getattr__("tool").__nonzero__()) {
                frame.getlocal(0).invoke("add", frame.getlocal(0).__getattr__("tool"));
                frame.getlocal(0).__getattr__("tool").invoke("setEditor",
                        frame.getlocal(0));
                frame.getlocal(0).__getattr__("tool").invoke("addSimpleBorder");
            }
            frame.getlocal(0).invoke("repack");
            return Py.None;
        }

        /**
         * Has the argument order of java.awt.print.Printable.print and returns its PAGE_EXISTS or
         * NO_SUCH_PAGE constants. It sizes the desk from fmt like setPageFormat but does not
         * repack. A drawing device wraps gfx, and desk.printHook(pi, dev) renders page pi, with a
         * truthy result meaning the page exists.
         */
        private static PyObject print(PyFrame frame) {
            frame.setlocal(5, frame.getlocal(2).__getattr__("orientation"));
            frame.setlocal(4,
                    frame.getglobal("int").__call__(
                            frame.getlocal(2).__getattr__("width")));
            frame.setlocal(8,
                    frame.getglobal("int").__call__(
                            frame.getlocal(2).__getattr__("height")));
            frame.getlocal(0).__getattr__("desk").invoke(
                    "setPageSize",
                    new PyObject[] { frame.getlocal(5), frame.getlocal(4),
                            frame.getlocal(8) });
            // Creates a device with _dev_.Dev(), starts drawing on the printer graphics and marks
            // the device as printing, in that order, before the desk draws.
            frame.setlocal(6, frame.getglobal("_dev_").invoke("Dev"));
            frame.getlocal(6).invoke("preDraw", frame.getlocal(1));
            frame.getlocal(6).__setattr__("printing", ONE);
            frame.setlocal(7, frame.getlocal(0).__getattr__("desk").invoke(
                    "printHook", frame.getlocal(3), frame.getlocal(6)));
            // postDraw runs after desk.printHook returns and before the result is checked.
            frame.getlocal(6).invoke("postDraw");
            if (frame.getlocal(7).__nonzero__())
                return frame.getglobal("_awt_").__getattr__("print").__getattr__(
                        "Printable").__getattr__("PAGE_EXISTS");
            else
                return frame.getglobal("_awt_").__getattr__("print").__getattr__(
                        "Printable").__getattr__("NO_SUCH_PAGE");
        }

        /**
         * Runs as the body of class Page. Each method name is bound to a new PyFunction with no
         * default arguments, sharing the module globals. The returned locals dictionary becomes
         * the class namespace, so these names are Page's methods and override those of BasePage.
         */
        private static PyObject classBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {},
                    initCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {},
                    prefSizeCode));
            frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {},
                    layoutCompCode));
            frame.setlocal("setActive", new PyFunction(frame.f_globals, new PyObject[] {},
                    setActiveCode));
            frame.setlocal("onDocDirty", new PyFunction(frame.f_globals, new PyObject[] {},
                    onDocDirtyCode));
            frame.setlocal("setDoc", new PyFunction(frame.f_globals, new PyObject[] {},
                    setDocCode));
            frame.setlocal("cmdPrep", new PyFunction(frame.f_globals, new PyObject[] {},
                    cmdPrepCode));
            frame.setlocal("isEmpty", new PyFunction(frame.f_globals, new PyObject[] {},
                    isEmptyCode));
            frame.setlocal("onWindowClosing", new PyFunction(frame.f_globals, new PyObject[] {},
                    onWindowClosingCode));
            frame.setlocal("onFileSave", new PyFunction(frame.f_globals, new PyObject[] {},
                    onFileSaveCode));
            frame.setlocal("onFileSaveAs", new PyFunction(frame.f_globals, new PyObject[] {},
                    onFileSaveAsCode));
            frame.setlocal("setWindowName", new PyFunction(frame.f_globals, new PyObject[] {},
                    setWindowNameCode));
            frame.setlocal("onFilePageSetup", new PyFunction(frame.f_globals, new PyObject[] {},
                    onFilePageSetupCode));
            frame.setlocal("updatePageFormat", new PyFunction(frame.f_globals, new PyObject[] {},
                    updatePageFormatCode));
            frame.setlocal("setPageFormat", new PyFunction(frame.f_globals, new PyObject[] {},
                    setPageFormatCode));
            frame.setlocal("printHook", new PyFunction(frame.f_globals, new PyObject[] {},
                    printHookCode));
            frame.setlocal("onUndo", new PyFunction(frame.f_globals, new PyObject[] {},
                    onUndoCode));
            frame.setlocal("onRedo", new PyFunction(frame.f_globals, new PyObject[] {},
                    onRedoCode));
            frame.setlocal("onCut", new PyFunction(frame.f_globals, new PyObject[] {},
                    onCutCode));
            frame.setlocal("onCopy", new PyFunction(frame.f_globals, new PyObject[] {},
                    onCopyCode));
            frame.setlocal("onPaste", new PyFunction(frame.f_globals, new PyObject[] {},
                    onPasteCode));
            frame.setlocal("onSelectAll", new PyFunction(frame.f_globals, new PyObject[] {},
                    onSelectAllCode));
            frame.setlocal("onPageBreak", new PyFunction(frame.f_globals, new PyObject[] {},
                    onPageBreakCode));
            frame.setlocal("onTextBold", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextBoldCode));
            frame.setlocal("onTextUnderline", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextUnderlineCode));
            frame.setlocal("onTextItalic", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextItalicCode));
            frame.setlocal("styleAux", new PyFunction(frame.f_globals, new PyObject[] {},
                    styleAuxCode));
            frame.setlocal("onTextLeft", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextLeftCode));
            frame.setlocal("onTextCenter", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextCenterCode));
            frame.setlocal("onTextRight", new PyFunction(frame.f_globals, new PyObject[] {},
                    onTextRightCode));
            frame.setlocal("alignAux", new PyFunction(frame.f_globals, new PyObject[] {},
                    alignAuxCode));
            frame.setlocal("onToolStyle", new PyFunction(frame.f_globals, new PyObject[] {},
                    onToolStyleCode));
            frame.setlocal("onToolFind", new PyFunction(frame.f_globals, new PyObject[] {},
                    onToolFindCode));
            frame.setlocal("onToolSpell", new PyFunction(frame.f_globals, new PyObject[] {},
                    onToolSpellCode));
            frame.setlocal("setTool", new PyFunction(frame.f_globals, new PyObject[] {},
                    setToolCode));
            frame.setlocal("print", new PyFunction(frame.f_globals, new PyObject[] {}, printCode));
            return frame.getf_locals();
        }

        /**
         * Runs as the module body. It sets __file__, binds each imported module to a module-level
         * name that the methods later read through getglobal, and then creates class Page.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            // java.awt is bound as _awt_; init reads Dimension from it, and print reads the
            // Printable constants.
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
            frame.setlocal("_page_", imp.importOneAs("base.page", frame));
            frame.setlocal("_log_", imp.importOneAs("base.log", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            frame.setlocal("_dev_", imp.importOneAs("base.dev", frame));
            frame.setlocal("_button_", imp.importOneAs("widget.button", frame));
            frame.setlocal("_desk_", imp.importOneAs("desk", frame));
            frame.setlocal("_doc_", imp.importOneAs("doc", frame));
            frame.setlocal("_viewpane_", imp.importOneAs("viewpane", frame));
            frame.setlocal("_scroller_", imp.importOneAs("scroller", frame));
            frame.setlocal("_tool_style_", imp.importOneAs("tool_style", frame));
            frame.setlocal("_tool_find_", imp.importOneAs("tool_find", frame));
            frame.setlocal("_tool_spell_", imp.importOneAs("tool_spell", frame));
            // Creates Page with BasePage as its only base, running pageCode, which is classBody.
            // The imports above must come first, because the base class is looked up through
            // _page_.
            frame.setlocal("Page", Py.makeClass("Page", new PyObject[] { frame.getname("_page_")
                    .__getattr__("BasePage") }, pageCode, null));
            return Py.None;
        }

    }

    /**
     * Sets __name__ to "page_editor" and runs the module body with dict as both globals and
     * locals, so Page and the imported names end up in that dictionary.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("page_editor"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Starts the module as a program. The module name is put in front of the command-line
     * arguments, so ["a.txt"] becomes ["page_editor", "a.txt"]. These go to Py.runMain with the
     * inner class, the package list, the main properties, an empty string and a list of module
     * names.
     */
    public static void main(String[] args) throws Exception {
        String[] fullArgs = new String[args.length + 1];
        fullArgs[0] = "page_editor";
        System.arraycopy(args, 0, fullArgs, 1, args.length);
        // The inner class is loaded by name on the first call and cached in innerClass for reuse.
        Py.runMain(innerClass == null ? (innerClass = loadClass("page_editor$_PyInner"))
                : innerClass, fullArgs, jpy$packages, jpy$mainProperties, "",
                new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
                "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases",
                "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block",
                "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
                "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find",
                "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream",
                "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo",
                "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
                "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad",
                "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom",
                "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
                "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk",
                "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
                "re", "selection" });
    }

    /**
     * Loads a class by name. A missing class is rethrown as NoClassDefFoundError with the same
     * message, so callers need not handle the checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
