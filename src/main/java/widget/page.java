/*
 * Defines a Python module with a Page class that extends WidgetGroup from the group module. A Page
 * returns itself as its page and makes a new Factory each time one is asked for. It lays itself
 * out by reading its component's width and height and packing only its first child over that whole
 * area. _PyInner holds the function bodies as static methods on a PyFrame, builds the code objects
 * on the first getMain call and dispatches to the bodies by index in call_function. No Java proxy
 * class is made here, so Page exists only on the Python side.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class page {

  /**
   * Flat key, value pairs for the standalone entry point; they register the exceptions module as a
   * built-in.
   */
  static String[] mainProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
  };

  /**
   * The mainProperties pairs plus the option to show Java exceptions.
   */
  static String[] proxyProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
    "python.options.showJavaExceptions", "true",
  };

  /**
   * Java packages to make importable, as name, value pairs; every value in this table is null.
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

  public static void moduleDictInit(PyObject dict) {
    // __name__ is set before the body runs, and the same dict serves as globals and locals.
    dict.__setitem__("__name__", new PyString("page"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  public static void main(String[] args) throws java.lang.Exception {
    // Puts "page" in front of the arguments as the program name, then runs the module through
    // _PyInner, whose Class is cached in pyInnerClass on first use.
    String[] newargs = new String[args.length+1];
    newargs[0] = "page";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(pyInnerClass==null ? (pyInnerClass = classForName("widget.page$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  static Class classForName(String n) {
    // Turns the checked lookup failure into a NoClassDefFoundError so that it can be called inside
    // an expression.
    try {
      return Class.forName(n);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class pyInnerClass;

  public static class _PyInner extends PyFunctionTable implements PyRunnable {

    /**
     * Cached Python integer 0, used in layoutComp both as the index of the first child and as the
     * x and y origin.
     */
    private static PyObject zero;
    private static PyObject __file__;
    private static PyFunctionTable funcTable;
    private static PyCode initCode;
    private static PyCode getPageCode;
    private static PyCode getWidgetFactoryCode;
    private static PyCode layoutCompCode;
    private static PyCode pageCode;
    private static PyCode mainCode;

    private static void initConstants() {
      zero = Py.newInteger(0);
      __file__ = Py.newString("/Volumes/home/user/work/code/widget/page.py");
      funcTable = new _PyInner();
      // The dispatch indices 0 to 5 given here must match the cases in call_function.
      initCode = Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/user/work/code/widget/page.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      getPageCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/widget/page.py", "getPage", false, false, funcTable, 1, null, null, 0, 1);
      getWidgetFactoryCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/widget/page.py", "getWidgetFactory", false, false, funcTable, 2, null, null, 0, 1);
      layoutCompCode = Py.newCode(1, new String[] {"self", "w", "h", "obj", }, "/Volumes/home/user/work/code/widget/page.py", "layoutComp", false, false, funcTable, 3, null, null, 0, 1);
      pageCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/page.py", "Page", false, false, funcTable, 4, null, null, 0, 0);
      mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/page.py", "main", false, false, funcTable, 5, null, null, 0, 0);
    }

    public PyCode getMain() {
      // The single initConstants call sets every constant, so a non-null mainCode means all of
      // them are ready.
      if (mainCode == null) _PyInner.initConstants();
      return mainCode;
    }

    // Runs the function body registered under the given code index.
    public PyObject call_function(int index, PyFrame frame) {
      switch (index){
        case 0:
        return _PyInner.init(frame);
        case 1:
        return _PyInner.getPage(frame);
        case 2:
        return _PyInner.getWidgetFactory(frame);
        case 3:
        return _PyInner.layoutComp(frame);
        case 4:
        return _PyInner.classBody(frame);
        case 5:
        return _PyInner.moduleBody(frame);
        default:
        return null;
      }
    }

    private static PyObject init(PyFrame frame) {
      // Calls WidgetGroup.__init__ unbound, with self and args passed as one argument, then sets
      // self.frame to the global None.
      frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
      (frame.getlocal(0)).__setattr__("frame", frame.getglobal("None"));
      return Py.None;
    }

    private static PyObject getPage(PyFrame frame) {
      // A Page is its own page, so this returns self.
      return frame.getlocal(0);
    }

    private static PyObject getWidgetFactory(PyFrame frame) {
      // Builds and returns a new Factory on every call; nothing is cached.
      return (frame.getglobal("_factory_").__getattr__("Factory")).__call__();
    }

    // Stretches the first child over the whole component.
    private static PyObject layoutComp(PyFrame frame) {
      // Reads width and height from self.comp into the locals w and h, and keeps copies on self so
      // other code can read the size from the last layout.
      frame.setlocal(1, frame.getlocal(0).__getattr__("comp").__getattr__("width"));
      frame.setlocal(2, frame.getlocal(0).__getattr__("comp").__getattr__("height"));
      frame.getlocal(0).__setattr__("w", frame.getlocal(1));
      frame.getlocal(0).__setattr__("h", frame.getlocal(2));
      // An empty children sequence skips packing, and only the first child is packed; for a comp
      // 300 wide and 200 high it gets packWidget(0, 0, 300, 200).
      if (frame.getlocal(0).__getattr__("children").__nonzero__()) {
        frame.setlocal(3, frame.getlocal(0).__getattr__("children").__getitem__(zero));
        frame.getlocal(3).invoke("packWidget", new PyObject[] {zero, zero, frame.getlocal(1), frame.getlocal(2)});
      }
      return Py.None;
    }

    private static PyObject classBody(PyFrame frame) {
      // Binds the four methods with no default values and returns the locals dict, which makeClass
      // uses as the class namespace.
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
      frame.setlocal("getPage", new PyFunction(frame.f_globals, new PyObject[] {}, getPageCode));
      frame.setlocal("getWidgetFactory", new PyFunction(frame.f_globals, new PyObject[] {}, getWidgetFactoryCode));
      frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, layoutCompCode));
      return frame.getf_locals();
    }

    private static PyObject moduleBody(PyFrame frame) {
      frame.setglobal("__file__", __file__);
      // group and factory are imported under the names _group_ and _factory_, which the function
      // bodies later read as globals.
      frame.setlocal("_group_", imp.importOneAs("group", frame));
      frame.setlocal("_factory_", imp.importOneAs("factory", frame));
      // The base class is read from the group import made just above, and no Java proxy class is
      // passed, so Page instances are plain Python instances.
      frame.setlocal("Page", Py.makeClass("Page", new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")}, pageCode, null));
      return Py.None;
    }

  }
}
