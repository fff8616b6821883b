/*
 * Defines a Python module, run on the Jython runtime, whose class Icon extends WidgetStub and
 * draws an image centred in its bounds, with an optional click hook and a hover highlight.
 * moduleDictInit or main runs the module body, which imports its dependencies and builds Icon from
 * the class body. The class body binds each method name to a code object made in initConstants.
 * Each code object carries an index that call_function maps to one static method here, which reads
 * arguments and locals through numbered PyFrame slots. The constants must exist before any code
 * runs, and getMain creates them on first use.
 */
package widget;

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

public class icon {
    /**
     * Key/value property pairs handed to Py.runMain by main.
     */
    static String[] jpy$mainProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    static String[] jpy$proxyProperties = new String[] { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    /**
     * Package names, each followed by a null entry, handed to Py.runMain by main.
     */
    static String[] jpy$packages = new String[] { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Caches the _PyInner class object so main looks it up by name only on its first call.
     */
    static Class widgetIconPyInnerClass;

    /**
     * Serves as the function table for every code object built below, so the Python runtime calls
     * back into call_function to run any method of the module.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject intZero;
        private static PyObject strHook;
        private static PyObject strImg;
        private static PyObject strName;
        private static PyObject strIcons;
        private static PyObject strSz;
        private static PyObject intThree;
        private static PyObject intOne;
        private static PyObject intTwo;
        private static PyObject strSourceFile;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode getImageCode;
        private static PyCode prefSizeCode;
        private static PyCode packWidgetHookCode;
        private static PyCode devPaintCode;
        private static PyCode mouseEnteredCode;
        private static PyCode mouseExitedCode;
        private static PyCode mousePressedCode;
        private static PyCode iconClassCode;
        private static PyCode mainCode;

        /**
         * The first argument of each Py.newCode is the argument count, and the name array lists
         * arguments first and then locals, so its positions are the slot numbers used by getlocal
         * and setlocal. For example, packWidgetHook takes five arguments (self, x, y, w, h), and
         * slots 5 and 6 hold the locals iw and ih. The integer after funcTable (0 to 9) is the
         * index that call_function switches on.
         */
        private static void initConstants() {
            intZero = Py.newInteger(0);
            strHook = Py.newString("hook");
            strImg = Py.newString("img");
            strName = Py.newString("name");
            strIcons = Py.newString("Icons");
            strSz = Py.newString("sz");
            intThree = Py.newInteger(3);
            intOne = Py.newInteger(1);
            intTwo = Py.newInteger(2);
            strSourceFile = Py.newString("/Volumes/home/devuser/work/code/widget/icon.py");
            // Every code object below shares this instance, so they all dispatch through the same
            // call_function.
            funcTable = new _PyInner();
            initCode = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/devuser/work/code/widget/icon.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            getImageCode = Py.newCode(2, new String[] {"self", "args", "img", "name"}, "/Volumes/home/devuser/work/code/widget/icon.py", "getImage", false, false, funcTable, 1, null, null, 0, 1);
            prefSizeCode = Py.newCode(1, new String[] {"self", "k", "sz"}, "/Volumes/home/devuser/work/code/widget/icon.py", "prefSize", false, false, funcTable, 2, null, null, 0, 1);
            packWidgetHookCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h", "iw", "ih"}, "/Volumes/home/devuser/work/code/widget/icon.py", "packWidgetHook", false, false, funcTable, 3, null, null, 0, 1);
            devPaintCode = Py.newCode(2, new String[] {"self", "dev", "iy", "ix", "iw", "col", "ih"}, "/Volumes/home/devuser/work/code/widget/icon.py", "devPaint", false, false, funcTable, 4, null, null, 0, 1);
            mouseEnteredCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/icon.py", "mouseEntered", false, false, funcTable, 5, null, null, 0, 1);
            mouseExitedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/icon.py", "mouseExited", false, false, funcTable, 6, null, null, 0, 1);
            mousePressedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/icon.py", "mousePressed", false, false, funcTable, 7, null, null, 0, 1);
            iconClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/icon.py", "Icon", false, false, funcTable, 8, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/icon.py", "main", false, false, funcTable, 9, null, null, 0, 0);
        }

        /**
         * Builds the constants on the first call; later calls reuse the stored module code.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Indexes match those given to Py.newCode in initConstants; any other index yields null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return getImage(frame);
                case 2:
                return prefSize(frame);
                case 3:
                return packWidgetHook(frame);
                case 4:
                return devPaint(frame);
                case 5:
                return mouseEntered(frame);
                case 6:
                return mouseExited(frame);
                case 7:
                return mousePressed(frame);
                case 8:
                return classBody(frame);
                case 9:
                return moduleBody(frame);
                default:
                return null;
            }
        }

        /**
         * Runs WidgetStub.__init__ with the same self and args first, so the base widget is set up
         * before the icon attributes are added. img stays 0 until packWidgetHook stores a scaled
         * image, and hook is whatever args.get("hook") returns, possibly None.
         */
        private static PyObject init(PyFrame frame) {
            frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("outline", intZero);
            frame.getlocal(0).__setattr__("src", frame.getlocal(0).invoke("getImage", frame.getlocal(1)));
            frame.getlocal(0).__setattr__("img", intZero);
            frame.getlocal(0).__setattr__("hook", frame.getlocal(1).invoke("get", strHook));
            frame.getlocal(0).__setattr__("hover", intZero);
            return Py.None;
        }

        /**
         * An image given under "img" wins. Only when it is falsy and "name" is truthy is the image
         * looked up with findImage("Icons", name). For example, args {"name": "save"} resolves
         * through findImage. With neither key set, the falsy result of args.get is returned as is.
         */
        private static PyObject getImage(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(1).invoke("get", strImg));
            if (frame.getlocal(2).__not__().__nonzero__()) {
                frame.setlocal(3, frame.getlocal(1).invoke("get", strName));
                if (frame.getlocal(3).__nonzero__()) {
                    frame.setlocal(2, frame.getglobal("_image_").__getattr__("findImage").__call__(strIcons, frame.getlocal(3)));
                }
            }
            return frame.getlocal(2);
        }

