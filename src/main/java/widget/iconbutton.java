/*
 * Defines an icon button widget as Python code run on the Jython runtime. main$10 imports the
 * helper modules and builds the IconButton class on top of WidgetStub, and IconButton$9 binds each
 * method as a PyFunction. Each PyFunction holds a PyCode whose index sends calls through
 * call_function to the matching static method, which reads its arguments and locals from PyFrame
 * slots in the order given in initConstants. Each instance keeps three pre-sized images (img0,
 * img1, img2): packWidgetHook builds them, and devPaint picks one from the enabled and hover flags
 * that the mouse handlers maintain.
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

public class iconbutton extends java.lang.Object {
static String[] jpy$mainProperties = new String[] {"python.modules.builtin","exceptions:org.python.core.exceptions"};
static String[] jpy$proxyProperties = new String[] {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
/**
 * Package names paired with null entries, handed to Py.runMain by main below.
 */
static String[] jpy$packages = new String[] {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
/**
 * Caches the loaded _PyInner class so main resolves it by name only on its first run.
 */
static Class pyInnerClass;
/**
 * Holds the module's constants and code objects in static fields and runs every function body by
 * index.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
private static PyObject ZERO;
private static PyObject ICON_KEY;
private static PyObject TWO;
private static PyObject ICON_SCALE;
private static PyObject ONE;
private static PyObject HOVER_ICON_SCALE;
private static PyObject THREE;
private static PyObject FILE_NAME;
private static PyFunctionTable funcTable;
private static PyCode c$0___init__;
private static PyCode c$1_prefSize;
private static PyCode c$2_packWidgetHook;
private static PyCode c$3_devPaint;
private static PyCode c$4_mouseEntered;
private static PyCode c$5_mouseExited;
private static PyCode c$6_mouseClicked;
private static PyCode c$7_foo;
private static PyCode c$8_IconButton;
private static PyCode c$9_main;
/**
 * Builds the shared constants and code objects. In each Py.newCode call, the first number is the
 * argument count and the string array names the frame slots in order. For example, packWidgetHook
 * takes five arguments (self, x, y, w, h), and sz is local slot 5. The number after funcTable is
 * the index that call_function switches on.
 */
private static void initConstants() {
ZERO = Py.newInteger(0);
ICON_KEY = Py.newString("icon");
TWO = Py.newInteger(2);
ICON_SCALE = Py.newFloat(0.80000000000000004);
ONE = Py.newInteger(1);
HOVER_ICON_SCALE = Py.newFloat(0.90000000000000002);
THREE = Py.newInteger(3);
FILE_NAME = Py.newString("/Volumes/home/dev/work/code/widget/iconbutton.py");
// The table must exist before the newCode calls, because each code object stores it to send calls
// back here.
funcTable = new _PyInner();
c$0___init__ = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
c$1_prefSize = Py.newCode(1, new String[] {"self", "sz"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "prefSize", false, false, funcTable, 1, null, null, 0, 1);
c$2_packWidgetHook = Py.newCode(5, new String[] {"self", "x", "y", "w", "h", "sz"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "packWidgetHook", false, false, funcTable, 2, null, null, 0, 1);
c$3_devPaint = Py.newCode(2, new String[] {"self", "dev", "dy", "w", "dx", "img", "h"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "devPaint", false, false, funcTable, 3, null, null, 0, 1);
c$4_mouseEntered = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "mouseEntered", false, false, funcTable, 4, null, null, 0, 1);
c$5_mouseExited = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "mouseExited", false, false, funcTable, 5, null, null, 0, 1);
c$6_mouseClicked = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "mouseClicked", false, false, funcTable, 6, null, null, 0, 1);
c$7_foo = Py.newCode(1, new String[] {"self", "cx", "iy", "ix", "iw", "dy", "dx", "ih", "s", "sz", "sy", "sx", "sw", "res", "img"}, "/Volumes/home/dev/work/code/widget/iconbutton.py", "foo", false, false, funcTable, 7, null, null, 0, 1);
c$8_IconButton = Py.newCode(0, new String[0], "/Volumes/home/dev/work/code/widget/iconbutton.py", "IconButton", false, false, funcTable, 8, null, null, 0, 0);
c$9_main = Py.newCode(0, new String[0], "/Volumes/home/dev/work/code/widget/iconbutton.py", "main", false, false, funcTable, 9, null, null, 0, 0);
}
public PyCode getMain() {
// Initialises lazily. The fields are static, so only the first call with c$9_main still null runs
// initConstants.
if (c$9_main == null) _PyInner.initConstants();
return c$9_main;
}
public PyObject call_function(int index, PyFrame frame) {
// Each case matches the index given to Py.newCode for that function. An index with no case returns
// null.
switch (index){
case 0:
return _PyInner.__init__$1(frame);
case 1:
return _PyInner.prefSize$2(frame);
case 2:
return _PyInner.packWidgetHook$3(frame);
case 3:
return _PyInner.devPaint$4(frame);
case 4:
return _PyInner.mouseEntered$5(frame);
case 5:
return _PyInner.mouseExited$6(frame);
case 6:
return _PyInner.mouseClicked$7(frame);
case 7:
return _PyInner.foo$8(frame);
case 8:
return _PyInner.IconButton$9(frame);
case 9:
return _PyInner.main$10(frame);
default:
return null;
}
}
private static PyObject __init__$1(PyFrame frame) {
frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
frame.getlocal(0).__getattr__("comp").__setattr__("opaque", ZERO);
// Looks up the icon through _icon_.findIcon, using the value stored under the "icon" key of args.
frame.getlocal(0).__setattr__("icon", frame.getglobal("_icon_").__getattr__("findIcon").__call__(frame.getlocal(1).invoke("get", ICON_KEY)));
// The three images stay None until packWidgetHook gives them a size.
frame.getlocal(0).__setattr__("img0", frame.getglobal("None"));
frame.getlocal(0).__setattr__("img1", frame.getglobal("None"));
frame.getlocal(0).__setattr__("img2", frame.getglobal("None"));
frame.getlocal(0).__setattr__("hover", ZERO);
return Py.None;
}

private static PyObject prefSize$2(PyFrame frame) {
// Returns a square size twice the baseline. For example, a baseline of 12 gives (24, 24).
frame.setlocal(1, TWO._mul(frame.getlocal(0).invoke("getBaseline")));
return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(1)});
}

