/*
 * Builds a numeric keypad widget as a Python module run on the Jython runtime. main$16 imports the
 * widget group and stub modules, then creates the KeyPad class (based on WidgetGroup), the Key
 * class (based on WidgetStub) and a newKey factory. KeyPad creates ten keys, maps each one by its
 * digit string so typed characters can flash the matching key, and lays them out as equal squares
 * in a centred row. Each Key keeps hover, pressed and echo flags that its mouse handlers set and
 * devPaint reads, and on release it passes its value to the parent's runHook. initConstants must
 * run before any code object is used, and call_function sends each function index given there to
 * its static body.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

public class keypad  {
  public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * Shared Python constants, created once by initConstants; KEY_GAP is the spacing layoutComp
     * puts between adjacent keys.
     */
    private static PyObject TEN;
    private static PyObject ONE;
    private static PyObject ZERO;
    private static PyObject KEY_GAP;
    private static PyObject TWO;
    private static PyObject VAL_KEY;
    private static PyObject FILE_NAME;
    /**
     * The single _PyInner instance that every code object refers to, so the runtime calls back
     * into call_function with that code's index.
     */
    private static PyFunctionTable funcTable;
    private static PyCode c$0___init__;
    private static PyCode c$1_echo;
    private static PyCode c$2_prefSize;
    private static PyCode c$3_getGlue;
    private static PyCode c$4_layoutComp;
    private static PyCode c$5_KeyPad;
    private static PyCode c$6_newKey;
    private static PyCode c$7___init__;
    private static PyCode c$8_echo;
    private static PyCode c$9_mouseEntered;
    private static PyCode c$10_mouseExited;
    private static PyCode c$11_mousePressed;
    private static PyCode c$12_mouseReleased;
    private static PyCode c$13_devPaint;
    private static PyCode c$14_Key;
    private static PyCode c$15_main;

    /**
     * In each Py.newCode call, the varnames array sets the slot of each frame.getlocal index used
     * in the bodies, and the index after funcTable must match a case in call_function; changing
     * one without the other runs the wrong body or reads the wrong local. newKey's code sets the
     * keyword-collecting flag, so its only local is a dict of keyword arguments.
     */
    private static void initConstants() {
      TEN = Py.newInteger(10);
      ONE = Py.newInteger(1);
      ZERO = Py.newInteger(0);
      KEY_GAP = Py.newInteger(4);
      TWO = Py.newInteger(2);
      VAL_KEY = Py.newString("val");
      FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/widget/keypad.py");
      funcTable = new _PyInner();
      c$0___init__ = Py.newCode(2, new String[] {"self", "args", "k", "i", "w"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      c$1_echo = Py.newCode(2, new String[] {"self", "e", "w"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "echo", false, false, funcTable, 1, null, null, 0, 1);
      c$2_prefSize = Py.newCode(1, new String[] {"self", "dy"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "prefSize", false, false, funcTable, 2, null, null, 0, 1);
      c$3_getGlue = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "getGlue", false, false, funcTable, 3, null, null, 0, 1);
      c$4_layoutComp = Py.newCode(1, new String[] {"self", "wd", "h", "num", "sz", "py", "gap", "px", "w", "item"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "layoutComp", false, false, funcTable, 4, null, null, 0, 1);
      c$5_KeyPad = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/keypad.py", "KeyPad", false, false, funcTable, 5, null, null, 0, 0);
      c$6_newKey = Py.newCode(1, new String[] {"args"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "newKey", false, true, funcTable, 6, null, null, 0, 1);
      c$7___init__ = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "__init__", false, false, funcTable, 7, null, null, 0, 1);
      c$8_echo = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "echo", false, false, funcTable, 8, null, null, 0, 1);
      c$9_mouseEntered = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "mouseEntered", false, false, funcTable, 9, null, null, 0, 1);
      c$10_mouseExited = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "mouseExited", false, false, funcTable, 10, null, null, 0, 1);
      c$11_mousePressed = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "mousePressed", false, false, funcTable, 11, null, null, 0, 1);
      c$12_mouseReleased = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "mouseReleased", false, false, funcTable, 12, null, null, 0, 1);
      c$13_devPaint = Py.newCode(2, new String[] {"self", "dev", "w", "col", "h"}, "/Volumes/home/devuser/work/code/widget/keypad.py", "devPaint", false, false, funcTable, 13, null, null, 0, 1);
      c$14_Key = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/keypad.py", "Key", false, false, funcTable, 14, null, null, 0, 0);
      c$15_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/keypad.py", "main", false, false, funcTable, 15, null, null, 0, 0);
    }

    /**
     * c$15_main is assigned last in initConstants, so once it is non-null every other constant and
     * code object exists.
     */
    public PyCode getMain() {
      if (c$15_main == null) initConstants();
      return c$15_main;
    }

    /**
     * Unknown indexes return null rather than raising.
     */
    public PyObject call_function(int index, PyFrame frame) {
      switch (index) {
        case 0:
          return __init__$1(frame);
        case 1:
          return echo$2(frame);
        case 2:
          return prefSize$3(frame);
        case 3:
          return getGlue$4(frame);
        case 4:
          return layoutComp$5(frame);
        case 5:
          return KeyPad$6(frame);
        case 6:
          return newKey$7(frame);
        case 7:
          return __init__$8(frame);
        case 8:
          return echo$9(frame);
        case 9:
          return mouseEntered$10(frame);
        case 10:
          return mouseExited$11(frame);
        case 11:
          return mousePressed$12(frame);
        case 12:
          return mouseReleased$13(frame);
        case 13:
          return devPaint$14(frame);
        case 14:
          return Key$15(frame);
        case 15:
          return main$16(frame);
        default:
          return null;
      }
    }

    /**
     * Local slots: self 0, args 1, k 2, i 3, w 4. WidgetGroup.__init__ runs first so the group's
     * own state exists before add is called.
     */
    private static PyObject __init__$1(PyFrame frame) {
      frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
      frame.getlocal(0).__setattr__("map", new PyDictionary(new PyObject[] {}));
      int tmp$0 = 0;
      PyObject t$0$PyObject;
      // Iterates by calling __finditem__ with increasing indexes until it returns null, which ends
      // the loop after the last element.
      for (PyObject i$in = frame.getglobal("range").__call__(TEN);
      (t$0$PyObject = i$in.__finditem__(tmp$0++)) != null;) {
        frame.setlocal(3, t$0$PyObject);
        // k = (i + 1) % 10 gives 1 through 9 and then 0; for example i = 9 gives (9 + 1) % 10 = 0,
        // so zero is the last key created.
        frame.setlocal(2, frame.getlocal(3)._add(ONE)._mod(TEN));

        // val is passed as a keyword, so newKey receives it inside its keyword dict and
        // Key.__init__ reads it back as args["val"].
        frame.setlocal(4, frame.getglobal("newKey").__call__(new PyObject[] {frame.getlocal(2)}, new String[] {"val"}));
        frame.getlocal(0).invoke("add", frame.getlocal(4));

        // The map key is str(k), for example "7", so echo can look keys up directly by the typed
        // character.
        frame.getlocal(0).__getattr__("map").__setitem__(frame.getglobal("str").__call__(frame.getlocal(2)), frame.getlocal(4));
      }

      return Py.None;
    }

    /**
     * Slots: self 0, e 1, w 2. map.get returns None for characters without a key, and None is
     * false, so those characters change nothing.
     */
    private static PyObject echo$2(PyFrame frame) {
      frame.setlocal(2, frame.getlocal(0).__getattr__("map").invoke("get", frame.getlocal(1).__getattr__("keyChar")));
      if (frame.getlocal(2).__nonzero__())
        frame.getlocal(2).invoke("echo");
      return Py.None;
    }

    /**
     * Returns a tuple of zero and whatever getBaseline returns.
     */
    private static PyObject prefSize$3(PyFrame frame) {
      frame.setlocal(1, frame.getlocal(0).invoke("getBaseline"));
      return new PyTuple(new PyObject[] {ZERO, frame.getlocal(1)});
    }

    private static PyObject getGlue$4(PyFrame frame) {
      return new PyTuple(new PyObject[] {ONE, ZERO});
    }

    /**
     * Slots: self 0, wd 1, h 2, num 3, sz 4, py 5, gap 6, px 7, w 8, item 9. _div on Python
     * integers floors. For example, with w = 300, h = 40 and num = 10: sz = min(40, 30) - 4 = 26,
     * wd = 260 + 36 = 296, px = 150 - 148 = 2, py = 20 - 13 = 7.
     */
    private static PyObject layoutComp$5(PyFrame frame) {
      PyObject[] tmp$0 = org.python.core.Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
      frame.setlocal(8, tmp$0[0]);
      frame.setlocal(2, tmp$0[1]);

      // With no children, w / num raises ZeroDivisionError. KeyPad.__init__ adds ten children.
      frame.setlocal(3, frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("children")));
      frame.setlocal(6, KEY_GAP);

      // Each key is square: its side is the smaller of the height and an equal share of the width,
      // reduced by the gap.
      frame.setlocal(4, frame.getglobal("min").__call__(frame.getlocal(2), frame.getlocal(8)._div(frame.getlocal(3)))._sub(frame.getlocal(6)));
      // Total row width is the width of every key plus one gap between each neighbouring pair,
      // which centres the row in the next step.
      frame.setlocal(1, frame.getlocal(4)._mul(frame.getlocal(3))._add(frame.getlocal(6)._mul(frame.getlocal(3)._sub(ONE))));

      frame.setlocal(7, frame.getlocal(8)._div(TWO)._sub(frame.getlocal(1)._div(TWO)));
      frame.setlocal(5, frame.getlocal(2)._div(TWO)._sub(frame.getlocal(4)._div(TWO)));
      int tmp$1 = 0;
      PyObject t$0$PyObject;
      // Children are packed left to right in the order of the children sequence, each one moved
      // right by one key side plus the gap.
      for (PyObject i$in = frame.getlocal(0).__getattr__("children");
      (t$0$PyObject = i$in.__finditem__(tmp$1++)) != null;) {
        frame.setlocal(9, t$0$PyObject);
        frame.getlocal(9).invoke("packWidget", new PyObject[] {frame.getlocal(7), frame.getlocal(5), frame.getlocal(4), frame.getlocal(4)});
        frame.setlocal(7, frame.getlocal(7).__iadd__(frame.getlocal(4)._add(frame.getlocal(6))));
      }

      return Py.None;
    }

    /**
     * Class body: binds the methods into the namespace that makeClass turns into the KeyPad class.
     */
    private static PyObject KeyPad$6(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));
      frame.setlocal("echo", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_echo));
      frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_prefSize));
      frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_getGlue));
      frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_layoutComp));
      return frame.getf_locals();
    }

    /**
     * Local 0 is the keyword dict. It is passed to Key as one positional argument, which becomes
     * args in Key.__init__.
     */
    private static PyObject newKey$7(PyFrame frame) {
      return frame.getglobal("Key").__call__(frame.getlocal(0));
    }

    /**
     * The flags are Python ints 0 or 1. echo sets echoFlag and devPaint clears it, the mouse
     * handlers set and clear pressed and hover, and nothing shown changes enabled. A missing "val"
     * entry raises KeyError.
     */
    private static PyObject __init__$8(PyFrame frame) {
      frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
      frame.getlocal(0).__setattr__("val", frame.getlocal(1).__getitem__(VAL_KEY));

      frame.getlocal(0).__setattr__("echoFlag", ZERO);

      frame.getlocal(0).__setattr__("pressed", ZERO);

      frame.getlocal(0).__setattr__("enabled", ONE);

      frame.getlocal(0).__setattr__("hover", ZERO);

      return Py.None;
    }

    /**
     * devPaint draws the highlighted colours once and then clears the flag, so an echo shows as a
     * short flash.
     */
    private static PyObject echo$9(PyFrame frame) {
      frame.getlocal(0).__setattr__("echoFlag", ONE);

      frame.getlocal(0).invoke("repaint");
      return Py.None;
    }

    private static PyObject mouseEntered$10(PyFrame frame) {
      frame.getlocal(0).__setattr__("hover", ONE);

      frame.getlocal(0).invoke("repaint");
      return Py.None;
    }

    private static PyObject mouseExited$11(PyFrame frame) {
      frame.getlocal(0).__setattr__("hover", ZERO);

      frame.getlocal(0).invoke("repaint");
      return Py.None;
    }

    private static PyObject mousePressed$12(PyFrame frame) {
      frame.getlocal(0).__setattr__("pressed", ONE);

      frame.getlocal(0).invoke("repaint");
      return Py.None;
    }

    /**
     * The hook is called with a val keyword carrying the key's value. parent must provide a
     * runHook that accepts it.
     */
    private static PyObject mouseReleased$13(PyFrame frame) {
      frame.getlocal(0).__setattr__("pressed", ZERO);

      frame.getlocal(0).invoke("repaint");
      frame.getlocal(0).__getattr__("parent").__getattr__("runHook").__call__(new PyObject[] {frame.getlocal(0).__getattr__("val")}, new String[] {"val"});
      return Py.None;
    }

    /**
     * Slots: self 0, dev 1, w 2, col 3, h 4. There are three passes (fill, border, label), each
     * picking a colour from state, with the disabled colour overriding the rest. Fill: PALE_BLUE,
     * PALE_RED when pressed or echoing, WHITE when disabled. Border: BLACK, RED when hovered or
     * echoing, PALE_GRAY when disabled.
     */
    private static PyObject devPaint$14(PyFrame frame) {
      frame.setlocal(2, frame.getlocal(0).__getattr__("w"));
      frame.setlocal(4, frame.getlocal(0).__getattr__("h"));
      frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_BLUE"));

      PyObject t$0$PyObject;
      // Python-style `or`: pressed is used if it is truthy, otherwise echoFlag decides.
      if (((t$0$PyObject = frame.getlocal(0).__getattr__("pressed")).__nonzero__() ? t$0$PyObject : frame.getlocal(0).__getattr__("echoFlag")).__nonzero__())
        frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_RED"));

      if (frame.getlocal(0).__getattr__("enabled").__not__().__nonzero__()) frame.setlocal(3, frame.getlocal(1).__getattr__("WHITE"));

      // Drawing is skipped when the chosen colour attribute is falsy.
      if (frame.getlocal(3).__nonzero__()) {
        frame.getlocal(1).invoke("setColor", frame.getlocal(3));
        frame.getlocal(1).invoke("fillBox", new PyObject[] {ZERO, ZERO, frame.getlocal(2), frame.getlocal(4)});
      }

      frame.setlocal(3, frame.getlocal(1).__getattr__("BLACK"));

      PyObject t$1$PyObject;
      if (((t$1$PyObject = frame.getlocal(0).__getattr__("hover")).__nonzero__() ? t$1$PyObject : frame.getlocal(0).__getattr__("echoFlag")).__nonzero__())
        frame.setlocal(3, frame.getlocal(1).__getattr__("RED"));

      if (frame.getlocal(0).__getattr__("enabled").__not__().__nonzero__())
        frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_GRAY"));

      if (frame.getlocal(3).__nonzero__()) {
        frame.getlocal(1).invoke("setColor", frame.getlocal(3));
        frame.getlocal(1).invoke("drawBox", new PyObject[] {ZERO, ZERO, frame.getlocal(2), frame.getlocal(4)});
      }

      // Label pass: BLACK, WHITE when pressed or echoing, PALE_GRAY when disabled. The value is
      // converted with str and fitted to the whole key box.
      frame.setlocal(3, frame.getlocal(1).__getattr__("BLACK"));

      PyObject t$2$PyObject;
      if (((t$2$PyObject = frame.getlocal(0).__getattr__("pressed")).__nonzero__() ? t$2$PyObject : frame.getlocal(0).__getattr__("echoFlag")).__nonzero__())
        frame.setlocal(3, frame.getlocal(1).__getattr__("WHITE"));

      if (frame.getlocal(0).__getattr__("enabled").__not__().__nonzero__())
        frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_GRAY"));

      if (frame.getlocal(3).__nonzero__()) {
        frame.getlocal(1).invoke("setColor", frame.getlocal(3));
        frame.getlocal(1).invoke("drawFittedString", new PyObject[] {frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("val")), ZERO, ZERO, frame.getlocal(2), frame.getlocal(4)});
      }

      // Clearing the flag before calling repaint means the next paint uses normal colours and does
      // not enter this branch again.
      if (frame.getlocal(0).__getattr__("echoFlag").__nonzero__()) {
        frame.getlocal(0).__setattr__("echoFlag", ZERO);

        frame.getlocal(0).invoke("repaint");
      }

      return Py.None;
    }

    private static PyObject Key$15(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$7___init__));
      frame.setlocal("echo", new PyFunction(frame.f_globals, new PyObject[] {}, c$8_echo));
      frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_mouseEntered));
      frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_mouseExited));
      frame.setlocal("mousePressed", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_mousePressed));
      frame.setlocal("mouseReleased", new PyFunction(frame.f_globals, new PyObject[] {}, c$12_mouseReleased));
      frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$13_devPaint));
      return frame.getf_locals();
    }

    /**
     * The imports must come before the class creation because the base classes are read from
     * _group_ and _wstub_. newKey refers to Key through a global looked up at call time, so Key
     * can be defined after it.
     */
    private static PyObject main$16(PyFrame frame) {
      frame.setglobal("__file__", FILE_NAME);

      frame.setlocal("_group_", imp.importOneAs("group", frame));

      frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));

      frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));

      frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));

      frame.setlocal("_util_", imp.importOneAs("base.util", frame));

      PyObject[] tmp$0 = new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")};
      // makeClass runs the KeyPad$6 body to collect the methods, then builds the class on
      // WidgetGroup.
      frame.setlocal("KeyPad", Py.makeClass("KeyPad", tmp$0, c$5_KeyPad, null));
      frame.setlocal("newKey", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_newKey));
      tmp$0 = new PyObject[] {frame.getname("_wstub_").__getattr__("WidgetStub")};
      frame.setlocal("Key", Py.makeClass("Key", tmp$0, c$14_Key, null));
      return Py.None;
    }

  }

  /**
   * Sets __name__ before running the module body, using the same dict as both globals and locals.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("keypad"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * Registry property pairs passed to Py.runMain; the builtin modules entry maps exceptions to
   * org.python.core.exceptions.
   */
  static String[] mainProperties =
    new String[] {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions"  };

  static String[] proxyProperties =
    new String[] {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions",
        "true"  };

  /**
   * Alternating entries, each Java package name followed by null, passed to Py.runMain.
   */
  static String[] packages =
    new String[] {
        "java.io",
        null,
        "java.text",
        null,
        "java.util.prefs",
        null,
        "java.awt.print",
        null,
        "java.awt.font",
        null,
        "org.python.core",
        null,
        "java.awt.datatransfer",
        null,
        "java.awt.geom",
        null,
        "javax.sound.sampled",
        null,
        "javax.imageio",
        null,
        "java.lang",
        null,
        "org.python.util",
        null,
        "javax.swing.event",
        null,
        "java.net",
        null,
        "java.awt.image",
        null,
        "java.awt.dnd",
        null,
        "java.awt.event",
        null,
        "com.apple.eawt",
        null  };

  /**
   * Filled lazily by main so that the class is looked up by name only once.
   */
  static Class keypadInnerClass;

  /**
   * Puts "keypad" in front of the user arguments as argv[0], so each user argument moves one place
   * later.
   */
  public static void main(String[] args) throws Exception { String[] largs = new String[args.length+1];
    largs[0] = "keypad";

    System.arraycopy(args, 0, largs, 1, args.length);
    Py.runMain(keypadInnerClass == null ? (keypadInnerClass = loadClass("widget.keypad$_PyInner")) : keypadInnerClass, largs, packages, mainProperties, "widget", new String[] {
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
        "selection" });
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
   * message.
   */
  static Class loadClass(String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
