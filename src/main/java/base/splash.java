/*
 * Shows a title in a bare Swing window, using Jython's runtime. Loading the module runs
 * moduleBody, which imports java.awt and javax.swing under the global names _awt_ and _swing_ and
 * creates the class Splash from splashClassBody. Splash(title) then builds, centres and shows the
 * window in splashInit and keeps it on self.win. close() hides and disposes that window, so it
 * needs a finished construction first. Python-level calls reach their Java bodies through
 * call_function, keyed by the index each code object got in initConstants, and all code objects
 * and constants are made once, on the first getMain call.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

/**
 * Module "splash": Splash shows the program's title in a small undecorated window while the rest
 * of the program loads. It uses only Java and Swing, because it is built before the application
 * modules are imported.
 */
public class splash {
    /**
     * Registry settings handed to Py.runMain when the class is started through main; they name the
     * Java class that backs the builtin exceptions module.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each followed by a null, handed to Py.runMain together with mainProperties.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Filled by loadClass on the first main call and reused on later ones.
     */
    static Class splashPyInnerClass;

    /**
     * Indices 0 to 3 given to Py.newCode must match the cases in call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared static constants and code objects; they stay null until initConstants runs, which
         * getMain triggers the first time it is called.
         */
        private static PyObject zero;
        private static PyObject one;
        private static PyObject fontName;
        private static PyObject fontSize;
        private static PyObject width;
        private static PyObject height;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode splashInitCode;
        private static PyCode closeCode;
        private static PyCode splashClassCode;
        private static PyCode moduleCode;

        /**
         * funcTable must exist before any Py.newCode call, because each code object routes its
         * calls back through it with its own index.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            fontName = Py.newString("SansSerif");
            fontSize = Py.newInteger(24);
            width = Py.newInteger(360);
            height = Py.newInteger(140);
            filePath = Py.newString("/Volumes/home/user/work/code/base/splash.py");
            funcTable = new _PyInner();
            // Two arguments with four names: "win" and "label" are only locals.
            splashInitCode = Py.newCode(2, new String[]{"self", "title", "win", "label"}, "/Volumes/home/user/work/code/base/splash.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            closeCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/splash.py", "close", false, false, funcTable, 1, null, null, 0, 1);
            splashClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/splash.py", "Splash", false, false, funcTable, 2, null, null, 0, 0);
            moduleCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/splash.py", "main", false, false, funcTable, 3, null, null, 0, 0);
        }

        /**
         * moduleCode is assigned last in initConstants, so a non-null value means every constant
         * above is already set.
         */
        public PyCode getMain() {
            if (moduleCode == null) initConstants();
            return moduleCode;
        }

        /**
         * An index outside 0 to 3 gives null instead of raising.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return splashInit(frame);
                case 1:
                    return close(frame);
                case 2:
                    return splashClassBody(frame);
                case 3:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        /**
         * Builds the window and shows it at once, centred on the screen: the title in large bold
         * letters on white, inside a grey line.
         */
        private static PyObject splashInit(PyFrame frame) {
            // Local 2 is "win" and local 3 is "label", in the order of splashInitCode's name list.
            frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JWindow").__call__());
            frame.setlocal(3, frame.getglobal("_swing_").__getattr__("JLabel").__call__(frame.getlocal(1),
                    frame.getglobal("_swing_").__getattr__("SwingConstants").__getattr__("CENTER")));
            frame.getlocal(3).__setattr__("font", frame.getglobal("_awt_").__getattr__("Font").__call__(fontName,
                    frame.getglobal("_awt_").__getattr__("Font").__getattr__("BOLD"), fontSize));
            // A Swing JLabel is not opaque by default, so without this the white background would
            // not be painted.
            frame.getlocal(3).__setattr__("opaque", one);
            frame.getlocal(3).__setattr__("background", frame.getglobal("_awt_").__getattr__("Color").__getattr__("white"));
            frame.getlocal(3).__setattr__("border", frame.getglobal("_swing_").__getattr__("BorderFactory").__getattr__("createLineBorder")
                    .__call__(frame.getglobal("_awt_").__getattr__("Color").__getattr__("gray")));
            frame.getlocal(2).__getattr__("contentPane").invoke("add", frame.getlocal(3));
            // The size is set before centring because setLocationRelativeTo works out the position
            // from the window's current size.
            frame.getlocal(2).invoke("setSize", width, height);
            // None centres the window on the screen.
            frame.getlocal(2).invoke("setLocationRelativeTo", frame.getglobal("None"));
            frame.getlocal(2).invoke("setVisible", one);
            // Kept on the instance because close reads self.win; the locals are gone once __init__
            // returns.
            frame.getlocal(0).__setattr__("win", frame.getlocal(2));
            return Py.None;
        }

        // Called once, after the first window has opened.
        private static PyObject close(PyFrame frame) {
            // Hiding first takes the window off the screen at once; dispose then releases it. On
            // an instance whose __init__ did not run, win is unset and this raises AttributeError.
            frame.getlocal(0).__getattr__("win").invoke("setVisible", zero);
            frame.getlocal(0).__getattr__("win").invoke("dispose");
            return Py.None;
        }

        /**
         * Splash defines no __nonzero__ or __len__, so an instance is always true.
         */
        private static PyObject splashClassBody(PyFrame frame) {
            // The dict returned from the class body becomes the namespace Py.makeClass turns into
            // the class; no defaults are given, so every argument is required.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, splashInitCode));
            frame.setlocal("close", new PyFunction(frame.f_globals, new PyObject[]{}, closeCode));
            return frame.getf_locals();
        }

        private static PyObject moduleBody(PyFrame frame) {
            // When run through moduleDictInit, locals and globals are the same dict, so the names
            // set here are the globals splashInit later looks up.
            frame.setglobal("__file__", filePath);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("Splash", Py.makeClass("Splash", new PyObject[]{}, splashClassCode, null));
            return Py.None;
        }
    }

    /**
     * __name__ is set before the body runs so the module's code sees its own name; the one dict
     * serves as both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("splash"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // The module name goes first as argv[0] and the given arguments follow unchanged: ["a"]
        // becomes ["splash", "a"].
        String[] n = new String[args.length + 1];
        n[0] = "splash";
        System.arraycopy(args, 0, n, 1, args.length);
        Py.runMain(splashPyInnerClass == null ? (splashPyInnerClass = loadClass("base.splash$_PyInner")) : splashPyInnerClass, n, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so main's class lookup needs no
     * catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
