/*
 * Defines a Python-level scroll pane widget and two viewport classes, with each Python function
 * body written as a static method that reads and writes slots of a PyFrame. When the module loads,
 * main binds the imports, a factory function and three classes into the module namespace. The
 * ScrollPane class wraps a Swing JScrollPane, swaps in a LinedViewport as its main viewport, and
 * can hold one header in a SimpleViewport column header and one view in the main viewport. The two
 * nested JViewport subclasses are Java proxies tied to those Python classes. LinedViewport hands
 * painting to a Python override that draws horizontal lines spaced by the view widget's baseline.
 */
package widget;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.KeyStroke;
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

/**
 * Compiled Python module widget.scrollpane: a scrolling widget (ScrollPane) with an optional
 * header, plus the Java proxy classes for its header and ruled-line viewports.
 */
public class scrollpane {
  /**
   * System properties handed to Py.runMain when the module is started through main.
   */
  static String[] jpy$mainProperties = {"python.modules.builtin",
                         "exceptions:org.python.core.exceptions"};

  /**
   * Properties handed to Py.initProxy by both viewport proxies: the same pair as
   * jpy$mainProperties plus python.options.showJavaExceptions set to "true".
   */
  static String[] jpy$proxyProperties = {"python.modules.builtin",
                         "exceptions:org.python.core.exceptions",
                         "python.options.showJavaExceptions",
                         "true"};

  /**
   * Alternating entries, a Java package name followed by null, passed unchanged to both Py.runMain
   * and Py.initProxy.
   */
  static String[] jpy$packages = {"java.io", null,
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
                        "com.apple.eawt", null};

