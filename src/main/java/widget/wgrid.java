package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Module "wgrid" (package widget). WidgetGrid is the group a base page puts its widgets in: a
 * title in the header rows at the top, then the children stacked top to bottom. Its row height dy
 * is the baseline every child takes through getGrid().
 */
public class wgrid {

  static String[] mainProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
  };

  static String[] proxyProperties = new String[] {
    "python.modules.builtin", "exceptions:org.python.core.exceptions",
    "python.options.showJavaExceptions", "true",
  };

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
    dict.__setitem__("__name__", new PyString("wgrid"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  public static void main(String[] args) throws java.lang.Exception {
    String[] newargs = new String[args.length+1];
    newargs[0] = "wgrid";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(pyInnerClass==null ? (pyInnerClass = classForName("widget.wgrid$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
  }

  static Class classForName(String n) {
    try {
      return Class.forName(n);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class pyInnerClass;

  public static class _PyInner extends PyFunctionTable implements PyRunnable {

    private static PyObject zero, one, two, rowHeight, quarter, titleFont, titleBase;
    private static PyObject dyKey, headerKey, topKey, dialogName, boldStyle;
    private static PyObject __file__;
    private static PyFunctionTable funcTable;
    private static PyCode initCode;
    private static PyCode getGridCode;
    private static PyCode getTopCode;
    private static PyCode prefSizeCode;
    private static PyCode getGlueCode;
    private static PyCode layoutCompCode;
    private static PyCode devPaintCode;
    private static PyCode widgetGridCode;
    private static PyCode mainCode;

    private static void initConstants() {
      zero = Py.newInteger(0);
      one = Py.newInteger(1);
      two = Py.newInteger(2);
      // One row is 30 pixels at dy=1, the baseline a widget without a grid takes.
      rowHeight = Py.newInteger(30);
      quarter = Py.newFloat(0.25);
      titleFont = Py.newFloat(0.6);
      titleBase = Py.newFloat(0.75);
      dyKey = Py.newString("dy");
      headerKey = Py.newString("header");
      topKey = Py.newString("top");
      dialogName = Py.newString("dialog");
      boldStyle = Py.newString("bold");
      __file__ = Py.newString("/Volumes/home/user/work/code/widget/wgrid.py");
      funcTable = new _PyInner();
      initCode = Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/user/work/code/widget/wgrid.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      getGridCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/widget/wgrid.py", "getGrid", false, false, funcTable, 1, null, null, 0, 1);
      getTopCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/widget/wgrid.py", "getTop", false, false, funcTable, 2, null, null, 0, 1);
      // One argument (self). wd, ht, obj, w and h are locals in slots 1 to 5.
      prefSizeCode = Py.newCode(1, new String[] {"self", "wd", "ht", "obj", "w", "h", }, "/Volumes/home/user/work/code/widget/wgrid.py", "prefSize", false, false, funcTable, 3, null, null, 0, 1);
      getGlueCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/user/work/code/widget/wgrid.py", "getGlue", false, false, funcTable, 4, null, null, 0, 1);
      // One argument (self); the eleven locals take slots 1 to 11 in this order.
      layoutCompCode = Py.newCode(1, new String[] {"self", "gap", "y", "used", "glue", "obj", "w", "h", "gw", "gh", "space", "x", }, "/Volumes/home/user/work/code/widget/wgrid.py", "layoutComp", false, false, funcTable, 5, null, null, 0, 1);
      devPaintCode = Py.newCode(2, new String[] {"self", "dev", "hh", "text", }, "/Volumes/home/user/work/code/widget/wgrid.py", "devPaint", false, false, funcTable, 6, null, null, 0, 1);
      widgetGridCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/wgrid.py", "WidgetGrid", false, false, funcTable, 7, null, null, 0, 0);
      mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/wgrid.py", "main", false, false, funcTable, 8, null, null, 0, 0);
    }

    public PyCode getMain() {
      if (mainCode == null) _PyInner.initConstants();
      return mainCode;
    }

    // Runs the function body registered under the given code index.
    public PyObject call_function(int index, PyFrame frame) {
      switch (index){
        case 0:
        return _PyInner.init(frame);
        case 1:
        return _PyInner.getGrid(frame);
        case 2:
        return _PyInner.getTop(frame);
        case 3:
        return _PyInner.prefSize(frame);
        case 4:
        return _PyInner.getGlue(frame);
        case 5:
        return _PyInner.layoutComp(frame);
        case 6:
        return _PyInner.devPaint(frame);
        case 7:
        return _PyInner.classBody(frame);
        case 8:
        return _PyInner.moduleBody(frame);
        default:
        return null;
      }
    }

    /**
     * args is the factory's keyword dict: dy (rows, default 1, one row being 30 pixels), header
     * (rows kept for the title, default 1) and top (rows added to the header before the first
     * child, default 0; -1 gives a page without a title its header row back).
     */
    private static PyObject init(PyFrame frame) {
      frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1)); // _group_.WidgetGroup.__init__(self, args)
      // dy is in pixels; int() truncates, so dy=0.75 gives 22.
      frame.getlocal(0).__setattr__("dy", frame.getglobal("int").__call__(rowHeight._mul(frame.getlocal(1).invoke("get", dyKey, one)))); // self.dy = int(30 * args.get("dy", 1))
      frame.getlocal(0).__setattr__("header", frame.getlocal(1).invoke("get", headerKey, one)); // self.header = args.get("header", 1)
      frame.getlocal(0).__setattr__("top", frame.getlocal(1).invoke("get", topKey, zero)); // self.top = args.get("top", 0)
      frame.getlocal(0).__setattr__("gap", frame.getglobal("int").__call__(quarter._mul(frame.getlocal(0).__getattr__("dy")))); // self.gap = int(0.25 * self.dy)
      // The page sets the title after building the grid; None draws no title.
      frame.getlocal(0).__setattr__("sTitle", frame.getglobal("None")); // self.sTitle = None
      // Width and bottom edge of the grid, for children placed by a packHook; set by layoutComp.
      frame.getlocal(0).__setattr__("wd", zero); // self.wd = 0
      frame.getlocal(0).__setattr__("btm", zero); // self.btm = 0
      return Py.None;
    }

    private static PyObject getGrid(PyFrame frame) {
      // A grid answers as its own grid, so its children take their baseline from it.
      return frame.getlocal(0);
    }

    /**
     * y of the first child: one gap below the header and top rows. With dy 30, header 1 and top 0
     * that is 7 + 30 = 37; with top -1 it is 7.
     */
    private static PyObject getTop(PyFrame frame) {
      return frame.getlocal(0).__getattr__("gap")._add(frame.getglobal("max").__call__(zero, frame.getlocal(0).__getattr__("header")._add(frame.getlocal(0).__getattr__("top")))._mul(frame.getlocal(0).__getattr__("dy"))); // return self.gap + max(0, self.header + self.top) * self.dy
    }

    /**
     * The widest stacked child plus a gap each side, and the header plus every stacked child and
     * the gap after it. Children placed by a packHook are left out, as in layoutComp.
     */
    private static PyObject prefSize(PyFrame frame) {
      frame.setlocal(1, zero); // wd = 0
      frame.setlocal(2, frame.getlocal(0).invoke("getTop")); // ht = self.getTop()
      int index = 0;
      PyObject children = frame.getlocal(0).__getattr__("children");
      PyObject child;
      while ((child = children.__finditem__(index++)) != null) {
        frame.setlocal(3, child); // for obj in self.children:
        if (frame.getlocal(3).__getattr__("packHook").__nonzero__()) continue; // if obj.packHook: continue
        PyObject[] size = Py.unpackSequence(frame.getlocal(3).invoke("prefSize"), 2); // w, h = obj.prefSize()
        frame.setlocal(4, size[0]);
        frame.setlocal(5, size[1]);
        frame.setlocal(1, frame.getglobal("max").__call__(frame.getlocal(1), frame.getlocal(4))); // wd = max(wd, w)
        frame.setlocal(2, frame.getlocal(2).__iadd__(frame.getlocal(5)._add(frame.getlocal(0).__getattr__("gap")))); // ht += h + self.gap
      }
      return new PyTuple(new PyObject[] {frame.getlocal(1)._add(two._mul(frame.getlocal(0).__getattr__("gap"))), frame.getlocal(2)}); // return (wd + 2*self.gap, ht)
    }

    private static PyObject getGlue(PyFrame frame) {
      // The grid fills its page both ways.
      return new PyTuple(new PyObject[] {one, one});
    }

    /**
     * Stacks the children from getTop() down, one gap apart. A child with horizontal glue gets
     * the width less a gap each side, the others their own width, centred. The height left over
     * goes to the children with vertical glue, in proportion to it (as in Tool.layoutComp).
     * Children with a packHook are placed by packHook(obj, self), against wd and btm.
     */
    private static PyObject layoutComp(PyFrame frame) {
      frame.setlocal(1, frame.getlocal(0).__getattr__("gap")); // gap = self.gap
      frame.getlocal(0).__setattr__("wd", frame.getlocal(0).__getattr__("w")); // self.wd = self.w
      frame.getlocal(0).__setattr__("btm", frame.getlocal(0).__getattr__("h")._sub(frame.getlocal(1))); // self.btm = self.h - gap
      frame.setlocal(3, frame.getlocal(0).invoke("getTop")); // used = self.getTop()
      frame.setlocal(4, zero); // glue = 0
      int index = 0;
      PyObject children = frame.getlocal(0).__getattr__("children");
      PyObject child;
      while ((child = children.__finditem__(index++)) != null) {
        frame.setlocal(5, child); // for obj in self.children:
        if (frame.getlocal(5).__getattr__("packHook").__nonzero__()) continue; // if obj.packHook: continue
        PyObject[] size = Py.unpackSequence(frame.getlocal(5).invoke("prefSize"), 2); // w, h = obj.prefSize()
        frame.setlocal(6, size[0]);
        frame.setlocal(7, size[1]);
        frame.setlocal(3, frame.getlocal(3).__iadd__(frame.getlocal(7)._add(frame.getlocal(1)))); // used += h + gap
        PyObject[] glue = Py.unpackSequence(frame.getlocal(5).invoke("getGlue"), 2); // gw, gh = obj.getGlue()
        frame.setlocal(8, glue[0]);
        frame.setlocal(9, glue[1]);
        frame.setlocal(4, frame.getlocal(4).__iadd__(frame.getlocal(9))); // glue += gh
      }
      // Spare height never goes negative: a page too small for its content shrinks nothing.
      frame.setlocal(10, frame.getglobal("max").__call__(zero, frame.getlocal(0).__getattr__("h")._sub(frame.getlocal(3)))); // space = max(0, self.h - used)
      frame.setlocal(2, frame.getlocal(0).invoke("getTop")); // y = self.getTop()
      index = 0;
      while ((child = children.__finditem__(index++)) != null) {
        frame.setlocal(5, child); // for obj in self.children:
        if (frame.getlocal(5).__getattr__("packHook").__nonzero__()) { // if obj.packHook:
          frame.getlocal(5).invoke("packHook", frame.getlocal(5), frame.getlocal(0)); // obj.packHook(obj, self)
          continue;
        }
        PyObject[] size = Py.unpackSequence(frame.getlocal(5).invoke("prefSize"), 2); // w, h = obj.prefSize()
        frame.setlocal(6, size[0]);
        frame.setlocal(7, size[1]);
        PyObject[] glue = Py.unpackSequence(frame.getlocal(5).invoke("getGlue"), 2); // gw, gh = obj.getGlue()
        frame.setlocal(8, glue[0]);
        frame.setlocal(9, glue[1]);
        if (frame.getlocal(8).__nonzero__()) { // if gw: w = self.w - 2*gap
          frame.setlocal(6, frame.getlocal(0).__getattr__("w")._sub(two._mul(frame.getlocal(1))));
        }
        if (frame.getlocal(9).__nonzero__()) { // if gh: h += int(space * (gh / float(glue)))
          frame.setlocal(7, frame.getlocal(7).__iadd__(frame.getglobal("int").__call__(frame.getlocal(10)._mul(frame.getlocal(9)._div(frame.getglobal("float").__call__(frame.getlocal(4)))))));
        }
        frame.setlocal(11, frame.getlocal(0).__getattr__("w")._sub(frame.getlocal(6))._div(two)); // x = (self.w - w) / 2
        frame.getlocal(5).invoke("packWidget", new PyObject[] {frame.getlocal(11), frame.getlocal(2), frame.getlocal(6), frame.getlocal(7)}); // obj.packWidget(x, y, w, h)
        frame.setlocal(2, frame.getlocal(2).__iadd__(frame.getlocal(7)._add(frame.getlocal(1)))); // y += h + gap
      }
      return Py.None;
    }

    /**
     * The children's labels (WidgetGroup.devPaint), then the title, bold and centred in the
     * header rows.
     */
    private static PyObject devPaint(PyFrame frame) {
      frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("devPaint").__call__(frame.getlocal(0), frame.getlocal(1)); // _group_.WidgetGroup.devPaint(self, dev)
      PyObject hasTitle = frame.getlocal(0).__getattr__("sTitle"); // if self.sTitle and self.header > 0:
      if (hasTitle.__nonzero__()) hasTitle = frame.getlocal(0).__getattr__("header")._gt(zero);
      if (hasTitle.__nonzero__()) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("header")._mul(frame.getlocal(0).__getattr__("dy"))); // hh = self.header * self.dy
        frame.setlocal(3, frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("sTitle"))); // text = str(self.sTitle)
        frame.getlocal(1).__getattr__("changeFont").__call__(new PyObject[] {dialogName, frame.getglobal("int").__call__(titleFont._mul(frame.getlocal(2))), boldStyle}, new String[] {"name", "size", "style"}); // dev.changeFont(name="dialog", size=int(0.6*hh), style="bold")
        // drawString takes the baseline: three quarters down the header rows, below one gap.
        frame.getlocal(1).invoke("drawString", new PyObject[] {frame.getlocal(3), frame.getlocal(0).__getattr__("w")._sub(frame.getlocal(1).invoke("stringWidth", frame.getlocal(3)))._div(two), frame.getlocal(0).__getattr__("gap")._add(frame.getglobal("int").__call__(titleBase._mul(frame.getlocal(2))))}); // dev.drawString(text, (self.w - dev.stringWidth(text)) / 2, self.gap + int(0.75*hh))
      }
      return Py.None;
    }

    private static PyObject classBody(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
      frame.setlocal("getGrid", new PyFunction(frame.f_globals, new PyObject[] {}, getGridCode));
      frame.setlocal("getTop", new PyFunction(frame.f_globals, new PyObject[] {}, getTopCode));
      frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
      frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, getGlueCode));
      frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, layoutCompCode));
      frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, devPaintCode));
      return frame.getf_locals();
    }

    private static PyObject moduleBody(PyFrame frame) {
      frame.setglobal("__file__", __file__);
      // group has to be imported before WidgetGrid is made, because WidgetGroup is its base.
      frame.setlocal("_group_", imp.importOneAs("group", frame));
      // Made without a Java proxy class, so WidgetGrid is a plain Python subclass of WidgetGroup.
      frame.setlocal("WidgetGrid", Py.makeClass("WidgetGrid", new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")}, widgetGridCode, null));
      return Py.None;
    }

  }
}
