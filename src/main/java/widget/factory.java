/*
 * Defines a Python-level class named Factory on the Jython runtime, whose methods build widgets by
 * importing a module, taking a class from it, calling that class with the given arguments and
 * attaching the result to a parent through add. Each Python-level function is a PyCode object
 * whose body is a static method of _PyInner, reached through call_function by the index given when
 * the code object is built. initConstants must run before any body executes; getMain triggers it.
 * A Factory instance shares one piece of state, self.grid: newWidgetGrid sets it, and the prev,
 * stop and next button methods read it as the parent for their buttons.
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

public class factory {
    /**
     * Alternating property key and value handed to Py.runMain by main; here one pair, mapping the
     * builtin module list entry to the exceptions module class.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    /**
     * Same layout as mainProperties, two key/value pairs, the second setting showJavaExceptions to
     * true.
     */
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Alternating package name and null entries passed to Py.runMain; pyInnerClass caches the
     * Class of _PyInner after loadClass first resolves it in main.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null,};static Class pyInnerClass;
/**
 * Function table holding every function body; the runtime calls call_function with the index
 * stored in a PyCode to run that body on a prepared frame.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * Shared constants read by the function bodies; all are created once in initConstants, so they
     * stay null until getMain has run.
     */
    private static PyObject one,prevIcon,stopIcon,nextIcon,zero,half,unit,oneAndHalf;
    private static PyObject filePath;
    /**
     * The _PyInner instance that every PyCode points back to, so running any code object
     * dispatches into call_function on this one table.
     */
    private static PyFunctionTable funcTable;
    /**
     * One code object per Python-level function; the index each is built with must equal its case
     * in call_function.
     */
    private static PyCode c$1___init__,c$2_skip,c$3_add,c$4_make,c$5_newBox,c$6_newButton,c$7_newClock,c$8_newComboBox,c$9_newFieldGroup,c$10_newGap,c$11_newIcon,c$12_newIconButton,c$13_newKeyPad,c$14_newLabel,c$15_newLevelTabs,c$16_newScrollPane,c$17_newSplitPane,c$18_newTable,c$19_newTextField,c$20_newWidgetGrid,c$21_newPrevButton,c$22_newStopButton,c$23_newNextButton,c$24_packLeftButton,c$25_packRightButton,c$26_Factory,c$27_main;
    /**
     * The integer after funcTable in each newCode call is the dispatch index, e.g. c$2_skip gets 1
     * and call_function case 1 runs skip$2. The first argument is the parameter count, while the
     * name array also lists locals: newBox has 3 parameters but 4 names, and slot 3 ("box") holds
     * the imported module.
     */
    private static void initConstants() {
        one = Py.newInteger(1);
        prevIcon = Py.newString("btn_prev");
        stopIcon = Py.newString("btn_stop");
        nextIcon = Py.newString("btn_next");
        zero = Py.newInteger(0);
        half = Py.newFloat(0.5);
        unit = Py.newFloat(1.0);
        oneAndHalf = Py.newFloat(1.5);
        filePath = Py.newString("/Volumes/home/devuser/work/code/widget/factory.py");
        funcTable = new _PyInner();
        // Index 0; one parameter, self.
        c$1___init__ = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/widget/factory.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        c$2_skip = Py.newCode(3, new String[] {"self", "parent", "sz"}, "/Volumes/home/devuser/work/code/widget/factory.py", "skip", false, false, funcTable, 1, null, null, 0, 1);
        c$3_add = Py.newCode(3, new String[] {"self", "parent", "obj"}, "/Volumes/home/devuser/work/code/widget/factory.py", "add", false, false, funcTable, 2, null, null, 0, 1);
        c$4_make = Py.newCode(4, new String[] {"self", "parent", "args", "cls"}, "/Volumes/home/devuser/work/code/widget/factory.py", "make", false, false, funcTable, 3, null, null, 0, 1);
        c$5_newBox = Py.newCode(3, new String[] {"self", "parent", "args", "box"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newBox", false, true, funcTable, 4, null, null, 0, 1);
        c$6_newButton = Py.newCode(3, new String[] {"self", "parent", "args", "button"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newButton", false, true, funcTable, 5, null, null, 0, 1);
        c$7_newClock = Py.newCode(3, new String[] {"self", "parent", "args", "clock"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newClock", false, true, funcTable, 6, null, null, 0, 1);
        c$8_newComboBox = Py.newCode(3, new String[] {"self", "parent", "args", "combobox"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newComboBox", false, true, funcTable, 7, null, null, 0, 1);
        c$9_newFieldGroup = Py.newCode(3, new String[] {"self", "parent", "args", "fieldgroup"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newFieldGroup", false, true, funcTable, 8, null, null, 0, 1);
        c$10_newGap = Py.newCode(3, new String[] {"self", "parent", "args", "wstub"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newGap", false, true, funcTable, 9, null, null, 0, 1);
        c$11_newIcon = Py.newCode(3, new String[] {"self", "parent", "args", "icon"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newIcon", false, true, funcTable, 10, null, null, 0, 1);
        c$12_newIconButton = Py.newCode(3, new String[] {"self", "parent", "args", "iconbutton"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newIconButton", false, true, funcTable, 11, null, null, 0, 1);
        c$13_newKeyPad = Py.newCode(3, new String[] {"self", "parent", "args", "keypad"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newKeyPad", false, true, funcTable, 12, null, null, 0, 1);
        c$14_newLabel = Py.newCode(3, new String[] {"self", "parent", "args", "label"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newLabel", false, true, funcTable, 13, null, null, 0, 1);
        c$15_newLevelTabs = Py.newCode(3, new String[] {"self", "parent", "args", "leveltabs"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newLevelTabs", false, true, funcTable, 14, null, null, 0, 1);
        c$16_newScrollPane = Py.newCode(3, new String[] {"self", "parent", "args", "scrollpane"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newScrollPane", false, true, funcTable, 15, null, null, 0, 1);
        c$17_newSplitPane = Py.newCode(3, new String[] {"self", "parent", "args", "splitpane"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newSplitPane", false, true, funcTable, 16, null, null, 0, 1);
        c$18_newTable = Py.newCode(3, new String[] {"self", "parent", "args", "table"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newTable", false, true, funcTable, 17, null, null, 0, 1);
        c$19_newTextField = Py.newCode(3, new String[] {"self", "parent", "args", "fieldgroup"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newTextField", false, true, funcTable, 18, null, null, 0, 1);
        c$20_newWidgetGrid = Py.newCode(3, new String[] {"self", "parent", "args", "wgrid", "obj"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newWidgetGrid", false, true, funcTable, 19, null, null, 0, 1);
        c$21_newPrevButton = Py.newCode(2, new String[] {"self", "page", "obj"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newPrevButton", false, false, funcTable, 20, null, null, 0, 1);
        c$22_newStopButton = Py.newCode(2, new String[] {"self", "page", "obj"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newStopButton", false, false, funcTable, 21, null, null, 0, 1);
        c$23_newNextButton = Py.newCode(2, new String[] {"self", "page", "obj"}, "/Volumes/home/devuser/work/code/widget/factory.py", "newNextButton", false, false, funcTable, 22, null, null, 0, 1);
        // Locals past the three parameters are the slots packLeftButton uses: h=3, y=4, x=5, w=6,
        // lft=7.
        c$24_packLeftButton = Py.newCode(3, new String[] {"self", "obj", "grid", "h", "y", "x", "w", "lft"}, "/Volumes/home/devuser/work/code/widget/factory.py", "packLeftButton", false, false, funcTable, 23, null, null, 0, 1);
        c$25_packRightButton = Py.newCode(3, new String[] {"self", "obj", "grid", "h", "y", "x", "w", "rgt"}, "/Volumes/home/devuser/work/code/widget/factory.py", "packRightButton", false, false, funcTable, 24, null, null, 0, 1);
        // Factory and main take no parameters; Factory runs the class body and main runs the
        // module body.
        c$26_Factory = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/factory.py", "Factory", false, false, funcTable, 25, null, null, 0, 0);
        c$27_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/factory.py", "main", false, false, funcTable, 26, null, null, 0, 0);
    }
    /**
     * c$27_main is the last field assigned in initConstants, so a non-null value means every
     * constant and code object already exists and initialisation is skipped.
     */
    public PyCode getMain() {
        if (c$27_main == null) initConstants();
        return c$27_main;
    }
    /**
     * Routes an index from a PyCode to its body; the cases must stay in step with the func_id
     * values in initConstants, and an unknown index yields null rather than an exception.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index){
            case 0:
            return init$1(frame);
            case 1:
            return skip$2(frame);
            case 2:
            return add$3(frame);
            case 3:
            return make$4(frame);
            case 4:
            return newBox$5(frame);
            case 5:
            return newButton$6(frame);
            case 6:
            return newClock$7(frame);
            case 7:
            return newComboBox$8(frame);
            case 8:
            return newFieldGroup$9(frame);
            case 9:
            return newGap$10(frame);
            case 10:
            return newIcon$11(frame);
            case 11:
            return newIconButton$12(frame);
            case 12:
            return newKeyPad$13(frame);
            case 13:
            return newLabel$14(frame);
            case 14:
            return newLevelTabs$15(frame);
            case 15:
            return newScrollPane$16(frame);
            case 16:
            return newSplitPane$17(frame);
            case 17:
            return newTable$18(frame);
            case 18:
            return newTextField$19(frame);
            case 19:
            return newWidgetGrid$20(frame);
            case 20:
            return newPrevButton$21(frame);
            case 21:
            return newStopButton$22(frame);
            case 22:
            return newNextButton$23(frame);
            case 23:
            return packLeftButton$24(frame);
            case 24:
            return packRightButton$25(frame);
            case 25:
            return Factory$26(frame);
            case 26:
            return moduleBody(frame);
            default:
            return null;
        }
    }
    /**
     * Local 0 is self; presetting grid to None means the button methods read None instead of
     * raising when newWidgetGrid has not run.
     */
    private static PyObject init$1(PyFrame frame) {
        frame.getlocal(0).__setattr__("grid", frame.getglobal("None"));
        return Py.None;
    }
    /**
     * Accepts parent and sz (sz defaults to 1, see Factory$26) and ignores both, returning None.
     */
    private static PyObject skip$2(PyFrame frame) {
        return Py.None;
    }
    /**
     * Calls parent.add(obj) but returns obj itself, not whatever parent.add returns, so the new*
     * methods hand back the widget.
     */
    private static PyObject add$3(PyFrame frame) {
        frame.getlocal(1).invoke("add", frame.getlocal(2));
        return frame.getlocal(2);
    }
    /**
     * Locals: 0 self, 1 parent, 2 args, 3 cls; args is passed to cls as one positional value, and
     * the new widget goes through self.add so it is attached to parent and returned.
     */
    private static PyObject make$4(PyFrame frame) {
        return frame.getlocal(0).invoke("add", frame.getlocal(1), frame.getlocal(3).__call__(frame.getlocal(2)));
    }
    /**
     * Each new* method imports its module into local slot 3 on every call and passes one of its
     * classes to make; the runtime reuses an already loaded module, so repeat calls do not reload
     * it.
     */
    private static PyObject newBox$5(PyFrame frame) {
        frame.setlocal(3, imp.importOne("box", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("WidgetBox")});
    }
    private static PyObject newButton$6(PyFrame frame) {
        frame.setlocal(3, imp.importOne("button", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("Button")});
    }
    private static PyObject newClock$7(PyFrame frame) {
        frame.setlocal(3, imp.importOne("clock", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("Clock")});
    }
    private static PyObject newComboBox$8(PyFrame frame) {
        frame.setlocal(3, imp.importOne("combobox", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("ComboBox")});
    }
    private static PyObject newFieldGroup$9(PyFrame frame) {
        frame.setlocal(3, imp.importOne("fieldgroup", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("FieldGroup")});
    }
    private static PyObject newGap$10(PyFrame frame) {
        frame.setlocal(3, imp.importOne("wstub", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("WidgetGap")});
    }
    private static PyObject newIcon$11(PyFrame frame) {
        frame.setlocal(3, imp.importOne("icon", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("Icon")});
    }
    private static PyObject newIconButton$12(PyFrame frame) {
        frame.setlocal(3, imp.importOne("iconbutton", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("IconButton")});
    }
    private static PyObject newKeyPad$13(PyFrame frame) {
        frame.setlocal(3, imp.importOne("keypad", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("KeyPad")});
    }
    private static PyObject newLabel$14(PyFrame frame) {
        frame.setlocal(3, imp.importOne("label", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("Label")});
    }
    private static PyObject newLevelTabs$15(PyFrame frame) {
        frame.setlocal(3, imp.importOne("leveltabs", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("LevelTabs")});
    }
    private static PyObject newScrollPane$16(PyFrame frame) {
        frame.setlocal(3, imp.importOne("scrollpane", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("ScrollPane")});
    }
    private static PyObject newSplitPane$17(PyFrame frame) {
        frame.setlocal(3, imp.importOne("splitpane", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("SplitPane")});
    }
    private static PyObject newTable$18(PyFrame frame) {
        frame.setlocal(3, imp.importOne("table", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("Table")});
    }
    /**
     * Uses the same fieldgroup module as newFieldGroup but its TextField class; the slot name is
     * fieldgroup as well.
     */
    private static PyObject newTextField$19(PyFrame frame) {
        frame.setlocal(3, imp.importOne("fieldgroup", frame));
        return frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("TextField")});
    }
    /**
     * Besides building the grid like the other new* methods, stores it as self.grid;
     * newPrevButton, newStopButton and newNextButton use that value as their parent, so call this
     * first.
     */
    private static PyObject newWidgetGrid$20(PyFrame frame) {
        frame.setlocal(3, imp.importOne("wgrid", frame));
        frame.setlocal(4, frame.getlocal(0).invoke("make", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3).__getattr__("WidgetGrid")}));
        frame.getlocal(0).__setattr__("grid", frame.getlocal(4));
        return frame.getlocal(4);
    }
    /**
     * Locals: 0 self, 1 page, 2 the new button; page must provide onPrevButton, which becomes the
     * button's hook, and receives the button as page.prevButton.
     */
    private static PyObject newPrevButton$21(PyFrame frame) {
        // self.grid is the positional parent; the keyword names icon and hook bind to the last two
        // values of the array, in that order.
        frame.setlocal(2, frame.getlocal(0).__getattr__("newIconButton").__call__(new PyObject[] {frame.getlocal(0).__getattr__("grid"), prevIcon, frame.getlocal(1).__getattr__("onPrevButton")}, new String[] {"icon", "hook"}));
        // The stored bound method is what later positions the button; packLeftButton places it
        // half its width in from the grid's left.
        frame.getlocal(2).__setattr__("packHook", frame.getlocal(0).__getattr__("packLeftButton"));
        frame.getlocal(1).__setattr__("prevButton", frame.getlocal(2));
        return frame.getlocal(2);
    }
    /**
     * Same steps as newPrevButton with the stop icon, page.onStopButton and page.stopButton; it
     * uses the same left packing rule.
     */
    private static PyObject newStopButton$22(PyFrame frame) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("newIconButton").__call__(new PyObject[] {frame.getlocal(0).__getattr__("grid"), stopIcon, frame.getlocal(1).__getattr__("onStopButton")}, new String[] {"icon", "hook"}));
        frame.getlocal(2).__setattr__("packHook", frame.getlocal(0).__getattr__("packLeftButton"));
        frame.getlocal(1).__setattr__("stopButton", frame.getlocal(2));
        return frame.getlocal(2);
    }
    /**
     * Same steps with the next icon, page.onNextButton and page.nextButton, but packed against the
     * grid's right side through packRightButton.
     */
    private static PyObject newNextButton$23(PyFrame frame) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("newIconButton").__call__(new PyObject[] {frame.getlocal(0).__getattr__("grid"), nextIcon, frame.getlocal(1).__getattr__("onNextButton")}, new String[] {"icon", "hook"}));
        frame.getlocal(2).__setattr__("packHook", frame.getlocal(0).__getattr__("packRightButton"));
        frame.getlocal(1).__setattr__("nextButton", frame.getlocal(2));
        return frame.getlocal(2);
    }
    /**
     * Places obj at the bottom left of grid: x = 0 + int(0.5*w), y = grid.btm - int(1.0*h), then
     * packWidget(x, y, w, h). Example: w=40, h=30, btm=400 gives x=20, y=370.
     */
    private static PyObject packLeftButton$24(PyFrame frame) {
        PyObject[] sizes;
        // prefSize must return a two-item sequence (width, height); unpackSequence raises if its
        // length differs.
        sizes = Py.unpackSequence(frame.getlocal(1).invoke("prefSize"), 2);
        frame.setlocal(6, sizes[0]);
        frame.setlocal(3, sizes[1]);
        frame.setlocal(7, zero);
        // int() truncates the float product, e.g. w=35 gives int(17.5) = 17.
        frame.setlocal(5, frame.getlocal(7)._add(frame.getglobal("int").__call__(half._mul(frame.getlocal(6)))));
        // Subtracting the whole height from btm puts the widget's top exactly one height above the
        // grid's bottom.
        frame.setlocal(4, frame.getlocal(2).__getattr__("btm")._sub(frame.getglobal("int").__call__(unit._mul(frame.getlocal(3)))));
        frame.getlocal(1).invoke("packWidget", new PyObject[] {frame.getlocal(5), frame.getlocal(4), frame.getlocal(6), frame.getlocal(3)});
        return Py.None;
    }
    /**
     * Same as packLeftButton but measured from grid.wd: x = wd - int(1.5*w). Example: wd=600, w=40
     * gives x=540, so the button spans 540 to 580 and leaves half a width free on the right.
     */
    private static PyObject packRightButton$25(PyFrame frame) {
        PyObject[] sizes;
        sizes = Py.unpackSequence(frame.getlocal(1).invoke("prefSize"), 2);
        frame.setlocal(6, sizes[0]);
        frame.setlocal(3, sizes[1]);
        frame.setlocal(7, frame.getlocal(2).__getattr__("wd"));
        // With an odd product the truncation shifts left less, e.g. w=35 gives int(52.5) = 52 and
        // x = wd - 52.
        frame.setlocal(5, frame.getlocal(7)._sub(frame.getglobal("int").__call__(oneAndHalf._mul(frame.getlocal(6)))));
        frame.setlocal(4, frame.getlocal(2).__getattr__("btm")._sub(frame.getglobal("int").__call__(unit._mul(frame.getlocal(3)))));
        frame.getlocal(1).invoke("packWidget", new PyObject[] {frame.getlocal(5), frame.getlocal(4), frame.getlocal(6), frame.getlocal(3)});
        return Py.None;
    }
    /**
     * Builds the class namespace: each PyCode is wrapped in a PyFunction over the module globals
     * and stored under its name, and the returned locals become the class dictionary in
     * Py.makeClass.
     */
    private static PyObject Factory$26(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$1___init__));
        // The default array {one} binds to the last parameter, so skip's sz is 1 when omitted.
        frame.setlocal("skip", new PyFunction(frame.f_globals, new PyObject[] {one}, c$2_skip));
        frame.setlocal("add", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_add));
        frame.setlocal("make", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_make));
        frame.setlocal("newBox", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_newBox));
        frame.setlocal("newButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_newButton));
        frame.setlocal("newClock", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_newClock));
        frame.setlocal("newComboBox", new PyFunction(frame.f_globals, new PyObject[] {}, c$8_newComboBox));
        frame.setlocal("newFieldGroup", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_newFieldGroup));
        frame.setlocal("newGap", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_newGap));
        frame.setlocal("newIcon", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_newIcon));
        frame.setlocal("newIconButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$12_newIconButton));
        frame.setlocal("newKeyPad", new PyFunction(frame.f_globals, new PyObject[] {}, c$13_newKeyPad));
        frame.setlocal("newLabel", new PyFunction(frame.f_globals, new PyObject[] {}, c$14_newLabel));
        frame.setlocal("newLevelTabs", new PyFunction(frame.f_globals, new PyObject[] {}, c$15_newLevelTabs));
        frame.setlocal("newScrollPane", new PyFunction(frame.f_globals, new PyObject[] {}, c$16_newScrollPane));
        frame.setlocal("newSplitPane", new PyFunction(frame.f_globals, new PyObject[] {}, c$17_newSplitPane));
        frame.setlocal("newTable", new PyFunction(frame.f_globals, new PyObject[] {}, c$18_newTable));
        frame.setlocal("newTextField", new PyFunction(frame.f_globals, new PyObject[] {}, c$19_newTextField));
        frame.setlocal("newWidgetGrid", new PyFunction(frame.f_globals, new PyObject[] {}, c$20_newWidgetGrid));
        frame.setlocal("newPrevButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$21_newPrevButton));
        frame.setlocal("newStopButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$22_newStopButton));
        frame.setlocal("newNextButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$23_newNextButton));
        frame.setlocal("packLeftButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$24_packLeftButton));
        frame.setlocal("packRightButton", new PyFunction(frame.f_globals, new PyObject[] {}, c$25_packRightButton));
        return frame.getf_locals();
    }
    /**
     * Sets __file__ and defines Factory with no base classes; nothing else runs at import time.
     */
    private static PyObject moduleBody(PyFrame frame) {
        frame.setglobal("__file__", filePath);
        frame.setlocal("Factory", Py.makeClass("Factory", new PyObject[] {}, c$26_Factory, null));
        return Py.None;
    }
}
/**
 * Sets __name__ first, then runs the module code with dict as both globals and locals, so Factory
 * ends up in the caller's dictionary.
 */
public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("factory"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
}
/**
 * Builds a new argument array with the module name in front, e.g. ["-x"] becomes ["factory",
 * "-x"], before starting the runtime.
 */
public static void main(String[] args) throws Exception {
String[] newargs = new String[args.length+1];
newargs[0] = "factory";
System.arraycopy(args, 0, newargs, 1, args.length);
// The inner class is resolved once and cached in pyInnerClass; runMain also receives the package
// list, the properties, the package name widget and a list of dotted module names.
Py.runMain(pyInnerClass == null ? (pyInnerClass = loadClass("widget.factory$_PyInner")) : pyInnerClass, newargs, packages, mainProperties,"widget",new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
}
/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
 * message, so main can call it inline.
 */
static Class loadClass(String name) {
try{
return Class.forName(name);
}catch(ClassNotFoundException x){
throw new NoClassDefFoundError(x.getMessage());
}}
}