  /**
   * __name__ is set before the module code runs so that the code sees its own name. The same dict
   * is passed as globals and locals, so each frame.setlocal in main defines a module-level name
   * that the function bodies later read with getglobal.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("scrollpane"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * The module name is put in front of the arguments, so a call with {"-v"} runs with
   * {"scrollpane", "-v"}. The inner class is loaded on first use and cached in __INNER__.
   */
  public static void main(String[] args) throws Exception {
    String[] newargs = new String[args.length + 1];
    newargs[0] = "scrollpane";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(__INNER__ == null ? (__INNER__ = classForName("widget.scrollpane$_PyInner")) : __INNER__,
               newargs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
   * the ternary caching expressions that call this need no throws clause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ce) {
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

  /**
   * Class caches that stay null until main or the module's main function first loads the matching
   * class, and are reused after that.
   */
  static Class __INNER__ = null;
  static Class simpleViewportClass = null;
  static Class linedViewportClass = null;

  /**
   * Java proxy behind the Python LinedViewport class. Most methods only forward to JViewport so
   * that its protected members can be reached from Python. paintComponent is the one method that
   * first looks for a Python override.
   */
  public static class LinedViewport extends javax.swing.JViewport implements PyProxy, ClassDictInit {

    public void addImpl(Component p0,Object p1,int p2) { super.addImpl(p0,p1,p2); }
    public Object clone() throws java.lang.CloneNotSupportedException { return super.clone(); }
    public AWTEvent coalesceEvents(AWTEvent p0,AWTEvent p1) { return super.coalesceEvents(p0,p1); }
    public boolean computeBlit(int p0,int p1,Point p2,Point p3,Dimension p4,Rectangle p5) { return super.computeBlit(p0,p1,p2,p3,p4,p5); }
    public LayoutManager createLayoutManager() { return super.createLayoutManager(); }
    public ViewListener createViewListener() { return super.createViewListener(); }
    /**
     * The super__ prefix gives Python a name that always reaches the JViewport version, even when
     * a Python method of the plain name exists.
     */
    public void super__disableEvents(long p0) { super.disableEvents(p0);  }
    public void super__enableEvents(long p0) { super.enableEvents(p0);  }
    public void finalize() throws java.lang.Throwable { super.finalize();  }
    public void firePropertyChange(String p0,Object p1,Object p2) { super.firePropertyChange(p0,p1,p2); }
    public void fireStateChanged() { super.fireStateChanged(); }
    public void fireVetoableChange(String p0,Object p1,Object p2) throws java.beans.PropertyVetoException { super.fireVetoableChange(p0,p1,p2); }
    public Graphics getComponentGraphics(Graphics p0) { return super.getComponentGraphics(p0); }
    public void paintBorder(Graphics p0) { super.paintBorder(p0); }
    public void paintChildren(Graphics p0) { super.paintChildren(p0); }
    /**
     * The Python paintComponent calls this first, so the JViewport background is painted through a
     * path that cannot re-enter the override below.
     */
    public void super__paintComponent(Graphics p0) { super.paintComponent(p0); }
  public void paintComponent(java.awt.Graphics param0){
    // Py.jfindattr searches the attached Python instance for paintComponent. When it finds one,
    // the Graphics is passed in as the single argument. When it returns null, normal JViewport
    // painting runs.
    PyObject po = Py.jfindattr(this, "paintComponent");
    if(po != null) {
      po._jcall(new Object[] { param0});
    } else {
      super.paintComponent(param0);
    }
  }

    public String paramString() { return super.paramString(); }
    public void printBorder(Graphics p0) { super.printBorder(p0); }
    public void printChildren(Graphics p0) { super.printChildren(p0); }
    public void printComponent(Graphics p0) { super.printComponent(p0); }
    public void processComponentEvent(ComponentEvent p0) { super.processComponentEvent(p0); }
    public void processComponentKeyEvent(KeyEvent p0) { super.processComponentKeyEvent(p0); }
    public void processContainerEvent(ContainerEvent p0) { super.processContainerEvent(p0); }
    public void processEvent(AWTEvent p0) { super.processEvent(p0); }
    public void processFocusEvent(FocusEvent p0) { super.processFocusEvent(p0); }
    public void processHierarchyBoundsEvent(HierarchyEvent p0) { super.processHierarchyBoundsEvent(p0); }
    public void processHierarchyEvent(HierarchyEvent p0) { super.processHierarchyEvent(p0); }
    public void processInputMethodEvent(InputMethodEvent p0) { super.processInputMethodEvent(p0); }
    public boolean processKeyBinding(KeyStroke p0,KeyEvent p1,int p2,boolean p3) { return super.processKeyBinding(p0,p1,p2,p3); }
    public void processKeyEvent(KeyEvent p0) { super.processKeyEvent(p0); }
    public void processMouseEvent(MouseEvent p0) { super.processMouseEvent(p0); }
    public void processMouseMotionEvent(MouseEvent p0) { super.processMouseMotionEvent(p0); }
    public void processMouseWheelEvent(MouseWheelEvent p0) { super.processMouseWheelEvent(p0); }
    public boolean requestFocusInWindow(boolean p0) { return super.requestFocusInWindow(p0); }
    public void setUI(ComponentUI p0) { super.setUI(p0); }
    public void validateTree() { super.validateTree(); }
  /**
   * Per-object link to the Python instance and its interpreter state, filled in through the _set
   * methods below.
   */
  private PyInstance __proxy;
  private PySystemState __sysstate;
  /**
   * JViewport is constructed first, and then the object is tied to a new Python LinedViewport
   * instance with no arguments, so the Python __init__ runs during the Java constructor.
   */
  public LinedViewport() {
    super();
    String[] _arg = {};
    __initProxy__(_arg);
  }

  public void __initProxy__(Object[] o){
    // Names the Python module and class this proxy belongs to. The package table, the proxy
    // properties, the "widget" package name and the list of module names go with them to
    // Py.initProxy.
    Py.initProxy(this, "widget.scrollpane", "LinedViewport", o, scrollpane.jpy$packages, scrollpane.jpy$proxyProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  public void _setPyInstance(PyInstance inst){ __proxy = inst; }
  public PyInstance _getPyInstance(){ return __proxy; }
  public void _setPySystemState(PySystemState state){ __sysstate = state; }
  public PySystemState _getPySystemState(){ return __sysstate; }

  /**
   * Publishes the forwarding method names as __supernames__. This list includes
   * super__paintComponent but not paintComponent, because paintComponent here dispatches to Python
   * instead of forwarding.
   */
  public static void classDictInit(PyObject dict){
    dict.__setitem__("__supernames__", Py.java2py(new String[] {"setUI", "processInputMethodEvent", "super__paintComponent", "processHierarchyEvent", "processKeyEvent", "computeBlit", "addImpl", "processHierarchyBoundsEvent", "processKeyBinding", "getComponentGraphics", "firePropertyChange", "paramString", "createViewListener", "processMouseWheelEvent", "fireVetoableChange", "coalesceEvents", "clone", "paintBorder", "processMouseEvent", "fireStateChanged", "printComponent", "super__enableEvents", "processEvent", "validateTree", "processComponentKeyEvent", "createLayoutManager", "paintChildren", "processContainerEvent", "finalize", "super__disableEvents", "processComponentEvent", "processFocusEvent", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent"} ));    
  }

  } // end of LinedViewport(javax.swing.JViewport)

  /**
   * Proxy behind the Python SimpleViewport class. Unlike LinedViewport, its paintComponent
   * forwards straight to JViewport with no Python lookup, and its Python class body defines only
   * __init__.
   */
  public static class SimpleViewport extends javax.swing.JViewport implements PyProxy, ClassDictInit {

    public void addImpl(Component p0,Object p1,int p2) { super.addImpl(p0,p1,p2); }
    public Object clone() throws java.lang.CloneNotSupportedException { return super.clone(); }
    public AWTEvent coalesceEvents(AWTEvent p0,AWTEvent p1) { return super.coalesceEvents(p0,p1); }
    public boolean computeBlit(int p0,int p1,Point p2,Point p3,Dimension p4,Rectangle p5) { return super.computeBlit(p0,p1,p2,p3,p4,p5); }
    public LayoutManager createLayoutManager() { return super.createLayoutManager(); }
    public ViewListener createViewListener() { return super.createViewListener(); }
    public void super__disableEvents(long p0) { super.disableEvents(p0);  }
    public void super__enableEvents(long p0) { super.enableEvents(p0);  }
    public void finalize() throws java.lang.Throwable { super.finalize();  }
    public void firePropertyChange(String p0,Object p1,Object p2) { super.firePropertyChange(p0,p1,p2); }
    public void fireStateChanged() { super.fireStateChanged(); }
    public void fireVetoableChange(String p0,Object p1,Object p2) throws java.beans.PropertyVetoException { super.fireVetoableChange(p0,p1,p2); }
    public Graphics getComponentGraphics(Graphics p0) { return super.getComponentGraphics(p0); }
    public void paintBorder(Graphics p0) { super.paintBorder(p0); }
    public void paintChildren(Graphics p0) { super.paintChildren(p0); }
    public void paintComponent(Graphics p0) { super.paintComponent(p0); }
    public String paramString() { return super.paramString(); }
    public void printBorder(Graphics p0) { super.printBorder(p0); }
    public void printChildren(Graphics p0) { super.printChildren(p0); }
    public void printComponent(Graphics p0) { super.printComponent(p0); }
    public void processComponentEvent(ComponentEvent p0) { super.processComponentEvent(p0); }
    public void processComponentKeyEvent(KeyEvent p0) { super.processComponentKeyEvent(p0); }
    public void processContainerEvent(ContainerEvent p0) { super.processContainerEvent(p0); }
    public void processEvent(AWTEvent p0) { super.processEvent(p0); }
    public void processFocusEvent(FocusEvent p0) { super.processFocusEvent(p0); }
    public void processHierarchyBoundsEvent(HierarchyEvent p0) { super.processHierarchyBoundsEvent(p0); }
    public void processHierarchyEvent(HierarchyEvent p0) { super.processHierarchyEvent(p0); }
    public void processInputMethodEvent(InputMethodEvent p0) { super.processInputMethodEvent(p0); }
    public boolean processKeyBinding(KeyStroke p0,KeyEvent p1,int p2,boolean p3) { return super.processKeyBinding(p0,p1,p2,p3); }
    public void processKeyEvent(KeyEvent p0) { super.processKeyEvent(p0); }
    public void processMouseEvent(MouseEvent p0) { super.processMouseEvent(p0); }
    public void processMouseMotionEvent(MouseEvent p0) { super.processMouseMotionEvent(p0); }
    public void processMouseWheelEvent(MouseWheelEvent p0) { super.processMouseWheelEvent(p0); }
    public boolean requestFocusInWindow(boolean p0) { return super.requestFocusInWindow(p0); }
    public void setUI(ComponentUI p0) { super.setUI(p0); }
    public void validateTree() { super.validateTree(); }
  private PyInstance __proxy;
  private PySystemState __sysstate;
  /**
   * Same construction order as LinedViewport: JViewport first, then a Python SimpleViewport
   * instance is attached with no arguments.
   */
  public SimpleViewport() {
    super();
    String[] _arg = {};
    __initProxy__(_arg);
  }

  public void __initProxy__(Object[] o){
    Py.initProxy(this, "widget.scrollpane", "SimpleViewport", o, scrollpane.jpy$packages, scrollpane.jpy$proxyProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  public void _setPyInstance(PyInstance inst){ __proxy = inst; }
  public PyInstance _getPyInstance(){ return __proxy; }
  public void _setPySystemState(PySystemState state){ __sysstate = state; }
  public PySystemState _getPySystemState(){ return __sysstate; }

  /**
   * Here paintComponent is in __supernames__, because in this class it is a plain forwarding
   * method.
   */
  public static void classDictInit(PyObject dict){
    dict.__setitem__("__supernames__", Py.java2py(new String[] {"setUI", "processInputMethodEvent", "processHierarchyEvent", "processKeyEvent", "computeBlit", "addImpl", "processHierarchyBoundsEvent", "processKeyBinding", "getComponentGraphics", "firePropertyChange", "paramString", "createViewListener", "processMouseWheelEvent", "fireVetoableChange", "coalesceEvents", "clone", "paintBorder", "processMouseEvent", "fireStateChanged", "printComponent", "super__enableEvents", "processEvent", "validateTree", "processComponentKeyEvent", "paintComponent", "createLayoutManager", "paintChildren", "processContainerEvent", "finalize", "super__disableEvents", "processComponentEvent", "processFocusEvent", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent"} ));    
  }

  } // end of SimpleViewport(javax.swing.JViewport)

  /**
   * Holds the shared constants and one PyCode per Python function. call_function maps each code's
   * index to the static method that runs it. The index given to Py.newCode in initGlobals must
   * match the case in the switch, or calls would run the wrong body.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable {

    /**
     * Shared constant objects created once in initGlobals and reused by every call, such as ZERO
     * and ONE in the size tuples and in the line loop.
     */
    private static PyObject ZERO;
    private static PyObject ONE;
    private static PyObject LINES_KEY;
    private static PyObject WHITE_LEVEL;
    private static PyObject GREY_LEVEL;
    private static PyObject FILE_NAME;
    private static PyFunctionTable funcTable;
    private static PyCode newScrollPaneCode;
    private static PyCode scrollPaneInitCode;
    private static PyCode prefSizeCode;
    private static PyCode getGlueCode;
    private static PyCode tagCheckCode;
    private static PyCode setHeaderCode;
    private static PyCode addCode;
    private static PyCode packWidgetHookCode;
    private static PyCode scrollPaneBodyCode;
    private static PyCode simpleViewportInitCode;
    private static PyCode simpleViewportBodyCode;
    private static PyCode linedViewportInitCode;
    private static PyCode paintComponentCode;
    private static PyCode linedViewportBodyCode;
    private static PyCode mainCode;

    /**
     * The first argument of each Py.newCode is the number of parameters, and the name array lists
     * every local slot. For example, paintComponent takes 2 parameters (self and gfx), and dy, w,
     * h and y occupy local slots 2 to 5. The integer after funcTable is the call_function index.
     */
    private static void initGlobals() {
      ZERO = Py.newInteger(0);
      ONE = Py.newInteger(1);
      LINES_KEY = Py.newString("lines");
      WHITE_LEVEL = Py.newInteger(255);
      GREY_LEVEL = Py.newInteger(200);
      FILE_NAME = Py.newString("/Volumes/home/user/work/code/widget/scrollpane.py");
      funcTable = new _PyInner();
      // newScrollPane takes its keyword arguments as a dict and passes that dict to ScrollPane
      // as a single argument.
      newScrollPaneCode = Py.newCode(1, new String[] {"args"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "newScrollPane", false, true, funcTable, 0, null, null, 0, 1);
      // Only self and args are parameters. flag is local slot 2 and holds the scroll-bar policy.
      scrollPaneInitCode = Py.newCode(2, new String[] {"self", "args", "flag"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
      prefSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "prefSize", false, false, funcTable, 2, null, null, 0, 1);
      getGlueCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "getGlue", false, false, funcTable, 3, null, null, 0, 1);
      tagCheckCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "tagCheck", false, false, funcTable, 4, null, null, 0, 1);
      // hdr is the parameter. vp is local slot 2 and holds the SimpleViewport built for the
      // header.
      setHeaderCode = Py.newCode(2, new String[] {"self", "hdr", "vp"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "setHeader", false, false, funcTable, 5, null, null, 0, 1);
      // As in setHeader, obj is the one parameter and vp is a local slot, here the pane's existing
      // viewport.
      addCode = Py.newCode(2, new String[] {"self", "obj", "vp"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "add", false, false, funcTable, 6, null, null, 0, 1);
      // Takes x, y, w and h after self, but the body ignores all of them.
      packWidgetHookCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "packWidgetHook", false, false, funcTable, 7, null, null, 0, 1);
      // Class-body codes take no parameters. Their frames gather the class namespace that
      // Py.makeClass receives.
      scrollPaneBodyCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/scrollpane.py", "ScrollPane", false, false, funcTable, 8, null, null, 0, 0);
      simpleViewportInitCode = Py.newCode(2, new String[] {"self", "widget"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "__init__", false, false, funcTable, 9, null, null, 0, 1);
      simpleViewportBodyCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/scrollpane.py", "SimpleViewport", false, false, funcTable, 10, null, null, 0, 0);
      linedViewportInitCode = Py.newCode(2, new String[] {"self", "widget"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "__init__", false, false, funcTable, 11, null, null, 0, 1);
      // Slot layout used by paintComponent: 0 self, 1 gfx, 2 dy, 3 w, 4 h, 5 y.
      paintComponentCode = Py.newCode(2, new String[] {"self", "gfx", "dy", "w", "h", "y"}, "/Volumes/home/user/work/code/widget/scrollpane.py", "paintComponent", false, false, funcTable, 12, null, null, 0, 1);
      linedViewportBodyCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/scrollpane.py", "LinedViewport", false, false, funcTable, 13, null, null, 0, 0);
      mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/scrollpane.py", "main", false, false, funcTable, 14, null, null, 0, 0);
    }

    /**
     * mainCode being null means initGlobals has not run yet. The first getMain call, made from
     * moduleDictInit, builds every constant and code object.
     */
    public PyCode getMain() {
      if (mainCode == null) _PyInner.initGlobals();
      return mainCode;
    }

    /**
     * Any index outside 0 to 14 returns null.
     */
    public PyObject call_function(int index, PyFrame frame) {
      switch (index){
        case 0:
          return newScrollPane(frame);
        case 1:
          return scrollPaneInit(frame);
        case 2:
          return prefSize(frame);
        case 3:
          return getGlue(frame);
        case 4:
          return tagCheck(frame);
        case 5:
          return setHeader(frame);
        case 6:
          return add(frame);
        case 7:
          return packWidgetHook(frame);
        case 8:
          return scrollPaneBody(frame);
        case 9:
          return simpleViewportInit(frame);
        case 10:
          return simpleViewportBody(frame);
        case 11:
          return linedViewportInit(frame);
        case 12:
          return paintComponent(frame);
        case 13:
          return linedViewportBody(frame);
        case 14:
          return main(frame);
        default:
          return null;
      }
    }

    /**
     * For example, newScrollPane(lines=0) calls ScrollPane({'lines': 0}).
     */
    private static PyObject newScrollPane(PyFrame frame) {
      return frame.getglobal("ScrollPane").__call__(frame.getlocal(0));
    }

    /**
     * Local 1, the args dict, goes to Widget.__init__ together with a new JScrollPane. The next
     * line reads self.comp, which this method does not set itself, so it relies on that base
     * initializer having run first.
     */
    private static PyObject scrollPaneInit(PyFrame frame) {
      // Create _swing_ component and Python Widget wrapper
      frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("_swing_").__getattr__("JScrollPane").__call__());
      // The JScrollPane's default viewport is replaced with a LinedViewport built from this pane.
      // That initializer reads this widget's args attribute to decide on ruling.
      frame.getlocal(0).__getattr__("comp").__setattr__("viewport", frame.getglobal("LinedViewport").__call__(frame.getlocal(0)));
      // Always show the vertical scroll bar
      frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JScrollPane").__getattr__("VERTICAL_SCROLLBAR_ALWAYS"));
      frame.getlocal(0).__getattr__("comp").__setattr__("verticalScrollBarPolicy", frame.getlocal(2));
      // hdr and view start as None. setHeader and add assert that they are still falsy, so each
      // can be installed at most once per pane, and tagCheck skips whichever is still None.
      frame.getlocal(0).__setattr__("hdr", frame.getglobal("None"));
      frame.getlocal(0).__setattr__("view", frame.getglobal("None"));
      return Py.None;
    }

    /**
     * Returns (0, 0) whatever the pane holds.
     */
    private static PyObject prefSize(PyFrame frame) {
      return new PyTuple(new PyObject[] {ZERO, ZERO});
    }

    /**
     * Returns (1, 1) for every pane.
     */
    private static PyObject getGlue(PyFrame frame) {
      return new PyTuple(new PyObject[] {ONE, ONE});
    }

    /**
     * Only a header or view that has been installed, meaning one that is truthy, receives the
     * call, so an empty pane does nothing.
     */
    private static PyObject tagCheck(PyFrame frame) {
      // Pass tagCheck on to header and view
      if (frame.getlocal(0).__getattr__("hdr").__nonzero__()) {
        frame.getlocal(0).__getattr__("hdr").invoke("tagCheck");
      }
      if (frame.getlocal(0).__getattr__("view").__nonzero__()) {
        frame.getlocal(0).__getattr__("view").invoke("tagCheck");
      }
      return Py.None;
    }

    /**
     * The assertion only runs while __debug__ is true, and there a second header fails it. A falsy
     * hdr leaves the pane unchanged and returns None.
     */
    private static PyObject setHeader(PyFrame frame) {
      // Link up header and transfer to viewport
      //# Make sure header not already set
      if (frame.getglobal("__debug__").__nonzero__()) {
        Py.assert_(frame.getlocal(0).__getattr__("hdr").__not__());
      }
      if (frame.getlocal(1).__nonzero__()) {
        //# Save header
        frame.getlocal(0).__setattr__("hdr", frame.getlocal(1));
        frame.getlocal(1).__setattr__("parent", frame.getlocal(0));
        //# Create special viewport to hold header and put _swing_ component in it, then put into ScrollPane
        frame.setlocal(2, frame.getglobal("SimpleViewport").__call__(frame.getlocal(0)));
        frame.getlocal(2).invoke("setView", frame.getlocal(1).__getattr__("comp"));
        frame.getlocal(0).__getattr__("comp").__setattr__("columnHeader", frame.getlocal(2));
      }
      return Py.None;
    }

    /**
     * Returns obj in every case, even when it is falsy and nothing was installed. A truthy obj is
     * placed in the existing LinedViewport made in __init__ rather than in a new viewport.
     */
    private static PyObject add(PyFrame frame) {
      // Install main viewing component
      //# Make sure view not already set
      if (frame.getglobal("__debug__").__nonzero__()) {
        Py.assert_(frame.getlocal(0).__getattr__("view").__not__());
      }
      if (frame.getlocal(1).__nonzero__()) {
        //# Record view as a direct attribute, connect parent chain, and put into ScrollPane's viewport
        frame.getlocal(0).__setattr__("view", frame.getlocal(1));
        frame.getlocal(1).__setattr__("parent", frame.getlocal(0));
        frame.setlocal(2, frame.getlocal(0).__getattr__("comp").__getattr__("viewport"));
        frame.getlocal(2).invoke("setView", frame.getlocal(1).__getattr__("comp"));
      }
      return frame.getlocal(1);
    }

    /**
     * A hook that accepts a position and size and does nothing, returning None.
     */
    private static PyObject packWidgetHook(PyFrame frame) {
      return Py.None;
    }

    /**
     * Each entry binds a PyFunction with no default values into the class namespace. The returned
     * f_locals dict becomes the ScrollPane class dictionary inside Py.makeClass.
     */
    private static PyObject scrollPaneBody(PyFrame frame) { // ScrollPane
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, scrollPaneInitCode));
      frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
      frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, getGlueCode));
      frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, tagCheckCode));
      frame.setlocal("setHeader", new PyFunction(frame.f_globals, new PyObject[] {}, setHeaderCode));
      frame.setlocal("add", new PyFunction(frame.f_globals, new PyObject[] {}, addCode));
      frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[] {}, packWidgetHookCode));
      return frame.getf_locals();
    }

    /**
     * JViewport.__init__ is called explicitly before any attribute is set. widget keeps the owning
     * ScrollPane, not the header.
     */
    private static PyObject simpleViewportInit(PyFrame frame) {
      // Special viewport to hold unscrolled header
      frame.getglobal("_swing_").__getattr__("JViewport").__getattr__("__init__").__call__(frame.getlocal(0));
      frame.getlocal(0).__setattr__("widget", frame.getlocal(1));
      return Py.None;
    }

    private static PyObject simpleViewportBody(PyFrame frame) { // SimpleViewport
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, simpleViewportInitCode));
      return frame.getf_locals();
    }

    /**
     * lines comes from args.get('lines', 1), so ruling is on unless the caller passes a falsy
     * value. For example, newScrollPane(lines=0) takes the else branch and draws no lines. Both
     * branches set opaque to 1, so the background is always filled. Only the colour differs: 255
     * in every component when lines are on, 200 when they are off.
     */
    private static PyObject linedViewportInit(PyFrame frame) {
      frame.getglobal("_swing_").__getattr__("JViewport").__getattr__("__init__").__call__(frame.getlocal(0));
      frame.getlocal(0).__setattr__("widget", frame.getlocal(1));
      frame.getlocal(0).__setattr__("lines", frame.getlocal(1).__getattr__("args").invoke("get", LINES_KEY, ONE));
      if (frame.getlocal(0).__getattr__("lines").__nonzero__()) {
        frame.getlocal(0).__setattr__("opaque", ONE);
        frame.getlocal(0).__setattr__("background", new PyTuple(new PyObject[] {WHITE_LEVEL, WHITE_LEVEL, WHITE_LEVEL}));
      } else {
        frame.getlocal(0).__setattr__("opaque", ONE);
        frame.getlocal(0).__setattr__("background", new PyTuple(new PyObject[] {GREY_LEVEL, GREY_LEVEL, GREY_LEVEL}));
      }
      return Py.None;
    }

    /**
     * The superclass paint runs first so that the lines are drawn over the background. y starts at
     * -(viewPosition.y + 1), and the two loops reduce it into the range (-dy, 0]. Trace with dy =
     * 20 and viewPosition.y = 45: y goes -46, -26, -6, 14, then back to -6. Lines are then drawn
     * at -6, 14, 34 and so on while y < h. In view coordinates that is rows 39, 59, 79, always one
     * pixel above each multiple of dy. getBaseline must return a positive number, or the first
     * loop does not finish.
     */
    private static PyObject paintComponent(PyFrame frame) {
      frame.getlocal(0).invoke("super__paintComponent", frame.getlocal(1));
      if (frame.getlocal(0).__getattr__("lines").__nonzero__()) {
        frame.setlocal(3, frame.getlocal(0).__getattr__("width"));
        frame.setlocal(4, frame.getlocal(0).__getattr__("height"));
        frame.setlocal(5, frame.getlocal(0).__getattr__("viewPosition").__getattr__("y"));
        frame.setlocal(5, frame.getlocal(5)._add(ONE).__neg__());
        //# Figure y position of first baseline just above or at the starting y
        frame.setlocal(2, frame.getlocal(0).__getattr__("widget").invoke("getBaseline")); // line spacing
        // Adds dy until y is no longer negative.
        while (frame.getlocal(5)._lt(ZERO).__nonzero__()) {
          PyObject call_tmp0 = frame.getlocal(2);
          frame.setlocal(5, frame.getlocal(5).__iadd__(call_tmp0));
        }
        // Steps back by dy until y is at or above zero, leaving the first line at or just above
        // the top edge.
        while (frame.getlocal(5)._gt(ZERO).__nonzero__()) {
          PyObject call_tmp0 = frame.getlocal(2);
          frame.setlocal(5, frame.getlocal(5).__isub__(call_tmp0));
        }
        //# Draw the ruled lines
        frame.getlocal(1).__setattr__("color", frame.getglobal("_gui_").__getattr__("RULED_BLUE"));
        // Draws full-width lines from x = 0 to the viewport width, one every dy pixels, stopping
        // once y reaches the viewport height.
        while (frame.getlocal(5)._lt(frame.getlocal(4)).__nonzero__()) {
          frame.getlocal(1).invoke("drawLine", new PyObject[] {ZERO, frame.getlocal(5), frame.getlocal(3), frame.getlocal(5)});
          PyObject call_tmp0 = frame.getlocal(2);
          frame.setlocal(5, frame.getlocal(5).__iadd__(call_tmp0));
        }
      }
      return Py.None;
    }

    /**
     * Only __init__ and paintComponent are defined. The Java proxy finds the Python paintComponent
     * by name during Swing painting.
     */
    private static PyObject linedViewportBody(PyFrame frame) { // LinedViewport
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, linedViewportInitCode));
      frame.setlocal("paintComponent", new PyFunction(frame.f_globals, new PyObject[] {}, paintComponentCode));
      return frame.getf_locals();
    }

    /**
     * When reached through moduleDictInit, globals and locals are the same dict, so these setlocal
     * calls create the module names _swing_, _wbase_, _gui_ and the classes that the function
     * bodies read with getglobal.
     */
    private static PyObject main(PyFrame frame) {
      frame.setglobal("__file__", FILE_NAME);
      frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
      frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
      frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
      frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
      frame.setlocal("newScrollPane", new PyFunction(frame.f_globals, new PyObject[] {}, newScrollPaneCode));
      // ScrollPane subclasses wbase.Widget. Its class body runs now, so every method exists before
      // the first newScrollPane call.
      frame.setlocal("ScrollPane", Py.makeClass("ScrollPane", new PyObject[] {frame.getname("_wbase_").__getattr__("Widget")}, scrollPaneBodyCode, null));
      // The final argument binds the Python class to the Java SimpleViewport proxy, loaded once
      // and cached. Instances therefore are Swing components that can be set as a column header.
      frame.setlocal("SimpleViewport", Py.makeClass("SimpleViewport", new PyObject[] {frame.getname("_swing_").__getattr__("JViewport")}, 
                                                   simpleViewportBodyCode, null, (scrollpane.simpleViewportClass == null ? (scrollpane.simpleViewportClass = scrollpane.classForName("widget.scrollpane$SimpleViewport")) : scrollpane.simpleViewportClass)));
      // Bound to the Java LinedViewport proxy in the same way. This gives the Java paintComponent
      // a Python method to find through Py.jfindattr.
      frame.setlocal("LinedViewport", Py.makeClass("LinedViewport", new PyObject[] {frame.getname("_swing_").__getattr__("JViewport")}, 
                                                   linedViewportBodyCode, null, (scrollpane.linedViewportClass == null ? (scrollpane.linedViewportClass = scrollpane.classForName("widget.scrollpane$LinedViewport")) : scrollpane.linedViewportClass)));
      return Py.None;
    }

  }

}
