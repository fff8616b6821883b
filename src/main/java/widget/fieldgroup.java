/*
 * Defines a Python module for the Jython runtime that builds two widget classes: FieldGroup, a
 * group.WidgetGroup that stacks its children in rows one baseline high with an extra row for each
 * child carrying a tag label, and TextField, a wbase.Widget around a Swing text or password field
 * that forwards key and action events to runHook. moduleDictInit and main both run the module body
 * through getMain, which first lets initConstants create the shared constants and code objects.
 * Each code object carries an index that call_function uses to route a frame to its static body.
 * The class bodies then bind those bodies as methods.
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

public class fieldgroup {
    /**
     * Alternating property names and values, passed to Py.runMain by main.
     */
    static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each paired with a null entry, passed as the package list to Py.runMain.
     */
    static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Caches the _PyInner class after main first looks it up through classForName.
     */
    static Class innerClass;
    /**
     * Each body takes the call frame, whose numbered locals are the arguments followed by working
     * variables, in the order of that code's name array from initConstants.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python constants shared by every body; they stay null until initConstants runs.
         */
        private static PyObject hookKey;
        private static PyObject zero;
        private static PyObject tagKey;
        private static PyObject one;
        private static PyObject indentFactor;
        private static PyObject topFactor;
        private static PyObject dialogFont;
        private static PyObject fontFactor;
        private static PyObject pwdKey;
        private static PyObject bgRed;
        private static PyObject bgGreen;
        private static PyObject colorMax;
        private static PyObject sourcePath;
        /**
         * Passed to every Py.newCode call so that the runtime calls back into call_function with
         * the code's index.
         */
        private static PyFunctionTable funcTable;
        private static PyCode c$2_fieldGroupInit;
        private static PyCode c$3_fieldGroupAdd;
        private static PyCode c$4_prefSize;
        private static PyCode c$5_fieldGroupGlue;
        private static PyCode c$6_layoutComp;
        private static PyCode c$7_devPaint;
        private static PyCode c$8_fieldGroup;
        private static PyCode c$9_textFieldInit;
        private static PyCode c$10_keyReleased;
        private static PyCode c$11_actionPerformed;
        private static PyCode c$12_setFieldText;
        private static PyCode c$13_getFieldText;
        private static PyCode c$14_textFieldGlue;
        private static PyCode c$15_textField;
        private static PyCode c$16_main;

        /**
         * Creates the constants and fifteen code objects. In each Py.newCode call the first number
         * is the argument count, the array lists argument names then locals, and the later index
         * is what call_function switches on. The array order fixes the frame slot each body reads.
         */
        private static void initConstants() {
            hookKey = Py.newString("hook");
            zero = Py.newInteger(0);
            tagKey = Py.newString("tag");
            one = Py.newInteger(1);
            // Multipliers of the baseline: indentFactor gives the left indent, topFactor the top
            // margin and fontFactor the label font size.
            indentFactor = Py.newFloat(1.5);
            topFactor = Py.newFloat(0.25);
            dialogFont = Py.newString("dialog");
            fontFactor = Py.newFloat(0.6);
            pwdKey = Py.newString("pwd");
            // 245, 250 and 255 make the RGB background tuple of a text field; 255 with two zeros
            // makes the caret colour tuple.
            bgRed = Py.newInteger(245);
            bgGreen = Py.newInteger(250);
            colorMax = Py.newInteger(255);
            sourcePath = Py.newString("/Volumes/home/someuser/work/code/widget/fieldgroup.py");
            funcTable = new _PyInner();
            // Slot 0 is self and slot 1 is args, which is how fieldGroupInit and fieldGroupAdd
            // read their arguments.
            String[] fieldGroupInitArgs = {"self", "args"};
            c$2_fieldGroupInit = Py.newCode(2, fieldGroupInitArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            String[] addArgs = {"self", "obj"};
            c$3_fieldGroupAdd = Py.newCode(2, addArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "add", false, false, funcTable, 1, null, null, 0, 1);
            String[] prefSizeArgs = {"self", "dy", "ht", "wd", "obj"};
            // Only self is an argument (count 1); dy, ht, wd and obj are working locals in slots 1
            // to 4, so prefSize's setlocal(2) writes ht.
            c$4_prefSize = Py.newCode(1, prefSizeArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "prefSize", false, false, funcTable, 2, null, null, 0, 1);
            String[] fieldGroupGlueArgs = {"self"};
            c$5_fieldGroupGlue = Py.newCode(1, fieldGroupGlueArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "getGlue", false, false, funcTable, 3, null, null, 0, 1);
            String[] layoutCompArgs = {"self", "x", "w", "dy", "h", "obj", "y"};
            c$6_layoutComp = Py.newCode(1, layoutCompArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "layoutComp", false, false, funcTable, 4, null, null, 0, 1);
            String[] devPaintArgs = {"self", "dev", "obj", "y", "x", "dy", "tag"};
            c$7_devPaint = Py.newCode(2, devPaintArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "devPaint", false, false, funcTable, 5, null, null, 0, 1);
            String[] fieldGroupArgs = {};
            // Class bodies and the module body take no arguments and set their names by string
            // rather than by slot.
            c$8_fieldGroup = Py.newCode(0, fieldGroupArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "FieldGroup", false, false, funcTable, 6, null, null, 0, 0);
            String[] textFieldInitArgs = {"self", "args", "c"};
            c$9_textFieldInit = Py.newCode(2, textFieldInitArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "__init__", false, false, funcTable, 7, null, null, 0, 1);
            String[] keyReleasedArgs = {"self", "e"};
            c$10_keyReleased = Py.newCode(2, keyReleasedArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "keyReleased", false, false, funcTable, 8, null, null, 0, 1);
            String[] actionPerformedArgs = {"self", "e"};
            c$11_actionPerformed = Py.newCode(2, actionPerformedArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "actionPerformed", false, false, funcTable, 9, null, null, 0, 1);
            String[] setFieldTextArgs = {"self", "s"};
            c$12_setFieldText = Py.newCode(2, setFieldTextArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "setFieldText", false, false, funcTable, 10, null, null, 0, 1);
            String[] getFieldTextArgs = {"self"};
            c$13_getFieldText = Py.newCode(1, getFieldTextArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "getFieldText", false, false, funcTable, 11, null, null, 0, 1);
            String[] textFieldGlueArgs = {"self"};
            c$14_textFieldGlue = Py.newCode(1, textFieldGlueArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "getGlue", false, false, funcTable, 12, null, null, 0, 1);
            String[] textFieldArgs = {};
            c$15_textField = Py.newCode(0, textFieldArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "TextField", false, false, funcTable, 13, null, null, 0, 0);
            String[] mainArgs = {};
            c$16_main = Py.newCode(0, mainArgs, "/Volumes/home/someuser/work/code/widget/fieldgroup.py", "main", false, false, funcTable, 14, null, null, 0, 0);
        }
        /**
         * The null check on c$16_main means setup runs once, even though moduleDictInit creates a
         * new _PyInner on every call.
         */
        public PyCode getMain() {
            if (c$16_main == null) _PyInner.initConstants();
            return c$16_main;
        }

        // Dispatches a code object's function index to its body.
        public PyObject call_function(int index, PyFrame frame) {
            // Indices 0 to 14 follow the order given in initConstants; any other index returns
            // null.
            switch (index){
                case 0:
                return fieldGroupInit(frame);
                case 1:
                return fieldGroupAdd(frame);
                case 2:
                return prefSize(frame);
                case 3:
                return fieldGroupGlue(frame);
                case 4:
                return layoutComp(frame);
                case 5:
                return devPaint(frame);
                case 6:
                return fieldGroupClass(frame);
                case 7:
                return textFieldInit(frame);
                case 8:
                return keyReleased(frame);
                case 9:
                return actionPerformed(frame);
                case 10:
                return setFieldText(frame);
                case 11:
                return getFieldText(frame);
                case 12:
                return textFieldGlue(frame);
                case 13:
                return textFieldClass(frame);
                case 14:
                return moduleMain(frame);
                default:
                return null;
            }
        }

        /**
         * Hands all construction to WidgetGroup.__init__, passing self and args unchanged.
         */
        private static PyObject fieldGroupInit(PyFrame frame) {
            frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
            return Py.None;
        }

        private static PyObject fieldGroupAdd(PyFrame frame) {
            frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("add").__call__(frame.getlocal(0), frame.getlocal(1));
            // A child without its own hook inherits the group's hook.
            if (frame.getlocal(1).__getattr__("args").invoke("get", hookKey).__not__().__nonzero__()) {
                // If the group has no hook either, get returns None and that None is stored on the
                // child.
                frame.getlocal(1).__getattr__("args").__setitem__(hookKey, frame.getlocal(0).__getattr__("args").invoke("get", hookKey));
            }
            return Py.None;
        }

        /**
         * Returns (wd, ht), where wd stays 0 and ht is one baseline dy of top space plus dy per
         * child plus another dy per tagged child. With dy 20 and children [untagged, tagged], ht
         * is 20 + 20 + 40 = 80.
         */
        private static PyObject prefSize(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getBaseline"));
            frame.setlocal(3, zero);
            frame.setlocal(2, frame.getlocal(1));
            int i = 0;
            PyObject children = frame.getlocal(0).__getattr__("children");
            PyObject item;
            // __finditem__ returns null past the last index, so the loop walks any Python
            // sequence; an empty children list leaves ht at dy.
            while((item = children.__finditem__(i++)) != null) {
                frame.setlocal(4, item);
                // A tagged child needs an extra line for its label.
                if (frame.getlocal(4).__getattr__("args").invoke("get", tagKey).__nonzero__()) {
                    item = frame.getlocal(1);
                    frame.setlocal(2, frame.getlocal(2).__iadd__(item));
                }
                item = frame.getlocal(1);
                frame.setlocal(2, frame.getlocal(2).__iadd__(item));
            }
            return new PyTuple(new PyObject[] {frame.getlocal(3), frame.getlocal(2)});
        }

        private static PyObject fieldGroupGlue(PyFrame frame) {
            // Returns the constant pair (1, 0); TextField's getGlue returns the same pair.
            return new PyTuple(new PyObject[] {one, zero});
        }

        /**
         * Lays the children out in one column: x is int(1.5 * dy), the width is w - x, the first y
         * is int(0.25 * dy), and each child is one dy high. With dy 20 and w 200, x is 30 and the
         * width is 170; an untagged child lands at y 5, then a tagged one at y 45.
         */
        private static PyObject layoutComp(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("getBaseline"));
            // int() truncates the product, so dy 15 gives an indent of 22, not 22.5.
            frame.setlocal(1, frame.getglobal("int").__call__(indentFactor._mul(frame.getlocal(3))));
            frame.setlocal(2, frame.getlocal(0).__getattr__("w")._sub(frame.getlocal(1)));
            frame.setlocal(6, frame.getglobal("int").__call__(topFactor._mul(frame.getlocal(3))));
            frame.setlocal(4, frame.getlocal(3));
            int i = 0;
            PyObject children = frame.getlocal(0).__getattr__("children");
            PyObject item;
            while((item = children.__finditem__(i++)) != null) {
                frame.setlocal(5, item);
                // A tagged child first moves down one dy, leaving the row above it free for the
                // label that devPaint draws.
                if (frame.getlocal(5).__getattr__("args").invoke("get", tagKey).__nonzero__()) {
                    item = frame.getlocal(4);
                    frame.setlocal(6, frame.getlocal(6).__iadd__(item));
                }
                // Argument order is x, y, width, height.
                frame.getlocal(5).invoke("packWidget", new PyObject[] {frame.getlocal(1), frame.getlocal(6), frame.getlocal(2), frame.getlocal(4)});
                item = frame.getlocal(4);
                frame.setlocal(6, frame.getlocal(6).__iadd__(item));
            }
            return Py.None;
        }

        /**
         * Draws only the tag labels on dev, in a font of size int(0.6 * dy), which is 12 for dy
         * 20. Labels start at x 1 and y dy, and y advances the same way as the rows in layoutComp.
         * With dy 20 and children [untagged, tagged], the label is drawn at y 40 while layoutComp
         * places that field at y 45.
         */
        private static PyObject devPaint(PyFrame frame) {
            frame.setlocal(5, frame.getlocal(0).invoke("getBaseline"));
            frame.setlocal(4, one);
            frame.setlocal(3, frame.getlocal(5));
            frame.getlocal(1).__getattr__("changeFont").__call__(new PyObject[] {dialogFont, frame.getglobal("int").__call__(fontFactor._mul(frame.getlocal(5)))}, new String[] {"name", "size"});
            int i = 0;
            PyObject children = frame.getlocal(0).__getattr__("children");
            PyObject item;
            while((item = children.__finditem__(i++)) != null) {
                frame.setlocal(2, item);
                frame.setlocal(6, frame.getlocal(2).__getattr__("args").invoke("get", tagKey));
                // Draw the tag as a label line above its field.
                if (frame.getlocal(6).__nonzero__()) {
                    // str() lets a tag of any type be drawn.
                    frame.getlocal(1).invoke("drawString", new PyObject[] {frame.getglobal("str").__call__(frame.getlocal(6)), frame.getlocal(4), frame.getlocal(3)});
                    item = frame.getlocal(5);
                    frame.setlocal(3, frame.getlocal(3).__iadd__(item));
                }
                item = frame.getlocal(5);
                frame.setlocal(3, frame.getlocal(3).__iadd__(item));
            }
            return Py.None;
        }

        /**
         * Binds the six FieldGroup methods, none with defaults, and returns the namespace that
         * Py.makeClass in moduleMain turns into the class.
         */
        private static PyObject fieldGroupClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_fieldGroupInit));
            frame.setlocal("add", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_fieldGroupAdd));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_prefSize));
            frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_fieldGroupGlue));
            frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_layoutComp));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_devPaint));
            return frame.getf_locals();
        }

        /**
         * A truthy pwd entry in args selects a JPasswordField; a missing or falsy one gives a
         * JTextField.
         */
        private static PyObject textFieldInit(PyFrame frame) {
            if (frame.getlocal(1).invoke("get", pwdKey).__nonzero__()) {
                frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JPasswordField").__call__());
            }
            else {
                frame.setlocal(2, frame.getglobal("_swing_").__getattr__("JTextField").__call__());
            }
            // The component is created before the base constructor runs because it is passed in as
            // an argument.
            frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2));
            // These assignments are made after Widget.__init__, so they override any settings the
            // base constructor gives the component.
            frame.getlocal(2).__setattr__("opaque", one);
            frame.getlocal(2).__setattr__("background", new PyTuple(new PyObject[] {bgRed, bgGreen, colorMax}));
            frame.getlocal(2).__setattr__("caretColor", new PyTuple(new PyObject[] {colorMax, zero, zero}));
            // Registers self as the component's ActionListener, which makes actionPerformed run
            // when the field fires an action.
            frame.getlocal(2).invoke("addActionListener", frame.getlocal(0));
            return Py.None;
        }

        private static PyObject keyReleased(PyFrame frame) {
            // Calls the hook with no flags, unlike Enter below. The release of Enter itself is
            // left out: its press already reached the hook, and a second call would undo it.
            if (frame.getlocal(1).__getattr__("keyCode")._ne(frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent").__getattr__("VK_ENTER")).__nonzero__()) {
                frame.getlocal(0).invoke("runHook");
            }
            return Py.None;
        }

        /**
         * A Swing text field fires this when Enter is pressed; the hook receives enter=1 as a
         * keyword argument.
         */
        private static PyObject actionPerformed(PyFrame frame) {
            frame.getlocal(0).__getattr__("runHook").__call__(new PyObject[] {one}, new String[] {"enter"});
            return Py.None;
        }

        /**
         * Stores s exactly as given, with no stripping.
         */
        private static PyObject setFieldText(PyFrame frame) {
            frame.getlocal(0).__getattr__("comp").__setattr__("text", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Strips leading and trailing whitespace, so text set as '  ab ' reads back as 'ab'.
         */
        private static PyObject getFieldText(PyFrame frame) {
            return frame.getlocal(0).__getattr__("comp").__getattr__("text").invoke("strip");
        }

        private static PyObject textFieldGlue(PyFrame frame) {
            return new PyTuple(new PyObject[] {one, zero});
        }

        /**
         * Binds the six TextField methods and returns the namespace for Py.makeClass.
         */
        private static PyObject textFieldClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_textFieldInit));
            frame.setlocal("keyReleased", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_keyReleased));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_actionPerformed));
            frame.setlocal("setFieldText", new PyFunction(frame.f_globals, new PyObject[] {}, c$12_setFieldText));
            frame.setlocal("getFieldText", new PyFunction(frame.f_globals, new PyObject[] {}, c$13_getFieldText));
            frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, c$14_textFieldGlue));
            return frame.getf_locals();
        }

        /**
         * Sets __file__, imports java.awt, javax.swing and the modules group, wbase and wstub
         * under underscore names, then builds both classes. The imports must come first because
         * the base classes are read from _group_ and _wbase_. Because moduleDictInit runs this
         * with one dict as both globals and locals, these names become the globals that the method
         * bodies later look up, such as _swing_ and _awt_.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", sourcePath);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_group_", imp.importOneAs("group", frame));
            frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
            frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
            frame.setlocal("FieldGroup", Py.makeClass("FieldGroup", new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")}, c$8_fieldGroup, null));
            frame.setlocal("TextField", Py.makeClass("TextField", new PyObject[] {frame.getname("_wbase_").__getattr__("Widget")}, c$15_textField, null));
            return Py.None;
        }

    }

    /**
     * Sets __name__ to fieldgroup before the body runs, then runs the module with dict as both
     * globals and locals, so every name the body defines ends up in dict.
     */
    public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("fieldgroup"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Runs the module as a program. argv becomes the module name followed by args, and Py.runMain
     * receives the cached inner class, the package list, the main properties, the package name
     * widget and a list of module names.
     */
    public static void main(String[] args) throws Exception {
    String[] mainArgs = new String[args.length + 1];
        mainArgs[0] = "fieldgroup";
        System.arraycopy(args, 0, mainArgs, 1, args.length);
        Py.runMain(innerClass == null ? (innerClass = classForName("widget.fieldgroup$_PyInner")) : innerClass, mainArgs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, which is unchecked, so main's ternary
     * needs no try block.
     */
    static Class classForName(String name) {
    try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