/**
 * Takes the width w from slot 3. For w = 40, int(0.8 * 40) = 32, so img0 and img1 are fetched at
 * 32x32. Then int(0.9 * 40) = 36, so img2 is fetched at 36x36.
 */
private static PyObject packWidgetHook$3(PyFrame frame) {
frame.setlocal(5, frame.getglobal("int").__call__(ICON_SCALE._mul(frame.getlocal(3))));
frame.getlocal(0).__getattr__("icon").invoke("setSize", frame.getlocal(5), frame.getlocal(5));
// img0 and img1 must be fetched before the second setSize. Fetching them after it would give them
// the larger hover size.
frame.getlocal(0).__setattr__("img0", frame.getlocal(0).__getattr__("icon").invoke("getImage", ZERO));
frame.getlocal(0).__setattr__("img1", frame.getlocal(0).__getattr__("icon").invoke("getImage", ONE));
frame.setlocal(5, frame.getglobal("int").__call__(HOVER_ICON_SCALE._mul(frame.getlocal(3))));
frame.getlocal(0).__getattr__("icon").invoke("setSize", frame.getlocal(5), frame.getlocal(5));
// The hover image comes from the same index as img1 (1), only larger.
frame.getlocal(0).__setattr__("img2", frame.getlocal(0).__getattr__("icon").invoke("getImage", ONE));
return Py.None;
}

/**
 * Slot 1 is the drawing device, and slots 3 and 6 hold the widget's own width and height.
 */
