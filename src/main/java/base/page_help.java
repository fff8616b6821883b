/*
 * Runs a small in-app HTML help viewer whose logic is Python code executed on the Jython runtime,
 * with Java classes that host and dispatch that code. _PyInner builds the Python code objects
 * once, and its module body defines two classes. EditorPane is a widget wrapping a read-only
 * JEditorPane. Page places that pane in a scroll pane next to back and forward buttons. A link
 * click travels from Swing into the Java EditorPane proxy, then to the Python EditorPane, then to
 * the owning Page, which either opens http links in an external browser or loads the link in
 * place. Page keeps the current url and the prevStack and nextStack lists as shared navigation
 * state, and every in-place load goes through visitURL.
 */
package base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import widget.wbase;

/**
 * Holds the entry points for running the module. The nested classes carry the Python bodies and
 * the Java-facing proxy.
 */
public class page_help extends java.lang.Object{
/**
 * Runtime properties passed when the module is started as a program through main.
 */
static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
/**
 * The same properties as the main set plus the option to show Java exceptions, used when a proxy
 * instance is initialised.
 */
static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
/**
 * Alternates package names with null entries and is handed to the runtime both at program start
 * and at proxy creation.
 */
static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};

/**
 * Sets __name__ first so the module body sees its own name, then runs that body with dict serving
 * as both globals and locals. getMain builds the code objects on first use.
 */
public static void moduleDictInit(org.python.core.PyObject dict) {
    dict.__setitem__("__name__", new org.python.core.PyString("page_help"));
    org.python.core.Py.runCode(new _PyInner().getMain(), dict, dict);
}

