/*
 * Starts a Python-coded report-editing application from Java and defines its Python classes: main
 * hands the module code to the Python runtime, which runs main$36 to import helper modules and
 * build the classes RptFilter, FileHistory, App and DummyFrame. _PyInner holds the body of every
 * Python function and class body, and call_function routes each code object's fixed index,
 * assigned in initConstants, to the matching body. The nested Java classes DummyFrame and
 * RptFilter are proxies: their Python counterparts subclass JFrame and FilenameFilter, and each
 * proxy constructor calls __initProxy__ so the runtime attaches the Python instance. App keeps a
 * history of recently opened .rpt files in user preferences, opens documents into editor frames,
 * and quits when no frame and no dummy frame remain.
 */
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.JFrame;
import javax.swing.JRootPane;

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
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Holds the runtime configuration shared by the entry point and both proxies, plus lazily loaded
 * Class objects for the nested classes.
 */
public class app {
    /**
     * Flat key/value pairs passed to Py.runMain as runtime properties; even positions are keys and
     * odd positions their values.
     */
    static String[] mainProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions" };
    /**
     * Same pairs as mainProperties plus python.options.showJavaExceptions set to "true"; only the
     * proxies' __initProxy__ calls use this array, main uses mainProperties.
     */
    static String[] proxyProperties = new String[] { "python.modules.builtin",
            "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true" };
    /**
     * Alternates a package name with a null entry and is handed unchanged to both Py.runMain and
     * every Py.initProxy call, so both paths see the same package list.
     */
    static String[] packages = new String[] { "java.io", null, "java.text", null,
            "java.util.prefs", null, "java.awt.print", null, "java.awt.font",
            null, "org.python.core", null, "java.awt.datatransfer", null,
            "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio",
            null, "java.lang", null, "org.python.util", null,
            "javax.swing.event", null, "java.net", null, "java.awt.image", null,
            "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * These three fields start null and are filled on first use by the conditional expressions in
     * main and main$36, which call classForName once and then reuse the cached Class.
     */
    static Class rptFilterClass;
    static Class dummyFrameClass;
    static Class pyInnerClass;

    /**
     * Sets __name__ to "app" in the given dict before running the module body, then runs the code
     * from getMain with that dict as both globals and locals, so the classes and functions main$36
     * defines end up as entries of dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("app"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends "app" to the arguments so the Python side sees the module name in argv[0] and the
     * real arguments from argv[1]; for example, launching with the single argument report.rpt
     * gives newargs ["app", "report.rpt"], and handleOpenApplication then reads argv[1] as
     * "report.rpt" on Windows.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "app";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Passes the inner function-table class, the package list, the properties and the
        // module-name array to the runtime, which runs the module body from _PyInner.
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("app$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * message, so the field initialisers that call this need no throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java proxy for the Python DummyFrame class built in main$36; the forwarding overrides make
     * JFrame's protected members public so Python code can call them, and classDictInit publishes
     * their names under __supernames__.
     */
    public static class DummyFrame extends JFrame
            implements PyProxy, ClassDictInit {
        /**
         * Set and read by the runtime through the four accessor methods below; this class never
         * assigns them itself.
         */
        private PyInstance inst;
        private PySystemState sys;

        /**
         * Each override from here to validateTree only forwards to the JFrame implementation with
         * the same arguments and result, adding no behaviour.
         */
        public void addImpl(Component component, Object constraints, int index) {
            super.addImpl(component, constraints, index);
        }
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
        public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
            return super.coalesceEvents(existingEvent, newEvent);
        }
        public JRootPane createRootPane() {
            return super.createRootPane();
        }
        /**
         * disableEvents and enableEvents are exposed under super__-prefixed names, and those
         * prefixed names, not the originals, are what __supernames__ lists.
         */
        public void super__disableEvents(long eventsToDisable) {
            super.disableEvents(eventsToDisable);
        }
        public void super__enableEvents(long eventsToEnable) {
            super.enableEvents(eventsToEnable);
        }
        public void finalize() throws Throwable {
            super.finalize();
        }
        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void firePropertyChange(String propertyName, int oldValue, int newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void frameInit() {
            super.frameInit();
        }
        public boolean isRootPaneCheckingEnabled() {
            return super.isRootPaneCheckingEnabled();
        }
        public String paramString() {
            return super.paramString();
        }
        public void processComponentEvent(ComponentEvent event) {
            super.processComponentEvent(event);
        }
        public void processContainerEvent(ContainerEvent event) {
            super.processContainerEvent(event);
        }
        public void processEvent(AWTEvent event) {
            super.processEvent(event);
        }
        public void processFocusEvent(FocusEvent event) {
            super.processFocusEvent(event);
        }
        public void processHierarchyBoundsEvent(HierarchyEvent event) {
            super.processHierarchyBoundsEvent(event);
        }
        public void processHierarchyEvent(HierarchyEvent event) {
            super.processHierarchyEvent(event);
        }
        public void processInputMethodEvent(InputMethodEvent event) {
            super.processInputMethodEvent(event);
        }
        public void processKeyEvent(KeyEvent event) {
            super.processKeyEvent(event);
        }
        public void processMouseEvent(MouseEvent event) {
            super.processMouseEvent(event);
        }
        public void processMouseMotionEvent(MouseEvent event) {
            super.processMouseMotionEvent(event);
        }
        public void processMouseWheelEvent(MouseWheelEvent event) {
            super.processMouseWheelEvent(event);
        }
        public void processWindowEvent(WindowEvent event) {
            super.processWindowEvent(event);
        }
        public void processWindowFocusEvent(WindowEvent event) {
            super.processWindowFocusEvent(event);
        }
        public void processWindowStateEvent(WindowEvent event) {
            super.processWindowStateEvent(event);
        }
        public boolean requestFocus(boolean temporary) {
            return super.requestFocus(temporary);
        }
        public boolean requestFocusInWindow(boolean temporary) {
            return super.requestFocusInWindow(temporary);
        }
        public void setRootPane(JRootPane pane) {
            super.setRootPane(pane);
        }
        public void setRootPaneCheckingEnabled(boolean enabled) {
            super.setRootPaneCheckingEnabled(enabled);
        }
        public void validateTree() {
            super.validateTree();
        }
        /**
         * The implicit super() runs first, so JFrame may throw HeadlessException in a headless
         * environment before the proxy is attached; the empty array means the Python constructor
         * receives no extra arguments.
         */
        public DummyFrame() throws HeadlessException {
            __initProxy__(new Object[] {  });
        }
        /**
         * Every constructor passes its own arguments to __initProxy__ in the same order, so the
         * Python side receives exactly what the Java caller supplied.
         */
        public DummyFrame(GraphicsConfiguration configuration) {
            super(configuration);
            __initProxy__(new Object[] {configuration});
        }
        public DummyFrame(String title) throws HeadlessException {
            super(title);
            __initProxy__(new Object[] {title});
        }
        public DummyFrame(String title,
                GraphicsConfiguration configuration) {
            super(title, configuration);
            __initProxy__(new Object[] {title, configuration});
        }
        /**
         * The runtime uses these setters and getters to link this Java object with its Python
         * instance and system state; inst and sys are otherwise untouched.
         */
        public void _setPyInstance(PyInstance inst) {
            this.inst = inst;
        }

        public PyInstance _getPyInstance() {
            return inst;
        }

        public void _setPySystemState(PySystemState inst) {
            this.sys = inst;
        }

        public PySystemState _getPySystemState() {
            return sys;
        }

        /**
         * Binds this object to the Python class "DummyFrame" of module "app", using the shared
         * package list and proxyProperties rather than mainProperties.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this,"app","DummyFrame",args,app.packages,app.proxyProperties,"",new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
        }

        /**
         * Stores the names of the forwarding methods above in the class dict as __supernames__; a
         * name added to the forwarders needs adding here as well, and the two super__ names must
         * match the method names exactly.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__",
                    Py.java2py(new String[] { "processInputMethodEvent",
                            "finalize", "requestFocus", "firePropertyChange",
                            "setRootPaneCheckingEnabled",
                            "processMouseWheelEvent", "processWindowEvent",
                            "processEvent", "processComponentEvent",
                            "processWindowStateEvent", "paramString",
                            "coalesceEvents", "requestFocusInWindow",
                            "super__disableEvents", "super__enableEvents",
                            "processMouseEvent", "processKeyEvent", "addImpl",
                            "validateTree", "processWindowFocusEvent",
                            "processHierarchyBoundsEvent",
                            "processMouseMotionEvent", "clone",
                            "processContainerEvent", "processFocusEvent",
                            "createRootPane", "frameInit",
                            "processHierarchyEvent", "setRootPane",
                            "isRootPaneCheckingEnabled" }));
        }
    }

    /**
     * Java proxy for the Python RptFilter class, letting a Python filter be handed to Java APIs
     * that expect a FilenameFilter, as chooseFile does with the AWT FileDialog.
     */
    public static class RptFilter implements FilenameFilter, PyProxy, ClassDictInit {
        private PyInstance inst;
        private PySystemState sys;

        /**
         * Looks up the Python method "accept" on this proxy, calls it with the file and name, and
         * converts its result with py2boolean; the Python body returns name.endswith(".rpt"), so
         * "q3.rpt" gives true and "q3.txt" false.
         */
        public boolean accept(File file, String name) {
            return Py.py2boolean(Py.jgetattr(this, "accept")._jcall(new Object[]{
                        file, name
                    }));
        }

        /**
         * Attaches the Python instance with no constructor arguments, as FilenameFilter has no
         * constructor parameters to pass on.
         */
        public RptFilter() {
            __initProxy__(new Object[] {  });
        }

        public void _setPyInstance(PyInstance inst) {
            this.inst = inst;
        }

        public PyInstance _getPyInstance() {
            return inst;
        }

        public void _setPySystemState(PySystemState inst) {
            this.sys = inst;
        }

        public PySystemState _getPySystemState() {
            return sys;
        }

        /**
         * Binds this object to the Python class "RptFilter" of module "app" with the same package
         * list and properties as DummyFrame.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this,"app","RptFilter",args,app.packages,app.proxyProperties,"",new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
        }

        /**
         * Publishes an empty __supernames__ list because this proxy forwards no superclass
         * methods.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
        }
    }

    /**
     * Function table for the whole Python module: static constants and code objects built in
     * initConstants, and one static method per function or class body, reached through
     * call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Every constant below is created once in initConstants and shared across all calls, so
         * each body reuses the same Python objects instead of creating new ones.
         */
        private static PyObject RPT_SUFFIX;
        private static PyObject RECENT_FILES_KEY;
        private static PyObject MAX_RECENT;
        /**
         * ZERO and ONE also serve as the Python false and true values passed to setters such as
         * setUndecorated and visible.
         */
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject EDITOR_PAGE;
        private static PyObject EDITOR_PAGE_MODULE;
        private static PyObject DUMMY_PAGE;
        /**
         * Page module names registered by App.__init__ under the page names "editor" and "dummy".
         */
        private static PyObject DUMMY_PAGE_MODULE;
        private static PyObject DOCS_DIR;
        /**
         * Together with DOCS_DIR and RPT_EXT names the welcome document opened in demo mode by
         * handleOpenApplication.
         */
        private static PyObject WELCOME_NAME;
        private static PyObject RPT_EXT;
        private static PyObject FILE_NOT_FOUND_MSG;
        /**
         * Upper bound on numbered name attempts in loadFile; indices run 0 to 99.
         */
        private static PyObject MAX_NAME_TRIES;
        /**
         * Format for numbered frame names in loadFile, producing for example "q3.rpt-2" from name
         * "q3.rpt" and index 2.
         */
        private static PyObject NAME_NUMBER_FORMAT;
        /**
         * Format for new untitled frames, producing "untitled-1.rpt", "untitled-2.rpt" and so on
         * in onFileNew.
         */
        private static PyObject UNTITLED_NAME_FORMAT;
        private static PyObject CURRENT_DIR;
        private static PyObject FILE_DIALOG_FOR_DIRS_PROP;
        private static PyObject FALSE_STRING;
        private static PyObject EMPTY_STRING;
        /**
         * Vertical position used by DummyFrame.__init__ to place its frame below the visible
         * screen area.
         */
        private static PyObject OFFSCREEN_Y;
        private static PyObject FILE_NAME;
        /**
         * Single _PyInner instance handed to every Py.newCode call; the runtime calls back into
         * its call_function with each code object's index.
         */
        private static PyFunctionTable funcTable;
        /**
         * Each code object wraps one function or class body; its dispatch index equals the number
         * after c$, and the target method's $ suffix is that index plus one.
         */
        private static PyCode c$0_dummyLoadFunc;
        private static PyCode c$1_accept;
        private static PyCode c$2_RptFilter;
        private static PyCode c$3___init__;
        private static PyCode c$4_load;
        private static PyCode c$5_save;
        private static PyCode c$6_append;
        private static PyCode c$7_remove;
        private static PyCode c$8_FileHistory;
        private static PyCode c$9___init__;
        private static PyCode c$10_createMenuBar;
        private static PyCode c$11_onReload;
        private static PyCode c$12_hasPreferences;
        private static PyCode c$13_handleOpenApplication;
        private static PyCode c$14_handleOpenFile;
        private static PyCode c$15_loadFile;
        private static PyCode c$16_findEmptyBuffer;
        private static PyCode c$17_handleReOpenApplication;
        private static PyCode c$18_handleQuit;
        private static PyCode c$19_addRecentFileListener;
        private static PyCode c$20_removeRecentFileListener;
        private static PyCode c$21_appendRecentFile;
        private static PyCode c$22_removeRecentFile;
        private static PyCode c$23_addFrameListener;
        private static PyCode c$24_removeFrameListener;
        private static PyCode c$25_onFrameListChange;
        private static PyCode c$26_onFileNew;
        private static PyCode c$27_onFileOpen;
        private static PyCode c$28_chooseFile;
        private static PyCode c$29_fixFileName;
        private static PyCode c$30_App;
        private static PyCode c$31___init__;
        private static PyCode c$32_testCommand;
        private static PyCode c$33_doCommand;
        private static PyCode c$34_DummyFrame;
        private static PyCode c$35_main;

        /**
         * Must run before any code object is used, which getMain ensures; in each Py.newCode call
         * the first number is the positional argument count, the string array names the local
         * slots in order, so getlocal(n) reads the nth name, and the later integer is the dispatch
         * index used by call_function.
         */
        private static void initConstants() {
            RPT_SUFFIX = Py.newString(".rpt");
            RECENT_FILES_KEY = Py.newString("RecentFiles");
            MAX_RECENT = Py.newInteger(6);
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            EDITOR_PAGE = Py.newString("editor");
            EDITOR_PAGE_MODULE = Py.newString("reportwriter.page_editor");
            DUMMY_PAGE = Py.newString("dummy");
            DUMMY_PAGE_MODULE = Py.newString("reportwriter.page_dummy");
            DOCS_DIR = Py.newString("Docs");
            WELCOME_NAME = Py.newString("welcome");
            RPT_EXT = Py.newString("rpt");
            FILE_NOT_FOUND_MSG = Py.newString("File not found:");
            MAX_NAME_TRIES = Py.newInteger(100);
            NAME_NUMBER_FORMAT = Py.newString("%s-%d");
            UNTITLED_NAME_FORMAT = Py.newString("untitled-%d.rpt");
            CURRENT_DIR = Py.newString(".");
            FILE_DIALOG_FOR_DIRS_PROP = Py.newString("apple.awt.fileDialogForDirectories");
            FALSE_STRING = Py.newString("false");
            EMPTY_STRING = Py.newString("");
            OFFSCREEN_Y = Py.newInteger(10000);
            FILE_NAME = Py.newString("/Volumes/home/someone/work/code/reportwriter/app.py");
            funcTable = new _PyInner();
            // Takes no arguments; slots 0 and 1 hold the two imported modules.
            c$0_dummyLoadFunc = Py.newCode(0, new String[]{"page_editor", "page_dummy"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "dummyLoadFunc", false, false, funcTable, 0,
                    null, null, 0, 1);
            c$1_accept = Py.newCode(3, new String[]{"self", "file", "name"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "accept", false, false, funcTable, 1, null,
                    null, 0, 1);
            c$2_RptFilter = Py.newCode(0, new String[0], "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "RptFilter", false, false, funcTable, 2, null, null, 0, 0);
            c$3___init__ = Py.newCode(1, new String[]{"self"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "__init__", false, false, funcTable, 3, null, null, 0, 1);
            // Only self is an argument; i and s are plain locals at slots 1 and 2, which load and
            // save use as loop index and value.
            c$4_load = Py.newCode(1, new String[]{"self", "i", "s"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "load", false, false, funcTable, 4, null, null, 0, 1);
            c$5_save = Py.newCode(1, new String[]{"self", "i", "s"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "save", false, false, funcTable, 5, null, null, 0, 1);
            c$6_append = Py.newCode(2, new String[]{"self", "s"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "append", false, false, funcTable, 6, null, null, 0, 1);
            c$7_remove = Py.newCode(2, new String[]{"self", "s"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "remove", false, false, funcTable, 7, null, null, 0, 1);
            // Class bodies take no arguments and have no named local slots; their methods are
            // stored by name into the class namespace instead.
            c$8_FileHistory = Py.newCode(0, new String[0], "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "FileHistory", false, false, funcTable, 8, null, null, 0, 0);
            c$9___init__ = Py.newCode(2, new String[]{"self", "info"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "__init__", false, false, funcTable, 9, null,
                    null, 0, 1);
            c$10_createMenuBar = Py.newCode(2, new String[]{"self", "frame", "m"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "createMenuBar", false, false, funcTable, 10,
                    null, null, 0, 1);
            c$11_onReload = Py.newCode(1, new String[]{"self"}, "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "onReload", false, false, funcTable, 11, null, null, 0, 1);
            c$12_hasPreferences = Py.newCode(1, new String[]{"self"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "hasPreferences", false, false, funcTable, 12,
                    null, null, 0, 1);
            // handleOpenApplication takes only self; slot 1 is the opened frame, 2 the welcome
            // file and 3 the command-line path.
            c$13_handleOpenApplication = Py.newCode(1, new String[]{"self", "f", "fp", "path"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "handleOpenApplication", false, false,
                    funcTable, 13, null, null, 0, 1);
            c$14_handleOpenFile = Py.newCode(2, new String[]{"self", "fname", "fp"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "handleOpenFile", false, false, funcTable, 14,
                    null, null, 0, 1);
            // loadFile slots: 1 fp (the file to load), 2 name (candidate frame name), 3 i (name
            // counter), 4 f (target frame), 5 doc (the loaded document).
            c$15_loadFile = Py.newCode(2, new String[]{"self", "fp", "name", "i", "f", "doc"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "loadFile", false, false, funcTable, 15, null,
                    null, 0, 1);
            c$16_findEmptyBuffer = Py.newCode(1, new String[]{"self", "f"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "findEmptyBuffer", false, false, funcTable, 16,
                    null, null, 0, 1);
            c$17_handleReOpenApplication = Py.newCode(1, new String[]{"self"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "handleReOpenApplication", false, false,
                    funcTable, 17, null, null, 0, 1);
            // handleQuit slots: 1 lst (frames with editors), 2 ok (each editor's answer), 3 f
            // (current frame).
            c$18_handleQuit = Py.newCode(1, new String[]{"self", "lst", "ok", "f"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "handleQuit", false, false, funcTable, 18, null,
                    null, 0, 1);
            c$19_addRecentFileListener = Py.newCode(2, new String[]{"self", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "addRecentFileListener", false, false,
                    funcTable, 19, null, null, 0, 1);
            c$20_removeRecentFileListener = Py.newCode(2, new String[]{"self", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "removeRecentFileListener", false, false,
                    funcTable, 20, null, null, 0, 1);
            c$21_appendRecentFile = Py.newCode(2, new String[]{"self", "path", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "appendRecentFile", false, false, funcTable, 21,
                    null, null, 0, 1);
            c$22_removeRecentFile = Py.newCode(2, new String[]{"self", "path", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "removeRecentFile", false, false, funcTable, 22,
                    null, null, 0, 1);
            c$23_addFrameListener = Py.newCode(2, new String[]{"self", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "addFrameListener", false, false, funcTable, 23,
                    null, null, 0, 1);
            c$24_removeFrameListener = Py.newCode(2, new String[]{"self", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "removeFrameListener", false, false, funcTable,
                    24, null, null, 0, 1);
            // onFrameListChange takes self, add and rem; slot 3 holds each listener while
            // notifying.
            c$25_onFrameListChange = Py.newCode(3, new String[]{"self", "add", "rem", "x"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "onFrameListChange", false, false, funcTable,
                    25, null, null, 0, 1);
            // onFileNew slots: 1 idx (untitled counter), 2 name, 3 f (the opened frame).
            c$26_onFileNew = Py.newCode(1, new String[]{"self", "idx", "name", "f"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "onFileNew", false, false, funcTable, 26, null,
                    null, 0, 1);
            c$27_onFileOpen = Py.newCode(1, new String[]{"self", "fp", "frame"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "onFileOpen", false, false, funcTable, 27, null,
                    null, 0, 1);
            // chooseFile takes self, frame and load; the remaining names are locals at slots 3 to
            // 14, in order cls, cwd, prop, fp, mode, fd, path, fc, dir, dname, fname and val.
            c$28_chooseFile = Py.newCode(3,
                    new String[]{"self", "frame", "load", "cls", "cwd", "prop", "fp", "mode", "fd", "path", "fc", "dir",
                    "dname", "fname", "val"}, "/Volumes/home/someone/work/code/reportwriter/app.py", "chooseFile", false,
                    false, funcTable, 28, null, null, 0, 1);
            c$29_fixFileName = Py.newCode(2, new String[]{"self", "fname"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "fixFileName", false, false, funcTable, 29,
                    null, null, 0, 1);
            c$30_App = Py.newCode(0, new String[0], "/Volumes/home/someone/work/code/reportwriter/app.py", "App", false,
                    false, funcTable, 30, null, null, 0, 0);
            c$31___init__ = Py.newCode(2, new String[]{"self", "app"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "__init__", false, false, funcTable, 31, null,
                    null, 0, 1);
            c$32_testCommand = Py.newCode(2, new String[]{"self", "tag"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "testCommand", false, false, funcTable, 32,
                    null, null, 0, 1);
            c$33_doCommand = Py.newCode(2, new String[]{"self", "tag"},
                    "/Volumes/home/someone/work/code/reportwriter/app.py", "doCommand", false, false, funcTable, 33, null,
                    null, 0, 1);
            c$34_DummyFrame = Py.newCode(0, new String[0], "/Volumes/home/someone/work/code/reportwriter/app.py",
                    "DummyFrame", false, false, funcTable, 34, null, null, 0, 0);
            // c$35_main is the last field assigned here, which is why getMain can test it alone to
            // know all constants exist.
            c$35_main = Py.newCode(0, new String[0], "/Volumes/home/someone/work/code/reportwriter/app.py", "main", false,
                    false, funcTable, 35, null, null, 0, 0);
        }

        /**
         * Builds every constant and code object on the first call only, then returns the module
         * body code that moduleDictInit and the runtime run.
         */
        public PyCode getMain() {
            if (c$35_main == null) {
                initConstants();
            }
            return c$35_main;
        }

        /**
         * Called by the runtime with the index stored in a code object; the case labels match the
         * indices given in initConstants, and an unknown index returns null rather than a Python
         * object.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return dummyLoadFunc$1(frame);
                case 1:
                    return accept$2(frame);
                case 2:
                    return RptFilter$3(frame);
                case 3:
                    return __init__$4(frame);
                case 4:
                    return load$5(frame);
                case 5:
                    return save$6(frame);
                case 6:
                    return append$7(frame);
                case 7:
                    return remove$8(frame);
                case 8:
                    return FileHistory$9(frame);
                case 9:
                    return __init__$10(frame);
                case 10:
                    return createMenuBar$11(frame);
                case 11:
                    return onReload$12(frame);
                case 12:
                    return hasPreferences$13(frame);
                case 13:
                    return handleOpenApplication$14(frame);
                case 14:
                    return handleOpenFile$15(frame);
                case 15:
                    return loadFile$16(frame);
                case 16:
                    return findEmptyBuffer$17(frame);
                case 17:
                    return handleReOpenApplication$18(frame);
                case 18:
                    return handleQuit$19(frame);
                case 19:
                    return addRecentFileListener$20(frame);
                case 20:
                    return removeRecentFileListener$21(frame);
                case 21:
                    return appendRecentFile$22(frame);
                case 22:
                    return removeRecentFile$23(frame);
                case 23:
                    return addFrameListener$24(frame);
                case 24:
                    return removeFrameListener$25(frame);
                case 25:
                    return onFrameListChange$26(frame);
                case 26:
                    return onFileNew$27(frame);
                case 27:
                    return onFileOpen$28(frame);
                case 28:
                    return chooseFile$29(frame);
                case 29:
                    return fixFileName$30(frame);
                case 30:
                    return App$31(frame);
                case 31:
                    return __init__$32(frame);
                case 32:
                    return testCommand$33(frame);
                case 33:
                    return doCommand$34(frame);
                case 34:
                    return DummyFrame$35(frame);
                case 35:
                    return main$36(frame);
                default:
                    return null;
            }
        }

        // Imports the page modules so they get bundled with the application.
        private static PyObject dummyLoadFunc$1(PyFrame frame) {
            frame.setlocal(0, imp.importOne("page_editor", frame));
            frame.setlocal(1, imp.importOne("page_dummy", frame));
            return Py.None;
        }

        /**
         * Slot 2 is the name argument; the result is a Python boolean from endswith, which the
         * Java RptFilter.accept converts with py2boolean.
         */
        private static PyObject accept$2(PyFrame frame) {
            return frame.getlocal(2).invoke("endswith", RPT_SUFFIX);
        }

        /**
         * Class bodies like this one store their methods into the frame's local namespace and
         * return that namespace, which Py.makeClass in main$36 turns into the class dict.
         */
        private static PyObject RptFilter$3(PyFrame frame) {
            frame.setlocal("accept", new PyFunction(frame.f_globals, new PyObject[0], c$1_accept));
            return frame.getf_locals();
        }

        /**
         * Sets node to the "RecentFiles" child of the user preferences and num to 6 before calling
         * load, because load reads both attributes.
         */
        private static PyObject __init__$4(PyFrame frame) {
            frame.getlocal(0)
                    .__setattr__("node",
                    frame.getglobal("_prefs_").__getattr__("usrPrefs").__getattr__("child").__call__(RECENT_FILES_KEY));
            frame.getlocal(0).__setattr__("num", MAX_RECENT);
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[0]));
            frame.getlocal(0).invoke("load");
            return Py.None;
        }

        /**
         * Rebuilds lst by reading keys "0" up to str(num - 1) from node; only truthy values are
         * appended, so gaps close up: stored keys "0" as a.rpt and "2" as b.rpt give lst [a.rpt,
         * b.rpt].
         */
        private static PyObject load$5(PyFrame frame) {
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[0]));
            int index = 0;
            // range(num) gives 0 to 5 with the default num of 6; __finditem__ returns null past
            // the end, which ends the loop.
            PyObject seq = frame.getglobal("range").__call__(frame.getlocal(0).__getattr__("num"));
            PyObject item;
            while ((item = seq.__finditem__(index++)) != null) {
                frame.setlocal(1, item);
                frame.setlocal(2,
                        frame.getlocal(0).__getattr__("node")
                        .invoke("lookup", frame.getglobal("str").__call__(frame.getlocal(1))));
                if (frame.getlocal(2).__nonzero__()) {
                    frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(2));
                }
            }
            return Py.None;
        }

        /**
         * Writes lst back slot by slot: for each i below num the value _util_.ref(lst, i) is
         * stored under key str(i) when truthy, otherwise that key is removed, and node is flushed
         * once after the loop.
         */
        private static PyObject save$6(PyFrame frame) {
            int index = 0;
            PyObject seq = frame.getglobal("range").__call__(frame.getlocal(0).__getattr__("num"));
            PyObject item;
            while ((item = seq.__finditem__(index++)) != null) {
                frame.setlocal(1, item);
                frame.setlocal(2,
                        frame.getglobal("_util_").__getattr__("ref")
                        .__call__(frame.getlocal(0).__getattr__("lst"), frame.getlocal(1)));
                if (frame.getlocal(2).__nonzero__()) {
                    frame.getlocal(0).__getattr__("node")
                            .invoke("insert", frame.getglobal("str").__call__(frame.getlocal(1)), frame.getlocal(2));
                    // Skips the remove below, so a slot that was just written is never deleted in
                    // the same pass.
                    continue;
                }
                frame.getlocal(0).__getattr__("node")
                        .invoke("remove", frame.getglobal("str").__call__(frame.getlocal(1)));
            }
            frame.getlocal(0).__getattr__("node").invoke("flush");
            return Py.None;
        }

        /**
         * Moves s to the end of lst, removing any earlier copy first so the list never holds
         * duplicates and the newest entry is last, then saves.
         */
        private static PyObject append$7(PyFrame frame) {
            if (frame.getlocal(1)._in(frame.getlocal(0).__getattr__("lst")).__nonzero__()) {
                frame.getlocal(0).__getattr__("lst").invoke("remove", frame.getlocal(1));
            }
            frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(1));
            // Drop the oldest entries beyond the history size.
            while (frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("lst"))
                    ._gt(frame.getlocal(0).__getattr__("num")).__nonzero__()) {
                // Deletes from the front, which holds the oldest entry; for example with num 6 and
                // six entries, appending g gives seven and removes the first, leaving the last
                // six.
                frame.getlocal(0).__getattr__("lst").__delitem__(ZERO);
            }
            frame.getlocal(0).invoke("save");
            return Py.None;
        }

        /**
         * Saves only when s was present, so removing an unknown path leaves preferences untouched.
         */
        private static PyObject remove$8(PyFrame frame) {
            if (frame.getlocal(1)._in(frame.getlocal(0).__getattr__("lst")).__nonzero__()) {
                frame.getlocal(0).__getattr__("lst").invoke("remove", frame.getlocal(1));
                frame.getlocal(0).invoke("save");
            }
            return Py.None;
        }

        /**
         * FileHistory is built by main$36 with no base classes, so every method it has is defined
         * in this body.
         */
        private static PyObject FileHistory$9(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$3___init__));
            frame.setlocal("load", new PyFunction(frame.f_globals, new PyObject[0], c$4_load));
            frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[0], c$5_save));
            frame.setlocal("append", new PyFunction(frame.f_globals, new PyObject[0], c$6_append));
            frame.setlocal("remove", new PyFunction(frame.f_globals, new PyObject[0], c$7_remove));
            return frame.getf_locals();
        }

        /**
         * Runs the base _app_.App initialiser first, then sets App state; saveAppInfo,
         * registerPage, addCmdHook and findFrame are called on self but not defined in App's body,
         * so they come from the base class.
         */
        private static PyObject __init__$10(PyFrame frame) {
            frame.getglobal("_app_").__getattr__("App").__getattr__("__init__")
                    .__call__(frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("demo", ONE);
            frame.getlocal(0).invoke("saveAppInfo");
            frame.getlocal(0).__setattr__("spelldict", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("nviews", ZERO);
            frame.getlocal(0).__setattr__("dummyFrame", frame.getglobal("None"));
            // Creating FileHistory here reads the stored recent files from preferences straight
            // away.
            frame.getlocal(0).__setattr__("fileHistory", frame.getglobal("FileHistory").__call__());
            frame.getlocal(0)
                    .__setattr__("clipboard", frame.getglobal("_clipboard_").__getattr__("Clipboard").__call__());
            // Both lists start empty; the add and remove listener methods edit them, and
            // appendRecentFile, removeRecentFile and onFrameListChange notify their entries.
            frame.getlocal(0).__setattr__("recentFileListeners", new PyList(new PyObject[0]));
            frame.getlocal(0).__setattr__("frameListeners", new PyList(new PyObject[0]));
            frame.getlocal(0).invoke("registerPage", EDITOR_PAGE, EDITOR_PAGE_MODULE);
            frame.getlocal(0).invoke("registerPage", DUMMY_PAGE, DUMMY_PAGE_MODULE);
            // Routes the i18n new and open actions to onFileNew and onFileOpen, so menu commands
            // reach those methods through the base class command hooks.
            frame.getlocal(0)
                    .invoke("addCmdHook", frame.getglobal("_i18n_").__getattr__("FILE_NEW_ACTION"),
                    frame.getlocal(0).__getattr__("onFileNew"));
            frame.getlocal(0)
                    .invoke("addCmdHook", frame.getglobal("_i18n_").__getattr__("FILE_OPEN_ACTION"),
                    frame.getlocal(0).__getattr__("onFileOpen"));
            return Py.None;
        }

        /**
         * Builds a MenuBar for the given frame and this app; DummyFrame.__init__ calls it to give
         * its frame a menu bar.
         */
        private static PyObject createMenuBar$11(PyFrame frame) {
            frame.setlocal(2,
                    frame.getglobal("_menu_").__getattr__("MenuBar").__call__(frame.getlocal(0), frame.getlocal(1)));
            return frame.getlocal(2);
        }

        /**
         * Replaces spelldict with a fresh SpellDict each time it runs; __init__ leaves the
         * attribute as None until then.
         */
        private static PyObject onReload$12(PyFrame frame) {
            frame.getlocal(0)
                    .__setattr__("spelldict", frame.getglobal("_spelldict_").__getattr__("SpellDict").__call__());
            return Py.None;
        }

        /**
         * Returns 0, a falsy value, as this App's answer to hasPreferences.
         */
        private static PyObject hasPreferences$13(PyFrame frame) {
            return ZERO;
        }

        /**
         * Startup order: reload, then on OS X create the dummy frame before any editor exists,
         * then open an untitled editor, then in demo mode load the welcome document, and on
         * Windows open the file named by the first command-line argument.
         */
        private static PyObject handleOpenApplication$14(PyFrame frame) {
            frame.getlocal(0).invoke("reload");
            if (frame.getglobal("_gui_").__getattr__("isOSX").__call__().__nonzero__()) {
                // The dummy frame keeps onFrameListChange from quitting when the last editor
                // closes, so on OS X the app stays running with only its menu bar.
                frame.getlocal(0).__setattr__("dummyFrame", frame.getglobal("DummyFrame").__call__(frame.getlocal(0)));
            }
            frame.getlocal(0).invoke("onFileNew");
            if (frame.getlocal(0).__getattr__("isDemo").__nonzero__()) {
                frame.setlocal(2,
                        frame.getglobal("_path_").__getattr__("curr").__getattr__("getFile").__call__(DOCS_DIR, WELCOME_NAME, RPT_EXT));
                // getFile may return a falsy value when the welcome document is missing, in which
                // case nothing is loaded.
                if (frame.getlocal(2).__nonzero__()) {
                    frame.setlocal(1, frame.getlocal(0).invoke("loadFile", frame.getlocal(2)));
                    // loadFile returns None when the document fails to load or no frame could be
                    // found, so unlink is only called on a frame it returned.
                    if (frame.getlocal(1).__nonzero__()) {
                        frame.getlocal(1).__getattr__("editor").__getattr__("doc").invoke("unlink");
                    }
                }
            }
            // Requires more than one argv entry, since argv[0] is the module name that main
            // prepended; with argv ["app", "q3.rpt"] the length is 2 and "q3.rpt" is opened.
            if (frame.getglobal("_gui_").__getattr__("isWin32").__call__().__nonzero__() && frame.getglobal("len")
                    .__call__(frame.getglobal("_sys_").__getattr__("argv"))._gt(ONE).__nonzero__()) {
                frame.setlocal(3, frame.getglobal("_sys_").__getattr__("argv").__getitem__(ONE));
                frame.getlocal(0).invoke("handleOpenFile", frame.getlocal(3));
            }
            return Py.None;
        }

        /**
         * Resolves fname through _disk_.getFile; the history records fp.path rather than fname,
         * and only after loadFile returns a truthy frame, so a file that exists but fails to load
         * leaves the history unchanged.
         */
        private static PyObject handleOpenFile$15(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("_disk_").__getattr__("getFile").__call__(frame.getlocal(1)));
            if (frame.getlocal(2).__nonzero__()) {
                if (frame.getlocal(0).invoke("loadFile", frame.getlocal(2)).__nonzero__()) {
                    frame.getlocal(0).invoke("appendRecentFile", frame.getlocal(2).__getattr__("path"));
                }
            } else {
                // A missing file is logged and dropped from the recent list, so stale entries
                // disappear the first time they are opened.
                frame.getglobal("_log_").__getattr__("warning")
                        .__call__(frame.getglobal("None"), FILE_NOT_FOUND_MSG, frame.getlocal(1));
                frame.getlocal(0).invoke("removeRecentFile", frame.getlocal(1));
            }
            return Py.None;
        }

        /**
         * Loads the document first and returns None at once if Doc.load is falsy, so no frame is
         * opened for a bad file; otherwise it fills an empty editor frame or opens a new one.
         */
        private static PyObject loadFile$16(PyFrame frame) {
            frame.setlocal(5, frame.getglobal("_doc_").__getattr__("Doc").__call__());
            if (frame.getlocal(5).invoke("load", frame.getlocal(1)).__nonzero__()) {
                frame.setlocal(4, frame.getlocal(0).invoke("findEmptyBuffer"));
                search: {
                    // An existing empty editor is reused as it is, without choosing a new name or
                    // calling onFrameOpen.
                    if (frame.getlocal(4).__not__().__nonzero__()) {
                        // Find a window name not yet in use, appending a counter if needed.
                        int index = 0;
                        // Tries up to 100 names: index 0 uses fp.name unchanged and later indices
                        // add a counter; with frames "q3.rpt" and "q3.rpt-1" open the loop settles
                        // on "q3.rpt-2".
                        PyObject seq = frame.getglobal("range").__call__(MAX_NAME_TRIES);
                        do {
                            PyObject item;
                            if ((item = seq.__finditem__(index++)) == null) {
                                // All 100 names being taken leaves f falsy and jumps past
                                // onFrameOpen, so the method returns None.
                                break search;
                            }
                            frame.setlocal(3, item);
                            frame.setlocal(2, frame.getlocal(1).__getattr__("name"));
                            // Index 0 is skipped here so the first candidate is the plain file
                            // name.
                            if (frame.getlocal(3)._gt(ZERO).__nonzero__()) {
                                frame.setlocal(2,
                                        NAME_NUMBER_FORMAT._mod(new PyTuple(new PyObject[]{frame.getlocal(2), frame.getlocal(3)})));
                            }
                        } while (!frame.getlocal(0).invoke("findFrame", frame.getlocal(2)).__not__().__nonzero__());
                        // Opens an editor page under the unique name just found; the window name
                        // set further down is fp.name, not this candidate.
                        frame.setlocal(4, frame.getlocal(0).invoke("onFrameOpen", EDITOR_PAGE, frame.getlocal(2)));
                    }
                }
                // f is falsy if onFrameOpen returned nothing, in which case the loaded document is
                // dropped and None is returned.
                if (frame.getlocal(4).__nonzero__()) {
                    frame.getlocal(4).__getattr__("editor").invoke("setDoc", frame.getlocal(5));
                    frame.getlocal(4).__getattr__("editor")
                            .invoke("setWindowName", frame.getlocal(1).__getattr__("name"));
                    return frame.getlocal(4);
                }
            }
            return Py.None;
        }

        /**
         * Returns the first frame in frameLst whose editor is truthy and reports isEmpty; frames
         * without an editor are skipped without calling isEmpty, and None is returned when none
         * match.
         */
        private static PyObject findEmptyBuffer$17(PyFrame frame) {
            int index = 0;
            PyObject seq = frame.getlocal(0).__getattr__("frameLst");
            PyObject item;
            while ((item = seq.__finditem__(index++)) != null) {
                frame.setlocal(1, item);
                PyObject editor;
                if (((editor = frame.getlocal(1).__getattr__("editor")).__nonzero__()
                        ? frame.getlocal(1).__getattr__("editor").invoke("isEmpty") : editor).__nonzero__()) {
                    return frame.getlocal(1);
                }
            }
            return Py.None;
        }

        private static PyObject handleReOpenApplication$18(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("dummyFrame").__nonzero__()) {}
            return Py.None;
        }

        /**
         * Gathers the frames that have an editor into a separate list before asking any of them,
         * so the second loop walks a fixed list even if closing an editor changes frameLst.
         */
        private static PyObject handleQuit$19(PyFrame frame) {
            frame.setlocal(1, new PyList(new PyObject[0]));
            int index = 0;
            PyObject seq = frame.getlocal(0).__getattr__("frameLst");
            PyObject item;
            while ((item = seq.__finditem__(index++)) != null) {
                frame.setlocal(3, item);
                if (frame.getlocal(3).__getattr__("editor").__nonzero__()) {
                    frame.getlocal(1).invoke("append", frame.getlocal(3));
                }
            }
            // Every editor must agree to close, otherwise quitting is cancelled.
            int editorIndex = 0;
            PyObject editors = frame.getlocal(1);
            PyObject editorFrame;
            while ((editorFrame = editors.__finditem__(editorIndex++)) != null) {
                frame.setlocal(3, editorFrame);
                frame.setlocal(2,
                        frame.getlocal(3).__getattr__("editor").invoke("onWindowClosing", frame.getglobal("None")));
                // Stops at the first falsy answer without calling finalQuit; editors earlier in
                // the list have already received onWindowClosing by then.
                if (frame.getlocal(2).__not__().__nonzero__()) {
                    return Py.None;
                }
            }
            frame.getlocal(0).invoke("finalQuit");
            return Py.None;
        }

        /**
         * Python list.remove in the matching remove method raises ValueError when the listener was
         * never added, so removals must pair with earlier additions.
         */
        private static PyObject addRecentFileListener$20(PyFrame frame) {
            frame.getlocal(0).__getattr__("recentFileListeners").invoke("append", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject removeRecentFileListener$21(PyFrame frame) {
            frame.getlocal(0).__getattr__("recentFileListeners").invoke("remove", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Updates the stored history first, so each listener's recentFileHook, called with no
         * arguments, sees the new list.
         */
        private static PyObject appendRecentFile$22(PyFrame frame) {
            frame.getlocal(0).__getattr__("fileHistory").invoke("append", frame.getlocal(1));
            int index = 0;
            PyObject listeners = frame.getlocal(0).__getattr__("recentFileListeners");
            PyObject listener;
            while ((listener = listeners.__finditem__(index++)) != null) {
                frame.setlocal(2, listener);
                frame.getlocal(2).invoke("recentFileHook");
            }
            return Py.None;
        }

        /**
         * Listeners are notified even when path was not in the history, because FileHistory.remove
         * changes nothing in that case but this loop still runs.
         */
        private static PyObject removeRecentFile$23(PyFrame frame) {
            frame.getlocal(0).__getattr__("fileHistory").invoke("remove", frame.getlocal(1));
            int index = 0;
            PyObject listeners = frame.getlocal(0).__getattr__("recentFileListeners");
            PyObject listener;
            while ((listener = listeners.__finditem__(index++)) != null) {
                frame.setlocal(2, listener);
                frame.getlocal(2).invoke("recentFileHook");
            }
            return Py.None;
        }

        private static PyObject addFrameListener$24(PyFrame frame) {
            frame.getlocal(0).__getattr__("frameListeners").invoke("append", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject removeFrameListener$25(PyFrame frame) {
            frame.getlocal(0).__getattr__("frameListeners").invoke("remove", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Calls frameListHook on every frame listener before the quit check, so listeners see the
         * change even when the app is about to quit.
         */
        private static PyObject onFrameListChange$26(PyFrame frame) {
            int index = 0;
            PyObject listeners = frame.getlocal(0).__getattr__("frameListeners");
            PyObject listener;
            while ((listener = listeners.__finditem__(index++)) != null) {
                frame.setlocal(3, listener);
                frame.getlocal(3).invoke("frameListHook");
            }
            // Quit once no frames remain and there is no dummy frame keeping the app alive.
            PyObject frames;
            // Evaluates "frameLst or dummyFrame" and quits only when that is falsy; on OS X, where
            // handleOpenApplication sets dummyFrame, closing the last editor keeps the app
            // running.
            if (((frames = frame.getlocal(0).__getattr__("frameLst")).__nonzero__() ? frames
                    : frame.getlocal(0).__getattr__("dummyFrame")).__not__().__nonzero__()) {
                frame.getlocal(0).invoke("finalQuit");
            }
            return Py.None;
        }

        /**
         * Picks the lowest untitled name no frame uses, starting at 1: with "untitled-1.rpt" and
         * "untitled-2.rpt" open it opens "untitled-3.rpt"; the loop has no cap but ends because
         * only a finite number of frames can exist.
         */
        private static PyObject onFileNew$27(PyFrame frame) {
            frame.setlocal(1, ONE);
            while (ONE.__nonzero__()) {
                frame.setlocal(2, UNTITLED_NAME_FORMAT._mod(frame.getlocal(1)));
                if (frame.getlocal(0).invoke("findFrame", frame.getlocal(2)).__not__().__nonzero__()) {
                    break;
                }
                frame.setlocal(1, frame.getlocal(1).__iadd__(ONE));
            }
            frame.setlocal(3, frame.getlocal(0).invoke("onFrameOpen", EDITOR_PAGE, frame.getlocal(2)));
            return frame.getlocal(3);
        }

        /**
         * Creates a new JFrame only to parent the dialog, asks chooseFile with load set to 1, and
         * hands the chosen file's path to handleOpenFile, which loads it and updates the recent
         * list.
         */
        private static PyObject onFileOpen$28(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JFrame").__call__());
            frame.setlocal(1,
                    frame.getlocal(0).__getattr__("chooseFile")
                    .__call__(new PyObject[]{frame.getlocal(2), ONE}, new String[]{"load"}));
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).invoke("handleOpenFile", frame.getlocal(1).__getattr__("path"));
            }
            return Py.None;
        }

        /**
         * Starts in the current directory "."; OS X uses the native AWT FileDialog and other
         * systems a JFileChooser, with load choosing an open or save dialog, and returns a file
         * object from _disk_ or None when nothing usable was chosen.
         */
        private static PyObject chooseFile$29(PyFrame frame) {
            frame.setlocal(4, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(CURRENT_DIR));
            if (frame.getglobal("_gui_").__getattr__("isOSX").__call__().__nonzero__()) {
                // Native file dialog on OS X, restricted to files rather than directories.
                frame.setlocal(5, FILE_DIALOG_FOR_DIRS_PROP);
                // System.setProperty changes the JVM-wide property, so the value stays in effect
                // for every later dialog, not just this one.
                frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("setProperty")
                        .__call__(frame.getlocal(5), FALSE_STRING);
                frame.setlocal(3, frame.getglobal("_awt_").__getattr__("FileDialog"));
                // mode is whatever _util_.select returns for load and the FileDialog LOAD and SAVE
                // constants, and becomes the dialog's mode argument.
                frame.setlocal(7,
                        frame.getglobal("_util_").__getattr__("select")
                        .__call__(frame.getlocal(2), frame.getlocal(3).__getattr__("LOAD"),
                        frame.getlocal(3).__getattr__("SAVE")));
                frame.setlocal(8, frame.getlocal(3).__call__(frame.getlocal(1), EMPTY_STRING, frame.getlocal(7)));
                frame.getlocal(8).__setattr__("directory", frame.getlocal(4).__getattr__("path"));
                // An RptFilter proxy works here because the Python class is bound to the Java
                // RptFilter, which implements FilenameFilter.
                frame.getlocal(8).__setattr__("filenameFilter", frame.getglobal("RptFilter").__call__());
                // AWT FileDialog is modal, so setting visible blocks until the user closes it;
                // directory and file are read only after that.
                frame.getlocal(8).__setattr__("visible", ONE);
                frame.setlocal(12, frame.getlocal(8).__getattr__("directory"));
                frame.setlocal(13, frame.getlocal(8).__getattr__("file"));
                PyObject dirName;
                // Needs both a directory and a file name; a cancelled dialog leaves file null,
                // which falls through to return None.
                if (((dirName = frame.getlocal(12)).__nonzero__() ? frame.getlocal(13) : dirName).__nonzero__()) {
                    frame.setlocal(11, frame.getglobal("_disk_").__getattr__("getDir").__call__(frame.getlocal(12)));
                    if (frame.getlocal(11).__nonzero__()) {
                        // The .rpt suffix is added before the lookup, so typing "q3" in a save
                        // dialog looks up "q3.rpt".
                        frame.setlocal(13, frame.getlocal(0).invoke("fixFileName", frame.getlocal(13)));
                        frame.setlocal(6,
                                frame.getlocal(11).invoke("getFile", new PyObject[]{frame.getlocal(13), EMPTY_STRING, frame.getlocal(2).__not__()}));
                        return frame.getlocal(6);
                    }
                }
            } else {
                frame.setlocal(10, frame.getglobal("_swing_").__getattr__("JFileChooser").__call__());
                frame.getlocal(10).__setattr__("currentDirectory", frame.getlocal(4));
                // A truthy load shows the open dialog and anything else the save dialog; both
                // block until closed and return the chooser's result code in val.
                if (frame.getlocal(2).__nonzero__()) {
                    frame.setlocal(14, frame.getlocal(10).invoke("showOpenDialog", frame.getlocal(1)));
                } else {
                    frame.setlocal(14, frame.getlocal(10).invoke("showSaveDialog", frame.getlocal(1)));
                }
                // Only APPROVE_OPTION continues; cancel or an error result falls through to return
                // None.
                if (frame.getlocal(14)
                        ._eq(frame.getglobal("_swing_").__getattr__("JFileChooser").__getattr__("APPROVE_OPTION"))
                        .__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(10).__getattr__("selectedFile"));
                    PyObject selected;
                    // Requires both a selected file and a non-empty path before adding the suffix.
                    if (((selected = frame.getlocal(6)).__nonzero__() ? frame.getlocal(6).__getattr__("path") : selected)
                            .__nonzero__()) {
                        frame.setlocal(9,
                                frame.getlocal(0).invoke("fixFileName", frame.getlocal(6).__getattr__("path")));
                        // Passes "not load" as the second argument, so it is true for a save
                        // dialog and false for an open dialog.
                        return frame.getglobal("_disk_").__getattr__("getFile").__call__(frame.getlocal(9), frame.getlocal(2).__not__());
                    }
                }
            }
            return Py.None;
        }

        /**
         * Appends ".rpt" unless the name already ends with it; the check is case-sensitive, so
         * "q3" becomes "q3.rpt", "q3.rpt" is unchanged and "q3.RPT" becomes "q3.RPT.rpt".
         */
        private static PyObject fixFileName$30(PyFrame frame) {
            if (frame.getlocal(1).invoke("endswith", RPT_SUFFIX).__not__().__nonzero__()) {
                frame.setlocal(1, frame.getlocal(1)._add(RPT_SUFFIX));
            }
            return frame.getlocal(1);
        }

        /**
         * App is made a subclass of _app_.App in main$36, so methods bound here override or extend
         * the base class, and onFileNew and onFileOpen are the ones __init__ registers as command
         * hooks.
         */
        private static PyObject App$31(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$9___init__));
            frame.setlocal("createMenuBar", new PyFunction(frame.f_globals, new PyObject[0], c$10_createMenuBar));
            frame.setlocal("onReload", new PyFunction(frame.f_globals, new PyObject[0], c$11_onReload));
            frame.setlocal("hasPreferences", new PyFunction(frame.f_globals, new PyObject[0], c$12_hasPreferences));
            frame.setlocal("handleOpenApplication",
                    new PyFunction(frame.f_globals, new PyObject[0], c$13_handleOpenApplication));
            frame.setlocal("handleOpenFile", new PyFunction(frame.f_globals, new PyObject[0], c$14_handleOpenFile));
            frame.setlocal("loadFile", new PyFunction(frame.f_globals, new PyObject[0], c$15_loadFile));
            frame.setlocal("findEmptyBuffer", new PyFunction(frame.f_globals, new PyObject[0], c$16_findEmptyBuffer));
            frame.setlocal("handleReOpenApplication",
                    new PyFunction(frame.f_globals, new PyObject[0], c$17_handleReOpenApplication));
            frame.setlocal("handleQuit", new PyFunction(frame.f_globals, new PyObject[0], c$18_handleQuit));
            frame.setlocal("addRecentFileListener",
                    new PyFunction(frame.f_globals, new PyObject[0], c$19_addRecentFileListener));
            frame.setlocal("removeRecentFileListener",
                    new PyFunction(frame.f_globals, new PyObject[0], c$20_removeRecentFileListener));
            frame.setlocal("appendRecentFile", new PyFunction(frame.f_globals, new PyObject[0], c$21_appendRecentFile));
            frame.setlocal("removeRecentFile", new PyFunction(frame.f_globals, new PyObject[0], c$22_removeRecentFile));
            frame.setlocal("addFrameListener", new PyFunction(frame.f_globals, new PyObject[0], c$23_addFrameListener));
            frame.setlocal("removeFrameListener",
                    new PyFunction(frame.f_globals, new PyObject[0], c$24_removeFrameListener));
            frame.setlocal("onFrameListChange",
                    new PyFunction(frame.f_globals, new PyObject[0], c$25_onFrameListChange));
            frame.setlocal("onFileNew", new PyFunction(frame.f_globals, new PyObject[0], c$26_onFileNew));
            frame.setlocal("onFileOpen", new PyFunction(frame.f_globals, new PyObject[0], c$27_onFileOpen));
            frame.setlocal("chooseFile", new PyFunction(frame.f_globals, new PyObject[0], c$28_chooseFile));
            frame.setlocal("fixFileName", new PyFunction(frame.f_globals, new PyObject[0], c$29_fixFileName));
            return frame.getf_locals();
        }

        // Undecorated, zero-sized frame placed off screen that carries the menu bar.
        private static PyObject __init__$32(PyFrame frame) {
            // Calls JFrame's initialiser on self before setting any attribute, because the Python
            // class subclasses JFrame and the frame must exist before its properties are set.
            frame.getglobal("_swing_").__getattr__("JFrame").__getattr__("__init__").__call__(frame.getlocal(0));
            frame.getlocal(0).__setattr__("app", frame.getlocal(1));
            // Closing this frame from the window system neither hides nor disposes it.
            frame.getlocal(0)
                    .__setattr__("defaultCloseOperation",
                    frame.getglobal("_swing_").__getattr__("JFrame").__getattr__("DO_NOTHING_ON_CLOSE"));
            frame.getlocal(0).invoke("setUndecorated", ONE);
            frame.getlocal(0).invoke("setLocation", ZERO, OFFSCREEN_Y);
            frame.getlocal(0).invoke("setSize", ZERO, ZERO);
            // pack sizes the window to its preferred size, which can replace the 0 by 0 size set
            // just before.
            frame.getlocal(0).invoke("pack");
            if (frame.getlocal(0).__getattr__("visible").__not__().__nonzero__()) {
                frame.getlocal(0).invoke("setVisible", ONE);
            }
            // The menu bar is created after the frame is shown and stored as mbar before being
            // installed, and enableUpdate is then called on it.
            frame.getlocal(0).__setattr__("mbar", frame.getlocal(1).invoke("createMenuBar", frame.getlocal(0)));
            frame.getlocal(0).invoke("setJMenuBar", frame.getlocal(0).__getattr__("mbar"));
            frame.getlocal(0).__getattr__("mbar").invoke("enableUpdate");
            return Py.None;
        }

        /**
         * Both command methods delegate to the App stored in __init__, so menu commands issued on
         * the dummy frame reach the application; testCommand returns the App's answer while
         * doCommand always returns None.
         */
        private static PyObject testCommand$33(PyFrame frame) {
            return frame.getlocal(0).__getattr__("app").invoke("testCommand", frame.getlocal(1));
        }

        private static PyObject doCommand$34(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("doCommand", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject DummyFrame$35(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$31___init__));
            frame.setlocal("testCommand", new PyFunction(frame.f_globals, new PyObject[0], c$32_testCommand));
            frame.setlocal("doCommand", new PyFunction(frame.f_globals, new PyObject[0], c$33_doCommand));
            return frame.getf_locals();
        }

        /**
         * Runs the module body: sets __file__, imports helper modules under underscore names, then
         * defines dummyLoadFunc and the four classes; the imports must come first because the
         * class bases are looked up by name from them.
         */
        private static PyObject main$36(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_path_", imp.importOneAs("base.path", frame));
            frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
            frame.setlocal("_app_", imp.importOneAs("base.app", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            frame.setlocal("_disk_", imp.importOneAs("base.disk", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_prefs_", imp.importOneAs("base.prefs", frame));
            frame.setlocal("_log_", imp.importOneAs("base.log", frame));
            frame.setlocal("_spelldict_", imp.importOneAs("spelldict", frame));
            frame.setlocal("_clipboard_", imp.importOneAs("clipboard", frame));
            frame.setlocal("_doc_", imp.importOneAs("doc", frame));
            frame.setlocal("_menu_", imp.importOneAs("menu", frame));
            // sys is needed by handleOpenApplication to read argv.
            frame.setlocal("_sys_", imp.importOneAs("sys", frame));
            frame.setlocal("dummyLoadFunc", new PyFunction(frame.f_globals, new PyObject[0], c$0_dummyLoadFunc));
            // RptFilter subclasses java.io.FilenameFilter and is bound to the Java proxy
            // app$RptFilter, so its instances are real FilenameFilter objects.
            frame.setlocal("RptFilter",
                    Py.makeClass("RptFilter",
                    new PyObject[]{frame.getname("_java_").__getattr__("io").__getattr__("FilenameFilter")},
                    c$2_RptFilter, null,
                    app.rptFilterClass == null ? (app.rptFilterClass = app.classForName("app$RptFilter"))
                    : app.rptFilterClass));
            // FileHistory has no bases and no Java proxy, so it is a plain Python class.
            frame.setlocal("FileHistory", Py.makeClass("FileHistory", new PyObject[0], c$8_FileHistory, null));
            // App extends the base _app_.App class, whose initialiser App.__init__ calls first.
            frame.setlocal("App",
                    Py.makeClass("App", new PyObject[]{frame.getname("_app_").__getattr__("App")}, c$30_App, null));
            // DummyFrame extends javax.swing.JFrame and is bound to the Java proxy app$DummyFrame,
            // whose forwarding methods expose JFrame's protected members to it.
            frame.setlocal("DummyFrame",
                    Py.makeClass("DummyFrame", new PyObject[]{frame.getname("_swing_").__getattr__("JFrame")},
                    c$34_DummyFrame, null,
                    app.dummyFrameClass == null ? (app.dummyFrameClass = app.classForName("app$DummyFrame"))
                    : app.dummyFrameClass));
            return Py.None;
        }
    }
}
