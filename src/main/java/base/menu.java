/*
 * Builds the application's Swing menu bar through the Jython runtime: _PyInner holds the
 * Python-level functions and class bodies, and five nested proxy classes let those Python classes
 * subclass the Swing menu types. Running the module body, through main or moduleDictInit, imports
 * the helper modules and binds MenuBar, Menu, MenuItem, CheckBoxMenuItem and LangMenuItem. A
 * MenuBar owns one action pool that every Menu it creates shares. Menus and items fetch their
 * actions from that pool by tag, and the bar records each menu's action for enableUpdate. Language
 * items copy a language entry's selected flag at creation and again on each recv.
 */
package base;

import java.beans.PropertyChangeListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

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

/**
 * Holds the runtime settings that main and every proxy constructor share. It also holds Class
 * handles, filled on first use, that moduleBody passes to Py.makeClass so that each Python class
 * is backed by its matching nested Java class.
 */
public class menu {
    /**
     * Read as key/value pairs: a single setting, python.modules.builtin, which maps the exceptions
     * module to its Java class. In the code here only main passes this array.
     */
    static String[] mainProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
    /**
     * Holds the same pair as mainProperties plus python.options.showJavaExceptions set to true.
     * Every __initProxy__ passes this array instead of mainProperties, so objects built from Java
     * carry that extra option.
     */
    static String[] proxyProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };
    /**
     * Package names alternate with null entries, giving pairs of name and null. Keep that pattern
     * when adding a package, because main and every __initProxy__ hand the whole array to the
     * runtime unchanged.
     */
    static String[] packages = { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };
    /**
     * Each of these handles starts null and is filled on first use by the check-then-assign
     * expressions in moduleBody (and in main for moduleClass). After that the cached Class is
     * reused on every later run of the module body.
     */
    static Class menuBarClass;
    static Class menuClass;
    static Class menuItemClass;
    static Class checkBoxMenuItemClass;
    static Class langMenuItemClass;
    static Class moduleClass;
    /**
     * Lets the runtime load this module into a dictionary it supplies. __name__ is set to "menu"
     * before the body runs, so the body can already see it. The main code object then runs with
     * dict as both globals and locals, which is why the classes moduleBody stores with setlocal
     * end up in dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__",new PyString("menu"));
        // getMain builds every code object on first use, so this call also triggers initConstants
        // the first time.
        Py.runCode(new _PyInner().getMain(),dict,dict);
    }
    /**
     * Entry point when the module runs as a program. The arguments shift right by one and "menu"
     * takes slot 0, so args {"-x"} becomes {"menu", "-x"}, the script-name-first shape Python code
     * expects in argv.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs=new String[args.length+1];
        newargs[0]="menu";
        System.arraycopy(args,0,newargs,1,args.length);
        // _PyInner is loaded once and cached in moduleClass. The module-name list passed here is
        // the same list, in the same order, that each proxy's __initProxy__ passes to
        // Py.initProxy.
        Py.runMain(moduleClass==null?(moduleClass=loadClass("base.menu$_PyInner")):moduleClass, newargs,packages, mainProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });
    }
    /**
     * Looks a class up by binary name; nested classes use $, as in base.menu$MenuBar. A missing
     * class is rethrown as NoClassDefFoundError, an unchecked Error, so the ternaries in main and
     * moduleBody need no throws clause and the failure still stops the caller.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

    /**
     * Java side of the Python MenuBar class. It extends JMenuBar, carries the Python instance and
     * system state the runtime sets through PyProxy, and republishes protected JMenuBar members as
     * public methods so Python code can reach them. Its Python behaviour comes from menuBarInit
     * and the other functions bound in menuBarClassBody.
     */
    public static class MenuBar extends JMenuBar implements PyProxy,ClassDictInit {
        /**
         * Publishes under __supernames__ exactly one name per wrapper method declared in this
         * class, including the two super__ event-mask names. Adding or removing a wrapper without
         * changing this list makes the two disagree.
         */
        public static void classDictInit(PyObject __dict__) {
            __dict__.__setitem__("__supernames__",Py.java2py(new String[] { "fireVetoableChange", "processInputMethodEvent", "finalize", "paintComponent", "firePropertyChange", "processMouseWheelEvent", "printBorder", "processEvent", "paintBorder", "processComponentEvent", "paintChildren", "paramString", "coalesceEvents", "processComponentKeyEvent", "requestFocusInWindow", "super__disableEvents", "super__enableEvents", "setUI", "processMouseEvent", "processKeyEvent", "printComponent", "addImpl", "printChildren", "validateTree", "processKeyBinding", "processHierarchyBoundsEvent", "getComponentGraphics", "processMouseMotionEvent", "processFocusEvent", "processContainerEvent", "clone", "processHierarchyEvent", }));
        }
        /**
         * The Python instance this Java object stands for, stored through _setPyInstance.
         * Constructors call __initProxy__ only after the Swing superclass constructor returns, so
         * anything that constructor triggers runs before this object is tied to its Python side.
         */
        private PyInstance __proxy;
        public void _setPyInstance(PyInstance inst) {__proxy=inst;}
        public PyInstance _getPyInstance() {return __proxy;}
        /**
         * Python system state tied to this object, held alongside __proxy through the PyProxy
         * accessors. The Java code in this class only stores it and hands it back.
         */
        private PySystemState __sysstate;
        public void _setPySystemState(PySystemState inst) {__sysstate=inst;}
        public PySystemState _getPySystemState() {return __sysstate;}
        /**
         * Ties this Java object to the Python class MenuBar in module base.menu. It passes the
         * constructor arguments, the shared packages array, proxyProperties rather than
         * mainProperties, the "base" package name and the same module-name list main uses.
         */
        public void __initProxy__(Object[]args){Py.initProxy(this,"base.menu","MenuBar",args,packages,proxyProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });}
        /**
         * Every wrapper from here down follows one pattern: a public override that forwards its
         * arguments unchanged to the protected superclass member and returns that member's result.
         * This widens access so Python code holding this object can call members Swing keeps
         * protected; Container.addImpl is the first of them.
         */
        public void addImpl(java.awt.Component super_arg0, Object super_arg1, int super_arg2)  {
            super.addImpl(super_arg0,super_arg1,super_arg2);
        }
        /**
         * Widens Object.clone to public. Any CloneNotSupportedException from the superclass passes
         * straight through to the caller.
         */
        public Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }
        /**
         * Returns the event the queue keeps when two events for this component could merge. A null
         * return means the two are kept separate.
         */
        public java.awt.AWTEvent coalesceEvents(java.awt.AWTEvent super_arg0, java.awt.AWTEvent super_arg1)  {
            return super.coalesceEvents(super_arg0,super_arg1);
        }
        /**
         * Component.disableEvents and enableEvents are final and cannot be overridden, so these
         * two wrappers use the super__ prefix instead. The long argument is a bit set of AWTEvent
         * mask constants and is forwarded unchanged.
         */
        public void super__disableEvents(long super_arg0)  {
            super.disableEvents(super_arg0);
        }
        public void super__enableEvents(long super_arg0)  {
            super.enableEvents(super_arg0);
        }
        /**
         * Widening finalize to public lets code call it directly. It only forwards, and may throw
         * whatever Throwable the superclass throws.
         */
        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }
        /**
         * Forwards to the Object-typed overload. Component skips firing when the old and new
         * values are both non-null and equal, so a call with "text", "A", "A" notifies no
         * listener.
         */
        public void firePropertyChange(String super_arg0, Object super_arg1, Object super_arg2)  {
            super.firePropertyChange(super_arg0,super_arg1,super_arg2);
        }
        /**
         * Throws PropertyVetoException when a registered vetoable listener rejects the change. The
         * wrapper lets that exception reach the Python caller instead of catching it.
         */
        public void fireVetoableChange(String super_arg0, Object super_arg1, Object super_arg2) throws java.beans.PropertyVetoException {
            super.fireVetoableChange(super_arg0,super_arg1,super_arg2);
        }
        /**
         * Returns the Graphics that JComponent's painting uses, derived from the one passed in.
         */
        public java.awt.Graphics getComponentGraphics(java.awt.Graphics super_arg0)  {
            return super.getComponentGraphics(super_arg0);
        }
        public void paintBorder(java.awt.Graphics super_arg0)  {
            super.paintBorder(super_arg0);
        }
        public void paintChildren(java.awt.Graphics super_arg0)  {
            super.paintChildren(super_arg0);
        }
        public void paintComponent(java.awt.Graphics super_arg0)  {
            super.paintComponent(super_arg0);
        }
        public String paramString()  {
            return super.paramString();
        }
        public void printBorder(java.awt.Graphics super_arg0)  {
            super.printBorder(super_arg0);
        }
        public void printChildren(java.awt.Graphics super_arg0)  {
            super.printChildren(super_arg0);
        }
        public void printComponent(java.awt.Graphics super_arg0)  {
            super.printComponent(super_arg0);
        }
        public void processComponentEvent(java.awt.event.ComponentEvent super_arg0)  {
            super.processComponentEvent(super_arg0);
        }
        public void processComponentKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processComponentKeyEvent(super_arg0);
        }
        public void processContainerEvent(java.awt.event.ContainerEvent super_arg0)  {
            super.processContainerEvent(super_arg0);
        }
        /**
         * processEvent is the dispatcher that routes each AWTEvent to the matching process*Event
         * method. Forwarding it unchanged keeps that routing, and therefore the wrappers below, in
         * effect.
         */
        public void processEvent(java.awt.AWTEvent super_arg0)  {
            super.processEvent(super_arg0);
        }
        public void processFocusEvent(java.awt.event.FocusEvent super_arg0)  {
            super.processFocusEvent(super_arg0);
        }
        public void processHierarchyBoundsEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyBoundsEvent(super_arg0);
        }
        public void processHierarchyEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyEvent(super_arg0);
        }
        public void processInputMethodEvent(java.awt.event.InputMethodEvent super_arg0)  {
            super.processInputMethodEvent(super_arg0);
        }
        /**
         * Returns true when a key binding consumed the stroke. The int is one of JComponent's
         * WHEN_* focus conditions, and the boolean tells a press from a release.
         */
        public boolean processKeyBinding(javax.swing.KeyStroke super_arg0, java.awt.event.KeyEvent super_arg1, int super_arg2, boolean super_arg3)  {
            return super.processKeyBinding(super_arg0,super_arg1,super_arg2,super_arg3);
        }
        public void processKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processKeyEvent(super_arg0);
        }
        public void processMouseEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseEvent(super_arg0);
        }
        public void processMouseMotionEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseMotionEvent(super_arg0);
        }
        public void processMouseWheelEvent(java.awt.event.MouseWheelEvent super_arg0)  {
            super.processMouseWheelEvent(super_arg0);
        }
        /**
         * The boolean marks the focus request as temporary. The result is false when the request
         * is certain to fail, and true when it is likely to succeed.
         */
        public boolean requestFocusInWindow(boolean super_arg0)  {
            return super.requestFocusInWindow(super_arg0);
        }
        /**
         * Takes the general ComponentUI type, the protected JComponent signature, rather than a
         * menu-bar-specific UI type.
         */
        public void setUI(javax.swing.plaf.ComponentUI super_arg0)  {
            super.setUI(super_arg0);
        }
        public void validateTree()  {
            super.validateTree();
        }
        /**
         * Runs the JMenuBar constructor first, then attaches the Python side. The argument array
         * is empty because this constructor takes no arguments.
         */
        public MenuBar() {
            super();
            __initProxy__(new Object[] {});
        }
    }

    /**
     * Java side of the Python Menu class over JMenu. Besides the component wrappers MenuBar has,
     * it republishes JMenu's and JMenuItem's protected menu-event, listener-factory and key-check
     * members.
     */
    public static class Menu extends JMenu implements PyProxy,ClassDictInit {
        public static void classDictInit(PyObject __dict__) {
            // Lists every public wrapper in this class, including the menu-only ones such as
            // getPopupMenuOrigin, createWinListener, fireMenuSelected and fireMenuCanceled, which
            // the three item classes do not have.
            __dict__.__setitem__("__supernames__",Py.java2py(new String[] { "setUI", "processInputMethodEvent", "processKeyEvent", "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding", "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange", "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged", "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited", "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder", "fireMenuSelected", "fireMenuDragMouseDragged", "processMouseEvent", "createActionComponent", "createActionChangeListener", "fireStateChanged", "checkHorizontalKey", "printComponent", "createChangeListener", "fireMenuCanceled", "super__enableEvents", "fireActionPerformed", "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent", "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent", "finalize", "getPopupMenuOrigin", "fireMenuDeselected", "createItemListener", "super__disableEvents", "processComponentEvent", "checkVerticalKey", "processFocusEvent", "init", "createWinListener", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent", }));
        }
        /**
         * Same role as MenuBar's pair of fields: the Python instance and system state handed in
         * through the PyProxy accessors.
         */
        private PyInstance __proxy;
        public void _setPyInstance(PyInstance inst) {__proxy=inst;}
        public PyInstance _getPyInstance() {return __proxy;}
        private PySystemState __sysstate;
        public void _setPySystemState(PySystemState inst) {__sysstate=inst;}
        public PySystemState _getPySystemState() {return __sysstate;}
        /**
         * Matches MenuBar's version except for the class name "Menu". The Python class it resolves
         * is the one moduleBody builds from menuClassCode.
         */
        public void __initProxy__(Object[]args){Py.initProxy(this,"base.menu","Menu",args,packages,proxyProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });}
        public void addImpl(java.awt.Component super_arg0, Object super_arg1, int super_arg2)  {
            super.addImpl(super_arg0,super_arg1,super_arg2);
        }
        public Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }
        public java.awt.AWTEvent coalesceEvents(java.awt.AWTEvent super_arg0, java.awt.AWTEvent super_arg1)  {
            return super.coalesceEvents(super_arg0,super_arg1);
        }
        public void super__disableEvents(long super_arg0)  {
            super.disableEvents(super_arg0);
        }
        public void super__enableEvents(long super_arg0)  {
            super.enableEvents(super_arg0);
        }
        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }
        public void firePropertyChange(String super_arg0, Object super_arg1, Object super_arg2)  {
            super.firePropertyChange(super_arg0,super_arg1,super_arg2);
        }
        public void fireVetoableChange(String super_arg0, Object super_arg1, Object super_arg2) throws java.beans.PropertyVetoException {
            super.fireVetoableChange(super_arg0,super_arg1,super_arg2);
        }
        public java.awt.Graphics getComponentGraphics(java.awt.Graphics super_arg0)  {
            return super.getComponentGraphics(super_arg0);
        }
        /**
         * Returns the point, relative to this menu, where JMenu places its popup when the menu
         * opens.
         */
        public java.awt.Point getPopupMenuOrigin()  {
            return super.getPopupMenuOrigin();
        }
        public void paintBorder(java.awt.Graphics super_arg0)  {
            super.paintBorder(super_arg0);
        }
        public void paintChildren(java.awt.Graphics super_arg0)  {
            super.paintChildren(super_arg0);
        }
        public void paintComponent(java.awt.Graphics super_arg0)  {
            super.paintComponent(super_arg0);
        }
        public String paramString()  {
            return super.paramString();
        }
        public void printBorder(java.awt.Graphics super_arg0)  {
            super.printBorder(super_arg0);
        }
        public void printChildren(java.awt.Graphics super_arg0)  {
            super.printChildren(super_arg0);
        }
        public void printComponent(java.awt.Graphics super_arg0)  {
            super.printComponent(super_arg0);
        }
        public void processComponentEvent(java.awt.event.ComponentEvent super_arg0)  {
            super.processComponentEvent(super_arg0);
        }
        public void processComponentKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processComponentKeyEvent(super_arg0);
        }
        public void processContainerEvent(java.awt.event.ContainerEvent super_arg0)  {
            super.processContainerEvent(super_arg0);
        }
        public void processEvent(java.awt.AWTEvent super_arg0)  {
            super.processEvent(super_arg0);
        }
        public void processFocusEvent(java.awt.event.FocusEvent super_arg0)  {
            super.processFocusEvent(super_arg0);
        }
        public void processHierarchyBoundsEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyBoundsEvent(super_arg0);
        }
        public void processHierarchyEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyEvent(super_arg0);
        }
        public void processInputMethodEvent(java.awt.event.InputMethodEvent super_arg0)  {
            super.processInputMethodEvent(super_arg0);
        }
        public boolean processKeyBinding(javax.swing.KeyStroke super_arg0, java.awt.event.KeyEvent super_arg1, int super_arg2, boolean super_arg3)  {
            return super.processKeyBinding(super_arg0,super_arg1,super_arg2,super_arg3);
        }
        public void processKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processKeyEvent(super_arg0);
        }
        public void processMouseEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseEvent(super_arg0);
        }
        public void processMouseMotionEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseMotionEvent(super_arg0);
        }
        public void processMouseWheelEvent(java.awt.event.MouseWheelEvent super_arg0)  {
            super.processMouseWheelEvent(super_arg0);
        }
        public boolean requestFocusInWindow(boolean super_arg0)  {
            return super.requestFocusInWindow(super_arg0);
        }
        public void setUI(javax.swing.plaf.ComponentUI super_arg0)  {
            super.setUI(super_arg0);
        }
        public void validateTree()  {
            super.validateTree();
        }
        /**
         * Checks a horizontal alignment or text-position value and returns it when legal. For
         * anything else it throws IllegalArgumentException, using the String as the message.
         */
        public int checkHorizontalKey(int super_arg0, String super_arg1)  {
            return super.checkHorizontalKey(super_arg0,super_arg1);
        }
        /**
         * Same check as checkHorizontalKey, but for vertical alignment or position values.
         */
        public int checkVerticalKey(int super_arg0, String super_arg1)  {
            return super.checkVerticalKey(super_arg0,super_arg1);
        }
        /**
         * Copies text, icon, enabled state and the other Action-driven properties from the given
         * action onto this menu.
         */
        public void configurePropertiesFromAction(javax.swing.Action super_arg0)  {
            super.configurePropertiesFromAction(super_arg0);
        }
        /**
         * This JMenu-only overload builds a listener that keeps the given child item in step with
         * its action's property changes.
         */
        public PropertyChangeListener createActionChangeListener(javax.swing.JMenuItem super_arg0)  {
            return super.createActionChangeListener(super_arg0);
        }
        public javax.swing.JMenuItem createActionComponent(javax.swing.Action super_arg0)  {
            return super.createActionComponent(super_arg0);
        }
        public java.awt.event.ActionListener createActionListener()  {
            return super.createActionListener();
        }
        public java.beans.PropertyChangeListener createActionPropertyChangeListener(javax.swing.Action super_arg0)  {
            return super.createActionPropertyChangeListener(super_arg0);
        }
        public javax.swing.event.ChangeListener createChangeListener()  {
            return super.createChangeListener();
        }
        public java.awt.event.ItemListener createItemListener()  {
            return super.createItemListener();
        }
        /**
         * The return type is JMenu's nested WinListener, created for the given popup menu.
         */
        public javax.swing.JMenu.WinListener createWinListener(javax.swing.JPopupMenu super_arg0)  {
            return super.createWinListener(super_arg0);
        }
        /**
         * The fire* wrappers notify the listeners registered for each kind of event:
         * ActionListeners here, ItemListeners, MenuDragMouseListeners, MenuKeyListeners,
         * ChangeListeners, and on this class alone MenuListeners.
         */
        public void fireActionPerformed(java.awt.event.ActionEvent super_arg0)  {
            super.fireActionPerformed(super_arg0);
        }
        public void fireItemStateChanged(java.awt.event.ItemEvent super_arg0)  {
            super.fireItemStateChanged(super_arg0);
        }
        /**
         * fireMenuCanceled, fireMenuDeselected and fireMenuSelected take no event argument,
         * because JMenu builds the MenuEvent itself.
         */
        public void fireMenuCanceled()  {
            super.fireMenuCanceled();
        }
        public void fireMenuDeselected()  {
            super.fireMenuDeselected();
        }
        public void fireMenuDragMouseDragged(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseDragged(super_arg0);
        }
        public void fireMenuDragMouseEntered(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseEntered(super_arg0);
        }
        public void fireMenuDragMouseExited(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseExited(super_arg0);
        }
        public void fireMenuDragMouseReleased(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseReleased(super_arg0);
        }
        public void fireMenuKeyPressed(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyPressed(super_arg0);
        }
        public void fireMenuKeyReleased(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyReleased(super_arg0);
        }
        public void fireMenuKeyTyped(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyTyped(super_arg0);
        }
        public void fireMenuSelected()  {
            super.fireMenuSelected();
        }
        public void fireStateChanged()  {
            super.fireStateChanged();
        }
        /**
         * Forwards text and icon to JMenuItem.init, the setup step that JMenuItem's constructors
         * use.
         */
        public void init(String super_arg0, javax.swing.Icon super_arg1)  {
            super.init(super_arg0,super_arg1);
        }
        /**
         * The boolean is boxed with Py.newBoolean before it reaches the Python side. The String
         * and Action arguments in the other constructors go through as plain Java objects.
         */
        public Menu(String proxy0, boolean proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, Py.newBoolean(proxy1)});
        }
        /**
         * menuInit passes JMenu's initialiser a single action, which is the same shape as this
         * constructor's argument list.
         */
        public Menu(javax.swing.Action proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public Menu(String proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public Menu() {
            super();
            __initProxy__(new Object[] {});
        }
    }

    /**
     * Java side of the Python MenuItem class over JMenuItem. It has the same component wrappers as
     * Menu, minus the JMenu-only menu methods.
     */
    public static class MenuItem extends JMenuItem implements PyProxy,ClassDictInit {
        public static void classDictInit(PyObject __dict__) {
            // Fifty names, one per wrapper in this class: Menu's list with the seven JMenu-only
            // entries removed.
            __dict__.__setitem__("__supernames__",Py.java2py(new String[] { "setUI", "processInputMethodEvent", "processKeyEvent", "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding", "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange", "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged", "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited", "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder", "fireMenuDragMouseDragged", "processMouseEvent", "fireStateChanged", "checkHorizontalKey", "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed", "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent", "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent", "finalize", "createItemListener", "super__disableEvents", "processComponentEvent", "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent", }));
        }
        private PyInstance __proxy;
        public void _setPyInstance(PyInstance inst) {__proxy=inst;}
        public PyInstance _getPyInstance() {return __proxy;}
        private PySystemState __sysstate;
        public void _setPySystemState(PySystemState inst) {__sysstate=inst;}
        public PySystemState _getPySystemState() {return __sysstate;}
        /**
         * Same as the other proxies except for the class name "MenuItem".
         */
        public void __initProxy__(Object[]args){Py.initProxy(this,"base.menu","MenuItem",args,packages,proxyProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });}
        /**
         * Wrappers from here down mirror Menu's and forward unchanged to the protected JMenuItem,
         * AbstractButton or component member.
         */
        public void addImpl(java.awt.Component super_arg0, Object super_arg1, int super_arg2)  {
            super.addImpl(super_arg0,super_arg1,super_arg2);
        }
        public Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }
        public java.awt.AWTEvent coalesceEvents(java.awt.AWTEvent super_arg0, java.awt.AWTEvent super_arg1)  {
            return super.coalesceEvents(super_arg0,super_arg1);
        }
        public void super__disableEvents(long super_arg0)  {
            super.disableEvents(super_arg0);
        }
        public void super__enableEvents(long super_arg0)  {
            super.enableEvents(super_arg0);
        }
        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }
        public void firePropertyChange(String super_arg0, Object super_arg1, Object super_arg2)  {
            super.firePropertyChange(super_arg0,super_arg1,super_arg2);
        }
        public void fireVetoableChange(String super_arg0, Object super_arg1, Object super_arg2) throws java.beans.PropertyVetoException {
            super.fireVetoableChange(super_arg0,super_arg1,super_arg2);
        }
        public java.awt.Graphics getComponentGraphics(java.awt.Graphics super_arg0)  {
            return super.getComponentGraphics(super_arg0);
        }
        public void paintBorder(java.awt.Graphics super_arg0)  {
            super.paintBorder(super_arg0);
        }
        public void paintChildren(java.awt.Graphics super_arg0)  {
            super.paintChildren(super_arg0);
        }
        public void paintComponent(java.awt.Graphics super_arg0)  {
            super.paintComponent(super_arg0);
        }
        public String paramString()  {
            return super.paramString();
        }
        public void printBorder(java.awt.Graphics super_arg0)  {
            super.printBorder(super_arg0);
        }
        public void printChildren(java.awt.Graphics super_arg0)  {
            super.printChildren(super_arg0);
        }
        public void printComponent(java.awt.Graphics super_arg0)  {
            super.printComponent(super_arg0);
        }
        public void processComponentEvent(java.awt.event.ComponentEvent super_arg0)  {
            super.processComponentEvent(super_arg0);
        }
        public void processComponentKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processComponentKeyEvent(super_arg0);
        }
        public void processContainerEvent(java.awt.event.ContainerEvent super_arg0)  {
            super.processContainerEvent(super_arg0);
        }
        public void processEvent(java.awt.AWTEvent super_arg0)  {
            super.processEvent(super_arg0);
        }
        public void processFocusEvent(java.awt.event.FocusEvent super_arg0)  {
            super.processFocusEvent(super_arg0);
        }
        public void processHierarchyBoundsEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyBoundsEvent(super_arg0);
        }
        public void processHierarchyEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyEvent(super_arg0);
        }
        public void processInputMethodEvent(java.awt.event.InputMethodEvent super_arg0)  {
            super.processInputMethodEvent(super_arg0);
        }
        public boolean processKeyBinding(javax.swing.KeyStroke super_arg0, java.awt.event.KeyEvent super_arg1, int super_arg2, boolean super_arg3)  {
            return super.processKeyBinding(super_arg0,super_arg1,super_arg2,super_arg3);
        }
        public void processKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processKeyEvent(super_arg0);
        }
        public void processMouseEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseEvent(super_arg0);
        }
        public void processMouseMotionEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseMotionEvent(super_arg0);
        }
        public void processMouseWheelEvent(java.awt.event.MouseWheelEvent super_arg0)  {
            super.processMouseWheelEvent(super_arg0);
        }
        public boolean requestFocusInWindow(boolean super_arg0)  {
            return super.requestFocusInWindow(super_arg0);
        }
        public void setUI(javax.swing.plaf.ComponentUI super_arg0)  {
            super.setUI(super_arg0);
        }
        public void validateTree()  {
            super.validateTree();
        }
        public int checkHorizontalKey(int super_arg0, String super_arg1)  {
            return super.checkHorizontalKey(super_arg0,super_arg1);
        }
        public int checkVerticalKey(int super_arg0, String super_arg1)  {
            return super.checkVerticalKey(super_arg0,super_arg1);
        }
        public void configurePropertiesFromAction(javax.swing.Action super_arg0)  {
            super.configurePropertiesFromAction(super_arg0);
        }
        public java.awt.event.ActionListener createActionListener()  {
            return super.createActionListener();
        }
        public java.beans.PropertyChangeListener createActionPropertyChangeListener(javax.swing.Action super_arg0)  {
            return super.createActionPropertyChangeListener(super_arg0);
        }
        public javax.swing.event.ChangeListener createChangeListener()  {
            return super.createChangeListener();
        }
        public java.awt.event.ItemListener createItemListener()  {
            return super.createItemListener();
        }
        public void fireActionPerformed(java.awt.event.ActionEvent super_arg0)  {
            super.fireActionPerformed(super_arg0);
        }
        public void fireItemStateChanged(java.awt.event.ItemEvent super_arg0)  {
            super.fireItemStateChanged(super_arg0);
        }
        public void fireMenuDragMouseDragged(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseDragged(super_arg0);
        }
        public void fireMenuDragMouseEntered(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseEntered(super_arg0);
        }
        public void fireMenuDragMouseExited(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseExited(super_arg0);
        }
        public void fireMenuDragMouseReleased(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseReleased(super_arg0);
        }
        public void fireMenuKeyPressed(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyPressed(super_arg0);
        }
        public void fireMenuKeyReleased(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyReleased(super_arg0);
        }
        public void fireMenuKeyTyped(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyTyped(super_arg0);
        }
        public void fireStateChanged()  {
            super.fireStateChanged();
        }
        public void init(String super_arg0, javax.swing.Icon super_arg1)  {
            super.init(super_arg0,super_arg1);
        }
        /**
         * Each constructor passes its arguments to the JMenuItem constructor with the same shape,
         * then packs them, in order, into the array for __initProxy__.
         */
        public MenuItem(javax.swing.Icon proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public MenuItem(String proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public MenuItem(javax.swing.Action proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        /**
         * The Icon goes into the array unboxed. Only primitive arguments are converted to Python
         * values.
         */
        public MenuItem(String proxy0, javax.swing.Icon proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, proxy1});
        }
        /**
         * The int is JMenuItem's mnemonic key code and is boxed with Py.newInteger. With "Print"
         * and KeyEvent.VK_P the array is {"Print", 80}.
         */
        public MenuItem(String proxy0, int proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, Py.newInteger(proxy1)});
        }
        public MenuItem() {
            super();
            __initProxy__(new Object[] {});
        }
    }

    /**
     * Java side of the Python CheckBoxMenuItem class over JCheckBoxMenuItem. Its wrapper set and
     * __supernames__ list are the same as MenuItem's.
     */
    public static class CheckBoxMenuItem extends JCheckBoxMenuItem implements PyProxy,ClassDictInit {
        public static void classDictInit(PyObject __dict__) {
            __dict__.__setitem__("__supernames__",Py.java2py(new String[] { "setUI", "processInputMethodEvent", "processKeyEvent", "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding", "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange", "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged", "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited", "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder", "fireMenuDragMouseDragged", "processMouseEvent", "fireStateChanged", "checkHorizontalKey", "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed", "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent", "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent", "finalize", "createItemListener", "super__disableEvents", "processComponentEvent", "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent", }));
        }
        private PyInstance __proxy;
        public void _setPyInstance(PyInstance inst) {__proxy=inst;}
        public PyInstance _getPyInstance() {return __proxy;}
        private PySystemState __sysstate;
        public void _setPySystemState(PySystemState inst) {__sysstate=inst;}
        public PySystemState _getPySystemState() {return __sysstate;}
        /**
         * Same as the other proxies except for the class name "CheckBoxMenuItem".
         */
        public void __initProxy__(Object[]args){Py.initProxy(this,"base.menu","CheckBoxMenuItem",args,packages,proxyProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });}
        public void addImpl(java.awt.Component super_arg0, Object super_arg1, int super_arg2)  {
            super.addImpl(super_arg0,super_arg1,super_arg2);
        }
        public Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }
        public java.awt.AWTEvent coalesceEvents(java.awt.AWTEvent super_arg0, java.awt.AWTEvent super_arg1)  {
            return super.coalesceEvents(super_arg0,super_arg1);
        }
        public void super__disableEvents(long super_arg0)  {
            super.disableEvents(super_arg0);
        }
        public void super__enableEvents(long super_arg0)  {
            super.enableEvents(super_arg0);
        }
        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }
        public void firePropertyChange(String super_arg0, Object super_arg1, Object super_arg2)  {
            super.firePropertyChange(super_arg0,super_arg1,super_arg2);
        }
        public void fireVetoableChange(String super_arg0, Object super_arg1, Object super_arg2) throws java.beans.PropertyVetoException {
            super.fireVetoableChange(super_arg0,super_arg1,super_arg2);
        }
        public java.awt.Graphics getComponentGraphics(java.awt.Graphics super_arg0)  {
            return super.getComponentGraphics(super_arg0);
        }
        public void paintBorder(java.awt.Graphics super_arg0)  {
            super.paintBorder(super_arg0);
        }
        public void paintChildren(java.awt.Graphics super_arg0)  {
            super.paintChildren(super_arg0);
        }
        public void paintComponent(java.awt.Graphics super_arg0)  {
            super.paintComponent(super_arg0);
        }
        public String paramString()  {
            return super.paramString();
        }
        public void printBorder(java.awt.Graphics super_arg0)  {
            super.printBorder(super_arg0);
        }
        public void printChildren(java.awt.Graphics super_arg0)  {
            super.printChildren(super_arg0);
        }
        public void printComponent(java.awt.Graphics super_arg0)  {
            super.printComponent(super_arg0);
        }
        public void processComponentEvent(java.awt.event.ComponentEvent super_arg0)  {
            super.processComponentEvent(super_arg0);
        }
        public void processComponentKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processComponentKeyEvent(super_arg0);
        }
        public void processContainerEvent(java.awt.event.ContainerEvent super_arg0)  {
            super.processContainerEvent(super_arg0);
        }
        public void processEvent(java.awt.AWTEvent super_arg0)  {
            super.processEvent(super_arg0);
        }
        public void processFocusEvent(java.awt.event.FocusEvent super_arg0)  {
            super.processFocusEvent(super_arg0);
        }
        public void processHierarchyBoundsEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyBoundsEvent(super_arg0);
        }
        public void processHierarchyEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyEvent(super_arg0);
        }
        public void processInputMethodEvent(java.awt.event.InputMethodEvent super_arg0)  {
            super.processInputMethodEvent(super_arg0);
        }
        public boolean processKeyBinding(javax.swing.KeyStroke super_arg0, java.awt.event.KeyEvent super_arg1, int super_arg2, boolean super_arg3)  {
            return super.processKeyBinding(super_arg0,super_arg1,super_arg2,super_arg3);
        }
        public void processKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processKeyEvent(super_arg0);
        }
        public void processMouseEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseEvent(super_arg0);
        }
        public void processMouseMotionEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseMotionEvent(super_arg0);
        }
        public void processMouseWheelEvent(java.awt.event.MouseWheelEvent super_arg0)  {
            super.processMouseWheelEvent(super_arg0);
        }
        public boolean requestFocusInWindow(boolean super_arg0)  {
            return super.requestFocusInWindow(super_arg0);
        }
        public void setUI(javax.swing.plaf.ComponentUI super_arg0)  {
            super.setUI(super_arg0);
        }
        public void validateTree()  {
            super.validateTree();
        }
        public int checkHorizontalKey(int super_arg0, String super_arg1)  {
            return super.checkHorizontalKey(super_arg0,super_arg1);
        }
        public int checkVerticalKey(int super_arg0, String super_arg1)  {
            return super.checkVerticalKey(super_arg0,super_arg1);
        }
        public void configurePropertiesFromAction(javax.swing.Action super_arg0)  {
            super.configurePropertiesFromAction(super_arg0);
        }
        public java.awt.event.ActionListener createActionListener()  {
            return super.createActionListener();
        }
        public java.beans.PropertyChangeListener createActionPropertyChangeListener(javax.swing.Action super_arg0)  {
            return super.createActionPropertyChangeListener(super_arg0);
        }
        public javax.swing.event.ChangeListener createChangeListener()  {
            return super.createChangeListener();
        }
        public java.awt.event.ItemListener createItemListener()  {
            return super.createItemListener();
        }
        public void fireActionPerformed(java.awt.event.ActionEvent super_arg0)  {
            super.fireActionPerformed(super_arg0);
        }
        public void fireItemStateChanged(java.awt.event.ItemEvent super_arg0)  {
            super.fireItemStateChanged(super_arg0);
        }
        public void fireMenuDragMouseDragged(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseDragged(super_arg0);
        }
        public void fireMenuDragMouseEntered(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseEntered(super_arg0);
        }
        public void fireMenuDragMouseExited(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseExited(super_arg0);
        }
        public void fireMenuDragMouseReleased(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseReleased(super_arg0);
        }
        public void fireMenuKeyPressed(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyPressed(super_arg0);
        }
        public void fireMenuKeyReleased(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyReleased(super_arg0);
        }
        public void fireMenuKeyTyped(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyTyped(super_arg0);
        }
        public void fireStateChanged()  {
            super.fireStateChanged();
        }
        public void init(String super_arg0, javax.swing.Icon super_arg1)  {
            super.init(super_arg0,super_arg1);
        }
        /**
         * Constructors follow MenuItem's pattern. The extra boolean overloads carry the initial
         * checked state.
         */
        public CheckBoxMenuItem(javax.swing.Icon proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public CheckBoxMenuItem(String proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public CheckBoxMenuItem(javax.swing.Action proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public CheckBoxMenuItem(String proxy0, javax.swing.Icon proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, proxy1});
        }
        /**
         * The boolean is the initial checked state and is boxed with Py.newBoolean before reaching
         * the Python side.
         */
        public CheckBoxMenuItem(String proxy0, boolean proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, Py.newBoolean(proxy1)});
        }
        /**
         * Arguments keep their order in the array; only the trailing boolean is converted to a
         * Python value.
         */
        public CheckBoxMenuItem(String proxy0, javax.swing.Icon proxy1, boolean proxy2) {
            super(proxy0,proxy1,proxy2);
            __initProxy__(new Object[] {proxy0, proxy1, Py.newBoolean(proxy2)});
        }
        public CheckBoxMenuItem() {
            super();
            __initProxy__(new Object[] {});
        }
    }

    /**
     * Java side of the Python LangMenuItem class over JRadioButtonMenuItem. Python code makes one
     * of these per language entry and keeps its selected state in step with that entry through
     * recv.
     */
    public static class LangMenuItem extends JRadioButtonMenuItem implements PyProxy,ClassDictInit {
        public static void classDictInit(PyObject __dict__) {
            __dict__.__setitem__("__supernames__",Py.java2py(new String[] { "setUI", "processInputMethodEvent", "processKeyEvent", "processHierarchyEvent", "fireMenuDragMouseEntered", "addImpl", "processKeyBinding", "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange", "fireMenuKeyReleased", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged", "processMouseWheelEvent", "configurePropertiesFromAction", "fireMenuDragMouseExited", "fireVetoableChange", "coalesceEvents", "clone", "fireMenuKeyPressed", "paintBorder", "fireMenuDragMouseDragged", "processMouseEvent", "fireStateChanged", "checkHorizontalKey", "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed", "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent", "fireMenuDragMouseReleased", "fireMenuKeyTyped", "paintChildren", "processContainerEvent", "finalize", "createItemListener", "super__disableEvents", "processComponentEvent", "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent", }));
        }
        private PyInstance __proxy;
        public void _setPyInstance(PyInstance inst) {__proxy=inst;}
        public PyInstance _getPyInstance() {return __proxy;}
        private PySystemState __sysstate;
        public void _setPySystemState(PySystemState inst) {__sysstate=inst;}
        public PySystemState _getPySystemState() {return __sysstate;}
        /**
         * Same as the other proxies except for the class name "LangMenuItem".
         */
        public void __initProxy__(Object[]args){Py.initProxy(this,"base.menu","LangMenuItem",args,packages,proxyProperties,"base",new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" });}
        public void addImpl(java.awt.Component super_arg0, Object super_arg1, int super_arg2)  {
            super.addImpl(super_arg0,super_arg1,super_arg2);
        }
        public Object clone() throws java.lang.CloneNotSupportedException {
            return super.clone();
        }
        public java.awt.AWTEvent coalesceEvents(java.awt.AWTEvent super_arg0, java.awt.AWTEvent super_arg1)  {
            return super.coalesceEvents(super_arg0,super_arg1);
        }
        public void super__disableEvents(long super_arg0)  {
            super.disableEvents(super_arg0);
        }
        public void super__enableEvents(long super_arg0)  {
            super.enableEvents(super_arg0);
        }
        public void finalize() throws java.lang.Throwable {
            super.finalize();
        }
        public void firePropertyChange(String super_arg0, Object super_arg1, Object super_arg2)  {
            super.firePropertyChange(super_arg0,super_arg1,super_arg2);
        }
        public void fireVetoableChange(String super_arg0, Object super_arg1, Object super_arg2) throws java.beans.PropertyVetoException {
            super.fireVetoableChange(super_arg0,super_arg1,super_arg2);
        }
        public java.awt.Graphics getComponentGraphics(java.awt.Graphics super_arg0)  {
            return super.getComponentGraphics(super_arg0);
        }
        public void paintBorder(java.awt.Graphics super_arg0)  {
            super.paintBorder(super_arg0);
        }
        public void paintChildren(java.awt.Graphics super_arg0)  {
            super.paintChildren(super_arg0);
        }
        public void paintComponent(java.awt.Graphics super_arg0)  {
            super.paintComponent(super_arg0);
        }
        public String paramString()  {
            return super.paramString();
        }
        public void printBorder(java.awt.Graphics super_arg0)  {
            super.printBorder(super_arg0);
        }
        public void printChildren(java.awt.Graphics super_arg0)  {
            super.printChildren(super_arg0);
        }
        public void printComponent(java.awt.Graphics super_arg0)  {
            super.printComponent(super_arg0);
        }
        public void processComponentEvent(java.awt.event.ComponentEvent super_arg0)  {
            super.processComponentEvent(super_arg0);
        }
        public void processComponentKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processComponentKeyEvent(super_arg0);
        }
        public void processContainerEvent(java.awt.event.ContainerEvent super_arg0)  {
            super.processContainerEvent(super_arg0);
        }
        public void processEvent(java.awt.AWTEvent super_arg0)  {
            super.processEvent(super_arg0);
        }
        public void processFocusEvent(java.awt.event.FocusEvent super_arg0)  {
            super.processFocusEvent(super_arg0);
        }
        public void processHierarchyBoundsEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyBoundsEvent(super_arg0);
        }
        public void processHierarchyEvent(java.awt.event.HierarchyEvent super_arg0)  {
            super.processHierarchyEvent(super_arg0);
        }
        public void processInputMethodEvent(java.awt.event.InputMethodEvent super_arg0)  {
            super.processInputMethodEvent(super_arg0);
        }
        public boolean processKeyBinding(javax.swing.KeyStroke super_arg0, java.awt.event.KeyEvent super_arg1, int super_arg2, boolean super_arg3)  {
            return super.processKeyBinding(super_arg0,super_arg1,super_arg2,super_arg3);
        }
        public void processKeyEvent(java.awt.event.KeyEvent super_arg0)  {
            super.processKeyEvent(super_arg0);
        }
        public void processMouseEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseEvent(super_arg0);
        }
        public void processMouseMotionEvent(java.awt.event.MouseEvent super_arg0)  {
            super.processMouseMotionEvent(super_arg0);
        }
        public void processMouseWheelEvent(java.awt.event.MouseWheelEvent super_arg0)  {
            super.processMouseWheelEvent(super_arg0);
        }
        public boolean requestFocusInWindow(boolean super_arg0)  {
            return super.requestFocusInWindow(super_arg0);
        }
        public void setUI(javax.swing.plaf.ComponentUI super_arg0)  {
            super.setUI(super_arg0);
        }
        public void validateTree()  {
            super.validateTree();
        }
        public int checkHorizontalKey(int super_arg0, String super_arg1)  {
            return super.checkHorizontalKey(super_arg0,super_arg1);
        }
        public int checkVerticalKey(int super_arg0, String super_arg1)  {
            return super.checkVerticalKey(super_arg0,super_arg1);
        }
        public void configurePropertiesFromAction(javax.swing.Action super_arg0)  {
            super.configurePropertiesFromAction(super_arg0);
        }
        public java.awt.event.ActionListener createActionListener()  {
            return super.createActionListener();
        }
        public java.beans.PropertyChangeListener createActionPropertyChangeListener(javax.swing.Action super_arg0)  {
            return super.createActionPropertyChangeListener(super_arg0);
        }
        public javax.swing.event.ChangeListener createChangeListener()  {
            return super.createChangeListener();
        }
        public java.awt.event.ItemListener createItemListener()  {
            return super.createItemListener();
        }
        public void fireActionPerformed(java.awt.event.ActionEvent super_arg0)  {
            super.fireActionPerformed(super_arg0);
        }
        public void fireItemStateChanged(java.awt.event.ItemEvent super_arg0)  {
            super.fireItemStateChanged(super_arg0);
        }
        public void fireMenuDragMouseDragged(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseDragged(super_arg0);
        }
        public void fireMenuDragMouseEntered(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseEntered(super_arg0);
        }
        public void fireMenuDragMouseExited(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseExited(super_arg0);
        }
        public void fireMenuDragMouseReleased(javax.swing.event.MenuDragMouseEvent super_arg0)  {
            super.fireMenuDragMouseReleased(super_arg0);
        }
        public void fireMenuKeyPressed(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyPressed(super_arg0);
        }
        public void fireMenuKeyReleased(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyReleased(super_arg0);
        }
        public void fireMenuKeyTyped(javax.swing.event.MenuKeyEvent super_arg0)  {
            super.fireMenuKeyTyped(super_arg0);
        }
        public void fireStateChanged()  {
            super.fireStateChanged();
        }
        public void init(String super_arg0, javax.swing.Icon super_arg1)  {
            super.init(super_arg0,super_arg1);
        }
        /**
         * Constructors follow MenuItem's pattern. In the boolean overloads the flag is the initial
         * selected state, boxed before it reaches the Python side.
         */
        public LangMenuItem(javax.swing.Icon proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public LangMenuItem(String proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public LangMenuItem(javax.swing.Action proxy0) {
            super(proxy0);
            __initProxy__(new Object[] {proxy0});
        }
        public LangMenuItem(String proxy0, javax.swing.Icon proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, proxy1});
        }
        public LangMenuItem(String proxy0, boolean proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, Py.newBoolean(proxy1)});
        }
        /**
         * This radio-item overload pairs an icon with the initial selection and has no text.
         */
        public LangMenuItem(javax.swing.Icon proxy0, boolean proxy1) {
            super(proxy0,proxy1);
            __initProxy__(new Object[] {proxy0, Py.newBoolean(proxy1)});
        }
        public LangMenuItem(String proxy0, javax.swing.Icon proxy1, boolean proxy2) {
            super(proxy0,proxy1,proxy2);
            __initProxy__(new Object[] {proxy0, proxy1, Py.newBoolean(proxy2)});
        }
        public LangMenuItem() {
            super();
            __initProxy__(new Object[] {});
        }
    }

    /**
     * Function table behind the module's Python code. initConstants builds one code object per
     * function or class body, each tagged with an index, and the runtime calls call_function with
     * that index and a frame whose local slots follow the code object's name list. Names such as
     * _swing_, _i18n_ and the five classes are looked up at call time, so every function here
     * depends on moduleBody having run first.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared Python integer 0. It is both the value that disables printAction and the default
         * mask for newItem.
         */
        private static PyObject zero;
        /**
         * Source path string that moduleBody stores as the global __file__.
         */
        private static PyObject sourceFile;
        /**
         * A separate _PyInner instance that every code object points to. Its call_function
         * dispatches by index, so each index passed in initConstants must match a case in that
         * switch.
         */
        private static PyFunctionTable funcTable;
        /**
         * One code object per Python function or class body, each null until initConstants runs.
         * getMain checks only mainCode, which works because initConstants sets all of them in the
         * same call.
         */
        private static PyCode menuBarInitCode;
        private static PyCode tagCheckCode;
        private static PyCode detachHooksCode;
        private static PyCode enableUpdateCode;
        private static PyCode newMenuCode;
        private static PyCode newSubMenuCode;
        private static PyCode newFileMenuCode;
        private static PyCode newLangMenuCode;
        private static PyCode resetLangMenuCode;
        private static PyCode newHelpMenuCode;
        private static PyCode menuBarClassCode;
        private static PyCode menuInitCode;
        private static PyCode newItemCode;
        private static PyCode newLangItemCode;
        private static PyCode menuClassCode;
        private static PyCode menuItemInitCode;
        private static PyCode menuItemClassCode;
        private static PyCode checkBoxMenuItemInitCode;
        private static PyCode checkBoxMenuItemClassCode;
        private static PyCode langMenuItemInitCode;
        private static PyCode recvCode;
        private static PyCode langMenuItemClassCode;
        private static PyCode mainCode;

        /**
         * Each Py.newCode call passes the argument count, then every local name in slot order,
         * then the source file, the Python-visible name, the table and the dispatch index used by
         * call_function.
         */
        private static void initConstants() {
            zero=Py.newInteger(0);
            sourceFile=Py.newString("/Volumes/home/user/work/code/base/menu.py");
            funcTable=new _PyInner();
            // self, app and frame fill slots 0 to 2, which is why menuBarInit reads the frame
            // argument with getlocal(2).
            menuBarInitCode=Py.newCode(3,new String[] {"self","app","frame"},"/Volumes/home/user/work/code/base/menu.py","__init__",false,false,funcTable,0,null,null,0,1);
            tagCheckCode=Py.newCode(1,new String[] {"self"},"/Volumes/home/user/work/code/base/menu.py","tagCheck",false,false,funcTable,1,null,null,0,1);
            detachHooksCode=Py.newCode(1,new String[] {"self"},"/Volumes/home/user/work/code/base/menu.py","detachHooks",false,false,funcTable,2,null,null,0,1);
            enableUpdateCode=Py.newCode(1,new String[] {"self"},"/Volumes/home/user/work/code/base/menu.py","enableUpdate",false,false,funcTable,3,null,null,0,1);
            // Two arguments, self and tag, then the locals action and menu in slots 2 and 3,
            // matching the setlocal calls in newMenu.
            newMenuCode=Py.newCode(2,new String[] {"self","tag","action","menu"},"/Volumes/home/user/work/code/base/menu.py","newMenu",false,false,funcTable,4,null,null,0,1);
            // Three arguments, with parent in slot 1 and tag in slot 2; action and menu follow in
            // slots 3 and 4.
            newSubMenuCode=Py.newCode(3,new String[] {"self","parent","tag","action","menu"},"/Volumes/home/user/work/code/base/menu.py","newSubMenu",false,false,funcTable,5,null,null,0,1);
            newFileMenuCode=Py.newCode(1,new String[] {"self","menu"},"/Volumes/home/user/work/code/base/menu.py","newFileMenu",false,false,funcTable,6,null,null,0,1);
            newLangMenuCode=Py.newCode(1,new String[] {"self"},"/Volumes/home/user/work/code/base/menu.py","newLangMenu",false,false,funcTable,7,null,null,0,1);
            // One argument; dict is the loop variable in slot 1 that resetLangMenu assigns on each
            // pass.
            resetLangMenuCode=Py.newCode(1,new String[] {"self","dict"},"/Volumes/home/user/work/code/base/menu.py","resetLangMenu",false,false,funcTable,8,null,null,0,1);
            newHelpMenuCode=Py.newCode(1,new String[] {"self","menu"},"/Volumes/home/user/work/code/base/menu.py","newHelpMenu",false,false,funcTable,9,null,null,0,1);
            menuBarClassCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","MenuBar",false,false,funcTable,10,null,null,0,0);
            menuInitCode=Py.newCode(3,new String[] {"self","pool","action"},"/Volumes/home/user/work/code/base/menu.py","__init__",false,false,funcTable,11,null,null,0,1);
            // Arguments self, tag, acc and mask fill slots 0 to 3, and the locals action, ks, item
            // and tk fill 4 to 7. newItem writes item to slot 6 and ks to slot 5, so reordering
            // these names would change which value each slot holds.
            newItemCode=Py.newCode(4,new String[] {"self","tag","acc","mask","action","ks","item","tk"},"/Volumes/home/user/work/code/base/menu.py","newItem",false,false,funcTable,12,null,null,0,1);
            // Two arguments, self and dict, then item in slot 2 and action in slot 3. newLangItem
            // writes them in that reverse order.
            newLangItemCode=Py.newCode(2,new String[] {"self","dict","item","action"},"/Volumes/home/user/work/code/base/menu.py","newLangItem",false,false,funcTable,13,null,null,0,1);
            menuClassCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","Menu",false,false,funcTable,14,null,null,0,0);
            menuItemInitCode=Py.newCode(2,new String[] {"self","action"},"/Volumes/home/user/work/code/base/menu.py","__init__",false,false,funcTable,15,null,null,0,1);
            menuItemClassCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","MenuItem",false,false,funcTable,16,null,null,0,0);
            checkBoxMenuItemInitCode=Py.newCode(2,new String[] {"self","action"},"/Volumes/home/user/work/code/base/menu.py","__init__",false,false,funcTable,17,null,null,0,1);
            checkBoxMenuItemClassCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","CheckBoxMenuItem",false,false,funcTable,18,null,null,0,0);
            // Three arguments: self, action in slot 1 and the language entry in slot 2.
            langMenuItemInitCode=Py.newCode(3,new String[] {"self","action","dict"},"/Volumes/home/user/work/code/base/menu.py","__init__",false,false,funcTable,19,null,null,0,1);
            // Three arguments, with msg in slot 2. recv reads only dict.
            recvCode=Py.newCode(3,new String[] {"self","dict","msg"},"/Volumes/home/user/work/code/base/menu.py","recv",false,false,funcTable,20,null,null,0,1);
            langMenuItemClassCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","LangMenuItem",false,false,funcTable,21,null,null,0,0);
            // Index 22 routes to moduleBody. A module body takes no parameters, so the count is 0
            // and there are no names.
            mainCode=Py.newCode(0,new String[] {},"/Volumes/home/user/work/code/base/menu.py","main",false,false,funcTable,22,null,null,0,0);
        }

        /**
         * Builds every constant on the first request; later calls return the cached mainCode.
         */
        public PyCode getMain() {
            if (mainCode==null) initConstants();
            return mainCode;
        }

        /**
         * Maps each dispatch index from initConstants to its implementation. An index outside 0 to
         * 22 returns Java null instead of raising an error.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0: return menuBarInit(frame);
                case 1: return tagCheck(frame);
                case 2: return detachHooks(frame);
                case 3: return enableUpdate(frame);
                case 4: return newMenu(frame);
                case 5: return newSubMenu(frame);
                case 6: return newFileMenu(frame);
                case 7: return newLangMenu(frame);
                case 8: return resetLangMenu(frame);
                case 9: return newHelpMenu(frame);
                case 10: return menuBarClassBody(frame);
                case 11: return menuInit(frame);
                case 12: return newItem(frame);
                case 13: return newLangItem(frame);
                case 14: return menuClassBody(frame);
                case 15: return menuItemInit(frame);
                case 16: return menuItemClassBody(frame);
                case 17: return checkBoxMenuItemInit(frame);
                case 18: return checkBoxMenuItemClassBody(frame);
                case 19: return langMenuItemInit(frame);
                case 20: return recv(frame);
                case 21: return langMenuItemClassBody(frame);
                case 22: return moduleBody(frame);
                default: return null;
            }
        }

        // MenuBar.__init__(self, app, frame)
        private static PyObject menuBarInit(PyFrame frame) {
            // Runs JMenuBar's Python-level initialiser on self before any attribute is stored.
            // Slot 1 is app and slot 2 is the frame argument.
            frame.getglobal("_swing_").__getattr__("JMenuBar").__getattr__("__init__").__call__(frame.getlocal(0));
            frame.getlocal(0).__setattr__("app",frame.getlocal(1));
            // The action pool is built from the frame argument, not from app. Every Menu made
            // later receives this same pool object, so all menus of one bar share it.
            frame.getlocal(0).__setattr__("pool",frame.getglobal("_action_").__getattr__("Pool").__call__(frame.getlocal(2)));
            frame.getlocal(0).__setattr__("printAction",frame.getlocal(0).__getattr__("pool").invoke("getAction",frame.getglobal("_i18n_").__getattr__("PRINT_ACTION")));
            // Print starts disabled: enabled is set to the shared integer 0.
            frame.getlocal(0).__getattr__("printAction").__setattr__("enabled",zero);
            frame.getlocal(0).__setattr__("frame",frame.getlocal(2));
            // langMenu stays None until newLangMenu runs. resetLangMenu calls newLangItem on it,
            // so that method must not run first.
            frame.getlocal(0).__setattr__("langMenu",frame.getglobal("None"));
            // The platform is tested once here, and newFileMenu and newHelpMenu branch on this
            // stored flag.
            frame.getlocal(0).__setattr__("win32",frame.getglobal("_gui_").__getattr__("isWin32").__call__());
            // Collects, in creation order, the action of each menu made through newMenu or
            // newSubMenu for enableUpdate. Item actions from newItem are never added.
            frame.getlocal(0).__setattr__("menuActions",new PyList(new PyObject[0]));
            return Py.None;
        }

        private static PyObject tagCheck(PyFrame frame) {
            // Forwards to the pool's tagCheck with no arguments and discards its result.
            frame.getlocal(0).__getattr__("pool").invoke("tagCheck");
            return Py.None;
        }

        private static PyObject detachHooks(PyFrame frame) {
            // Takes no action and returns None.
            return Py.None;
        }

        private static PyObject enableUpdate(PyFrame frame) {
            // Hands the bar's own menuActions list to the pool. The list holds only menu actions,
            // so item actions are not in it.
            frame.getlocal(0).__getattr__("pool").invoke("enableUpdate",frame.getlocal(0).__getattr__("menuActions"));
            return Py.None;
        }

        // adds a top-level menu to the bar and remembers its action
        private static PyObject newMenu(PyFrame frame) {
            // Slot 1 holds the tag, and slot 2 receives the pool's action for it. The action is
            // recorded in menuActions before the menu is added to the bar, and the menu is
            // returned so callers can add items to it.
            frame.setlocal(2,frame.getlocal(0).__getattr__("pool").invoke("getAction",frame.getlocal(1)));
            // The bar's pool goes to the new Menu, which then uses the same pool for every item it
            // creates.
            frame.setlocal(3,frame.getglobal("Menu").__call__(frame.getlocal(0).__getattr__("pool"),frame.getlocal(2)));
            frame.getlocal(0).__getattr__("menuActions").invoke("append",frame.getlocal(2));
            frame.getlocal(0).invoke("add",frame.getlocal(3));
            return frame.getlocal(3);
        }

        // adds a menu to the given parent menu and remembers its action
        private static PyObject newSubMenu(PyFrame frame) {
            // Same steps as newMenu, except that the menu is added to parent (slot 1) and not to
            // the bar. Its action still goes into this bar's menuActions, so enableUpdate covers
            // nested menus too.
            frame.setlocal(3,frame.getlocal(0).__getattr__("pool").invoke("getAction",frame.getlocal(2)));
            frame.setlocal(4,frame.getglobal("Menu").__call__(frame.getlocal(0).__getattr__("pool"),frame.getlocal(3)));
            frame.getlocal(0).__getattr__("menuActions").invoke("append",frame.getlocal(3));
            frame.getlocal(1).invoke("add",frame.getlocal(4));
            return frame.getlocal(4);
        }

        private static PyObject newFileMenu(PyFrame frame) {
            // Item order depends on win32. When true it is Preferences, Page Setup, Print, a
            // separator and Exit; when false it is only Page Setup and Print. Each newItem call
            // passes just the tag, so acc and mask keep their defaults and no accelerator is set.
            frame.setlocal(1,frame.getlocal(0).invoke("newMenu",frame.getglobal("_i18n_").__getattr__("FILE_MENU")));
            if (frame.getlocal(0).__getattr__("win32").__nonzero__()) {
                frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("PREFERENCES_ACTION"));
            }
            frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("PAGE_SETUP_ACTION"));
            frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("PRINT_ACTION"));
            if (frame.getlocal(0).__getattr__("win32").__nonzero__()) {
                frame.getlocal(1).invoke("addSeparator");
                frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("EXIT_ACTION"));
            }
            return Py.None;
        }

        private static PyObject newLangMenu(PyFrame frame) {
            // langMenu is assigned before resetLangMenu runs, because resetLangMenu fills
            // self.langMenu. Going through newMenu also records the language menu's action in
            // menuActions.
            frame.getlocal(0).__setattr__("langMenu",frame.getlocal(0).invoke("newMenu",frame.getglobal("_i18n_").__getattr__("LANGUAGE_MENU")));
            frame.getlocal(0).invoke("resetLangMenu");
            return Py.None;
        }

        // for dict in self.app.languages.lst: self.langMenu.newLangItem(dict)
        private static PyObject resetLangMenu(PyFrame frame) {
            // Walks app.languages.lst by index with __finditem__, which returns null past the end,
            // so an empty list adds nothing. Each entry is stored in slot 1 and passed to
            // newLangItem, giving one radio item per entry in list order; items already in the
            // menu stay where they are.
            PyObject languages=frame.getlocal(0).__getattr__("app").__getattr__("languages").__getattr__("lst");
            PyObject lang;
            for (int i=0;(lang=languages.__finditem__(i))!=null;i++) {
                frame.setlocal(1,lang);
                frame.getlocal(0).__getattr__("langMenu").invoke("newLangItem",frame.getlocal(1));
            }
            return Py.None;
        }

        private static PyObject newHelpMenu(PyFrame frame) {
            // Help, Register and Updates are always added. On win32 a separator and About follow,
            // so the menu has three items elsewhere and five entries on win32.
            frame.setlocal(1,frame.getlocal(0).invoke("newMenu",frame.getglobal("_i18n_").__getattr__("HELP_MENU")));
            frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("HELP_ACTION"));
            frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("REGISTER_ACTION"));
            frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("UPDATES_ACTION"));
            if (frame.getlocal(0).__getattr__("win32").__nonzero__()) {
                frame.getlocal(1).invoke("addSeparator");
                frame.getlocal(1).invoke("newItem",frame.getglobal("_i18n_").__getattr__("ABOUT_ACTION"));
            }
            return Py.None;
        }

        private static PyObject menuBarClassBody(PyFrame frame) {
            // Runs as the class body. Each function gets the module globals and no defaults, and
            // the returned locals map becomes the MenuBar class dictionary.
            frame.setlocal("__init__",new PyFunction(frame.f_globals,new PyObject[0],menuBarInitCode));
            frame.setlocal("tagCheck",new PyFunction(frame.f_globals,new PyObject[0],tagCheckCode));
            frame.setlocal("detachHooks",new PyFunction(frame.f_globals,new PyObject[0],detachHooksCode));
            frame.setlocal("enableUpdate",new PyFunction(frame.f_globals,new PyObject[0],enableUpdateCode));
            frame.setlocal("newMenu",new PyFunction(frame.f_globals,new PyObject[0],newMenuCode));
            frame.setlocal("newSubMenu",new PyFunction(frame.f_globals,new PyObject[0],newSubMenuCode));
            frame.setlocal("newFileMenu",new PyFunction(frame.f_globals,new PyObject[0],newFileMenuCode));
            frame.setlocal("newLangMenu",new PyFunction(frame.f_globals,new PyObject[0],newLangMenuCode));
            frame.setlocal("resetLangMenu",new PyFunction(frame.f_globals,new PyObject[0],resetLangMenuCode));
            frame.setlocal("newHelpMenu",new PyFunction(frame.f_globals,new PyObject[0],newHelpMenuCode));
            return frame.getf_locals();
        }

        // Menu.__init__(self, pool, action)
        private static PyObject menuInit(PyFrame frame) {
            // Initialises the JMenu side from the action in slot 2, which sets the menu's text and
            // enabled state from that action. It then keeps the pool so that newItem and
            // newLangItem use the bar's pool.
            frame.getglobal("_swing_").__getattr__("JMenu").__getattr__("__init__").__call__(frame.getlocal(0),frame.getlocal(2));
            frame.getlocal(0).__setattr__("pool",frame.getlocal(1));
            return Py.None;
        }

        // newItem(self, tag, acc=None, mask=0): the accelerator also gets the platform's menu shortcut modifier
        private static PyObject newItem(PyFrame frame) {
            // Looks the action up by tag (slot 1) into slot 4 and wraps it in a MenuItem in slot
            // 6. acc (slot 2) and mask (slot 3) default to None and 0 from menuClassBody.
            frame.setlocal(4,frame.getlocal(0).__getattr__("pool").invoke("getAction",frame.getlocal(1)));
            frame.setlocal(6,frame.getglobal("MenuItem").__call__(frame.getlocal(4)));
            // Any false acc, None or 0 included, skips the accelerator block entirely; the item is
            // still added and returned.
            if (frame.getlocal(2).__nonzero__()) {
                frame.setlocal(7,frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
                PyObject shortcutMask=frame.getlocal(7).invoke("getMenuShortcutKeyMask");
                // The platform's menu-shortcut modifier is OR-ed into mask, so the caller's own
                // modifiers are kept. With mask SHIFT_MASK (1) and a shortcut mask of CTRL_MASK
                // (2), the keystroke gets 3.
                frame.setlocal(3,frame.getlocal(3).__ior__(shortcutMask));
                // getKeyStroke receives acc and the combined mask. The keystroke is stored in slot
                // 5 and then set as the item's accelerator.
                frame.setlocal(5,frame.getglobal("_swing_").__getattr__("KeyStroke").__getattr__("getKeyStroke").__call__(frame.getlocal(2),frame.getlocal(3)));
                frame.getlocal(6).__setattr__("accelerator",frame.getlocal(5));
            }
            // The item is added to this menu whether or not an accelerator was set.
            frame.getlocal(0).invoke("add",frame.getlocal(6));
            return frame.getlocal(6);
        }

        private static PyObject newLangItem(PyFrame frame) {
            // The action comes from the entry's tag attribute rather than from a tag argument. The
            // entry object itself goes to LangMenuItem so the item can follow it.
            frame.setlocal(3,frame.getlocal(0).__getattr__("pool").invoke("getAction",frame.getlocal(1).__getattr__("tag")));
            frame.setlocal(2,frame.getglobal("LangMenuItem").__call__(frame.getlocal(3),frame.getlocal(1)));
            frame.getlocal(0).invoke("add",frame.getlocal(2));
            return frame.getlocal(2);
        }

        private static PyObject menuClassBody(PyFrame frame) {
            frame.setlocal("__init__",new PyFunction(frame.f_globals,new PyObject[0],menuInitCode));
            // The two defaults fill the last two parameters: None for acc and the shared zero for
            // mask. So newItem(tag) gets no accelerator, and newItem(tag, key) uses only the
            // shortcut modifier.
            frame.setlocal("newItem",new PyFunction(frame.f_globals,new PyObject[] {frame.getname("None"),zero},newItemCode));
            // newLangItem takes no defaults; it needs a language entry carrying tag and selected
            // attributes.
            frame.setlocal("newLangItem",new PyFunction(frame.f_globals,new PyObject[0],newLangItemCode));
            return frame.getf_locals();
        }

        private static PyObject menuItemInit(PyFrame frame) {
            // Passes the action straight to JMenuItem's initialiser and stores nothing else on the
            // item.
            frame.getglobal("_swing_").__getattr__("JMenuItem").__getattr__("__init__").__call__(frame.getlocal(0),frame.getlocal(1));
            return Py.None;
        }

        private static PyObject menuItemClassBody(PyFrame frame) {
            // Only __init__ is defined, so every other behaviour comes from JMenuItem.
            frame.setlocal("__init__",new PyFunction(frame.f_globals,new PyObject[0],menuItemInitCode));
            return frame.getf_locals();
        }

        private static PyObject checkBoxMenuItemInit(PyFrame frame) {
            // Same as menuItemInit, but it initialises the JCheckBoxMenuItem side with the action
            // in slot 1.
            frame.getglobal("_swing_").__getattr__("JCheckBoxMenuItem").__getattr__("__init__").__call__(frame.getlocal(0),frame.getlocal(1));
            return Py.None;
        }

        private static PyObject checkBoxMenuItemClassBody(PyFrame frame) {
            frame.setlocal("__init__",new PyFunction(frame.f_globals,new PyObject[0],checkBoxMenuItemInitCode));
            return frame.getf_locals();
        }

        // LangMenuItem.__init__(self, action, dict): mirrors dict.selected and listens for changes
        private static PyObject langMenuItemInit(PyFrame frame) {
            // Initialises the radio item from the action (slot 1), so its text and enabled state
            // come from the pool action for the entry's tag.
            frame.getglobal("_swing_").__getattr__("JRadioButtonMenuItem").__getattr__("__init__").__call__(frame.getlocal(0),frame.getlocal(1));
            // selected is copied before addListener, so the item shows the entry's current state
            // even before any recv arrives.
            frame.getlocal(0).__setattr__("selected",frame.getlocal(2).__getattr__("selected"));
            // Registers the item itself with the entry. recv below accepts the (dict, msg) pair
            // that recvCode declares.
            frame.getlocal(2).invoke("addListener",frame.getlocal(0));
            return Py.None;
        }

        private static PyObject recv(PyFrame frame) {
            // Copies dict.selected onto the item whatever msg holds, so each notification resyncs
            // the radio state from the entry.
            frame.getlocal(0).__setattr__("selected",frame.getlocal(1).__getattr__("selected"));
            return Py.None;
        }

        private static PyObject langMenuItemClassBody(PyFrame frame) {
            frame.setlocal("__init__",new PyFunction(frame.f_globals,new PyObject[0],langMenuItemInitCode));
            // Both __init__ and recv are bound without defaults; the class dictionary returned
            // here becomes LangMenuItem's.
            frame.setlocal("recv",new PyFunction(frame.f_globals,new PyObject[0],recvCode));
            return frame.getf_locals();
        }

        private static PyObject moduleBody(PyFrame frame) {
            // Sets __file__ as a global and then imports java.awt, javax.swing, action, gui, i18n
            // and util under underscore names. The functions above read those names as globals.
            frame.setglobal("__file__",sourceFile);
            frame.setlocal("_awt_",imp.importOneAs("java.awt",frame));
            frame.setlocal("_swing_",imp.importOneAs("javax.swing",frame));
            frame.setlocal("_action_",imp.importOneAs("action",frame));
            frame.setlocal("_gui_",imp.importOneAs("gui",frame));
            frame.setlocal("_i18n_",imp.importOneAs("i18n",frame));
            frame.setlocal("_util_",imp.importOneAs("util",frame));
            // Each class is built with its Swing type as the Python base, its class-body code and
            // its Java proxy class. The proxy class is loaded on first use and cached in the outer
            // static field, so a later run of the body reuses the same Class.
            frame.setlocal("MenuBar",Py.makeClass("MenuBar",new PyObject[] {frame.getname("_swing_").__getattr__("JMenuBar")},menuBarClassCode,null,menuBarClass==null?(menuBarClass=loadClass("base.menu$MenuBar")):menuBarClass));
            frame.setlocal("Menu",Py.makeClass("Menu",new PyObject[] {frame.getname("_swing_").__getattr__("JMenu")},menuClassCode,null,menuClass==null?(menuClass=loadClass("base.menu$Menu")):menuClass));
            frame.setlocal("MenuItem",Py.makeClass("MenuItem",new PyObject[] {frame.getname("_swing_").__getattr__("JMenuItem")},menuItemClassCode,null,menuItemClass==null?(menuItemClass=loadClass("base.menu$MenuItem")):menuItemClass));
            frame.setlocal("CheckBoxMenuItem",Py.makeClass("CheckBoxMenuItem",new PyObject[] {frame.getname("_swing_").__getattr__("JCheckBoxMenuItem")},checkBoxMenuItemClassCode,null,checkBoxMenuItemClass==null?(checkBoxMenuItemClass=loadClass("base.menu$CheckBoxMenuItem")):checkBoxMenuItemClass));
            // The functions look up the class names at call time, so the order of these
            // definitions does not matter to them; they only need every class to exist before any
            // function is called.
            frame.setlocal("LangMenuItem",Py.makeClass("LangMenuItem",new PyObject[] {frame.getname("_swing_").__getattr__("JRadioButtonMenuItem")},langMenuItemClassCode,null,langMenuItemClass==null?(langMenuItemClass=loadClass("base.menu$LangMenuItem")):langMenuItemClass));
            return Py.None;
        }
    }
}
