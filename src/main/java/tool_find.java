/*
 * Provides a find-and-replace tool for a text desk, run on the Jython runtime. The module body in
 * main$10 imports the widget and base modules and then builds the class Tool on top of
 * _wtool_.Tool. Each method of Tool is a PyFunction over a code object whose function index sends
 * calls back through call_function to a static method here. The constructor builds a Find row and
 * a Replace row. onNextButton calls find, which searches case-insensitively from the end of the
 * selection across the desk's fragments, wrapping around, then selects the match and scrolls the
 * views. setEditor must run before either button is used, because find and replace read self.desk
 * and self.editor.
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
import org.python.core.imp;

public class tool_find {
    /**
     * Key and value pairs of runtime properties handed to Py.runMain; the exceptions module is
     * mapped to a Java class.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true"};
    /**
     * Entries come in pairs: a package name followed by null. The whole array is handed to
     * Py.runMain as its package list.
     */
    static String[] jpy$packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
            "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
            "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
            null, "com.apple.eawt", null};

    /**
     * Serves as the function table for every code object built in initConstants, and also as the
     * PyRunnable whose getMain yields the module body.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * The label, key, sound and integer constants are created once in initConstants and shared
         * by all calls, so the Python methods never rebuild these objects.
         */
        private static PyObject findLabel;
        private static PyObject replaceLabel;
        private static PyObject zero;
        private static PyObject widgetKey;
        private static PyObject enterKey;
        private static PyObject empty;
        private static PyObject notFoundSound;
        private static PyObject one;
        private static PyObject fileName;
        /**
         * The single _PyInner instance that every code object dispatches through; it is created
         * inside initConstants.
         */
        private static PyFunctionTable funcTable;
        private static PyCode c$0_newTool;
        private static PyCode c$1___init__;
        private static PyCode c$2_setEditor;
        private static PyCode c$3_packWidgetHook;
        private static PyCode c$4_onTextChange;
        private static PyCode c$5_onNextButton;
        private static PyCode c$6_onReplaceButton;
        private static PyCode c$7_find;
        private static PyCode c$8_Tool;
        private static PyCode c$9_main;

        /**
         * Py.newCode takes the argument count, the names of the local slots, the file name, the
         * function name, the varargs and keywords flags, the function table and the function
         * index. The first argcount names are parameters, and the remaining names are the locals
         * read by getlocal with the same index.
         */
        private static void initConstants() {
            findLabel = Py.newString("Find");
            replaceLabel = Py.newString("Replace");
            zero = Py.newInteger(0);
            widgetKey = Py.newString("widget");
            enterKey = Py.newString("enter");
            empty = Py.newString("");
            notFoundSound = Py.newString("notfound");
            one = Py.newInteger(1);
            fileName = Py.newString("/Volumes/home/devuser/work/code/reportwriter/tool_find.py");
            funcTable = new _PyInner();
            // The keywords flag is set here, so "args" receives every keyword argument as a
            // dict.
            c$0_newTool = Py.newCode(1, new String[] {"args"}, "/Volumes/home/devuser/work/code/reportwriter/tool_find.py",
                    "newTool", false, true, funcTable, 0, null, null, 0, 1);
            // Slots 0 and 1 are self and args. fac and box are locals in slots 2 and 3, which is
            // why __init__$2 uses setlocal(2) and setlocal(3).
            c$1___init__ = Py.newCode(2, new String[] {"self", "args", "fac", "box"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "__init__", false, false, funcTable, 1,
                    null, null, 0, 1);
            c$2_setEditor = Py.newCode(2, new String[] {"self", "editor"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "setEditor", false, false, funcTable, 2,
                    null, null, 0, 1);
            c$3_packWidgetHook = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "packWidgetHook", false, false, funcTable,
                    3, null, null, 0, 1);
            c$4_onTextChange = Py.newCode(2, new String[] {"self", "args", "src", "dst"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "onTextChange", false, false, funcTable,
                    4, null, null, 0, 1);
            c$5_onNextButton = Py.newCode(2, new String[] {"self", "e", "src", "dst"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "onNextButton", false, false, funcTable,
                    5, null, null, 0, 1);
            c$6_onReplaceButton = Py.newCode(2, new String[] {"self", "e", "src", "dst"},
                    "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "onReplaceButton", false, false,
                    funcTable, 6, null, null, 0, 1);
            // Two parameters and ten locals. For example, slot 2 is fpos, slot 3 is fidx, slot 7
            // is idx, slot 9 is loopcount, slot 10 is frag and slot 11 is s, matching the getlocal
            // indexes in find$8.
            c$7_find = Py.newCode(2,
                    new String[] {"self", "src", "fpos", "fidx", "hi", "lo", "flst", "idx", "v", "loopcount", "frag",
                    "s"}, "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "find", false, false, funcTable, 7,
                    null, null, 0, 1);
            // Tool and main take no arguments: Tool is run as a class body by Py.makeClass, and
            // main is run as the module body.
            c$8_Tool = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "Tool",
                    false, false, funcTable, 8, null, null, 0, 0);
            c$9_main = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/reportwriter/tool_find.py", "main",
                    false, false, funcTable, 9, null, null, 0, 0);
        }

        /**
         * The c$9_main field doubles as the "not yet initialised" marker, because it is the last
         * code object that initConstants assigns.
         */
        public PyCode getMain() {
            if (c$9_main == null) {
                initConstants();
            }
            return c$9_main;
        }

        /**
         * The index is the function index passed to Py.newCode, so each case calls the method
         * whose suffix is one higher. For example, index 7 calls find$8. An unknown index returns
         * null.
         */
        public PyObject call_function(int index, PyFrame f) {
            switch (index) {
                case 0:
                    return newTool$1(f);
                case 1:
                    return __init__$2(f);
                case 2:
                    return setEditor$3(f);
                case 3:
                    return packWidgetHook$4(f);
                case 4:
                    return onTextChange$5(f);
                case 5:
                    return onNextButton$6(f);
                case 6:
                    return onReplaceButton$7(f);
                case 7:
                    return find$8(f);
                case 8:
                    return Tool$9(f);
                case 9:
                    return main$10(f);
                default:
                    return null;
            }
        }

        /**
         * The keyword arguments arrive as one dict in slot 0 and become Tool's single positional
         * argument. For example, newTool(a=1) calls Tool({"a": 1}). Tool is looked up as a global
         * on every call.
         */
        private static PyObject newTool$1(PyFrame f) {
            //        def newTool(**args): return Tool(args)
            return f.getglobal("Tool").__call__(f.getlocal(0));
        }

        /**
         * Runs the base initializer before building anything, then builds two boxes through the
         * widget factory. The first box holds the Find button and the source field; the second
         * holds the Replace button and the destination field. Both text fields share the
         * onTextChange hook. The keyword calls pass an array of values together with an array of
         * names, and the trailing values bind to those names. The Find button starts disabled, and
         * only onTextChange turns it on again.
         */
        private static PyObject __init__$2(PyFrame f) {
            //        def __init__(self, args):
            //                _wtool_.Tool.__init__(self, args)
            f.getglobal("_wtool_").__getattr__("Tool").__getattr__("__init__").__call__(f.getlocal(0), f.getlocal(1));
            //                self.changes = {}
            f.getlocal(0).__setattr__("changes", new PyDictionary(new PyObject[] {}));
            //                fac  = self.getWidgetFactory()
            f.setlocal(2, f.getlocal(0).invoke("getWidgetFactory"));
            //                box  = fac.newBox(self)
            f.setlocal(3, f.getlocal(2).invoke("newBox", f.getlocal(0)));
            //                self.nextBtn  = fac.newButton(box, tag="Find", hook=self.onNextButton)
            f.getlocal(0).__setattr__("nextBtn", f.getlocal(2).__getattr__("newButton").__call__(new PyObject[] {f.getlocal(3), findLabel, f.getlocal(0).__getattr__("onNextButton")}, new String[] {"tag", "hook"}));
            //                self.srcField = fac.newTextField(box, hook=self.onTextChange)
            f.getlocal(0).__setattr__("srcField", f.getlocal(2).__getattr__("newTextField").__call__(new PyObject[] {f.getlocal(3), f.getlocal(0).__getattr__("onTextChange")}, new String[] {"hook"}));
            //                box  = fac.newBox(self)
            f.setlocal(3, f.getlocal(2).invoke("newBox", f.getlocal(0)));
            //                self.replBtn  = fac.newButton(box, tag="Replace", hook=self.onReplaceButton)
            f.getlocal(0).__setattr__("replBtn", f.getlocal(2).__getattr__("newButton").__call__(new PyObject[] {f.getlocal(3), replaceLabel, f.getlocal(0).__getattr__("onReplaceButton")}, new String[] {"tag", "hook"}));
            //                self.dstField = fac.newTextField(box, hook=self.onTextChange)
            f.getlocal(0).__setattr__("dstField", f.getlocal(2).__getattr__("newTextField").__call__(new PyObject[] {f.getlocal(3), f.getlocal(0).__getattr__("onTextChange")}, new String[] {"hook"}));
            //                self.nextBtn.setEnabled( 0)
            f.getlocal(0).__getattr__("nextBtn").invoke("setEnabled", zero);
            return Py.None;
        }

        /**
         * Stores the editor and the desk it carries. find and onReplaceButton read self.desk, and
         * onNextButton reads self.editor for the not-found sound, so this call has to come first.
         */
        private static PyObject setEditor$3(PyFrame f) {
            //        def setEditor(self, editor):
            //                self.editor = editor
            f.getlocal(0).__setattr__("editor", f.getlocal(1));
            //                self.desk   = editor.desk
            f.getlocal(0).__setattr__("desk", f.getlocal(1).__getattr__("desk"));
            return Py.None;
        }

        /**
         * Ignores its position and size arguments and returns None, so Tool's version of this hook
         * does nothing.
         */
        private static PyObject packWidgetHook$4(PyFrame f) {
            //        def packWidgetHook(self, x, y, w, h): pass
            return Py.None;
        }

        /**
         * Runs on edits in either field, with an args dict of event details. The source text
         * itself, not a boolean, goes to setEnabled, so the Find button's state follows the source
         * field. The search starts only when the widget named in args is the source field and the
         * enter entry is truthy.
         */
        private static PyObject onTextChange$5(PyFrame f) {
            //        def onTextChange(self, args):
            //                src = self.srcField.getFieldText()
            f.setlocal(2, f.getlocal(0).__getattr__("srcField").invoke("getFieldText"));
            //                dst = self.dstField.getFieldText()
            f.setlocal(3, f.getlocal(0).__getattr__("dstField").invoke("getFieldText"));
            //                self.nextBtn.setEnabled(src)
            f.getlocal(0).__getattr__("nextBtn").invoke("setEnabled", f.getlocal(2));
            //                if args.get("widget") == self.srcField and args.get("enter"): self.onNextButton(args)
            if (f.getlocal(1).invoke("get", widgetKey)._eq(f.getlocal(0).__getattr__("srcField")).__nonzero__()
                    && f.getlocal(1).invoke("get", enterKey).__nonzero__()) {
                // The same args dict is passed on as the event argument, which onNextButton does
                // not read.
                f.getlocal(0).invoke("onNextButton", f.getlocal(1));
            }
            return Py.None;
        }

        /**
         * find returns 1 on a hit. It returns 0 or None on a miss, and both of those count as
         * false here and play the not-found sound. On a hit, the destination field is refilled
         * with the replacement last recorded for this exact source text, or "" if none was
         * recorded. Because the lookup key is case-sensitive, "cat" and "Cat" keep separate
         * entries.
         */
        private static PyObject onNextButton$6(PyFrame f) {
            //        def onNextButton(self, e):
            //                src = self.srcField.getFieldText()
            f.setlocal(2, f.getlocal(0).__getattr__("srcField").invoke("getFieldText"));
            //                if self.find(src):
            if (f.getlocal(0).invoke("find", f.getlocal(2)).__nonzero__()) {
                //                        dst = self.changes.get(src, "")
                f.setlocal(3, f.getlocal(0).__getattr__("changes").invoke("get", f.getlocal(2), empty));
                //                        if src.isupper( ): dst = dst.upper( )
                if (f.getlocal(2).invoke("isupper").__nonzero__()) {
                    // Matches the case of the source. For example, source "CAT" with recorded
                    // "dog" gives "DOG".
                    f.setlocal(3, f.getlocal(3).invoke("upper"));
                }
                //                        if src.istitle( ): dst = dst.title( )
                if (f.getlocal(2).invoke("istitle").__nonzero__()) {
                    // The two checks run one after the other, so a source that passes both, such
                    // as "A", turns "dog" into "DOG" and then into "Dog".
                    f.setlocal(3, f.getlocal(3).invoke("title"));
                }

                //                        self.dstField.setFieldText(dst)
                f.getlocal(0).__getattr__("dstField").invoke("setFieldText", f.getlocal(3));
            }
            else {
                //                        self.editor.playSound("notfound")
                f.getlocal(0).__getattr__("editor").invoke("playSound", notFoundSound);
            }
            return Py.None;
        }

        /**
         * Records the source-to-destination pair and then replaces the text through the desk's
         * command object. A repeated source overwrites its earlier entry. The selection does not
         * move on to the next match.
         */
        private static PyObject onReplaceButton$7(PyFrame f) {
            //        def onReplaceButton(self, e):
            //                src = self.srcField.getFieldText()
            f.setlocal(2, f.getlocal(0).__getattr__("srcField").invoke("getFieldText"));
            //                dst = self.dstField.getFieldText()
            f.setlocal(3, f.getlocal(0).__getattr__("dstField").invoke("getFieldText"));
            //                self.changes[src] = dst
            f.getlocal(0).__getattr__("changes").__setitem__(f.getlocal(2), f.getlocal(3));
            //                self.desk.command.replaceText(dst)
            f.getlocal(0).__getattr__("desk").__getattr__("command").invoke("replaceText", f.getlocal(3));
            return Py.None;
        }

        /**
         * Lowercases the query, then starts at selection.hi, clamped to at least 0. It finds the
         * fragment holding that index, its position in desk.fragments, and the offset within it:
         * fpos = idx - (block.lo + frag.lo). For example, idx 57 with block.lo 50 and frag.lo 4
         * gives fpos 3. Each fragment is searched on its own, so a match never spans two
         * fragments. With 3 fragments and a start at fragment 1, the search visits fragment 1 from
         * fpos, then 2, then 0, then 1 again from offset 0, and stops when loopcount reaches 4.
         * The second pass over fragment 1 covers any text before the start point. An empty query
         * matches at once and gives an empty selection.
         */
        private static PyObject find$8(PyFrame f) {
            //        def find(self, src):
            //                src  = src.lower( )
            f.setlocal(1, f.getlocal(1).invoke("lower"));
            //                idx  = max(0, self.desk.selection.hi)
            f.setlocal(7, f.getglobal("max").__call__(zero, f.getlocal(0).__getattr__("desk").__getattr__("selection").__getattr__("hi")));
            //                frag = self.desk.getFragment(idx)
            f.setlocal(10, f.getlocal(0).__getattr__("desk").invoke("getFragment", f.getlocal(7)));
            //                if not frag: return
            if (f.getlocal(10).__not__().__nonzero__()) {
                // Returns None when no fragment holds the start index, and callers treat that as
                // not found.
                return Py.None;
            }
            //                flst = self.desk.fragments
            f.setlocal(6, f.getlocal(0).__getattr__("desk").__getattr__("fragments"));
            //                fidx = flst.index(frag)
            f.setlocal(3, f.getlocal(6).invoke("index", f.getlocal(10)));
            //                fpos = idx - (frag.block.lo + frag.lo)
            f.setlocal(2, f.getlocal(7)._sub(f.getlocal(10).__getattr__("block").__getattr__("lo")._add(f.getlocal(10).__getattr__("lo"))));
            //                loopcount = 0
            f.setlocal(9, zero);
            //                while 1:
            while (one.__nonzero__()) {
                //                        frag = flst[fidx]
                f.setlocal(10, f.getlocal(6).__getitem__(f.getlocal(3)));
                //                        s    = frag.text
                f.setlocal(11, f.getlocal(10).__getattr__("text"));
                //                        s    = s[fpos:]
                f.setlocal(11, f.getlocal(11).__getslice__(f.getlocal(2), null, null));
                //                        s    = s.lower( )
                f.setlocal(11, f.getlocal(11).invoke("lower"));
                //                        idx  = s.find(src)
                f.setlocal(7, f.getlocal(11).invoke("find", f.getlocal(1)));
                //                        if idx >= 0:
                if (f.getlocal(7)._ge(zero).__nonzero__()) {
                    //                                lo = frag.block.lo + frag.lo + fpos + idx
                    f.setlocal(5, f.getlocal(10).__getattr__("block").__getattr__("lo")._add(f.getlocal(10).__getattr__("lo"))._add(f.getlocal(2))._add(f.getlocal(7)));
                    //                                hi = lo + len(src)
                    f.setlocal(4, f.getlocal(5)._add(f.getglobal("len").__call__(f.getlocal(1))));
                    //                                s  = self.desk.selection
                    f.setlocal(11, f.getlocal(0).__getattr__("desk").__getattr__("selection"));
                    //                                s.setRange(lo, hi)
                    f.getlocal(11).invoke("setRange", f.getlocal(5), f.getlocal(4));
                    //                                for v in self.desk.views: v.scrollToSelection( )
                    int viewIndex = 0;
                    // The views object is read as a sequence by index, so any object that supports
                    // indexed access works here.
                    PyObject views = f.getlocal(0).__getattr__("desk").__getattr__("views");
                    PyObject view;
                    // __finditem__ returns null once the index runs past the end, which ends the
                    // loop; each view is stored in slot 8 before it is scrolled.
                    while ((view = views.__finditem__(viewIndex++)) != null) {
                        f.setlocal(8, view);
                        f.getlocal(8).invoke("scrollToSelection");
                    }
                    //                                return 1
                    return one;
                }
                //                        fidx = (fidx + 1) % len(flst)
                f.setlocal(3, f.getlocal(3)._add(one)._mod(f.getglobal("len").__call__(f.getlocal(6))));
                //                        fpos = 0
                f.setlocal(2, zero);
                //                        loopcount += 1
                f.setlocal(9, f.getlocal(9).__iadd__(one));
                //                        if loopcount == len(flst) + 1: return 0
                if (f.getlocal(9)._eq(f.getglobal("len").__call__(f.getlocal(6))._add(one)).__nonzero__()) {
                    // After len(flst)+1 rounds, every fragment has been searched in full, so the
                    // search gives up and returns 0.
                    return zero;
                }
            }
            // The loop above exits only through its returns, since its condition is the constant
            // 1.
            return Py.None;
        }

        /**
         * Runs as the class body. Each method is bound under its name as a PyFunction with no
         * default values, and the returned locals become the class dictionary.
         */
        private static PyObject Tool$9(PyFrame f) {
            //class Tool(_wtool_.Tool):
            f.setlocal("__init__", new PyFunction(f.f_globals, new PyObject[] {}, c$1___init__));
            f.setlocal("setEditor", new PyFunction(f.f_globals, new PyObject[] {}, c$2_setEditor));
            f.setlocal("packWidgetHook", new PyFunction(f.f_globals, new PyObject[] {}, c$3_packWidgetHook));
            f.setlocal("onTextChange", new PyFunction(f.f_globals, new PyObject[] {}, c$4_onTextChange));
            f.setlocal("onNextButton", new PyFunction(f.f_globals, new PyObject[] {}, c$5_onNextButton));
            f.setlocal("onReplaceButton", new PyFunction(f.f_globals, new PyObject[] {}, c$6_onReplaceButton));
            f.setlocal("find", new PyFunction(f.f_globals, new PyObject[] {}, c$7_find));
            return f.getf_locals();
        }

        /**
         * Runs as the module body. The imports must come before makeClass, because the base class
         * is read from the _wtool_ name at that point.
         */
        private static PyObject main$10(PyFrame f) {
            // Sets the module's __file__ to the stored path constant.
            f.setglobal("__file__", fileName);
            //import widget.wtool as _wtool_
            f.setlocal("_wtool_", imp.importOneAs("widget.wtool", f));
            //import base.page as _page_
            f.setlocal("_page_", imp.importOneAs("base.page", f));
            //import base.util as _util_
            f.setlocal("_util_", imp.importOneAs("base.util", f));
            //import base.path as _path_
            f.setlocal("_path_", imp.importOneAs("base.path", f));
            //import base.gui as _gui_
            f.setlocal("_gui_", imp.importOneAs("base.gui", f));
            // newTool is bound before Tool exists; this works because newTool looks Tool up only
            // when it is called.
            f.setlocal("newTool", new PyFunction(f.f_globals, new PyObject[] {}, c$0_newTool));
            // Builds Tool with _wtool_.Tool as its only base, running the class body through code
            // object c$8_Tool.
            f.setlocal("Tool",
                    Py.makeClass("Tool", new PyObject[] {f.getname("_wtool_").__getattr__("Tool")}, c$8_Tool, null));
            return Py.None;
        }
    }

    /**
     * Sets the module name, then runs the module body with the same dict as both globals and
     * locals. As a result, every setlocal in main$10 lands in this dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("tool_find"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends the module name as the first argument; for example, args ["x"] becomes
     * ["tool_find", "x"]. Py.runMain also receives the package list, the main properties and a
     * fixed list of module names.
     */
    public static void main(String[] args) throws Exception {
        String[] fullArgs = new String[args.length + 1];
        fullArgs[0] = "tool_find";
        System.arraycopy(args, 0, fullArgs, 1, args.length);
        Py.runMain(_PyInner.class, fullArgs, jpy$packages, jpy$mainProperties, "",
                new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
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
                "re", "selection"});
    }
}
