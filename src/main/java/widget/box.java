/*
 * Defines WidgetBox, a subclass of group.WidgetGroup that lays its children out in one
 * left-to-right row with a fixed gap. prefSize and getGlue each walk the children to total their
 * preferred sizes and stretch factors. layoutComp uses both totals to hand out any spare width in
 * proportion to each child's horizontal glue, then places each child with packWidget. Children
 * that have vertical glue take the box's full height, and the rest are centred vertically. main$5
 * runs at module load: it imports group, then builds the class from the body in widgetBox$4.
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
import org.python.core.PyTuple;
import org.python.core.imp;

public class box {
    static String[] mainProperties = new String [] {
      "python.modules.builtin", "exceptions:org.python.core.exceptions",
    };
    static String[] proxyProperties = new String [] {
      "python.modules.builtin", "exceptions:org.python.core.exceptions", 
      "python.options.showJavaExceptions", "true",    };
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
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared constants, set once by initConstants; GAP is the spacing placed before, between
         * and after children.
         */
        private static PyObject VERT_KEY, ONE, GAP, ZERO, TWO, FILE_NAME;
        private static PyFunctionTable funcTable;
        private static PyCode c$0___init__;
        private static PyCode c$1_prefSize;
        private static PyCode c$2_getGlue;
        private static PyCode c$3_layoutComp;
        private static PyCode c$4_WidgetBox;
        private static PyCode c$5_main;
        private static void initConstants() {
            VERT_KEY = Py.newString("vert");
            ONE = Py.newInteger(1);
            GAP = Py.newInteger(10);
            ZERO = Py.newInteger(0);
            TWO = Py.newInteger(2);
            FILE_NAME = Py.newString("/Volumes/home/dev/work/code/widget/box.py");
            funcTable = new _PyInner();
            // The name arrays fix each local slot, so getlocal(n) in a method reads the nth name;
            // in prefSize, for example, slot 4 is wd and slot 2 is ht.
            c$0___init__ = Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/dev/work/code/widget/box.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_prefSize = Py.newCode(1, new String[] {"self", "w", "ht", "h", "wd", "obj", }, "/Volumes/home/dev/work/code/widget/box.py", "prefSize", false, false, funcTable, 1, null, null, 0, 1);
            c$2_getGlue = Py.newCode(1, new String[] {"self", "w", "ht", "h", "wd", "obj", }, "/Volumes/home/dev/work/code/widget/box.py", "getGlue", false, false, funcTable, 2, null, null, 0, 1);
            // In layoutComp the slots run self, space, obj, h, glue, gh, y, x, w, dy, gw, which is
            // why x is slot 7 and gw slot 10.
            c$3_layoutComp = Py.newCode(1, new String[] {"self", "space", "obj", "h", "glue", "gh", "y", "x", "w", "dy", "gw", }, "/Volumes/home/dev/work/code/widget/box.py", "layoutComp", false, false, funcTable, 3, null, null, 0, 1);
            c$4_WidgetBox = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/box.py", "WidgetBox", false, false, funcTable, 4, null, null, 0, 0);
            c$5_main = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/box.py", "main", false, false, funcTable, 5, null, null, 0, 0);
        }
        public PyCode getMain() {
            if (c$5_main == null) _PyInner.initConstants();
            return c$5_main;
        }
        /**
         * Each case number matches the table index given to Py.newCode for that code object, so
         * the two must change together.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return _PyInner.init$0(frame);
                case 1:
                return _PyInner.prefSize$1(frame);
                case 2:
                return _PyInner.getGlue$2(frame);
                case 3:
                return _PyInner.layoutComp$3(frame);
                case 4:
                return _PyInner.widgetBox$4(frame);
                case 5:
                return _PyInner.main$5(frame);
                default:
                return null;
            }
        }
        private static PyObject init$0(PyFrame frame) {
            // Runs the WidgetGroup initialiser before the box sets its own attributes, passing
            // args unchanged.
            frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(new PyObject[] { frame.getlocal(0), frame.getlocal(1) }, Py.NoKeywords);
            // args must support get; vert defaults to 1 when the key is absent.
            frame.getlocal(0).__setattr__("vert", frame.getlocal(1).invoke("get", VERT_KEY, ONE));
            frame.getlocal(0).__setattr__("gap", GAP);
            return Py.None;
        }

        private static PyObject prefSize$1(PyFrame frame) {
            // Temporary Variables
            PyObject t$0$PyObject;
            PyObject[] t$1$PyObjects;

            // Code
            {
                // Width starts at one gap, and each child then adds its width plus another gap.
                // With children 30 and 50 wide and gap 10, wd is 10+40+60 = 110, and ht is the
                // tallest child height. With no children the result is (10, 0).
                frame.setlocal(4, frame.getlocal(0).__getattr__("gap"));
                frame.setlocal(2, ZERO);
                
                t$0$PyObject = frame.getlocal(0).__getattr__("children");
                // iterate by index until __finditem__ runs past the end
                int i = 0;
                for (PyObject obj = null; (obj = t$0$PyObject.__finditem__(i++)) != null; ) {
                    frame.setlocal(5, obj);
                    
                    // Each child's prefSize must return exactly two items, or unpackSequence
                    // raises.
                    t$1$PyObjects = Py.unpackSequence(frame.getlocal(5).invoke("prefSize"), 2);
                    frame.setlocal(1, t$1$PyObjects[0]);
                    frame.setlocal(3, t$1$PyObjects[1]);
                    frame.setlocal(4, frame.getlocal(4).__iadd__(frame.getlocal(1)._add(frame.getlocal(0).__getattr__("gap"))));
                    frame.setlocal(2, frame.getglobal("max").__call__(new PyObject[] { frame.getlocal(2), frame.getlocal(3) }, Py.NoKeywords));
                }
            }
            return new PyTuple( new PyObject[] { frame.getlocal(4), frame.getlocal(2) } );
        }

        private static PyObject getGlue$2(PyFrame frame) {
            // Temporary Variables
            PyObject t$0$PyObject;
            PyObject[] t$1$PyObjects;

            // Code
            {
                // Totals both glue parts over all children. For example, children with glue (1,0)
                // and (2,1) give (3,1), and no children give (0,0).
                frame.setlocal(4, ZERO);
                frame.setlocal(2, ZERO);
                
                t$0$PyObject = frame.getlocal(0).__getattr__("children");
                int i = 0;
                for (PyObject obj = null; (obj = t$0$PyObject.__finditem__(i++)) != null; ) {
                    frame.setlocal(5, obj);
                    
                    t$1$PyObjects = Py.unpackSequence(frame.getlocal(5).invoke("getGlue"), 2);
                    frame.setlocal(1, t$1$PyObjects[0]);
                    frame.setlocal(3, t$1$PyObjects[1]);
                    frame.setlocal(4, frame.getlocal(4).__iadd__(frame.getlocal(1)));
                    frame.setlocal(2, frame.getlocal(2).__iadd__(frame.getlocal(3)));
                }
            }
            return new PyTuple( new PyObject[] { frame.getlocal(4), frame.getlocal(2) } );
        }

        private static PyObject layoutComp$3(PyFrame frame) {
            // Temporary Variables
            PyObject t$0$PyObject;
            PyObject[] t$1$PyObjects;

            // Code
            {
                // Placement starts one gap in from the left edge, which matches the leading gap
                // counted in prefSize.
                frame.setlocal(7, frame.getlocal(0).__getattr__("gap"));
                frame.setlocal(6, ZERO);
                // Only the horizontal glue total is kept; it is the divisor that splits the spare
                // width.
                frame.setlocal(4, frame.getlocal(0).invoke("getGlue").__getitem__(ZERO));
                // Spare width is the box width minus the preferred row width, clamped at zero so a
                // narrow box never shrinks children below their preferred size.
                frame.setlocal(1, frame.getglobal("max").__call__(new PyObject[] { ZERO, frame.getlocal(0).__getattr__("w")._sub(frame.getlocal(0).invoke("prefSize").__getitem__(ZERO))}, Py.NoKeywords));
                
                t$0$PyObject = frame.getlocal(0).__getattr__("children");
                int i = 0;
                for (PyObject obj = null; (obj = t$0$PyObject.__finditem__(i++)) != null; ) {
                    frame.setlocal(2, obj);
                    
                    t$1$PyObjects = Py.unpackSequence(frame.getlocal(2).invoke("prefSize"), 2);
                    frame.setlocal(8, t$1$PyObjects[0]);
                    frame.setlocal(3, t$1$PyObjects[1]);
                    
                    t$1$PyObjects = Py.unpackSequence(frame.getlocal(2).invoke("getGlue"), 2);
                    frame.setlocal(10, t$1$PyObjects[0]);
                    frame.setlocal(5, t$1$PyObjects[1]);
                    // Only children with nonzero horizontal glue grow. The float call forces true
                    // division, and int truncates the share. With 90 spare and glue 1 of 3, the
                    // child gains int(90*(1/3.0)) = 30. With 100 spare the shares are 33 and 66,
                    // which leaves one unit unused.
                    if (frame.getlocal(10).__nonzero__()) {
                        frame.setlocal(8, frame.getlocal(8).__iadd__(frame.getglobal("int").__call__(frame.getlocal(1)._mul(frame.getlocal(10)._div(frame.getglobal("float").__call__(new PyObject[] { frame.getlocal(4) }, Py.NoKeywords))))));
                    }
                    // Vertical glue stretches the child to the box's full height, which makes its
                    // centring offset below zero.
                    if (frame.getlocal(5).__nonzero__()) {
                        frame.setlocal(3, frame.getlocal(0).__getattr__("h"));
                    }
                    // Centring offset: box height 50 and child height 40 give 5. With integer
                    // heights the halving rounds down, so 50 and 35 give 7.
                    frame.setlocal(9, frame.getlocal(0).__getattr__("h")._sub(frame.getlocal(3))._div(TWO));
                    // y stays 0, so the offset alone sets the child's top; packWidget receives x,
                    // top, width and height.
                    frame.getlocal(2).invoke("packWidget", new PyObject[] { frame.getlocal(7), frame.getlocal(6)._add(frame.getlocal(9)), frame.getlocal(8), frame.getlocal(3) }, Py.NoKeywords);
                    // Advances past the child's possibly grown width and one gap, ready for the
                    // next child.
                    frame.setlocal(7, frame.getlocal(7).__iadd__(frame.getlocal(8)._add(frame.getlocal(0).__getattr__("gap"))));
                }
            }
            return Py.None;
        }

        private static PyObject widgetBox$4(PyFrame frame) {
            // Binds the methods in the class-body namespace; the returned locals become the
            // attributes of the class that main$5 builds.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$0___init__));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {  }, c$1_prefSize));
            frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {  }, c$2_getGlue));
            frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {  }, c$3_layoutComp));
            return frame.getf_locals();
        }

        private static PyObject main$5(PyFrame frame) {
            // Temporary Variables
            PyObject t$0$PyObject;

            // Code
            frame.setglobal("__file__", FILE_NAME);
            // group must be imported before makeClass, because the base class is looked up through
            // _group_.
            frame.setlocal("_group_", (imp.importOneAs("group", frame)));
            t$0$PyObject = Py.makeClass("WidgetBox", new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")}, c$4_WidgetBox, null);
            frame.setlocal("WidgetBox", t$0$PyObject);
            return Py.None;
        }
    }

public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("box"));
    // Sets __name__ to box before running the module body into the same dict, so WidgetBox and
    // __file__ end up there.
    Py.runCode(new _PyInner().getMain(), dict, dict);

}

public static void main(String[] args) throws java.lang.Exception {
    String[] newargs = new String[args.length+1];
    // Makes box argv[0], so args {"a"} become {"box", "a"}.
    newargs[0] = "box";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(class$("widget.box$_PyInner"), newargs, packages, mainProperties, "widget", new String[] {
        "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub",
        "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases",
        "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
        "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream",
        "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
        "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos",
        "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
        "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
        "re", "selection",
    });
}
    /**
     * Rethrows a failed lookup as NoClassDefFoundError carrying the original message.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
