/*
 * Defines a base UI widget whose behaviour lives in Python functions run by the Jython runtime,
 * paired with a Java proxy class so Swing components can deliver events to it. Loading the module
 * runs moduleBody, which imports java.awt and javax.swing and builds the Python class Widget from
 * the function table in _PyInner. Each PyCode created in initFunctionTables carries an index that
 * call_function switches on to reach the matching static method. A Widget instance keeps a Swing
 * component in comp, registers itself as that component's listener, and lays it out through
 * packWidget, reserving a strip above it when a label is set. Java callbacks on the proxy are
 * looked up by name on the Python instance and invoked.
 */
package widget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Holds the runtime settings shared by both entry points, the Java proxy class Widget and the
 * function table _PyInner; moduleDictInit and main are the two ways the module body gets run.
 */
public class wbase {
    /**
     * Key/value pairs handed to Py.runMain as properties when the module is started through main;
     * the single pair registers exceptions as a builtin module backed by
     * org.python.core.exceptions.
     */
    static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * Same pair as jpy$mainProperties plus python.options.showJavaExceptions set to true; used
     * when a proxy instance sets up the runtime through Py.initProxy.
     */
    static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Java packages made visible to Python code, stored as alternating entries of a package name
     * and null; passed to both Py.runMain and Py.initProxy.
     */
    static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * The constructor binds each object to a Python instance before any listener method can run;
     * the bound instance is held in proxy and the interpreter state in sysState, both exposed
     * through the PyProxy accessor pairs below.
     */
    public static class Widget extends Object implements ActionListener, FocusListener, MouseListener, MouseMotionListener, KeyListener, PyProxy, ClassDictInit
    {

    /**
     * Java proxy for the Python Widget class; each listener callback is
     * forwarded to the method of the same name on the Python instance.
     */

