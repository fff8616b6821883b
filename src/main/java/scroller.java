/*
 * Runs a scroll widget's module on the Jython runtime. It builds a `Scroller` class on top of
 * `WidgetStub` that shows a scaled overview of a desk and moves an attached view pane in response
 * to mouse clicks and drags. `getMain` creates one `PyCode` per Python-level function, and each
 * carries an index into `_PyInner`'s function table. The runtime routes calls through
 * `call_function`, which switches on that index to the static body methods. Those bodies share
 * their state as instance attributes on `self`: the desk, the view pane, the size spec, the
 * mapping tuple and the drag anchors. `calcMapping` has to run before painting or mouse handling,
 * because they read its `mapping` result.
 */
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

public class scroller
{
    /**
     * Passed to `Py.runMain` in pairs: a package name followed by a null second entry.
     */
    static String[] packages = new String[] { 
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
     * Startup properties for `main`; they bind the builtin exceptions module name to a Java class.
     */
    static String[] mainProperties = new String[] { 
        "python.modules.builtin", "exceptions:org.python.core.exceptions"
    };

    static String[] proxyProperties = new String[] { 
        "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"
    };

    /**
     * Cache for the inner class found by name in `main`, so the reflective lookup happens only
     * once.
     */
    static Class scrollerPyInnerClass;

    // Looked up by name as "scroller$_PyInner" in main
    public static class _PyInner extends PyFunctionTable implements PyRunnable
    {
        /**
         * Used both as the filename of every code object and as the module's `__file__` value.
         */
        private static final String SCRIPT_PATH = "/Volumes/home/devuser/work/code/reportwriter/scroller.py";

        /**
         * Interned Python constants, created once in `initConstants` and shared by all instances.
         * `defaultWidth` and `defaultHeight` form the initial size spec, and `hgapDefault` and
         * `vgapDefault` are the margins used by the mapping.
         */
        private static PyObject deskKey;
        private static PyObject zero;
        private static PyObject defaultWidth;
        private static PyObject defaultHeight;
        private static PyObject hgapDefault;
        private static PyObject vgapDefault;
        private static PyObject two;
        private static PyObject scriptFile;
        private static PyFunctionTable funcTable;
        /**
         * One code object per function body. Each holds the index that `call_function` uses to
         * reach the matching static method.
         */
        private static PyCode codeNewScroller;
        private static PyCode codeInit;
        private static PyCode codePrefSize;
        private static PyCode codePackWidgetHook;
        private static PyCode codeUpdate;
        private static PyCode codeCalcMapping;
        private static PyCode codeDevPaint;
        private static PyCode codeScrollToSelection;
        private static PyCode codeAutoScroll;
        private static PyCode codeMouseClicked;
        private static PyCode codeMousePressed;
        private static PyCode codeMouseDragged;
        private static PyCode codeMouseReleased;
        private static PyCode codeBuildClass;
        private static PyCode codeRunModule;

        /**
         * Builds every constant and code object. Each code object's function-id argument (0 to 14)
         * must equal its case in `call_function`, and the position of a name in its varnames array
         * is the slot number that the body reads with `getlocal`.
         */
        private static void initConstants() {
            deskKey = Py.newString("desk");
            zero = Py.newInteger(0);
            defaultWidth = Py.newInteger(100);
            defaultHeight = Py.newInteger(500);
            hgapDefault = Py.newInteger(3);
            vgapDefault = Py.newInteger(10);
            two = Py.newInteger(2);
            scriptFile = Py.newString(SCRIPT_PATH);
            funcTable = new _PyInner();
            // The keywords flag is set with one parameter, so `newScroller` collects keyword
            // arguments into a dict named `args`, and `__init__` later reads that dict with `get`.
            codeNewScroller = Py.newCode(1, new String[] { "args" }, SCRIPT_PATH, "newScroller", false, true, funcTable, 0, null, null, 0, 1);
            codeInit = Py.newCode(2, new String[] { "self", "args" }, SCRIPT_PATH, "__init__", false, false, funcTable, 1, null, null, 0, 1);
            codePrefSize = Py.newCode(1, new String[] { "self" }, SCRIPT_PATH, "prefSize", false, false, funcTable, 2, null, null, 0, 1);
            codePackWidgetHook = Py.newCode(5, new String[] { "self", "x", "y", "w", "h" }, SCRIPT_PATH, "packWidgetHook", false, false, funcTable, 3, null, null, 0, 1);
            codeUpdate = Py.newCode(1, new String[] { "self" }, SCRIPT_PATH, "update", false, false, funcTable, 4, null, null, 0, 1);
            // Only `self` is a parameter; the other seventeen names are local slots, for example
            // slot 17 holds the desk width and slot 2 holds the scale.
            codeCalcMapping = Py.newCode(1, new String[] { "self", "hgap", "mag", "vgap", "hh", "xx", "wd", "btm", "y", "x", "dy", "w", "dx", "yy", "rgt", "h", "ht", "ww" }, 
                                         SCRIPT_PATH, "calcMapping", false, false, funcTable, 5, null, null, 0, 1);
            codeDevPaint = Py.newCode(2, new String[] { "self", "dev", "x", "w", "h", "y" }, SCRIPT_PATH, "devPaint", false, false, funcTable, 6, null, null, 0, 1);
            codeScrollToSelection = Py.newCode(1, new String[] { "self" }, SCRIPT_PATH, "scrollToSelection", false, false, funcTable, 7, null, null, 0, 1);
            codeAutoScroll = Py.newCode(2, new String[] { "self", "sy" }, SCRIPT_PATH, "autoScroll", false, false, funcTable, 8, null, null, 0, 1);
            codeMouseClicked = Py.newCode(2, new String[] { "self", "e", "cy", "mag", "h", "y", "x", "w", "dy", "dx" }, SCRIPT_PATH, "mouseClicked", false, false, funcTable, 9, null, null, 0, 1);
            codeMousePressed = Py.newCode(2, new String[] { "self", "e" }, SCRIPT_PATH, "mousePressed", false, false, funcTable, 10, null, null, 0, 1);
            codeMouseDragged = Py.newCode(2, new String[] { "self", "e", "dy", "dx", "drag", "mag", "y" }, SCRIPT_PATH, "mouseDragged", false, false, funcTable, 11, null, null, 0, 1);
            codeMouseReleased = Py.newCode(2, new String[] { "self", "e" }, SCRIPT_PATH, "mouseReleased", false, false, funcTable, 12, null, null, 0, 1);
            // The class body and the module body take no arguments and are only run by `makeClass`
            // and `getMain` respectively.
            codeBuildClass = Py.newCode(0, new String[0], SCRIPT_PATH, "Scroller", false, false, funcTable, 13, null, null, 0, 0);
            codeRunModule = Py.newCode(0, new String[0], SCRIPT_PATH, "main", false, false, funcTable, 14, null, null, 0, 0);
        }

        /**
         * Initializes lazily on the first request; a null module code object means the constants
         * were never built.
         */
        public PyCode getMain() {
            if (codeRunModule == null) {
                initConstants();
            }
            return codeRunModule;
        }

        /**
         * An index outside 0 to 14 returns null rather than raising.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                    return newScroller(frame);
                case 1:
                    return init(frame);
                case 2:
                    return prefSize(frame);
                case 3:
                    return packWidgetHook(frame);
                case 4:
                    return update(frame);
                case 5:
                    return calcMapping(frame);
                case 6:
                    return devPaint(frame);
                case 7:
                    return scrollToSelection(frame);
                case 8:
                    return autoScroll(frame);
                case 9:
                    return mouseClicked(frame);
                case 10:
                    return mousePressed(frame);
                case 11:
                    return mouseDragged(frame);
                case 12:
                    return mouseReleased(frame);
                case 13:
                    return buildClass(frame);
                case 14:
                    return runModule(frame);
                default:
                    return null;
            }
        }

        private static PyObject newScroller(PyFrame frame) {
            // Passes the keyword dict as a single positional argument to the module-level
            // `Scroller` class.
            return frame.getglobal("Scroller").__call__(frame.getlocal(0));
        }

        private static PyObject init(PyFrame frame) {
            // Runs the base widget initializer first, so the attributes set below are layered on
            // top of whatever `WidgetStub` sets up.
            frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("viewpane", frame.getglobal("None"));
            // The desk is taken from the keyword dict under the key "desk", and this scroller
            // registers itself as one of the desk's views.
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1).invoke("get", deskKey));
            frame.getlocal(0).__getattr__("desk").invoke("addView", frame.getlocal(0));
            // `viewTop` and `y0` are the drag anchors later overwritten by `mousePressed`; the
            // size spec starts at 100 by 500 until `calcMapping` replaces it.
            frame.getlocal(0).__setattr__("viewTop", zero);
            frame.getlocal(0).__setattr__("y0", zero);
            frame.getlocal(0).__setattr__("sizeSpec", new PyTuple(new PyObject[] {defaultWidth, defaultHeight}));
            return Py.None;
        }

        private static PyObject prefSize(PyFrame frame) {
            return frame.getlocal(0).__getattr__("sizeSpec");
        }

        private static PyObject packWidgetHook(PyFrame frame) {
            // The packing position and size arguments are ignored; repacking just triggers a full
            // recompute and repaint.
            frame.getlocal(0).invoke("update");
            return Py.None;
        }

        private static PyObject update(PyFrame frame) {
            // The mapping must be recomputed before the repaint, because `devPaint` reads
            // `self.mapping`.
            frame.getlocal(0).invoke("calcMapping");
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        private static PyObject calcMapping(PyFrame frame) {
            // Requires the desk's `xywh` to unpack to exactly four values: the desk's x, y, width
            // and height go into slots 5, 13, 17 and 4.
            PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(0).__getattr__("desk").__getattr__("xywh"), 4);
            frame.setlocal(5, tmp0[0]);
            frame.setlocal(13, tmp0[1]);
            frame.setlocal(17, tmp0[2]);
            frame.setlocal(4, tmp0[3]);

            // Merging the desk box with the viewpane bounds is switched off (condition is always false)
            if (zero.__nonzero__()) {
                frame.setlocal(14, frame.getlocal(5)._add(frame.getlocal(17)));
                frame.setlocal(7, frame.getlocal(13)._add(frame.getlocal(4)));
                PyObject[] tmp1 = Py.unpackSequence(frame.getlocal(0).__getattr__("viewpane").__getattr__("viewBounds"), 4);
                frame.setlocal(9, tmp1[0]);
                frame.setlocal(8, tmp1[1]);
                frame.setlocal(11, tmp1[2]);
                frame.setlocal(15, tmp1[3]);
                frame.setlocal(5, frame.getglobal("min").__call__(frame.getlocal(5), frame.getlocal(9)));
                frame.setlocal(13, frame.getglobal("min").__call__(frame.getlocal(13), frame.getlocal(8)));
                frame.setlocal(14, frame.getglobal("max").__call__(frame.getlocal(14), frame.getlocal(9)._add(frame.getlocal(11))));
                frame.setlocal(7, frame.getglobal("max").__call__(frame.getlocal(7), frame.getlocal(8)._add(frame.getlocal(15))));
                frame.setlocal(17, frame.getlocal(14)._sub(frame.getlocal(5)));
                frame.setlocal(4, frame.getlocal(7)._sub(frame.getlocal(13)));
            }

            frame.setlocal(1, hgapDefault);
            frame.setlocal(3, vgapDefault);
            frame.setlocal(6, frame.getlocal(0).__getattr__("comp").__getattr__("width"));
            // Scale equals the component width minus the two side gaps, divided by the desk width,
            // taken as a float. For example, a width of 206 and a desk width of 400 give
            // (206-6)/400 = 0.5. A desk width of zero makes this division fail.
            frame.setlocal(2, frame.getglobal("float").__call__(frame.getlocal(6)._sub(two._mul(frame.getlocal(1))))._div(frame.getlocal(17)));
            // The horizontal offset centers the scaled desk. For example, a width of 206 and a
            // desk box of (0, 0, 400, 800) give 206/2 - (0 + 400/2)*0.5 = 103 - 100 = 3.
            frame.setlocal(12, frame.getlocal(6)._div(two)._sub(frame.getlocal(5)._add(frame.getlocal(17)._div(two))._mul(frame.getlocal(2))));
            frame.setlocal(10, frame.getlocal(3));
            // The mapping tuple (scale, x offset, y offset) is the single shared transform read by
            // `devPaint`, `mouseClicked` and `mouseDragged`.
            frame.getlocal(0).__setattr__("mapping", new PyTuple(new PyObject[] {frame.getlocal(2), frame.getlocal(12), frame.getlocal(10)}));
            // The wanted height is the scaled desk height plus the vertical gap above and below,
            // for example int(800*0.5) + 2*10 = 420.
            frame.setlocal(16, frame.getglobal("int").__call__(frame.getlocal(4)._mul(frame.getlocal(2)))._add(two._mul(frame.getlocal(3))));

            // Repacks only when the wanted size differs from the stored one, so a second call with
            // unchanged geometry leaves the layout alone.
            if (frame.getlocal(0).__getattr__("sizeSpec")._ne(new PyTuple(new PyObject[] {frame.getlocal(6), frame.getlocal(16)})).__nonzero__()) {
                frame.getlocal(0).__setattr__("sizeSpec", new PyTuple(new PyObject[] {frame.getlocal(6), frame.getlocal(16)}));
                // Repacks itself first, then asks the parent widget to repack.
                frame.getlocal(0).invoke("repack");
                frame.getlocal(0).__getattr__("parent").invoke("repack");
            }
            return Py.None;
        }

        private static PyObject devPaint(PyFrame frame) {
            // The device gets the mapping before the desk paints, so the desk draws in scaled
            // coordinates.
            frame.getlocal(1).invoke("setMapping", frame.getlocal(0).__getattr__("mapping"));
            frame.getlocal(0).__getattr__("desk").invoke("devPaint", frame.getlocal(1));

            // The outline is drawn only once a view pane has been assigned; `viewpane` starts as
            // None.
            if (frame.getlocal(0).__getattr__("viewpane").__nonzero__()) {
                // The pane's bounds go through the device mapping, giving slot 2 as x, slot 5 as
                // y, slot 3 as width and slot 4 as height.
                PyObject[] tmp2 = Py.unpackSequence(frame.getlocal(1).invoke("mapBox", frame.getlocal(0).__getattr__("viewpane").__getattr__("viewBounds")), 4);
                frame.setlocal(2, tmp2[0]);
                frame.setlocal(5, tmp2[1]);
                frame.setlocal(3, tmp2[2]);
                frame.setlocal(4, tmp2[3]);
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
                // Clamps the left edge to 0 and the box width to the widget's `w`, then draws a
                // box with line width 2.
                frame.setlocal(2, frame.getglobal("max").__call__(frame.getlocal(2), zero));
                frame.setlocal(3, frame.getglobal("min").__call__(frame.getlocal(3), frame.getlocal(0).__getattr__("w")));
                frame.getlocal(1).invoke("drawBox", new PyObject[] {frame.getlocal(2), frame.getlocal(5), frame.getlocal(3), frame.getlocal(4), two});
            }
            return Py.None;
        }

        private static PyObject scrollToSelection(PyFrame frame) {
            return Py.None;
        }

        private static PyObject autoScroll(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseClicked(PyFrame frame) {
            // Reads `viewpane.viewBounds` directly, so a view pane must be assigned before clicks
            // arrive. Only the height (slot 4) is used below.
            PyObject[] tmp3 = Py.unpackSequence(frame.getlocal(0).__getattr__("viewpane").__getattr__("viewBounds"), 4);
            frame.setlocal(6, tmp3[0]);
            frame.setlocal(5, tmp3[1]);
            frame.setlocal(7, tmp3[2]);
            frame.setlocal(4, tmp3[3]);
            PyObject[] tmp4 = Py.unpackSequence(frame.getlocal(0).__getattr__("mapping"), 3);
            frame.setlocal(3, tmp4[0]);
            frame.setlocal(9, tmp4[1]);
            frame.setlocal(8, tmp4[2]);
            // Converts the click's y from widget coordinates back to desk coordinates by undoing
            // the y offset and the scale. For example, (110-10)/0.5 = 200.0.
            frame.setlocal(2, frame.getlocal(1).__getattr__("y")._sub(frame.getlocal(8))._div(frame.getlocal(3)));
            // Scrolls so the clicked point sits at the vertical middle of the view. For example, a
            // pane height of 300 gives scrollTo(200.0 - 150) = 50.0.
            frame.getlocal(0).__getattr__("viewpane").invoke("scrollTo", frame.getlocal(2)._sub(frame.getlocal(4)._div(two)));
            return Py.None;
        }

        private static PyObject mousePressed(PyFrame frame) {
            // Records the pane's current top and the press position; these are the anchors that
            // `mouseDragged` measures from.
            frame.getlocal(0).__setattr__("viewTop", frame.getlocal(0).__getattr__("viewpane").__getattr__("viewTop"));
            frame.getlocal(0).__setattr__("y0", frame.getlocal(1).__getattr__("y"));
            return Py.None;
        }

        private static PyObject mouseDragged(PyFrame frame) {
            PyObject[] tmp5 = Py.unpackSequence(frame.getlocal(0).__getattr__("mapping"), 3);
            frame.setlocal(5, tmp5[0]);
            frame.setlocal(3, tmp5[1]);
            frame.setlocal(2, tmp5[2]);
            // The drag distance is measured from the press point, not from the previous drag
            // event, so each drag event scrolls relative to the same anchor.
            frame.setlocal(4, frame.getlocal(1).__getattr__("y")._sub(frame.getlocal(0).__getattr__("y0")));
            // Converts the on-screen drag into desk units by dividing by the scale and truncating.
            // For example, a 30-pixel drag at scale 0.5 moves the top by 60. If no press came
            // first, the anchors are still the 0 values set in `__init__`.
            frame.setlocal(6, frame.getlocal(0).__getattr__("viewTop")._add(frame.getglobal("int").__call__(frame.getlocal(4)._div(frame.getlocal(5)))));
            frame.getlocal(0).__getattr__("viewpane").invoke("scrollTo", frame.getlocal(6));
            return Py.None;
        }

        private static PyObject mouseReleased(PyFrame frame) {
            return Py.None;
        }

        private static PyObject buildClass(PyFrame frame) {
            // Each method becomes a function object over the module globals, with no default
            // arguments, stored in the class-body namespace.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeInit));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, codePrefSize));
            frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[] {}, codePackWidgetHook));
            frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, codeUpdate));
            frame.setlocal("calcMapping", new PyFunction(frame.f_globals, new PyObject[] {}, codeCalcMapping));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, codeDevPaint));
            frame.setlocal("scrollToSelection", new PyFunction(frame.f_globals, new PyObject[] {}, codeScrollToSelection));
            frame.setlocal("autoScroll", new PyFunction(frame.f_globals, new PyObject[] {}, codeAutoScroll));
            frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[] {}, codeMouseClicked));
            frame.setlocal("mousePressed", new PyFunction(frame.f_globals, new PyObject[] {}, codeMousePressed));
            frame.setlocal("mouseDragged", new PyFunction(frame.f_globals, new PyObject[] {}, codeMouseDragged));
            frame.setlocal("mouseReleased", new PyFunction(frame.f_globals, new PyObject[] {}, codeMouseReleased));
            // The local namespace returned here becomes the class dictionary when `Py.makeClass`
            // builds `Scroller`.
            return frame.getf_locals();
        }

        private static PyObject runModule(PyFrame frame) {
            // Module-level local names are stored in the module namespace, which is why the method
            // bodies can later find `_wstub_` through `getglobal`.
            frame.setglobal("__file__", scriptFile);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_wstub_", imp.importOneAs("widget.wstub", frame));
            frame.setlocal("_mousehook_", imp.importOneAs("mousehook", frame));
            frame.setlocal("_desk_", imp.importOneAs("desk", frame));

            // `newScroller` is bound before the class exists; it resolves `Scroller` only when it
            // is called.
            frame.setlocal("newScroller", new PyFunction(frame.f_globals, new PyObject[] {}, codeNewScroller));

            // `WidgetStub` from the imported module is the only base class of `Scroller`.
            PyObject[] bases = new PyObject[]{frame.getname("_wstub_").__getattr__("WidgetStub")}; 
            frame.setlocal("Scroller", Py.makeClass("Scroller", bases, codeBuildClass, null));
            return Py.None;
        }

    }
    public static void moduleDictInit(PyObject dict) {
        // Sets the module name before running the body, so the module's code sees "scroller" as
        // `__name__`.
        dict.__setitem__("__name__", new PyString("scroller"));
        // The same dict serves as both globals and locals, so every name the body defines lands
        // directly in the caller's module dict.
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws java.lang.Exception {
        // Builds a new argument array with "scroller" inserted in front of the caller's arguments
        // as the program name.
        String[] newargs = new String[args.length+1];
        newargs[0] = "scroller";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Resolves the inner class once and caches it, then hands the runtime that class together
        // with the package list, the startup properties and a fixed list of module names.
        Py.runMain(scrollerPyInnerClass == null ? (scrollerPyInnerClass = scroller.classForName("scroller$_PyInner")) : scrollerPyInnerClass, newargs, packages, mainProperties, "", new String[] {
"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", 
"copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", 
"sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", 
"widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", 
"widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", 
"menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", 
"spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", 
"tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", 
"tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", 
"stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", 
"dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", 
"mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", 
"base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", 
"widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", 
"javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", 
"widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", 
"base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", 
"widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", 
"widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"
        });
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Rethrows the checked lookup failure as an unchecked error carrying the same message,
            // so callers such as `main` need no catch block for it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
