/*
 * Defines two Python classes at run time: CloseButton, a WidgetStub subclass that draws a boxed
 * cross and reacts to the mouse, and Tool, a WidgetGroup subclass that stacks its children
 * vertically and pins a CloseButton in its top right corner. moduleDictInit or main obtains the
 * module body through getMain, which first builds the shared constants and code objects in
 * initConstants. Running that body executes runModule, whose class bodies bind PyFunctions to
 * those code objects. Each call on such a function comes back through call_function, which picks
 * the static Java body by the code object's index.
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

public class wtool {
  /**
   * Read as alternating property name and value, and passed to Py.runMain by main.
   */
  static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions"
    };
  /**
   * Same pairs as mainProperties plus the showJavaExceptions option set to true.
   */
  static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true"
    };
  /**
   * Alternates package names with null entries; main hands the whole array to Py.runMain.
   */
  static String[] packages = {
        "java.io", null, "java.text", null, "java.util.prefs", null,
        "java.awt.print", null, "java.awt.font", null, "org.python.core", null,
        "java.awt.datatransfer", null, "java.awt.geom", null,
        "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null,
        "org.python.util", null, "javax.swing.event", null, "java.net", null,
        "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
        "com.apple.eawt", null
    };
  /**
   * Caches the _PyInner class after main first loads it through class$.
   */
  static Class innerClass;
  /**
   * One instance serves as the function table for every code object built in initConstants, so
   * calls to the Python methods land in call_function.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * Shared Python constants, created once in initConstants; closeSize is 20, packHeight is 10
     * and wideRatio is 0.9.
     */
    private static PyObject zero;
    private static PyObject one;
    private static PyObject three;
    private static PyObject pageKey;
    private static PyObject dyKey;
    private static PyObject hookKey;
    private static PyObject closeSize;
    private static PyObject packHeight;
    private static PyObject two;
    private static PyObject wideRatio;
    private static PyObject sourcePath;
    /**
     * The table bound to every code object; its call_function receives each code object's index.
     */
    private static PyFunctionTable funcTable;
    private static PyCode closeButtonInitCode;
    private static PyCode devPaintCode;
    private static PyCode mouseEnteredCode;
    private static PyCode mouseExitedCode;
    private static PyCode mouseClickedCode;
    private static PyCode closeButtonClassCode;
    private static PyCode toolInitCode;
    private static PyCode packCloseButtonCode;
    private static PyCode onCloseToolCode;
    private static PyCode getToolCode;
    private static PyCode getWidgetFactoryCode;
    private static PyCode prefSizeCode;
    private static PyCode getGlueCode;
    private static PyCode layoutCompCode;
    private static PyCode toolClassCode;
    private static PyCode runModuleCode;

    /**
     * Builds every constant and code object; the index passed to each newCode must match its case
     * in call_function. The name list fixes local slot numbers, so in devPaintCode slot 2 is w,
     * slot 3 col, slot 4 h and slot 5 sz, and the bodies read these slots by number.
     */
    private static void initConstants() {
        zero = Py.newInteger(0);
        one = Py.newInteger(1);
        three = Py.newInteger(3);
        pageKey = Py.newString("page");
        dyKey = Py.newString("dy");
        hookKey = Py.newString("hook");
        closeSize = Py.newInteger(20);
        packHeight = Py.newInteger(10);
        two = Py.newInteger(2);
        wideRatio = Py.newFloat(0.9);
        sourcePath = Py.newString("/Volumes/home/user/work/code/widget/wtool.py");
        // A separate instance from the one getMain is called on; the static bodies share no
        // instance state, so either works as the table.
        funcTable = new _PyInner();
        // The leading count of 2 makes only self and args parameters; any further names are plain
        // locals.
        closeButtonInitCode = Py.newCode(2, new String[] {
            "self", "args"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "__init__", false, false, funcTable, 0, null, null, 0, 1);
        devPaintCode = Py.newCode(2, new String[] {
            "self", "dev", "w", "col", "h", "sz"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "devPaint", false, false, funcTable, 1, null, null, 0, 1);
        mouseEnteredCode = Py.newCode(2, new String[] {
            "self", "e"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "mouseEntered", false, false, funcTable, 2, null, null, 0, 1);
        mouseExitedCode = Py.newCode(2, new String[] {
            "self", "e"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "mouseExited", false, false, funcTable, 3, null, null, 0, 1);
        mouseClickedCode = Py.newCode(2, new String[] {
            "self", "e"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "mouseClicked", false, false, funcTable, 4, null, null, 0, 1);
        // Class bodies take no arguments and return their locals as the class namespace.
        closeButtonClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/wtool.py",
                "CloseButton", false, false, funcTable, 5, null, null, 0, 0);
        toolInitCode = Py.newCode(2, new String[] {
            "self", "args", "btn"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "__init__", false, false, funcTable, 6, null, null, 0, 1);
        // Called as a bound method with two further arguments, so self is the tool, obj the widget
        // to place and grid the object passed as the last argument.
        packCloseButtonCode = Py.newCode(3, new String[] {
            "self", "obj", "grid", "w", "k", "sz"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "packCloseButton", false, false, funcTable, 7, null, null, 0, 1);
        onCloseToolCode = Py.newCode(2, new String[] {
            "self", "e"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "onCloseTool", false, false, funcTable, 8, null, null, 0, 1);
        getToolCode = Py.newCode(1, new String[] {
            "self"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "getTool", false, false, funcTable, 9, null, null, 0, 1);
        getWidgetFactoryCode = Py.newCode(1, new String[] {
            "self"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "getWidgetFactory", false, false, funcTable, 10, null, null, 0, 1);
        prefSizeCode = Py.newCode(1, new String[] {
            "self", "w", "ht", "h", "obj"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "prefSize", false, false, funcTable, 11, null, null, 0, 1);
        getGlueCode = Py.newCode(1, new String[] {
            "self"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "getGlue", false, false, funcTable, 12, null, null, 0, 1);
        // Slots are space 1, cx 2, obj 3, h 4, glue 5, gh 6, y 7, x 8, w 9, gw 10 and used 11,
        // matching the getlocal numbers in layoutComp.
        layoutCompCode = Py.newCode(1, new String[] {
            "self", "space", "cx", "obj", "h", "glue", "gh", "y", "x", "w", "gw", "used"
        }, "/Volumes/home/user/work/code/widget/wtool.py",
                "layoutComp", false, false, funcTable, 13, null, null, 0, 1);
        toolClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/wtool.py",
                "Tool", false, false, funcTable, 14, null, null, 0, 0);
        runModuleCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/wtool.py",
                "main", false, false, funcTable, 15, null, null, 0, 0);
    }

    /**
     * runModuleCode is assigned last in initConstants, so a non-null value means all constants and
     * code objects exist.
     */
    public PyCode getMain() {
        if (runModuleCode == null) {
            initConstants();
        }
        return runModuleCode;
    }

    // Dispatches a code object's function index to its body.
    public PyObject call_function(int index, PyFrame frame) {
        // Indices match the function index given to each code object in initConstants; an unknown
        // index yields null rather than a Python value.
        switch (index) {
            case 0:
                return closeButtonInit(frame);
            case 1:
                return devPaint(frame);
            case 2:
                return mouseEntered(frame);
            case 3:
                return mouseExited(frame);
            case 4:
                return mouseClicked(frame);
            case 5:
                return buildCloseButton(frame);
            case 6:
                return toolInit(frame);
            case 7:
                return packCloseButton(frame);
            case 8:
                return onCloseTool(frame);
            case 9:
                return getTool(frame);
            case 10:
                return getWidgetFactory(frame);
            case 11:
                return prefSize(frame);
            case 12:
                return getGlue(frame);
            case 13:
                return layoutComp(frame);
            case 14:
                return buildTool(frame);
            case 15:
                return runModule(frame);
            default:
                return null;
        }
    }

    private static PyObject closeButtonInit(PyFrame frame) {
        // Runs the WidgetStub initializer with the same argument dict, then clears hover, which
        // devPaint and the mouse handlers read.
        frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
        frame.getlocal(0).__setattr__("hover", zero);
        return Py.None;
    }

    /**
     * Draws a w by h box with two diagonals: black with border 1 normally, red with border 3 while
     * hovered.
     */
    private static PyObject devPaint(PyFrame frame) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("w"));
        frame.setlocal(4, frame.getlocal(0).__getattr__("h"));
        frame.setlocal(3, frame.getlocal(1).__getattr__("BLACK"));
        frame.setlocal(5, one);
        if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
            frame.setlocal(3, frame.getlocal(1).__getattr__("RED"));
            frame.setlocal(5, three);
        }

        frame.getlocal(1).invoke("setColor", frame.getlocal(3));
        frame.getlocal(1).invoke("drawBox", new PyObject[] {
            zero, zero, frame.getlocal(2), frame.getlocal(4), frame.getlocal(5)
        });
        // The two lines run from (0,0) to (w,h) and from (0,h) to (w,0), forming the cross.
        frame.getlocal(1).invoke("drawLine", new PyObject[] {
            zero, zero, frame.getlocal(2), frame.getlocal(4)
        });
        frame.getlocal(1).invoke("drawLine", new PyObject[] {
            zero, frame.getlocal(4), frame.getlocal(2), zero
        });
        return Py.None;
    }

    /**
     * Highlights only when the widget is enabled, so a disabled button never turns red.
     */
    private static PyObject mouseEntered(PyFrame frame) {
        if (frame.getlocal(0).__getattr__("enabled").__nonzero__()) {
            frame.getlocal(0).__setattr__("hover", one);
            frame.getlocal(0).invoke("repaint");
        }

        return Py.None;
    }

    /**
     * Repaints only if hover was set, so leaving an unhighlighted button triggers no redraw.
     */
    private static PyObject mouseExited(PyFrame frame) {
        if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
            frame.getlocal(0).__setattr__("hover", zero);
            frame.getlocal(0).invoke("repaint");
        }

        return Py.None;
    }

    /**
     * The click is handed to the instance's runHook method.
     */
    private static PyObject mouseClicked(PyFrame frame) {
        frame.getlocal(0).invoke("runHook");
        return Py.None;
    }

    /**
     * Class body for CloseButton: binds each method in the class namespace and returns that
     * namespace for Py.makeClass to use as the class dict.
     */
    private static PyObject buildCloseButton(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
        }, closeButtonInitCode));
        frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {
                }, devPaintCode));
        frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {
                }, mouseEnteredCode));
        frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {
                }, mouseExitedCode));
        frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[] {
                }, mouseClickedCode));
        return frame.getf_locals();
    }

    /**
     * Initializes the WidgetGroup base, reads page from the argument dict, sizes dy from a
     * standard button height, and adds a CloseButton that closes the tool.
     */
    private static PyObject toolInit(PyFrame frame) {
        frame.getglobal("_wgroup_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
        frame.getlocal(0).__setattr__("page", frame.getlocal(1).__getitem__(pageKey));
        frame.getlocal(0).__getattr__("comp").__setattr__("opaque", one);
        // A throwaway JButton is created only to read its preferred height.
        frame.getlocal(0).__setattr__("buttonHeight", frame.getglobal("_swing_").__getattr__("JButton").__call__().__getattr__("preferredSize").__getattr__("height"));
        // dy is int(buttonHeight * args.get('dy', 1)); a button height of 26 with dy 1.5 gives 39.
        frame.getlocal(0).__setattr__("dy", frame.getglobal("int").__call__(frame.getlocal(0).__getattr__("buttonHeight")._mul(frame.getlocal(0).__getattr__("args").invoke("get", dyKey, one))));
        // The button's hook is this tool's onCloseTool, and add returns the button into local btn.
        frame.setlocal(2, frame.getlocal(0).invoke("add", frame.getglobal("CloseButton").__call__(new PyDictionary(new PyObject[] {
                        hookKey, frame.getlocal(0).__getattr__("onCloseTool")
                    }))));
        // A set packHook marks the button as self-placing, so prefSize skips it and layoutComp
        // calls the hook instead of stacking it.
        frame.getlocal(2).__setattr__("packHook", frame.getlocal(0).__getattr__("packCloseButton"));
        // gap is the spacing that packCloseButton, prefSize and layoutComp all use.
        frame.getlocal(0).__setattr__("gap", three);
        return Py.None;
    }

    // Places the close button in the top right corner of the tool.
    private static PyObject packCloseButton(PyFrame frame) {
        frame.setlocal(3, frame.getlocal(0).__getattr__("w"));
        frame.setlocal(4, frame.getlocal(0).__getattr__("gap"));
        frame.setlocal(5, closeSize);
        // Places obj at x = w - 20 - gap, y = gap with a 20 by 20 size; w 200 and gap 3 give (177,
        // 3).
        frame.getlocal(1).invoke("packWidget", new PyObject[] {
            frame.getlocal(3)._sub(frame.getlocal(5))._sub(frame.getlocal(4)), frame.getlocal(4), frame.getlocal(5), frame.getlocal(5)
        });
        return Py.None;
    }

    private static PyObject onCloseTool(PyFrame frame) {
        // Relies on an editor attribute on the tool; passes None to its setTool.
        frame.getlocal(0).__getattr__("editor").invoke("setTool", frame.getglobal("None"));
        return Py.None;
    }

    private static PyObject getTool(PyFrame frame) {
        // The tool is its own tool.
        return frame.getlocal(0);
    }

    private static PyObject getWidgetFactory(PyFrame frame) {
        // Builds a new Factory on each call.
        return frame.getglobal("_factory_").__getattr__("Factory").__call__();
    }

    /**
     * Returns (0, height), where height is gap plus each stacked child's height plus gap; children
     * 20 and 30 high with gap 3 give 3 + 23 + 33 = 59.
     */
    private static PyObject prefSize(PyFrame frame) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("gap"));
        int index = 0;
        PyObject children = frame.getlocal(0).__getattr__("children");
        PyObject child;
        // Iterates by index until __finditem__ returns null at the end of the sequence.
        while ((child = children.__finditem__(index++)) != null) {
            frame.setlocal(4, child);
            // Children with a packHook are placed by their hook and take no vertical space.
            if (frame.getlocal(4).__getattr__("packHook").__not__().__nonzero__()) {
                // Each child's prefSize must yield exactly two values or unpacking fails.
                PyObject[] size = Py.unpackSequence(frame.getlocal(4).invoke("prefSize"), 2);
                frame.setlocal(1, size[0]);
                frame.setlocal(3, size[1]);
                PyObject extra = frame.getlocal(3)
                                      ._add(frame.getlocal(0).__getattr__("gap"));
                frame.setlocal(2, frame.getlocal(2).__iadd__(extra));
            }
        }

        return new PyTuple(new PyObject[] {
            zero, frame.getlocal(2)
        });
    }

    /**
     * Returns (1, 0); in layoutComp's scheme a nonzero first value widens a child to 90 percent of
     * its parent's width, and a zero second value gives it no share of spare height.
     */
    private static PyObject getGlue(PyFrame frame) {
        return new PyTuple(new PyObject[] {
            one, zero
        });
    }

    // Stacks the children vertically, centred, sharing the spare height by vertical glue.
    private static PyObject layoutComp(PyFrame frame) {
        // First pass: used starts at gap and grows by height plus gap per stacked child, the same
        // sum prefSize reports, while glue totals the children's vertical glue.
        frame.setlocal(11, frame.getlocal(0).__getattr__("gap"));
        frame.setlocal(5, zero);
        int index = 0;
        PyObject children = frame.getlocal(0).__getattr__("children");
        PyObject child;
        while ((child = children.__finditem__(index++)) != null) {
            frame.setlocal(3, child);
            if (frame.getlocal(3).__getattr__("packHook").__nonzero__())
                continue;
            PyObject[] size = Py.unpackSequence(frame.getlocal(3).invoke("prefSize"), 2);
            frame.setlocal(9, size[0]);
            frame.setlocal(4, size[1]);
            PyObject extra = frame.getlocal(4)
                                  ._add(frame.getlocal(0).__getattr__("gap"));
            frame.setlocal(11, frame.getlocal(11).__iadd__(extra));
            // The width slot is overwritten here with the horizontal glue; only used and glue
            // matter after this loop.
            PyObject[] glue = Py.unpackSequence(frame.getlocal(3).invoke("getGlue"), 2);
            frame.setlocal(9, glue[0]);
            frame.setlocal(4, glue[1]);
            PyObject glueHeight = frame.getlocal(4);
            frame.setlocal(5, frame.getlocal(5).__iadd__(glueHeight));
        }

        // Spare height is clamped at zero; h 200 with used 59 leaves space 141, and a too-small
        // tool gives 0 rather than negative shares.
        frame.setlocal(1, frame.getglobal("max").__call__(zero, frame.getlocal(0).__getattr__("h")._sub(frame.getlocal(11))));
        frame.getlocal(0).__setattr__("packHt", packHeight);
        // y starts one gap below the top and cx is half the width, the centre line each child is
        // placed around.
        frame.setlocal(7, frame.getlocal(0).__getattr__("gap"));
        frame.setlocal(2, frame.getlocal(0).__getattr__("w")._div(two));
        int packIndex = 0;
        PyObject packChildren = frame.getlocal(0).__getattr__("children");
        PyObject packChild;
        while ((packChild = packChildren.__finditem__(packIndex++)) != null) {
            frame.setlocal(3, packChild);
            // Self-placing children such as the close button get their hook with the child and
            // this tool, and y does not advance for them.
            if (frame.getlocal(3).__getattr__("packHook").__nonzero__()) {
                frame.getlocal(3).invoke("packHook", frame.getlocal(3), frame.getlocal(0));
                continue;
            }
            PyObject[] size = Py.unpackSequence(frame.getlocal(3).invoke("prefSize"), 2);
            frame.setlocal(9, size[0]);
            frame.setlocal(4, size[1]);
            PyObject[] glue = Py.unpackSequence(frame.getlocal(3).invoke("getGlue"), 2);
            frame.setlocal(10, glue[0]);
            frame.setlocal(6, glue[1]);
            // A child with horizontal glue ignores its preferred width and takes int(0.9 * w); w
            // 200 gives 180.
            if (frame.getlocal(10).__nonzero__())
                frame.setlocal(9, frame.getglobal("int")
                                       .__call__(wideRatio
                                                      ._mul(frame.getlocal(0).__getattr__("w"))));
            // Vertical glue adds int(space * gh / float(glue)); the float call avoids integer
            // division, so space 141 split over two children with gh 1 gives int(70.5) = 70 each.
            if (frame.getlocal(6).__nonzero__()) {
                PyObject share = frame.getglobal("int")
                                      .__call__(frame.getlocal(1)
                                                     ._mul(frame.getlocal(6)
                                                                     ._div(frame.getglobal("float")
                                                                                      .__call__(frame.getlocal(5)))));
                frame.setlocal(4, frame.getlocal(4).__iadd__(share));
            }
            // x = cx - w / 2 centres the child; cx 100 and width 180 give x 10.
            frame.setlocal(8, frame.getlocal(2)
                                   ._sub(frame.getlocal(9)
                                                  ._div(two)));
            frame.getlocal(3).invoke("packWidget", new PyObject[] {
                frame.getlocal(8), frame.getlocal(7), frame.getlocal(9), frame.getlocal(4)
            });
            // The next child starts one gap below this child's final, glue-grown height.
            PyObject step = frame.getlocal(4)
                                  ._add(frame.getlocal(0).__getattr__("gap"));
            frame.setlocal(7, frame.getlocal(7).__iadd__(step));
        }

        return Py.None;
    }

    /**
     * Class body for Tool; like buildCloseButton, it returns its namespace as the class dict.
     */
    private static PyObject buildTool(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
        }, toolInitCode));
        frame.setlocal("packCloseButton", new PyFunction(frame.f_globals, new PyObject[] {
                }, packCloseButtonCode));
        frame.setlocal("onCloseTool", new PyFunction(frame.f_globals, new PyObject[] {
                }, onCloseToolCode));
        frame.setlocal("getTool", new PyFunction(frame.f_globals, new PyObject[] {
                }, getToolCode));
        frame.setlocal("getWidgetFactory", new PyFunction(frame.f_globals, new PyObject[] {
                }, getWidgetFactoryCode));
        frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {
                }, prefSizeCode));
        frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {
                }, getGlueCode));
        frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {
                }, layoutCompCode));
        return frame.getf_locals();
    }

    /**
     * Module body. moduleDictInit runs it with one dict as both globals and locals, so the names
     * bound here are the globals the method bodies look up.
     */
    private static PyObject runModule(PyFrame frame) {
        frame.setglobal("__file__", sourcePath);
        frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
        frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
        frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
        frame.setlocal("_wgroup_", imp.importOneAs("group", frame));
        // group is bound under both _wgroup_ and _group_; the method bodies in this module look it
        // up as _wgroup_.
        frame.setlocal("_group_", imp.importOneAs("group", frame));
        frame.setlocal("_button_", imp.importOneAs("button", frame));
        frame.setlocal("_factory_", imp.importOneAs("factory", frame));
        // The classes are made after the imports because their bases come from _wstub_ and
        // _wgroup_; toolInit looks up CloseButton as a global when a tool is built.
        frame.setlocal("CloseButton", Py.makeClass("CloseButton", new PyObject[] {
            frame.getname("_wstub_").__getattr__("WidgetStub")
        }, closeButtonClassCode, null));
        frame.setlocal("Tool", Py.makeClass("Tool", new PyObject[] {
            frame.getname("_wgroup_").__getattr__("WidgetGroup")
        }, toolClassCode, null));
        return Py.None;
    }

}

  /**
   * Sets __name__ before running the body, so module-level code sees the module name and the dict
   * collects every binding as module attributes.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("wtool"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  public static void main(String[] args) throws java.lang.Exception {
    // Builds an argument array one longer than args, with "wtool" first and the given arguments
    // copied after it.
    String[] args1=new String[args.length+1];
    args1[0] = "wtool";
    System.arraycopy(args, 0, args1, 1, args.length);
    // Loads _PyInner once and caches it in innerClass, then hands it to Py.runMain with the
    // arguments, packages, properties, package name and module name list.
    Py.runMain(innerClass == null ? innerClass = class$("widget.wtool$_PyInner") : innerClass, args1, packages, mainProperties,
            "widget", new String[] {
                "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy",
                "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio",
                "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app",
                "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu",
                "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n",
                "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit",
                "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap",
                "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command",
                "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button",
                "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs",
                "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell",
                "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license",
                "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image",
                "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"
            });
  }

  /**
   * Loads a class by name and turns the checked ClassNotFoundException into a NoClassDefFoundError
   * carrying the same message.
   */
  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
