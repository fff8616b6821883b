/*
 * Defines a Python module, run by the org.python.core runtime, with three classes: WidgetStub, its
 * subclass WidgetGap, and ScrollablePanel, which Swing sees as a real Java class. Loading the
 * module through moduleDictInit or main runs mainFn, which imports the needed packages and builds
 * the three classes from code objects that _PyInner dispatches by index. Each WidgetStub makes a
 * ScrollablePanel that points back to it. When Swing asks that panel for sizes, bounds or
 * painting, its Java overrides call the Python methods, which pass the work to the widget's
 * minSize, maxSize, prefSize, packWidget and paintHook. The code objects and constants are static
 * state that initConstants fills once, so getMain must run before any function body.
 */
package widget;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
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
import org.python.core.PyTuple;
import org.python.core.imp;

public class wstub {
    /**
     * Runtime properties as key/value pairs, used when the module runs as a standalone program
     * through main. Here the single key python.modules.builtin maps to the exceptions entry.
     */
    static String[] mainProperties =
    new String[] {
	"python.modules.builtin",
	"exceptions:org.python.core.exceptions",
    };

    /**
     * The same property pairs as mainProperties, plus python.options.showJavaExceptions set to
     * true; these are handed to the runtime whenever a ScrollablePanel builds its Python instance.
     */
    static String[] proxyProperties =
    new String[] {
	"python.modules.builtin",
	"exceptions:org.python.core.exceptions",
	"python.options.showJavaExceptions",
	"true"
    };

