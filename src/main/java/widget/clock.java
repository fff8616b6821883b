/*
 * Runs a countdown clock widget on the Jython runtime: it registers the clock's Python methods,
 * builds a Clock class on WidgetStub, and provides module and command-line entry points. The clock
 * keeps its elapsed time `t`, its `limit`, and the `running`, `fired` and `timer` state as
 * attributes on the instance. `devPaint` starts a repeating timer the first time it paints while
 * running with no timer. Each `onTick` advances `t` by `dt` and repaints; when `t` reaches `limit`
 * it marks the clock fired, stops the timer and runs the hook. The painted dial is a shrinking
 * arc, or a solid red disc once the clock has fired.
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

public class clock {
    /**
     * Runtime properties handed to `Py.runMain` by `main` below; they register the exceptions
     * module as a builtin.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Package names paired with null entries, two array slots per package, passed to `Py.runMain`
     * as the packages to expose.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
    /**
     * Caches the inner class once `main` has looked it up, so `classForName` runs at most once.
     */
    static Class pyInnerClass;
    /**
     * clock.py
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python constants and code objects stay null until `initConstants` fills them, and every
         * instance and call shares them.
         */
        private static PyObject SIXTEEN;
        private static PyObject ZERO;
        private static PyObject TICK_INTERVAL;
        private static PyObject UNITS_PER_SEC;
        private static PyObject SECS_KEY;
        private static PyObject DEFAULT_SECS;
        private static PyObject TWO;
        private static PyObject ONE;
        private static PyObject FULL_CIRCLE;
        private static PyObject ARC_START_ANGLE;
        private static PyObject FILE_NAME;
        private static PyFunctionTable funcTable;
        private static PyCode c$0___init__;
        private static PyCode c$1_prefSize;
        private static PyCode c$2_reset;
        private static PyCode c$3_restart;
        private static PyCode c$4_stop;
        private static PyCode c$5_onTick;
        private static PyCode c$6_devPaint;
        private static PyCode c$7_Clock;
        private static PyCode c$8_main;

        /**
         * Builds the constants and the code objects the methods use. `getMain` calls it only while
         * `c$8_main` is null, so the work happens once per class load.
         */
        private static void initConstants() {
            SIXTEEN = Py.newInteger(16);
            ZERO = Py.newInteger(0);
            TICK_INTERVAL = Py.newInteger(100);
            UNITS_PER_SEC = Py.newInteger(1000);
            SECS_KEY = Py.newString("secs");
            DEFAULT_SECS = Py.newInteger(10);
            TWO = Py.newInteger(2);
            ONE = Py.newInteger(1);
            FULL_CIRCLE = Py.newInteger(360);
            ARC_START_ANGLE = Py.newInteger(90);
            FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/widget/clock.py");
            // One shared table instance serves as the dispatcher for every code object below,
            // through `call_function`.
            funcTable = new _PyInner();
            // The integer after `funcTable` is the index that `call_function` switches on, so each
            // code object must keep its number in step with a case there. The first argument is
            // the parameter count; the string array lists parameters first, then locals, in frame
            // slot order.
            c$0___init__ = Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/devuser/work/code/widget/clock.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_prefSize = Py.newCode(1, new String[] {"self", "sz", }, "/Volumes/home/devuser/work/code/widget/clock.py", "prefSize", false, false, funcTable, 1, null, null, 0, 1);
            c$2_reset = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/widget/clock.py", "reset", false, false, funcTable, 2, null, null, 0, 1);
            c$3_restart = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/widget/clock.py", "restart", false, false, funcTable, 3, null, null, 0, 1);
            c$4_stop = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/widget/clock.py", "stop", false, false, funcTable, 4, null, null, 0, 1);
            c$5_onTick = Py.newCode(2, new String[] {"self", "e", }, "/Volumes/home/devuser/work/code/widget/clock.py", "onTick", false, false, funcTable, 5, null, null, 0, 1);
            // The slot numbers used in `devPaint$7` follow this order: 2 r, 3 arc, 4 k, 5 h, 6 g,
            // 7 page, 8 b, 9 y, 10 x, 11 w, 12 t.
            c$6_devPaint = Py.newCode(2, new String[] {"self", "dev", "r", "arc", "k", "h", "g", "page", "b", "y", "x", "w", "t", }, "/Volumes/home/devuser/work/code/widget/clock.py", "devPaint", false, false, funcTable, 6, null, null, 0, 1);
            c$7_Clock = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/clock.py", "Clock", false, false, funcTable, 7, null, null, 0, 0);
            c$8_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/clock.py", "main", false, false, funcTable, 8, null, null, 0, 0);
        }

        /**
         * Returns the module-level code that defines the Clock class, initializing the constants
         * lazily on first use.
         */
        public PyCode getMain() {
            if (c$8_main == null) _PyInner.initConstants();
            return c$8_main;
        }

        /**
         * Dispatches a frame to the static body chosen by the index given to `Py.newCode`. Indexes
         * 0 to 8 are defined.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return _PyInner.init$1(frame);
                case 1:
                return _PyInner.prefSize$2(frame);
                case 2:
                return _PyInner.reset$3(frame);
                case 3:
                return _PyInner.restart$4(frame);
                case 4:
                return _PyInner.stop$5(frame);
                case 5:
                return _PyInner.onTick$6(frame);
                case 6:
                return _PyInner.devPaint$7(frame);
                case 7:
                return _PyInner.Clock$8(frame);
                case 8:
                return _PyInner.main$9(frame);
                // An index outside 0 to 8 yields null, not a Python value.
                default:
                return null;
            }
        }

        /**
         * Constructor body. Slot 0 is self and slot 1 is the args mapping, which must support
         * `get`.
         */
        private static PyObject init$1(PyFrame frame) {
            // Delegates to `WidgetStub.__init__` through the global `_wstub_`, which exists only
            // after `main$9` has run in the same module dictionary.
            frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("timer", frame.getglobal("None"));
            // `running` starts at 16. Any nonzero value counts as running, so the first `devPaint`
            // tries to start the timer without a call to `restart`.
            frame.getlocal(0).__setattr__("running", SIXTEEN);
            frame.getlocal(0).__setattr__("fired", ZERO);
            frame.getlocal(0).__setattr__("rgb", ZERO);
            frame.getlocal(0).__setattr__("t", ZERO);
            frame.getlocal(0).__setattr__("dt", TICK_INTERVAL);
            // Sets the limit in tick units as 1000 times the `secs` entry, which defaults to 10.
            // For example, secs=3 gives 3000, which takes 30 ticks of `dt`=100 to reach.
            frame.getlocal(0).__setattr__("limit", UNITS_PER_SEC._mul(frame.getlocal(1).invoke("get", SECS_KEY, DEFAULT_SECS)));
            return Py.None;
        }

        /**
         * Returns a square preferred size whose side is twice the baseline. A baseline of 12 gives
         * (24, 24).
         */
        private static PyObject prefSize$2(PyFrame frame) {
            frame.setlocal(1, TWO._mul(frame.getlocal(0).invoke("getBaseline")));
            return new PyTuple(new PyObject[] {
            frame.getlocal(1),
            frame.getlocal(1)});
        }

        /**
         * Rewinds `t` to zero and repaints. It leaves `running`, `fired` and the timer as they
         * are, so a fired clock still paints red.
         */
        private static PyObject reset$3(PyFrame frame) {
            frame.getlocal(0).__setattr__("t", ZERO);
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Clears the elapsed time and the fired flag, then marks the clock running. The repaint
         * lets `devPaint` create a new timer if `stop` has cleared the old one.
         */
        private static PyObject restart$4(PyFrame frame) {
            frame.getlocal(0).__setattr__("t", ZERO);
            frame.getlocal(0).__setattr__("fired", ZERO);
            frame.getlocal(0).__setattr__("running", ONE);
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Halts ticking. It stops the timer only if one exists, then repaints so the dial shows
         * the final state.
         */
        private static PyObject stop$5(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("timer").__nonzero__()) {
                frame.getlocal(0).__getattr__("timer").invoke("stopTimer");
                // Sets `timer` to 0 instead of None. Both are false, so `devPaint` still sees no
                // timer and can start a new one.
                frame.getlocal(0).__setattr__("timer", ZERO);
            }
            frame.getlocal(0).__setattr__("running", ZERO);
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Timer callback. It advances the elapsed time by one interval, repaints, and handles
         * expiry.
         */
        private static PyObject onTick$6(PyFrame frame) {
            PyObject dt;
            dt = frame.getlocal(0).__getattr__("dt");
            // With `dt`=100 and the default limit of 10000, `t` reaches the limit after 100 ticks.
            frame.getlocal(0).__setattr__("t", frame.getlocal(0).__getattr__("t").__iadd__(dt));
            frame.getlocal(0).invoke("repaint");
            // The comparison uses >=, so a `t` that passes the limit still counts as expiry, even
            // when `dt` does not divide the limit.
            if (frame.getlocal(0).__getattr__("t")._ge(frame.getlocal(0).__getattr__("limit")).__nonzero__()) {
                // Clamps `t` to `limit` so the painted fraction never goes below zero.
                frame.getlocal(0).__setattr__("t", frame.getlocal(0).__getattr__("limit"));
                frame.getlocal(0).__setattr__("fired", ONE);
                // Stops the timer before `runHook`, so the hook runs with `running` already 0 and
                // no further ticks pending.
                frame.getlocal(0).invoke("stop");
                frame.getlocal(0).invoke("runHook");
            }
            return Py.None;
        }

        /**
         * Paints onto `dev`, which must provide `setColor`, `fillOval`, `drawOval`, `fillArc`,
         * `setRGB` and the color attributes used here.
         */
        private static PyObject devPaint$7(PyFrame frame) {
            PyObject t;
            // start the tick timer once running and a page is available
            if (((t = frame.getlocal(0).__getattr__("running")).__nonzero__()?frame.getlocal(0).__getattr__("timer").__not__():t).__nonzero__()) {
                frame.setlocal(7, frame.getlocal(0).invoke("getPage"));
                // When `getPage` returns a false value, no timer is created, and the next paint
                // tries again.
                if (frame.getlocal(7).__nonzero__()) {
                    frame.getlocal(0).__setattr__("timer", frame.getlocal(7).invoke("newTimer", new PyObject[] {
                    frame.getlocal(0).__getattr__("onTick"),
                    frame.getlocal(0).__getattr__("dt"),
                    ONE}));
                }
            }
            // `k` is a 2-unit inset: x=y=2 and the oval is 2k narrower and shorter than the
            // widget. For `w`=24 and `h`=24 the oval is drawn at (2, 2) with size 20 by 20.
            frame.setlocal(4, TWO);
            frame.setlocal(10, frame.getlocal(4));
            frame.setlocal(9, frame.getlocal(4));
            frame.setlocal(11, frame.getlocal(0).__getattr__("w")._sub(TWO._mul(frame.getlocal(4))));
            frame.setlocal(5, frame.getlocal(0).__getattr__("h")._sub(TWO._mul(frame.getlocal(4))));
            // A fired clock shows a solid red disc instead of the arc.
            if (frame.getlocal(0).__getattr__("fired").__nonzero__()) {
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
                frame.getlocal(1).invoke("fillOval", new PyObject[] {
                frame.getlocal(10),
                frame.getlocal(9),
                frame.getlocal(11),
                frame.getlocal(5)});
            } else {
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("WHITE"));
                frame.getlocal(1).invoke("fillOval", new PyObject[] {
                frame.getlocal(10),
                frame.getlocal(9),
                frame.getlocal(11),
                frame.getlocal(5)});
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("BLUE"));
                // `rgb` is 0 unless something sets it. A true value must unpack into exactly three
                // items, or `unpackSequence` raises, and those items replace the blue colour.
                if (frame.getlocal(0).__getattr__("rgb").__nonzero__()) {
                    PyObject[] unpackedArray;
                    
                    unpackedArray = Py.unpackSequence(frame.getlocal(0).__getattr__("rgb"), 3);
                    frame.setlocal(2, unpackedArray[0]);
                    frame.setlocal(6, unpackedArray[1]);
                    frame.setlocal(8, unpackedArray[2]);
                    frame.getlocal(1).invoke("setRGB", new PyObject[] {
                    frame.getlocal(2),
                    frame.getlocal(6),
                    frame.getlocal(8)});
                }
                // Fraction of time left. Converting `limit` to float keeps the division
                // fractional, and a `limit` of 0 makes this division raise.
                frame.setlocal(12, ONE._sub(frame.getlocal(0).__getattr__("t")._div(frame.getglobal("float").__call__(frame.getlocal(0).__getattr__("limit")))));
                // Example: t=2500 and limit=10000 give 0.75 left, so the arc is 270 degrees. The
                // `int` call truncates any fractional degrees.
                frame.setlocal(3, frame.getglobal("int").__call__(frame.getlocal(12)._mul(FULL_CIRCLE)));
                // Sweeps from 90 degrees with the extent negated, so a full clock paints 360
                // degrees and the arc shrinks to nothing as `t` reaches `limit`.
                frame.getlocal(1).invoke("fillArc", new PyObject[] {
                frame.getlocal(10),
                frame.getlocal(9),
                frame.getlocal(11),
                frame.getlocal(5),
                ARC_START_ANGLE,
                frame.getlocal(3).__neg__()});
            }
            // The black outline is drawn last in both branches, so it stays visible over the fill.
            frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("BLACK"));
            frame.getlocal(1).invoke("drawOval", new PyObject[] {
            frame.getlocal(10),
            frame.getlocal(9),
            frame.getlocal(11),
            frame.getlocal(5)});
            return Py.None;
        }

        /**
         * Class body. It binds each method as a function sharing the module globals, then returns
         * the locals dictionary as the class namespace.
         */
        private static PyObject Clock$8(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));
            frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_prefSize));
            frame.setlocal("reset", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_reset));
            frame.setlocal("restart", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_restart));
            frame.setlocal("stop", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_stop));
            frame.setlocal("onTick", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_onTick));
            frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_devPaint));
            return frame.getf_locals();
        }

        /**
         * Module body. The imports must run before any Clock is constructed, because `init$1`
         * reads `_wstub_` as a global.
         */
        private static PyObject main$9(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            // Creates Clock as a subclass of `WidgetStub`, with `Clock$8` supplying its methods.
            frame.setlocal("Clock", Py.makeClass("Clock", new PyObject[] {frame.getname("_wstub_").__getattr__("WidgetStub")}, c$7_Clock, null));
            return Py.None;
        }

    }

    /**
     * Sets `__name__` first, then runs the module code with `dict` as both globals and locals, so
     * the imported names and `Clock` end up in `dict`, where the methods find them.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("clock"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Command-line entry. The module name is prepended as argument zero, and the result runs
     * through `Py.runMain`.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "clock";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // The final array of module names is passed straight through to `Py.runMain`.
        Py.runMain(pyInnerClass==null?pyInnerClass=classForName("widget.clock$_PyInner"):pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }

    /**
     * Loads a class by name, turning the checked `ClassNotFoundException` into an unchecked
     * `NoClassDefFoundError` that keeps the same message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