private static PyObject devPaint$4(PyFrame frame) {
frame.setlocal(3, frame.getlocal(0).__getattr__("w"));
frame.setlocal(6, frame.getlocal(0).__getattr__("h"));
if (ZERO.__nonzero__()) {
frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
frame.getlocal(1).invoke("drawBox", new PyObject[] {ZERO, ZERO, frame.getlocal(3), frame.getlocal(6), THREE});}
// The default is img0. When enabled, img1 is used, and when both enabled and hovered, img2 is
// used.
frame.setlocal(5, frame.getlocal(0).__getattr__("img0"));
if (frame.getlocal(0).__getattr__("enabled").__nonzero__()) {
frame.setlocal(5, frame.getlocal(0).__getattr__("img1"));
if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
frame.setlocal(5, frame.getlocal(0).__getattr__("img2"));}}
// Centres the image in the widget with integer division. For example, w = 40 and an image 32 wide
// give dx = (40 - 32) / 2 = 4. An image 36 wide gives dx = 2.
frame.setlocal(4, frame.getlocal(3)._sub(frame.getlocal(5).__getattr__("w"))._div(TWO));
frame.setlocal(2, frame.getlocal(6)._sub(frame.getlocal(5).__getattr__("h"))._div(TWO));
// Passes self.comp as the last drawImage argument.
frame.getlocal(1).invoke("drawImage", new PyObject[] {frame.getlocal(5), frame.getlocal(4), frame.getlocal(2), frame.getlocal(0).__getattr__("comp")});
return Py.None;
}

/**
 * Hover is set only on an enabled button, so a disabled one keeps showing img0. The repaint makes
 * devPaint switch to img2.
 */
private static PyObject mouseEntered$5(PyFrame frame) {
if (frame.getlocal(0).__getattr__("enabled").__nonzero__()) {
frame.getlocal(0).__setattr__("hover", ONE);
frame.getlocal(0).invoke("repaint");}
return Py.None;
}

/**
 * Repaints only if hover was on, so leaving a button that never lit up causes no redraw.
 */
private static PyObject mouseExited$6(PyFrame frame) {
if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
frame.getlocal(0).__setattr__("hover", ZERO);
frame.getlocal(0).invoke("repaint");}
return Py.None;
}

private static PyObject mouseClicked$7(PyFrame frame) {
// Runs the widget's hook. This handler itself makes no check of the enabled flag.
frame.getlocal(0).invoke("runHook");
return Py.None;
}

/**
 * Reads x, y, w and dev as module globals rather than from self. Slot 1, cx, is the horizontal
 * centre w / 2. ix places the icon box so that it is centred on cx, and iy is the top edge y.
 */
