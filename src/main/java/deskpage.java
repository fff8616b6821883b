/*
 * Defines two Python classes, DeskPage and Column, for laying out and painting a page on a desk.
 * _PyInner is the function table: initConstants creates shared constants and one code object per
 * Python function, tagged with an index that call_function maps to the static method holding that
 * body. moduleDictInit runs the module body, which imports base.dev and base.i18n and binds
 * newDeskPage, DeskPage and Column. Moving a page splits its margin box among its columns, and
 * each column move marks it dirty and asks the desk to repaint; painting goes from
 * DeskPage.drawText to each Column.drawText.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

/*
 Compiled Jython module "deskpage": defines DeskPage, a page on the desk that
 lays out a row of Column objects inside a margin box, and Column, which holds
 and paints the fragments and figures placed in it.
*/
public class deskpage
 {
 /**
  * Name/value property pairs handed to Py.runMain by main; they map the exceptions builtin module.
  */
 static String[] mainProperties = {
   "python.modules.builtin","exceptions:org.python.core.exceptions",
   };
 /**
  * Same builtin mapping as mainProperties, with an added option to show Java exceptions.
  */
 static String[] proxyProperties = {
   "python.modules.builtin", "exceptions:org.python.core.exceptions",
   "python.options.showJavaExceptions", "true",
   };
 /**
  * Package names, each paired with a null entry, passed to Py.runMain by main.
  */
 static String[] packages = {
   "java.io", null, "java.text", null, "java.util.prefs", null,
   "java.awt.print", null, "java.awt.font", null, "org.python.core", null,
   "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null,
   "javax.imageio", null, "java.lang", null, "org.python.util", null,
   "javax.swing.event", null, "java.net", null, "java.awt.image", null,
   "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null,
   };
 /**
  * Cache for the _PyInner class, loaded on the first call to main and reused after that.
  */
 static Class deskpageInnerClass;

 /**
  * Function table for the module: one instance is shared by every code object, and the runtime
  * calls call_function with a code object's index to run its body.
  */
 public static class _PyInner extends PyFunctionTable implements PyRunnable {
  /**
   * Filename recorded in every code object and stored as the module's __file__.
   */
  private static final String SOURCE_PATH = "/Volumes/home/alex/work/code/reportwriter/deskpage.py";

  /**
   * Shared Python constants; they stay null until initConstants runs, so they may be used only
   * after getMain has been called.
   */
  private static PyObject ZERO;
  private static PyObject ONE;
  /**
   * Margin k that DeskPage.move trims from every side of the page.
   */
  private static PyObject MARGIN;
  /**
   * Used both as the gap between neighbouring columns and as the vertical offset of the demo
   * notice on screen.
   */
  private static PyObject HALF_MARGIN;
  private static PyObject TWO;
  /**
   * Font sizes for the demo notice: the small one on screen, the large one when printing.
   */
  private static PyObject SMALL_FONT;
  private static PyObject LARGE_FONT;
  private static PyObject DEMO_TEXT;
  private static PyObject SOURCE_FILE;

  /**
   * The single _PyInner instance behind every code object below; its call_function picks a body by
   * the code object's index.
   */
  private static PyFunctionTable funcTable;
  /**
   * One code object per Python function; each varnames array fixes the order of the frame's local
   * slots, so getlocal(n) in a body reads the nth name of that array.
   */
  private static PyCode newDeskPageCode;
  private static PyCode deskPageInitCode;
  private static PyCode deskPageMoveCode;
  private static PyCode deskPageRepaintCode;
  private static PyCode deskPageContainsCode;
  private static PyCode printHookCode;
  private static PyCode deskPageDrawTextCode;
  private static PyCode deskPageClassCode;
  private static PyCode columnInitCode;
  private static PyCode columnClearCode;
  private static PyCode columnMoveCode;
  private static PyCode columnContainsCode;
  private static PyCode columnUpdateCode;
  private static PyCode columnDrawTextCode;
  private static PyCode columnClassCode;
  private static PyCode mainCode;

  /**
   * Builds all constants and code objects in one pass; the index given to each Py.newCode must
   * match its case in call_function, or a call would run the wrong body.
   */
  private static void initConstants() {
   ZERO = Py.newInteger(0);
   ONE = Py.newInteger(1);
   MARGIN = Py.newInteger(72);
   HALF_MARGIN = Py.newInteger(36);
   TWO = Py.newInteger(2);
   SMALL_FONT = Py.newInteger(14);
   LARGE_FONT = Py.newInteger(24);
   DEMO_TEXT = Py.newString("Unregistered demo copy");
   SOURCE_FILE = Py.newString(SOURCE_PATH);
   funcTable = new _PyInner();
   newDeskPageCode = Py.newCode(3, new String[] {"desk", "idx", "args"}, SOURCE_PATH, "newDeskPage", false, true, funcTable, 0, null, null, 0, 1);
   deskPageInitCode = Py.newCode(4, new String[] {"self", "desk", "idx", "args", "i"}, SOURCE_PATH, "__init__", false, false, funcTable, 1, null, null, 0, 1);
   // The argument count includes self, so 5 here covers self, x, y, w, h, and the remaining names
   // are plain locals.
   deskPageMoveCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h", "k", "num", "c", "gap"}, SOURCE_PATH, "move", false, false, funcTable, 2, null, null, 0, 1);
   deskPageRepaintCode = Py.newCode(1, new String[] {"self"}, SOURCE_PATH, "repaint", false, false, funcTable, 3, null, null, 0, 1);
   deskPageContainsCode = Py.newCode(3, new String[] {"self", "px", "py", "x", "w", "h", "y"}, SOURCE_PATH, "contains", false, false, funcTable, 4, null, null, 0, 1);
   printHookCode = Py.newCode(4, new String[] {"self", "gfx", "fmt", "pi", "dev", "h", "y", "x", "xf", "w"}, SOURCE_PATH, "printHook", false, false, funcTable, 5, null, null, 0, 1);
   deskPageDrawTextCode = Py.newCode(2, new String[] {"self", "dev", "h", "fs", "c", "y", "sy", "sx", "x", "w", "s"}, SOURCE_PATH, "drawText", false, false, funcTable, 6, null, null, 0, 1);
   // Class bodies and the module body take no arguments and no locals array; their frames store
   // names by string instead.
   deskPageClassCode = Py.newCode(0, new String[] {}, SOURCE_PATH, "DeskPage", false, false, funcTable, 7, null, null, 0, 0);
   columnInitCode = Py.newCode(2, new String[] {"self", "page"}, SOURCE_PATH, "__init__", false, false, funcTable, 8, null, null, 0, 1);
   columnClearCode = Py.newCode(1, new String[] {"self"}, SOURCE_PATH, "clear", false, false, funcTable, 9, null, null, 0, 1);
   columnMoveCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, SOURCE_PATH, "move", false, false, funcTable, 10, null, null, 0, 1);
   columnContainsCode = Py.newCode(3, new String[] {"self", "px", "py", "x", "w", "h", "y"}, SOURCE_PATH, "contains", false, false, funcTable, 11, null, null, 0, 1);
   columnUpdateCode = Py.newCode(1, new String[] {"self"}, SOURCE_PATH, "update", false, false, funcTable, 12, null, null, 0, 1);
   columnDrawTextCode = Py.newCode(2, new String[] {"self", "dev", "fig", "frag"}, SOURCE_PATH, "drawText", false, false, funcTable, 13, null, null, 0, 1);
   columnClassCode = Py.newCode(0, new String[] {}, SOURCE_PATH, "Column", false, false, funcTable, 14, null, null, 0, 0);
   mainCode = Py.newCode(0, new String[] {}, SOURCE_PATH, "main", false, false, funcTable, 15, null, null, 0, 0);
  }

  /**
   * Runs initConstants lazily on first use; testing mainCode works because it is the last field
   * assigned there.
   */
  public PyCode getMain() {
   if (mainCode == null) {
    initConstants();
   }
   return mainCode;
  }

  /**
   * Maps a code object's index to the static method holding its body; an unknown index returns
   * null.
   */
  public PyObject call_function(int index, PyFrame frame) {
   switch (index){
    case 0:
    return newDeskPage(frame);
    case 1:
    return deskPageInit(frame);
    case 2:
    return deskPageMove(frame);
    case 3:
    return deskPageRepaint(frame);
    case 4:
    return deskPageContains(frame);
    case 5:
    return printHook(frame);
    case 6:
    return deskPageDrawText(frame);
    case 7:
    return deskPageClass(frame);
    case 8:
    return columnInit(frame);
    case 9:
    return columnClear(frame);
    case 10:
    return columnMove(frame);
    case 11:
    return columnContains(frame);
    case 12:
    return columnUpdate(frame);
    case 13:
    return columnDrawText(frame);
    case 14:
    return columnClass(frame);
    case 15:
    return moduleMain(frame);
    default:
    return null;
   }
  }

  /**
   * Looks up the DeskPage class in module globals at call time and calls it with the same three
   * arguments desk, idx and args.
   */
  private static PyObject newDeskPage(PyFrame frame) {
   return frame.getglobal("DeskPage").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2));
  }

  /**
   * Local slots: 0 self, 1 desk, 2 idx, 3 args, 4 i. The column count is read once from
   * desk.numColumns; a count of zero leaves columns empty, which later makes DeskPage.move divide
   * by zero.
   */
  private static PyObject deskPageInit(PyFrame frame) {
   //; self.desk = desk   # our desk container
   frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
   //; self.idx = idx     # our page number
   frame.getlocal(0).__setattr__("idx", frame.getlocal(2));
   //;
   //; self.xywh = 0, 0, 1, 1
   frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {ZERO, ZERO, ONE, ONE}));
   //; self.dropflag = 0
   frame.getlocal(0).__setattr__("dropflag", ZERO);
   //; #------page column layout-----------------
   //; self.columns = []   # left-to-right row of layout columns
   frame.getlocal(0).__setattr__("columns", new PyList(new PyObject[] {}));
   //; for i in range(desk.numColumns):
   int index = 0;
   // range yields 0 up to numColumns - 1; the loop reads items by index until __finditem__ returns
   // null past the end.
   PyObject sequence = frame.getglobal("range").__call__(frame.getlocal(1).__getattr__("numColumns"));
   PyObject item = null;
   // Each pass appends a new Column bound to this page, so the list keeps creation order, left to
   // right.
   while ((item = sequence.__finditem__(index++)) != null)
   {
    frame.setlocal(4, item);
    //; self.columns.append(Column(self))
    frame.getlocal(0).__getattr__("columns").invoke("append", frame.getglobal("Column").__call__(frame.getlocal(0)));
   }
   return Py.None;
  }

  /**
   * Example with page (0, 0, 612, 792) and 3 columns: the margin box is x=72, y=72, w=468, h=648;
   * removing two gaps leaves 396, so each column is 132 wide and they start at x=72, 240 and 408,
   * ending at 540 = 612 - 72. Integer inputs use Python integer division, so leftover width is
   * dropped (400 / 3 gives 133). With no columns, the division raises ZeroDivisionError.
   */
  private static PyObject deskPageMove(PyFrame frame) {
   //; self.xywh = x, y, w, h
   frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
   //; k = 72      # margin between page edge and the columns
   frame.setlocal(5, MARGIN);
   //; gap = 36    # space between neighbouring columns
   frame.setlocal(8, HALF_MARGIN);
   //;
   //; x = x + k
   frame.setlocal(1, frame.getlocal(1)._add(frame.getlocal(5)));
   //; y = y + k
   frame.setlocal(2, frame.getlocal(2)._add(frame.getlocal(5)));
   //; w = w - 2 * k
   frame.setlocal(3, frame.getlocal(3)._sub(TWO._mul(frame.getlocal(5))));
   //; h = h - 2 * k
   frame.setlocal(4, frame.getlocal(4)._sub(TWO._mul(frame.getlocal(5))));
   //; num = len(self.columns)  # resize columns inside the given margin box
   frame.setlocal(6, frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("columns")));
   //; w = w - (num - 1) * gap
   frame.setlocal(3, frame.getlocal(3)._sub(frame.getlocal(6)._sub(ONE)._mul(frame.getlocal(8))));
   //; w = w / num
   frame.setlocal(3, frame.getlocal(3)._div(frame.getlocal(6)));
   //;
   //; for c in self.columns:
   int index = 0;
   PyObject sequence = frame.getlocal(0).__getattr__("columns");
   PyObject item = null;
   // Each column move runs Column.update, so one page move causes one page repaint and one desk
   // markDirty per column.
   while ((item = sequence.__finditem__(index++)) != null)
   {
    frame.setlocal(7, item);
    //; c.move(x, y, w, h)
    frame.getlocal(7).invoke("move", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
    //; x += w + gap
    frame.setlocal(1, frame.getlocal(1).__iadd__(frame.getlocal(3)._add(frame.getlocal(8))));
   }
   return Py.None;
  }

  /**
   * Delegates straight to the desk; Column.update reaches the desk through this method.
   */
  private static PyObject deskPageRepaint(PyFrame frame) {
   //; self.desk.repaint()
   frame.getlocal(0).__getattr__("desk").invoke("repaint");
   return Py.None;
  }

  /**
   * Local slots: 1 px, 2 py, 3 x, 4 w, 5 h, 6 y, so the unpack below writes x, y, w, h into slots
   * 3, 6, 4 and 5.
   */
  private static PyObject deskPageContains(PyFrame frame) {
   //; """Return true if px,py point is on the page"""
   //; x, y, w, h = self.xywh
   PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
   frame.setlocal(3, unpacked[0]);
   frame.setlocal(6, unpacked[1]);
   frame.setlocal(4, unpacked[2]);
   frame.setlocal(5, unpacked[3]);
   //; return (x <= px <= x + w) and (y <= py <= y + h)
   PyObject chain;
   PyObject px;
   PyObject py;
   // Mirrors Python's chained comparison with short-circuiting: if the x test fails, its falsy
   // result is returned and the y test never runs; points on an edge count as inside. Example:
   // with xywh (72, 72, 132, 648), point (100, 50) passes the x range 72..204 but fails 72 <= 50,
   // so the result is false.
   return (chain = frame.getlocal(3)._le(px = frame.getlocal(1)).__nonzero__()?px._le(frame.getlocal(3)._add(frame.getlocal(4))):Py.Zero).__nonzero__()?frame.getlocal(6)._le(py = frame.getlocal(2)).__nonzero__()?py._le(frame.getlocal(6)._add(frame.getlocal(5))):Py.Zero:chain;
  }

  /**
   * Local slots: 1 gfx, 2 fmt, 3 pi, 4 dev, 5 h, 6 y, 7 x, 8 xf, 9 w. The transform is saved
   * before translating by (-x, -y), so the page's top-left corner lands on the graphics origin,
   * and restored afterwards so later drawing on gfx is not shifted. Setting printing before
   * drawText selects the print layout of the demo notice. It always returns 1.
   */
  private static PyObject printHook(PyFrame frame) {
   //; """Draw the page contents into a print graphics context."""
   //; x, y, w, h = self.xywh
   PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
   frame.setlocal(7, unpacked[0]);
   frame.setlocal(6, unpacked[1]);
   frame.setlocal(9, unpacked[2]);
   frame.setlocal(5, unpacked[3]);
   //; xf = gfx.getTransform()
   frame.setlocal(8, frame.getlocal(1).invoke("getTransform"));
   //; gfx.translate(-x, -y)
   frame.getlocal(1).invoke("translate", frame.getlocal(7).__neg__(), frame.getlocal(6).__neg__());
   //; dev = _dev_.Dev()
   frame.setlocal(4, frame.getglobal("_dev_").__getattr__("Dev").__call__());
   //; dev.preDraw(gfx)
   frame.getlocal(4).invoke("preDraw", frame.getlocal(1));
   //; dev.printing = 1             # distinguish between two modes of draw
   frame.getlocal(4).__setattr__("printing", ONE);
   //; self.drawText(dev)
   frame.getlocal(0).invoke("drawText", frame.getlocal(4));
   //; dev.postDraw()
   frame.getlocal(4).invoke("postDraw");
   //; gfx.setTransform(xf)
   frame.getlocal(1).invoke("setTransform", frame.getlocal(8));
   //; return 1
   return ONE;
  }

  /**
   * Local slots: 1 dev, 2 h, 3 fs, 4 c, 5 y, 6 sy, 7 sx, 8 x, 9 w, 10 s. Example for page (0, 0,
   * 612, 792): the notice is centred at sx=306; on screen sy=36 with size 14, when printing
   * sy=396, mid-page, with size 24.
   */
  private static PyObject deskPageDrawText(PyFrame frame) {
   //; """Draw the demo notice (if any) and the contents of all columns."""
   //; if self.desk.app.isDemo:
   if (frame.getlocal(0).__getattr__("desk").__getattr__("app").__getattr__("isDemo").__nonzero__()) {
    //; x, y, w, h = self.xywh
    PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
    frame.setlocal(8, unpacked[0]);
    frame.setlocal(5, unpacked[1]);
    frame.setlocal(9, unpacked[2]);
    frame.setlocal(2, unpacked[3]);
    //; sx = (x + w / 2)
    frame.setlocal(7, frame.getlocal(8)._add(frame.getlocal(9)._div(TWO)));
    //; sy = (y + 36)
    frame.setlocal(6, frame.getlocal(5)._add(HALF_MARGIN));
    //; fs = 14
    frame.setlocal(3, SMALL_FONT);
    //; if dev.printing:
    if (frame.getlocal(1).__getattr__("printing").__nonzero__()) {
     //; sy = (y + (h / 2))
     frame.setlocal(6, frame.getlocal(5)._add(frame.getlocal(2)._div(TWO)));
     //; fs = 24
     frame.setlocal(3, LARGE_FONT);
    }
    //; dev.setColor(dev.RED)
    frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
    //; dev.setFontSize(fs)
    frame.getlocal(1).invoke("setFontSize", frame.getlocal(3));
    //; s = "Unregistered demo copy"
    frame.setlocal(10, DEMO_TEXT);
    //; dev.drawStringCenter(s, sx, sy)
    frame.getlocal(1).invoke("drawStringCenter", new PyObject[] {frame.getlocal(10), frame.getlocal(7), frame.getlocal(6)});
   }
   //; for c in self.columns:
   int index = 0;
   // Columns draw after the notice, so column content paints over it where they overlap.
   PyObject sequence = frame.getlocal(0).__getattr__("columns");
   PyObject item = null;
   while ((item = sequence.__finditem__(index++)) != null)
   {
    frame.setlocal(4, item);
    //; c.drawText(dev)
    frame.getlocal(4).invoke("drawText", frame.getlocal(1));
   }
   return Py.None;
  }

  /**
   * Class body for DeskPage: binds each method under its Python name in the frame's locals, and
   * that dict becomes the class namespace for Py.makeClass.
   */
  private static PyObject deskPageClass(PyFrame frame) {
   frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, deskPageInitCode));
   frame.setlocal("move", new PyFunction(frame.f_globals, new PyObject[] {}, deskPageMoveCode));
   frame.setlocal("repaint", new PyFunction(frame.f_globals, new PyObject[] {}, deskPageRepaintCode));
   frame.setlocal("contains", new PyFunction(frame.f_globals, new PyObject[] {}, deskPageContainsCode));
   frame.setlocal("printHook", new PyFunction(frame.f_globals, new PyObject[] {}, printHookCode));
   frame.setlocal("drawText", new PyFunction(frame.f_globals, new PyObject[] {}, deskPageDrawTextCode));
   return frame.getf_locals();
  }

  /**
   * A new column starts with no neighbours, lo and hi at 0, the placeholder box (0, 0, 1, 1) until
   * its page moves it, and empty fragment and figure lists.
   */
  private static PyObject columnInit(PyFrame frame) {
   //; self.page = page
   frame.getlocal(0).__setattr__("page", frame.getlocal(1));
   //; self.prev, self.next = None, None
   frame.getlocal(0).__setattr__("prev", frame.getglobal("None"));
   // None is read through module globals, which fall back to builtins.
   frame.getlocal(0).__setattr__("next", frame.getglobal("None"));
   //; self.lo, self.hi = 0, 0
   frame.getlocal(0).__setattr__("lo", ZERO);
   frame.getlocal(0).__setattr__("hi", ZERO);
   //; self.xywh = 0, 0, 1, 1
   frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {ZERO, ZERO, ONE, ONE}));
   //; self.dirty = 0
   frame.getlocal(0).__setattr__("dirty", ZERO);
   //; self.fragments = []
   frame.getlocal(0).__setattr__("fragments", new PyList(new PyObject[] {}));
   //; self.figures = []
   frame.getlocal(0).__setattr__("figures", new PyList(new PyObject[] {}));
   return Py.None;
  }

  /**
   * Replaces fragments with a new list rather than emptying the old one, so any other holder of
   * the old list keeps its contents; figures are left as they are.
   */
  private static PyObject columnClear(PyFrame frame) {
   //; """Clear all fragments"""
   //; self.fragments = []
   frame.getlocal(0).__setattr__("fragments", new PyList(new PyObject[] {}));
   return Py.None;
  }

  /**
   * Stores the box exactly as given, with no margin applied, then marks the column dirty through
   * update.
   */
  private static PyObject columnMove(PyFrame frame) {
   //; """Absolute move of a column"""
   //; self.xywh = x, y, w, h
   frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
   //; self.update()
   frame.getlocal(0).invoke("update");
   return Py.None;
  }

  /**
   * Same point test as DeskPage.contains, applied to the column's own box, with the same local
   * slot order.
   */
  private static PyObject columnContains(PyFrame frame) {
   //; """Return true if px,py point is on the column"""
   //; x, y, w, h = self.xywh
   PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("xywh"), 4);
   frame.setlocal(3, unpacked[0]);
   frame.setlocal(6, unpacked[1]);
   frame.setlocal(4, unpacked[2]);
   frame.setlocal(5, unpacked[3]);
   //; return (x <= px <= x + w) and (y <= py <= y + h)
   PyObject chain;
   PyObject px;
   PyObject py;
   return (chain = frame.getlocal(3)._le(px = frame.getlocal(1)).__nonzero__()?px._le(frame.getlocal(3)._add(frame.getlocal(4))):Py.Zero).__nonzero__()?frame.getlocal(6)._le(py = frame.getlocal(2)).__nonzero__()?py._le(frame.getlocal(6)._add(frame.getlocal(5))):Py.Zero:chain;
  }

  /**
   * Sets the dirty flag, then goes through the page to repaint and to mark the desk dirty; this
   * needs the page passed to __init__ to have a desk.
   */
  private static PyObject columnUpdate(PyFrame frame) {
   //; self.dirty = 1
   frame.getlocal(0).__setattr__("dirty", ONE);
   //; self.page.repaint()
   frame.getlocal(0).__getattr__("page").invoke("repaint");
   //; self.page.desk.markDirty()
   frame.getlocal(0).__getattr__("page").__getattr__("desk").invoke("markDirty");
   return Py.None;
  }

  /**
   * Local slots: 1 dev, 2 fig, 3 frag. The colour is set to black once; figures paint after all
   * fragments, so they end up on top.
   */
  private static PyObject columnDrawText(PyFrame frame) {
   //; """Draw the column's fragments, then its figures"""
   //; dev.setColor(dev.BLACK)
   frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("BLACK"));
   //; for frag in self.fragments:
   int fragIndex = 0;
   PyObject fragments = frame.getlocal(0).__getattr__("fragments");
   PyObject fragment = null;
   while ((fragment = fragments.__finditem__(fragIndex++)) != null)
   {
    frame.setlocal(3, fragment);
    //; frag.devPaint(dev)
    frame.getlocal(3).invoke("devPaint", frame.getlocal(1));
   }
   //; for fig in self.figures:
   int figIndex = 0;
   PyObject figures = frame.getlocal(0).__getattr__("figures");
   PyObject figure = null;
   while ((figure = figures.__finditem__(figIndex++)) != null)
   {
    frame.setlocal(2, figure);
    //; fig.devPaint(dev)
    frame.getlocal(2).invoke("devPaint", frame.getlocal(1));
   }
   return Py.None;
  }

  /**
   * Class body for Column, built the same way as the DeskPage body.
   */
  private static PyObject columnClass(PyFrame frame) {
   frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, columnInitCode));
   frame.setlocal("clear", new PyFunction(frame.f_globals, new PyObject[] {}, columnClearCode));
   frame.setlocal("move", new PyFunction(frame.f_globals, new PyObject[] {}, columnMoveCode));
   frame.setlocal("contains", new PyFunction(frame.f_globals, new PyObject[] {}, columnContainsCode));
   frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, columnUpdateCode));
   frame.setlocal("drawText", new PyFunction(frame.f_globals, new PyObject[] {}, columnDrawTextCode));
   return frame.getf_locals();
  }

  /**
   * Runs with the module dict as both globals and locals, so each setlocal here creates a module
   * global; that is how newDeskPage and DeskPage.__init__ later find DeskPage and Column through
   * getglobal.
   */
  private static PyObject moduleMain(PyFrame frame) {
   frame.setglobal("__file__", SOURCE_FILE);
   // base.dev supplies the Dev class that printHook reaches as _dev_.Dev.
   frame.setlocal("_dev_", imp.importOneAs("base.dev", frame));
   frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
   frame.setlocal("newDeskPage", new PyFunction(frame.f_globals, new PyObject[] {}, newDeskPageCode));
   // Both classes are built with no base classes.
   frame.setlocal("DeskPage", Py.makeClass("DeskPage", new PyObject[] {}, deskPageClassCode, null));
   frame.setlocal("Column", Py.makeClass("Column", new PyObject[] {}, columnClassCode, null));
   return Py.None;
  }
 }

 /**
  * Entry used when the module is imported: names it deskpage, then runs the module body, which
  * triggers initConstants on first use.
  */
 public static void moduleDictInit(PyObject dict) {
  dict.__setitem__("__name__", new PyString("deskpage"));
  Py.runCode(new _PyInner().getMain(), dict, dict);
 }

 /**
  * Command-line entry: prepends the module name as argv[0], loads the inner class once through
  * classForName, and hands Py.runMain the packages, the properties and a list of module names.
  */
 public static void main(String[] args) throws Exception {
   String[] res;
   res = new String[args.length + 1];
   System.arraycopy(args, 0, res, 1, args.length);
   res[0] = "deskpage";
   Py.runMain(deskpageInnerClass == null? (deskpageInnerClass = classForName("deskpage$_PyInner")) : deskpageInnerClass, res, packages, mainProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
 }
 /**
  * Turns a missing class into NoClassDefFoundError with the same message, an unchecked error, so
  * callers need no catch.
  */
 static Class classForName(String name) {
  try {
   return Class.forName(name);
  } catch (ClassNotFoundException ex) {
   throw new NoClassDefFoundError(ex.getMessage());
  }
 }
}
