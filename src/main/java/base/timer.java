/*
 * Runs a Python module on the Jython runtime that defines two classes: TimerPool, which keeps a
 * list of live timers, and Timer, which wraps a javax.swing.Timer and passes each tick to a hook.
 * The module's code objects live in _PyInner, whose call_function routes an index to the matching
 * static body, and getMain builds the shared constants before handing back the module body. The
 * nested Java class Timer is the proxy behind the Python Timer, so a Swing tick travels proxy
 * actionPerformed, Python actionPerformed, kick, hook. A Timer adds itself to its pool when built
 * and leaves it in stopTimer, which is how stopAllTimers empties the pool.
 */
package base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class timer {
    /**
     * Flat key/value pairs, read two at a time, handed to Py.runMain when the module is started
     * through main.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    /**
     * Same pairs as mainProperties plus python.options.showJavaExceptions set to true; used only
     * when a proxy Timer initializes its runtime.
     */
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Pairs of a package name followed by a null entry, passed to both Py.runMain and
     * Py.initProxy.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
    /**
     * Holds every code object of the module and the static bodies they run; as a PyRunnable it
     * supplies the module's main code through getMain.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Shared integer constants: zero is the list index in stopAllTimers and the cleared active
         * flag; one is the set active flag.
         */
        private static PyObject zero;
        private static PyObject one;
        private static PyObject fileName;
        /**
         * The single table instance every code object points back to, so a call on any of them
         * lands in call_function with that code's index.
         */
        private static PyFunctionTable funcTable;
        /**
         * Each code object's index argument picks its call_function case; for example c$8_kick is
         * built with index 8, so calling kick reaches timerKick.
         */
        private static PyCode c$0___init__;
        private static PyCode c$1_newTimer;
        private static PyCode c$2_stopAllTimers;
        private static PyCode c$3_append;
        private static PyCode c$4_remove;
        private static PyCode c$5_TimerPool;
        private static PyCode c$6___init__;
        private static PyCode c$7_actionPerformed;
        private static PyCode c$8_kick;
        private static PyCode c$9_stopTimer;
        private static PyCode c$10_Timer;
        private static PyCode c$11_main;

        /**
         * Fills all static fields in one pass. In each code object the first number is the
         * argument count: newTimer takes 4 (self, hook, msec, rep). stopAllTimers declares 1
         * argument but names two slots, so t is local slot 1 rather than a parameter. The code
         * objects with 0 arguments are the two class bodies and the module body.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/timer.py");
            funcTable = new _PyInner();
            c$0___init__ = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/base/timer.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_newTimer = Py.newCode(4, new String[]{"self", "hook", "msec", "rep"}, "/Volumes/home/devuser/work/code/base/timer.py", "newTimer", false, false, funcTable, 1, null, null, 0, 1);
            c$2_stopAllTimers = Py.newCode(1, new String[]{"self", "t"}, "/Volumes/home/devuser/work/code/base/timer.py", "stopAllTimers", false, false, funcTable, 2, null, null, 0, 1);
            c$3_append = Py.newCode(2, new String[]{"self", "t"}, "/Volumes/home/devuser/work/code/base/timer.py", "append", false, false, funcTable, 3, null, null, 0, 1);
            c$4_remove = Py.newCode(2, new String[]{"self", "t"}, "/Volumes/home/devuser/work/code/base/timer.py", "remove", false, false, funcTable, 4, null, null, 0, 1);
            c$5_TimerPool = Py.newCode(0, new String[]{}, "/Volumes/home/devuser/work/code/base/timer.py", "TimerPool", false, false, funcTable, 5, null, null, 0, 0);
            c$6___init__ = Py.newCode(5, new String[]{"self", "hook", "msec", "repeat", "pool"}, "/Volumes/home/devuser/work/code/base/timer.py", "__init__", false, false, funcTable, 6, null, null, 0, 1);
            c$7_actionPerformed = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/devuser/work/code/base/timer.py", "actionPerformed", false, false, funcTable, 7, null, null, 0, 1);
            c$8_kick = Py.newCode(2, new String[]{"self", "e"}, "/Volumes/home/devuser/work/code/base/timer.py", "kick", false, false, funcTable, 8, null, null, 0, 1);
            c$9_stopTimer = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/base/timer.py", "stopTimer", false, false, funcTable, 9, null, null, 0, 1);
            c$10_Timer = Py.newCode(0, new String[]{}, "/Volumes/home/devuser/work/code/base/timer.py", "Timer", false, false, funcTable, 10, null, null, 0, 0);
            c$11_main = Py.newCode(0, new String[]{}, "/Volumes/home/devuser/work/code/base/timer.py", "main", false, false, funcTable, 11, null, null, 0, 0);
        }

        /**
         * All constants are set together, so checking c$11_main alone tells whether initConstants
         * has run.
         */
        public PyCode getMain() {
            if (c$11_main == null) _PyInner.initConstants();
            return c$11_main;
        }

        /**
         * Routes a code index to its body with the frame holding that call's locals; an index
         * outside 0 to 11 yields null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return poolInit(frame);
                case 1:
                return poolNewTimer(frame);
                case 2:
                return poolStopAllTimers(frame);
                case 3:
                return poolAppend(frame);
                case 4:
                return poolRemove(frame);
                case 5:
                return timerPoolBody(frame);
                case 6:
                return timerInit(frame);
                case 7:
                return timerActionPerformed(frame);
                case 8:
                return timerKick(frame);
                case 9:
                return timerStopTimer(frame);
                case 10:
                return timerBody(frame);
                case 11:
                return moduleMain(frame);
                default:
                return null;
            }
        }

        /**
         * Gives the pool an empty timers list. This has to run before append, remove or
         * stopAllTimers, which all read the attribute.
         */
        private static PyObject poolInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("timers", new PyList(new PyObject[]{}));
            return Py.None;
        }

        /**
         * Looks up the global Timer at call time and passes (hook, msec, rep, self), so the pool
         * becomes the new Timer's pool argument. Timer.__init__ registers and starts it, so the
         * returned timer is already running.
         */
        private static PyObject poolNewTimer(PyFrame frame) {
            return frame.getglobal("Timer").__call__(new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(0)});
        }

        private static PyObject poolStopAllTimers(PyFrame frame) {
            // stopTimer removes the timer from the pool, so the list shrinks each pass
            while (frame.getlocal(0).__getattr__("timers").__nonzero__()) {
                // Always takes index zero, because the previous head has been dropped from the
                // list by its stopTimer call.
                frame.setlocal(1, frame.getlocal(0).__getattr__("timers").__getitem__(zero));
                frame.getlocal(1).invoke("stopTimer");
            }
            return Py.None;
        }

        /**
         * Called by Timer.__init__ so the pool sees every timer it created.
         */
        private static PyObject poolAppend(PyFrame frame) {
            frame.getlocal(0).__getattr__("timers").invoke("append", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Python list.remove raises ValueError when the timer is absent; stopTimer's active guard
         * keeps a timer from being removed twice.
         */
        private static PyObject poolRemove(PyFrame frame) {
            frame.getlocal(0).__getattr__("timers").invoke("remove", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Binds the five methods into the class-body frame and returns its locals, which
         * Py.makeClass uses as the TimerPool namespace.
         */
        private static PyObject timerPoolBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, c$0___init__));
            frame.setlocal("newTimer", new PyFunction(frame.f_globals, new PyObject[]{}, c$1_newTimer));
            frame.setlocal("stopAllTimers", new PyFunction(frame.f_globals, new PyObject[]{}, c$2_stopAllTimers));
            frame.setlocal("append", new PyFunction(frame.f_globals, new PyObject[]{}, c$3_append));
            frame.setlocal("remove", new PyFunction(frame.f_globals, new PyObject[]{}, c$4_remove));
            return frame.getf_locals();
        }

        /**
         * Builds a javax.swing.Timer with delay msec and this instance as its listener, which
         * works because the Python Timer subclasses ActionListener. The pool registration and
         * active flag are set before start, so the first tick finds the timer active and pooled.
         * For example, Timer(hook, 500, 0, pool) fires once, about 500 ms after construction.
         */
        private static PyObject timerInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("timer", frame.getglobal("_swing_").__getattr__("Timer").__call__(frame.getlocal(2), frame.getlocal(0)));
            frame.getlocal(0).__getattr__("timer").__setattr__("repeats", frame.getlocal(3));
            frame.getlocal(0).__setattr__("hook", frame.getlocal(1));
            frame.getlocal(0).__setattr__("repeat", frame.getlocal(3));
            frame.getlocal(0).__setattr__("pool", frame.getlocal(4));
            frame.getlocal(0).__getattr__("pool").invoke("append", frame.getlocal(0));
            frame.getlocal(0).__setattr__("active", one);
            frame.getlocal(0).__getattr__("timer").invoke("start");
            return Py.None;
        }

        /**
         * Swing's callback on the event thread; it passes the event to kick, which does the real
         * work.
         */
        private static PyObject timerActionPerformed(PyFrame frame) {
            frame.getlocal(0).invoke("kick", frame.getlocal(1));
            return Py.None;
        }

        /**
         * The event defaults to None, so kick() can also be called directly. The hook is called
         * only while active; it is an instance attribute, so it receives just the event and no
         * self. With a falsy repeat, the first kick calls the hook and then stops the timer. With
         * repeat 1, it keeps firing until stopTimer.
         */
        private static PyObject timerKick(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("active").__nonzero__()) {
                frame.getlocal(0).invoke("hook", frame.getlocal(1));
            }
            if (frame.getlocal(0).__getattr__("repeat").__not__().__nonzero__()) {
                frame.getlocal(0).invoke("stopTimer");
            }
            return Py.None;
        }

        /**
         * The active check makes repeat calls do nothing. Clearing active first means any tick
         * already queued skips the hook, and the swing timer stops before the timer leaves the
         * pool.
         */
        private static PyObject timerStopTimer(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("active").__nonzero__()) {
                frame.getlocal(0).__setattr__("active", zero);
                frame.getlocal(0).__getattr__("timer").invoke("stop");
                frame.getlocal(0).__getattr__("pool").invoke("remove", frame.getlocal(0));
            }
            return Py.None;
        }

        /**
         * Same pattern as the TimerPool body; the one default value given here, None, belongs to
         * kick's e argument.
         */
        private static PyObject timerBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, c$6___init__));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[]{}, c$7_actionPerformed));
            frame.setlocal("kick", new PyFunction(frame.f_globals, new PyObject[]{frame.getname("None")}, c$8_kick));
            frame.setlocal("stopTimer", new PyFunction(frame.f_globals, new PyObject[]{}, c$9_stopTimer));
            return frame.getf_locals();
        }

        /**
         * Module body: records __file__, imports javax.swing as _swing_ and java.awt as _awt_,
         * then builds TimerPool and Timer as module names. Timer.__init__ reads _swing_ as a
         * global, so the import must happen before any Timer is made.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("TimerPool", Py.makeClass("TimerPool", new PyObject[]{}, c$5_TimerPool, null));
            // the Python Timer class is backed by the Java proxy class timer.Timer
            frame.setlocal("Timer", Py.makeClass("Timer", new PyObject[]{frame.getname("_awt_").__getattr__("event").__getattr__("ActionListener")}, c$10_Timer, null, timerClass==null? (timerClass=classForName("base.timer$Timer")):timerClass));
            return Py.None;
        }

    }
    /**
     * Class objects looked up on first use through classForName and then reused.
     */
    private static Class pyInnerClass,timerClass;
    /**
     * Runs the module body with one dict as both globals and locals, so TimerPool, Timer and the
     * imports end up in the module dict named timer.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__",new PyString("timer"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name first in the argument list before starting the runtime; for example
     * args ["-x"] become ["timer", "-x"].
     */
    public static void main(String[] args) throws java.lang.Exception{
        String[] newargs = new String[args.length+1];
        newargs[0] = "timer";
        System.arraycopy(args,0,newargs,1,args.length);
        Py.runMain(pyInnerClass==null? (pyInnerClass=classForName("base.timer$_PyInner")):pyInnerClass,newargs,packages,mainProperties,"base",new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lookup can be used inside field initializers and expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java side of the Python Timer: Swing holds this object as its ActionListener, and each call
     * is forwarded to the bound Python instance.
     */
    public static class Timer implements ActionListener,PyProxy,ClassDictInit {
        /**
         * The Python instance this proxy speaks for, set through _setPyInstance; __sysstate is the
         * runtime state paired with it.
         */
        private PyInstance __proxy;
        private PySystemState __sysstate;

        /**
         * Looks up the Python actionPerformed again on every event and calls it with the raw
         * ActionEvent.
         */
        public void actionPerformed(ActionEvent event) {
            Py.jgetattr(this,"actionPerformed")._jcall(new Object[] {event});
        }

        /**
         * A no-argument constructor that sets up the proxy at once, so the proxy is ready before
         * any event can arrive.
         */
        public Timer() {
            __initProxy__(new Object[] {});
        }

        public void _setPyInstance(PyInstance inst) { 
            __proxy = inst;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState state) {
            __sysstate = state;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        /**
         * Binds this object to class Timer of module base.timer through Py.initProxy, using
         * proxyProperties and the same package and module lists as main.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "base.timer", "Timer", args, packages, proxyProperties, "base", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
        }

        /**
         * Sets an empty __supernames__ list in the class dict.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
        }

    }

}