private static PyObject foo$8(PyFrame frame) {
frame.setlocal(1, frame.getglobal("w")._div(TWO));
frame.setlocal(4, frame.getlocal(0).__getattr__("icon").__getattr__("w"));
frame.setlocal(7, frame.getlocal(0).__getattr__("icon").__getattr__("h"));
frame.setlocal(3, frame.getlocal(1)._sub(frame.getlocal(4)._div(TWO)));
frame.setlocal(2, frame.getglobal("y"));
// Passes self.enabled as the image index to getImage.
frame.setlocal(14, frame.getlocal(0).__getattr__("icon").invoke("getImage", frame.getlocal(0).__getattr__("enabled")));
// If isReady(1) is true, the image is drawn centred inside the icon box: dx and dy split the
// difference between the box size and the image size. If it is false, a box outline is drawn
// instead and a repaint is requested.
if (frame.getlocal(14).invoke("isReady", ONE).__nonzero__()) {
frame.setlocal(6, frame.getlocal(4)._sub(frame.getlocal(14).__getattr__("w"))._div(TWO));
frame.setlocal(5, frame.getlocal(7)._sub(frame.getlocal(14).__getattr__("h"))._div(TWO));
frame.setlocal(13, frame.getglobal("dev").invoke("drawImage", new PyObject[] {frame.getlocal(14), frame.getlocal(3)._add(frame.getlocal(6)), frame.getlocal(2)._add(frame.getlocal(5)), frame.getlocal(0).__getattr__("comp")}));
} else {
frame.getglobal("dev").invoke("drawBox", new PyObject[] {frame.getlocal(3), frame.getlocal(2), frame.getlocal(4), frame.getlocal(7)});
frame.getlocal(0).invoke("repaint");}
// Blinking takes priority over hover. A red box is drawn over x, y, w, h, and the fifth drawBox
// argument comes from _util_.select(blinkFlag, 2, 1).
if (frame.getlocal(0).__getattr__("blinking").__nonzero__()) {
frame.getglobal("dev").invoke("setColor", frame.getglobal("dev").__getattr__("RED"));
frame.setlocal(9, frame.getglobal("_util_").__getattr__("select").__call__(frame.getlocal(0).__getattr__("blinkFlag"), TWO, ONE));
frame.getglobal("dev").invoke("drawBox", new PyObject[] {frame.getglobal("x"), frame.getglobal("y"), frame.getglobal("w"), frame.getglobal("h"), frame.getlocal(9)});
} else {
if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
frame.getglobal("dev").invoke("setColor", frame.getglobal("dev").__getattr__("RED"));
frame.getglobal("dev").invoke("drawBox", new PyObject[] {frame.getglobal("x"), frame.getglobal("y"), frame.getglobal("w"), frame.getglobal("h")});}}
// Draws the tag in black, centred on cx. Its left edge is sx = cx - stringWidth / 2, and its
// baseline is sy = y + icon height + fontsize, which places the text below the icon box.
if (frame.getlocal(0).__getattr__("tag").__nonzero__()) {
frame.getglobal("dev").invoke("setColor", frame.getglobal("dev").__getattr__("BLACK"));
frame.getglobal("dev").invoke("setFontSize", frame.getlocal(0).__getattr__("fontsize"));
frame.setlocal(8, frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("tag")));
frame.setlocal(12, frame.getglobal("dev").__getattr__("font").invoke("stringWidth", frame.getlocal(8)));
frame.setlocal(11, frame.getlocal(1)._sub(frame.getlocal(12)._div(TWO)));
frame.setlocal(10, frame.getglobal("y")._add(frame.getlocal(7))._add(frame.getlocal(0).__getattr__("fontsize")));
frame.getglobal("dev").invoke("drawString", new PyObject[] {frame.getlocal(8), frame.getlocal(11), frame.getlocal(10)});}
return Py.None;
}

/**
 * Runs as the class body. Each method becomes a PyFunction with no default arguments, and the
 * returned locals become the class namespace.
 */
private static PyObject IconButton$9(PyFrame frame) {
frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));
frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_prefSize));
frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_packWidgetHook));
frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_devPaint));
frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_mouseEntered));
frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_mouseExited));
frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_mouseClicked));
frame.setlocal("foo", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_foo));
return frame.getf_locals();
}

/**
 * Module top level: sets __file__, binds the imported modules as _awt_, _icon_, _util_ and
 * _wstub_, and then creates IconButton with WidgetStub as its single base.
 */
private static PyObject main$10(PyFrame frame) {
frame.setglobal("__file__", FILE_NAME);
frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
frame.setlocal("_icon_", imp.importOneAs("base.icon", frame));
frame.setlocal("_util_", imp.importOneAs("base.util", frame));
frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
// The imports must come first, because the base class is read from _wstub_ here.
frame.setlocal("IconButton", Py.makeClass("IconButton", new PyObject[] {frame.getname("_wstub_").__getattr__("WidgetStub")}, c$8_IconButton, null));
return Py.None;
}

}
/**
 * Sets __name__ before running the module body, so that code run from it sees the module name
 * "iconbutton".
 */
public static void moduleDictInit(PyObject dict) {
dict.__setitem__("__name__", new PyString("iconbutton"));
Py.runCode(new _PyInner().getMain(), dict, dict);
}

/**
 * Runs the module as a program through Py.runMain, passing the inner class, the arguments, the
 * package list, the main properties, the "widget" package name and a list of module names.
 */
public static void main(String[] args) throws Exception {
// the module name goes first, ahead of the command-line arguments
String[] fullArgs = new String[args.length + 1];
fullArgs[0] = "iconbutton";
System.arraycopy(args, 0, fullArgs, 1, args.length);
// Loads the inner class only on the first call and stores it in pyInnerClass for later calls.
Py.runMain(pyInnerClass == null ? (pyInnerClass = loadClass("widget.iconbutton$_PyInner")) : pyInnerClass, fullArgs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
}
/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
 * message, so the class can be loaded inline inside an expression.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
