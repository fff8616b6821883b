/*
 * Runs a Jython module body that sets `__file__` and binds the names `app` and `prefs` to None.
 * `_PyInner` builds its constants lazily in `getMain`, and its `call_function` routes function id
 * 0 to that body. `moduleDictInit` sets `__name__` in a given dict and then runs the body with
 * that dict as both globals and locals. `main` instead starts the module as a program through
 * `Py.runMain`, passing a prepended argv, the package list and the module-name list.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;

public class singleton {
    /**
     * Key/value pairs given to `Py.runMain` by `main`; the only pair maps the
     * `python.modules.builtin` property to the exceptions module entry.
     */
    static String[] mainProperties = { "python.modules.builtin",
                                       "exceptions:org.python.core.exceptions" };

    static String[] proxyProperties = { "python.modules.builtin",
                                        "exceptions:org.python.core.exceptions",
                                        "python.options.showJavaExceptions", "true" };

    /**
     * Read in pairs: each package name is followed by a null, and the whole array goes to
     * `Py.runMain` unchanged.
     */
    static String[] packages = {
    	"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
    	"java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
    	"javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
    	"javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
    	null, "com.apple.eawt", null
    };

    /**
     * Function table for this module: the code object built in `initConstants` carries function id
     * 0, which `call_function` resolves back to `runModule`.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode mainCode;
        static Class innerClass;

        /**
         * The function table must exist before `Py.newCode` is called, because the code object
         * keeps it as the place to dispatch to when run.
         */
        private static void initConstants() {
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/singleton.py");
            funcTable = new _PyInner();
            // No arguments and no variable names; id 0 here must match `case 0` in
            // `call_function`.
            mainCode = Py.newCode(0,
                new String[] { },
                "/Volumes/home/devuser/work/code/base/singleton.py", "main",
                false, false, funcTable, 0, null, null,
                0, 0);

        }

        /**
         * The first call builds all constants; later calls reuse the cached code object.
         */
        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        /**
         * Any id other than 0 falls through and yields a Java null rather than a Python value.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
            case 0:
                return runModule(frame);
            }
            return null;
        }

        // Module body: sets the module globals app and prefs to None
        private static PyObject runModule(PyFrame frame) {
            // Set before the body so the module can see its own source path under `__file__`.
            frame.setglobal("__file__", fileName);
            // When run through `moduleDictInit`, locals and globals are the same dict, so these
            // names end up as module globals.
            frame.setlocal("app", frame.getname("None"));
            frame.setlocal("prefs", frame.getname("None"));
            return Py.None;
        }
    }
    public static void moduleDictInit(PyObject dict) {
        // `__name__` has to be in the dict before the body runs, because that dict becomes the
        // module namespace.
        dict.__setitem__("__name__", new PyString("singleton"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // Prepends the module name as argv[0]; for example, args {"-v"} become {"singleton",
        // "-v"}.
        String[] newargs = new String[args.length+1];
        newargs[0] = "singleton";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // The inner class is loaded once and cached in `innerClass`; the final array lists module
        // names handed to the runtime along with the package and property arrays.
        Py.runMain(_PyInner.innerClass != null ? _PyInner.innerClass :
                                          (_PyInner.innerClass =
            loadClass("base.singleton$_PyInner")), newargs, packages,
            mainProperties, "base", new String[] {
        			"stat", "format_dst", "figlist", "repr", "base.file",
        			"widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register",
        			"linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure",
        			"base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
        			"base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
        			"encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
        			"widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n",
        			"UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy",
        			"base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find",
        			"base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap",
        			"base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop",
        			"widget.page", "base.appinfo", "command", "base.util", "base.page_about",
        			"mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button",
        			"base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
        			"widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom",
        			"javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell",
        			"base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src",
        			"widget.label", "base.license", "base.disk", "javapath", "encodings.__init__",
        			"base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory",
        			"base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
        			"re", "selection"
        			});
    }
    /**
     * Turns the checked `ClassNotFoundException` into an unchecked `NoClassDefFoundError`, keeping
     * its message, so `main` needs no handler.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
