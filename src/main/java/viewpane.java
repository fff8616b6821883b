/*
 * Defines a Python module through the Jython runtime: a ViewPane widget class derived from
 * WidgetStub, plus a newViewPane factory that builds one from keyword arguments. The nested
 * _PyInner table holds the module's constants and one PyCode per function, and the interpreter
 * calls back into call_function with a code's index, which dispatches to a static method that
 * reads its arguments from numbered frame slots. Every ViewPane keeps its state on self: desk,
 * viewTop, mapping (scale and offsets), viewBounds, mouseHook and scroller. calcMapping must run
 * before painting or mapping the mouse, because devPaint and mapMousePos read the mapping it
 * writes. Mouse events are turned into desk coordinates and routed to a hook chosen on press,
 * while key events go to the desk's command object and then scroll the selection into view.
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

/**
 * Outer holder for the runtime settings handed to Py.runMain and for a lazily loaded reference to
 * the nested function table class.
 */
public class viewpane {
    /**
     * Registry properties passed to Py.runMain when the module runs as a program; the second entry
     * binds the builtin exceptions module.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package list for Py.runMain, laid out as pairs of a package name followed by null.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Filled on the first call to main through classForName and reused afterwards.
     */
    static Class innerClass;

    /**
     * Function table for the module: each PyCode built in initConstants records an index, and the
     * runtime passes that index back to call_function to run the matching static method.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Constants shared by all function bodies, created once in initConstants and never
         * reassigned afterwards.
         */
        private static PyObject ONE;
        private static PyObject BACKGROUND_LEVEL;
        private static PyObject ZERO;
        private static PyObject DESK_KEY;
        private static PyObject TOP_PADDING;
        private static PyObject VIEW_UNIT;
        private static PyObject PADDING;
        private static PyObject VIEW_ROWS;
        private static PyObject MIN_WIDTH;
        private static PyObject TWO;
        private static PyObject MARKER_HALF;
        private static PyObject TOP_SCROLL_FRACTION;
        private static PyObject BOTTOM_SCROLL_FRACTION;
        private static PyObject SCROLL_MARGIN;
        private static PyObject EDGE_LOW;
        private static PyObject EDGE_HIGH;
        private static PyObject SOURCE_FILE;
        /**
         * Single table instance shared by every PyCode below, so all calls dispatch through the
         * same call_function.
         */
        private static PyFunctionTable funcTable;
        private static PyCode newViewPaneCode;
        private static PyCode initCode;
        private static PyCode setDropHandlerCode;
        private static PyCode setDropLocationCode;
        private static PyCode updateCode;
        private static PyCode minSizeCode;
        private static PyCode prefSizeCode;
        private static PyCode packWidgetHookCode;
        private static PyCode calcMappingCode;
        private static PyCode devPaintCode;
        private static PyCode scrollToSelectionCode;
        private static PyCode scrollToCode;
        private static PyCode autoScrollCode;
        private static PyCode scrollStopCode;
        private static PyCode mapMousePosCode;
        private static PyCode mouseClickedCode;
        private static PyCode mousePressedCode;
        private static PyCode mouseDraggedCode;
        private static PyCode mouseReleasedCode;
        private static PyCode keyPressedCode;
        private static PyCode keyTypedCode;
        private static PyCode viewPaneClassCode;
        private static PyCode mainCode;

