/*
 * Makes a Swing widget an AWT drop target whose event handling is written as Python functions run
 * by the Jython runtime. main starts the program with this module first, and moduleDictInit runs
 * the module body, which imports the AWT and helper modules and builds two Python classes: a
 * DragHandler that only logs, and a DropHandler backed by the Java DropHandler proxy. AWT hands
 * drag events to the proxy, which forwards each one by name to the Python method.
 * _PyInner.call_function maps each code object's index to a static body method. The Python
 * DropHandler registers itself on the widget's comp, marks the widget during a drag, tracks the
 * pointer and, on drop, unpacks the data into text or an image that it passes to the desk's
 * command object.
 */
import java.awt.dnd.DropTargetListener;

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

public class dragdrop extends java.lang.Object 
{
  /**
   * Property name and value pairs given to Py.runMain; they register the built-in exceptions
   * module.
   */
  static String[] mainProperties = {"python.modules.builtin",
                                    "exceptions:org.python.core.exceptions"};
  /**
   * The same pairs as mainProperties plus one that turns on display of Java exceptions; these are
   * used when the runtime is started through a DropHandler proxy.
   */
  static String[] proxyProperties = {"python.modules.builtin",
                                     "exceptions:org.python.core.exceptions",
                                     "python.options.showJavaExceptions",
                                     "true"};
  /**
   * Each package name is followed by a null entry, so the array holds two slots per package. The
   * same table goes to both Py.runMain and Py.initProxy, so both start-up paths see the same Java
   * packages.
   */
  static String[] packages = {
    "java.io",null,
    "java.text",null,
    "java.util.prefs",null,
    "java.awt.print",null,
    "java.awt.font",null,
    "org.python.core",null,
    "java.awt.datatransfer",null,
    "java.awt.geom",null,
    "javax.sound.sampled",null,
    "javax.imageio",null,
    "java.lang",null,
    "org.python.util",null,
    "javax.swing.event",null,
    "java.net",null,
    "java.awt.image",null,
    "java.awt.dnd",null,
    "java.awt.event",null,
    "com.apple.eawt",null
  };
  /**
   * Filled lazily by main the first time it needs the inner class.
   */
  static Class innerClass;
  /**
   * Filled by mainBody on the first module run and reused after that.
   */
  static Class dropHandlerClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can sit
   * inside the conditional expressions in main and mainBody without a throws clause.
   */
  static Class classForName(String class_name) {
    try { return Class.forName(class_name); }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The module body runs with dict as both globals and locals. Names that mainBody stores with
   * setlocal, such as _dnd_ and _image_, are therefore the same entries that the function bodies
   * later read with getglobal. __name__ is set first so the body already sees its module name.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("dragdrop"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  public static void main(String[] args) throws Exception {
    // Module names handed to Py.runMain along with the packages table and properties.
    String[] frozen={"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"};
    // Builds the Python argv with the module name in slot 0 and the user arguments shifted up by
    // one; for example, args {"a"} becomes {"dragdrop", "a"}.
    String[] newargs=new String[args.length+1];
    newargs[0]="dragdrop";
    System.arraycopy(args,0,newargs,1,args.length);
    // The inner class is looked up once and cached in innerClass; later calls reuse it.
    Py.runMain(innerClass == null ?
                 (innerClass = classForName("dragdrop$_PyInner"))
               :  innerClass, newargs, packages, mainProperties, "", frozen);
  }

  /**
   * A Java class that AWT sees as a DropTargetListener, while its behaviour comes from the Python
   * DropHandler instance bound to it through the PyProxy methods.
   */
  public static class DropHandler extends java.lang.Object implements DropTargetListener,PyProxy,ClassDictInit
  {
    /**
     * Each listener method looks up the Python attribute of the same name on this proxy and calls
     * it with the event as its only argument. If the Python instance is missing, none of these
     * calls can reach the handler code.
     */
    public void dragEnter(java.awt.dnd.DropTargetDragEvent event)
    {
      Py.jgetattr(this, "dragEnter")._jcall(new Object[]{event});
    }
    public void dragExit(java.awt.dnd.DropTargetEvent event)
    {
      Py.jgetattr(this, "dragExit")._jcall(new Object[]{event});
    }
    public void dragOver(java.awt.dnd.DropTargetDragEvent event)
    {
      Py.jgetattr(this, "dragOver")._jcall(new Object[]{event});
    }
    public void drop(java.awt.dnd.DropTargetDropEvent event)
    {
      Py.jgetattr(this, "drop")._jcall(new Object[]{event});
    }
    public void dropActionChanged(java.awt.dnd.DropTargetDragEvent event)
    {
      Py.jgetattr(this, "dropActionChanged")._jcall(new Object[]{event});
    }
    /**
     * Construction from Java starts the proxy at once, with an empty argument array.
     */
    public DropHandler()
    {
      __initProxy__(new Object[]{});
    }
    /**
     * Set by the runtime through _setPyInstance; the forwarding methods above rely on it through
     * Py.jgetattr.
     */
    private PyInstance __proxy;
    public void _setPyInstance(PyInstance inst) { this.__proxy = inst;}
    public PyInstance _getPyInstance() { return __proxy;}
    /**
     * The Python system state attached to this proxy, stored and returned unchanged.
     */
    private PySystemState __sysstate;
    public void _setPySystemState(PySystemState inst) { this.__sysstate = inst;}    public PySystemState _getPySystemState() { return __sysstate;}
    /**
     * Passes the module name and the class name so the runtime can find the Python DropHandler
     * class. It also passes the same packages table, proxyProperties and module list that main
     * uses.
     */
    public void __initProxy__(Object[]packed)
    {
      Py.initProxy(this, "dragdrop", "DropHandler", packed, dragdrop.packages, dragdrop.proxyProperties, "", new String[]{"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }
    /**
     * Puts an empty __supernames__ array into the class dict, so the Python side sees no super
     * method names for this proxy.
     */
    public static void classDictInit(PyObject dict)
    {
      dict.__setitem__("__supernames__", Py.java2py(new String[0]));
    }
  }
  /**
   * Holds the constants and function bodies of the module. Each PyCode built in initConstants
   * records an index into funcTable, and the runtime runs that code by calling call_function with
   * the same index.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable
  {
    /**
     * Log prefixes that the DragHandler methods print before the event.
     */
    private static PyObject dragEnterText;
    private static PyObject dragOverText;
    /**
     * one serves both as a Python true value and as the success flag for dropComplete; zero is
     * used as a list index in drop.
     */
    private static PyObject one;
    private static PyObject emptyString;
    private static PyObject zero;
    private static PyObject sourceFile;
    private static PyFunctionTable funcTable;
    /**
     * Must run before any body executes, because every code object is null until then; getMain
     * triggers it.
     */
    private static void initConstants()
    {
      dragEnterText = Py.newString(">DRAG ENTER");
      dragOverText = Py.newString(">DRAG OVER");
      one = Py.newInteger(1);
      emptyString = Py.newString("");
      zero = Py.newInteger(0);
      sourceFile = Py.newString("/Volumes/home/sample/work/code/reportwriter/dragdrop.py");
      // One shared instance serves as the dispatch table for all twelve code objects.
      funcTable = new _PyInner();
      // The index argument (0 to 11) of each code object must match its case in call_function.
      // Argument count 2 means self plus one parameter. The variable-name arrays fix the local
      // slot numbers used by the bodies; for example, in dropCode slot 5 is obj and slot 14 is
      // img.
      dragGestureRecognizedCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragGestureRecognized", false, false, funcTable, 0, null, null, 0, 1);
      dragEnterLogCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragEnter", false, false, funcTable, 1, null, null, 0, 1);
      dragOverLogCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragOver", false, false, funcTable, 2, null, null, 0, 1);
      dragHandlerCode = Py.newCode(0, new String[]{}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "DragHandler", false, false, funcTable, 3, null, null, 0, 0);
      initCode = Py.newCode(2, new String[]{"self", "widget"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "__init__", false, false, funcTable, 4, null, null, 0, 1);
      dragEnterCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragEnter", false, false, funcTable, 5, null, null, 0, 1);
      dragExitCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragExit", false, false, funcTable, 6, null, null, 0, 1);
      dragOverCode = Py.newCode(2, new String[]{"self", "e", "ey", "ex", "pt"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dragOver", false, false, funcTable, 7, null, null, 0, 1);
      dropActionChangedCode = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "dropActionChanged", false, false, funcTable, 8, null, null, 0, 1);
      dropCode = Py.newCode(2, new String[]{"self", "e", "flavor", "fp", "app", "obj", "txt", "cb", "pt", "content", "cmd", "ey", "ex", "file", "img"}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "drop", false, false, funcTable, 9, null, null, 0, 1);
      dropHandlerCode = Py.newCode(0, new String[]{}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "DropHandler", false, false, funcTable, 10, null, null, 0, 0);
      mainCode = Py.newCode(0, new String[]{}, "/Volumes/home/sample/work/code/reportwriter/dragdrop.py", "main", false, false, funcTable, 11, null, null, 0, 0);
    }
    private static PyCode dragGestureRecognizedCode;
    private static PyCode dragEnterLogCode;
    private static PyCode dragOverLogCode;
    private static PyCode dragHandlerCode;
    private static PyCode initCode;
    private static PyCode dragEnterCode;
    private static PyCode dragExitCode;
    private static PyCode dragOverCode;
    private static PyCode dropActionChangedCode;
    private static PyCode dropCode;
    private static PyCode dropHandlerCode;
    private static PyCode mainCode;
    /**
     * Initialises lazily: the first call finds mainCode null and builds every constant and code
     * object.
     */
    public PyCode getMain() {
      if (mainCode== null) initConstants(); 
      return mainCode;
    }
    /**
     * Dispatches by the index stored in each code object; an unknown index returns null rather
     * than Py.None.
     */
    public PyObject call_function(int index, PyFrame frame) {
      switch (index) {
        case 0:
          return dragGestureRecognizedBody(frame);
        case 1:
          return dragEnterLogBody(frame);
        case 2:
          return dragOverLogBody(frame);
        case 3:
          return dragHandlerBody(frame);
        case 4:
          return initBody(frame);
        case 5:
          return dragEnterBody(frame);
        case 6:
          return dragExitBody(frame);
        case 7:
          return dragOverBody(frame);
        case 8:
          return dropActionChangedBody(frame);
        case 9:
          return dropBody(frame);
        case 10:
          return dropHandlerBody(frame);
        case 11:
          return mainBody(frame);
        default:
          return null;
      }
    }
    /**
     * dragGestureRecognized accepts the gesture event and does nothing.
     */
    private static PyObject dragGestureRecognizedBody(PyFrame frame) {
      return Py.None;
    }
    /**
     * Prints the prefix, the event and the event's class on one line; printComma keeps the output
     * on the same line until println.
     */
    private static PyObject dragEnterLogBody(PyFrame frame) {
      Py.printComma(dragEnterText);
      Py.printComma(frame.getlocal(1));
      Py.println(frame.getlocal(1).__getattr__("__class__"));
      return Py.None;
    }
    private static PyObject dragOverLogBody(PyFrame frame) {
      Py.printComma(dragOverText);
      Py.printComma(frame.getlocal(1));
      Py.println(frame.getlocal(1).__getattr__("__class__"));
      return Py.None;
    }
    /**
     * Runs the DragHandler class body: it binds three functions with no default arguments into the
     * frame locals, which become the class dict.
     */
    private static PyObject dragHandlerBody(PyFrame frame) {
      frame.setlocal("dragGestureRecognized", new PyFunction(frame.f_globals, new PyObject[] {}, dragGestureRecognizedCode));
      frame.setlocal("dragEnter", new PyFunction(frame.f_globals, new PyObject[] {}, dragEnterLogCode));
      frame.setlocal("dragOver", new PyFunction(frame.f_globals, new PyObject[] {}, dragOverLogCode));
      return frame.getf_locals();
    }
    /**
     * Stores the widget on self, then creates DropTarget(widget.comp, self), so AWT delivers drag
     * events over that component to this handler.
     */
    private static PyObject initBody(PyFrame frame) {
      frame.getlocal(0).__setattr__("widget", frame.getlocal(1));
      frame.getglobal("_dnd_").__getattr__("DropTarget").__call__(frame.getlocal(1).__getattr__("comp"), frame.getlocal(0));
      return Py.None;
    }
    /**
     * Accepts the drag with the event's own drop action, then registers self on the widget as the
     * active drop handler; dragExit and drop clear it again by passing None.
     */
    private static PyObject dragEnterBody(PyFrame frame) {
      frame.getlocal(1).invoke("acceptDrag", frame.getlocal(1).__getattr__("dropAction"));
      frame.getlocal(0).__getattr__("widget").invoke("setDropHandler", frame.getlocal(0));
      return Py.None;
    }
    private static PyObject dragExitBody(PyFrame frame) {
      frame.getlocal(0).__getattr__("widget").invoke("setDropHandler", frame.getglobal("None"));
      return Py.None;
    }
    /**
     * Reads the event location and unpacks (x, y) into ex in slot 3 and ey in slot 2, then passes
     * them in x, y order to setDropLocation.
     */
    private static PyObject dragOverBody(PyFrame frame) {
      frame.setlocal(4, frame.getlocal(1).__getattr__("location"));
      PyObject[] unpackedArray = Py.unpackSequence(new PyTuple(new PyObject[] {frame.getlocal(4).__getattr__("x"), frame.getlocal(4).__getattr__("y")}), 2);
      frame.setlocal(3, unpackedArray[0]);
      frame.setlocal(2, unpackedArray[1]);
      frame.getlocal(0).__getattr__("widget").invoke("setDropLocation", frame.getlocal(3), frame.getlocal(2));
      return Py.None;
    }
    /**
     * A change of drop action is ignored.
     */
    private static PyObject dropActionChangedBody(PyFrame frame) {
      return Py.None;
    }
    /**
     * The widget's handler is cleared first and obj starts as None, so a rejected drop reaches the
     * second stage with nothing to insert.
     */
    private static PyObject dropBody(PyFrame frame) {
      frame.getlocal(0).__getattr__("widget").invoke("setDropHandler", frame.getglobal("None"));
      frame.setlocal(5, frame.getglobal("None"));
      // one is always true, so this block always runs.
      if (one.__nonzero__()){
        frame.setlocal(4, frame.getlocal(0).__getattr__("widget").invoke("getPage").__getattr__("app"));
        frame.setlocal(7, frame.getlocal(4).__getattr__("clipboard"));
        frame.setlocal(9, frame.getlocal(1).__getattr__("transferable"));
        // The clipboard helper of the widget's page app picks a data flavor for the transferable.
        // A false result rejects the drop and leaves obj as None.
        frame.setlocal(2, frame.getlocal(7).invoke("chooseUnpackFlavor", frame.getlocal(9)));
        if (frame.getlocal(2).__nonzero__()){
          // The drop is accepted before unpacking, and dropComplete(one) reports success once the
          // unpacked object is stored in obj.
          frame.getlocal(1).invoke("acceptDrop", frame.getglobal("_dnd_").__getattr__("DnDConstants").__getattr__("ACTION_COPY_OR_MOVE"));
          frame.setlocal(5, frame.getlocal(7).invoke("unpackTransferable", frame.getlocal(9), frame.getlocal(2)));
          frame.getlocal(1).invoke("dropComplete", one);
        }else {
          frame.getlocal(1).invoke("rejectDrop");
        }
      }
      // A None or otherwise false obj, such as an empty list, skips any insertion.
      if (frame.getlocal(5).__nonzero__()){
        frame.setlocal(6, frame.getglobal("None"));
        frame.setlocal(14, frame.getglobal("None"));
        // The type of obj decides the case. A string becomes txt. A list with exactly one entry is
        // treated as a file: its path is resolved through _disk_.getFile and, if found, loaded as
        // an image. An AWT Image is wrapped. A list of zero or of two or more entries gives
        // neither, and so does any other type.
        if (frame.getglobal("type").__call__(frame.getlocal(5))._eq(frame.getglobal("type").__call__(emptyString)).__nonzero__()){
          frame.setlocal(6, frame.getlocal(5));
        }else if (frame.getglobal("type").__call__(frame.getlocal(5))._eq(frame.getglobal("type").__call__(new PyList(new PyObject[] {}))).__nonzero__()){
          if (frame.getglobal("len").__call__(frame.getlocal(5))._eq(one).__nonzero__()){
            frame.setlocal(13, frame.getlocal(5).__getitem__(zero));
            frame.setlocal(3, frame.getglobal("_disk_").__getattr__("getFile").__call__(frame.getlocal(13).__getattr__("path")));
            if (frame.getlocal(3).__nonzero__()){
              frame.setlocal(14, frame.getglobal("_image_").__getattr__("ImageFromFile").__call__(frame.getlocal(3)));
            }
          }
        }else if (frame.getglobal("isinstance").__call__(frame.getlocal(5), frame.getglobal("_awt_").__getattr__("Image")).__nonzero__()){
          frame.setlocal(14, frame.getglobal("_image_").__getattr__("WrapImage").__call__(frame.getlocal(5)));
        }
        // This is the Python expression `txt or img`. Only one of the branches above can set a
        // value, so at most one of txt and img is set here.
        if ((frame.getlocal(6).__nonzero__() ? frame.getlocal(6) : frame.getlocal(14)).__nonzero__()){
          frame.setlocal(8, frame.getlocal(1).__getattr__("location"));
          // The pane pixels are mapped to desk units, as every mouse handler does, before the hit test.
          PyObject[] unpackedArray = Py.unpackSequence(frame.getlocal(0).__getattr__("widget").invoke("mapMousePos", frame.getlocal(8).__getattr__("x"), frame.getlocal(8).__getattr__("y")), 2);
          frame.setlocal(12, unpackedArray[0]);
          frame.setlocal(11, unpackedArray[1]);
          // The command object comes from widget.desk.command; text goes to dropText and an image
          // to dropImage, each with the mapped ex and ey.
          frame.setlocal(10, frame.getlocal(0).__getattr__("widget").__getattr__("desk").__getattr__("command"));
          if (frame.getlocal(6).__nonzero__()){
            frame.getlocal(10).invoke("dropText", new PyObject[] {frame.getlocal(12), frame.getlocal(11), frame.getlocal(6)});
          }
          if (frame.getlocal(14).__nonzero__()){
            frame.getlocal(10).invoke("dropImage", new PyObject[] {frame.getlocal(12), frame.getlocal(11), frame.getlocal(14)});
          }
        }
      }
      return Py.None;
    }
    /**
     * Runs the DropHandler class body: it binds six methods whose names match the listener methods
     * that the Java proxy forwards, plus __init__.
     */
    private static PyObject dropHandlerBody(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
      frame.setlocal("dragEnter", new PyFunction(frame.f_globals, new PyObject[] {}, dragEnterCode));
      frame.setlocal("dragExit", new PyFunction(frame.f_globals, new PyObject[] {}, dragExitCode));
      frame.setlocal("dragOver", new PyFunction(frame.f_globals, new PyObject[] {}, dragOverCode));
      frame.setlocal("dropActionChanged", new PyFunction(frame.f_globals, new PyObject[] {}, dropActionChangedCode));
      frame.setlocal("drop", new PyFunction(frame.f_globals, new PyObject[] {}, dropCode));
      return frame.getf_locals();
    }
    /**
     * Sets __file__, then imports java.awt, java.awt.dnd and the base clipboard, disk and image
     * modules under underscore names. The imports must come first, because the DropHandler base
     * class below is read from _dnd_ and the drop body reads the other modules as globals.
     */
    private static PyObject mainBody(PyFrame frame) {
      frame.setglobal("__file__", sourceFile);
      frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
      frame.setlocal("_dnd_", imp.importOneAs("java.awt.dnd", frame));
      frame.setlocal("_clipboard_", imp.importOneAs("base.clipboard", frame));
      frame.setlocal("_disk_", imp.importOneAs("base.disk", frame));
      frame.setlocal("_image_", imp.importOneAs("base.image", frame));
      PyObject superClasses[];
      superClasses=new PyObject[]{};
      frame.setlocal("DragHandler",Py.makeClass("DragHandler",superClasses,dragHandlerCode,null));
      // DropHandler gets DropTargetListener as its Python base and the Java DropHandler as its
      // proxy class, so its instances are real AWT listeners and can be passed to DropTarget.
      superClasses=new PyObject[]{frame.getname("_dnd_").__getattr__("DropTargetListener")};
      frame.setlocal("DropHandler",Py.makeClass("DropHandler",superClasses,dropHandlerCode,null,dropHandlerClass == null ? (dropHandlerClass = classForName("dragdrop$DropHandler")) : dropHandlerClass));
      return Py.None;
    }
  }
}
