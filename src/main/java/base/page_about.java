/*
 * Defines a Python module for the Jython runtime: a Page class extending BasePage from the
 * imported page module, whose constructor lays out an about screen and whose link hook opens a web
 * address. moduleDictInit and main both reach the module body through getMain, which fills the
 * shared static constants and code objects on first use. Running that body imports the helper
 * modules and builds Page. Page's class body binds __init__ and onLinkClicked to code objects, and
 * calls to those are sent back into call_function by index.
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

public class page_about {

    /**
     * Property name/value pairs handed to Py.runMain; here a single pair that registers the
     * exceptions builtin module.
     */
    static String[] mainProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions" };

    static String[] proxyProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions",
            "true" };

    /**
     * Package names, each followed by a null entry, passed to Py.runMain as the package list.
     */
    static String[] packages = new String[] { "java.io", null, "java.text", null,
            "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null,
            "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null,
            "org.python.util", null, "javax.swing.event", null, "java.net", null,
            "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
            "com.apple.eawt", null };

    /**
     * Cached by main after the first lookup, so later runs skip Class.forName.
     */
    static Class innerClass = null;

    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Module constants and code objects stay null until initConstants runs via getMain; the
         * function bodies read them, and they can only be reached after the module body has run.
         */
        private static PyObject versionPrefix;
        private static PyObject siteAddress;
        private static PyObject copyrightLine;
        private static PyObject rightsLine;
        private static PyObject rightsReserved;
        private static PyObject headerLines;
        private static PyObject rowSpacing;
        private static PyObject iconName;
        private static PyObject siteUrl;
        private static PyObject sourcePath;
        /**
         * The single table instance that all four code objects point to, so any call on them lands
         * in call_function.
         */
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode onLinkClickedCode;
        private static PyCode pageClassCode;
        private static PyCode mainCode;

        private static void initConstants() {
            versionPrefix = Py.newString("v");
            siteAddress = Py.newString("www.acme-software.example");
            copyrightLine = Py.newString("Copyright © 2004-2005\\n");
            rightsLine = Py.newString("Acme Software and its licensors.\\n");
            rightsReserved = Py.newString("All rights reserved.");
            headerLines = Py.newInteger(2);
            rowSpacing = Py.newFloat(0.75);
            iconName = Py.newString("appicon");
            siteUrl = Py.newString("http://www.acme-software.example");
            sourcePath = Py.newString("/Volumes/home/user/work/code/base/page_about.py");
            funcTable = new _PyInner();
            // Four arguments (self, pageName, view, args); the other six names are locals, and
            // their positions are the slot numbers initMethod uses, e.g. slot 4 is grid and slot 6
            // is fac. It maps to index 0 in call_function.
            initCode = Py.newCode(4, new String[] {
                "self", "pageName", "view", "args", "grid", "url", "fac", "legal",
                "appVer", "appTag" }, "/Volumes/home/user/work/code/base/page_about.py",
                "__init__", false, false, funcTable, 0, null, null, 0, 1);
            // Two arguments (self, e) plus the local url in slot 2; index 1.
            onLinkClickedCode = Py.newCode(2, new String[] { "self", "e", "url" },
                    "/Volumes/home/user/work/code/base/page_about.py",
                    "onLinkClicked", false, false, funcTable, 1, null, null, 0, 1);
            // Class body with no arguments or locals; index 2, run by Py.makeClass in mainBody.
            pageClassCode = Py.newCode(0, new String[] {},
                    "/Volumes/home/user/work/code/base/page_about.py", "Page", false, false,
                    funcTable, 2, null, null, 0, 0);
            // Module body; index 3, the code returned by getMain.
            mainCode = Py.newCode(0, new String[] {},
                    "/Volumes/home/user/work/code/base/page_about.py", "main", false, false,
                    funcTable, 3, null, null, 0, 0);
        }

        /**
         * Tests only mainCode because initConstants assigns it last, so a non-null value means
         * every constant is set.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        // Dispatches to the compiled function body registered under the given code index.
        public PyObject call_function(int index, PyFrame frame) {
            // Only indices 0 to 3 are registered in initConstants; any other index yields null.
            switch (index) {
            case 0:
                return initMethod(frame);
            case 1:
                return onLinkClickedMethod(frame);
            case 2:
                return pageClassBody(frame);
            case 3:
                return mainBody(frame);
            default:
                return null;
            }
        }

        /**
         * Overriding __init__ replaces the base initializer, so BasePage.__init__ is called
         * explicitly first with the same four arguments; this also sets up the app attribute read
         * below.
         */
        private static PyObject initMethod(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(
                    new PyObject[] { frame.getlocal(0), frame.getlocal(1), frame.getlocal(2),
                            frame.getlocal(3) });
            frame.setlocal(9, frame.getlocal(0).__getattr__("app").__getattr__("appinfo")
                    .__getattr__("tag"));
            // Prefixes the app version with the constant "v", e.g. version "1.2" gives "v1.2" in
            // slot 8 (appVer).
            frame
                    .setlocal(8, versionPrefix._add(frame.getlocal(0).__getattr__("app")
                            .__getattr__("appinfo").__getattr__("version")));
            frame.setlocal(5, siteAddress);
            // Concatenates the three legal strings in order into a single text held in slot 7.
            frame.setlocal(7, (copyrightLine._add(rightsLine))._add(rightsReserved));
            frame.setlocal(6, frame.getlocal(0).invoke("getWidgetFactory"));
            // The last two values pair with the keyword names, so self is positional while
            // header=2 and dy=0.75.
            frame.setlocal(4, frame.getlocal(6).__getattr__("newWidgetGrid").__call__(
                    new PyObject[] { frame.getlocal(0), headerLines, rowSpacing },
                    new String[] { "header", "dy" }));
            // The grid title is the app tag stored in slot 9.
            frame.getlocal(4).__setattr__("sTitle", frame.getlocal(9));
            frame
                    .getlocal(6)
                    .__getattr__("newLabel")
                    .__call__(new PyObject[] { frame.getlocal(4), frame.getlocal(8) },
                            new String[] { "tag" });
            // The icon size reuses the header constant, so sz is 2.
            frame.getlocal(6).__getattr__("newIcon").__call__(
                    new PyObject[] { frame.getlocal(4), iconName, headerLines },
                    new String[] { "name", "sz" });
            // Passing the bound onLinkClicked as hook means a click on this label runs
            // onLinkClickedMethod through index 1.
            frame.getlocal(6).__getattr__("newLabel").__call__(
                    new PyObject[] { frame.getlocal(4), frame.getlocal(5),
                            frame.getlocal(0).__getattr__("onLinkClicked") },
                    new String[] { "tag", "hook" });
            frame.getlocal(6).__getattr__("newLabel").__call__(
                    new PyObject[] { frame.getlocal(4), frame.getlocal(7) },
                    new String[] { "tag" });
            return Py.None;
        }

        /**
         * The event argument e is ignored; the URL is always the fixed site constant, opened
         * through the module-level BrowserLauncher binding created by mainBody.
         */
        private static PyObject onLinkClickedMethod(PyFrame frame) {
            frame.setlocal(2, siteUrl);
            frame.getglobal("_BrowserLauncher_").__getattr__("openURL").__call__(
                    frame.getlocal(2));
            return Py.None;
        }

        private static PyObject pageClassBody(PyFrame frame) {
            // Functions are built with no default values and share the module globals, which is
            // how their bodies find _page_ and _BrowserLauncher_.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {},
                    initCode));
            frame.setlocal("onLinkClicked", new PyFunction(frame.f_globals, new PyObject[] {},
                    onLinkClickedCode));
            // The returned locals mapping becomes the class namespace in Py.makeClass.
            return frame.getf_locals();
        }

        /**
         * Imports must come before makeClass, because Page's base class is read from the _page_
         * binding.
         */
        private static PyObject mainBody(PyFrame frame) {
            frame.setglobal("__file__", sourcePath);
            frame.setlocal("_page_", imp.importOneAs("page", frame));
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            frame.setlocal("_BrowserLauncher_", imp.importOneAs("BrowserLauncher", frame));
            frame
                    .setlocal("Page", Py.makeClass("Page", new PyObject[] { frame
                            .getname("_page_").__getattr__("BasePage") },
                            pageClassCode, null));
            return Py.None;
        }
    }

    /**
     * __name__ is set before the body runs so module code sees it; the dict serves as both globals
     * and locals, so names set by mainBody become globals for the methods.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("page_about"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    // Runs the module as a script through the Jython runtime.
    public static void main(String[] args) throws Exception {
        // Prepends the module name as the first argument, e.g. args ["-x"] become ["page_about",
        // "-x"].
        String[] newargs = new String[args.length + 1];
        newargs[0] = "page_about";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Hands the inner class, arguments, package list, properties, "base" and a list of module
        // names to the runtime.
        Py.runMain(innerClass != null ? innerClass : (innerClass = classForName("base.page_about$_PyInner")),
                newargs, packages, mainProperties, "base",
                new String[] { "stat", "format_dst", "figlist", "repr", "base.file",
                        "widget.combobox", "deskpage", "copy_reg", "page_dummy",
                        "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                        "widget.wstub", "figure", "base.audio", "base.page_help",
                        "widget.__init__", "widget.group", "viewpane", "base.apple",
                        "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                        "encodings.aliases", "fraglist", "base.listeners", "menu",
                        "widget.layout", "desk", "widget.tabledata", "base.path", "block",
                        "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants",
                        "base.__init__", "codecs", "tool_style", "copy",
                        "base.page_updates", "base.page_quit", "doc", "base.clipboard",
                        "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page",
                        "string", "stylemap", "base.stream", "base.font", "StringIO",
                        "base.action", "base.xml", "dragdrop", "widget.page",
                        "base.appinfo", "command", "base.util", "base.page_about",
                        "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                        "widget.button", "base.frame", "base.printer", "sre_parse",
                        "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                        "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos",
                        "base.app", "buffer", "widget.clock", "base.gui", "tool_spell",
                        "base.icon", "widget.wgrid", "getopt", "base.console", "base64",
                        "format_src", "widget.label", "base.license", "base.disk", "javapath",
                        "encodings.__init__", "base.singleton", "widget.box", "edit",
                        "clipboard", "base.image", "widget.factory", "base.page_prefs",
                        "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
                        "re", "selection" });
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message, so callers need no catch block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
