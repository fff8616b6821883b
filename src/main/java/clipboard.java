/*
 * Joins a Python-level Clipboard class, run on the Jython runtime, to a Java class that AWT can
 * accept as a ClipboardOwner. The module body in _PyInner.main imports helper modules and builds
 * the Python class Clipboard on top of base.clipboard.Clipboard, tied to the Java class
 * clipboard$Clipboard. Each Python function body is a static method that call_function reaches by
 * the index stored in the PyCode objects that initConstants builds. Instances keep two attributes,
 * bfr and ownership. putBuffer posts text to the system clipboard and caches the buffer. getBuffer
 * returns that cache while ownership holds and otherwise reads the clipboard through fetchBuffer.
 * lostOwnership clears both attributes.
 */
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class clipboard {
    /**
     * Runtime properties for a standalone run, given as a key followed by its value, which maps
     * the builtin module name exceptions onto org.python.core.exceptions.
     */
    static String[] mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * The same property pair as mainProperties plus python.options.showJavaExceptions set to true,
     * and used only when a proxy instance is initialised.
     */
    static String[] proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Java package names, each followed by null, handed to both Py.runMain and Py.initProxy as the
     * package list for the runtime.
     */
    static String[] packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Class objects looked up lazily through loadClass on first use and then reused from these
     * fields.
     */
    static Class clipboardClass;
    static Class innerClass;

    /**
     * Java side of the Python Clipboard class, and the object AWT holds as clipboard owner; its
     * behaviour comes from the Python instance stored in __proxy.
     */
    public static class Clipboard extends base.clipboard.Clipboard implements ClipboardOwner, PyProxy, ClassDictInit {
        public void lostOwnership(java.awt.datatransfer.Clipboard clipboard, Transferable contents) {
            // Looks up lostOwnership on the Python side and passes clipboard and contents in as cb
            // and contents; that method resets ownership and bfr, so the next getBuffer reads the
            // system clipboard instead of the cache.
            Py.jgetattr(this, "lostOwnership")._jcall(new Object[]{clipboard, contents});
        }

        /**
         * Python instance backing this object, set through _setPyInstance and read by Py.jgetattr
         * when calls are forwarded.
         */
        private PyInstance __proxy;

        public Clipboard() {
            // Creating the object from Java starts the Python side at once, with an empty argument
            // list.
            __initProxy__(new Object[]{});
        }

        public void _setPyInstance(PyInstance inst) {
            __proxy = inst;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        /**
         * Runtime state paired with this proxy, stored and returned through the accessors below.
         */
        private PySystemState __sysstate;

        public void _setPySystemState(PySystemState inst) {
            __sysstate = inst;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        public void __initProxy__(Object[] args) {
            // Binds this object to class Clipboard of module clipboard, using proxyProperties and
            // the module name list that follows.
            Py.initProxy(this, "clipboard", "Clipboard", args, packages, proxyProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
        }

        public static void classDictInit(PyObject __dict__) {
            // Stores an empty __supernames__ list in the class dictionary when the runtime sets
            // the class up.
            __dict__.__setitem__("__supernames__", Py.java2py(new String[] {}));
        }

    }

    /**
     * Runs the module body with dict as both globals and locals, after setting __name__, so
     * Clipboard and the import aliases end up in dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("clipboard"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // Builds an argument vector with the module name first; for example args {"x"} becomes
        // {"clipboard", "x"}.
        String[] newargs = new String[args.length+1];
        newargs[0] = "clipboard";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Loads and caches _PyInner on first call, then runs it as the main program with
        // mainProperties.
        Py.runMain(innerClass == null ? (innerClass = loadClass("clipboard$_PyInner")) : innerClass, newargs, packages, mainProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error, so callers such as main and _PyInner.main need no checked
            // exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds the Python function bodies as static methods, plus the constants and code objects they
     * share; one instance serves as the function table for every code object.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python integers 0 and 1, used as the ownership flag values.
         */
        private static PyObject zero;
        private static PyObject one;
        private static PyObject newline;
        private static PyObject emptyString;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        /**
         * Code objects for each Python function, built once by initConstants.
         */
        private static PyCode c$1___init__;
        private static PyCode c$2_lostOwnership;
        private static PyCode c$3_putBuffer;
        private static PyCode c$4_getBuffer;
        private static PyCode c$5_postBuffer;
        private static PyCode c$6_fetchBuffer;
        private static PyCode c$7_clipboard;
        private static PyCode c$8_main;

        private static PyObject init(PyFrame frame) {
            // Runs the base class initialiser on self first, then sets the cache to empty and
            // ownership to 0.
            frame.getglobal("_base_").__getattr__("Clipboard").__getattr__("__init__").__call__(frame.getlocal(0));
            frame.getlocal(0).__setattr__("bfr", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("ownership", zero);
            return Py.None;
        }

        private static PyObject lostOwnership(PyFrame frame) {
            // Both attributes are reset, so a later getBuffer skips the stale cache.
            frame.getlocal(0).__setattr__("ownership", zero);
            frame.getlocal(0).__setattr__("bfr", frame.getglobal("None"));
            return Py.None;
        }

        private static PyObject putBuffer(PyFrame frame) {
            // The text is posted before ownership and bfr change, so if postBuffer raises, the old
            // cache and flag are left unchanged.
            frame.getlocal(0).invoke("postBuffer",frame.getlocal(1));
            frame.getlocal(0).__setattr__("ownership", one);
            frame.getlocal(0).__setattr__("bfr", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject getBuffer(PyFrame frame) {
            PyObject ownership;
            // Evaluates self.ownership and self.bfr with short-circuiting: a false ownership is
            // itself the tested value, otherwise bfr is. The cache is returned only when both are
            // true, so ownership 1 with bfr None falls through to fetchBuffer.
            if (((ownership = frame.getlocal(0).__getattr__("ownership")).__nonzero__() ? frame.getlocal(0).__getattr__("bfr") : ownership).__nonzero__()) {
                return frame.getlocal(0).__getattr__("bfr");
            } else {
                return frame.getlocal(0).invoke("fetchBuffer");
            }
        }

        /**
         * Collects the text attribute of each block of the buffer into the list in local slot 3,
         * then joins the items with newlines; blocks with texts "a" and "b" give "a\nb".
         */
        private static PyObject postBuffer(PyFrame frame) {
            frame.setlocal(3, new PyList(new PyObject[] {}));
            int index = 0;
            PyObject blocks = frame.getlocal(1).__getattr__("blocks");
            PyObject item;
            // Indexes blocks from 0 upward until __finditem__ returns null past the end, so any
            // indexable sequence works, and an empty one gives an empty string.
            while ((item = blocks.__finditem__(index++)) != null) {
                frame.setlocal(4, item);
                frame.getlocal(3).invoke("append",frame.getlocal(4).__getattr__("text"));
            }
            frame.setlocal(2, newline.invoke("join",frame.getlocal(3)));
            // Hands the joined text to self.putTextIntoClipboard.
            frame.getlocal(0).invoke("putTextIntoClipboard",frame.getlocal(2));
            return Py.None;
        }

        private static PyObject fetchBuffer(PyFrame frame) {
            // A false result, such as None or an empty string, skips both branches and returns
            // None.
            frame.setlocal(2, frame.getlocal(0).invoke("getObjectFromClipboard"));
            if (frame.getlocal(2).__nonzero__()) {
                // Compares exact types with the type of "", so only plain strings are wrapped as
                // text.
                if (frame.getglobal("type").__call__(frame.getlocal(2))._eq(frame.getglobal("type").__call__(emptyString)).__nonzero__()) {
                    frame.setlocal(3, frame.getlocal(2));
                    frame.setlocal(4, frame.getglobal("_buffer_").__getattr__("WrapText").__call__(frame.getlocal(3)));
                    return frame.getlocal(4);
                } else if (frame.getglobal("isinstance").__call__(frame.getlocal(2), frame.getglobal("_awt_").__getattr__("Image")).__nonzero__()) {
                    frame.setlocal(1, frame.getglobal("_image_").__getattr__("WrapImage").__call__(frame.getlocal(2)));
                    frame.setlocal(4, frame.getglobal("_buffer_").__getattr__("WrapImage").__call__(frame.getlocal(1)));
                    return frame.getlocal(4);
                }
            }
            // Any other clipboard content gives None.
            return Py.None;
        }

        private static PyObject clipboard(PyFrame frame) {
            // The class body binds six methods into its local namespace, and those locals are
            // returned as the class dictionary for Py.makeClass.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$1___init__));
            frame.setlocal("lostOwnership", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_lostOwnership));
            frame.setlocal("putBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_putBuffer));
            frame.setlocal("getBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_getBuffer));
            frame.setlocal("postBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_postBuffer));
            frame.setlocal("fetchBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_fetchBuffer));
            return frame.getf_locals();
        }

        private static PyObject main(PyFrame frame) {
            // Sets __file__, then imports modules under underscore-prefixed aliases that the
            // function bodies reach as globals.
            frame.setglobal("__file__", fileName);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_base_", imp.importOneAs("base.clipboard", frame));
            frame.setlocal("_image_", imp.importOneAs("base.image", frame));
            frame.setlocal("_buffer_", imp.importOneAs("buffer", frame));
            frame.setlocal("_block_", imp.importOneAs("block", frame));
            // Must follow the base.clipboard import, since _base_.Clipboard is the superclass, and
            // it binds the Python class to the Java proxy class clipboard$Clipboard.
            frame.setlocal("Clipboard", Py.makeClass("Clipboard", new PyObject[] {frame.getname("_base_").__getattr__("Clipboard")}, c$7_clipboard, null, clipboardClass == null ? (clipboardClass = loadClass("clipboard$Clipboard")) : clipboardClass));
            return Py.None;
        }

        public PyCode getMain() {
            // Builds all constants on first use; c$8_main is the last one set, so a non-null value
            // means initConstants has run.
            if (c$8_main == null) initConstants();
            return c$8_main;
        }

        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            newline = Py.newString("\n");
            emptyString = Py.newString("");
            // Source file name, used for __file__ and in every code object.
            fileName = Py.newString("/Volumes/home/user/work/code/reportwriter/clipboard.py");
            funcTable = new _PyInner();
            // Arguments are the argument count, the local names in slot order, the file and
            // function names, the table, and the call_function index. For postBuffer, slots are
            // self 0, bfr 1, txt 2, lst 3, block 4, which match its getlocal and setlocal numbers.
            c$1___init__ = Py.newCode(1, new String[] {"self"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$2_lostOwnership = Py.newCode(3, new String[] {"self", "cb", "contents"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "lostOwnership", false, false, funcTable, 1, null, null, 0, 1);
            c$3_putBuffer = Py.newCode(2, new String[] {"self", "bfr"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "putBuffer", false, false, funcTable, 2, null, null, 0, 1);
            c$4_getBuffer = Py.newCode(1, new String[] {"self"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "getBuffer", false, false, funcTable, 3, null, null, 0, 1);
            c$5_postBuffer = Py.newCode(2, new String[] {"self", "bfr", "txt", "lst", "block"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "postBuffer", false, false, funcTable, 4, null, null, 0, 1);
            c$6_fetchBuffer = Py.newCode(1, new String[] {"self", "img", "obj", "txt", "bfr"}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "fetchBuffer", false, false, funcTable, 5, null, null, 0, 1);
            c$7_clipboard = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "Clipboard", false, false, funcTable, 6, null, null, 0, 0);
            c$8_main = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/reportwriter/clipboard.py", "main", false, false, funcTable, 7, null, null, 0, 0);
        }

        /**
         * Sends a code object's index to its body: 0 to 5 are the methods, 6 is the class body,
         * and 7 is the module body. Any other index returns null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return lostOwnership(frame);
                case 2:
                return putBuffer(frame);
                case 3:
                return getBuffer(frame);
                case 4:
                return postBuffer(frame);
                case 5:
                return fetchBuffer(frame);
                case 6:
                return clipboard(frame);
                case 7:
                return main(frame);
                default:
                return null;
            }
        }
    }
}
