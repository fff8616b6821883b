/*
 * Connects macOS application events to a Python application object running under Jython. The
 * static main puts the module name in front of the command-line arguments and hands the inner
 * function table to Py.runMain. moduleDictInit runs that same table's main code against a given
 * dictionary. The main code imports com.apple.eawt, java and log, then builds a Python class OSX
 * whose methods are numbered entries of the table and whose Java side is the nested OSX proxy.
 * Each ApplicationListener callback on the proxy calls the Python method of the same name, which
 * logs the event, sets its handled flag and forwards to the stored app object.
 */
package base;

import com.apple.eawt.ApplicationEvent;
import com.apple.eawt.ApplicationListener;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class apple {
    /**
     * Flat key, value pairs of runtime properties used by main; proxyProperties repeats this pair
     * and adds python.options.showJavaExceptions set to true for the proxy.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each followed by a null second element. The same array is passed to both
     * Py.runMain and Py.initProxy, so edits affect both entry points.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
            "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
            "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
            null, "com.apple.eawt", null};
    /**
     * Holds the OSX proxy Class once mainFn has loaded it, so loadClass runs only on first use.
     */
    static Class osxClass;
    /**
     * Holds the _PyInner Class once main has loaded it; the nested class is named with a $ because
     * Class.forName needs the binary name.
     */
    static Class pyInnerClass;
    /**
     * Sets __name__ before running so the module body sees itself as "apple". The same dict is
     * passed as globals and locals, so the imports and the OSX class that mainFn binds with
     * setlocal end up in dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("apple"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Shifts the user arguments right by one so argv[0] is the module name; for example {"-v",
     * "a.txt"} becomes {"apple", "-v", "a.txt"}.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "apple";
        System.arraycopy(args, 0, newargs, 1, args.length);

        // The trailing array lists the module names handed to the runtime; __initProxy__ passes an
        // identical list, so keep the two in step.
        Py.runMain(pyInnerClass == null ? (pyInnerClass = loadClass("base.apple$_PyInner")) : pyInnerClass,
                   newargs, packages, mainProperties, "base",
                   new String[] {
                       "stat", "format_dst", "figlist", "repr",
                       "base.file", "widget.combobox", "deskpage", "copy_reg",
                       "page_dummy", "base.page_register", "linecache",
                       "widget.scrollpane", "sre_compile", "widget.wstub",
                       "figure", "base.audio", "base.page_help",
                       "widget.__init__", "widget.group", "viewpane", "base.apple",
                       "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                       "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout",
                       "desk", "widget.tabledata", "base.path", "block", "base.splash",
                       "spelldict", "base.i18n", "UserDict", "sre_constants",
                       "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                       "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev",
                       "scroller", "sre", "page_editor", "base.page", "string",
                       "stylemap", "base.stream", "base.font", "StringIO",
                       "base.action", "base.xml", "dragdrop", "widget.page",
                       "base.appinfo", "command", "base.util", "base.page_about",
                       "mousehook", "traceback", "base.log", "widget.wbase",
                       "base.timer", "widget.button", "base.frame", "base.printer",
                       "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                       "widget.leveltabs", "base.prefs", "random", "base.geom",
                       "javaos", "base.app", "buffer", "widget.clock", "base.gui",
                       "tool_spell", "base.icon", "widget.wgrid", "getopt",
                       "base.console", "base64", "format_src", "widget.label",
                       "base.license", "base.disk", "javapath", "encodings.__init__",
                       "base.singleton", "widget.box", "edit", "clipboard",
                       "base.image", "widget.factory", "base.page_prefs", "widget.icon",
                       "encodings.utf_8", "base.menu", "widget.splitpane", "re",
                       "selection"
                   });
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so it can be called inside the caching ternaries without a throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
/**
 * Java object standing in for the Python OSX instance. Each callback looks up the Python attribute
 * with the exact same name through Py.jgetattr on this proxy and calls it with the event as the
 * only argument, so a Python method rename breaks the dispatch.
 */
public static class OSX extends Object implements ApplicationListener,PyProxy,ClassDictInit {

    /**
     * Python side logs "handleAbout", sets handled to 1 and calls app.handleAbout().
     */
    public void handleAbout(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handleAbout");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python side sets handled to 0 and calls app.handleOpenApplication() with no arguments.
     */
    public void handleOpenApplication(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handleOpenApplication");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python side sets handled to 0 and passes the event's filename on to app.handleOpenFile.
     */
    public void handleOpenFile(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handleOpenFile");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python side sets handled to 1, like handleAbout; every other callback sets it to 0.
     */
    public void handlePreferences(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handlePreferences");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Same path as handleOpenFile, but forwarding the filename to app.handlePrintFile.
     */
    public void handlePrintFile(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handlePrintFile");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python side sets handled to 0 before calling app.handleQuit().
     */
    public void handleQuit(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handleQuit");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python side sets handled to 0 and calls app.handleReOpenApplication().
     */
    public void handleReOpenApplication(ApplicationEvent event){
        PyObject inst = Py.jgetattr(this,"handleReOpenApplication");
            inst._jcall(new Object[]{event});
        
    }

    /**
     * Python instance this Java object belongs to, stored by the runtime through _setPyInstance.
     */
    private PyInstance __proxy;
    public  void _setPyInstance(PyInstance inst) { __proxy = inst; }
    public PyInstance _getPyInstance() { return __proxy; }
    /**
     * Python system state paired with this proxy, stored through _setPySystemState.
     */
    private PySystemState __sysstate;
    public  void _setPySystemState(PySystemState inst) { __sysstate = inst; }
    public PySystemState _getPySystemState() { return __sysstate; }
    /**
     * The no-argument constructor runs __initProxy__ with an empty array, so an OSX created from
     * Java also gets its Python half.
     */
    public OSX() {
        super();
        __initProxy__(new Object[0]);
    }

    /**
     * Binds this object to class "OSX" of module "base.apple", using proxyProperties rather than
     * mainProperties, so Java exceptions are shown for calls made through the proxy.
     */
    public void __initProxy__(Object[] args) {
        Py.initProxy(this,"base.apple","OSX",args,packages,proxyProperties, "base",new String[] {
                       "stat", "format_dst", "figlist", "repr",
                       "base.file", "widget.combobox", "deskpage", "copy_reg",
                       "page_dummy", "base.page_register", "linecache",
                       "widget.scrollpane", "sre_compile", "widget.wstub",
                       "figure", "base.audio", "base.page_help",
                       "widget.__init__", "widget.group", "viewpane", "base.apple",
                       "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                       "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout",
                       "desk", "widget.tabledata", "base.path", "block", "base.splash",
                       "spelldict", "base.i18n", "UserDict", "sre_constants",
                       "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                       "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev",
                       "scroller", "sre", "page_editor", "base.page", "string",
                       "stylemap", "base.stream", "base.font", "StringIO",
                       "base.action", "base.xml", "dragdrop", "widget.page",
                       "base.appinfo", "command", "base.util", "base.page_about",
                       "mousehook", "traceback", "base.log", "widget.wbase",
                       "base.timer", "widget.button", "base.frame", "base.printer",
                       "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                       "widget.leveltabs", "base.prefs", "random", "base.geom",
                       "javaos", "base.app", "buffer", "widget.clock", "base.gui",
                       "tool_spell", "base.icon", "widget.wgrid", "getopt",
                       "base.console", "base64", "format_src", "widget.label",
                       "base.license", "base.disk", "javapath", "encodings.__init__",
                       "base.singleton", "widget.box", "edit", "clipboard",
                       "base.image", "widget.factory", "base.page_prefs", "widget.icon",
                       "encodings.utf_8", "base.menu", "widget.splitpane", "re",
                       "selection"
                   });
    }

    /**
     * Called while the runtime builds this class's dictionary; the empty String array, converted
     * with Py.java2py, leaves __supernames__ without entries.
     */
    public static void classDictInit(PyObject dict) {
        dict.__setitem__("__supernames__",Py.java2py(new String[] {}));
    }
}
    /**
     * Holds the Python bodies as numbered functions. Each PyCode made in initConstants carries an
     * index, and call_function dispatches on it, so the index and the switch case must match; for
     * example handleQuitCode is made with 6 and case 6 runs handleQuitFn.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * These constants and code objects are shared by all instances and stay null until
         * initConstants runs.
         */
        private static PyObject LAF_PROPERTY;
        private static PyObject TRUE_VALUE;
        private static PyObject HANDLE_ABOUT_NAME;
        private static PyObject ONE;
        private static PyObject HANDLE_OPEN_APPLICATION_NAME;
        private static PyObject ZERO;
        private static PyObject HANDLE_OPEN_FILE_NAME;
        private static PyObject HANDLE_PREFERENCES_NAME;
        private static PyObject HANDLE_PRINT_FILE_NAME;
        private static PyObject HANDLE_QUIT_NAME;
        private static PyObject HANDLE_RE_OPEN_APPLICATION_NAME;
        private static PyObject FILE_NAME;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode handleAboutCode;
        private static PyCode handleOpenApplicationCode;
        private static PyCode handleOpenFileCode;
        private static PyCode handlePreferencesCode;
        private static PyCode handlePrintFileCode;
        private static PyCode handleQuitCode;
        private static PyCode handleReOpenApplicationCode;
        private static PyCode osxCode;
        private static PyCode mainCode;
        /**
         * Builds the constants and code objects in one pass. The first Py.newCode argument is the
         * argument count: 2 for self plus app or ae, 0 for the class body and module body.
         * funcTable is a fresh _PyInner, so calls on these code objects come back through
         * call_function.
         */
        private static void initConstants() {
            LAF_PROPERTY = Py.newString("apple.laf.useScreenMenuBar");
            TRUE_VALUE = Py.newString("true");
            HANDLE_ABOUT_NAME = Py.newString("handleAbout");
            ONE = Py.newInteger(1);
            HANDLE_OPEN_APPLICATION_NAME = Py.newString("handleOpenApplication");
            ZERO = Py.newInteger(0);
            HANDLE_OPEN_FILE_NAME = Py.newString("handleOpenFile");
            HANDLE_PREFERENCES_NAME = Py.newString("handlePreferences");
            HANDLE_PRINT_FILE_NAME = Py.newString("handlePrintFile");
            HANDLE_QUIT_NAME = Py.newString("handleQuit");
            HANDLE_RE_OPEN_APPLICATION_NAME = Py.newString("handleReOpenApplication");
            // Published as the module's __file__ by mainFn.
            FILE_NAME = Py.newString("/Volumes/home/dev/work/code/base/apple.py");
            funcTable = new _PyInner();
            initCode = Py.newCode(2, new String[] {"self", "app", }, "/Volumes/home/dev/work/code/base/apple.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            handleAboutCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handleAbout", false, false, funcTable, 1, null, null, 0, 1);
            handleOpenApplicationCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handleOpenApplication", false, false, funcTable, 2, null, null, 0, 1);
            handleOpenFileCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handleOpenFile", false, false, funcTable, 3, null, null, 0, 1);
            handlePreferencesCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handlePreferences", false, false, funcTable, 4, null, null, 0, 1);
            handlePrintFileCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handlePrintFile", false, false, funcTable, 5, null, null, 0, 1);
            handleQuitCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handleQuit", false, false, funcTable, 6, null, null, 0, 1);
            handleReOpenApplicationCode = Py.newCode(2, new String[] {"self", "ae", }, "/Volumes/home/dev/work/code/base/apple.py", "handleReOpenApplication", false, false, funcTable, 7, null, null, 0, 1);
            // Neither body takes arguments: osxCode runs as the class body inside Py.makeClass,
            // and mainCode runs as the module body.
            osxCode = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/base/apple.py", "OSX", false, false, funcTable, 8, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/base/apple.py", "main", false, false, funcTable, 9, null, null, 0, 0);
        }

        /**
         * mainCode is the last field assigned in initConstants, so a non-null value on the same
         * thread means all the other constants are already set.
         */
        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        /**
         * An index outside 0 to 9 returns null instead of throwing.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                    return initFn(frame);
                case 1:
                    return handleAboutFn(frame);
                case 2:
                    return handleOpenApplicationFn(frame);
                case 3:
                    return handleOpenFileFn(frame);
                case 4:
                    return handlePreferencesFn(frame);
                case 5:
                    return handlePrintFileFn(frame);
                case 6:
                    return handleQuitFn(frame);
                case 7:
                    return handleReOpenApplicationFn(frame);
                case 8:
                    return osxFn(frame);
                case 9:
                    return mainFn(frame);
                default:
                    return null;
            }
        }

        /**
         * __init__(self, app), with local 0 as self and local 1 as app. self.osHook must exist
         * before addApplicationListener is called on it, and app is stored first so that callbacks
         * can reach self.app.
         */
        private static PyObject initFn(PyFrame frame) {
            frame.getlocal(0).__setattr__("app", frame.getlocal(1));
            // Sets the Java system property apple.laf.useScreenMenuBar to "true" through the
            // imported java package.
            frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("setProperty").__call__(LAF_PROPERTY, TRUE_VALUE);
            frame.getlocal(0).__setattr__("osHook", frame.getglobal("_eawt_").__getattr__("Application").__call__());
            // Registers the Python instance itself as the listener; its Java side is the OSX
            // proxy, which implements ApplicationListener, so events come back through the proxy's
            // methods.
            frame.getlocal(0).__getattr__("osHook").invoke("addApplicationListener", frame.getlocal(0));
            // Turns the Preferences menu item on or off according to what app.hasPreferences()
            // returns.
            frame.getlocal(0).__getattr__("osHook").__setattr__("enabledPreferencesMenu", frame.getlocal(1).invoke("hasPreferences"));
            return Py.None;
        }

        /**
         * Local 1 is the event ae. The event name is logged before anything else, so the message
         * appears even if the app call then fails.
         */
        private static PyObject handleAboutFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_ABOUT_NAME);
            // Setting handled to 1 reports the event to the platform as dealt with; only About and
            // Preferences do this.
            frame.getlocal(1).__setattr__("handled", ONE);
            frame.getlocal(0).__getattr__("app").invoke("handleAbout");
            return Py.None;
        }

        private static PyObject handleOpenApplicationFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_OPEN_APPLICATION_NAME);
            frame.getlocal(1).__setattr__("handled", ZERO);
            frame.getlocal(0).__getattr__("app").invoke("handleOpenApplication");
            return Py.None;
        }

        private static PyObject handleOpenFileFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_OPEN_FILE_NAME);
            frame.getlocal(1).__setattr__("handled", ZERO);
            // In Jython, filename is read through the event's getFilename accessor.
            frame.getlocal(0).__getattr__("app").invoke("handleOpenFile", frame.getlocal(1).__getattr__("filename"));
            return Py.None;
        }

        private static PyObject handlePreferencesFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_PREFERENCES_NAME);
            frame.getlocal(1).__setattr__("handled", ONE);
            frame.getlocal(0).__getattr__("app").invoke("handlePreferences");
            return Py.None;
        }

        private static PyObject handlePrintFileFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_PRINT_FILE_NAME);
            frame.getlocal(1).__setattr__("handled", ZERO);
            frame.getlocal(0).__getattr__("app").invoke("handlePrintFile", frame.getlocal(1).__getattr__("filename"));
            return Py.None;
        }

        private static PyObject handleQuitFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_QUIT_NAME);
            frame.getlocal(1).__setattr__("handled", ZERO);
            frame.getlocal(0).__getattr__("app").invoke("handleQuit");
            return Py.None;
        }

        private static PyObject handleReOpenApplicationFn(PyFrame frame) {
            frame.getglobal("_log_").__getattr__("msg").__call__(HANDLE_RE_OPEN_APPLICATION_NAME);
            frame.getlocal(1).__setattr__("handled", ZERO);
            frame.getlocal(0).__getattr__("app").invoke("handleReOpenApplication");
            return Py.None;
        }

        /**
         * Class body for OSX. Each method is a PyFunction over the module globals with no default
         * values, and the returned locals mapping becomes the class dictionary in Py.makeClass.
         */
        private static PyObject osxFn(PyFrame frame) {

            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("handleAbout", new PyFunction(frame.f_globals, new PyObject[] {}, handleAboutCode));
            frame.setlocal("handleOpenApplication", new PyFunction(frame.f_globals, new PyObject[] {}, handleOpenApplicationCode));
            frame.setlocal("handleOpenFile", new PyFunction(frame.f_globals, new PyObject[] {}, handleOpenFileCode));
            frame.setlocal("handlePreferences", new PyFunction(frame.f_globals, new PyObject[] {}, handlePreferencesCode));
            frame.setlocal("handlePrintFile", new PyFunction(frame.f_globals, new PyObject[] {}, handlePrintFileCode));
            frame.setlocal("handleQuit", new PyFunction(frame.f_globals, new PyObject[] {}, handleQuitCode));
            frame.setlocal("handleReOpenApplication", new PyFunction(frame.f_globals, new PyObject[] {}, handleReOpenApplicationCode));
            return frame.getf_locals();
        }

        /**
         * Module body. At module level the locals are the globals (moduleDictInit passes one dict
         * for both), so the names bound here are the ones the methods later read with getglobal.
         */
        private static PyObject mainFn(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);

            // importOneAs binds the module under the underscore name. It must run before the class
            // is built, because makeClass reads _eawt_.ApplicationListener.
            frame.setlocal("_eawt_", imp.importOneAs("com.apple.eawt", frame));

            frame.setlocal("_java_", imp.importOneAs("java", frame));

            frame.setlocal("_log_", imp.importOneAs("log", frame));


            // Builds the Python class with ApplicationListener as its base and the nested OSX Java
            // class as its proxy, caching that Class in osxClass.
            frame.setlocal("OSX", Py.makeClass("OSX", new PyObject[] {frame.getname("_eawt_").__getattr__("ApplicationListener")}, osxCode, null,osxClass == null ? (osxClass = loadClass("base.apple$OSX")) : osxClass));

            return Py.None;
        }

    }

}