        /**
         * Returns a square size of int(sz * baseline), with sz defaulting to 3. For example, a
         * baseline of 12.5 gives 3 * 12.5 = 37.5, truncated to (37, 37).
         */
        private static PyObject prefSize(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("args").invoke("get", strSz, intThree));
            frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(1)._mul(frame.getlocal(0).invoke("getBaseline"))));
            return new PyTuple(new PyObject[] {frame.getlocal(2), frame.getlocal(2)});
        }

        /**
         * fitAspect must return exactly two values; Py.unpackSequence raises if the result has any
         * other length. The pair becomes the size passed to getScaledImage, and that scaled image
         * replaces self.img for devPaint to draw.
         */
        private static PyObject packWidgetHook(PyFrame frame) {
            PyObject[] unpack = Py.unpackSequence(frame.getlocal(0).__getattr__("src").invoke("fitAspect", frame.getlocal(3), frame.getlocal(4)), 2);
            frame.setlocal(5, unpack[0]);
            frame.setlocal(6, unpack[1]);
            frame.getlocal(0).__setattr__("img", frame.getlocal(0).__getattr__("src").invoke("getScaledImage", frame.getlocal(5), frame.getlocal(6)));
            // isReady is called on the new image with 1, and its result is discarded.
            frame.getlocal(0).__getattr__("img").invoke("isReady", intOne);
            return Py.None;
        }

        /**
         * Centres the image in the widget: ix = w/2 - iw/2 and iy = h/2 - ih/2. With integer
         * division, a widget 40 wide and an image 25 wide give 20 - 12 = 8. Both halves are
         * rounded down separately, so an odd difference can shift the image by one pixel.
         */
        private static PyObject devPaint(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("img").__getattr__("w"));
            frame.setlocal(6, frame.getlocal(0).__getattr__("img").__getattr__("h"));
            frame.setlocal(3, frame.getlocal(0).__getattr__("w")._div(intTwo)._sub(frame.getlocal(4)._div(intTwo)));
            frame.setlocal(2, frame.getlocal(0).__getattr__("h")._div(intTwo)._sub(frame.getlocal(6)._div(intTwo)));
            // "outline or hover"
            PyObject highlight;
            // Mirrors Python's "outline or hover": the outline value is kept when truthy,
            // otherwise hover is used.
            if (!(highlight = frame.getlocal(0).__getattr__("outline")).__nonzero__()) { highlight = frame.getlocal(0).__getattr__("hover"); }
            // The white box is filled before drawImage, so it sits behind the image and covers
            // exactly the image's rectangle.
            if (highlight.__nonzero__()) {
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("WHITE"));
                frame.getlocal(1).invoke("fillBox", new PyObject[] {frame.getlocal(3), frame.getlocal(2), frame.getlocal(4), frame.getlocal(6)});
            }
            // The image is drawn at the centred origin using the widget's comp attribute.
            frame.getlocal(1).invoke("drawImage", new PyObject[] {frame.getlocal(0).__getattr__("img"), frame.getlocal(3), frame.getlocal(2), frame.getlocal(0).__getattr__("comp")});
            // The border is drawn after the image so it stays on top. It is black, or red while
            // the pointer hovers.
            if (frame.getlocal(0).__getattr__("outline").__nonzero__()) {
                frame.setlocal(5, frame.getlocal(1).__getattr__("BLACK"));
                if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
                    frame.setlocal(5, frame.getlocal(1).__getattr__("RED"));
                }
                frame.getlocal(1).invoke("setColor", frame.getlocal(5));
                frame.getlocal(1).invoke("drawBox", new PyObject[] {frame.getlocal(3), frame.getlocal(2), frame.getlocal(4), frame.getlocal(6)});
            }
            return Py.None;
        }

        /**
         * Hover is turned on only for icons with a truthy hook, so icons without a hook never get
         * the hover highlight.
         */
        private static PyObject mouseEntered(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("hook").__nonzero__()) {
                frame.getlocal(0).__setattr__("hover", intOne);
                frame.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        /**
         * Testing hover first means a repaint happens only when the highlight was actually
         * showing.
         */
        private static PyObject mouseExited(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
                frame.getlocal(0).__setattr__("hover", intZero);
                frame.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        /**
         * A press does nothing unless a hook was supplied through the "hook" argument.
         */
        private static PyObject mousePressed(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("hook").__nonzero__()) {
                frame.getlocal(0).invoke("runHook");
            }
            return Py.None;
        }

        /**
         * Each method becomes a function with no default values over the module globals. The
         * returned locals mapping is the namespace Py.makeClass turns into the Icon class.
         */
        private static PyObject classBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("getImage", new PyFunction(frame.f_globals, new PyObject[] {}, getImageCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
            frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[] {}, packWidgetHookCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, devPaintCode));
            frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {}, mouseEnteredCode));
            frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {}, mouseExitedCode));
            frame.setlocal("mousePressed", new PyFunction(frame.f_globals, new PyObject[] {}, mousePressedCode));
            return frame.getf_locals();
        }

        /**
         * The imports must come before the class is made, because building Icon reads the _wstub_
         * name to get its base class. Methods look up _wstub_ and _image_ as globals only when
         * they run.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", strSourceFile);
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
            frame.setlocal("_image_", imp.importOneAs("base.image", frame));
            frame.setlocal("Icon", Py.makeClass("Icon", new PyObject[] {frame.getname("_wstub_").__getattr__("WidgetStub")}, iconClassCode, null));
            return Py.None;
        }

    }
    /**
     * __name__ is set before the code runs, so the module body sees it. The same dict serves as
     * both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("icon"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends "icon" as the program name ahead of the caller's arguments before starting the
     * runtime with the listed module names.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "icon";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(widgetIconPyInnerClass == null ? (widgetIconPyInnerClass = classForName("widget.icon$_PyInner")) : widgetIconPyInnerClass, newargs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }
    /**
     * Turns a missing class into a NoClassDefFoundError, an unchecked error that carries the
     * original message.
     */
    static Class classForName(String name) {
        try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
