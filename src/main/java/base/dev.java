/*
 * Provides a Python drawing layer over a Java 2D graphics object, run on the Jython runtime as the
 * module "dev". The module body in main$43 imports helper modules, creates one shared ImageArchive
 * and defines the Dev class. The bodies of that class's methods are static methods of _PyInner,
 * reached through call_function by the index each PyCode carries. A Dev instance holds colour
 * constants and per-drawing state. preDraw must bind a graphics object before any drawing call,
 * and postDraw releases it. getDummyDev lazily builds one Dev bound to a small offscreen image, so
 * callers without a component still get working graphics.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

// Source files compiled in the making of this class file:
// base/dev.py

public class dev {
    /**
     * Property name and value pairs handed to Py.runMain when the class runs as a program; the
     * value maps the exceptions built-in module to its runtime class.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names alternate with null entries, two array slots per package; main passes the
     * whole array to Py.runMain.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Caches the _PyInner class after main first loads it by name through loadClass, so later
     * calls skip the lookup.
     */
    static Class innerClass;
    
    /**
     * Holds the body of every Python function and class body of the module as a static method. One
     * instance serves as the function table that each PyCode points to, and call_function maps a
     * code's index to its method.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared Python constants, built once in initConstants and reused by every call; each name
         * gives the numeric or string value it holds.
         */
        private static PyObject int0;
        private static PyObject int60;
        private static PyObject int1000;
        private static PyObject int1;
        private static PyObject int5;
        private static PyObject int20;
        private static PyObject int255;
        private static PyObject int225;
        private static PyObject int220;
        private static PyObject int120;
        private static PyObject int200;
        private static PyObject int240;
        private static PyObject int230;
        private static PyObject int100;
        private static PyObject serifName;
        private static PyObject int12;
        private static PyObject int10;
        private static PyObject scale02;
        private static PyObject scale03;
        private static PyObject scale04;
        private static PyObject scale05;
        private static PyObject scale06;
        private static PyObject scale07;
        private static PyObject scale08;
        private static PyObject scale09;
        private static PyObject scale10;
        private static PyObject scale11;
        private static PyObject scale12;
        private static PyObject int2;
        private static PyObject boxLabel;
        private static PyObject widthLabel;
        private static PyObject fontLabel;
        private static PyObject fileName;
        /**
         * funcTable and the code fields below are filled by initConstants. Each code records its
         * positional argument count, its local-variable names and the index that call_function
         * uses to find its body.
         */
        private static PyFunctionTable funcTable;
        private static PyCode codeArchiveInit;
        private static PyCode codePut;
        private static PyCode codeTick;
        private static PyCode codeImageArchive;
        private static PyCode codeGetDummyDev;
        private static PyCode codeDevInit;
        private static PyCode codeInitState;
        private static PyCode codePreDraw;
        private static PyCode codePostDraw;
        private static PyCode codeHitClip;
        private static PyCode codeSetRGB;
        private static PyCode codeSetRGBA;
        private static PyCode codeSetColor;
        private static PyCode codeSetLineWidth;
        private static PyCode codeTranslate;
        private static PyCode codeSetMapping;
        private static PyCode codeMapPoint;
        private static PyCode codeMapSize;
        private static PyCode codeMapBox;
        private static PyCode codeDrawLine;
        private static PyCode codeFillArc;
        private static PyCode codeDrawArc;
        private static PyCode codeDrawOval;
        private static PyCode codeFillOval;
        private static PyCode codeDrawBox;
        private static PyCode codeFillBox;
        private static PyCode codeDrawShape;
        private static PyCode codeFillShape;
        private static PyCode codeDrawImage;
        private static PyCode codeSetBaseline;
        private static PyCode codeSetFontToFit;
        private static PyCode codeSetTextSize;
        private static PyCode codeSetFontStyle;
        private static PyCode codeSetFontSize;
        private static PyCode codeChangeFont;
        private static PyCode codeSetFont;
        private static PyCode codeDrawString;
        private static PyCode codeStringWidth;
        private static PyCode codeDrawStringCenter;
        private static PyCode codeDrawStringRight;
        private static PyCode codeDrawFittedString;
        private static PyCode codeDev;
        private static PyCode codeMain;
        
        /**
         * Builds the constants, the function table and one PyCode per function or class body. In
         * each newCode call the first number counts the positional parameters. The name array
         * lists those parameters first and then the other locals in slot order, so
         * frame.getlocal(n) in a body means the n-th name. The index after funcTable must match a
         * case in call_function. For example, codeMapPoint declares 3 parameters, so slots 3 to 5
         * hold dy, dx and s.
         */
        private static void initConstants() {
            int0 = Py.newInteger(0);
            int60 = Py.newInteger(60);
            int1000 = Py.newInteger(1000);
            int1 = Py.newInteger(1);
            int5 = Py.newInteger(5);
            int20 = Py.newInteger(20);
            int255 = Py.newInteger(255);
            int225 = Py.newInteger(225);
            int220 = Py.newInteger(220);
            int120 = Py.newInteger(120);
            int200 = Py.newInteger(200);
            int240 = Py.newInteger(240);
            int230 = Py.newInteger(230);
            int100 = Py.newInteger(100);
            serifName = Py.newString("serif");
            int12 = Py.newInteger(12);
            int10 = Py.newInteger(10);
            scale02 = Py.newFloat(0.2);
            scale03 = Py.newFloat(0.3);
            scale04 = Py.newFloat(0.4);
            scale05 = Py.newFloat(0.5);
            scale06 = Py.newFloat(0.6);
            scale07 = Py.newFloat(0.7);
            scale08 = Py.newFloat(0.8);
            scale09 = Py.newFloat(0.9);
            scale10 = Py.newFloat(1);
            scale11 = Py.newFloat(1.1);
            scale12 = Py.newFloat(1.2);
            int2 = Py.newInteger(2);
            boxLabel = Py.newString("BOX ");
            widthLabel = Py.newString("WD  ");
            fontLabel = Py.newString("FONT");
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/dev.py");
            // The PyCode objects need this instance only to dispatch through call_function; it
            // carries no per-call state.
            funcTable = new _PyInner();
            codeArchiveInit = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/dev.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            codePut = Py.newCode(2, new String[] {"self", "img"}, "/Volumes/home/devuser/work/code/base/dev.py", "put", false, false, funcTable, 1, null, null, 0, 1);
            codeTick = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/base/dev.py", "tick", false, false, funcTable, 2, null, null, 0, 1);
            codeImageArchive = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/dev.py", "ImageArchive", false, false, funcTable, 3, null, null, 0, 0);
            codeGetDummyDev = Py.newCode(0, new String[] {"gfx", "fmt", "bfr"}, "/Volumes/home/devuser/work/code/base/dev.py", "getDummyDev", false, false, funcTable, 4, null, null, 0, 1);
            codeDevInit = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/dev.py", "__init__", false, false, funcTable, 5, null, null, 0, 1);
            codeInitState = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/dev.py", "initState", false, false, funcTable, 6, null, null, 0, 1);
            codePreDraw = Py.newCode(3, new String[] {"self", "gfx", "widget", "key", "val"}, "/Volumes/home/devuser/work/code/base/dev.py", "preDraw", false, false, funcTable, 7, null, null, 0, 1);
            codePostDraw = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/dev.py", "postDraw", false, false, funcTable, 8, null, null, 0, 1);
            codeHitClip = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/dev.py", "hitClip", false, false, funcTable, 9, null, null, 0, 1);
            codeSetRGB = Py.newCode(4, new String[] {"self", "r", "g", "b"}, "/Volumes/home/devuser/work/code/base/dev.py", "setRGB", false, false, funcTable, 10, null, null, 0, 1);
            codeSetRGBA = Py.newCode(5, new String[] {"self", "r", "g", "b", "a"}, "/Volumes/home/devuser/work/code/base/dev.py", "setRGBA", false, false, funcTable, 11, null, null, 0, 1);
            codeSetColor = Py.newCode(2, new String[] {"self", "col"}, "/Volumes/home/devuser/work/code/base/dev.py", "setColor", false, false, funcTable, 12, null, null, 0, 1);
            codeSetLineWidth = Py.newCode(2, new String[] {"self", "n", "cls", "s"}, "/Volumes/home/devuser/work/code/base/dev.py", "setLineWidth", false, false, funcTable, 13, null, null, 0, 1);
            codeTranslate = Py.newCode(3, new String[] {"self", "dx", "dy"}, "/Volumes/home/devuser/work/code/base/dev.py", "translate", false, false, funcTable, 14, null, null, 0, 1);
            codeSetMapping = Py.newCode(2, new String[] {"self", "m"}, "/Volumes/home/devuser/work/code/base/dev.py", "setMapping", false, false, funcTable, 15, null, null, 0, 1);
            codeMapPoint = Py.newCode(3, new String[] {"self", "x", "y", "dy", "dx", "s"}, "/Volumes/home/devuser/work/code/base/dev.py", "mapPoint", false, false, funcTable, 16, null, null, 0, 1);
            codeMapSize = Py.newCode(3, new String[] {"self", "w", "h", "dy", "dx", "s"}, "/Volumes/home/devuser/work/code/base/dev.py", "mapSize", false, false, funcTable, 17, null, null, 0, 1);
            codeMapBox = Py.newCode(2, new String[] {"self", "xywh", "x", "w", "h", "y"}, "/Volumes/home/devuser/work/code/base/dev.py", "mapBox", false, false, funcTable, 18, null, null, 0, 1);
            codeDrawLine = Py.newCode(5, new String[] {"self", "x0", "y0", "x1", "y1"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawLine", false, false, funcTable, 19, null, null, 0, 1);
            codeFillArc = Py.newCode(7, new String[] {"self", "x", "y", "w", "h", "k", "a"}, "/Volumes/home/devuser/work/code/base/dev.py", "fillArc", false, false, funcTable, 20, null, null, 0, 1);
            codeDrawArc = Py.newCode(7, new String[] {"self", "x", "y", "w", "h", "k", "a"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawArc", false, false, funcTable, 21, null, null, 0, 1);
            codeDrawOval = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawOval", false, false, funcTable, 22, null, null, 0, 1);
            codeFillOval = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/dev.py", "fillOval", false, false, funcTable, 23, null, null, 0, 1);
            codeDrawBox = Py.newCode(6, new String[] {"self", "x", "y", "w", "h", "k", "x1", "x0", "f", "y1", "y0"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawBox", false, false, funcTable, 24, null, null, 0, 1);
            codeFillBox = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/dev.py", "fillBox", false, false, funcTable, 25, null, null, 0, 1);
            codeDrawShape = Py.newCode(2, new String[] {"self", "shape"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawShape", false, false, funcTable, 26, null, null, 0, 1);
            codeFillShape = Py.newCode(2, new String[] {"self", "shape"}, "/Volumes/home/devuser/work/code/base/dev.py", "fillShape", false, false, funcTable, 27, null, null, 0, 1);
            codeDrawImage = Py.newCode(5, new String[] {"self", "img", "x", "y", "observer", "res", "bfr"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawImage", false, false, funcTable, 28, null, null, 0, 1);
            codeSetBaseline = Py.newCode(2, new String[] {"self", "dy", "x", "lst", "sz"}, "/Volumes/home/devuser/work/code/base/dev.py", "setBaseline", false, false, funcTable, 29, null, null, 0, 1);
            codeSetFontToFit = Py.newCode(4, new String[] {"self", "s", "size", "space", "w"}, "/Volumes/home/devuser/work/code/base/dev.py", "setFontToFit", false, false, funcTable, 30, null, null, 0, 1);
            codeSetTextSize = Py.newCode(2, new String[] {"self", "idx", "sz"}, "/Volumes/home/devuser/work/code/base/dev.py", "setTextSize", false, false, funcTable, 31, null, null, 0, 1);
            codeSetFontStyle = Py.newCode(2, new String[] {"self", "style"}, "/Volumes/home/devuser/work/code/base/dev.py", "setFontStyle", false, false, funcTable, 32, null, null, 0, 1);
            codeSetFontSize = Py.newCode(2, new String[] {"self", "size"}, "/Volumes/home/devuser/work/code/base/dev.py", "setFontSize", false, false, funcTable, 33, null, null, 0, 1);
            // The sixth argument is true only here, so changeFont collects keyword arguments into
            // a dictionary held in its "args" local. setFontStyle and setFontSize rely on this
            // when they call it with style= or size=.
            codeChangeFont = Py.newCode(2, new String[] {"self", "args", "f"}, "/Volumes/home/devuser/work/code/base/dev.py", "changeFont", false, true, funcTable, 34, null, null, 0, 1);
            codeSetFont = Py.newCode(2, new String[] {"self", "f"}, "/Volumes/home/devuser/work/code/base/dev.py", "setFont", false, false, funcTable, 35, null, null, 0, 1);
            codeDrawString = Py.newCode(4, new String[] {"self", "s", "x", "y"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawString", false, false, funcTable, 36, null, null, 0, 1);
            codeStringWidth = Py.newCode(2, new String[] {"self", "s"}, "/Volumes/home/devuser/work/code/base/dev.py", "stringWidth", false, false, funcTable, 37, null, null, 0, 1);
            codeDrawStringCenter = Py.newCode(4, new String[] {"self", "s", "x", "y", "w"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawStringCenter", false, false, funcTable, 38, null, null, 0, 1);
            codeDrawStringRight = Py.newCode(4, new String[] {"self", "s", "x", "y", "w"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawStringRight", false, false, funcTable, 39, null, null, 0, 1);
            codeDrawFittedString = Py.newCode(6, new String[] {"self", "s", "x", "y", "w", "h", "outline", "wd", "gvec", "box", "f", "sy", "b", "ht", "sx"}, "/Volumes/home/devuser/work/code/base/dev.py", "drawFittedString", false, false, funcTable, 40, null, null, 0, 1);
            // The two class bodies and the module body take no parameters. Dev's body binds
            // methods into its frame locals, and those locals become the class namespace.
            codeDev = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/dev.py", "Dev", false, false, funcTable, 41, null, null, 0, 0);
            codeMain = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/dev.py", "main", false, false, funcTable, 42, null, null, 0, 0);
        }
        
        /**
         * Entry point for running the module body. Constants and codes are created on the first
         * call only, because codeMain stays null until initConstants has run.
         */
        public PyCode getMain() {
            if (codeMain == null) initConstants();
            return codeMain;
        }
        
        /**
         * Maps the index stored in a PyCode to the static body that implements it. Indexes 0 to 42
         * follow the order of the newCode calls in initConstants, and any other index returns
         * null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return _PyInner.ImageArchive$init$1(frame);
                case 1:
                return _PyInner.put$2(frame);
                case 2:
                return _PyInner.tick$3(frame);
                case 3:
                return _PyInner.ImageArchive$4(frame);
                case 4:
                return _PyInner.getDummyDev$5(frame);
                case 5:
                return _PyInner.Dev$init$6(frame);
                case 6:
                return _PyInner.initState$7(frame);
                case 7:
                return _PyInner.preDraw$8(frame);
                case 8:
                return _PyInner.postDraw$9(frame);
                case 9:
                return _PyInner.hitClip$10(frame);
                case 10:
                return _PyInner.setRGB$11(frame);
                case 11:
                return _PyInner.setRGBA$12(frame);
                case 12:
                return _PyInner.setColor$13(frame);
                case 13:
                return _PyInner.setLineWidth$14(frame);
                case 14:
                return _PyInner.translate$15(frame);
                case 15:
                return _PyInner.setMapping$16(frame);
                case 16:
                return _PyInner.mapPoint$17(frame);
                case 17:
                return _PyInner.mapSize$18(frame);
                case 18:
                return _PyInner.mapBox$19(frame);
                case 19:
                return _PyInner.drawLine$20(frame);
                case 20:
                return _PyInner.fillArc$21(frame);
                case 21:
                return _PyInner.drawArc$22(frame);
                case 22:
                return _PyInner.drawOval$23(frame);
                case 23:
                return _PyInner.fillOval$24(frame);
                case 24:
                return _PyInner.drawBox$25(frame);
                case 25:
                return _PyInner.fillBox$26(frame);
                case 26:
                return _PyInner.drawShape$27(frame);
                case 27:
                return _PyInner.fillShape$28(frame);
                case 28:
                return _PyInner.drawImage$29(frame);
                case 29:
                return _PyInner.setBaseline$30(frame);
                case 30:
                return _PyInner.setFontToFit$31(frame);
                case 31:
                return _PyInner.setTextSize$32(frame);
                case 32:
                return _PyInner.setFontStyle$33(frame);
                case 33:
                return _PyInner.setFontSize$34(frame);
                case 34:
                return _PyInner.changeFont$35(frame);
                case 35:
                return _PyInner.setFont$36(frame);
                case 36:
                return _PyInner.drawString$37(frame);
                case 37:
                return _PyInner.stringWidth$38(frame);
                case 38:
                return _PyInner.drawStringCenter$39(frame);
                case 39:
                return _PyInner.drawStringRight$40(frame);
                case 40:
                return _PyInner.drawFittedString$41(frame);
                case 41:
                return _PyInner.Dev$42(frame);
                case 42:
                return _PyInner.main$43(frame);
                default:
                return null;
            }
        }
        
        // Holds recently drawn image buffers; the list is dropped after five idle timer ticks.
        private static PyObject ImageArchive$init$1(PyFrame frame) {
            // Starts with an empty list and an age of zero. The timer pool's new timer is given
            // tick as its callback and an interval argument of 60 * 1000 = 60000, and the returned
            // timer is kept on the instance.
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {
            }));
            frame.getlocal(0).__setattr__("age", int0);
            frame.getlocal(0).__setattr__("timer", frame.getglobal("_timer_" ).__getattr__("TimerPool").__call__().invoke("newTimer", new PyObject[] {frame.getlocal(0).__getattr__("tick"), int60._mul(int1000), int1}));
            return Py.None;
        }
        
        private static PyObject put$2(PyFrame frame) {
            // Appending keeps a reference to the buffer. Resetting age restarts the idle count, so
            // the list survives as long as puts keep arriving.
            frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(1));
            frame.getlocal(0).__setattr__("age", int0);
            return Py.None;
        }
        
        /**
         * Counts ticks since the last put and replaces the list with an empty one once age exceeds
         * 5. Tracing from a put, ticks raise age to 1 through 5 with no effect, and the sixth tick
         * (age 6) clears the list. age is not reset after clearing, so every later tick clears it
         * again until the next put.
         */
        private static PyObject tick$3(PyFrame frame) {
            frame.getlocal(0).__setattr__("age", frame.getlocal(0).__getattr__("age").__iadd__(int1));
            if(frame.getlocal(0).__getattr__("age")._gt(int5).__nonzero__()) {
                frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {
                }));
            }
            return Py.None;
        }
        
        /**
         * Class body of ImageArchive: binds its three methods into the frame locals and returns
         * that mapping, which Py.makeClass in main$43 turns into the class dictionary.
         */
        private static PyObject ImageArchive$4(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeArchiveInit));
            frame.setlocal("put", new PyFunction(frame.f_globals, new PyObject[] {}, codePut));
            frame.setlocal("tick", new PyFunction(frame.f_globals, new PyObject[] {}, codeTick));
            return frame.getf_locals();
        }
        
        /**
         * Returns the one module-wide Dev bound to offscreen graphics, creating it on the first
         * call only; later calls return the same instance. Locals: slot 0 gfx, 1 fmt, 2 bfr.
         */
        private static PyObject getDummyDev$5(PyFrame frame) {
            if(frame.getglobal("dummyDev").__not__().__nonzero__()) {
                // A 20 by 20 RGB BufferedImage supplies a real Graphics2D, so preDraw can set
                // rendering hints and read fontRenderContext without an on-screen component.
                frame.setlocal(1, frame.getglobal("_awt_" ).__getattr__("image").__getattr__("BufferedImage").__getattr__("TYPE_INT_RGB"));
                frame.setlocal(2, frame.getglobal("_awt_" ).__getattr__("image").__getattr__("BufferedImage").__call__(int20, int20, frame.getlocal(1)));
                frame.setlocal(0, frame.getlocal(2).invoke("createGraphics"));
                // The Dev is stored in the module global before preDraw runs, so the global
                // already holds it if preDraw raises. preDraw gets no widget and falls back to its
                // None default.
                frame.setglobal("dummyDev", frame.getglobal("Dev").__call__());
                frame.getglobal("dummyDev").invoke("preDraw", frame.getlocal(0));
            }
            return frame.getglobal("dummyDev");
        }
        
        /**
         * Sets each named colour on the instance as an (r, g, b) tuple of values from 0 to 255,
         * then derives the widget-state colours from them. These tuples are what setColor hands to
         * the graphics object.
         */
        private static PyObject Dev$init$6(PyFrame frame) {
            frame.getlocal(0).__setattr__("RED", new PyTuple(new PyObject[] {
            int255, int0, int0}));
            frame.getlocal(0).__setattr__("GREEN", new PyTuple(new PyObject[] {
            int0, int255, int0}));
            frame.getlocal(0).__setattr__("BLUE", new PyTuple(new PyObject[] {
            int0, int0, int225}));
            frame.getlocal(0).__setattr__("YELLOW", new PyTuple(new PyObject[] {
            int255, int255, int0}));
            frame.getlocal(0).__setattr__("RULED_BLUE", new PyTuple(new PyObject[] {
            int220, int220, int255}));
            frame.getlocal(0).__setattr__("RULED_RED", new PyTuple(new PyObject[] {
            int255, int220, int220}));
            frame.getlocal(0).__setattr__("BLACK", new PyTuple(new PyObject[] {
            int0, int0, int0}));
            frame.getlocal(0).__setattr__("DARK_GRAY", new PyTuple(new PyObject[] {
            int120, int120, int120}));
            frame.getlocal(0).__setattr__("GRAY", new PyTuple(new PyObject[] {
            int200, int200, int200}));
            frame.getlocal(0).__setattr__("PALE_GRAY", new PyTuple(new PyObject[] {
            int220, int220, int200}));
            frame.getlocal(0).__setattr__("FIELD_GRAY", new PyTuple(new PyObject[] {
            int240, int240, int240}));
            frame.getlocal(0).__setattr__("WHITE", new PyTuple(new PyObject[] {
            int255, int255, int255}));
            frame.getlocal(0).__setattr__("HIGHLIGHT", new PyTuple(new PyObject[] {
            int255, int255, int200}));
            frame.getlocal(0).__setattr__("PALE_RED", new PyTuple(new PyObject[] {
            int255, int230, int230}));
            frame.getlocal(0).__setattr__("PALE_GREEN", new PyTuple(new PyObject[] {
            int230, int255, int230}));
            frame.getlocal(0).__setattr__("PALE_BLUE", new PyTuple(new PyObject[] {
            int230, int240, int255}));
            frame.getlocal(0).__setattr__("PALE_YELLOW", new PyTuple(new PyObject[] {
            int255, int255, int200}));
            frame.getlocal(0).__setattr__("MED_BLUE", new PyTuple(new PyObject[] {
            int100, int100, int225}));
            // The state colours refer to the same tuple objects as the pale colours. PALE_YELLOW
            // and HIGHLIGHT hold equal values.
            frame.getlocal(0).__setattr__("STATE_DISABLED", frame.getlocal(0).__getattr__("PALE_GRAY"));
            frame.getlocal(0).__setattr__("STATE_ENABLED", frame.getlocal(0).__getattr__("PALE_BLUE"));
            frame.getlocal(0).__setattr__("STATE_ENTERED", frame.getlocal(0).__getattr__("PALE_RED"));
            frame.getlocal(0).__setattr__("STATE_PRESSED", frame.getlocal(0).__getattr__("PALE_GREEN"));
            frame.getlocal(0).__setattr__("STATE_FOCUSED", frame.getlocal(0).__getattr__("PALE_YELLOW"));
            // Maps a line width to the BasicStroke built for it. setLineWidth fills the map, and
            // it lasts for the life of the instance because initState does not clear it.
            frame.getlocal(0).__setattr__("strokeMap", new PyDictionary(new PyObject[] {
            }));
            // Creates the per-drawing fields, so a Dev has gfx, font and mapping attributes before
            // its first preDraw, although gfx stays None until then.
            frame.getlocal(0).invoke("initState");
            return Py.None;
        }
        
        /**
         * Resets the per-drawing state to defaults: no graphics, not printing, line width and
         * baseline zero, a 12-point serif font from the font module, and no coordinate mapping.
         * fontSizeList is not created here; setBaseline builds it.
         */
        private static PyObject initState$7(PyFrame frame) {
            frame.getlocal(0).__setattr__("gfx", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("printing", int0);
            // With zero here, the next setLineWidth with any nonzero width installs a stroke. A
            // call with width 0 right after a reset changes nothing, because the values already
            // match.
            frame.getlocal(0).__setattr__("linewidth", int0);
            frame.getlocal(0).__setattr__("baseline", int0);
            frame.getlocal(0).__setattr__("font", frame.getglobal("_font_" ).__getattr__("getFont").__call__(new PyObject[] {serifName, int12}, new String[] {"name", "size"}));
            frame.getlocal(0).__setattr__("mapping", frame.getglobal("None"));
            return Py.None;
        }
        
        /**
         * Prepares the instance for one drawing pass. It resets state, binds the graphics object
         * and the optional widget, and turns on bilinear interpolation, shape and text
         * antialiasing and fractional metrics. It then records the graphics' font render context
         * and rebuilds the size table for a baseline of 10. Drawing methods called before this
         * fail, because initState leaves gfx as None.
         */
        private static PyObject preDraw$8(PyFrame frame) {
            frame.getlocal(0).invoke("initState");
            frame.getlocal(0).__setattr__("gfx", frame.getlocal(1));
            frame.getlocal(0).__setattr__("widget", frame.getlocal(2));
            // Locals 3 and 4 are reused for each hint's key and value, and each pair goes to
            // setRenderingHint before being overwritten.
            frame.setlocal(3, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("KEY_INTERPOLATION"));
            frame.setlocal(4, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("VALUE_INTERPOLATION_BILINEAR"));
            frame.getlocal(0).__getattr__("gfx").invoke("setRenderingHint", frame.getlocal(3), frame.getlocal(4));
            frame.setlocal(3, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("KEY_ANTIALIASING"));
            frame.setlocal(4, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("VALUE_ANTIALIAS_ON"));
            frame.getlocal(0).__getattr__("gfx").invoke("setRenderingHint", frame.getlocal(3), frame.getlocal(4));
            frame.setlocal(3, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("KEY_TEXT_ANTIALIASING"));
            frame.setlocal(4, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("VALUE_TEXT_ANTIALIAS_ON"));
            frame.getlocal(0).__getattr__("gfx").invoke("setRenderingHint", frame.getlocal(3), frame.getlocal(4));
            frame.setlocal(3, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("KEY_FRACTIONALMETRICS"));
            frame.setlocal(4, frame.getglobal("_awt_" ).__getattr__("RenderingHints").__getattr__("VALUE_FRACTIONALMETRICS_ON"));
            frame.getlocal(0).__getattr__("gfx").invoke("setRenderingHint", frame.getlocal(3), frame.getlocal(4));
            // Read from the argument rather than self.gfx; both refer to the same object at this
            // point.
            frame.getlocal(0).__setattr__("frc", frame.getlocal(1).__getattr__("fontRenderContext"));
            // A baseline of 10 gives font sizes 2 through 12 in fontSizeList. The font from
            // initState is not bound to this graphics object here; binding happens only when
            // setFont receives a different font.
            frame.getlocal(0).invoke("setBaseline", int10);
            return Py.None;
        }
        
        /**
         * Drops the graphics reference after a drawing pass. Other state, including font and
         * mapping, stays until the next preDraw resets it.
         */
        private static PyObject postDraw$9(PyFrame frame) {
            frame.getlocal(0).__setattr__("gfx", frame.getglobal("None"));
            return Py.None;
        }
        
        /**
         * Returns the graphics object's answer to whether the rectangle x, y, w, h intersects the
         * current clip.
         */
        private static PyObject hitClip$10(PyFrame frame) {
            return frame.getlocal(0).__getattr__("gfx").invoke("hitClip", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
        }
        
        /**
         * The colour goes to gfx as a plain (r, g, b) tuple.
         */
        private static PyObject setRGB$11(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").__setattr__("color", new PyTuple(new PyObject[] {
            frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));
            return Py.None;
        }
        
        private static PyObject setRGBA$12(PyFrame frame) {
            // Same as setRGB, with alpha added as a fourth tuple element.
            frame.getlocal(0).__getattr__("gfx").__setattr__("color", new PyTuple(new PyObject[] {
            frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
            return Py.None;
        }
        
        /**
         * Takes a whole colour value, such as one of the tuples set in __init__; drawFittedString
         * passes self.RED.
         */
        private static PyObject setColor$13(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").__setattr__("color", frame.getlocal(1));
            return Py.None;
        }
        
        /**
         * Locals: slot 1 n (the width), 2 cls, 3 s (the stroke). Nothing happens when n equals the
         * current linewidth, so repeated calls with the same width cost one comparison.
         */
        private static PyObject setLineWidth$14(PyFrame frame) {
            if(frame.getlocal(0).__getattr__("linewidth")._ne(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(0).__setattr__("linewidth", frame.getlocal(1));
                // Strokes are cached per width. A width seen for the first time builds a
                // BasicStroke with round caps and joins and stores it in strokeMap, and later
                // switches back to that width reuse the stored object.
                frame.setlocal(3, frame.getlocal(0).__getattr__("strokeMap").invoke("get", frame.getlocal(1)));
                if(frame.getlocal(3).__not__().__nonzero__()) {
                    frame.setlocal(2, frame.getglobal("_awt_" ).__getattr__("BasicStroke"));
                    frame.setlocal(3, frame.getlocal(2).__call__(frame.getlocal(1), frame.getlocal(2).__getattr__("CAP_ROUND"), frame.getlocal(2).__getattr__("JOIN_ROUND")));
                    frame.getlocal(0).__getattr__("strokeMap").__setitem__(frame.getlocal(1), frame.getlocal(3));
                }
                // The stroke is set even when it comes from the cache, because the graphics object
                // may still hold another width's stroke.
                frame.getlocal(0).__getattr__("gfx").invoke("setStroke", frame.getlocal(3));
            }
            return Py.None;
        }
        
        /**
         * Shifts the graphics origin. This does not change mapping, which mapPoint applies
         * separately.
         */
        private static PyObject translate$15(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("translate", frame.getlocal(1), frame.getlocal(2));
            return Py.None;
        }
        
        /**
         * m is a three-item sequence that mapPoint and mapSize read as (scale, x offset, y
         * offset). None or any other false value turns the mapping off.
         */
        private static PyObject setMapping$16(PyFrame frame) {
            frame.getlocal(0).__setattr__("mapping", frame.getlocal(1));
            return Py.None;
        }
        
        /**
         * Applies the mapping to one point: x becomes int(x * s + dx) and y becomes int(y * s +
         * dy). With mapping (2, 10, 5) the point (3, 4) maps to (16, 13). int truncates toward
         * zero, so a mapped value of -2.5 becomes -2. Without a mapping the point comes back
         * unchanged as a tuple.
         */
        private static PyObject mapPoint$17(PyFrame frame) {
            if(frame.getlocal(0).__getattr__("mapping").__nonzero__()) {
                // Unpacks exactly three items; a mapping of any other length raises ValueError.
                // The first item goes to slot 5 (s), the second to slot 4 (dx) and the third to
                // slot 3 (dy).
                PyObject[] mapping = Py.unpackSequence(frame.getlocal(0).__getattr__("mapping"), 3);
                frame.setlocal(5, mapping[0]);
                frame.setlocal(4, mapping[1]);
                frame.setlocal(3, mapping[2]);
                frame.setlocal(1, frame.getglobal("int").__call__(frame.getlocal(1)._mul(frame.getlocal(5))._add(frame.getlocal(4))));
                frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(2)._mul(frame.getlocal(5))._add(frame.getlocal(3))));
            }
            return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2)});
        }
        
        /**
         * Scales a width and height by the mapping's scale only and ignores its offsets, since
         * sizes are distances. With mapping (2, 10, 5), (6, 7) becomes (12, 14).
         */
        private static PyObject mapSize$18(PyFrame frame) {
            if(frame.getlocal(0).__getattr__("mapping").__nonzero__()) {
                PyObject[] mapping = Py.unpackSequence(frame.getlocal(0).__getattr__("mapping"), 3);
                frame.setlocal(5, mapping[0]);
                frame.setlocal(4, mapping[1]);
                frame.setlocal(3, mapping[2]);
                frame.setlocal(1, frame.getglobal("int").__call__(frame.getlocal(1)._mul(frame.getlocal(5))));
                frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(2)._mul(frame.getlocal(5))));
            }
            return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2)});
        }
        
        /**
         * Splits a four-item box into x, y, w, h (slots 2, 5, 3, 4). It maps the corner with
         * mapPoint and the size with mapSize, then returns the new (x, y, w, h). With mapping (2,
         * 10, 5), (3, 4, 6, 7) becomes (16, 13, 12, 14).
         */
        private static PyObject mapBox$19(PyFrame frame) {
            PyObject[] parts = Py.unpackSequence(frame.getlocal(1), 4);
            frame.setlocal(2, parts[0]);
            frame.setlocal(5, parts[1]);
            frame.setlocal(3, parts[2]);
            frame.setlocal(4, parts[3]);
            parts = Py.unpackSequence(frame.getlocal(0).invoke("mapPoint", frame.getlocal(2), frame.getlocal(5)), 2);
            frame.setlocal(2, parts[0]);
            frame.setlocal(5, parts[1]);
            parts = Py.unpackSequence(frame.getlocal(0).invoke("mapSize", frame.getlocal(3), frame.getlocal(4)), 2);
            frame.setlocal(3, parts[0]);
            frame.setlocal(4, parts[1]);
            return new PyTuple(new PyObject[] {frame.getlocal(2), frame.getlocal(5), frame.getlocal(3), frame.getlocal(4)});
        }
        
        /**
         * This and the primitives below pass their arguments straight to the matching Graphics
         * call on gfx, with no mapping applied.
         */
        private static PyObject drawLine$20(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("drawLine", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }
        
        /**
         * k and a become the fifth and sixth arguments of Graphics.fillArc, its start angle and
         * arc angle in degrees.
         */
        private static PyObject fillArc$21(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("fillArc", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5), frame.getlocal(6)});
            return Py.None;
        }
        
        private static PyObject drawArc$22(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("drawArc", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5), frame.getlocal(6)});
            return Py.None;
        }
        
        private static PyObject drawOval$23(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("drawOval", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }
        
        private static PyObject fillOval$24(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("fillOval", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }
        
        /**
         * Draws a rectangle border of thickness k inside the box x, y, w, h. The class body gives
         * k a default of 1.
         */
        private static PyObject drawBox$25(PyFrame frame) {
            // Graphics.drawRect covers width + 1 by height + 1 pixels, so subtracting 1 keeps a
            // 1-pixel border within w by h. For example, w 10 gives a drawRect width of 9,
            // spanning pixels 0 to 9.
            if(frame.getlocal(5)._eq(int1).__nonzero__()) {
                frame.getlocal(0).__getattr__("gfx").invoke("drawRect", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)._sub(int1), frame.getlocal(4)._sub(int1)});
            }
            else {
                // Thick border: four filled strips of width k.
                frame.setlocal(7, frame.getlocal(1));
                // x0 and y0 are the near edges, and x1 = x + w - k and y1 = y + h - k are where
                // the far strips start. For x 0, y 0, w 10, h 8, k 2: x1 is 8 and y1 is 6, giving
                // strips (0, 0, 2, 8), (8, 0, 2, 8), (0, 0, 10, 2) and (0, 6, 10, 2). The corners
                // are painted twice. With k 0 the strips have no thickness and nothing appears.
                frame.setlocal(10, frame.getlocal(2));
                frame.setlocal(6, frame.getlocal(1)._add(frame.getlocal(3))._sub(frame.getlocal(5)));
                frame.setlocal(9, frame.getlocal(2)._add(frame.getlocal(4))._sub(frame.getlocal(5)));
                // The bound fillRect method is fetched once into slot 8 and called four times.
                frame.setlocal(8, frame.getlocal(0).__getattr__("gfx").__getattr__("fillRect"));
                frame.getlocal(8).__call__(new PyObject[] {frame.getlocal(7), frame.getlocal(2), frame.getlocal(5), frame.getlocal(4)});
                frame.getlocal(8).__call__(new PyObject[] {frame.getlocal(6), frame.getlocal(2), frame.getlocal(5), frame.getlocal(4)});
                frame.getlocal(8).__call__(new PyObject[] {frame.getlocal(1), frame.getlocal(10), frame.getlocal(3), frame.getlocal(5)});
                frame.getlocal(8).__call__(new PyObject[] {frame.getlocal(1), frame.getlocal(9), frame.getlocal(3), frame.getlocal(5)});
            }
            return Py.None;
        }
        
        private static PyObject fillBox$26(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("fillRect", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
            return Py.None;
        }
        
        /**
         * Outlines a java.awt Shape through Graphics2D.draw, which uses the stroke last set by
         * setLineWidth; fillShape fills the same kind of shape.
         */
        private static PyObject drawShape$27(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("draw", frame.getlocal(1));
            return Py.None;
        }
        
        private static PyObject fillShape$28(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("fill", frame.getlocal(1));
            return Py.None;
        }
        
        /**
         * Draws an image object at x, y and returns what Graphics.drawImage reports. The image
         * must offer isReady and getBuffer, and the buffer, not the image object, is what gets
         * drawn.
         */
        private static PyObject drawImage$29(PyFrame frame) {
            // Without an explicit observer, the bound widget's comp attribute stands in as the
            // ImageObserver. When there is neither, the observer stays false.
            if(frame.getlocal(4).__not__().__nonzero__()) {
                if(frame.getlocal(0).__getattr__("widget").__nonzero__()) {
                    frame.setlocal(4, frame.getlocal(0).__getattr__("widget").__getattr__("comp"));
                }
            }
            PyObject printing;

            // When printing or without an observer, wait until the image is loaded.
            if(((printing=frame.getlocal(0).__getattr__("printing")).__nonzero__() ? printing : frame.getlocal(4).__not__()).__nonzero__()) {
                frame.getlocal(1).invoke("isReady", int1);
            }
            // Each drawn buffer is also put into the shared module-level imageArchive, which keeps
            // it referenced until the archive's timer clears the list.
            frame.setlocal(6, frame.getlocal(1).invoke("getBuffer"));
            frame.getglobal("imageArchive").invoke("put", frame.getlocal(6));
            // The result of gfx.drawImage is kept in slot 5 (res) and returned to the caller.
            frame.setlocal(5, frame.getlocal(0).__getattr__("gfx").invoke("drawImage", new PyObject[] {frame.getlocal(6), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
            return frame.getlocal(5);
        }
        
        /**
         * Stores the baseline and rebuilds fontSizeList as int(scale * dy) for the eleven scales
         * 0.2 to 1.2 in steps of 0.1. For dy 10 the list is [2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12],
         * and setTextSize indexes into it. Small baselines repeat sizes: dy 7 starts 1, 2, 2, 3.
         */
        private static PyObject setBaseline$30(PyFrame frame) {
            frame.getlocal(0).__setattr__("baseline", frame.getlocal(1));
            frame.getlocal(0).__setattr__("fontSizeList", new PyList(new PyObject[] {
            }));
            frame.setlocal(3, new PyList(new PyObject[] {
            scale02, scale03, scale04, scale05, scale06, scale07, scale08, scale09, scale10, scale11, scale12}));
            PyObject item;
            int index = 0;
            PyObject scales = frame.getlocal(3);
            // Walks the list with __finditem__ until it returns null past the last index, which is
            // how the runtime ends a Python for loop over a sequence.
            while((item=(scales.__finditem__(index++)))!=null){
                frame.setlocal(2, item);
                frame.setlocal(4, frame.getglobal("int").__call__(frame.getlocal(2)._mul(frame.getlocal(1))));
                frame.getlocal(0).__getattr__("fontSizeList").invoke("append", frame.getlocal(4));
            }
            return Py.None;
        }
        
        /**
         * Sets the font to size and measures s. Only when the width exceeds space does it shrink
         * the size by space / w, once and without measuring again; a string that already fits
         * keeps the full size. For example, size 12, space 45.0 and a measured width of 60.0 give
         * 12 * 0.75 = 9.0.
         */
        private static PyObject setFontToFit$31(PyFrame frame) {
            frame.getlocal(0).invoke("setFontSize", frame.getlocal(2));
            frame.setlocal(4, frame.getlocal(0).invoke("stringWidth", frame.getlocal(1)));
            if(frame.getlocal(4)._gt(frame.getlocal(3)).__nonzero__()) {
                frame.getlocal(0).invoke("setFontSize", frame.getlocal(2)._mul(frame.getlocal(3)._div(frame.getlocal(4))));
            }
            return Py.None;
        }
        
        /**
         * idx selects an entry of fontSizeList, so setBaseline (which preDraw calls) must have run
         * on this instance. 0 gives the smallest size and 10 the largest, a negative index counts
         * from the end, and 11 or more raises IndexError.
         */
        private static PyObject setTextSize$32(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("fontSizeList").__getitem__(frame.getlocal(1)));
            frame.getlocal(0).invoke("setFontSize", frame.getlocal(2));
            return Py.None;
        }
        
        /**
         * Passes the style as a keyword, so changeFont receives {"style": style}; setFontSize does
         * the same with size.
         */
        private static PyObject setFontStyle$33(PyFrame frame) {
            frame.getlocal(0).__getattr__("changeFont").__call__(new PyObject[] {frame.getlocal(1)}, new String[] {"style"});
            return Py.None;
        }
        
        private static PyObject setFontSize$34(PyFrame frame) {
            frame.getlocal(0).__getattr__("changeFont").__call__(new PyObject[] {frame.getlocal(1)}, new String[] {"size"});
            return Py.None;
        }
        
        /**
         * Asks the current font for a variant matching the keyword dictionary and installs it
         * through setFont. Only a font that differs from the current one gets bound to gfx.
         */
        private static PyObject changeFont$35(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("font").invoke("getVariantAux", frame.getlocal(1)));
            frame.getlocal(0).invoke("setFont", frame.getlocal(2));
            return Py.None;
        }
        
        /**
         * The comparison uses !=, so a font equal to the current one is skipped and nothing is
         * rebound. A changed font is bound to self.gfx, which is None outside a preDraw and
         * postDraw pair.
         */
        private static PyObject setFont$36(PyFrame frame) {
            if(frame.getlocal(1)._ne(frame.getlocal(0).__getattr__("font")).__nonzero__()) {
                frame.getlocal(0).__setattr__("font", frame.getlocal(1));
                frame.getlocal(1).invoke("bind", frame.getlocal(0).__getattr__("gfx"));
            }
            return Py.None;
        }
        
        /**
         * x and y go straight to Graphics.drawString, where y is the text baseline.
         */
        private static PyObject drawString$37(PyFrame frame) {
            frame.getlocal(0).__getattr__("gfx").invoke("drawString", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            return Py.None;
        }
        
        /**
         * The width comes from the current font object, not from the graphics, so it works while
         * gfx is None. It reflects the size set by the last font change.
         */
        private static PyObject stringWidth$38(PyFrame frame) {
            return frame.getlocal(0).__getattr__("font").invoke("stringWidth", frame.getlocal(1));
        }
        
        /**
         * Moves x left by half the string width so the text centres on the given x: x 100 and
         * width 40 draw from 80. With an integer width, / floors, so 41 shifts by 20. Slot 4 (w)
         * is reused for the measured width.
         */
        private static PyObject drawStringCenter$39(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("font").invoke("stringWidth", frame.getlocal(1)));
            PyObject halfWidth = frame.getlocal(4)._div(int2);
            frame.setlocal(2, frame.getlocal(2).__isub__(halfWidth));
            frame.getlocal(0).__getattr__("gfx").invoke("drawString", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            return Py.None;
        }
        
        /**
         * Moves x left by the full width so the string ends at the given x: x 100 and width 40
         * draw from 60.
         */
        private static PyObject drawStringRight$40(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("font").invoke("stringWidth", frame.getlocal(1)));
            PyObject width = frame.getlocal(4);
            frame.setlocal(2, frame.getlocal(2).__isub__(width));
            frame.getlocal(0).__getattr__("gfx").invoke("drawString", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            return Py.None;
        }
        
        /**
         * Draws s with its inked bounds centred in the box x, y, w, h. It sets the font size to h,
         * builds a glyph vector from the font's handle and render context to get the outline
         * bounds, and offsets the start point by those bounds. The font stays at size h after the
         * call.
         */
        private static PyObject drawFittedString$41(PyFrame frame) {
            frame.getlocal(0).invoke("setFontSize", frame.getlocal(5));
            frame.setlocal(10, frame.getlocal(0).__getattr__("font"));
            // The glyph vector uses the font's own frc attribute, not the render context that
            // preDraw read from the graphics.
            frame.setlocal(8, frame.getlocal(10).__getattr__("handle").invoke("createGlyphVector", frame.getlocal(10).__getattr__("frc"), frame.getlocal(1)));
            frame.setlocal(6, frame.getlocal(8).__getattr__("outline"));
            frame.setlocal(12, frame.getlocal(6).__getattr__("bounds"));
            frame.setlocal(9, frame.getglobal("_geom_" ).__getattr__("Box").__call__(new PyObject[] {frame.getlocal(12).__getattr__("x"), frame.getlocal(12).__getattr__("y"), frame.getlocal(12).__getattr__("width"), frame.getlocal(12).__getattr__("height")}));
            // sx = x - box.x + (w - box.w) / 2 and sy = y - box.y + (h - box.h) / 2. Take box x 0,
            // y 0, w 100, h 20 and bounds x 1, y -14, width 60, height 14: sx = 0 - 1 + 20 = 19
            // and sy = 0 + 14 + 3 = 17. box.y is negative for ink above the baseline, so
            // subtracting it moves the baseline down until the ink top meets the box top.
            frame.setlocal(14, frame.getlocal(2)._sub(frame.getlocal(9).__getattr__("x"))._add(frame.getlocal(4)._sub(frame.getlocal(9).__getattr__("w"))._div(int2)));
            frame.setlocal(11, frame.getlocal(3)._sub(frame.getlocal(9).__getattr__("y"))._add(frame.getlocal(5)._sub(frame.getlocal(9).__getattr__("h"))._div(int2)));
            frame.getlocal(0).__getattr__("gfx").invoke("drawString", new PyObject[] {frame.getlocal(1), frame.getlocal(14), frame.getlocal(11)});
            // Debug output, disabled.
            if(int0.__nonzero__()) {
                {

                Py.printComma(boxLabel);
                Py.printComma(frame.getlocal(9).__getattr__("x"));
                Py.printComma(frame.getlocal(9).__getattr__("y"));
                Py.printComma(frame.getlocal(9).__getattr__("w"));
                Py.println(frame.getlocal(9).__getattr__("h"));
                Py.printComma(widthLabel);
                Py.println(frame.getlocal(0).__getattr__("font").invoke("stringWidth", frame.getlocal(1)));
                Py.printComma(fontLabel);
                Py.println(frame.getlocal(0).__getattr__("font").__getattr__("__dict__"));
                frame.setlocal(7, frame.getlocal(10).invoke("stringWidth", frame.getlocal(1)));
                frame.setlocal(13, frame.getlocal(10).__getattr__("height"));
                frame.getlocal(0).invoke("setColor", frame.getlocal(0).__getattr__("RED"));
                frame.getlocal(0).invoke("drawBox", new PyObject[] {frame.getlocal(4)._div(int2)._sub(frame.getlocal(7)._div(int2)), frame.getlocal(5)._div(int2)._sub(frame.getlocal(13)._div(int2)), frame.getlocal(7), frame.getlocal(13)});
                }
            }
            return Py.None;
        }
        
        /**
         * Class body of Dev: binds each method and returns the mapping that Py.makeClass turns
         * into the class dictionary. It gives preDraw's widget and drawImage's observer a default
         * of None, and drawBox's k a default of 1.
         */
        private static PyObject Dev$42(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeDevInit));
            frame.setlocal("initState", new PyFunction(frame.f_globals, new PyObject[] {}, codeInitState));
            // The defaults array covers the trailing parameters, so this reads preDraw(self, gfx,
            // widget=None).
            frame.setlocal("preDraw", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, codePreDraw));
            frame.setlocal("postDraw", new PyFunction(frame.f_globals, new PyObject[] {}, codePostDraw));
            frame.setlocal("hitClip", new PyFunction(frame.f_globals, new PyObject[] {}, codeHitClip));
            frame.setlocal("setRGB", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetRGB));
            frame.setlocal("setRGBA", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetRGBA));
            frame.setlocal("setColor", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetColor));
            frame.setlocal("setLineWidth", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetLineWidth));
            frame.setlocal("translate", new PyFunction(frame.f_globals, new PyObject[] {}, codeTranslate));
            frame.setlocal("setMapping", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetMapping));
            frame.setlocal("mapPoint", new PyFunction(frame.f_globals, new PyObject[] {}, codeMapPoint));
            frame.setlocal("mapSize", new PyFunction(frame.f_globals, new PyObject[] {}, codeMapSize));
            frame.setlocal("mapBox", new PyFunction(frame.f_globals, new PyObject[] {}, codeMapBox));
            frame.setlocal("drawLine", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawLine));
            frame.setlocal("fillArc", new PyFunction(frame.f_globals, new PyObject[] {}, codeFillArc));
            frame.setlocal("drawArc", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawArc));
            frame.setlocal("drawOval", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawOval));
            frame.setlocal("fillOval", new PyFunction(frame.f_globals, new PyObject[] {}, codeFillOval));
            frame.setlocal("drawBox", new PyFunction(frame.f_globals, new PyObject[] {int1}, codeDrawBox));
            frame.setlocal("fillBox", new PyFunction(frame.f_globals, new PyObject[] {}, codeFillBox));
            frame.setlocal("drawShape", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawShape));
            frame.setlocal("fillShape", new PyFunction(frame.f_globals, new PyObject[] {}, codeFillShape));
            frame.setlocal("drawImage", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, codeDrawImage));
            frame.setlocal("setBaseline", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetBaseline));
            frame.setlocal("setFontToFit", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetFontToFit));
            frame.setlocal("setTextSize", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetTextSize));
            frame.setlocal("setFontStyle", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetFontStyle));
            frame.setlocal("setFontSize", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetFontSize));
            frame.setlocal("changeFont", new PyFunction(frame.f_globals, new PyObject[] {}, codeChangeFont));
            frame.setlocal("setFont", new PyFunction(frame.f_globals, new PyObject[] {}, codeSetFont));
            frame.setlocal("drawString", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawString));
            frame.setlocal("stringWidth", new PyFunction(frame.f_globals, new PyObject[] {}, codeStringWidth));
            frame.setlocal("drawStringCenter", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawStringCenter));
            frame.setlocal("drawStringRight", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawStringRight));
            frame.setlocal("drawFittedString", new PyFunction(frame.f_globals, new PyObject[] {}, codeDrawFittedString));
            return frame.getf_locals();
        }
        
        /**
         * Module body. It records __file__ and imports java.awt and four sibling modules under the
         * underscore names that the method bodies read as globals. It then defines ImageArchive
         * and creates its single instance, sets dummyDev to None, and defines getDummyDev and Dev.
         * _timer_ must be imported before ImageArchive() runs, because that constructor creates a
         * timer.
         */
        private static PyObject main$43(PyFrame frame) {
            PyObject imported;
            PyObject value;
            frame.setglobal("__file__", fileName);
            imported = imp.importOneAs("java.awt", frame);
            frame.setlocal("_awt_", imported);
            imported = null;
            imported = imp.importOneAs("timer", frame);
            frame.setlocal("_timer_", imported);
            imported = null;
            imported = imp.importOneAs("font", frame);
            frame.setlocal("_font_", imported);
            imported = null;
            imported = imp.importOneAs("geom", frame);
            frame.setlocal("_geom_", imported);
            imported = null;
            imported = imp.importOneAs("gui", frame);
            frame.setlocal("_gui_", imported);
            imported = null;
            imported = Py.makeClass("ImageArchive", new PyObject[] {}, codeImageArchive, null);
            frame.setlocal("ImageArchive", imported);
            imported = null;
            // Creating the archive here starts its timer as soon as the module body runs, and the
            // drawImage of every Dev shares this one instance.
            value = frame.getname("ImageArchive").__call__();
            frame.setlocal("imageArchive", value);
            value = null;
            // getDummyDev tests this global for truth, so it must start as None before the first
            // call.
            value = frame.getname("None");
            frame.setlocal("dummyDev", value);
            value = null;
            value = new PyFunction(frame.f_globals, new PyObject[] {}, codeGetDummyDev);
            frame.setlocal("getDummyDev", value);
            value = null;
            value = Py.makeClass("Dev", new PyObject[] {}, codeDev, null);
            frame.setlocal("Dev", value);
            value = null;
            return Py.None;
        }
        
    }
    
    /**
     * Names the module "dev" and runs its body into the given dictionary, which then holds
     * imageArchive, dummyDev, getDummyDev, Dev and the imported modules.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("dev"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }
    
    /**
     * Runs the module as a program. The module name becomes argv[0] ahead of the caller's
     * arguments, so args ["a"] become ["dev", "a"], and the inner class is loaded once and cached
     * in innerClass.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "dev";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(innerClass == null ? (innerClass = loadClass("base.dev$_PyInner")) : innerClass, newargs, packages, mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so main needs no
     * checked-exception handling for the lookup.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException z) {
            throw new NoClassDefFoundError(z.getMessage());
        }
    }
    
}