        /**
         * Builds every constant and PyCode in one pass. In each Py.newCode call the first number
         * is the parameter count and the string array lists parameters first, then locals; the
         * slot numbers used with frame.getlocal and setlocal index into that array. For example,
         * calcMapping slot 6 is mag and slot 11 is dx.
         */
        private static void initConstants() {
            ONE = Py.newInteger(1);
            BACKGROUND_LEVEL = Py.newInteger(200);
            ZERO = Py.newInteger(0);
            DESK_KEY = Py.newString("desk");
            TOP_PADDING = Py.newInteger(18);
            VIEW_UNIT = Py.newInteger(72);
            PADDING = Py.newInteger(10);
            VIEW_ROWS = Py.newInteger(12);
            MIN_WIDTH = Py.newInteger(100);
            TWO = Py.newInteger(2);
            MARKER_HALF = Py.newInteger(20);
            TOP_SCROLL_FRACTION = Py.newFloat(0.2);
            BOTTOM_SCROLL_FRACTION = Py.newFloat(0.8);
            SCROLL_MARGIN = Py.newInteger(36);
            EDGE_LOW = Py.newFloat(0.1);
            EDGE_HIGH = Py.newFloat(0.9);
            SOURCE_FILE = Py.newString("/Volumes/home/devuser/work/code/reportwriter/viewpane.py");
            funcTable = new _PyInner();
            // Takes no positional parameters and sets the keyword flag, so every keyword argument
            // is gathered into the single dict named args.
            newViewPaneCode = Py.newCode(1, new String[]{"args"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "newViewPane", false, true, funcTable, 0, null, null, 0, 1);
            // Two positional parameters: the instance and the keyword dict forwarded by
            // newViewPane.
            initCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
            // Only self and h are parameters; p is a loop local that holds each page in turn.
            setDropHandlerCode = Py.newCode(2, new String[]{"self", "h", "p"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "setDropHandler", false, false, funcTable, 2, null, null, 0, 1);
            setDropLocationCode = Py.newCode(3, new String[]{"self", "x", "y", "p"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "setDropLocation", false, false, funcTable, 3, null, null, 0, 1);
            updateCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "update", false, false, funcTable, 4, null, null, 0, 1);
            minSizeCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "minSize", false, false, funcTable, 5, null, null, 0, 1);
            prefSizeCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "prefSize", false, false, funcTable, 6, null, null, 0, 1);
            packWidgetHookCode = Py.newCode(5, new String[]{"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "packWidgetHook", false, false, funcTable, 7, null, null, 0, 1);
            // One parameter, self; the remaining eleven names are locals that calcMapping fills
            // from desk.xywh, the widget size and the derived scale and offsets.
            calcMappingCode = Py.newCode(1, new String[]{"self", "xx", "cc", "wd", "hh", "ww", "mag", "yy", "padding", "ht", "dy", "dx"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "calcMapping", false, false, funcTable, 8, null, null, 0, 1);
            devPaintCode = Py.newCode(2, new String[]{"self", "dev", "x", "y"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "devPaint", false, false, funcTable, 9, null, null, 0, 1);
            scrollToSelectionCode = Py.newCode(1, new String[]{"self", "btm", "sh", "h", "top", "y", "sy", "b", "sx", "x", "sw", "w"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "scrollToSelection", false, false, funcTable, 10, null, null, 0, 1);
            scrollToCode = Py.newCode(2, new String[]{"self", "sy", "btm", "h", "y", "x", "w"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "scrollTo", false, false, funcTable, 11, null, null, 0, 1);
            autoScrollCode = Py.newCode(2, new String[]{"self", "sy", "btm", "prev", "h", "dist", "pos", "y", "top", "x", "w"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "autoScroll", false, false, funcTable, 12, null, null, 0, 1);
            scrollStopCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "scrollStop", false, false, funcTable, 13, null, null, 0, 1);
            mapMousePosCode = Py.newCode(3, new String[]{"self", "mx", "my", "yp", "xp", "mag", "dy", "dx"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "mapMousePos", false, false, funcTable, 14, null, null, 0, 1);
            mouseClickedCode = Py.newCode(2, new String[]{"self", "e", "x", "hook", "y"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "mouseClicked", false, false, funcTable, 15, null, null, 0, 1);
            mousePressedCode = Py.newCode(2, new String[]{"self", "e", "x", "hook", "y"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "mousePressed", false, false, funcTable, 16, null, null, 0, 1);
            mouseDraggedCode = Py.newCode(2, new String[]{"self", "e", "x", "y"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "mouseDragged", false, false, funcTable, 17, null, null, 0, 1);
            mouseReleasedCode = Py.newCode(2, new String[]{"self", "e", "x", "y"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "mouseReleased", false, false, funcTable, 18, null, null, 0, 1);
            keyPressedCode = Py.newCode(2, new String[]{"self", "e", "cmd"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "keyPressed", false, false, funcTable, 19, null, null, 0, 1);
            keyTypedCode = Py.newCode(2, new String[]{"self", "e", "cmd"}, "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "keyTyped", false, false, funcTable, 20, null, null, 0, 1);
            // Class body code with no parameters; it runs once when Py.makeClass builds ViewPane.
            viewPaneClassCode = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "ViewPane", false, false, funcTable, 21, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/reportwriter/viewpane.py", "main", false, false, funcTable, 22, null, null, 0, 0);
        }

        /**
         * Constants are built lazily on the first request, so moduleDictInit and the runMain path
         * both get fully initialised codes no matter which runs first.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Case numbers must match the function index given to each Py.newCode call in
         * initConstants; an unknown index returns null.
         */
        public PyObject call_function(int i, PyFrame frame) {
            switch (i) {
                case 0:
                    return newViewPane(frame);
                case 1:
                    return __init__(frame);
                case 2:
                    return setDropHandler(frame);
                case 3:
                    return setDropLocation(frame);
                case 4:
                    return update(frame);
                case 5:
                    return minSize(frame);
                case 6:
                    return prefSize(frame);
                case 7:
                    return packWidgetHook(frame);
                case 8:
                    return calcMapping(frame);
                case 9:
                    return devPaint(frame);
                case 10:
                    return scrollToSelection(frame);
                case 11:
                    return scrollTo(frame);
                case 12:
                    return autoScroll(frame);
                case 13:
                    return scrollStop(frame);
                case 14:
                    return mapMousePos(frame);
                case 15:
                    return mouseClicked(frame);
                case 16:
                    return mousePressed(frame);
                case 17:
                    return mouseDragged(frame);
                case 18:
                    return mouseReleased(frame);
                case 19:
                    return keyPressed(frame);
                case 20:
                    return keyTyped(frame);
                case 21:
                    return ViewPane(frame);
                case 22:
                    return main(frame);
                default:
                    return null;
            }
        }

        /**
         * Passes the keyword dict to the ViewPane constructor as its single positional argument,
         * where __init__ receives it as args.
         */
        private static PyObject newViewPane(PyFrame frame) {
            return frame.getglobal("ViewPane").__call__(frame.getlocal(0));
        }

        /**
         * Runs the WidgetStub initialiser first, so comp exists before its properties are set
         * here. It then initialises the DropHandler side of the instance and stores the desk taken
         * from args under the key desk. Finally it registers this view with the desk and sets
         * scroll and mapping defaults before asking for focus.
         */
        private static PyObject __init__(PyFrame frame) {
            frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
            frame.getglobal("_dragdrop_").__getattr__("DropHandler").__call__(frame.getlocal(0));
            frame.getlocal(0).invoke("addSimpleBorder");
            frame.getlocal(0).__getattr__("comp").__setattr__("opaque", ONE);
            // Opaque mid-grey background, with 200 used for each of the three channels.
            frame.getlocal(0).__getattr__("comp").__setattr__("background", new PyTuple(new PyObject[]{BACKGROUND_LEVEL, BACKGROUND_LEVEL, BACKGROUND_LEVEL}));
            // With Swing focus traversal keys disabled, Tab presses arrive at keyPressed instead
            // of moving focus to another component.
            frame.getlocal(0).__getattr__("comp").__setattr__("focusTraversalKeysEnabled", ZERO);
            frame.getlocal(0).__setattr__("desk", frame.getlocal(1).invoke("get", DESK_KEY));
            frame.getlocal(0).__getattr__("desk").invoke("addView", frame.getlocal(0));
            frame.getlocal(0).__setattr__("topPadding", TOP_PADDING);
            // viewTop starts at -18, so the desk's top edge sits 18 units below the top of the
            // view; scrollTo uses -topPadding in the same way.
            frame.getlocal(0).__setattr__("viewTop", frame.getlocal(0).__getattr__("topPadding").__neg__());
            // Initial bounds (-72, -72, 720, 864) apply only until calcMapping replaces them with
            // values derived from the real widget size.
            frame.getlocal(0).__setattr__("viewBounds", new PyTuple(new PyObject[]{VIEW_UNIT.__neg__(), VIEW_UNIT.__neg__(), PADDING._mul(VIEW_UNIT), VIEW_ROWS._mul(VIEW_UNIT)}));
            frame.getlocal(0).__setattr__("minwidth", MIN_WIDTH);
            // mouseHook is set by mousePressed and cleared by mouseReleased; scroller stays None
            // until something outside this module assigns it.
            frame.getlocal(0).__setattr__("mouseHook", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("scroller", frame.getglobal("None"));
            // List of (x, y) desk points that devPaint draws as crosses; it starts empty.
            frame.getlocal(0).__setattr__("debugpoints", new PyList(new PyObject[0]));
            frame.getlocal(0).invoke("requestFocus");
            return Py.None;
        }

        /**
         * Ignores h and clears dropflag on every page of desk.pages, then repaints. The loop uses
         * __finditem__ with a growing index and stops at the first index that returns null, which
         * ends iteration for a Python sequence.
         */
        private static PyObject setDropHandler(PyFrame frame) {
            int i = 0;
            PyObject pages = frame.getlocal(0).__getattr__("desk").__getattr__("pages");
            while (true) {
                PyObject page = pages.__finditem__(i++);
                if (page == null) {
                    frame.getlocal(0).invoke("repaint");
                    return Py.None;
                }
                frame.setlocal(2, page);
                frame.getlocal(2).__setattr__("dropflag", ZERO);
            }
        }

        /**
         * Converts the device point to desk coordinates and sets each page's dropflag to the
         * result of page.contains for that point, so only pages that report the point are flagged.
         * It repaints once after all pages are visited.
         */
        private static PyObject setDropLocation(PyFrame frame) {
            PyObject[] mapped = Py.unpackSequence(frame.getlocal(0).invoke("mapMousePos", frame.getlocal(1), frame.getlocal(2)), 2);
            frame.setlocal(1, mapped[0]);
            frame.setlocal(2, mapped[1]);
            int i = 0;
            PyObject pages = frame.getlocal(0).__getattr__("desk").__getattr__("pages");
            while (true) {
                PyObject page = pages.__finditem__(i++);
                if (page == null) {
                    frame.getlocal(0).invoke("repaint");
                    return Py.None;
                }
                frame.setlocal(3, page);
                frame.getlocal(3).__setattr__("dropflag", frame.getlocal(3).invoke("contains", frame.getlocal(1), frame.getlocal(2)));
            }
        }

        /**
         * Recomputes the mapping before repainting, so the paint uses the current size and scroll
         * position.
         */
        private static PyObject update(PyFrame frame) {
            frame.getlocal(0).invoke("calcMapping");
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Minimum size is the current minwidth by a fixed height of 10.
         */
        private static PyObject minSize(PyFrame frame) {
            return new PyTuple(new PyObject[]{frame.getlocal(0).__getattr__("minwidth"), PADDING});
        }

        private static PyObject prefSize(PyFrame frame) {
            return new PyTuple(new PyObject[]{MIN_WIDTH, MIN_WIDTH});
        }

        /**
         * The x, y, w, h layout arguments are not read; calcMapping reads the size back through
         * getSize. The scroller is only told to update when one has been assigned.
         */
        private static PyObject packWidgetHook(PyFrame frame) {
            frame.getlocal(0).invoke("calcMapping");
            if (frame.getlocal(0).__getattr__("scroller").__nonzero__()) {
                frame.getlocal(0).__getattr__("scroller").invoke("update");
            }
            return Py.None;
        }

        /**
         * Fits the desk width into the widget and keeps it centred horizontally. Given desk.xywh
         * (xx, yy, ww, hh) and widget size (wd, ht), mag is (wd - 20) / ww, cc is the desk centre
         * scaled by mag, and dx is wd/2 - cc. dy comes from viewTop. For example, xx=0, ww=600,
         * wd=620 and viewTop=-18 give mag=1.0, cc=300, dx=10 and dy=18. A zero ww raises
         * ZeroDivisionError.
         */
        private static PyObject calcMapping(PyFrame frame) {
            PyObject[] xywh = Py.unpackSequence(frame.getlocal(0).__getattr__("desk").__getattr__("xywh"), 4);
            frame.setlocal(1, xywh[0]);
            frame.setlocal(7, xywh[1]);
            frame.setlocal(5, xywh[2]);
            frame.setlocal(4, xywh[3]);
            PyObject[] size = Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
            frame.setlocal(3, size[0]);
            frame.setlocal(9, size[1]);
            frame.setlocal(8, PADDING);
            // float() forces true division, since Python 2 integer division would truncate the
            // scale to a whole number.
            frame.setlocal(6, frame.getglobal("float").__call__(frame.getlocal(3)._sub(TWO._mul(frame.getlocal(8))))._div(frame.getlocal(5)));
            frame.setlocal(2, frame.getlocal(1)._add(frame.getlocal(5)._div(TWO))._mul(frame.getlocal(6)));
            frame.setlocal(11, frame.getlocal(3)._div(TWO)._sub(frame.getlocal(2)));
            frame.setlocal(10, frame.getlocal(0).__getattr__("viewTop")._mul(frame.getlocal(6)).__neg__());
            // mapping holds (scale, x offset, y offset); device = desk * mag + offset, and
            // mapMousePos applies the inverse.
            frame.getlocal(0).__setattr__("mapping", new PyTuple(new PyObject[]{frame.getlocal(6), frame.getlocal(11), frame.getlocal(10)}));
            // Visible desk rectangle (x, y, width, height), found by inverting the mapping; with
            // the example above it is (-10.0, -18.0, 620.0, ht). Its y always equals viewTop,
            // which autoScroll and scrollTo rely on.
            frame.getlocal(0).__setattr__("viewBounds", new PyTuple(new PyObject[]{frame.getlocal(11).__neg__()._div(frame.getlocal(6)), frame.getlocal(10).__neg__()._div(frame.getlocal(6)), frame.getlocal(3)._div(frame.getlocal(6)), frame.getlocal(9)._div(frame.getlocal(6))}));
            return Py.None;
        }

        /**
         * Installs this view's mapping on the device before anything draws. The desk paints first,
         * then the active mouse hook draws over it, then the debug crosses go on top.
         */
        private static PyObject devPaint(PyFrame frame) {
            frame.getlocal(1).invoke("setMapping", frame.getlocal(0).__getattr__("mapping"));
            frame.getlocal(0).__getattr__("desk").invoke("devPaint", frame.getlocal(1));
            if (frame.getlocal(0).__getattr__("mouseHook").__nonzero__()) {
                frame.getlocal(0).__getattr__("mouseHook").invoke("devPaint", frame.getlocal(1));
            }
            int i = 0;
            PyObject debugpoints = frame.getlocal(0).__getattr__("debugpoints");
            while (true) {
                PyObject point = debugpoints.__finditem__(i++);
                if (point == null) {
                    break;
                }
                PyObject[] coords = Py.unpackSequence(point, 2);
                frame.setlocal(2, coords[0]);
                frame.setlocal(3, coords[1]);
                // Points are truncated to ints before mapPoint converts them to device
                // coordinates.
                frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(2)));
                frame.setlocal(3, frame.getglobal("int").__call__(frame.getlocal(3)));
                PyObject[] mapped = Py.unpackSequence(frame.getlocal(1).invoke("mapPoint", frame.getlocal(2), frame.getlocal(3)), 2);
                frame.setlocal(2, mapped[0]);
                frame.setlocal(3, mapped[1]);
                // Each cross is two lines running 20 units either side of the mapped point, one
                // horizontal and one vertical.
                frame.getlocal(1).invoke("drawLine", new PyObject[]{frame.getlocal(2)._sub(MARKER_HALF), frame.getlocal(3), frame.getlocal(2)._add(MARKER_HALF), frame.getlocal(3)});
                frame.getlocal(1).invoke("drawLine", new PyObject[]{frame.getlocal(2), frame.getlocal(3)._sub(MARKER_HALF), frame.getlocal(2), frame.getlocal(3)._add(MARKER_HALF)});
            }

            return Py.None;
        }

        /**
         * Rewraps the desk first, so the selection bounds read afterwards reflect the current
         * layout. When selection.getBounds returns a false value, nothing scrolls.
         */
        private static PyObject scrollToSelection(PyFrame frame) {
            frame.getlocal(0).__getattr__("desk").invoke("rewrap");
            PyObject[] bounds = Py.unpackSequence(frame.getlocal(0).__getattr__("viewBounds"), 4);
            frame.setlocal(9, bounds[0]);
            frame.setlocal(5, bounds[1]);
            frame.setlocal(11, bounds[2]);
            frame.setlocal(3, bounds[3]);
            frame.setlocal(7, frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("getBounds"));
            if (frame.getlocal(7).__nonzero__()) {
                PyObject[] selBounds = Py.unpackSequence(frame.getlocal(7), 4);
                frame.setlocal(8, selBounds[0]);
                frame.setlocal(6, selBounds[1]);
                frame.setlocal(10, selBounds[2]);
                frame.setlocal(2, selBounds[3]);
                // top and btm mark 20% and 80% of the view height below the view's y, truncated to
                // int. With y=0 and h=500 they are 100 and 400.
                frame.setlocal(4, frame.getlocal(5)._add(frame.getglobal("int").__call__(TOP_SCROLL_FRACTION._mul(frame.getlocal(3)))));
                frame.setlocal(1, frame.getlocal(5)._add(frame.getglobal("int").__call__(BOTTOM_SCROLL_FRACTION._mul(frame.getlocal(3)))));
                // Only the selection's top edge is tested. When it falls outside the middle band,
                // the view is scrolled so that edge sits half a view height down; for example,
                // sy=450 with h=500 scrolls to 200. The branches are identical, so both directions
                // recentre the same way.
                if (frame.getlocal(6)._lt(frame.getlocal(4)).__nonzero__()) {
                    frame.getlocal(0).invoke("scrollTo", frame.getlocal(6)._sub(frame.getlocal(3)._div(TWO)));
                } else if (frame.getlocal(6)._gt(frame.getlocal(1)).__nonzero__()) {
                    frame.getlocal(0).invoke("scrollTo", frame.getlocal(6)._sub(frame.getlocal(3)._div(TWO)));
                }
            }

            return Py.None;
        }

        /**
         * Scrolls vertically to desk coordinate sy. btm is the desk's bottom edge plus a 36-unit
         * margin, and it must be computed before x, y, w, h are reused for viewBounds. sy is then
         * passed as int to _util_.clamp together with -topPadding and btm minus the view height.
         */
        private static PyObject scrollTo(PyFrame frame) {
            PyObject[] xywh = Py.unpackSequence(frame.getlocal(0).__getattr__("desk").__getattr__("xywh"), 4);
            frame.setlocal(5, xywh[0]);
            frame.setlocal(4, xywh[1]);
            frame.setlocal(6, xywh[2]);
            frame.setlocal(3, xywh[3]);
            frame.setlocal(2, frame.getlocal(4)._add(frame.getlocal(3))._add(SCROLL_MARGIN));
            PyObject[] viewBounds = Py.unpackSequence(frame.getlocal(0).__getattr__("viewBounds"), 4);
            frame.setlocal(5, viewBounds[0]);
            frame.setlocal(4, viewBounds[1]);
            frame.setlocal(6, viewBounds[2]);
            frame.setlocal(3, viewBounds[3]);
            frame.setlocal(1, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getglobal("int").__call__(frame.getlocal(1)), frame.getlocal(0).__getattr__("topPadding").__neg__(), frame.getlocal(2)._sub(frame.getlocal(3))));
            // Work happens only when viewTop actually changes: the mapping is recomputed, the view
            // repainted and the scroller updated. The last step assumes scroller has been
            // assigned, unlike packWidgetHook, which checks for it.
            if (frame.getlocal(0).__getattr__("viewTop")._ne(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(0).__setattr__("viewTop", frame.getlocal(1));
                frame.getlocal(0).invoke("calcMapping");
                frame.getlocal(0).invoke("repaint");
                frame.getlocal(0).__getattr__("scroller").invoke("update");
            }

            return Py.None;
        }

        /**
         * Scrolls when the point pos nears the top or bottom tenth of the visible height. With
         * view y=0 and h=500 the thresholds are 50 and 450. pos=20 gives dist=30 and
         * scrollTo(viewTop - 30); pos=480 gives dist=-30 and scrollTo(viewTop + 30).
         */
        private static PyObject autoScroll(PyFrame frame) {
            PyObject[] viewBounds = Py.unpackSequence(frame.getlocal(0).__getattr__("viewBounds"), 4);
            frame.setlocal(9, viewBounds[0]);
            frame.setlocal(7, viewBounds[1]);
            frame.setlocal(10, viewBounds[2]);
            frame.setlocal(4, viewBounds[3]);
            frame.setlocal(8, frame.getglobal("int").__call__(frame.getlocal(7)._add(EDGE_LOW._mul(frame.getlocal(4)))));
            frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(7)._add(EDGE_HIGH._mul(frame.getlocal(4)))));
            frame.setlocal(5, ZERO);
            if (frame.getlocal(1)._lt(frame.getlocal(8)).__nonzero__()) {
                frame.setlocal(5, frame.getlocal(8)._sub(frame.getlocal(1)));
            }
            if (frame.getlocal(1)._gt(frame.getlocal(2)).__nonzero__()) {
                frame.setlocal(5, frame.getlocal(2)._sub(frame.getlocal(1)));
            }

            // prev records viewTop before scrolling, so the return value is the distance actually
            // moved after scrollTo bounds the target. That distance is 0 when pos was inside the
            // band or scrolling was already at its limit.
            frame.setlocal(3, frame.getlocal(0).__getattr__("viewTop"));
            if (frame.getlocal(5).__nonzero__()) {
                frame.setlocal(6, frame.getlocal(0).__getattr__("viewTop")._sub(frame.getlocal(5)));
                frame.getlocal(0).invoke("scrollTo", frame.getlocal(6));
            }

            return frame.getlocal(0).__getattr__("viewTop")._sub(frame.getlocal(3));
        }

        /**
         * Takes no action and returns None.
         */
        private static PyObject scrollStop(PyFrame frame) {
            return Py.None;
        }

        /**
         * Inverts mapping: x = int((mx - dx) / mag) and y = int((my - dy) / mag). With mapping
         * (1.0, 10, 18), mouse (110, 68) maps to (100, 50). int() truncates toward zero, so small
         * negative results become 0.
         */
        private static PyObject mapMousePos(PyFrame frame) {
            PyObject[] mapping = Py.unpackSequence(frame.getlocal(0).__getattr__("mapping"), 3);
            frame.setlocal(5, mapping[0]);
            frame.setlocal(7, mapping[1]);
            frame.setlocal(6, mapping[2]);
            frame.setlocal(4, frame.getglobal("int").__call__(frame.getlocal(1)._sub(frame.getlocal(7))._div(frame.getlocal(5))));
            frame.setlocal(3, frame.getglobal("int").__call__(frame.getlocal(2)._sub(frame.getlocal(6))._div(frame.getlocal(5))));
            return new PyTuple(new PyObject[]{frame.getlocal(4), frame.getlocal(3)});
        }

        /**
         * Takes focus, maps the click into desk coordinates and asks _mousehook_.getMouseHook for
         * a handler for this event and desk position. The hook's view is set before it is called.
         * The hook is not stored, so a click never affects later drag or release routing.
         */
        private static PyObject mouseClicked(PyFrame frame) {
            frame.getlocal(0).invoke("requestFocus");
            PyObject[] mapped = Py.unpackSequence(frame.getlocal(0).invoke("mapMousePos", frame.getlocal(1).__getattr__("x"), frame.getlocal(1).__getattr__("y")), 2);
            frame.setlocal(2, mapped[0]);
            frame.setlocal(4, mapped[1]);
            frame.setlocal(3, frame.getglobal("_mousehook_").__getattr__("getMouseHook").__call__(new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(4), frame.getlocal(0).__getattr__("desk")}));
            if (frame.getlocal(3).__nonzero__()) {
                frame.getlocal(3).__setattr__("view", frame.getlocal(0));
                frame.getlocal(3).invoke("onMouseClicked", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(4)});
            }

            return Py.None;
        }

        /**
         * Same lookup as mouseClicked, but the hook is kept in mouseHook so that later drag and
         * release events reach the handler chosen on press.
         */
        private static PyObject mousePressed(PyFrame frame) {
            frame.getlocal(0).invoke("requestFocus");
            PyObject[] mapped = Py.unpackSequence(frame.getlocal(0).invoke("mapMousePos", frame.getlocal(1).__getattr__("x"), frame.getlocal(1).__getattr__("y")), 2);
            frame.setlocal(2, mapped[0]);
            frame.setlocal(4, mapped[1]);
            frame.setlocal(3, frame.getglobal("_mousehook_").__getattr__("getMouseHook").__call__(new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(4), frame.getlocal(0).__getattr__("desk")}));
            if (frame.getlocal(3).__nonzero__()) {
                frame.getlocal(3).__setattr__("view", frame.getlocal(0));
                frame.getlocal(3).invoke("onMousePressed", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(4)});
                frame.getlocal(0).__setattr__("mouseHook", frame.getlocal(3));
            }

            return Py.None;
        }

        /**
         * Drags are forwarded only when a press stored a hook; otherwise they are dropped.
         */
        private static PyObject mouseDragged(PyFrame frame) {
            PyObject[] mapped = Py.unpackSequence(frame.getlocal(0).invoke("mapMousePos", frame.getlocal(1).__getattr__("x"), frame.getlocal(1).__getattr__("y")), 2);
            frame.setlocal(2, mapped[0]);
            frame.setlocal(3, mapped[1]);
            if (frame.getlocal(0).__getattr__("mouseHook").__nonzero__()) {
                frame.getlocal(0).__getattr__("mouseHook").invoke("onMouseDragged", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            }

            return Py.None;
        }

        /**
         * Forwards the release to the stored hook, then clears it so the next gesture starts with
         * a fresh lookup.
         */
        private static PyObject mouseReleased(PyFrame frame) {
            PyObject[] mapped = Py.unpackSequence(frame.getlocal(0).invoke("mapMousePos", frame.getlocal(1).__getattr__("x"), frame.getlocal(1).__getattr__("y")), 2);
            frame.setlocal(2, mapped[0]);
            frame.setlocal(3, mapped[1]);
            if (frame.getlocal(0).__getattr__("mouseHook").__nonzero__()) {
                frame.getlocal(0).__getattr__("mouseHook").invoke("onMouseReleased", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
                frame.getlocal(0).__setattr__("mouseHook", frame.getglobal("None"));
            }

            return Py.None;
        }

        /**
         * Passes the key event to the desk's command object, then scrolls so the selection stays
         * within the middle band of the view.
         */
        private static PyObject keyPressed(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("desk").__getattr__("command"));
            frame.getlocal(2).invoke("onKeyPressed", frame.getlocal(1));
            frame.getlocal(0).invoke("scrollToSelection");
            return Py.None;
        }

        /**
         * Same flow as keyPressed, for typed characters through onKeyTyped.
         */
        private static PyObject keyTyped(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("desk").__getattr__("command"));
            frame.getlocal(2).invoke("onKeyTyped", frame.getlocal(1));
            frame.getlocal(0).invoke("scrollToSelection");
            return Py.None;
        }

        /**
         * Class body: binds each method to its name in the class namespace and returns that
         * namespace, from which Py.makeClass builds the class. Any method added to call_function
         * also needs a line here to be reachable as a method.
         */
        private static PyObject ViewPane(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], initCode));
            frame.setlocal("setDropHandler", new PyFunction(frame.f_globals, new PyObject[0], setDropHandlerCode));
            frame.setlocal("setDropLocation", new PyFunction(frame.f_globals, new PyObject[0], setDropLocationCode));
            frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[0], updateCode));
            frame.setlocal("minSize", new PyFunction(frame.f_globals, new PyObject[0], minSizeCode));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[0], prefSizeCode));
            frame.setlocal("packWidgetHook", new PyFunction(frame.f_globals, new PyObject[0], packWidgetHookCode));
            frame.setlocal("calcMapping", new PyFunction(frame.f_globals, new PyObject[0], calcMappingCode));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[0], devPaintCode));
            frame.setlocal("scrollToSelection", new PyFunction(frame.f_globals, new PyObject[0], scrollToSelectionCode));
            frame.setlocal("scrollTo", new PyFunction(frame.f_globals, new PyObject[0], scrollToCode));
            frame.setlocal("autoScroll", new PyFunction(frame.f_globals, new PyObject[0], autoScrollCode));
            frame.setlocal("scrollStop", new PyFunction(frame.f_globals, new PyObject[0], scrollStopCode));
            frame.setlocal("mapMousePos", new PyFunction(frame.f_globals, new PyObject[0], mapMousePosCode));
            frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[0], mouseClickedCode));
            frame.setlocal("mousePressed", new PyFunction(frame.f_globals, new PyObject[0], mousePressedCode));
            frame.setlocal("mouseDragged", new PyFunction(frame.f_globals, new PyObject[0], mouseDraggedCode));
            frame.setlocal("mouseReleased", new PyFunction(frame.f_globals, new PyObject[0], mouseReleasedCode));
            frame.setlocal("keyPressed", new PyFunction(frame.f_globals, new PyObject[0], keyPressedCode));
            frame.setlocal("keyTyped", new PyFunction(frame.f_globals, new PyObject[0], keyTypedCode));
            return frame.getf_locals();
        }

        /**
         * Module body. It runs with one dict as both globals and locals (see moduleDictInit), so
         * names set here with setlocal are the globals the methods read through getglobal, such as
         * _util_, _wstub_ and _mousehook_.
         */
        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", SOURCE_FILE);
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_wstub_", imp.importOneAs("widget.wstub", frame));
            frame.setlocal("_dragdrop_", imp.importOneAs("dragdrop", frame));
            frame.setlocal("_desk_", imp.importOneAs("desk", frame));
            frame.setlocal("_mousehook_", imp.importOneAs("mousehook", frame));
            frame.setlocal("newViewPane", new PyFunction(frame.f_globals, new PyObject[0], newViewPaneCode));
            // Must follow the _wstub_ import, because WidgetStub is read from it as the single
            // base class.
            frame.setlocal("ViewPane", Py.makeClass("ViewPane", new PyObject[]{frame.getname("_wstub_").__getattr__("WidgetStub")}, viewPaneClassCode, null));
            return Py.None;
        }
    }

    /**
     * Sets __name__ first and then runs the module body with the same dict as globals and locals,
     * so every module-level name lands in the module dict.
     */
    public static void moduleDictInit(PyObject o) {
        o.__setitem__("__name__", new PyString("viewpane"));
        Py.runCode(new _PyInner().getMain(), o, o);
    }

    /**
     * Inserts the module name as the first argument ahead of the command-line arguments, then
     * starts the runtime with the table class, package list, properties and a list of module
     * names.
     */
    public static void main(String[] argv) throws Exception {
        String[] args = new String[argv.length + 1];
        args[0] = "viewpane";
        System.arraycopy(argv, 0, args, 1, argv.length);
        Py.runMain(innerClass == null ? (innerClass = classForName("viewpane$_PyInner")) : innerClass, args, packages, mainProperties, "", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so main does not have to
     * handle it and a missing class still stops start-up.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
