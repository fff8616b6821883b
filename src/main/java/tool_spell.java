/*
 * Runs a Jython module named tool_spell that defines a spell-checking tool: word-boundary helpers,
 * a newTool factory and a Tool class based on the Tool class of widget.wtool. Each Python function
 * body is a static Java method of _PyInner. initConstants binds each function name to an index in
 * one shared PyFunctionTable, and call_function maps that index back to the method when Jython
 * runs the code. moduleMain runs first and installs the imports, helpers and Tool as module names,
 * which the other bodies look up as globals at call time. Per-tool state, such as the changes
 * dict, the fields, the editor and the desk, lives as attributes on the Python self object.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

public class tool_spell {

    /**
     * Alternating property names and values given to Py.runMain for the interpreter; the one pair
     * here maps the exceptions builtin module to a Java class.
     */
    static String[] mainProperties = new String[]{
        "python.modules.builtin", "exceptions:org.python.core.exceptions"
    };
    /**
     * The same pairs as mainProperties plus one more pair that sets the showJavaExceptions option
     * to true.
     */
    static String[] proxyProperties = new String[]{
        "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"
    };
    /**
     * Package names, each followed by null, handed to Py.runMain as the Java packages to set up
     * for the interpreter.
     */
    static String[] packages = new String[]{
        "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, 
        "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, 
        "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, 
        "java.lang", null, "org.python.util", null, "javax.swing.event", null, 
        "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", 
        null, "com.apple.eawt", null
    };
    /**
     * Caches the _PyInner Class object; main loads it lazily the first time it runs.
     */
    static Class pyInnerClass;

    /**
     * Setting __name__ before running the module body lets that body see its own module name;
     * passing dict as both globals and locals makes every name moduleMain sets with setlocal land
     * in the module dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("tool_spell"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String args[]) throws Exception {
        // Prepends the module name as argv[0], so arguments ["-x"] become ["tool_spell", "-x"].
        String[] tmp = new String[args.length + 1];
        tmp[0] = "tool_spell";
        System.arraycopy(args, 0, tmp, 1, args.length);
        // The final array lists the module names handed to Py.runMain along with the inner class,
        // argv, packages and properties.
        Py.runMain((pyInnerClass == null
                ? (pyInnerClass =
                classForName("tool_spell$_PyInner"))
                : pyInnerClass), tmp, packages,
                mainProperties, "",
                new String[]{
                    "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox",
                    "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache",
                    "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio",
                    "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple",
                    "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout",
                    "desk", "widget.tabledata", "base.path", "block", "base.splash",
                    "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__",
                    "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit",
                    "doc", "base.clipboard", "tool_find", "base.dev", "scroller",
                    "sre", "page_editor", "base.page", "string", "stylemap",
                    "base.stream", "base.font", "StringIO", "base.action", "base.xml",
                    "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
                    "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse",
                    "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs",
                    "random", "base.geom", "javaos", "base.app", "buffer",
                    "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
                    "getopt", "base.console", "base64", "format_src", "widget.label",
                    "base.license", "base.disk", "javapath", "encodings.__init__",
                    "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8",
                    "base.menu", "widget.splitpane", "re", "selection"
                });
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lookup can sit inline in the conditional expression in main.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds every function body of the module; one instance serves as the function table, and all
     * the PyCode objects point back to it.
     */
    public static class _PyInner
            extends PyFunctionTable
            implements PyRunnable {

        /**
         * The two characters besides letters that wordchar accepts inside a word: hyphen and
         * apostrophe.
         */
        private static PyObject wordChars;
        private static PyObject nextLabel;
        private static PyObject replaceLabel;
        private static PyObject learnLabel;
        private static PyObject forgetLabel;
        /**
         * Shared integer constants; one also serves as the always-true condition of the endless
         * while loops below.
         */
        private static PyObject one;
        private static PyObject zero;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode wordstartCode;
        private static PyCode wordcharCode;
        private static PyCode newToolCode;
        private static PyCode initCode;
        private static PyCode setEditorCode;
        private static PyCode packWidgetHookCode;
        private static PyCode onNextButtonCode;
        private static PyCode onReplaceButtonCode;
        private static PyCode onAcceptWordCode;
        private static PyCode onRejectWordCode;
        private static PyCode onTextChangeCode;
        private static PyCode setWordCode;
        private static PyCode findNextCode;
        private static PyCode scanWordCode;
        private static PyCode toolCode;
        private static PyCode mainCode;

        /**
         * Each Py.newCode call gets the argument count, the local-variable names, the function
         * name and the index that call_function switches on, so an index here must match its case
         * there. The order of each names array fixes the slot numbers that getlocal and setlocal
         * use; in findNext, for example, slot 11 is idx and slot 14 is flst. newToolCode alone
         * sets the keyword-collecting flag, which is why newTool receives a single dict.
         */
        private static void initConstants() {
            wordChars = Py.newString("-'");
            nextLabel = Py.newString("Next");
            replaceLabel = Py.newString("Replace");
            learnLabel = Py.newString("Learn");
            forgetLabel = Py.newString("Forget");
            one = Py.newInteger(1);
            zero = Py.newInteger(0);
            filePath = Py.newString("/Volumes/home/user/work/code/reportwriter/tool_spell.py");
            funcTable = new _PyInner();
            wordstartCode = Py.newCode(2, new String[]{"s", "i", "c"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "wordstart", false, false, funcTable, 0, null, null, 0, 1);
            wordcharCode = Py.newCode(2, new String[]{"s", "i", "c"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "wordchar", false, false, funcTable, 1, null, null, 0, 1);
            newToolCode = Py.newCode(1, new String[]{"args"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "newTool", false, true, funcTable, 2, null, null, 0, 1);
            initCode = Py.newCode(2, new String[]{"self", "args", "fac", "box"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
            setEditorCode = Py.newCode(2, new String[]{"self", "editor"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "setEditor", false, false, funcTable, 4, null, null, 0, 1);
            packWidgetHookCode = Py.newCode(5, new String[]{"self", "x", "y", "w", "h"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "packWidgetHook", false, false, funcTable, 5, null, null, 0, 1);
            onNextButtonCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "onNextButton", false, false, funcTable, 6, null, null, 0, 1);
            onReplaceButtonCode = Py.newCode(2, new String[]{"self", "e", "src", "dst"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "onReplaceButton", false, false, funcTable, 7, null, null, 0, 1);
            onAcceptWordCode = Py.newCode(2, new String[]{"self", "args", "w"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "onAcceptWord", false, false, funcTable, 8, null, null, 0, 1);
            onRejectWordCode = Py.newCode(2, new String[]{"self", "args", "w"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "onRejectWord", false, false, funcTable, 9, null, null, 0, 1);
            onTextChangeCode = Py.newCode(2, new String[]{"self", "args", "src", "dst"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "onTextChange", false, false, funcTable, 10, null, null, 0, 1);
            setWordCode = Py.newCode(2, new String[]{"self", "src", "dst"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "setWord", false, false, funcTable, 11, null, null, 0, 1);
            findNextCode = Py.newCode(1, new String[]{"self", "frag", "hi", "base", "loopcount", "lo", "v", "fpos", "ok", "text", "s", "idx", "tuple", "suggestions", "flst", "fidx", "word"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "findNext", false, false, funcTable, 12, null, null, 0, 1);
            scanWordCode = Py.newCode(3, new String[]{"self", "text", "pos", "hi", "lo"}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "scanWord", false, false, funcTable, 13, null, null, 0, 1);
            toolCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "Tool", false, false, funcTable, 14, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/reportwriter/tool_spell.py", "main", false, false, funcTable, 15, null, null, 0, 0);
        }

        /**
         * mainCode doubles as the "already initialised" flag, so the constants are built once, on
         * the first call.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Jython calls this with the index stored in a PyCode; an index with no case gives null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return wordstart(frame);
                case 1:
                    return wordchar(frame);
                case 2:
                    return newTool(frame);
                case 3:
                    return init(frame);
                case 4:
                    return setEditor(frame);
                case 5:
                    return packWidgetHook(frame);
                case 6:
                    return onNextButton(frame);
                case 7:
                    return onReplaceButton(frame);
                case 8:
                    return onAcceptWord(frame);
                case 9:
                    return onRejectWord(frame);
                case 10:
                    return onTextChange(frame);
                case 11:
                    return setWord(frame);
                case 12:
                    return findNext(frame);
                case 13:
                    return scanWord(frame);
                case 14:
                    return toolClassBody(frame);
                case 15:
                    return moduleMain(frame);
                default:
                    return null;
            }
        }

        /**
         * Stores s[i] in local c and returns c.isalpha(); for s = "it's" and i = 2 the character
         * is an apostrophe, so the result is false.
         */
        private static PyObject wordstart(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getitem__(frame.getlocal(1)));
            return frame.getlocal(2).invoke("isalpha");
        }

        /**
         * Returns the isalpha result when it is true, and otherwise whether the character is in
         * wordChars; for an apostrophe, isalpha is false and the membership test gives true.
         */
        private static PyObject wordchar(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getitem__(frame.getlocal(1)));
            PyObject alpha;
            return (alpha = frame.getlocal(2).invoke("isalpha")).__nonzero__() ? alpha : frame.getlocal(2)._in(wordChars);
        }

        private static PyObject newTool(PyFrame frame) {
            // newTool gathers its keyword arguments into one dict, and Tool.__init__ receives that
            // whole dict as args.
            return frame.getglobal("Tool").__call__(frame.getlocal(0));
        }

        /**
         * Runs the base class __init__ first, because the page attribute read below for the app's
         * spelldict has to exist already. It then builds three boxes: Next with the source field,
         * Replace with the replacement field, and a bordered box holding Learn and Forget. Both
         * text fields share the onTextChange hook.
         */
        private static PyObject init(PyFrame frame) {
            frame.getglobal("_wtool_").__getattr__("Tool").__getattr__("__init__").__call__(frame.getlocal(0) /* self */, frame.getlocal(1) /* args */);
            // Maps each source word to the replacement the user last applied; onReplaceButton
            // fills it and setWord reads it.
            frame.getlocal(0) /* self */.__setattr__("changes", new PyDictionary(new PyObject[]{}));
            frame.getlocal(0) /* self */.__setattr__("dict", frame.getlocal(0) /* self */.__getattr__("page").__getattr__("app").__getattr__("spelldict"));
            frame.setlocal(2, frame.getlocal(0) /* self */.invoke("getWidgetFactory"));
            frame.setlocal(3, frame.getlocal(2).invoke("newBox", frame.getlocal(0) /* self */));
            frame.getlocal(0) /* self */.__setattr__("nextBtn", frame.getlocal(2).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(3) /* box */, nextLabel, frame.getlocal(0) /* self */.__getattr__("onNextButton")}, new String[]{"tag", "hook"}));
            frame.getlocal(0) /* self */.__setattr__("srcField", frame.getlocal(2).__getattr__("newTextField").__call__(new PyObject[]{frame.getlocal(3) /* box */, frame.getlocal(0) /* self */.__getattr__("onTextChange")}, new String[]{"hook"}));
            // Reassigning box makes the following button and field go into a fresh box rather than
            // the first one.
            frame.setlocal(3, frame.getlocal(2).invoke("newBox", frame.getlocal(0) /* self */));
            frame.getlocal(0) /* self */.__setattr__("replBtn", frame.getlocal(2).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(3) /* box */, replaceLabel, frame.getlocal(0) /* self */.__getattr__("onReplaceButton")}, new String[]{"tag", "hook"}));
            frame.getlocal(0) /* self */.__setattr__("dstField", frame.getlocal(2).__getattr__("newTextField").__call__(new PyObject[]{frame.getlocal(3) /* box */, frame.getlocal(0) /* self */.__getattr__("onTextChange")}, new String[]{"hook"}));
            frame.setlocal(3, frame.getlocal(2).invoke("newBox", frame.getlocal(0) /* self */));
            frame.getlocal(3) /* box */.invoke("addSimpleBorder");
            frame.getlocal(2).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(3) /* box */, learnLabel, frame.getlocal(0) /* self */.__getattr__("onAcceptWord")}, new String[]{"tag", "hook"});
            frame.getlocal(2).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(3) /* box */, forgetLabel, frame.getlocal(0) /* self */.__getattr__("onRejectWord")}, new String[]{"tag", "hook"});
            return Py.None;
        }

        /**
         * Stores the editor and its desk; findNext and onReplaceButton read self.desk, so this
         * must run before either of them is used.
         */
        private static PyObject setEditor(PyFrame frame) {
            frame.getlocal(0) /* self */.__setattr__("editor", frame.getlocal(1) /* editor */);
            frame.getlocal(0) /* self */.__setattr__("desk", frame.getlocal(1) /* editor */.__getattr__("desk"));
            return Py.None;
        }

        /**
         * Accepts a position and size and does nothing with them.
         */
        private static PyObject packWidgetHook(PyFrame frame) {
            return Py.None;
        }

        /**
         * The found or not-found result of findNext is dropped, since a button hook has no use for
         * it.
         */
        private static PyObject onNextButton(PyFrame frame) {
            frame.getlocal(0) /* self */.invoke("findNext");
            return Py.None;
        }

        /**
         * Records the pair in changes, so the next time setWord shows the same source word, the
         * field comes prefilled with this replacement. It then replaces the current selection
         * through the desk's command object. Keys are the source text exactly as it stood in the
         * field.
         */
        private static PyObject onReplaceButton(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0) /* self */.__getattr__("srcField").invoke("getFieldText"));
            frame.setlocal(3, frame.getlocal(0) /* self */.__getattr__("dstField").invoke("getFieldText"));
            frame.getlocal(0) /* self */.__getattr__("changes").__setitem__(frame.getlocal(2) /* src */, frame.getlocal(3) /* dst */);
            frame.getlocal(0) /* self */.__getattr__("desk").__getattr__("command").invoke("replaceText", frame.getlocal(3) /* dst */);
            return Py.None;
        }

        /**
         * An empty source field is falsy, so nothing is sent to the dictionary for it.
         */
        private static PyObject onAcceptWord(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0) /* self */.__getattr__("srcField").invoke("getFieldText"));
            if (frame.getlocal(2) /* w */.__nonzero__()) {
                frame.getlocal(0) /* self */.__getattr__("dict").invoke("acceptWord", frame.getlocal(2) /* w */);
            }
            return Py.None;
        }

        /**
         * As in onAcceptWord, an empty field is skipped before rejectWord is called.
         */
        private static PyObject onRejectWord(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0) /* self */.__getattr__("srcField").invoke("getFieldText"));
            if (frame.getlocal(2) /* w */.__nonzero__()) {
                frame.getlocal(0) /* self */.__getattr__("dict").invoke("rejectWord", frame.getlocal(2) /* w */);
            }
            return Py.None;
        }

        /**
         * Replace is enabled only while the two fields differ: with "teh" in both it is disabled,
         * and changing the replacement to "the" enables it.
         */
        private static PyObject onTextChange(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0) /* self */.__getattr__("srcField").invoke("getFieldText"));
            frame.setlocal(3, frame.getlocal(0) /* self */.__getattr__("dstField").invoke("getFieldText"));
            frame.getlocal(0) /* self */.__getattr__("replBtn").invoke("setEnabled", frame.getlocal(2) /* src */._ne(frame.getlocal(3))/* dst */);
            return Py.None;
        }

        /**
         * Looks up an earlier replacement and falls back to the word itself, then copies its case.
         * For example, with changes {"Teh": "the"} and src "Teh", get returns "the"; istitle is
         * true, so the field shows "The". Returns one.
         */
        private static PyObject setWord(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0) /* self */.__getattr__("changes").invoke("get", frame.getlocal(1) /* src */, frame.getlocal(1) /* src */));
            // The isupper test runs before istitle, so for a word that passes both, such as "A",
            // title() is applied last.
            if (frame.getlocal(1) /* src */.invoke("isupper").__nonzero__()) {
                frame.setlocal(2, frame.getlocal(2).invoke("upper"));
            }
            if (frame.getlocal(1) /* src */.invoke("istitle").__nonzero__()) {
                frame.setlocal(2, frame.getlocal(2).invoke("title"));
            }
            frame.getlocal(0) /* self */.__getattr__("srcField").invoke("setFieldText", frame.getlocal(1) /* src */);
            frame.getlocal(0) /* self */.__getattr__("dstField").invoke("setFieldText", frame.getlocal(2) /* dst */);
            frame.getlocal(0) /* self */.__getattr__("replBtn").invoke("setEnabled", frame.getlocal(1) /* src */._ne(frame.getlocal(2))/* dst */);
            return one;
        }

        // Selects the next word the dictionary rejects after the current selection, wrapping round the fragments.
        private static PyObject findNext(PyFrame frame) {
            // Searches from the end of the current selection; max clamps a negative hi to 0.
            frame.setlocal(11, frame.getglobal("max").__call__(zero, frame.getlocal(0) /* self */.__getattr__("desk").__getattr__("selection").__getattr__("hi")));
            frame.setlocal(1, frame.getlocal(0) /* self */.__getattr__("desk").invoke("getFragment", frame.getlocal(11)));
            // With no fragment at that offset there is nothing to scan, so the search ends with
            // None.
            if (frame.getlocal(1) /* frag */.__not__().__nonzero__()) {
                return Py.None;
            }
            frame.setlocal(14, frame.getlocal(0) /* self */.__getattr__("desk").__getattr__("fragments"));
            frame.setlocal(15, frame.getlocal(14) /* flst */.invoke("index", frame.getlocal(1) /* frag */));
            // Converts the document offset into an offset inside the fragment: with block.lo 100,
            // frag.lo 20 and idx 130, fpos is 10.
            frame.setlocal(7, frame.getlocal(11) /* idx */._sub(
                        frame.getlocal(1) /* frag */.__getattr__("block").__getattr__("lo")
                        ._add(frame.getlocal(1) /* frag */.__getattr__("lo"))));
            // Counts the fragments visited so the wrap-around search can end.
            frame.setlocal(4, zero);
            while (one.__nonzero__()) {
                frame.setlocal(1, frame.getlocal(14) /* flst */.__getitem__(frame.getlocal(15) /* fidx */));
                frame.setlocal(9, frame.getlocal(1) /* frag */.__getattr__("text"));
                while (one.__nonzero__()) {
                    // scanWord gives None once no word starts at or after fpos, which ends this
                    // fragment's inner loop.
                    frame.setlocal(12, frame.getlocal(0) /* self */.invoke("scanWord", frame.getlocal(9) /* text */, frame.getlocal(7) /* fpos */));
                    if (frame.getlocal(12) /* tuple */.__not__().__nonzero__()) {
                        break;
                    }
                    PyObject[] parts = Py.unpackSequence(frame.getlocal(12) /* tuple */, 3);
                    frame.setlocal(5, parts[0]);
                    frame.setlocal(2, parts[1]);
                    frame.setlocal(16, parts[2]);
                    // Moving fpos to the word's end makes the next scan start after this word.
                    frame.setlocal(7, frame.getlocal(2) /* hi */);
                    // checkWord must return a two-item sequence; unpackSequence raises an error
                    // for any other length.
                    PyObject[] checked = Py.unpackSequence(frame.getlocal(0) /* self */.__getattr__("dict").invoke("checkWord", frame.getlocal(16) /* word */), 2);
                    frame.setlocal(8, checked[0]);
                    frame.setlocal(13, checked[1]);
                    if (frame.getlocal(8) /* ok */.__not__().__nonzero__()) {
                        // base is the document offset of the fragment's first character, so the
                        // selection covers base+lo up to base+hi: with base 120, lo 5 and hi 8,
                        // that is 125 to 128.
                        frame.setlocal(3, frame.getlocal(1) /* frag */.__getattr__("block").__getattr__("lo")
                                    ._add(frame.getlocal(1) /* frag */.__getattr__("lo")));
                        frame.setlocal(10, frame.getlocal(0) /* self */.__getattr__("desk").__getattr__("selection"));
                        frame.getlocal(10) /* s */.invoke("setRange", frame.getlocal(3)._add(frame.getlocal(5)), frame.getlocal(3) /* base */._add(frame.getlocal(2) /* hi */));
                        int viewIndex = 0;
                        PyObject views = frame.getlocal(0) /* self */.__getattr__("desk").__getattr__("views");
                        PyObject view;
                        // __finditem__ returns null past the last index, which ends the loop after
                        // every view has scrolled to the new selection.
                        while ((view = views.__finditem__(viewIndex++)) != null) {
                            frame.setlocal(6, view);
                            frame.getlocal(6) /* v */.invoke("scrollToSelection");
                        }
                        // Fills the fields for the rejected word; returning one tells the caller a
                        // word was found.
                        frame.getlocal(0) /* self */.invoke("setWord", frame.getlocal(16) /* word */);
                        return one;
                    }
                }
                // Steps to the next fragment, wrapping at the end: with 3 fragments, index 2 goes
                // to 0. fpos then resets so the new fragment is scanned from its start.
                frame.setlocal(15, frame.getlocal(15)._add(one)._mod(frame.getglobal("len").__call__(frame.getlocal(14) /* flst */)));
                frame.setlocal(7, zero);
                frame.setlocal(4, frame.getlocal(4).__iadd__(one));
                // Stops after len+1 fragment visits. With 3 fragments starting at index 0, the
                // visits are 0, 1, 2 and then 0 again, so the starting fragment is scanned once
                // more from the start to cover the text before the original position; loopcount
                // then equals 4, and the search returns zero.
                if (frame.getlocal(4) /* loopcount */._eq(frame.getglobal("len").__call__(frame.getlocal(14) /* flst */)._add(one)).__nonzero__()) {
                    return zero;
                }
            }
            return Py.None;
        }

        /**
         * Finds the first word at or after pos and returns (lo, hi, text[lo:hi]), or None if there
         * is none. A word starts at a letter that is at index 0 or follows a non-letter, and it
         * runs on through letters, hyphens and apostrophes. In "an it's", pos 0 gives (0, 2,
         * "an"). pos 1 skips the "n", since it follows a letter, and gives (3, 7, "it's").
         */
        private static PyObject scanWord(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(2) /* pos */);
            while (one.__nonzero__()) {
                // Reaching the end of text without finding a word start gives None.
                if (frame.getlocal(4) /* lo */._ge(frame.getglobal("len").__call__(frame.getlocal(1))).__nonzero__()) {
                    return frame.getglobal("None");
                }
                PyObject startsHere = frame.getglobal("wordstart").__call__(frame.getlocal(1), frame.getlocal(4));
                if (startsHere.__nonzero__()) {
                    PyObject eq;
                    // The lo == 0 test short-circuits, so text[-1] is never read; in Python that
                    // index would be the last character.
                    startsHere = ((eq = frame.getlocal(4) /* lo */._eq(zero)).__nonzero__()
                        ? eq
                        : frame.getglobal("wordstart").__call__(frame.getlocal(1) /* text */, frame.getlocal(4)._sub(one))/* lo */
                            .__not__());
                }
                if (startsHere.__nonzero__()) {
                    break;
                }
                frame.setlocal(4, frame.getlocal(4).__iadd__(one));
            }
            // text[lo] is already known to be a letter, so hi starts one past it and every word
            // found has at least one character.
            frame.setlocal(3, frame.getlocal(4)._add(one));
            while (one.__nonzero__()) {
                if (frame.getlocal(3) /* hi */._ge(frame.getglobal("len").__call__(
                            frame.getlocal(1) /* text */)).__nonzero__()) {
                    break;
                }
                // The word ends at the first character that is neither a letter nor in wordChars;
                // a trailing apostrophe, as in "dogs'", stays part of the word.
                if (frame.getglobal("wordchar").__call__(frame.getlocal(1), frame.getlocal(3)).__not__().__nonzero__()) {
                    break;
                }
                frame.setlocal(3, frame.getlocal(3).__iadd__(one));
            }
            return new PyTuple(new PyObject[]{
                frame.getlocal(4) /* lo */, frame.getlocal(3) /* hi */, frame.getlocal(1).__getslice__(
                    frame.getlocal(4) /* lo */, frame.getlocal(3) /* hi */, null)
            });
        }

        /**
         * Defines each method as a function without defaults in the class namespace and returns
         * that namespace, which Py.makeClass uses as the Tool class dict.
         */
        private static PyObject toolClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, initCode));
            frame.setlocal("setEditor", new PyFunction(frame.f_globals, new PyObject[]{}, setEditorCode));
            frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[]{}, packWidgetHookCode));
            frame.setlocal("onNextButton", new PyFunction(frame.f_globals, new PyObject[]{}, onNextButtonCode));
            frame.setlocal("onReplaceButton", new PyFunction(frame.f_globals, new PyObject[]{}, onReplaceButtonCode));
            frame.setlocal("onAcceptWord", new PyFunction(frame.f_globals, new PyObject[]{}, onAcceptWordCode));
            frame.setlocal("onRejectWord", new PyFunction(frame.f_globals, new PyObject[]{}, onRejectWordCode));
            frame.setlocal("onTextChange", new PyFunction(frame.f_globals, new PyObject[]{}, onTextChangeCode));
            frame.setlocal("setWord", new PyFunction(frame.f_globals, new PyObject[]{}, setWordCode));
            frame.setlocal("findNext", new PyFunction(frame.f_globals, new PyObject[]{}, findNextCode));
            frame.setlocal("scanWord", new PyFunction(frame.f_globals, new PyObject[]{}, scanWordCode));
            return frame.getf_locals();
        }

        /**
         * moduleDictInit runs this with globals and locals as the same dict, so these setlocal
         * calls create module globals. That is how the other bodies later find _wtool_, Tool,
         * wordstart and wordchar through getglobal.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", filePath);
            frame.setlocal("_wtool_", imp.importOneAs("widget.wtool", frame));
            frame.setlocal("_page_", imp.importOneAs("base.page", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_path_", imp.importOneAs("base.path", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            frame.setlocal("wordstart", new PyFunction(frame.f_globals, new PyObject[]{}, wordstartCode));
            frame.setlocal("wordchar", new PyFunction(frame.f_globals, new PyObject[]{}, wordcharCode));
            frame.setlocal("newTool", new PyFunction(frame.f_globals, new PyObject[]{}, newToolCode));
            // Tool can only be built after the widget.wtool import above, because its base class
            // is read from _wtool_ at this point.
            frame.setlocal("Tool", Py.makeClass("Tool", new PyObject[]{frame.getname("_wtool_").__getattr__("Tool")}, toolCode, null));
            return Py.None;
        }

    }
}