    /**
     * Pairs of Java package name and null, passed to the runtime by both main and __initProxy__.
     * The array length must stay even so the pairs line up.
     */
    static String[] packages =
    new String[] {
	"java.io", null,
	"java.text", null,
	"java.util.prefs", null,
	"java.awt.print", null,
	"java.awt.font", null,
	"org.python.core", null,
	"java.awt.datatransfer", null,
	"java.awt.geom", null,
	"javax.sound.sampled", null,
	"javax.imageio", null,
	"java.lang", null,
	"org.python.util", null,
	"javax.swing.event", null,
	"java.net", null,
	"java.awt.image", null,
	"java.awt.dnd", null,
	"java.awt.event", null,
	"com.apple.eawt", null
    };
    /**
     * Called with the module dictionary. It passes the same dict as both globals and locals, so
     * every name mainFn binds with setlocal lands in the module namespace. __name__ is stored
     * first so the body can already see the module name while it runs.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("wstub"));
        Py.runCode(new _PyInner().getMain(), dict, dict);

    }

    /**
     * Entry point for running the module as a program; it hands control to the runtime's main
     * loop.
     */
    public static void main(String[] args) throws java.lang.Exception {
	// Puts the module name in front as argv[0], so Java args ["-x"] become ["wstub", "-x"]; the
	// copy starts at index 1 so nothing is overwritten.
	String[] newargs = new String[args.length+1];
	newargs[0] = "wstub";
	System.arraycopy(args, 0, newargs, 1, args.length);
	// Loads the _PyInner class on first use and keeps it in pyInnerClass. It passes that class
	// together with the package pairs, the main properties, the package name and a fixed list of
	// module names; this list matches the one in __initProxy__, so both paths get the same values.
	Py.runMain(
	    pyInnerClass == null ?
	    (pyInnerClass = classForName("widget.wstub$_PyInner")) :
	    pyInnerClass,
	    newargs, packages, mainProperties, "widget",
	    new String[] {
		"stat",
		"format_dst",
		"figlist",
		"repr",
		"base.file",
		"widget.combobox",
		"deskpage",
		"copy_reg",
		"page_dummy",
		"base.page_register",
		"linecache",
		"widget.scrollpane",
		"sre_compile",
		"widget.wstub",
		"figure",
		"base.audio",
		"base.page_help",
		"widget.__init__",
		"widget.group",
		"viewpane",
		"base.apple",
		"fragment",
		"main",
		"app",
		"format",
		"widget.table",
		"widget.wtool",
		"encodings.aliases",
		"fraglist",
		"base.listeners",
		"menu",
		"widget.layout",
		"desk",
		"widget.tabledata",
		"base.path",
		"block",
		"base.splash",
		"spelldict",
		"base.i18n",
		"UserDict",
		"sre_constants",
		"base.__init__",
		"codecs",
		"tool_style",
		"copy",
		"base.page_updates",
		"base.page_quit",
		"doc",
		"base.clipboard",
		"tool_find",
		"base.dev",
		"scroller",
		"sre",
		"page_editor",
		"base.page",
		"string",
		"stylemap",
		"base.stream",
		"base.font",
		"StringIO",
		"base.action",
		"base.xml",
		"dragdrop",
		"widget.page",
		"base.appinfo",
		"command",
		"base.util",
		"base.page_about",
		"mousehook",
		"traceback",
		"base.log",
		"widget.wbase",
		"base.timer",
		"widget.button",
		"base.frame",
		"base.printer",
		"sre_parse",
		"widget.keypad",
		"widget.iconbutton",
		"widget.fieldgroup",
		"widget.leveltabs",
		"base.prefs",
		"random",
		"base.geom",
		"javaos",
		"base.app",
		"buffer",
		"widget.clock",
		"base.gui",
		"tool_spell",
		"base.icon",
		"widget.wgrid",
		"getopt",
		"base.console",
		"base64",
		"format_src",
		"widget.label",
		"base.license",
		"base.disk",
		"javapath",
		"encodings.__init__",
		"base.singleton",
		"widget.box",
		"edit",
		"clipboard",
		"base.image",
		"widget.factory",
		"base.page_prefs",
		"widget.icon",
		"encodings.utf_8",
		"base.menu",
		"widget.splitpane",
		"re",
		"selection"
	});
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError. This lets
     * callers use it inside inline null-check expressions that cache Class objects, without a try
     * block; a missing class ends the call with an Error instead of returning null.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException exc) {
	    throw new NoClassDefFoundError(exc.getMessage());
	}
    }


    /**
     * A JPanel that Swing can use as a Scrollable, backed by a Python instance. Each override
     * either passes straight to JPanel, or asks for a Python method of the same name with
     * jfindattr and falls back to JPanel when none is found. The super__ methods let Python code
     * reach the JPanel version directly without going through its own override.
     */
    public static class ScrollablePanel extends JPanel
    implements Scrollable,PyProxy,ClassDictInit {
        /**
         * This and the other one-line methods that only call super make JPanel's protected members
         * public, so Python code can call them on the instance. They add no behaviour of their
         * own.
         */
        public void addImpl(Component comp,Object constraints,int index){
            super.addImpl(comp,constraints,index);
        }
        public Object clone() throws CloneNotSupportedException{
            return super.clone();
        }
        public AWTEvent coalesceEvents(AWTEvent existingEvent,AWTEvent newEvent){
            return super.coalesceEvents(existingEvent,newEvent);
        }
        /**
         * Renamed with a super__ prefix so Python can call JPanel's protected disableEvents and
         * enableEvents by these names, as listed in __supernames__.
         */
        public void super__disableEvents(long eventsToDisable){
            super.disableEvents(eventsToDisable);
        }
        public void super__enableEvents(long eventsToEnable){
            super.enableEvents(eventsToEnable);
        }
        public void finalize() throws Throwable{
            super.finalize();
        }
        public void firePropertyChange(String propertyName,Object oldValue,Object newValue){
            super.firePropertyChange(propertyName,oldValue,newValue);
        }
        public void fireVetoableChange(String propertyName,Object oldValue,Object newValue)
        throws PropertyVetoException{
            super.fireVetoableChange(propertyName,oldValue,newValue);
        }
        public Graphics getComponentGraphics(Graphics g){
            return super.getComponentGraphics(g);
        }
        /**
         * Always runs JPanel's own sizing and ignores any Python getMaximumSize. A Python override
         * can use this to get the default value without calling itself again.
         */
        public Dimension super__getMaximumSize(){
            return super.getMaximumSize();
        }
        /**
         * jfindattr returns the Python method or null. If it is found, its result is turned into a
         * java.awt.Dimension with Py.tojava. The Dimension Class object is looked up only once and
         * then kept in dimensionClass. The three size getters all work this way.
         */
        public Dimension getMaximumSize(){
            PyObject runnable = Py.jfindattr(this,"getMaximumSize");
            if (runnable != null) {
                return (Dimension)Py.tojava(
                runnable._jcall(new Object[0]),
                dimensionClass==null?
                (dimensionClass=classForName("java.awt.Dimension")):
                dimensionClass);
            }
            else {
                return super.getMaximumSize();
            }
        }
        /**
         * Lets Python reach JPanel's minimum size directly; the matching getMinimumSize override
         * below checks for a Python method first.
         */
        public Dimension super__getMinimumSize(){
            return super.getMinimumSize();
        }
        public Dimension getMinimumSize(){
            PyObject runnable = Py.jfindattr(this,"getMinimumSize");
            if (runnable != null) {
                return (Dimension)Py.tojava(
                runnable._jcall(new Object[0]),
                dimensionClass==null?
                (dimensionClass=classForName("java.awt.Dimension")):
                dimensionClass);
            }
            else {
                return super.getMinimumSize();
            }
        }
        /**
         * Uses jgetattr and has no JPanel fallback, because this method comes from Scrollable and
         * JPanel has no version of it. The Python class must therefore define it, and the four
         * Scrollable methods below follow the same rule.
         */
        public Dimension getPreferredScrollableViewportSize(){
            return (Dimension)Py.tojava(
            Py.jgetattr(this,"getPreferredScrollableViewportSize")._jcall(new Object[0]),
            dimensionClass==null?
            (dimensionClass=classForName("java.awt.Dimension")):
            dimensionClass);
        }
        public Dimension super__getPreferredSize(){
            return super.getPreferredSize();
        }
        /**
         * Swing layout asks for this size. With the Python class from mainFn, the result is the
         * pair returned by widget.prefSize(), wrapped as a Dimension.
         */
        public Dimension getPreferredSize(){
            PyObject runnable = Py.jfindattr(this,"getPreferredSize");
            if (runnable != null) {
                return (Dimension)Py.tojava(
                runnable._jcall(new Object[0]),
                dimensionClass==null?
                (dimensionClass=classForName("java.awt.Dimension")):
                dimensionClass);
            }
            else {
                return super.getPreferredSize();
            }
        }
        /**
         * Wraps orientation and direction as Python integers and passes the Rectangle object as it
         * is. The result is turned back into an int with py2int. getScrollableUnitIncrement below
         * does the same.
         */
        public int getScrollableBlockIncrement(Rectangle visibleRect,int orientation,int direction){
            return Py.py2int(
            Py.jgetattr(this,"getScrollableBlockIncrement")._jcall(new Object[]{visibleRect
            ,Py.newInteger(orientation)
            ,Py.newInteger(direction)}));
        }
        /**
         * Turns the Python result into a Java boolean with py2boolean. The Python methods from
         * mainFn return the integers 0 and 1 here, so 0 gives false and 1 gives true.
         */
        public boolean getScrollableTracksViewportHeight(){
            return Py.py2boolean(Py.jgetattr(this,
                "getScrollableTracksViewportHeight")._jcall(new Object[0]));
        }
        public boolean getScrollableTracksViewportWidth(){
            return Py.py2boolean(Py.jgetattr(this,"getScrollableTracksViewportWidth")._jcall(new Object[0]));
        }
        public int getScrollableUnitIncrement(Rectangle visibleRect,int orientation,int direction){
            return Py.py2int(
            Py.jgetattr(this,"getScrollableUnitIncrement")._jcall(new Object[]{visibleRect
            ,Py.newInteger(orientation)
            ,Py.newInteger(direction)}));
        }
        public void paintBorder(Graphics g){
            super.paintBorder(g);
        }
        public void paintChildren(Graphics g){
            super.paintChildren(g);
        }
        /**
         * Runs JPanel's own painting, meaning the background when the panel is opaque.
         * paintComponentFn calls this first, before the widget draws.
         */
        public void super__paintComponent(Graphics g){
            super.paintComponent(g);
        }
        /**
         * When a Python paintComponent exists, it alone decides whether the default painting runs.
         * The Python version calls super__paintComponent, not paintComponent, because calling
         * paintComponent from Python would bring it back here and loop.
         */
        public void paintComponent(Graphics g){
            PyObject runnable = Py.jfindattr(this,"paintComponent");
            if (runnable != null) {
                runnable._jcall(new Object[]{g});
            }
            else {
                super.paintComponent(g);
            }
        }
        public String paramString(){
            return super.paramString();
        }
        public void printBorder(Graphics g){
            super.printBorder(g);
        }
        public void printChildren(Graphics g){
            super.printChildren(g);
        }
        public void printComponent(Graphics g){
            super.printComponent(g);
        }
        public void processComponentEvent(ComponentEvent e){
            super.processComponentEvent(e);
        }
        public void processComponentKeyEvent(KeyEvent e){
            super.processComponentKeyEvent(e);
        }
        public void processContainerEvent(ContainerEvent e){
            super.processContainerEvent(e);
        }
        public void processEvent(AWTEvent e){
            super.processEvent(e);
        }
        public void processFocusEvent(FocusEvent e){
            super.processFocusEvent(e);
        }
        public void processHierarchyBoundsEvent(HierarchyEvent e){
            super.processHierarchyBoundsEvent(e);
        }
        public void processHierarchyEvent(HierarchyEvent e){
            super.processHierarchyEvent(e);
        }
        public void processInputMethodEvent(InputMethodEvent e){
            super.processInputMethodEvent(e);
        }
        public boolean processKeyBinding(KeyStroke ks,KeyEvent e,int condition,boolean pressed){
            return super.processKeyBinding(ks,e,condition,pressed);
        }
        public void processKeyEvent(KeyEvent e){
            super.processKeyEvent(e);
        }
        public void processMouseEvent(MouseEvent e){
            super.processMouseEvent(e);
        }
        public void processMouseMotionEvent(MouseEvent e){
            super.processMouseMotionEvent(e);
        }
        public void processMouseWheelEvent(MouseWheelEvent e){
            super.processMouseWheelEvent(e);
        }
        public boolean requestFocusInWindow(boolean temporary){
            return super.requestFocusInWindow(temporary);
        }
        /**
         * Moves and resizes the panel directly through JPanel, skipping any Python setBounds. Code
         * that must move the panel itself, without asking the widget, uses this route.
         */
        public void super__setBounds(int x,int y,int width,int height){
            super.setBounds(x,y,width,height);
        }
        /**
         * Both setBounds overloads look up the same Python attribute name. This one passes four
         * Python integers; the Rectangle overload below passes a single Rectangle.
         */
        public void setBounds(int x,int y,int width,int height){
            PyObject runnable = Py.jfindattr(this,"setBounds");
            if (runnable != null) {
                runnable._jcall(new Object[]{Py.newInteger(x)
                ,Py.newInteger(y)
                ,Py.newInteger(width)
                ,Py.newInteger(height)});
            }
            else {
                super.setBounds(x,y,width,height);
            }
        }
        /**
         * JPanel's Rectangle form of setBounds, reachable from Python without going through the
         * override below.
         */
        public void super__setBounds(Rectangle r){
            super.setBounds(r);
        }
        public void setBounds(Rectangle r){
            PyObject runnable = Py.jfindattr(this,"setBounds");
            if (runnable != null) {
                runnable._jcall(new Object[]{r});
            }
            else {
                super.setBounds(r);
            }
        }
        public void setUI(ComponentUI ui){
            super.setUI(ui);
        }
        public void validateTree(){
            super.validateTree();
        }
	/**
	 * The Python instance behind this Java object, set by the runtime through _setPyInstance;
	 * jfindattr and jgetattr on this object depend on it.
	 */
	private PyInstance __proxy;

	public void _setPyInstance(PyInstance proxy) {
	    __proxy = proxy;
	}

	public PyInstance _getPyInstance() {
	    return __proxy;
	}

	/**
	 * The Python system state tied to this object, kept and returned as is for the runtime.
	 */
	private PySystemState __sysstate;
	public void _setPySystemState(PySystemState sysstate) {
	    __sysstate = sysstate;
	}

	public PySystemState _getPySystemState() {
	    return __sysstate;
	}

        /**
         * Called at the end of every constructor, with the constructor arguments already wrapped
         * as Python values. It has the runtime build or attach the Python ScrollablePanel instance
         * from module widget.wstub. It uses the same package pairs, the proxy properties and the
         * same module-name list as main.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this,"widget.wstub","ScrollablePanel",args,packages,proxyProperties,"widget",
                new String[] {
                    "stat",
                    "format_dst",
                    "figlist",
                    "repr",
                    "base.file",
                    "widget.combobox",
                    "deskpage",
                    "copy_reg",
                    "page_dummy",
                    "base.page_register",
                    "linecache",
                    "widget.scrollpane",
                    "sre_compile",
                    "widget.wstub",
                    "figure",
                    "base.audio",
                    "base.page_help",
                    "widget.__init__",
                    "widget.group",
                    "viewpane",
                    "base.apple",
                    "fragment",
                    "main",
                    "app",
                    "format",
                    "widget.table",
                    "widget.wtool",
                    "encodings.aliases",
                    "fraglist",
                    "base.listeners",
                    "menu",
                    "widget.layout",
                    "desk",
                    "widget.tabledata",
                    "base.path",
                    "block",
                    "base.splash",
                    "spelldict",
                    "base.i18n",
                    "UserDict",
                    "sre_constants",
                    "base.__init__",
                    "codecs",
                    "tool_style",
                    "copy",
                    "base.page_updates",
                    "base.page_quit",
                    "doc",
                    "base.clipboard",
                    "tool_find",
                    "base.dev",
                    "scroller",
                    "sre",
                    "page_editor",
                    "base.page",
                    "string",
                    "stylemap",
                    "base.stream",
                    "base.font",
                    "StringIO",
                    "base.action",
                    "base.xml",
                    "dragdrop",
                    "widget.page",
                    "base.appinfo",
                    "command",
                    "base.util",
                    "base.page_about",
                    "mousehook",
                    "traceback",
                    "base.log",
                    "widget.wbase",
                    "base.timer",
                    "widget.button",
                    "base.frame",
                    "base.printer",
                    "sre_parse",
                    "widget.keypad",
                    "widget.iconbutton",
                    "widget.fieldgroup",
                    "widget.leveltabs",
                    "base.prefs",
                    "random",
                    "base.geom",
                    "javaos",
                    "base.app",
                    "buffer",
                    "widget.clock",
                    "base.gui",
                    "tool_spell",
                    "base.icon",
                    "widget.wgrid",
                    "getopt",
                    "base.console",
                    "base64",
                    "format_src",
                    "widget.label",
                    "base.license",
                    "base.disk",
                    "javapath",
                    "encodings.__init__",
                    "base.singleton",
                    "widget.box",
                    "edit",
                    "clipboard",
                    "base.image",
                    "widget.factory",
                    "base.page_prefs",
                    "widget.icon",
                    "encodings.utf_8",
                    "base.menu",
                    "widget.splitpane",
                    "re",
                    "selection"
                });
        }
        /**
         * Puts __supernames__ in the Python class dictionary: the names of the public wrappers and
         * super__ aliases Python may call on the Java side. getMinimumSize, getMaximumSize,
         * getPreferredSize, paintComponent and setBounds are not in the list; only their super__
         * forms are.
         */
        public static void classDictInit(PyObject dict){
            dict.__setitem__("__supernames__",Py.java2py(
            new String[] {
                "setUI",
                "processInputMethodEvent",
                "super__paintComponent",
                "processHierarchyEvent",
                "processKeyEvent",
                "addImpl",
                "processHierarchyBoundsEvent",
                "processKeyBinding",
                "getComponentGraphics",
                "firePropertyChange",
                "super__getMinimumSize",
                "paramString",
                "processMouseWheelEvent",
                "super__getPreferredSize",
                "fireVetoableChange",
                "coalesceEvents",
                "clone", "paintBorder",
                "processMouseEvent", 
                "super__setBounds",
                "printComponent",
                "super__enableEvents",
                "processEvent",
                "validateTree",
                "processComponentKeyEvent",
                "paintChildren",
                "processContainerEvent",
                "finalize",
                "super__disableEvents",
                "super__getMaximumSize",
                "processComponentEvent",
                "processFocusEvent",
                "printChildren",
                "requestFocusInWindow",
                "printBorder",
                "processMouseMotionEvent"
            }
            ));
        }
    
    /**
     * Each constructor first builds the JPanel with the given arguments, then calls __initProxy__
     * with the same values. A boolean is wrapped with Py.newBoolean, while a LayoutManager is
     * passed as the Java object itself.
     */
    public ScrollablePanel(LayoutManager layout){
            super(layout);
            __initProxy__(new Object[]{layout});
        }

        
        /**
         * Same order as the others: JPanel is built first, so the Python instance is attached to a
         * panel that already exists.
         */
        public ScrollablePanel(boolean isDoubleBuffered){
            super(isDoubleBuffered);
            __initProxy__(new Object[]{Py.newBoolean(isDoubleBuffered)});
        }

        
        /**
         * The no-argument form passes an empty argument array, and Py.runMain-style setup happens
         * through __initProxy__ exactly as for the other constructors.
         */
        public ScrollablePanel(){
            super();
            __initProxy__(new Object[]{});
        }

        
        public ScrollablePanel(LayoutManager layout, boolean isDoubleBuffered){
            super(layout, isDoubleBuffered);
            __initProxy__(new Object[]{layout,Py.newBoolean(isDoubleBuffered)});
        }
        
    }
    /**
     * Shared integer constants 0, 1 and 10, used as return values by the Python function bodies;
     * they are null until initConstants runs.
     */
    private static PyObject zero;
    private static PyObject one;
    private static PyObject ten;
    /**
     * Dictionary key "sz", read from a WidgetGap's args in gapPrefSizeFn.
     */
    private static PyObject szKey;
    /**
     * The source file name that mainFn stores as the module's __file__.
     */
    private static PyObject sourcePath;
    /**
     * The single function table that every code object points to; it runs a body by calling
     * call_function with the code's index.
     */
    private static PyFunctionTable funcTable;
    /**
     * Code objects for the functions and class bodies. In each, the argument count says how many
     * leading names in the variable-name array are parameters; the rest are local slots. The index
     * decides which case of call_function runs.
     */
    private static PyCode initPanelCode;
    private static PyCode getMinimumSizeCode;
    private static PyCode getMaximumSizeCode;
    private static PyCode getPreferredSizeCode;
    private static PyCode getPreferredScrollableViewportSizeCode;
    private static PyCode setBoundsCode;
    private static PyCode paintComponentCode;
    private static PyCode getScrollableTracksViewportHeightCode;
    private static PyCode getScrollableTracksViewportWidthCode;
    private static PyCode getScrollableBlockIncrementCode;
    private static PyCode getScrollableUnitIncrementCode;
    private static PyCode scrollablePanelCode;
    private static PyCode initWidgetCode;
    private static PyCode prefSizeCode;
    private static PyCode compBoundsHookCode;
    private static PyCode paintHookCode;
    private static PyCode devPaintCode;
    private static PyCode widgetStubCode;
    private static PyCode initGapCode;
    private static PyCode gapPrefSizeCode;
    private static PyCode widgetGapCode;
    private static PyCode mainCode;

    /**
     * Runs once, when getMain finds mainCode null, and fills every static field above. The index
     * given to each code object, 0 through 21, must match the case with the same number in
     * call_function.
     */
    private static void initConstants() {
        zero = Py.newInteger(0);
        one = Py.newInteger(1);
        ten = Py.newInteger(10);
        szKey = Py.newString("sz");
        sourcePath = Py.newString("/Volumes/home/devuser/work/code/widget/wstub.py");
        funcTable = new _PyInner();
        initPanelCode = Py.newCode(2, new String[] {"self", "widget"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        // Argument count 1 with names self, w, h: only self is passed in, and slots 1 and 2 are
        // the w and h that getMinimumSizeFn fills by unpacking.
        getMinimumSizeCode = Py.newCode(1, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getMinimumSize", false, false, funcTable, 1, null, null, 0, 1);
        getMaximumSizeCode = Py.newCode(1, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getMaximumSize", false, false, funcTable, 2, null, null, 0, 1);
        getPreferredSizeCode = Py.newCode(1, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getPreferredSize", false, false, funcTable, 3, null, null, 0, 1);
        getPreferredScrollableViewportSizeCode = Py.newCode(1, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getPreferredScrollableViewportSize", false, false, funcTable, 4, null, null, 0, 1);
        // Five parameters, self, x, y, w and h, matching the four integers the Java int setBounds
        // override passes, plus self.
        setBoundsCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "setBounds", false, false, funcTable, 5, null, null, 0, 1);
        paintComponentCode = Py.newCode(2, new String[] {"self", "gfx"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "paintComponent", false, false, funcTable, 6, null, null, 0, 1);
        getScrollableTracksViewportHeightCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getScrollableTracksViewportHeight", false, false, funcTable, 7, null, null, 0, 1);
        getScrollableTracksViewportWidthCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getScrollableTracksViewportWidth", false, false, funcTable, 8, null, null, 0, 1);
        getScrollableBlockIncrementCode = Py.newCode(4, new String[] {"self", "rect", "orientation", "direction"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getScrollableBlockIncrement", false, false, funcTable, 9, null, null, 0, 1);
        getScrollableUnitIncrementCode = Py.newCode(4, new String[] {"self", "rect", "orientation", "direction"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "getScrollableUnitIncrement", false, false, funcTable, 10, null, null, 0, 1);
        // A class body: it takes no arguments, and call_function case 11 runs it to build the
        // ScrollablePanel class dictionary.
        scrollablePanelCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wstub.py", "ScrollablePanel", false, false, funcTable, 11, null, null, 0, 0);
        initWidgetCode = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "__init__", false, false, funcTable, 12, null, null, 0, 1);
        prefSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "prefSize", false, false, funcTable, 13, null, null, 0, 1);
        compBoundsHookCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "compBoundsHook", false, false, funcTable, 14, null, null, 0, 1);
        paintHookCode = Py.newCode(2, new String[] {"self", "gfx"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "paintHook", false, false, funcTable, 15, null, null, 0, 1);
        devPaintCode = Py.newCode(2, new String[] {"self", "dev"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "devPaint", false, false, funcTable, 16, null, null, 0, 1);
        widgetStubCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wstub.py", "WidgetStub", false, false, funcTable, 17, null, null, 0, 0);
        initGapCode = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "__init__", false, false, funcTable, 18, null, null, 0, 1);
        // Argument count 1, with dy and k as local slots 1 and 2 that gapPrefSizeFn writes.
        gapPrefSizeCode = Py.newCode(1, new String[] {"self", "dy", "k"}, "/Volumes/home/devuser/work/code/widget/wstub.py", "prefSize", false, false, funcTable, 19, null, null, 0, 1);
        widgetGapCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wstub.py", "WidgetGap", false, false, funcTable, 20, null, null, 0, 0);
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/wstub.py", "main", false, false, funcTable, 21, null, null, 0, 0);
    }

    /**
     * Holds the body of every Python function and class in the module; the runtime runs them
     * through call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
    
        /**
         * Builds the constants on first call, so both moduleDictInit and main can start from here
         * without a separate setup step.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Sends a code object's index to its body. Any index outside 0 through 21 returns null
         * instead of a Python value.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
            case 0:
                return initPanelFn(frame);
            case 1:
                return getMinimumSizeFn(frame);
            case 2:
                return getMaximumSizeFn(frame);
            case 3:
                return getPreferredSizeFn(frame);
            case 4:
                return getPreferredScrollableViewportSizeFn(frame);
            case 5:
                return setBoundsFn(frame);
            case 6:
                return paintComponentFn(frame);
            case 7:
                return getScrollableTracksViewportHeightFn(frame);
            case 8:
                return getScrollableTracksViewportWidthFn(frame);
            case 9:
                return getScrollableBlockIncrementFn(frame);
            case 10:
                return getScrollableUnitIncrementFn(frame);
            case 11:
                return scrollablePanelBody(frame);
            case 12:
                return initWidgetFn(frame);
            case 13:
                return prefSizeFn(frame);
            case 14:
                return compBoundsHookFn(frame);
            case 15:
                return paintHookFn(frame);
            case 16:
                return devPaintFn(frame);
            case 17:
                return widgetStubBody(frame);
            case 18:
                return initGapFn(frame);
            case 19:
                return gapPrefSizeFn(frame);
            case 20:
                return widgetGapBody(frame);
            case 21:
                return mainFn(frame);
            default:
                return null;
            }
        }

        /**
         * Runs JPanel.__init__ on self, then stores the owning widget. Every sizing, bounds and
         * paint method below reads self.widget, so it must be set here before the panel is used.
         */
        private static PyObject initPanelFn(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("JPanel").__getattr__("__init__").__call__(frame.getlocal(0));
            frame.getlocal(0).__setattr__("widget", frame.getlocal(1));
            return Py.None;
        }

        /**
         * widget.minSize() must return a sequence of exactly two items, or unpackSequence fails.
         * For example, (40, 20) is put into w and h and becomes Dimension(40, 20).
         */
        private static PyObject getMinimumSizeFn(PyFrame frame) {
            PyObject[] unpackTemp1;
            unpackTemp1 = Py.unpackSequence(frame.getlocal(0).__getattr__("widget").invoke("minSize"), 2);
            frame.setlocal(1, unpackTemp1[0]);
            frame.setlocal(2, unpackTemp1[1]);
            return frame.getglobal("_awt_").__getattr__("Dimension").__call__(frame.getlocal(1), frame.getlocal(2));
        }

        /**
         * Same unpacking as getMinimumSizeFn, but with the widget's maxSize.
         */
        private static PyObject getMaximumSizeFn(PyFrame frame) {
            PyObject[] unpackTemp1;
            unpackTemp1 = Py.unpackSequence(frame.getlocal(0).__getattr__("widget").invoke("maxSize"), 2);
            frame.setlocal(1, unpackTemp1[0]);
            frame.setlocal(2, unpackTemp1[1]);
            return frame.getglobal("_awt_").__getattr__("Dimension").__call__(frame.getlocal(1), frame.getlocal(2));
        }

        /**
         * Same unpacking, with the widget's prefSize. A plain WidgetStub returns (10, 10), giving
         * Dimension(10, 10).
         */
        private static PyObject getPreferredSizeFn(PyFrame frame) {
            PyObject[] unpackTemp1;
            unpackTemp1 = Py.unpackSequence(frame.getlocal(0).__getattr__("widget").invoke("prefSize"), 2);
            frame.setlocal(1, unpackTemp1[0]);
            frame.setlocal(2, unpackTemp1[1]);
            return frame.getglobal("_awt_").__getattr__("Dimension").__call__(frame.getlocal(1), frame.getlocal(2));
        }

        /**
         * Also uses prefSize, so the viewport's preferred size always equals the panel's preferred
         * size.
         */
        private static PyObject getPreferredScrollableViewportSizeFn(PyFrame frame) {
            PyObject[] unpackTemp1;
            unpackTemp1 = Py.unpackSequence(frame.getlocal(0).__getattr__("widget").invoke("prefSize"), 2);
            frame.setlocal(1, unpackTemp1[0]);
            frame.setlocal(2, unpackTemp1[1]);
            return frame.getglobal("_awt_").__getattr__("Dimension").__call__(frame.getlocal(1), frame.getlocal(2));
        }

        /**
         * Does not move the panel. It hands x, y, w and h to widget.packWidget, so the widget
         * decides the layout. A widget that wants the panel moved does it through compBoundsHook.
         */
        private static PyObject setBoundsFn(PyFrame frame) {
            frame.getlocal(0).__getattr__("widget").invoke("packWidget", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }

        /**
         * Runs JPanel's default painting first, then the widget's paintHook with the same
         * Graphics, so the widget draws on top of the background.
         */
        private static PyObject paintComponentFn(PyFrame frame) {
            frame.getlocal(0).invoke("super__paintComponent", frame.getlocal(1));
            frame.getlocal(0).__getattr__("widget").invoke("paintHook", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Returns 0, which is false in Scrollable terms: the panel keeps its own height inside a
         * viewport, so it can scroll up and down.
         */
        private static PyObject getScrollableTracksViewportHeightFn(PyFrame frame) {
            return zero;
        }

        /**
         * Returns 1, which is true: the panel's width follows the viewport, so it never scrolls
         * sideways.
         */
        private static PyObject getScrollableTracksViewportWidthFn(PyFrame frame) {
            return one;
        }

        /**
         * Scrolls one pixel per block step, whatever the rectangle, orientation or direction.
         */
        private static PyObject getScrollableBlockIncrementFn(PyFrame frame) {
            return one;
        }

        /**
         * Also one pixel per unit step, with every argument ignored.
         */
        private static PyObject getScrollableUnitIncrementFn(PyFrame frame) {
            return one;
        }

        /**
         * Binds each method as a new function with no default values into the frame's locals, then
         * returns those locals. That dictionary becomes the ScrollablePanel class dictionary.
         */
        private static PyObject scrollablePanelBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initPanelCode));
            frame.setlocal("getMinimumSize", new PyFunction(frame.f_globals, new PyObject[] {}, getMinimumSizeCode));
            frame.setlocal("getMaximumSize", new PyFunction(frame.f_globals, new PyObject[] {}, getMaximumSizeCode));
            frame.setlocal("getPreferredSize", new PyFunction(frame.f_globals, new PyObject[] {}, getPreferredSizeCode));
            frame.setlocal("getPreferredScrollableViewportSize", new PyFunction(frame.f_globals, new PyObject[] {}, getPreferredScrollableViewportSizeCode));
            frame.setlocal("setBounds", new PyFunction(frame.f_globals, new PyObject[] {}, setBoundsCode));
            frame.setlocal("paintComponent", new PyFunction(frame.f_globals, new PyObject[] {}, paintComponentCode));
            frame.setlocal("getScrollableTracksViewportHeight", new PyFunction(frame.f_globals, new PyObject[] {}, getScrollableTracksViewportHeightCode));
            frame.setlocal("getScrollableTracksViewportWidth", new PyFunction(frame.f_globals, new PyObject[] {}, getScrollableTracksViewportWidthCode));
            frame.setlocal("getScrollableBlockIncrement", new PyFunction(frame.f_globals, new PyObject[] {}, getScrollableBlockIncrementCode));
            frame.setlocal("getScrollableUnitIncrement", new PyFunction(frame.f_globals, new PyObject[] {}, getScrollableUnitIncrementCode));
            return frame.getf_locals();
        }

        /**
         * Calls Widget.__init__ with self, args and a new ScrollablePanel that has self as its
         * widget, so the panel and the widget point to each other. It then sets opaque on
         * self.comp to 0 so the parent shows through where nothing is drawn. dev is cleared so
         * paintHook creates it on the first paint.
         */
        private static PyObject initWidgetFn(PyFrame frame) {
            frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("ScrollablePanel").__call__(frame.getlocal(0)));
            frame.getlocal(0).__getattr__("comp").__setattr__("opaque", zero);
            frame.getlocal(0).__setattr__("dev", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * The default preferred size is always 10 by 10, whatever the args.
         */
        private static PyObject prefSizeFn(PyFrame frame) {
            return new PyTuple(new PyObject[] {ten, ten});
        }

        /**
         * Calls JPanel.setBounds unbound on self.comp. This moves the panel without going through
         * the panel's own setBounds override, which would call packWidget again and loop.
         */
        private static PyObject compBoundsHookFn(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("JPanel").__getattr__("setBounds").__call__(new PyObject[] {frame.getlocal(0).__getattr__("comp"), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }

        /**
         * Creates a Dev from base.dev on the first paint, or whenever dev is false. It then runs
         * preDraw with the Graphics and the widget, devPaint, and postDraw in that order, so
         * devPaint always draws between the two.
         */
        private static PyObject paintHookFn(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("dev").__not__().__nonzero__()) {
                frame.getlocal(0).__setattr__("dev", frame.getglobal("_dev_").__getattr__("Dev").__call__());
            }
            frame.getlocal(0).__getattr__("dev").invoke("preDraw", frame.getlocal(1), frame.getlocal(0));
            frame.getlocal(0).invoke("devPaint", frame.getlocal(0).__getattr__("dev"));
            frame.getlocal(0).__getattr__("dev").invoke("postDraw");
            return Py.None;
        }

        /**
         * Draws nothing. WidgetStub itself paints only the panel background; drawing comes from
         * whatever replaces devPaint.
         */
        private static PyObject devPaintFn(PyFrame frame) {
            return Py.None;
        }

        /**
         * Builds the WidgetStub class dictionary from five functions with no default values.
         */
        private static PyObject widgetStubBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initWidgetCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
            frame.setlocal("compBoundsHook", new PyFunction(frame.f_globals, new PyObject[] {}, compBoundsHookCode));
            frame.setlocal("paintHook", new PyFunction(frame.f_globals, new PyObject[] {}, paintHookCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, devPaintCode));
            return frame.getf_locals();
        }

        /**
         * Looks up WidgetStub as a module global and runs its __init__, so a gap gets the same
         * panel, transparency and lazy dev setup.
         */
        private static PyObject initGapFn(PyFrame frame) {
            frame.getglobal("WidgetStub").invoke("__init__", frame.getlocal(0), frame.getlocal(1));
            return Py.None;
        }

        /**
         * Height is int(k * dy), where dy comes from getBaseline and k is args["sz"], or 1 when
         * the key is missing; the width stays 10. For example, a baseline of 12 with sz 1.5 gives
         * int(18.0) = 18, so the result is (10, 18); with no sz it is (10, 12).
         */
        private static PyObject gapPrefSizeFn(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getBaseline"));
            frame.setlocal(2, frame.getlocal(0).__getattr__("args").invoke("get", szKey, one));
            return new PyTuple(new PyObject[] {ten, frame.getglobal("int").__call__(frame.getlocal(2)._mul(frame.getlocal(1)))});
        }

        /**
         * Replaces only __init__ and prefSize; every other method comes from WidgetStub.
         */
        private static PyObject widgetGapBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initGapCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, gapPrefSizeCode));
            return frame.getf_locals();
        }

        /**
         * Sets __file__, then binds the imported modules to the globals _awt_, _swing_, _dev_ and
         * _wbase_. The function bodies read these globals when they are called, so this must
         * finish before any widget is made. WidgetStub is created before WidgetGap because
         * WidgetGap names it as its base.
         */
        private static PyObject mainFn(PyFrame frame) {
            frame.setglobal("__file__", sourcePath);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_dev_", imp.importOneAs("base.dev", frame));
            frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
            // Builds ScrollablePanel from JPanel and Scrollable and links it to the Java class
            // widget.wstub$ScrollablePanel, so creating one from Python gives the Java object with
            // its overrides.
            frame.setlocal("ScrollablePanel", Py.makeClass("ScrollablePanel", new PyObject[] {frame.getname("_swing_").__getattr__("JPanel"), frame.getname("_swing_").__getattr__("Scrollable")}, scrollablePanelCode, null, 
                    (scrollablePanelClass == null? 
                    (scrollablePanelClass=classForName("widget.wstub$ScrollablePanel")):
                    scrollablePanelClass)));
            frame.setlocal("WidgetStub", Py.makeClass("WidgetStub", new PyObject[] {frame.getname("_wbase_").__getattr__("Widget")}, widgetStubCode, null));
            frame.setlocal("WidgetGap", Py.makeClass("WidgetGap", new PyObject[] {frame.getname("WidgetStub")}, widgetGapCode, null));
            return Py.None;
        }

    }
    /**
     * Class objects looked up on first use through classForName and kept for later calls; they
     * start as null.
     */
    static Class scrollablePanelClass;
    static Class dimensionClass;
    static Class pyInnerClass;
}