public static void main(String[] args) throws java.lang.Exception {
    // The module name becomes argv[0], so args ["x"] turns into ["page_help", "x"] before the
    // runtime starts.
    String[] newargs = new String[args.length + 1];
    newargs[0] = "page_help";
    java.lang.System.arraycopy(args, 0, newargs, 1, args.length);
    // Starts the runtime with the main property set and the package list, then runs _PyInner's
    // module body as the program.
    org.python.core.Py.runMain(_PyInner.class, newargs, jpy$packages, jpy$mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
}

// Java proxy for the Python EditorPane class; every listener call is forwarded to the Python instance
public static class EditorPane extends wbase.Widget implements ActionListener, FocusListener, MouseListener, MouseMotionListener, KeyListener, HyperlinkListener, org.python.core.PyProxy, org.python.core.ClassDictInit {

    private org.python.core.PyInstance __proxy;
    private org.python.core.PySystemState __sysstate;

    /**
     * Every listener method in this class has this shape: fetch the same-named attribute through
     * the proxy and call it with the single event, so all behaviour lives on the Python side. The
     * Python EditorPane class body defines only hyperlinkUpdate among these names.
     */
    public void actionPerformed(ActionEvent event) {
        org.python.core.Py.jgetattr(this, "actionPerformed")._jcall(new Object[] {event});
    }

    public void focusGained(FocusEvent event) {
        org.python.core.Py.jgetattr(this, "focusGained")._jcall(new Object[] {event});
    }

    public void focusLost(FocusEvent event) {
        org.python.core.Py.jgetattr(this, "focusLost")._jcall(new Object[] {event});
    }

    /**
     * Swing delivers this one from the JEditorPane because the Python constructor registers this
     * object as its hyperlink listener.
     */
    public void hyperlinkUpdate(HyperlinkEvent event) {
        org.python.core.Py.jgetattr(this, "hyperlinkUpdate")._jcall(new Object[] {event});
    }

    public void keyPressed(KeyEvent event) {
        org.python.core.Py.jgetattr(this, "keyPressed")._jcall(new Object[] {event});
    }

    public void keyReleased(KeyEvent event) {
        org.python.core.Py.jgetattr(this, "keyReleased")._jcall(new Object[] {event});
    }

    public void keyTyped(KeyEvent event) {
        org.python.core.Py.jgetattr(this, "keyTyped")._jcall(new Object[] {event});
    }

    public void mouseClicked(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseClicked")._jcall(new Object[] {event});
    }

    public void mouseDragged(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseDragged")._jcall(new Object[] {event});
    }

    public void mouseEntered(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseEntered")._jcall(new Object[] {event});
    }

    public void mouseExited(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseExited")._jcall(new Object[] {event});
    }

    public void mouseMoved(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseMoved")._jcall(new Object[] {event});
    }

    public void mousePressed(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mousePressed")._jcall(new Object[] {event});
    }

    public void mouseReleased(MouseEvent event) {
        org.python.core.Py.jgetattr(this, "mouseReleased")._jcall(new Object[] {event});
    }

    /**
     * Creating the Java object binds a fresh Python instance at once. The empty array means the
     * Python constructor receives no extra arguments from this path.
     */
    public EditorPane() {
        __initProxy__(new Object[] {});
    }

    /**
     * These four accessors are the hooks the runtime uses to attach and read back the bound Python
     * instance and its system state. They only store or return the fields.
     */
    public void _setPyInstance(org.python.core.PyInstance instance) {
        __proxy = instance;
    }

    public org.python.core.PyInstance _getPyInstance() {
        return __proxy;
    }

    public void _setPySystemState(org.python.core.PySystemState state) {
        __sysstate = state;
    }

    public org.python.core.PySystemState _getPySystemState() {
        return __sysstate;
    }

    /**
     * Links this object to class EditorPane in module base.page_help and passes args on to the
     * Python constructor. It uses the proxy property set, so Java exceptions are shown.
     */
    public void __initProxy__(Object[] args) {
        org.python.core.Py.initProxy(this, "base.page_help", "EditorPane", args, page_help.jpy$packages, page_help.jpy$proxyProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Publishes an empty __supernames__ list in the class dictionary.
     */
    public static void classDictInit(org.python.core.PyObject dict) {
        dict.__setitem__("__supernames__", org.python.core.Py.java2py(new String[] {}));
    }
}

/**
 * Acts as the function table. Each PyCode built in initConstants carries an index, and the runtime
 * hands that index back to call_function together with a frame to run the matching body.
 */
public static class _PyInner extends org.python.core.PyFunctionTable implements org.python.core.PyRunnable {

    /**
     * These constants are created once in initConstants and shared by every call. MARGIN is the
     * inset in pixels on each side of the editor, and ONE and ZERO double as Python truth values.
     */
    private static org.python.core.PyObject MARGIN;
    private static org.python.core.PyObject ONE;
    private static org.python.core.PyObject ZERO;
    private static org.python.core.PyObject PREV_ICON;
    private static org.python.core.PyObject NEXT_ICON;
    private static org.python.core.PyObject HTML_DIR;
    private static org.python.core.PyObject HELP_NAME;
    private static org.python.core.PyObject HTML_EXT;
    private static org.python.core.PyObject HTTP_PREFIX;
    private static org.python.core.PyObject FILE_NAME;
    private static org.python.core.PyFunctionTable funcTable;
    private static org.python.core.PyCode c$0_newEditorPane;
    private static org.python.core.PyCode c$1___init__;
    private static org.python.core.PyCode c$2_prefSize;
    private static org.python.core.PyCode c$3_getGlue;
    private static org.python.core.PyCode c$4_hyperlinkUpdate;
    private static org.python.core.PyCode c$5_EditorPane;
    private static org.python.core.PyCode c$6___init__;
    private static org.python.core.PyCode c$7_onFilePrint;
    private static org.python.core.PyCode c$8_closeFrame;
    private static org.python.core.PyCode c$9_hyperlinkUpdate;
    private static org.python.core.PyCode c$10_visitURL;
    private static org.python.core.PyCode c$11_fixButtons;
    private static org.python.core.PyCode c$12_onPrevButton;
    private static org.python.core.PyCode c$13_onNextButton;
    private static org.python.core.PyCode c$14_onReload;
    private static org.python.core.PyCode c$15_Page;
    private static org.python.core.PyCode c$16_main;

    /**
     * Runs lazily from getMain. Each newCode call records the argument count, the local names, the
     * function name, flags for collecting *args and **kwargs, and a table index. For example,
     * c$6___init__ declares four arguments (self, pageName, view, args) with index 6, and
     * call_function maps 6 to pageInit$7.
     */
    private static void initConstants() {
        MARGIN = org.python.core.Py.newInteger(10);
        ONE = org.python.core.Py.newInteger(1);
        ZERO = org.python.core.Py.newInteger(0);
        PREV_ICON = org.python.core.Py.newString("btn_prev");
        NEXT_ICON = org.python.core.Py.newString("btn_next");
        HTML_DIR = org.python.core.Py.newString("HTML");
        HELP_NAME = org.python.core.Py.newString("help");
        HTML_EXT = org.python.core.Py.newString("html");
        HTTP_PREFIX = org.python.core.Py.newString("http");
        FILE_NAME = org.python.core.Py.newString("/Volumes/home/devuser/work/code/base/page_help.py");
        // A single table instance is shared by all code objects, so every call comes back through
        // the same call_function.
        funcTable = new _PyInner();
        c$0_newEditorPane = org.python.core.Py.newCode(2, new String[] {"page", "args", }, "/Volumes/home/devuser/work/code/base/page_help.py", "newEditorPane", false, true, funcTable, 0, null, null, 0, 1);
        c$1___init__ = org.python.core.Py.newCode(3, new String[] {"self", "page", "args", "c", }, "/Volumes/home/devuser/work/code/base/page_help.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
        c$2_prefSize = org.python.core.Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/page_help.py", "prefSize", false, false, funcTable, 2, null, null, 0, 1);
        c$3_getGlue = org.python.core.Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/page_help.py", "getGlue", false, false, funcTable, 3, null, null, 0, 1);
        c$4_hyperlinkUpdate = org.python.core.Py.newCode(2, new String[] {"self", "e", }, "/Volumes/home/devuser/work/code/base/page_help.py", "hyperlinkUpdate", false, false, funcTable, 4, null, null, 0, 1);
        // Class-body and module codes take no arguments and name no locals because they fill the
        // frame's name dictionary instead of numbered slots.
        c$5_EditorPane = org.python.core.Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/page_help.py", "EditorPane", false, false, funcTable, 5, null, null, 0, 0);
        c$6___init__ = org.python.core.Py.newCode(4, new String[] {"self", "pageName", "view", "args", "grid", "fac", "box", "fp", }, "/Volumes/home/devuser/work/code/base/page_help.py", "__init__", false, false, funcTable, 6, null, null, 0, 1);
        c$7_onFilePrint = org.python.core.Py.newCode(1, new String[] {"self", "ok", "ren", }, "/Volumes/home/devuser/work/code/base/page_help.py", "onFilePrint", false, false, funcTable, 7, null, null, 0, 1);
        c$8_closeFrame = org.python.core.Py.newCode(2, new String[] {"self", "e", }, "/Volumes/home/devuser/work/code/base/page_help.py", "closeFrame", false, false, funcTable, 8, null, null, 0, 1);
        c$9_hyperlinkUpdate = org.python.core.Py.newCode(2, new String[] {"self", "e", "next", "prev", }, "/Volumes/home/devuser/work/code/base/page_help.py", "hyperlinkUpdate", false, false, funcTable, 9, null, null, 0, 1);
        c$10_visitURL = org.python.core.Py.newCode(2, new String[] {"self", "url", }, "/Volumes/home/devuser/work/code/base/page_help.py", "visitURL", false, false, funcTable, 10, null, null, 0, 1);
        c$11_fixButtons = org.python.core.Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/page_help.py", "fixButtons", false, false, funcTable, 11, null, null, 0, 1);
        c$12_onPrevButton = org.python.core.Py.newCode(2, new String[] {"self", "args", "url", "prev", }, "/Volumes/home/devuser/work/code/base/page_help.py", "onPrevButton", false, false, funcTable, 12, null, null, 0, 1);
        c$13_onNextButton = org.python.core.Py.newCode(2, new String[] {"self", "args", "url", "next", }, "/Volumes/home/devuser/work/code/base/page_help.py", "onNextButton", false, false, funcTable, 13, null, null, 0, 1);
        c$14_onReload = org.python.core.Py.newCode(2, new String[] {"self", "args", "doc", }, "/Volumes/home/devuser/work/code/base/page_help.py", "onReload", false, false, funcTable, 14, null, null, 0, 1);
        c$15_Page = org.python.core.Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/page_help.py", "Page", false, false, funcTable, 15, null, null, 0, 0);
        c$16_main = org.python.core.Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/page_help.py", "main", false, false, funcTable, 16, null, null, 0, 0);
    }

    public org.python.core.PyCode getMain() {
        // A null main code means initConstants has not run yet. Every other code object is created
        // in the same pass, so this one check covers them all.
        if (c$16_main == null) _PyInner.initConstants();
        return c$16_main; }

    /**
     * Dispatches on the index stored in each code object. An index outside 0 to 16 returns null.
     */
    public org.python.core.PyObject call_function(int index, org.python.core.PyFrame frame) {
        switch (index){
            case 0:
                return newEditorPane$1(frame);
            case 1:
                return editorPaneInit$2(frame);
            case 2:
                return prefSize$3(frame);
            case 3:
                return getGlue$4(frame);
            case 4:
                return editorPaneHyperlinkUpdate$5(frame);
            case 5:
                return editorPaneClass$6(frame);
            case 6:
                return pageInit$7(frame);
            case 7:
                return onFilePrint$8(frame);
            case 8:
                return closeFrame$9(frame);
            case 9:
                return pageHyperlinkUpdate$10(frame);
            case 10:
                return visitURL$11(frame);
            case 11:
                return fixButtons$12(frame);
            case 12:
                return onPrevButton$13(frame);
            case 13:
                return onNextButton$14(frame);
            case 14:
                return onReload$15(frame);
            case 15:
                return pageClass$16(frame);
            case 16:
                return main$17(frame);
            default:
                return null;
        }
    }

    private static org.python.core.PyObject newEditorPane$1(org.python.core.PyFrame frame) {
        // Keyword arguments after page are collected into args and passed on as one dict.
        return frame.getglobal("EditorPane").__call__(frame.getlocal(0), frame.getlocal(1));
    }

    /**
     * Arguments are self, page and args. The widget base is initialised with args and a new
     * JEditorPane, and self.comp is then read back to configure the Swing pane.
     */
    private static org.python.core.PyObject editorPaneInit$2(org.python.core.PyFrame frame) {
        frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(2), frame.getglobal("_swing_").__getattr__("JEditorPane").__call__());
        // Remembers the owning Page so hyperlinkUpdate can forward link events to it.
        frame.getlocal(0).__setattr__("clientpage", frame.getlocal(1));
        frame.setlocal(3, frame.getlocal(0).__getattr__("comp"));
        // Puts MARGIN (10) on all four sides between the border and the page text.
        frame.getlocal(3).__setattr__("margin", frame.getglobal("_awt_").__getattr__("Insets").__call__(new org.python.core.PyObject[] {MARGIN, MARGIN, MARGIN, MARGIN}));
        frame.getlocal(3).__setattr__("opaque", ONE);
        // A JEditorPane fires hyperlink events only while it is not editable, so this call is what
        // lets link clicks reach hyperlinkUpdate at all.
        frame.getlocal(3).invoke("setEditable", ZERO);
        // Registers the Python instance itself as listener. Swing calls the Java proxy, which
        // calls back into the Python hyperlinkUpdate.
        frame.getlocal(3).invoke("addHyperlinkListener", frame.getlocal(0));
        return org.python.core.Py.None;
    }

    /**
     * Returns a fixed (0, 0) whatever page is loaded.
     */
    private static org.python.core.PyObject prefSize$3(org.python.core.PyFrame frame) {
        return new org.python.core.PyTuple(new org.python.core.PyObject[] {ZERO, ZERO});
    }

    /**
     * Returns a fixed (1, 1).
     */
    private static org.python.core.PyObject getGlue$4(org.python.core.PyFrame frame) {
        return new org.python.core.PyTuple(new org.python.core.PyObject[] {ONE, ONE});
    }

    /**
     * Handles no event itself and passes every one on to the owning Page, so link handling lives
     * in one place.
     */
    private static org.python.core.PyObject editorPaneHyperlinkUpdate$5(org.python.core.PyFrame frame) {
        frame.getlocal(0).__getattr__("clientpage").invoke("hyperlinkUpdate", frame.getlocal(1));
        return org.python.core.Py.None;
    }

    /**
     * Builds the EditorPane class namespace by binding the four method bodies and returns that
     * dictionary for makeClass to use as the class dict.
     */
    private static org.python.core.PyObject editorPaneClass$6(org.python.core.PyFrame frame) {
        frame.setlocal("__init__", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$1___init__));
        frame.setlocal("prefSize", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$2_prefSize));
        frame.setlocal("getGlue", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$3_getGlue));
        frame.setlocal("hyperlinkUpdate", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$4_hyperlinkUpdate));
        return frame.getf_locals();
    }

    /**
     * The order matters. History state and both buttons must exist before the final visitURL,
     * because visitURL calls fixButtons, which reads prevStack, nextStack, prevButton and
     * nextButton.
     */
    private static org.python.core.PyObject pageInit$7(org.python.core.PyFrame frame) {
        // Passes self, pageName, view and args to BasePage.__init__.
        frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(new org.python.core.PyObject[] {frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
        frame.getlocal(0).__setattr__("printEnabled", ONE);
        // With no url and both stacks empty, the page starts with nothing to go back or forward
        // to.
        frame.getlocal(0).__setattr__("url", frame.getglobal("None"));
        frame.getlocal(0).__setattr__("prevStack", new org.python.core.PyList(new org.python.core.PyObject[] {}));
        frame.getlocal(0).__setattr__("nextStack", new org.python.core.PyList(new org.python.core.PyObject[] {}));
        frame.setlocal(5, frame.getlocal(0).invoke("getWidgetFactory"));
        // Builds the layout grid with top set to -1 (ONE negated).
        frame.setlocal(4, frame.getlocal(5).__getattr__("newWidgetGrid").__call__(new org.python.core.PyObject[] {frame.getlocal(0), ONE.__neg__()}, new String[] {"top"}));
        frame.getlocal(0).__setattr__("scroll", frame.getlocal(5).invoke("newScrollPane", frame.getlocal(4)));
        // Passing self as page makes the editor's clientpage point back to this Page, which closes
        // the hyperlink forwarding loop.
        frame.getlocal(0).__setattr__("editorPane", frame.getglobal("newEditorPane").__call__(frame.getlocal(0)));
        // Places the editor pane inside the scroll pane created just above.
        frame.getlocal(5).invoke("add", frame.getlocal(0).__getattr__("scroll"), frame.getlocal(0).__getattr__("editorPane"));
        frame.setlocal(6, frame.getlocal(5).invoke("newBox", frame.getlocal(4)));
        // Each button calls the given bound method when pressed. PREV_ICON and NEXT_ICON name the
        // icons to show.
        frame.getlocal(0).__setattr__("prevButton", frame.getlocal(5).__getattr__("newIconButton").__call__(new org.python.core.PyObject[] {frame.getlocal(6), PREV_ICON, frame.getlocal(0).__getattr__("onPrevButton")}, new String[] {"icon", "hook"}));
        frame.getlocal(0).__setattr__("nextButton", frame.getlocal(5).__getattr__("newIconButton").__call__(new org.python.core.PyObject[] {frame.getlocal(6), NEXT_ICON, frame.getlocal(0).__getattr__("onNextButton")}, new String[] {"icon", "hook"}));
        // Asks the current path object for the file named by HTML_DIR, HELP_NAME and HTML_EXT. A
        // falsy result skips loading and leaves the pane empty.
        frame.setlocal(7, frame.getglobal("_path_").__getattr__("curr").__getattr__("getFile").__call__(HTML_DIR, HELP_NAME, HTML_EXT));
        if (frame.getlocal(7).__nonzero__()) {
            // The first page is loaded directly, so it is not pushed on prevStack and the back
            // button stays disabled.
            frame.getlocal(0).invoke("visitURL", frame.getlocal(7).__getattr__("file").invoke("toURL"));
        }
        return org.python.core.Py.None;
    }

    /**
     * Creates a DocumentRenderer and has it print the Swing component inside the editor widget.
     * Its result is kept in ok, and the method returns None either way.
     */
    private static org.python.core.PyObject onFilePrint$8(org.python.core.PyFrame frame) {
        frame.setlocal(2, frame.getglobal("_DocRen_").__call__());
        frame.setlocal(1, frame.getlocal(2).invoke("printEditorPane", frame.getlocal(0).__getattr__("editorPane").__getattr__("comp")));
        if (frame.getlocal(1).__not__().__nonzero__()) {
        }
        return org.python.core.Py.None;
    }

    /**
     * Closes the frame held in self.frame.
     */
    private static org.python.core.PyObject closeFrame$9(org.python.core.PyFrame frame) {
        frame.getlocal(0).__getattr__("frame").invoke("close");
        return org.python.core.Py.None;
    }

    /**
     * Acts only on ACTIVATED events, so ENTERED and EXITED events from hovering over links are
     * ignored.
     */
    private static org.python.core.PyObject pageHyperlinkUpdate$10(org.python.core.PyFrame frame) {
        if (frame.getlocal(1).__getattr__("eventType")._eq(frame.getglobal("_swing_").__getattr__("event").__getattr__("HyperlinkEvent").__getattr__("EventType").__getattr__("ACTIVATED")).__nonzero__()) {
            frame.setlocal(2, frame.getlocal(1).invoke("getURL"));
            // The text test is a plain prefix check on str(url), so https links also go to the
            // external browser.
            if (frame.getglobal("str").__call__(frame.getlocal(2)).invoke("startswith", HTTP_PREFIX).__nonzero__()) {
                frame.getglobal("_BrowserLauncher_").__getattr__("openURL").__call__(frame.getglobal("str").__call__(frame.getlocal(2)));
            }
            else {
                // The current url is saved before visitURL overwrites self.url, so it can become
                // the back entry. For example, prevStack [A] with url B followed by a click to C
                // gives prevStack [A, B], nextStack [] and url C.
                frame.setlocal(3, frame.getlocal(0).__getattr__("url"));
                if (frame.getlocal(0).invoke("visitURL", frame.getlocal(2)).__nonzero__()) {
                    frame.getlocal(0).__getattr__("prevStack").invoke("append", frame.getlocal(3));
                    // A new link starts a new branch of history, so forward entries are dropped.
                    frame.getlocal(0).__setattr__("nextStack", new org.python.core.PyList(new org.python.core.PyObject[] {}));
                    // This second call is needed because the call inside visitURL ran before
                    // prevStack and nextStack changed.
                    frame.getlocal(0).invoke("fixButtons");
                    frame.getlocal(0).__getattr__("editorPane").invoke("requestFocus");
                }
            }
        }
        return org.python.core.Py.None;
    }

    /**
     * Returns ONE after a successful load, ZERO if anything throws, and None if url is falsy.
     * Callers test truth, so ZERO and None both mean not loaded, and history is left unchanged in
     * those cases.
     */
    private static org.python.core.PyObject visitURL$11(org.python.core.PyFrame frame) {
        try {
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).__getattr__("editorPane").__getattr__("comp").invoke("setPage", frame.getlocal(1));
                // self.url is set only after setPage returns, so a failed load keeps the previous
                // url.
                frame.getlocal(0).__setattr__("url", frame.getlocal(1));
                frame.getlocal(0).invoke("fixButtons");
                return ONE;
            }
        }
        catch (Throwable error) {
            // Records the exception on the frame and reports failure through the return value
            // without raising.
            org.python.core.Py.setException(error, frame);
            return ZERO;
        }
        return org.python.core.Py.None;
    }

    /**
     * Runs after every change to url or to the history lists. Each stack is passed as the enabled
     * value of its button.
     */
    private static org.python.core.PyObject fixButtons$12(org.python.core.PyFrame frame) {
        frame.getlocal(0).__getattr__("prevButton").invoke("setEnabled", frame.getlocal(0).__getattr__("prevStack"));
        frame.getlocal(0).__getattr__("nextButton").invoke("setEnabled", frame.getlocal(0).__getattr__("nextStack"));
        return org.python.core.Py.None;
    }

    /**
     * Goes back one step. With prevStack [A, B] and url C, B is popped and loaded, C moves to
     * nextStack, and prevStack becomes [A].
     */
    private static org.python.core.PyObject onPrevButton$13(org.python.core.PyFrame frame) {
        if (frame.getlocal(0).__getattr__("prevStack").__nonzero__()) {
            // The current url is read before visitURL replaces it, so it can be pushed on the
            // forward stack.
            frame.setlocal(2, frame.getlocal(0).__getattr__("url"));
            frame.setlocal(3, frame.getlocal(0).__getattr__("prevStack").invoke("pop"));
            if (frame.getlocal(0).invoke("visitURL", frame.getlocal(3)).__nonzero__()) {
                frame.getlocal(0).__getattr__("nextStack").invoke("append", frame.getlocal(2));
                frame.getlocal(0).invoke("fixButtons");
            }
        }
        return org.python.core.Py.None;
    }

    /**
     * Mirrors onPrevButton in the other direction. With nextStack [C] and url B, C is loaded and B
     * is appended to prevStack.
     */
    private static org.python.core.PyObject onNextButton$14(org.python.core.PyFrame frame) {
        if (frame.getlocal(0).__getattr__("nextStack").__nonzero__()) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("url"));
            frame.setlocal(3, frame.getlocal(0).__getattr__("nextStack").invoke("pop"));
            if (frame.getlocal(0).invoke("visitURL", frame.getlocal(3)).__nonzero__()) {
                frame.getlocal(0).__getattr__("prevStack").invoke("append", frame.getlocal(2));
                frame.getlocal(0).invoke("fixButtons");
            }
        }
        return org.python.core.Py.None;
    }

    /**
     * Reloads the current url in place and leaves both history stacks untouched.
     */
    private static org.python.core.PyObject onReload$15(org.python.core.PyFrame frame) {
        try {
            frame.setlocal(2, frame.getlocal(0).__getattr__("editorPane").__getattr__("document"));
            // clearing the stream description forces the pane to load the page again
            frame.getlocal(2).invoke("putProperty", frame.getlocal(2).__getattr__("StreamDescriptionProperty"), frame.getglobal("None"));
            frame.getlocal(0).__getattr__("editorPane").invoke("setPage", frame.getlocal(0).__getattr__("url"));
        }
        catch (Throwable error) {
            // Any failure from either step is recorded on the frame and swallowed, so the method
            // returns None.
            org.python.core.Py.setException(error, frame);
        }
        return org.python.core.Py.None;
    }

    /**
     * Builds the Page class namespace from its nine method bodies and returns the dictionary for
     * makeClass.
     */
    private static org.python.core.PyObject pageClass$16(org.python.core.PyFrame frame) {
        frame.setlocal("__init__", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$6___init__));
        frame.setlocal("onFilePrint", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$7_onFilePrint));
        frame.setlocal("closeFrame", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$8_closeFrame));
        frame.setlocal("hyperlinkUpdate", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$9_hyperlinkUpdate));
        frame.setlocal("visitURL", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$10_visitURL));
        frame.setlocal("fixButtons", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$11_fixButtons));
        frame.setlocal("onPrevButton", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$12_onPrevButton));
        frame.setlocal("onNextButton", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$13_onNextButton));
        frame.setlocal("onReload", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$14_onReload));
        return frame.getf_locals();
    }

    private static org.python.core.PyObject main$17(org.python.core.PyFrame frame) {
        // At module level the frame's locals and globals are the same dictionary, so the names set
        // here are what the method bodies later find through getglobal.
        frame.setglobal("__file__", FILE_NAME);
        //
        // Simple HTML Browser for help files
        //
        frame.setlocal("_awt_", org.python.core.imp.importOneAs("java.awt", frame));
        frame.setlocal("_net_", org.python.core.imp.importOneAs("java.net", frame));
        frame.setlocal("_swing_", org.python.core.imp.importOneAs("javax.swing", frame));
        frame.setlocal("_DocRen_", org.python.core.imp.importOneAs("DocumentRenderer", frame));
        frame.setlocal("_page_", org.python.core.imp.importOneAs("page", frame));
        frame.setlocal("_i18n_", org.python.core.imp.importOneAs("i18n", frame));
        frame.setlocal("_util_", org.python.core.imp.importOneAs("util", frame));
        frame.setlocal("_path_", org.python.core.imp.importOneAs("path", frame));
        frame.setlocal("_log_", org.python.core.imp.importOneAs("log", frame));
        frame.setlocal("_disk_", org.python.core.imp.importOneAs("disk", frame));
        frame.setlocal("_BrowserLauncher_", org.python.core.imp.importOneAs("BrowserLauncher", frame));
        frame.setlocal("_wbase_", org.python.core.imp.importOneAs("widget.wbase", frame));
        // newEditorPane must be a module-level name, because pageInit looks it up as a global.
        frame.setlocal("newEditorPane", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$0_newEditorPane));
        // Bases are Widget and HyperlinkListener, and the Java EditorPane class above is given as
        // the proxy, so each Python instance is backed by that Java object and can be registered
        // as a Swing listener.
        frame.setlocal("EditorPane", org.python.core.Py.makeClass("EditorPane", new org.python.core.PyObject[] {frame.getname("_wbase_").__getattr__("Widget"), frame.getname("_swing_").__getattr__("event").__getattr__("HyperlinkListener")}, c$5_EditorPane, null, EditorPane.class));
        // Page derives only from BasePage and gets no Java proxy class, so it receives link events
        // only through EditorPane's forwarding.
        frame.setlocal("Page", org.python.core.Py.makeClass("Page", new org.python.core.PyObject[] {frame.getname("_page_").__getattr__("BasePage")}, c$15_Page, null));
        return org.python.core.Py.None;
    }
}
}
