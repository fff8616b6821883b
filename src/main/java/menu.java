/*
 * Builds the application's menu bar for a Python module that runs on the Jython runtime. The
 * nested proxy classes let the Python classes MenuBar, RecentFileMenuItem, RecentFileAction,
 * WindowMenuItem and WindowAction exist as real Swing objects, and _PyInner holds the Python
 * function and class bodies as static Java methods. Loading starts in moduleDictInit or main,
 * which run the module body. That body imports the helper modules and creates the five Python
 * classes, each tied to its proxy. A MenuBar builds its menus, registers with the app as a
 * listener, and refills the recent-file and window submenus from the app's lists whenever its
 * hooks run.
 */
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuKeyEvent;
import javax.swing.plaf.ComponentUI;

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

/**
 * Holds the settings that main and the proxies share. The package list and both property arrays
 * are read from the nested classes as menu.jpy$..., so editing one of them changes the setup
 * passed to the runtime on every start path that uses it.
 */
public class menu {
    /**
     * Key/value entries, read two at a time. Its single pair maps python.modules.builtin to the
     * exceptions module entry. Only main passes this array, through Py.runMain.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * Holds the same pair as jpy$mainProperties plus python.options.showJavaExceptions set to
     * true, so four entries make two pairs. Each proxy's __initProxy__ passes this array, so the
     * proxy start path carries that option and the main path does not.
     */
    static String[] jpy$proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true"};
    /**
     * Package names sit at even positions and null at each odd position, so entries come in
     * name-and-null pairs. Keep that pairing when adding a package, because both main and every
     * __initProxy__ pass this one array.
     */
    static String[] jpy$packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
            "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
            "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
            null, "com.apple.eawt", null};

    /**
     * Loads the module into an existing dictionary. __name__ is set before the body runs, so the
     * body sees itself as menu. The same dict is passed as both globals and locals, which is why
     * main$23 can bind its imports with setlocal while the function bodies later find them with
     * getglobal.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("menu"));
        // getMain builds all code objects on its first call, so this works even when nothing has
        // touched _PyInner before.
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Command-line entry point. It runs the module as a program through Py.runMain with _PyInner,
     * the shared package list, the main-only properties and the list of module names.
     */
    public static void main(String[] args) throws Exception {
        // the module name goes in front of the command line arguments
        String[] argv = new String[args.length + 1];
        argv[0] = "menu";
        // Copying shifts each user argument one slot to the right. With args {"-x", "f"}, argv
        // becomes {"menu", "-x", "f"}. With no arguments, argv holds only the module name.
        System.arraycopy(args, 0, argv, 1, args.length);
        // The same module-name list appears here and in each proxy's __initProxy__, six copies in
        // all. A module added to one copy has to be added to the others so that the main and proxy
        // start paths see the same set.
        Py.runMain(_PyInner.class,
                argv, jpy$packages, jpy$mainProperties, "",
                new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
                "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases",
                "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block",
                "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
                "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find",
                "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream",
                "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo",
                "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
                "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad",
                "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom",
                "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
                "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk",
                "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
                "re", "selection"});
    }

    /**
     * Java side of the Python WindowAction class, an AbstractAction whose actionPerformed forwards
     * to Python. The Python __init__ (__init__$20) names the action after the frame's windowName
     * and stores the frame and the menu item that actionPerformed$21 later uses.
     */
    public static class WindowAction extends AbstractAction implements PyProxy, ClassDictInit {
        /**
         * __proxy holds the Python instance bound to this Java object and __sysstate holds the
         * runtime state it belongs to. Both are written only through the PyProxy setters below.
         */
        private PyInstance __proxy;
        private PySystemState __sysstate;

        // dispatches to the Python implementation
        public void actionPerformed(ActionEvent event) {
            // The attribute is looked up by name on every event, so the Python class's
            // actionPerformed decides what a click does. The event is passed as a one-element
            // Object array.
            Py.jgetattr(this, "actionPerformed")._jcall(new Object[]{event});
        }

        /**
         * clone, finalize and firePropertyChange are protected in the superclasses. These public
         * overrides only call super, which lets Python code reach the inherited behaviour, and
         * classDictInit lists these three names.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public void finalize() throws Throwable {
            super.finalize();
        }

        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }

        /**
         * Each constructor runs the matching AbstractAction constructor first and then calls
         * __initProxy__ with the same arguments, so __initProxy__ always sees a fully built
         * action.
         */
        public WindowAction(String name) {
            super(name);
            __initProxy__(new Object[]{name});
        }

        public WindowAction(String name, Icon icon) {
            super(name, icon);
            __initProxy__(new Object[]{name, icon});
        }

        /**
         * With no arguments the implicit superclass constructor runs and an empty array goes to
         * __initProxy__.
         */
        public WindowAction() {
            __initProxy__(new Object[0]);
        }

        /**
         * These four methods are the PyProxy accessors. They store and return the two fields with
         * no checks, so a null passed in is handed back unchanged.
         */
        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Passes this object, the module name menu, the Python class name, the constructor
         * arguments, the shared packages and the proxy properties to Py.initProxy. The class name
         * string must match the name that main$23 gives to Py.makeClass, here WindowAction.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "menu", "WindowAction", args, menu.jpy$packages, menu.jpy$proxyProperties, "",
                    new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                    "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                    "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group",
                    "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                    "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict",
                    "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                    "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                    "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
                    "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                    "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
                    "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
                    "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                    "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                    "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu",
                    "widget.splitpane", "re", "selection"});
        }

        /**
         * Stores the names of the three public forwarding methods above under __supernames__ in
         * the class dictionary. The array and the set of forwarders are kept in step by hand.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__", Py.java2py(new String[]{"firePropertyChange", "finalize", "clone"}));
        }
    }

    /**
     * Java side of the Python WindowMenuItem class, a JCheckBoxMenuItem shown in the window menu.
     * frameListHook$5 creates one item per editor frame, passing a flag that says whether the
     * frame is the bar's own. __init__$18 stores that flag as checkFlag and also uses it as the
     * starting selection.
     */
    public static class WindowMenuItem extends JCheckBoxMenuItem implements PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * These one-line overrides make protected methods of the Swing and AWT superclasses public
         * and call super with the arguments unchanged, so behaviour stays that of
         * JCheckBoxMenuItem. Their names form the __supernames__ list in classDictInit.
         */
        public void addImpl(Component comp, Object constraints, int index) {
            super.addImpl(comp, constraints, index);
        }

        public int checkHorizontalKey(int key, String exception) {
            return super.checkHorizontalKey(key, exception);
        }

        public int checkVerticalKey(int key, String exception) {
            return super.checkVerticalKey(key, exception);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
            return super.coalesceEvents(existingEvent, newEvent);
        }

        public void configurePropertiesFromAction(Action action) {
            super.configurePropertiesFromAction(action);
        }

        public ActionListener createActionListener() {
            return super.createActionListener();
        }

        public PropertyChangeListener createActionPropertyChangeListener(Action action) {
            return super.createActionPropertyChangeListener(action);
        }

        public ChangeListener createChangeListener() {
            return super.createChangeListener();
        }

        public ItemListener createItemListener() {
            return super.createItemListener();
        }

        /**
         * disableEvents and enableEvents are final in Component, so they cannot be overridden.
         * These public methods use a super__ prefix, call the originals, and are listed in
         * __supernames__ under the prefixed names.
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

        public void fireActionPerformed(ActionEvent event) {
            super.fireActionPerformed(event);
        }

        public void fireItemStateChanged(ItemEvent event) {
            super.fireItemStateChanged(event);
        }

        public void fireMenuDragMouseDragged(MenuDragMouseEvent event) {
            super.fireMenuDragMouseDragged(event);
        }

        public void fireMenuDragMouseEntered(MenuDragMouseEvent event) {
            super.fireMenuDragMouseEntered(event);
        }

        public void fireMenuDragMouseExited(MenuDragMouseEvent event) {
            super.fireMenuDragMouseExited(event);
        }

        public void fireMenuDragMouseReleased(MenuDragMouseEvent event) {
            super.fireMenuDragMouseReleased(event);
        }

        public void fireMenuKeyPressed(MenuKeyEvent event) {
            super.fireMenuKeyPressed(event);
        }

        public void fireMenuKeyReleased(MenuKeyEvent event) {
            super.fireMenuKeyReleased(event);
        }

        public void fireMenuKeyTyped(MenuKeyEvent event) {
            super.fireMenuKeyTyped(event);
        }

        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }

        public void fireStateChanged() {
            super.fireStateChanged();
        }

        public void fireVetoableChange(String propertyName, Object oldValue, Object newValue)
                throws PropertyVetoException {
            super.fireVetoableChange(propertyName, oldValue, newValue);
        }

        public Graphics getComponentGraphics(Graphics graphics) {
            return super.getComponentGraphics(graphics);
        }

        /**
         * Like the other forwarders, this reads no proxy field, so it behaves the same whether or
         * not __initProxy__ has run yet.
         */
        public void init(String text, Icon icon) {
            super.init(text, icon);
        }

        public void paintBorder(Graphics graphics) {
            super.paintBorder(graphics);
        }

        public void paintChildren(Graphics graphics) {
            super.paintChildren(graphics);
        }

        public void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
        }

        public String paramString() {
            return super.paramString();
        }

        public void printBorder(Graphics graphics) {
            super.printBorder(graphics);
        }

        public void printChildren(Graphics graphics) {
            super.printChildren(graphics);
        }

        public void printComponent(Graphics graphics) {
            super.printComponent(graphics);
        }

        public void processComponentEvent(ComponentEvent event) {
            super.processComponentEvent(event);
        }

        public void processComponentKeyEvent(KeyEvent event) {
            super.processComponentKeyEvent(event);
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

        public boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
            return super.processKeyBinding(stroke, event, condition, pressed);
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

        public boolean requestFocusInWindow(boolean temporary) {
            return super.requestFocusInWindow(temporary);
        }

        public void setUI(ComponentUI ui) {
            super.setUI(ui);
        }

        public void validateTree() {
            super.validateTree();
        }

        /**
         * Each constructor mirrors one JCheckBoxMenuItem constructor and then calls __initProxy__
         * with the same values in the same order.
         */
        public WindowMenuItem(Icon icon) {
            super(icon);
            __initProxy__(new Object[]{icon});
        }

        public WindowMenuItem(String text) {
            super(text);
            __initProxy__(new Object[]{text});
        }

        public WindowMenuItem(Action action) {
            super(action);
            __initProxy__(new Object[]{action});
        }

        public WindowMenuItem(String text, Icon icon) {
            super(text, icon);
            __initProxy__(new Object[]{text, icon});
        }

        /**
         * The boolean is wrapped with Py.newBoolean before it goes into the Object array. With
         * selected false, the array is {text, Py.newBoolean(false)}, and the three-argument form
         * below does the same with the icon in the middle.
         */
        public WindowMenuItem(String text, boolean selected) {
            super(text, selected);
            __initProxy__(new Object[]{text, Py.newBoolean(selected)});
        }

        public WindowMenuItem(String text, Icon icon, boolean selected) {
            super(text, icon, selected);
            __initProxy__(new Object[]{text, icon, Py.newBoolean(selected)});
        }

        /**
         * With no arguments the implicit superclass constructor runs and __initProxy__ gets an
         * empty array.
         */
        public WindowMenuItem() {
            __initProxy__(new Object[0]);
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * This is the same call as in WindowAction, with the class name WindowMenuItem. That
         * string must match the WindowMenuItem name bound through Py.makeClass in main$23.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "menu", "WindowMenuItem", args, menu.jpy$packages, menu.jpy$proxyProperties, "",
                    new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                    "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                    "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group",
                    "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                    "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict",
                    "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                    "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                    "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
                    "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                    "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
                    "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
                    "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                    "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                    "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu",
                    "widget.splitpane", "re", "selection"});
        }

        /**
         * Lists the public forwarding methods above, including both super__ event methods, under
         * __supernames__. Add or remove a name here whenever a forwarder is added or removed.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__",
                    Py.java2py(new String[]{"setUI", "processInputMethodEvent", "processKeyEvent",
                    "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding",
                    "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange",
                    "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged",
                    "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited",
                    "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder",
                    "fireMenuDragMouseDragged", "processMouseEvent", "fireStateChanged", "checkHorizontalKey",
                    "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed",
                    "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent",
                    "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent",
                    "finalize", "createItemListener", "super__disableEvents", "processComponentEvent",
                    "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow",
                    "printBorder", "processMouseMotionEvent"}));
        }
    }

    /**
     * Java side of the Python RecentFileMenuItem class, a plain JMenuItem. recentFileHook$4 builds
     * one item per history entry, and __init__$13 gives each item a RecentFileAction, so the
     * item's text and click behaviour come from that action.
     */
    public static class RecentFileMenuItem extends JMenuItem implements PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * The forwarders here match those of WindowMenuItem one for one, but reach the JMenuItem
         * versions, because this class extends JMenuItem rather than the check box item.
         */
        public void addImpl(Component comp, Object constraints, int index) {
            super.addImpl(comp, constraints, index);
        }

        public int checkHorizontalKey(int key, String exception) {
            return super.checkHorizontalKey(key, exception);
        }

        public int checkVerticalKey(int key, String exception) {
            return super.checkVerticalKey(key, exception);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
            return super.coalesceEvents(existingEvent, newEvent);
        }

        public void configurePropertiesFromAction(Action action) {
            super.configurePropertiesFromAction(action);
        }

        public ActionListener createActionListener() {
            return super.createActionListener();
        }

        public PropertyChangeListener createActionPropertyChangeListener(Action action) {
            return super.createActionPropertyChangeListener(action);
        }

        public ChangeListener createChangeListener() {
            return super.createChangeListener();
        }

        public ItemListener createItemListener() {
            return super.createItemListener();
        }

        /**
         * This pair wraps the final Component methods disableEvents and enableEvents under public
         * super__ names, as in WindowMenuItem.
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

        public void fireActionPerformed(ActionEvent event) {
            super.fireActionPerformed(event);
        }

        public void fireItemStateChanged(ItemEvent event) {
            super.fireItemStateChanged(event);
        }

        public void fireMenuDragMouseDragged(MenuDragMouseEvent event) {
            super.fireMenuDragMouseDragged(event);
        }

        public void fireMenuDragMouseEntered(MenuDragMouseEvent event) {
            super.fireMenuDragMouseEntered(event);
        }

        public void fireMenuDragMouseExited(MenuDragMouseEvent event) {
            super.fireMenuDragMouseExited(event);
        }

        public void fireMenuDragMouseReleased(MenuDragMouseEvent event) {
            super.fireMenuDragMouseReleased(event);
        }

        public void fireMenuKeyPressed(MenuKeyEvent event) {
            super.fireMenuKeyPressed(event);
        }

        public void fireMenuKeyReleased(MenuKeyEvent event) {
            super.fireMenuKeyReleased(event);
        }

        public void fireMenuKeyTyped(MenuKeyEvent event) {
            super.fireMenuKeyTyped(event);
        }

        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }

        public void fireStateChanged() {
            super.fireStateChanged();
        }

        public void fireVetoableChange(String propertyName, Object oldValue, Object newValue)
                throws PropertyVetoException {
            super.fireVetoableChange(propertyName, oldValue, newValue);
        }

        public Graphics getComponentGraphics(Graphics graphics) {
            return super.getComponentGraphics(graphics);
        }

        public void init(String text, Icon icon) {
            super.init(text, icon);
        }

        public void paintBorder(Graphics graphics) {
            super.paintBorder(graphics);
        }

        public void paintChildren(Graphics graphics) {
            super.paintChildren(graphics);
        }

        public void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
        }

        public String paramString() {
            return super.paramString();
        }

        public void printBorder(Graphics graphics) {
            super.printBorder(graphics);
        }

        public void printChildren(Graphics graphics) {
            super.printChildren(graphics);
        }

        public void printComponent(Graphics graphics) {
            super.printComponent(graphics);
        }

        public void processComponentEvent(ComponentEvent event) {
            super.processComponentEvent(event);
        }

        public void processComponentKeyEvent(KeyEvent event) {
            super.processComponentKeyEvent(event);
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

        public boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
            return super.processKeyBinding(stroke, event, condition, pressed);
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

        public boolean requestFocusInWindow(boolean temporary) {
            return super.requestFocusInWindow(temporary);
        }

        public void setUI(ComponentUI ui) {
            super.setUI(ui);
        }

        public void validateTree() {
            super.validateTree();
        }

        /**
         * With no arguments the implicit JMenuItem constructor runs and __initProxy__ gets an
         * empty array.
         */
        public RecentFileMenuItem() {
            __initProxy__(new Object[0]);
        }

        public RecentFileMenuItem(Icon icon) {
            super(icon);
            __initProxy__(new Object[]{icon});
        }

        public RecentFileMenuItem(String text) {
            super(text);
            __initProxy__(new Object[]{text});
        }

        public RecentFileMenuItem(Action action) {
            super(action);
            __initProxy__(new Object[]{action});
        }

        public RecentFileMenuItem(String text, Icon icon) {
            super(text, icon);
            __initProxy__(new Object[]{text, icon});
        }

        /**
         * The int mnemonic is wrapped with Py.newInteger before going into the argument array,
         * just as WindowMenuItem wraps its boolean.
         */
        public RecentFileMenuItem(String text, int mnemonic) {
            super(text, mnemonic);
            __initProxy__(new Object[]{text, Py.newInteger(mnemonic)});
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Ties this item to the Python class named RecentFileMenuItem. The string must match the
         * class name that main$23 passes to Py.makeClass.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "menu", "RecentFileMenuItem", args, menu.jpy$packages, menu.jpy$proxyProperties, "",
                    new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                    "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                    "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group",
                    "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                    "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict",
                    "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                    "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                    "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
                    "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                    "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
                    "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
                    "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                    "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                    "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu",
                    "widget.splitpane", "re", "selection"});
        }

        /**
         * Holds the same names as the WindowMenuItem list, because both classes forward the same
         * set of inherited methods.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__",
                    Py.java2py(new String[]{"setUI", "processInputMethodEvent", "processKeyEvent",
                    "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding",
                    "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange",
                    "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged",
                    "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited",
                    "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder",
                    "fireMenuDragMouseDragged", "processMouseEvent", "fireStateChanged", "checkHorizontalKey",
                    "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed",
                    "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent",
                    "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent",
                    "finalize", "createItemListener", "super__disableEvents", "processComponentEvent",
                    "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow",
                    "printBorder", "processMouseMotionEvent"}));
        }
    }

    /**
     * Java side of the Python RecentFileAction class. Its Python __init__ (__init__$15) names the
     * action after the file and keeps app and path, and actionPerformed$16 asks the app to open
     * that path.
     */
    public static class RecentFileAction extends AbstractAction implements PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        // dispatches to the Python implementation
        public void actionPerformed(ActionEvent event) {
            // Each click reaches the Python actionPerformed, which ends in a call to
            // app.handleOpenFile with the stored full path.
            Py.jgetattr(this, "actionPerformed")._jcall(new Object[]{event});
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public void finalize() throws Throwable {
            super.finalize();
        }

        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }

        /**
         * The name given here becomes the action's label, and the same value goes to __initProxy__
         * as its only argument.
         */
        public RecentFileAction(String name) {
            super(name);
            __initProxy__(new Object[]{name});
        }

        public RecentFileAction(String name, Icon icon) {
            super(name, icon);
            __initProxy__(new Object[]{name, icon});
        }

        public RecentFileAction() {
            __initProxy__(new Object[0]);
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Ties this action to the Python class named RecentFileAction, with the shared packages
         * and proxy properties.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "menu", "RecentFileAction", args, menu.jpy$packages, menu.jpy$proxyProperties, "",
                    new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                    "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                    "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group",
                    "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                    "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict",
                    "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                    "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                    "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
                    "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                    "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
                    "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
                    "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                    "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                    "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu",
                    "widget.splitpane", "re", "selection"});
        }

        /**
         * Like WindowAction, it exposes only clone, finalize and firePropertyChange, because an
         * AbstractAction has no component methods to forward.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__", Py.java2py(new String[]{"firePropertyChange", "finalize", "clone"}));
        }
    }

    /**
     * Java side of the Python MenuBar class, extending base.menu.MenuBar rather than a Swing class
     * directly. Its Java constructor takes no arguments and passes an empty array to
     * __initProxy__, while app and frame appear only as parameters of __init__$1.
     */
    public static class MenuBar extends base.menu.MenuBar implements PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * These forwarders widen the inherited protected component methods to public and call
         * super unchanged. There are fewer than in the menu item proxies because no button or
         * menu-item methods apply here.
         */
        public void addImpl(Component comp, Object constraints, int index) {
            super.addImpl(comp, constraints, index);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
            return super.coalesceEvents(existingEvent, newEvent);
        }

        /**
         * disableEvents and enableEvents are final in Component, so they are reached through these
         * prefixed public methods rather than through overrides.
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

        public void fireVetoableChange(String propertyName, Object oldValue, Object newValue)
                throws PropertyVetoException {
            super.fireVetoableChange(propertyName, oldValue, newValue);
        }

        public Graphics getComponentGraphics(Graphics graphics) {
            return super.getComponentGraphics(graphics);
        }

        public void paintBorder(Graphics graphics) {
            super.paintBorder(graphics);
        }

        public void paintChildren(Graphics graphics) {
            super.paintChildren(graphics);
        }

        public void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
        }

        public String paramString() {
            return super.paramString();
        }

        public void printBorder(Graphics graphics) {
            super.printBorder(graphics);
        }

        public void printChildren(Graphics graphics) {
            super.printChildren(graphics);
        }

        public void printComponent(Graphics graphics) {
            super.printComponent(graphics);
        }

        public void processComponentEvent(ComponentEvent event) {
            super.processComponentEvent(event);
        }

        public void processComponentKeyEvent(KeyEvent event) {
            super.processComponentKeyEvent(event);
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

        public boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int condition, boolean pressed) {
            return super.processKeyBinding(stroke, event, condition, pressed);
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

        public boolean requestFocusInWindow(boolean temporary) {
            return super.requestFocusInWindow(temporary);
        }

        public void setUI(ComponentUI ui) {
            super.setUI(ui);
        }

        public void validateTree() {
            super.validateTree();
        }

        /**
         * The only constructor. Any state the bar needs beyond what base.menu.MenuBar builds is
         * set up in __init__$1, not here.
         */
        public MenuBar() {
            __initProxy__(new Object[0]);
        }

        public void _setPyInstance(PyInstance instance) {
            __proxy = instance;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Ties the bar to the Python class named MenuBar. That string must match the name that
         * main$23 passes to Py.makeClass.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "menu", "MenuBar", args, menu.jpy$packages, menu.jpy$proxyProperties, "",
                    new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                    "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile",
                    "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group",
                    "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
                    "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
                    "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict",
                    "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates",
                    "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre",
                    "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
                    "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util",
                    "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer",
                    "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
                    "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
                    "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                    "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                    "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                    "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu",
                    "widget.splitpane", "re", "selection"});
        }

        /**
         * The 32 names here match the 32 forwarding methods above, including both super__ event
         * methods. Keep the two in step when changing either.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__",
                    Py.java2py(new String[]{"fireVetoableChange", "processInputMethodEvent", "finalize",
                    "paintComponent", "firePropertyChange", "processMouseWheelEvent", "printBorder", "processEvent",
                    "paintBorder", "processComponentEvent", "paintChildren", "paramString", "coalesceEvents",
                    "processComponentKeyEvent", "requestFocusInWindow", "super__disableEvents", "super__enableEvents",
                    "setUI", "processMouseEvent", "processKeyEvent", "printComponent", "addImpl", "printChildren",
                    "validateTree", "processKeyBinding", "processHierarchyBoundsEvent", "getComponentGraphics",
                    "processMouseMotionEvent", "processFocusEvent", "processContainerEvent", "clone",
                    "processHierarchyEvent"}));
        }
    }

    /* Compiled bodies of the Python module's functions and class definitions. */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * ONE and FILE_NAME are the module's constants. ONE is negated in recentFileHook$4 to pick
         * the last split piece, and FILE_NAME becomes __file__ in main$23.
         */
        private static PyObject ONE;
        private static PyObject FILE_NAME;
        /**
         * funcTable is a fresh _PyInner that every code object calls back into. call_function on
         * it maps each code's index to its Java body.
         */
        private static PyFunctionTable funcTable;
        /**
         * There is one code object per Python function or class body. The number in each field
         * name equals the index given to Py.newCode, while the body method it reaches has a suffix
         * one higher, so c$0___init__ runs __init__$1 and c$22_main runs main$23.
         */
        private static PyCode c$0___init__;
        private static PyCode c$1_attachHooks;
        private static PyCode c$2_detachHooks;
        private static PyCode c$3_recentFileHook;
        private static PyCode c$4_frameListHook;
        private static PyCode c$5_newFileMenu;
        private static PyCode c$6_newEditMenu;
        private static PyCode c$7_newFormatMenu;
        private static PyCode c$8_newToolMenu;
        private static PyCode c$9_newWindowMenu;
        private static PyCode c$10_newHelpMenu;
        private static PyCode c$11_MenuBar;
        private static PyCode c$12___init__;
        private static PyCode c$13_RecentFileMenuItem;
        private static PyCode c$14___init__;
        private static PyCode c$15_actionPerformed;
        private static PyCode c$16_RecentFileAction;
        private static PyCode c$17___init__;
        private static PyCode c$18_WindowMenuItem;
        private static PyCode c$19___init__;
        private static PyCode c$20_actionPerformed;
        private static PyCode c$21_WindowAction;
        private static PyCode c$22_main;

        /**
         * Builds every code object in one pass. In each Py.newCode call, the first number is the
         * argument count, the name array fixes the local slots that getlocal and setlocal use by
         * position, and the integer after funcTable is the case chosen in call_function.
         */
        private static void initConstants() {
            ONE = Py.newInteger(1);
            FILE_NAME = Py.newString("/Volumes/home/user/work/code/reportwriter/menu.py");
            funcTable = new _PyInner();
            // Takes three arguments: slot 0 is self, 1 is app and 2 is frame. That is how
            // __init__$1 reads them with getlocal(0), getlocal(1) and getlocal(2) when it calls
            // the base initializer.
            c$0___init__ = Py.newCode(3, new String[]{"self", "app", "frame"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "__init__", false, false, funcTable, 0, null,
                    null, 0, 1);
            // attachHooks and detachHooks take only self, so each uses a single local slot.
            c$1_attachHooks = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "attachHooks", false, false, funcTable, 1, null, null, 0, 1);
            c$2_detachHooks = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "detachHooks", false, false, funcTable, 2, null, null, 0, 1);
            // Only self is an argument. name, menu, lst, sepchar, item and path are plain locals
            // in slots 1 to 6, so in recentFileHook$4 setlocal(2) is menu, 3 is lst, 4 is sepchar,
            // 5 is item and 6 is path.
            c$3_recentFileHook = Py.newCode(1, new String[]{"self", "name", "menu", "lst", "sepchar", "item", "path"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "recentFileHook", false, false, funcTable, 3,
                    null, null, 0, 1);
            // The slots are 0 self, 1 item, 2 f and 3 menu, which is how frameListHook$5 reads the
            // window menu from slot 3 and the current frame from slot 2.
            c$4_frameListHook = Py.newCode(1, new String[]{"self", "item", "f", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "frameListHook", false, false, funcTable, 4,
                    null, null, 0, 1);
            // The slots are 0 self, 1 m, 2 KE and 3 menu. newFileMenu$6 keeps the File menu in 3,
            // the KeyEvent class in 2 and the recent-files submenu in 1.
            c$5_newFileMenu = Py.newCode(1, new String[]{"self", "m", "KE", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newFileMenu", false, false, funcTable, 5,
                    null, null, 0, 1);
            // newEditMenu and newFormatMenu put KE in slot 1 and the menu in slot 2, the reverse
            // of the newFileMenu layout, so slot numbers cannot be copied between these bodies
            // unchanged.
            c$6_newEditMenu = Py.newCode(1, new String[]{"self", "KE", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newEditMenu", false, false, funcTable, 6,
                    null, null, 0, 1);
            c$7_newFormatMenu = Py.newCode(1, new String[]{"self", "KE", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newFormatMenu", false, false, funcTable, 7,
                    null, null, 0, 1);
            // The Tool, Window and Help builders need only the menu besides self, so the menu sits
            // in slot 1.
            c$8_newToolMenu = Py.newCode(1, new String[]{"self", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newToolMenu", false, false, funcTable, 8,
                    null, null, 0, 1);
            c$9_newWindowMenu = Py.newCode(1, new String[]{"self", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newWindowMenu", false, false, funcTable, 9,
                    null, null, 0, 1);
            c$10_newHelpMenu = Py.newCode(1, new String[]{"self", "menu"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "newHelpMenu", false, false, funcTable, 10,
                    null, null, 0, 1);
            // Class-body codes take no arguments and have no positional slots. Their bodies bind
            // names with string-keyed setlocal instead.
            c$11_MenuBar = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py", "MenuBar",
                    false, false, funcTable, 11, null, null, 0, 0);
            // Both RecentFileMenuItem.__init__ and RecentFileAction.__init__ take self, app, name
            // and path, so each one has four arguments.
            c$12___init__ = Py.newCode(4, new String[]{"self", "app", "name", "path"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "__init__", false, false, funcTable, 12, null,
                    null, 0, 1);
            c$13_RecentFileMenuItem = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "RecentFileMenuItem", false, false, funcTable, 13, null, null, 0, 0);
            c$14___init__ = Py.newCode(4, new String[]{"self", "app", "name", "path"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "__init__", false, false, funcTable, 14, null,
                    null, 0, 1);
            c$15_actionPerformed = Py.newCode(2, new String[]{"self", "e"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "actionPerformed", false, false, funcTable, 15,
                    null, null, 0, 1);
            c$16_RecentFileAction = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "RecentFileAction", false, false, funcTable, 16, null, null, 0, 0);
            // WindowMenuItem.__init__ takes self, f and checkFlag, while the WindowAction
            // initializer takes self, f and item. Both are three-argument codes.
            c$17___init__ = Py.newCode(3, new String[]{"self", "f", "checkFlag"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "__init__", false, false, funcTable, 17, null,
                    null, 0, 1);
            c$18_WindowMenuItem = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "WindowMenuItem", false, false, funcTable, 18, null, null, 0, 0);
            c$19___init__ = Py.newCode(3, new String[]{"self", "f", "item"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "__init__", false, false, funcTable, 19, null,
                    null, 0, 1);
            c$20_actionPerformed = Py.newCode(2, new String[]{"self", "e"},
                    "/Volumes/home/user/work/code/reportwriter/menu.py", "actionPerformed", false, false, funcTable, 20,
                    null, null, 0, 1);
            c$21_WindowAction = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py",
                    "WindowAction", false, false, funcTable, 21, null, null, 0, 0);
            // c$22_main is assigned last, so getMain can treat a non-null value as proof that the
            // whole method finished.
            c$22_main = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/menu.py", "main", false,
                    false, funcTable, 22, null, null, 0, 0);
        }

        /**
         * Returns the module body's code, building all constants on the first call. moduleDictInit
         * relies on this lazy step because it calls getMain on a brand-new _PyInner.
         */
        public PyCode getMain() {
            if (c$22_main == null) {
                initConstants();
            }
            return c$22_main;
        }

        /**
         * Routes a code object's index to its static body. The case numbers match the index passed
         * to Py.newCode, and an index outside 0 to 22 returns null without raising.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return __init__$1(frame);
                case 1:
                    return attachHooks$2(frame);
                case 2:
                    return detachHooks$3(frame);
                case 3:
                    return recentFileHook$4(frame);
                case 4:
                    return frameListHook$5(frame);
                case 5:
                    return newFileMenu$6(frame);
                case 6:
                    return newEditMenu$7(frame);
                case 7:
                    return newFormatMenu$8(frame);
                case 8:
                    return newToolMenu$9(frame);
                case 9:
                    return newWindowMenu$10(frame);
                case 10:
                    return newHelpMenu$11(frame);
                case 11:
                    return MenuBar$12(frame);
                case 12:
                    return __init__$13(frame);
                case 13:
                    return RecentFileMenuItem$14(frame);
                case 14:
                    return __init__$15(frame);
                case 15:
                    return actionPerformed$16(frame);
                case 16:
                    return RecentFileAction$17(frame);
                case 17:
                    return __init__$18(frame);
                case 18:
                    return WindowMenuItem$19(frame);
                case 19:
                    return __init__$20(frame);
                case 20:
                    return actionPerformed$21(frame);
                case 21:
                    return WindowAction$22(frame);
                case 22:
                    return main$23(frame);
                default:
                    return null;
            }
        }

        /**
         * Python MenuBar.__init__(self, app, frame). The base initializer runs first because every
         * builder below calls self.newMenu, and the File and Help builders read self.win32.
         * Neither of these, nor self.app used by the hooks, is assigned in this module.
         */
        private static PyObject __init__$1(PyFrame frame) {
            frame.getglobal("_menu_").__getattr__("MenuBar").__getattr__("__init__")
                    .__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2));
            // Both menu attributes start as None, so the hooks, which test them for truth, do
            // nothing until a builder stores a real menu. newFileMenu then replaces recentFileMenu
            // with its submenu.
            frame.getlocal(0).__setattr__("recentFileMenu", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("windowMenu", frame.getglobal("None"));
            // Menus are built in this order: File, Edit, Format, Tool, then Window when
            // _gui_.isOSX() is true, then Help.
            frame.getlocal(0).invoke("newFileMenu");
            frame.getlocal(0).invoke("newEditMenu");
            frame.getlocal(0).invoke("newFormatMenu");
            frame.getlocal(0).invoke("newToolMenu");
            frame.getlocal(0).__setattr__("windowMenu", frame.getglobal("None"));
            // the window menu only exists on OS X
            if (frame.getglobal("_gui_").__getattr__("isOSX").__call__().__nonzero__()) {
                // newWindowMenu is the only builder that returns its menu, which is what lets the
                // result be stored here. Elsewhere windowMenu stays None, and frameListHook$5
                // skips its body.
                frame.getlocal(0).__setattr__("windowMenu", frame.getlocal(0).invoke("newWindowMenu"));
            }
            frame.getlocal(0).invoke("newHelpMenu");
            // Hooks are attached only after all menus exist. recentFileHook then runs once, so the
            // recent-files submenu is filled straight away instead of staying empty until the hook
            // is next called.
            frame.getlocal(0).invoke("attachHooks");
            frame.getlocal(0).invoke("recentFileHook");
            return Py.None;
        }

        /**
         * Registers the bar itself with self.app as both a recent-file listener and a frame
         * listener. detachHooks$3 undoes the pair with the matching remove calls, so the two
         * methods should be called in pairs.
         */
        private static PyObject attachHooks$2(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("addRecentFileListener", frame.getlocal(0));
            frame.getlocal(0).__getattr__("app").invoke("addFrameListener", frame.getlocal(0));
            return Py.None;
        }

        private static PyObject detachHooks$3(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("removeRecentFileListener", frame.getlocal(0));
            frame.getlocal(0).__getattr__("app").invoke("removeFrameListener", frame.getlocal(0));
            return Py.None;
        }

        /**
         * Rebuilds the recent-files submenu from app.fileHistory.lst. When recentFileMenu is None
         * the body is skipped and the method still returns None.
         */
        private static PyObject recentFileHook$4(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("recentFileMenu"));
            if (frame.getlocal(2).__nonzero__()) {
                // sepchar is java.io.File.separator, so labels split on the platform's separator
                // character. A path written with a different separator is not split and becomes
                // its own whole label.
                frame.setlocal(4,
                        frame.getglobal("_java_").__getattr__("io").__getattr__("File").__getattr__("separator"));
                // removeAll clears the old items first, so each call leaves one item per history
                // entry instead of adding duplicates.
                frame.getlocal(2).invoke("removeAll");
                // newest entries first; the label is the last path component
                frame.setlocal(3,
                        frame.getlocal(0).__getattr__("app").__getattr__("fileHistory").__getattr__("lst")
                        .__getslice__(null, null, null));
                // The full slice copies the list, so reversing the copy leaves the app's own
                // history order untouched. For a history [a, b, c], the submenu lists c, b, a.
                frame.getlocal(3).invoke("reverse");
                // __finditem__ returns null past the last index, which ends the loop. An empty
                // history adds nothing and leaves the submenu empty after removeAll.
                int index = 0;
                PyObject history = frame.getlocal(3);
                PyObject entry;
                while ((entry = history.__finditem__(index++)) != null) {
                    frame.setlocal(6, entry);
                    // ONE is 1, so its negation indexes the last element of the split result. For
                    // a path "a/b/report" with separator "/", the label is "report". The full path
                    // still goes to the item as its third argument. Two files with the same name
                    // in different folders therefore get equal labels but open different files.
                    frame.setlocal(1, frame.getlocal(6).invoke("split", frame.getlocal(4)).__getitem__(ONE.__neg__()));
                    // The item gets the app, the short label and the full path, and
                    // RecentFileMenuItem passes all three on to a RecentFileAction.
                    frame.setlocal(5,
                            frame.getglobal("RecentFileMenuItem")
                            .__call__(frame.getlocal(0).__getattr__("app"), frame.getlocal(1), frame.getlocal(6)));
                    frame.getlocal(2).invoke("add", frame.getlocal(5));
                }
            }
            return Py.None;
        }

        /**
         * Rebuilds the window menu from app.frameLst, adding one check box item per editor frame.
         * When windowMenu is None, as when newWindowMenu was never called, nothing happens.
         */
        private static PyObject frameListHook$5(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("windowMenu"));
            if (frame.getlocal(3).__nonzero__()) {
                // removeAll runs before the loop, so entries for frames no longer in the list
                // disappear. A frame list with no editor frames leaves the menu empty.
                frame.getlocal(3).invoke("removeAll");
                int index = 0;
                PyObject frames = frame.getlocal(0).__getattr__("app").__getattr__("frameLst");
                PyObject entry;
                while ((entry = frames.__finditem__(index++)) != null) {
                    frame.setlocal(2, entry);
                    // only editor frames are listed; the own frame is checked
                    if (frame.getlocal(2).__getattr__("editor").__nonzero__()) {
                        // The second argument is f == self.frame. With frames [A, B] and the bar
                        // owned by B, A's item starts unchecked and B's starts checked.
                        frame.setlocal(1,
                                frame.getglobal("WindowMenuItem")
                                .__call__(frame.getlocal(2),
                                frame.getlocal(2)._eq(frame.getlocal(0).__getattr__("frame"))));
                        frame.getlocal(3).invoke("add", frame.getlocal(1));
                    }
                }
            }
            return Py.None;
        }

        /**
         * Adds the File menu. Each newItem call takes an i18n label, optionally a KeyEvent key
         * code and optionally a modifier mask. The pairs keep Save on S and Save As on Shift+S,
         * and Print on P and Page Setup on Shift+P.
         */
        private static PyObject newFileMenu$6(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("FILE_MENU")));
            frame.setlocal(2, frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent"));
            frame.getlocal(3)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("FILE_NEW_ACTION"),
                    frame.getlocal(2).__getattr__("VK_N"));
            frame.getlocal(3)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("FILE_OPEN_ACTION"),
                    frame.getlocal(2).__getattr__("VK_O"));
            // The recent-files submenu is created inside the File menu and stored on self.
            // recentFileHook$4 reads it from there, so renaming the attribute on one side alone
            // would leave the hook skipping its body.
            frame.setlocal(1,
                    frame.getlocal(0)
                    .invoke("newSubMenu", frame.getlocal(3), frame.getglobal("_i18n_").__getattr__("FILE_RECENT_MENU")));
            frame.getlocal(0).__setattr__("recentFileMenu", frame.getlocal(1));
            frame.getlocal(3).invoke("addSeparator");
            frame.getlocal(3)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("FILE_SAVE_ACTION"),
                    frame.getlocal(2).__getattr__("VK_S"));
            // The three-argument calls use invoke's array form, with KeyEvent.SHIFT_MASK as the
            // third element.
            frame.getlocal(3)
                    .invoke("newItem",
                    new PyObject[]{frame.getglobal("_i18n_").__getattr__("FILE_SAVE_AS_ACTION"),
                    frame.getlocal(2).__getattr__("VK_S"), frame.getlocal(2).__getattr__("SHIFT_MASK")});
            frame.getlocal(3).invoke("addSeparator");
            frame.getlocal(3)
                    .invoke("newItem",
                    new PyObject[]{frame.getglobal("_i18n_").__getattr__("PAGE_SETUP_ACTION"),
                    frame.getlocal(2).__getattr__("VK_P"), frame.getlocal(2).__getattr__("SHIFT_MASK")});
            frame.getlocal(3)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("PRINT_ACTION"),
                    frame.getlocal(2).__getattr__("VK_P"));
            // Exit and its separator are added only when self.win32 is true. Otherwise the File
            // menu ends with Print.
            if (frame.getlocal(0).__getattr__("win32").__nonzero__()) {
                frame.getlocal(3).invoke("addSeparator");
                frame.getlocal(3).invoke("newItem", frame.getglobal("_i18n_").__getattr__("EXIT_ACTION"));
            }
            return Py.None;
        }

        /**
         * Adds the Edit menu: undo on Z with redo on Shift+Z, then cut, copy, paste and select all
         * on X, C, V and A, and a last group holding Insert Page with no shortcut.
         */
        private static PyObject newEditMenu$7(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("EDIT_MENU")));
            frame.setlocal(1, frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("UNDO_ACTION"),
                    frame.getlocal(1).__getattr__("VK_Z"));
            frame.getlocal(2)
                    .invoke("newItem",
                    new PyObject[]{frame.getglobal("_i18n_").__getattr__("REDO_ACTION"),
                    frame.getlocal(1).__getattr__("VK_Z"), frame.getlocal(1).__getattr__("SHIFT_MASK")});
            frame.getlocal(2).invoke("addSeparator");
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("CUT_ACTION"),
                    frame.getlocal(1).__getattr__("VK_X"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("COPY_ACTION"),
                    frame.getlocal(1).__getattr__("VK_C"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("PASTE_ACTION"),
                    frame.getlocal(1).__getattr__("VK_V"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("SELECT_ALL_ACTION"),
                    frame.getlocal(1).__getattr__("VK_A"));
            frame.getlocal(2).invoke("addSeparator");
            frame.getlocal(2).invoke("newItem", frame.getglobal("_i18n_").__getattr__("INSERT_PAGE_ACTION"));
            return Py.None;
        }

        private static PyObject newFormatMenu$8(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("FORMAT_MENU")));
            frame.setlocal(1, frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent"));
            frame.getlocal(2).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TOOL_STYLE"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_BOLD"),
                    frame.getlocal(1).__getattr__("VK_B"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_ITALIC"),
                    frame.getlocal(1).__getattr__("VK_I"));
            frame.getlocal(2)
                    .invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_UNDERLINE"),
                    frame.getlocal(1).__getattr__("VK_U"));
            frame.getlocal(2).invoke("addSeparator");
            frame.getlocal(2).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_LEFT"));
            frame.getlocal(2).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_CENTER"));
            frame.getlocal(2).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TEXT_RIGHT"));
            return Py.None;
        }

        /**
         * Adds the Tool menu with find and spell items, neither of which has a shortcut. Unlike
         * newWindowMenu it returns None, so the menu is not kept on self.
         */
        private static PyObject newToolMenu$9(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("TOOL_MENU")));
            frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TOOL_FIND"));
            frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("TOOL_SPELL"));
            return Py.None;
        }

        /**
         * Creates an empty Window menu and returns it. Its items come only from frameListHook$5.
         */
        private static PyObject newWindowMenu$10(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("WINDOW_MENU")));
            return frame.getlocal(1);
        }

        /**
         * The help, register and updates items always appear. About and its separator are added
         * only when self.win32 is true, the same test that adds Exit to the File menu.
         */
        private static PyObject newHelpMenu$11(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("newMenu", frame.getglobal("_i18n_").__getattr__("HELP_MENU")));
            frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("HELP_ACTION"));
            frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("REGISTER_ACTION"));
            frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("UPDATES_ACTION"));
            if (frame.getlocal(0).__getattr__("win32").__nonzero__()) {
                frame.getlocal(1).invoke("addSeparator");
                frame.getlocal(1).invoke("newItem", frame.getglobal("_i18n_").__getattr__("ABOUT_ACTION"));
            }
            return Py.None;
        }

        /**
         * Class body for MenuBar. Each function is wrapped with the module globals and no default
         * values, and the resulting local names become the class dictionary that Py.makeClass
         * receives in main$23.
         */
        private static PyObject MenuBar$12(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$0___init__));
            frame.setlocal("attachHooks", new PyFunction(frame.f_globals, new PyObject[0], c$1_attachHooks));
            frame.setlocal("detachHooks", new PyFunction(frame.f_globals, new PyObject[0], c$2_detachHooks));
            frame.setlocal("recentFileHook", new PyFunction(frame.f_globals, new PyObject[0], c$3_recentFileHook));
            frame.setlocal("frameListHook", new PyFunction(frame.f_globals, new PyObject[0], c$4_frameListHook));
            frame.setlocal("newFileMenu", new PyFunction(frame.f_globals, new PyObject[0], c$5_newFileMenu));
            frame.setlocal("newEditMenu", new PyFunction(frame.f_globals, new PyObject[0], c$6_newEditMenu));
            frame.setlocal("newFormatMenu", new PyFunction(frame.f_globals, new PyObject[0], c$7_newFormatMenu));
            frame.setlocal("newToolMenu", new PyFunction(frame.f_globals, new PyObject[0], c$8_newToolMenu));
            frame.setlocal("newWindowMenu", new PyFunction(frame.f_globals, new PyObject[0], c$9_newWindowMenu));
            frame.setlocal("newHelpMenu", new PyFunction(frame.f_globals, new PyObject[0], c$10_newHelpMenu));
            return frame.getf_locals();
        }

        /**
         * RecentFileMenuItem.__init__(self, app, name, path) builds the action first and hands it
         * to the JMenuItem initializer, so the item's text and its click behaviour both come from
         * RecentFileAction.
         */
        private static PyObject __init__$13(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("JMenuItem").__getattr__("__init__")
                    .__call__(frame.getlocal(0),
                    frame.getglobal("RecentFileAction")
                    .__call__(frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)));
            return Py.None;
        }

        /**
         * The class body binds only __init__. Everything else the item does is inherited from
         * JMenuItem or supplied by its action.
         */
        private static PyObject RecentFileMenuItem$14(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$12___init__));
            return frame.getf_locals();
        }

        /**
         * RecentFileAction.__init__ passes only name to AbstractAction, which makes it the
         * action's label. app and path are kept for actionPerformed$16.
         */
        private static PyObject __init__$15(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("AbstractAction").__getattr__("__init__")
                    .__call__(frame.getlocal(0), frame.getlocal(2));
            frame.getlocal(0).__setattr__("app", frame.getlocal(1));
            frame.getlocal(0).__setattr__("path", frame.getlocal(3));
            return Py.None;
        }

        /**
         * Opens the remembered full path through app.handleOpenFile. The event argument e is not
         * read.
         */
        private static PyObject actionPerformed$16(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("handleOpenFile", frame.getlocal(0).__getattr__("path"));
            return Py.None;
        }

        /**
         * The class body binds __init__ and actionPerformed, and the Java proxy's actionPerformed
         * looks up the latter by name.
         */
        private static PyObject RecentFileAction$17(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$14___init__));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[0], c$15_actionPerformed));
            return frame.getf_locals();
        }

        /**
         * The WindowAction gets the item itself as its second argument, so the action can later
         * reset this item's check state. checkFlag is stored for that reset and is also applied as
         * the starting selection once the superclass initializer has run.
         */
        private static PyObject __init__$18(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("JCheckBoxMenuItem").__getattr__("__init__")
                    .__call__(frame.getlocal(0),
                    frame.getglobal("WindowAction").__call__(frame.getlocal(1), frame.getlocal(0)));
            frame.getlocal(0).__setattr__("checkFlag", frame.getlocal(2));
            frame.getlocal(0).__setattr__("selected", frame.getlocal(2));
            return Py.None;
        }

        private static PyObject WindowMenuItem$19(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$17___init__));
            return frame.getf_locals();
        }

        /**
         * The action is named after f.windowName, which therefore becomes the item's visible text.
         * frame and item are the objects that actionPerformed$21 acts on.
         */
        private static PyObject __init__$20(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("AbstractAction").__getattr__("__init__")
                    .__call__(frame.getlocal(0), frame.getlocal(1).__getattr__("windowName"));
            frame.getlocal(0).__setattr__("frame", frame.getlocal(1));
            frame.getlocal(0).__setattr__("item", frame.getlocal(2));
            return Py.None;
        }

        private static PyObject actionPerformed$21(PyFrame frame) {
            // restores the item's check state, then brings its frame to the front
            try {
                // A click on a check box item flips its selection before its actions run, and
                // writing checkFlag back undoes that flip. The bar's own frame stays checked (true
                // goes back to true) and every other item stays unchecked.
                frame.getlocal(0).__getattr__("item")
                        .__setattr__("selected", frame.getlocal(0).__getattr__("item").__getattr__("checkFlag"));
                frame.getlocal(0).__getattr__("frame").invoke("show");
                frame.getlocal(0).__getattr__("frame").invoke("toFront");
            } catch (Throwable e) {
                // Py.setException records the error against the frame and the exception is not
                // rethrown. A failure in any step therefore skips the steps after it, and the
                // method still returns None.
                Py.setException(e, frame);
            }
            return Py.None;
        }

        /**
         * The class body binds __init__ and actionPerformed. The Java WindowAction proxy forwards
         * clicks to the latter by name.
         */
        private static PyObject WindowAction$22(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$19___init__));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[0], c$20_actionPerformed));
            return frame.getf_locals();
        }

        /**
         * Module body. It sets __file__ from FILE_NAME, imports java, java.awt, javax.swing and
         * three project modules under underscore names, then defines the five classes. The
         * function bodies reach these names through getglobal, which works because moduleDictInit
         * runs this body with one dict as both globals and locals.
         */
        private static PyObject main$23(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            // _menu_ must be bound before MenuBar is created, because the class takes its base
            // from _menu_.MenuBar. _i18n_ and _gui_ are looked up only later, when the builders
            // and __init__$1 run.
            frame.setlocal("_menu_", imp.importOneAs("base.menu", frame));
            frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            // Py.makeClass receives the name, the Python base classes, the class-body code and the
            // Java proxy class. The name string has to match the one that the proxy passes to
            // Py.initProxy.
            frame.setlocal("MenuBar",
                    Py.makeClass("MenuBar", new PyObject[]{frame.getname("_menu_").__getattr__("MenuBar")},
                    c$11_MenuBar, null, menu.MenuBar.class));
            // The two menu item classes are bound before the hooks can run, since recentFileHook$4
            // and frameListHook$5 look them up as globals by these names.
            frame.setlocal("RecentFileMenuItem",
                    Py.makeClass("RecentFileMenuItem",
                    new PyObject[]{frame.getname("_swing_").__getattr__("JMenuItem")}, c$13_RecentFileMenuItem, null,
                    menu.RecentFileMenuItem.class));
            frame.setlocal("RecentFileAction",
                    Py.makeClass("RecentFileAction",
                    new PyObject[]{frame.getname("_swing_").__getattr__("AbstractAction")}, c$16_RecentFileAction, null,
                    menu.RecentFileAction.class));
            frame.setlocal("WindowMenuItem",
                    Py.makeClass("WindowMenuItem",
                    new PyObject[]{frame.getname("_swing_").__getattr__("JCheckBoxMenuItem")}, c$18_WindowMenuItem,
                    null, menu.WindowMenuItem.class));
            frame.setlocal("WindowAction",
                    Py.makeClass("WindowAction", new PyObject[]{frame.getname("_swing_").__getattr__("AbstractAction")},
                    c$21_WindowAction, null, menu.WindowAction.class));
            return Py.None;
        }
    }
}