        private PyInstance proxy;
        /**
         * Interpreter state for the bound instance; stored and returned as-is by its accessor
         * pair.
         */
        private PySystemState sysState;
        /**
         * Stores an empty string array, converted by Py.java2py, as __supernames__ in the class
         * dictionary when the class is set up for Python use.
         */
        static public void classDictInit(PyObject dict) {dict.__setitem__("__supernames__", Py.java2py(new String[] {}));}
        /**
         * Each callback below finds the attribute of the same name with Py.jgetattr and calls it
         * with the event as the only argument; the Python class defines all thirteen as methods
         * that return None, so an event does nothing unless a subclass overrides the method.
         */
        public void actionPerformed(ActionEvent event) {
        Py.jgetattr(this,"actionPerformed")._jcall(new Object[] {event});}
        public void focusGained(FocusEvent event) {
        Py.jgetattr(this,"focusGained")._jcall(new Object[] {event});}
        public void focusLost(FocusEvent event) {
        Py.jgetattr(this,"focusLost")._jcall(new Object[] {event});}
        public void keyPressed(KeyEvent event) {
        Py.jgetattr(this,"keyPressed")._jcall(new Object[] {event});}
        public void keyReleased(KeyEvent event) {
        Py.jgetattr(this,"keyReleased")._jcall(new Object[] {event});}
        public void keyTyped(KeyEvent event) {
        Py.jgetattr(this,"keyTyped")._jcall(new Object[] {event});}
        public void mouseClicked(MouseEvent event) {
        Py.jgetattr(this,"mouseClicked")._jcall(new Object[] {event});}
        /**
         * mouseDragged and mouseMoved come from MouseMotionListener and are forwarded the same way
         * as the other mouse events.
         */
        public void mouseDragged(MouseEvent event) {
        Py.jgetattr(this,"mouseDragged")._jcall(new Object[] {event});}
        public void mouseEntered(MouseEvent event) {
        Py.jgetattr(this,"mouseEntered")._jcall(new Object[] {event});}
        public void mouseExited(MouseEvent event) {
        Py.jgetattr(this,"mouseExited")._jcall(new Object[] {event});}
        public void mouseMoved(MouseEvent event) {
        Py.jgetattr(this,"mouseMoved")._jcall(new Object[] {event});}
        public void mousePressed(MouseEvent event) {
        Py.jgetattr(this,"mousePressed")._jcall(new Object[] {event});}
        public void mouseReleased(MouseEvent event) {
        Py.jgetattr(this,"mouseReleased")._jcall(new Object[] {event});}
        /**
         * Passes an empty argument array to __initProxy__, so construction from Java supplies no
         * arguments to the Python side.
         */
        public Widget() {
        __initProxy__(new Object[] {});}
        /**
         * The runtime writes the bound Python instance and interpreter state through the setters
         * and reads them back through the getters; no other member of this class touches these
         * fields.
         */
        public void _setPyInstance(PyInstance inst) {proxy = inst;}
        public PyInstance _getPyInstance() {return proxy;}
        public void _setPySystemState(PySystemState inst) {sysState = inst;}
        public PySystemState _getPySystemState() {return sysState;}
        /**
         * Calls Py.initProxy with this object, the module name widget.wbase, the Python class name
         * Widget, the constructor arguments, the package list and proxy properties, the package
         * name widget and a fixed list of module names.
         */
        public void __initProxy__(Object[] args) {Py.initProxy(this, "widget.wbase", "Widget", args, wbase.jpy$packages, wbase.jpy$proxyProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});}
    }
    /**
     * initFunctionTables turns each Python function of the module into a PyCode tagged with an
     * index, and call_function maps that index back to one static method, so index, switch case
     * and method must stay in step.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python constants created once in initConstants and reused by every call instead of being
         * rebuilt; Python ints and strings are immutable, so sharing them is harmless.
         */
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject TEN;
        private static PyObject THOUSAND;
        /**
         * Pixels reserved above the component for the label: added to the preferred height in
         * prefSize and taken off the top of the bounds in compBoundsHook.
         */
        private static PyObject LABEL_OFFSET;
        /**
         * Font name and size passed by keyword to the device's changeFont before the label is
         * drawn.
         */
        private static PyObject FONT_NAME;
        private static PyObject FONT_SIZE;
        /**
         * Added to the packed y to give the position at which paintLabel draws the label text.
         */
        private static PyObject LABEL_Y_OFFSET;
        /**
         * Returned by getBaseline when the widget has no grid.
         */
        private static PyObject DEFAULT_BASELINE;
        /**
         * Key looked up in self.args to find a hook callable; WIDGET_KEY is the key under which
         * runHook stores the widget in the mapping it passes to that hook.
         */
        private static PyObject HOOK_KEY;
        private static PyObject WIDGET_KEY;
        /**
         * Printed before the exception value when a hook raises an Exception.
         */
        private static PyObject ERROR_TAG;
        /**
         * Assigned to the module global __file__ by moduleBody.
         */
        private static PyObject FILE_PATH;

        /**
         * Must run before any function body executes, since every method reads these fields and
         * would otherwise see null; getMain calls it ahead of initFunctionTables.
         */
        private static void initConstants() {
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            TEN = Py.newInteger(10);
            THOUSAND = Py.newInteger(1000);
            LABEL_OFFSET = Py.newInteger(20);
            FONT_NAME = Py.newString("dialog");
            FONT_SIZE = Py.newInteger(12);
            LABEL_Y_OFFSET = Py.newInteger(16);
            DEFAULT_BASELINE = Py.newInteger(30);
            HOOK_KEY = Py.newString("hook");
            WIDGET_KEY = Py.newString("widget");
            ERROR_TAG = Py.newString("ERROR");
            FILE_PATH = Py.newString("/Volumes/home/devuser/work/code/widget/wbase.py");
        }

        /**
         * Creates the single table instance and one PyCode per function. In each Py.newCode call
         * the first number is the positional argument count, the string array lists local names in
         * the slot order the method reads with frame.getlocal, and the number after funcTable is
         * the index call_function dispatches on.
         */
        private static void initFunctionTables() {
            funcTable = new _PyInner();
            // __init__ takes self, args and comp, all three positional, matching slots 0 to 2 read
            // by init.
            initCode = Py.newCode(3, new String[] {"self", "args", "comp"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            addSimpleBorderCode = Py.newCode(1, new String[] {"self", "b", "c"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "addSimpleBorder", false, false, funcTable, 1, null, null, 0, 1);
            setVisibleCode = Py.newCode(2, new String[] {"self", "x"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "setVisible", false, false, funcTable, 2, null, null, 0, 1);
            setEnabledCode = Py.newCode(2, new String[] {"self", "x"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "setEnabled", false, false, funcTable, 3, null, null, 0, 1);
            setBlinkingCode = Py.newCode(2, new String[] {"self", "x"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "setBlinking", false, false, funcTable, 4, null, null, 0, 1);
            setDemoCode = Py.newCode(2, new String[] {"self", "x"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "setDemo", false, false, funcTable, 5, null, null, 0, 1);
            tagCheckCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "tagCheck", false, false, funcTable, 6, null, null, 0, 1);
            repaintCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "repaint", false, false, funcTable, 7, null, null, 0, 1);
            repackCode = Py.newCode(1, new String[] {"self", "c"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "repack", false, false, funcTable, 8, null, null, 0, 1);
            getParentCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getParent", false, false, funcTable, 9, null, null, 0, 1);
            getPageCode = Py.newCode(1, new String[] {"self", "p"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getPage", false, false, funcTable, 10, null, null, 0, 1);
            getGridCode = Py.newCode(1, new String[] {"self", "p"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getGrid", false, false, funcTable, 11, null, null, 0, 1);
            minSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "minSize", false, false, funcTable, 12, null, null, 0, 1);
            maxSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "maxSize", false, false, funcTable, 13, null, null, 0, 1);
            // prefSize takes only self; w, h and dim are extra locals in slots 1 to 3.
            prefSizeCode = Py.newCode(1, new String[] {"self", "w", "h", "dim"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "prefSize", false, false, funcTable, 14, null, null, 0, 1);
            getGlueCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getGlue", false, false, funcTable, 15, null, null, 0, 1);
            // paintLabel takes self and dev; x, w, h and y follow in slots 2 to 5, which is why
            // paintLabel stores the unpacked y in slot 5 rather than 3.
            paintLabelCode = Py.newCode(2, new String[] {"self", "dev", "x", "w", "h", "y"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "paintLabel", false, false, funcTable, 16, null, null, 0, 1);
            getBaselineCode = Py.newCode(1, new String[] {"self", "grid"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getBaseline", false, false, funcTable, 17, null, null, 0, 1);
            getSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "getSize", false, false, funcTable, 18, null, null, 0, 1);
            packWidgetCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "packWidget", false, false, funcTable, 19, null, null, 0, 1);
            compBoundsHookCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "compBoundsHook", false, false, funcTable, 20, null, null, 0, 1);
            packWidgetHookCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "packWidgetHook", false, false, funcTable, 21, null, null, 0, 1);
            requestFocusCode = Py.newCode(1, new String[] {"self", "page"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "requestFocus", false, false, funcTable, 22, null, null, 0, 1);
            // runHook is the only function created with the keyword flag set, so its args slot
            // receives the call's keyword arguments as a dictionary, which runHook then extends
            // with the widget entry.
            runHookCode = Py.newCode(2, new String[] {"self", "args", "hook", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "runHook", false, true, funcTable, 23, null, null, 0, 1);
            actionPerformedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "actionPerformed", false, false, funcTable, 24, null, null, 0, 1);
            focusGainedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "focusGained", false, false, funcTable, 25, null, null, 0, 1);
            focusLostCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "focusLost", false, false, funcTable, 26, null, null, 0, 1);
            keyPressedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "keyPressed", false, false, funcTable, 27, null, null, 0, 1);
            keyReleasedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "keyReleased", false, false, funcTable, 28, null, null, 0, 1);
            keyTypedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "keyTyped", false, false, funcTable, 29, null, null, 0, 1);
            mouseClickedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseClicked", false, false, funcTable, 30, null, null, 0, 1);
            mouseDraggedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseDragged", false, false, funcTable, 31, null, null, 0, 1);
            mouseEnteredCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseEntered", false, false, funcTable, 32, null, null, 0, 1);
            mouseExitedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseExited", false, false, funcTable, 33, null, null, 0, 1);
            mouseMovedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseMoved", false, false, funcTable, 34, null, null, 0, 1);
            mousePressedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mousePressed", false, false, funcTable, 35, null, null, 0, 1);
            mouseReleasedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/wbase.py", "mouseReleased", false, false, funcTable, 36, null, null, 0, 1);
            // The class body (index 37) and module body (index 38) take no arguments and list no
            // locals; they store their names with string keys through frame.setlocal instead of
            // numbered slots.
            widgetCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wbase.py", "Widget", false, false, funcTable, 37, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wbase.py", "main", false, false, funcTable, 38, null, null, 0, 0);
        }

        /**
         * One PyCode per Python function, filled by initFunctionTables; widgetClassBody wraps each
         * in a PyFunction, and mainCode is what getMain hands to the runtime.
         */
        private static PyCode initCode;
        private static PyCode addSimpleBorderCode;
        private static PyCode setVisibleCode;
        private static PyCode setEnabledCode;
        private static PyCode setBlinkingCode;
        private static PyCode setDemoCode;
        private static PyCode tagCheckCode;
        private static PyCode repaintCode;
        private static PyCode repackCode;
        private static PyCode getParentCode;
        private static PyCode getPageCode;
        private static PyCode getGridCode;
        private static PyCode minSizeCode;
        private static PyCode maxSizeCode;
        private static PyCode prefSizeCode;
        private static PyCode getGlueCode;
        private static PyCode paintLabelCode;
        private static PyCode getBaselineCode;
        private static PyCode getSizeCode;
        private static PyCode packWidgetCode;
        private static PyCode compBoundsHookCode;
        private static PyCode packWidgetHookCode;
        private static PyCode requestFocusCode;
        private static PyCode runHookCode;
        private static PyCode actionPerformedCode;
        private static PyCode focusGainedCode;
        private static PyCode focusLostCode;
        private static PyCode keyPressedCode;
        private static PyCode keyReleasedCode;
        private static PyCode keyTypedCode;
        private static PyCode mouseClickedCode;
        private static PyCode mouseDraggedCode;
        private static PyCode mouseEnteredCode;
        private static PyCode mouseExitedCode;
        private static PyCode mouseMovedCode;
        private static PyCode mousePressedCode;
        private static PyCode mouseReleasedCode;
        private static PyCode widgetCode;
        private static PyCode mainCode;

        /**
         * Builds constants and code objects on the first call only, using a null mainCode as the
         * marker, and returns the module body code that moduleDictInit or Py.runMain then
         * executes.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
                initFunctionTables();
            }
            return mainCode;
        }
        /**
         * The one table instance that every PyCode refers back to; call_function runs on it.
         */
        private static PyFunctionTable funcTable;

        /**
         * Dispatches a call to the static method for the given index, with frame holding its
         * arguments and locals; an index outside 0 to 38 returns null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return addSimpleBorder(frame);
                case 2:
                return setVisible(frame);
                case 3:
                return setEnabled(frame);
                case 4:
                return setBlinking(frame);
                case 5:
                return setDemo(frame);
                case 6:
                return tagCheck(frame);
                case 7:
                return repaint(frame);
                case 8:
                return repack(frame);
                case 9:
                return getParent(frame);
                case 10:
                return getPage(frame);
                case 11:
                return getGrid(frame);
                case 12:
                return minSize(frame);
                case 13:
                return maxSize(frame);
                case 14:
                return prefSize(frame);
                case 15:
                return getGlue(frame);
                case 16:
                return paintLabel(frame);
                case 17:
                return getBaseline(frame);
                case 18:
                return getSize(frame);
                case 19:
                return packWidget(frame);
                case 20:
                return compBoundsHook(frame);
                case 21:
                return packWidgetHook(frame);
                case 22:
                return requestFocus(frame);
                case 23:
                return runHook(frame);
                case 24:
                return actionPerformed(frame);
                case 25:
                return focusGained(frame);
                case 26:
                return focusLost(frame);
                case 27:
                return keyPressed(frame);
                case 28:
                return keyReleased(frame);
                case 29:
                return keyTyped(frame);
                case 30:
                return mouseClicked(frame);
                case 31:
                return mouseDragged(frame);
                case 32:
                return mouseEntered(frame);
                case 33:
                return mouseExited(frame);
                case 34:
                return mouseMoved(frame);
                case 35:
                return mousePressed(frame);
                case 36:
                return mouseReleased(frame);
                case 37:
                return widgetClassBody(frame);
                case 38:
                return moduleBody(frame);
                default:
                return null;
            }
        }

        /**
         * Stores args and comp, then sets default geometry (origin 0,0, size 1 by 1), no parent,
         * pack hook or label, demo off, and visible and enabled on. It then marks comp non-opaque
         * and registers self as its key, focus, mouse and mouse-motion listener, so events from
         * comp come back through the Java proxy methods into the Python handlers.
         */
        private static PyObject init(PyFrame frame) {
            frame.getlocal(0).__setattr__("args", frame.getlocal(1));
            frame.getlocal(0).__setattr__("comp", frame.getlocal(2));
            frame.getlocal(0).__setattr__("parent", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("x", ZERO);
            frame.getlocal(0).__setattr__("y", ZERO);
            frame.getlocal(0).__setattr__("w", ONE);
            frame.getlocal(0).__setattr__("h", ONE);
            frame.getlocal(0).__setattr__("packHook", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("demo", ZERO);
            frame.getlocal(0).__setattr__("visible", ONE);
            frame.getlocal(0).__setattr__("enabled", ONE);
            frame.getlocal(0).__setattr__("label", frame.getglobal("None"));
            frame.getlocal(2).__setattr__("opaque", ZERO);
            frame.getlocal(2).invoke("addKeyListener", frame.getlocal(0));
            frame.getlocal(2).invoke("addFocusListener", frame.getlocal(0));
            frame.getlocal(2).invoke("addMouseListener", frame.getlocal(0));
            frame.getlocal(2).invoke("addMouseMotionListener", frame.getlocal(0));
            return Py.None;
        }

        /**
         * Sets comp's border to a line border in black (0, 0, 0) made by BorderFactory, reaching
         * Color and BorderFactory through the _awt_ and _swing_ names that moduleBody binds.
         */
        private static PyObject addSimpleBorder(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("_awt_").__getattr__("Color").__call__(ZERO, ZERO, ZERO));
            frame.setlocal(1, frame.getglobal("_swing_").__getattr__("BorderFactory").__getattr__("createLineBorder").__call__(frame.getlocal(2)));
            frame.getlocal(0).__getattr__("comp").__setattr__("border", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Stores the raw value in self.visible but passes comp a strict 1 or 0: a true value
         * becomes 1 and any false value becomes 0. For example setVisible("yes") stores "yes" and
         * calls comp.setVisible(1), while setVisible(None) stores None and calls
         * comp.setVisible(0).
         */
        private static PyObject setVisible(PyFrame frame) {
            frame.getlocal(0).__setattr__("visible", frame.getlocal(1));
            PyObject arg, flag;
            // If x is true, flag is ONE and is passed on; if x is false, flag is x itself, which
            // tests false again, so ZERO is passed.
            frame.getlocal(0).__getattr__("comp").invoke("setVisible", (flag=(arg=frame.getlocal(1)).__nonzero__() ? ONE : arg).__nonzero__() ? flag : ZERO);
            return Py.None;
        }

        /**
         * Same normalisation as setVisible, applied to self.enabled and comp.setEnabled.
         */
        private static PyObject setEnabled(PyFrame frame) {
            frame.getlocal(0).__setattr__("enabled", frame.getlocal(1));
            PyObject arg, flag;
            frame.getlocal(0).__getattr__("comp").invoke("setEnabled", (flag=(arg=frame.getlocal(1)).__nonzero__() ? ONE : arg).__nonzero__() ? flag : ZERO);
            return Py.None;
        }

        private static PyObject setBlinking(PyFrame frame) {
            return Py.None;
        }

        /**
         * Stores the demo value and repaints through self.repaint, so an override of repaint is
         * honoured.
         */
        private static PyObject setDemo(PyFrame frame) {
            frame.getlocal(0).__setattr__("demo", frame.getlocal(1));
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Only repaints, through self.repaint, which by default repaints comp.
         */
        private static PyObject tagCheck(PyFrame frame) {
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Default repaint delegates to comp.repaint; setDemo and tagCheck both go through this
         * method.
         */
        private static PyObject repaint(PyFrame frame) {
            frame.getlocal(0).__getattr__("comp").invoke("repaint");
            return Py.None;
        }

        /**
         * Invalidates comp, asks Swing to revalidate it and then repaints, so a size change is
         * laid out again and redrawn; the component is read once into the local c.
         */
        private static PyObject repack(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("comp"));
            frame.getlocal(1).invoke("invalidate");
            frame.getlocal(1).invoke("revalidate");
            frame.getlocal(1).invoke("repaint");
            return Py.None;
        }

        /**
         * Returns self.parent, which __init__ sets to None; getPage and getGrid call this method
         * rather than reading the attribute.
         */
        private static PyObject getParent(PyFrame frame) {
            return frame.getlocal(0).__getattr__("parent");
        }

        /**
         * Walks up the parent chain: when getParent returns a true value the call passes to that
         * parent's getPage, otherwise the false parent value itself (None by default) is returned.
         * A widget whose grandparent answers getPage gets that answer after two delegations.
         */
        private static PyObject getPage(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getParent"));
            PyObject obj;
            return (obj=frame.getlocal(1)).__nonzero__() ? frame.getlocal(1).invoke("getPage") : obj;
        }

        /**
         * Same upward delegation as getPage, but for getGrid; getBaseline tests the truth of the
         * result to pick its baseline.
         */
        private static PyObject getGrid(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getParent"));
            PyObject obj;
            return (obj=frame.getlocal(1)).__nonzero__() ? frame.getlocal(1).invoke("getGrid") : obj;
        }

        /**
         * Fixed minimum size of 10 by 10, as a (width, height) tuple.
         */
        private static PyObject minSize(PyFrame frame) {
            return new PyTuple(new PyObject[] {TEN, TEN});
        }

        /**
         * Fixed maximum size of 1000 by 1000, as a (width, height) tuple.
         */
        private static PyObject maxSize(PyFrame frame) {
            return new PyTuple(new PyObject[] {THOUSAND, THOUSAND});
        }

        /**
         * Starts from comp.getPreferredSize() and returns (w, h), adding LABEL_OFFSET to the
         * height when a label is set, so the packed area leaves room for the label strip. For a
         * preferred size of 80 by 24 with a label the result is (80, 44); without a label it is
         * (80, 24).
         */
        private static PyObject prefSize(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("comp").invoke("getPreferredSize"));
            // Width and height are read as attributes of the returned dimension object and
            // assigned to w and h together.
            PyObject[] _tup = Py.unpackSequence(new PyTuple(new PyObject[] {frame.getlocal(3).__getattr__("width"), frame.getlocal(3).__getattr__("height")}), 2);
            frame.setlocal(1, _tup[0]);
            frame.setlocal(2, _tup[1]);
            if (frame.getlocal(0).__getattr__("label").__nonzero__()) {
                PyObject temp = LABEL_OFFSET;
                frame.setlocal(2, frame.getlocal(2).__iadd__(temp));
            }
            return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2)});
        }

        private static PyObject getGlue(PyFrame frame) {
            return new PyTuple(new PyObject[] {ZERO, ZERO});
        }

        /**
         * Draws the label, if any, above the component using the geometry saved by packWidget:
         * str(label) goes at x and y + LABEL_Y_OFFSET in a 12-point dialog font. Because __init__
         * never sets xywh, packWidget must have run before this is called on a labelled widget.
         * With xywh = (5, 10, 100, 50) the text is drawn at (5, 26), inside the 20-pixel strip
         * that compBoundsHook keeps free above the component at y = 30.
         */
        private static PyObject paintLabel(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("label").__nonzero__()) {
                // The order in xywh is x, y, w, h; the values go to slots 2, 5, 3, 4 because of
                // the local-name order declared for paintLabel.
                PyObject[] _tup = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
                frame.setlocal(2, _tup[0]);
                frame.setlocal(5, _tup[1]);
                frame.setlocal(3, _tup[2]);
                frame.setlocal(4, _tup[3]);
                // changeFont is called with keyword arguments name and size on dev, the drawing
                // device passed by the caller.
                frame.getlocal(1).__getattr__("changeFont").__call__(new PyObject[] {FONT_NAME, FONT_SIZE}, new String[] {"name", "size"});
                frame.getlocal(1).invoke("drawString", new PyObject[] {frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("label")),
                frame.getlocal(2), frame.getlocal(5)._add(LABEL_Y_OFFSET)});
            }
            return Py.None;
        }

        /**
         * Returns the dy attribute of the grid found through getGrid, or DEFAULT_BASELINE (30)
         * when there is no grid.
         */
        private static PyObject getBaseline(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getGrid"));
            if (frame.getlocal(1).__nonzero__()) {
                return frame.getlocal(1).__getattr__("dy");
            }
            else {
                return DEFAULT_BASELINE;
            }
        }

        /**
         * Returns the (w, h) stored by packWidget, or (1, 1) before any packing because those are
         * the __init__ defaults.
         */
        private static PyObject getSize(PyFrame frame) {
            return new PyTuple(new PyObject[] {frame.getlocal(0).__getattr__("w"), frame.getlocal(0).__getattr__("h")});
        }

        /**
         * Records the area assigned to the widget, both as the xywh tuple and as separate x, y, w,
         * h attributes, then places the component with compBoundsHook and finally calls
         * packWidgetHook. The xywh tuple keeps the unadjusted values that paintLabel needs even
         * after compBoundsHook shrinks the component's bounds.
         */
        private static PyObject packWidget(PyFrame frame) {
            frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
            frame.getlocal(0).__setattr__("x", frame.getlocal(1));
            frame.getlocal(0).__setattr__("y", frame.getlocal(2));
            frame.getlocal(0).__setattr__("w", frame.getlocal(3));
            frame.getlocal(0).__setattr__("h", frame.getlocal(4));
            frame.getlocal(0).invoke("compBoundsHook", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            // Runs after compBoundsHook, so an override sees the component already placed.
            frame.getlocal(0).invoke("packWidgetHook", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }

        /**
         * Sets comp's bounds to the packed area, first moving the top down and reducing the height
         * by LABEL_OFFSET when a label is set. For packWidget(5, 10, 100, 50) with a label,
         * comp.setBounds receives (5, 30, 100, 30); without one it receives (5, 10, 100, 50). A
         * packed height below 20 gives setBounds a negative height.
         */
        private static PyObject compBoundsHook(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("label").__nonzero__()) {
                PyObject temp = LABEL_OFFSET;
                // The in-place operators only rebind the locals y and h; self.y, self.h and xywh
                // keep the packed values.
                frame.setlocal(2, frame.getlocal(2).__iadd__(temp));
                temp = LABEL_OFFSET;
                frame.setlocal(4, frame.getlocal(4).__isub__(temp));
            }
            frame.getlocal(0).__getattr__("comp").invoke("setBounds", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }

        /**
         * Does nothing and returns None in this class; packWidget calls it last with the packed x,
         * y, w and h.
         */
        private static PyObject packWidgetHook(PyFrame frame) {
            return Py.None;
        }

        /**
         * Asks Swing for focus on comp with requestFocusInWindow, then, if getPage finds a page,
         * records this widget as the page's firstFocus. The page is updated whatever the focus
         * request returns, since that result is not checked.
         */
        private static PyObject requestFocus(PyFrame frame) {
            frame.getlocal(0).__getattr__("comp").invoke("requestFocusInWindow");
            frame.setlocal(1, frame.getlocal(0).invoke("getPage"));
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(1).__setattr__("firstFocus", frame.getlocal(0));
            }
            return Py.None;
        }

        /**
         * Looks up a callable under "hook" in self.args; when it is present and true, adds this
         * widget to the args mapping under "widget" and calls the hook with that mapping as its
         * only argument. An exception matching Python's Exception is printed as ERROR followed by
         * its value and then dropped, so the caller carries on; any other propagates. A missing or
         * false hook does nothing.
         */
        private static PyObject runHook(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("args").invoke("get", HOOK_KEY));
            if (frame.getlocal(2).__nonzero__()) {
                // Writes into the mapping received by this call, so the hook can reach the widget
                // through it.
                frame.getlocal(1).__setitem__(WIDGET_KEY, frame.getlocal(0));
                try {
                    frame.getlocal(2).__call__(frame.getlocal(1));
                } catch (Throwable thrown) {
                    // Py.setException records the thrown object against the frame and wraps it,
                    // letting the match below test it against the Python Exception class.
                    PyException exc = Py.setException(thrown, frame);
                    if (Py.matchException(exc, frame.getglobal("Exception"))) {
                        frame.setlocal(3, exc.value);
                        // printComma writes ERROR and a separating space without ending the line,
                        // and println then adds the exception value and the newline, so both
                        // appear on one output line.
                        Py.printComma(ERROR_TAG);
                        Py.println(frame.getlocal(3));
                    }
                    else {
                        throw exc;
                    }
                }
            }
            return Py.None;
        }

        /**
         * Each handler from actionPerformed through mouseReleased takes self and the event e and
         * returns None without acting; a Python subclass replaces the ones it needs.
         */
        private static PyObject actionPerformed(PyFrame frame) {
            return Py.None;
        }

        private static PyObject focusGained(PyFrame frame) {
            return Py.None;
        }

        private static PyObject focusLost(PyFrame frame) {
            return Py.None;
        }

        private static PyObject keyPressed(PyFrame frame) {
            return Py.None;
        }

        private static PyObject keyReleased(PyFrame frame) {
            return Py.None;
        }

        private static PyObject keyTyped(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseClicked(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseDragged(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseEntered(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseExited(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseMoved(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mousePressed(PyFrame frame) {
            return Py.None;
        }

        private static PyObject mouseReleased(PyFrame frame) {
            return Py.None;
        }

        /**
         * Builds the namespace of the Python Widget class: every function code becomes a
         * PyFunction with the module globals and no default values, bound under its Python name,
         * and the returned locals mapping is what Py.makeClass turns into the class dictionary. A
         * handler name must be bound here for the Java proxy's Py.jgetattr lookup to find a
         * default.
         */
        private static PyObject widgetClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("addSimpleBorder", new PyFunction(frame.f_globals, new PyObject[] {}, addSimpleBorderCode));
            frame.setlocal("setVisible", new PyFunction(frame.f_globals, new PyObject[] {}, setVisibleCode));
            frame.setlocal("setEnabled", new PyFunction(frame.f_globals, new PyObject[] {}, setEnabledCode));
            frame.setlocal("setBlinking", new PyFunction(frame.f_globals, new PyObject[] {}, setBlinkingCode));
            frame.setlocal("setDemo", new PyFunction(frame.f_globals, new PyObject[] {}, setDemoCode));
            frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, tagCheckCode));
            frame.setlocal("repaint", new PyFunction(frame.f_globals, new PyObject[] {}, repaintCode));
            frame.setlocal("repack", new PyFunction(frame.f_globals, new PyObject[] {}, repackCode));
            frame.setlocal("getParent", new PyFunction(frame.f_globals, new PyObject[] {}, getParentCode));
            frame.setlocal("getPage", new PyFunction(frame.f_globals, new PyObject[] {}, getPageCode));
            frame.setlocal("getGrid", new PyFunction(frame.f_globals, new PyObject[] {}, getGridCode));
            frame.setlocal("minSize", new PyFunction(frame.f_globals, new PyObject[] {}, minSizeCode));
            frame.setlocal("maxSize", new PyFunction(frame.f_globals, new PyObject[] {}, maxSizeCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
            frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, getGlueCode));
            frame.setlocal("paintLabel", new PyFunction(frame.f_globals, new PyObject[] {}, paintLabelCode));
            frame.setlocal("getBaseline", new PyFunction(frame.f_globals, new PyObject[] {}, getBaselineCode));
            frame.setlocal("getSize", new PyFunction(frame.f_globals, new PyObject[] {}, getSizeCode));
            frame.setlocal("packWidget", new PyFunction(frame.f_globals, new PyObject[] {}, packWidgetCode));
            frame.setlocal("compBoundsHook", new PyFunction(frame.f_globals, new PyObject[] {}, compBoundsHookCode));
            frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[] {}, packWidgetHookCode));
            frame.setlocal("requestFocus", new PyFunction(frame.f_globals, new PyObject[] {}, requestFocusCode));
            frame.setlocal("runHook", new PyFunction(frame.f_globals, new PyObject[] {}, runHookCode));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[] {}, actionPerformedCode));
            frame.setlocal("focusGained", new PyFunction(frame.f_globals, new PyObject[] {}, focusGainedCode));
            frame.setlocal("focusLost", new PyFunction(frame.f_globals, new PyObject[] {}, focusLostCode));
            frame.setlocal("keyPressed", new PyFunction(frame.f_globals, new PyObject[] {}, keyPressedCode));
            frame.setlocal("keyReleased", new PyFunction(frame.f_globals, new PyObject[] {}, keyReleasedCode));
            frame.setlocal("keyTyped", new PyFunction(frame.f_globals, new PyObject[] {}, keyTypedCode));
            frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[] {}, mouseClickedCode));
            frame.setlocal("mouseDragged", new PyFunction(frame.f_globals, new PyObject[] {}, mouseDraggedCode));
            frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {}, mouseEnteredCode));
            frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {}, mouseExitedCode));
            frame.setlocal("mouseMoved", new PyFunction(frame.f_globals, new PyObject[] {}, mouseMovedCode));
            frame.setlocal("mousePressed", new PyFunction(frame.f_globals, new PyObject[] {}, mousePressedCode));
            frame.setlocal("mouseReleased", new PyFunction(frame.f_globals, new PyObject[] {}, mouseReleasedCode));
            return frame.getf_locals();
        }

        /**
         * Sets __file__, imports java.awt and javax.swing under the names _awt_ and _swing_, and
         * creates the Python class Widget whose bases are the five AWT listener interfaces, with
         * its body from widgetCode and the Java class widget.wbase$Widget as its proxy; that Java
         * class is loaded once and cached in widgetClass.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", FILE_PATH);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            // The bases are read through _awt_.event, so the import of java.awt must come before
            // this step.
            frame.setlocal("Widget", Py.makeClass("Widget", new PyObject[] {frame.getname("_awt_").__getattr__("event").__getattr__("ActionListener"),
                frame.getname("_awt_").__getattr__("event").__getattr__("FocusListener"),
                frame.getname("_awt_").__getattr__("event").__getattr__("MouseListener"),
                frame.getname("_awt_").__getattr__("event").__getattr__("MouseMotionListener"),
                frame.getname("_awt_").__getattr__("event").__getattr__("KeyListener")},
                widgetCode, null, widgetClass==null?(widgetClass=classForName("widget.wbase$Widget")):widgetClass));
            return Py.None;
        }

    }
/**
 * Names the module wbase in the given dictionary and runs the module body with that same
 * dictionary as globals and locals, which is why names moduleBody stores with setlocal, such as
 * _awt_, are visible as globals to methods like addSimpleBorder.
 */
public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("wbase"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
}

/**
 * Runs the module as a program: copies the arguments behind a first element "wbase", so two
 * arguments become a three-element array with the module name first, then starts it through
 * Py.runMain with the _PyInner class, the package list and the main properties.
 */
public static void main(String[] args) throws Exception {
String[] newargs = new String[args.length+1];
        newargs[0] = "wbase";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(innerClass==null?(innerClass=classForName("widget.wbase$_PyInner")):innerClass, newargs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
}

/**
 * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError carrying the
 * same message, so callers need no checked-exception handling.
 */
static Class classForName(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
/**
 * Cache for the _PyInner class, filled on its first use in main.
 */
static Class innerClass;

/**
 * Cache for the Widget proxy class, filled on its first use in moduleBody.
 */
static Class widgetClass;
}
