/*
 * Defines a Python module, run on the Jython runtime, whose one class SimpleLayoutManager is an
 * AWT LayoutManager that hands the size and layout calls to a component stored on it and ignores
 * add and remove calls. The nested Java class SimpleLayoutManager is the object AWT sees. Each of
 * its interface methods looks up the same-named attribute on the object and calls it, so the real
 * work happens in the function bodies held by _PyInner. _PyInner builds its code objects on the
 * first getMain call, and call_function picks a body by the index each code object was given. The
 * module body imports java.awt before it builds the class, because the base class is read from
 * that import.
 */
package widget;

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

public class layout {

  /**
   * Runtime properties for the standalone entry point, stored as flat key, value pairs; they
   * register the exceptions module as a built-in backed by a Java class.
   */
  static String[] mainProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
  };

  /**
   * The same pairs as mainProperties plus an option to show Java exceptions; these are used when a
   * proxy instance starts the runtime.
   */
  static String[] proxyProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
    "python.options.showJavaExceptions", "true",
  };

  /**
   * Java packages to make importable, stored as name, value pairs; every value in this table is
   * null.
   */
  static String[] packages = new String[] {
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
    "com.apple.eawt", null,
  };

  /**
   * Sets __name__ before running the module body so that code in the body sees the module name;
   * the same dict is passed as both globals and locals, as for a normal module.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("layout"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * Puts the module name in front of the arguments, so {"-x"} becomes {"layout", "-x"}, then runs
   * the module through _PyInner, whose Class is cached in pyInnerClass on first use; the long
   * string array is a list of module names passed to the runtime along with the package name.
   */
  public static void main(String[] args) throws java.lang.Exception {
    String[] newargs = new String[args.length+1];
    newargs[0] = "layout";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(pyInnerClass==null ? (pyInnerClass = classForName("widget.layout$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the caching
   * expressions that call this inside other statements need no try block.
   */
  static Class classForName(String n) {
    try {
      return Class.forName(n);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Each interface method fetches the same-named attribute from this object with Py.jgetattr and
   * calls it with the arguments boxed in an Object array; a missing attribute makes the call fail
   * at run time.
   */
  public static class SimpleLayoutManager implements java.awt.LayoutManager, PyProxy, ClassDictInit {

    public void addLayoutComponent(String  name, java.awt.Component  comp) {
      Py.jgetattr(this, "addLayoutComponent")._jcall(new Object[] {name, comp});
    }

    public void layoutContainer(java.awt.Container  parent) {
      Py.jgetattr(this, "layoutContainer")._jcall(new Object[] {parent});
    }

    public java.awt.Dimension minimumLayoutSize(java.awt.Container  parent) {
      // The Python result is converted to java.awt.Dimension by Py.tojava; the Dimension class is
      // cached in the shared static dimensionClass the first time either size method runs.
      return (java.awt.Dimension)Py.tojava(Py.jgetattr(this, "minimumLayoutSize")._jcall(new Object[] {parent}), dimensionClass==null ? (dimensionClass = classForName("java.awt.Dimension")) : dimensionClass);
    }

    public java.awt.Dimension preferredLayoutSize(java.awt.Container  parent) {
      return (java.awt.Dimension)Py.tojava(Py.jgetattr(this, "preferredLayoutSize")._jcall(new Object[] {parent}), dimensionClass==null ? (dimensionClass = classForName("java.awt.Dimension")) : dimensionClass);
    }

    public void removeLayoutComponent(java.awt.Component  comp) {
      Py.jgetattr(this, "removeLayoutComponent")._jcall(new Object[] {comp});
    }
    /**
     * Python instance and system state kept for the PyProxy interface, set and read only through
     * the four accessors below.
     */
    private PyInstance __proxy;
    private PySystemState __sysstate;
    public SimpleLayoutManager() {
      __initProxy__(new Object[] {});
    }

    public void _setPyInstance(PyInstance inst) {
      __proxy = inst;
    }

    public PyInstance _getPyInstance() {
      return __proxy;
    }

    public void _setPySystemState(PySystemState inst) {
      __sysstate = inst;
    }

    public PySystemState _getPySystemState() {
      return __sysstate;
    }

    /**
     * Asks the runtime, through Py.initProxy, to attach a Python instance of SimpleLayoutManager
     * from module widget.layout to this object, passing args, the packages table and the proxy
     * properties.
     */
    public void __initProxy__(Object[] args) {
      Py.initProxy(this, "widget.layout", "SimpleLayoutManager", args, packages, proxyProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    public static void classDictInit(PyObject dict) {
      dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
    }
  }

  /**
   * Class objects cached on first use by the null checks at their call sites; before that first
   * use each one is null.
   */
  static Class dimensionClass;
  static Class simpleLayoutManagerClass;
  static Class pyInnerClass;

  /**
   * Function table for the module: every Python function body is a static method that reads its
   * arguments and locals from a PyFrame, and each PyCode object carries the index that
   * call_function uses to reach that body.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable {

    private static PyObject __file__;
    private static PyFunctionTable funcTable;
    private static PyCode initCode;
    private static PyCode addLayoutComponentCode;
    private static PyCode removeLayoutComponentCode;
    private static PyCode minimumLayoutSizeCode;
    private static PyCode preferredLayoutSizeCode;
    private static PyCode layoutContainerCode;
    private static PyCode simpleLayoutManagerCode;
    private static PyCode mainCode;

    /**
     * Each Py.newCode call gets the argument count, the local names (arguments first, then other
     * locals such as w and h), the function name, this table and a dispatch index from 0 to 7 that
     * must match the cases in call_function.
     */
    private static void initConstants() {
      __file__ = Py.newString("/Volumes/home/user/work/code/widget/layout.py");
      funcTable = new _PyInner();
      initCode = Py.newCode(2, new String[] {"self", "comp", }, "/Volumes/home/user/work/code/widget/layout.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      addLayoutComponentCode = Py.newCode(3, new String[] {"self", "name", "comp", }, "/Volumes/home/user/work/code/widget/layout.py", "addLayoutComponent", false, false, funcTable, 1, null, null, 0, 1);
      removeLayoutComponentCode = Py.newCode(2, new String[] {"self", "comp", }, "/Volumes/home/user/work/code/widget/layout.py", "removeLayoutComponent", false, false, funcTable, 2, null, null, 0, 1);
      minimumLayoutSizeCode = Py.newCode(2, new String[] {"self", "parent", "w", "h", }, "/Volumes/home/user/work/code/widget/layout.py", "minimumLayoutSize", false, false, funcTable, 3, null, null, 0, 1);
      preferredLayoutSizeCode = Py.newCode(2, new String[] {"self", "parent", "w", "h", }, "/Volumes/home/user/work/code/widget/layout.py", "preferredLayoutSize", false, false, funcTable, 4, null, null, 0, 1);
      layoutContainerCode = Py.newCode(2, new String[] {"self", "parent", }, "/Volumes/home/user/work/code/widget/layout.py", "layoutContainer", false, false, funcTable, 5, null, null, 0, 1);
      simpleLayoutManagerCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/layout.py", "SimpleLayoutManager", false, false, funcTable, 6, null, null, 0, 0);
      mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/layout.py", "main", false, false, funcTable, 7, null, null, 0, 0);
    }

    public PyCode getMain() {
      // All code objects are set in the one initConstants call, so checking mainCode alone is
      // enough to know whether every one of them exists.
      if (mainCode == null) _PyInner.initConstants();
      return mainCode;
    }

    // Runs the function body registered under the given code index.
    public PyObject call_function(int index, PyFrame frame) {
      // An index with no matching case returns null instead of raising.
      switch (index){
        case 0:
        return _PyInner.init(frame);
        case 1:
        return _PyInner.addLayoutComponent(frame);
        case 2:
        return _PyInner.removeLayoutComponent(frame);
        case 3:
        return _PyInner.minimumLayoutSize(frame);
        case 4:
        return _PyInner.preferredLayoutSize(frame);
        case 5:
        return _PyInner.layoutContainer(frame);
        case 6:
        return _PyInner.classBody(frame);
        case 7:
        return _PyInner.moduleBody(frame);
        default:
        return null;
      }
    }

    /**
     * __init__(self, comp) stores comp on the instance; the size methods and layoutContainer all
     * read it back as self.comp.
     */
    private static PyObject init(PyFrame frame) {
      (frame.getlocal(0)).__setattr__("comp", frame.getlocal(1));
      return Py.None;
    }

    /**
     * Ignores name and comp and returns None, so adding a component keeps no record of it.
     */
    private static PyObject addLayoutComponent(PyFrame frame) {
      return Py.None;
    }

    /**
     * Like addLayoutComponent, this accepts the call and does nothing.
     */
    private static PyObject removeLayoutComponent(PyFrame frame) {
      return Py.None;
    }

    private static PyObject minimumLayoutSize(PyFrame frame) {
      // w, h = self.comp.minSize()
      PyObject[] size = Py.unpackSequence(frame.getlocal(0).__getattr__("comp").invoke("minSize"), 2);
      frame.setlocal(2, size[0]);
      frame.setlocal(3, size[1]);
      return (frame.getglobal("_awt_").__getattr__("Dimension")).__call__(frame.getlocal(2), frame.getlocal(3));
    }

    private static PyObject preferredLayoutSize(PyFrame frame) {
      // w, h = self.comp.prefSize()
      PyObject[] size = Py.unpackSequence(frame.getlocal(0).__getattr__("comp").invoke("prefSize"), 2);
      frame.setlocal(2, size[0]);
      frame.setlocal(3, size[1]);
      return (frame.getglobal("_awt_").__getattr__("Dimension")).__call__(frame.getlocal(2), frame.getlocal(3));
    }

    private static PyObject layoutContainer(PyFrame frame) {
      // All positioning is left to comp.layoutComp; the parent container passed in by AWT is never
      // read.
      frame.getlocal(0).__getattr__("comp").invoke("layoutComp");
      return Py.None;
    }

    /**
     * Binds each method name to a new function with no default values, then returns the locals
     * dict that makeClass uses as the class namespace.
     */
    private static PyObject classBody(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
      frame.setlocal("addLayoutComponent", new PyFunction(frame.f_globals, new PyObject[] {}, addLayoutComponentCode));
      frame.setlocal("removeLayoutComponent", new PyFunction(frame.f_globals, new PyObject[] {}, removeLayoutComponentCode));
      frame.setlocal("minimumLayoutSize", new PyFunction(frame.f_globals, new PyObject[] {}, minimumLayoutSizeCode));
      frame.setlocal("preferredLayoutSize", new PyFunction(frame.f_globals, new PyObject[] {}, preferredLayoutSizeCode));
      frame.setlocal("layoutContainer", new PyFunction(frame.f_globals, new PyObject[] {}, layoutContainerCode));
      return frame.getf_locals();
    }

    private static PyObject moduleBody(PyFrame frame) {
      // __file__ is set as a global so that functions created from this module's code can read it.
      frame.setglobal("__file__", __file__);
      frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
      // The base is java.awt.LayoutManager, and the last argument ties the Python class to the
      // Java proxy class, which is cached in simpleLayoutManagerClass on first use.
      frame.setlocal("SimpleLayoutManager", Py.makeClass("SimpleLayoutManager", new PyObject[] {frame.getname("_awt_").__getattr__("LayoutManager")}, simpleLayoutManagerCode, null, simpleLayoutManagerClass==null ? (simpleLayoutManagerClass = classForName("widget.layout$SimpleLayoutManager")) : simpleLayoutManagerClass));
      return Py.None;
    }

  }
}
