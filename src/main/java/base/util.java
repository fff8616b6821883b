/*
 * Exposes a set of small Python helper functions (random numbers, coin flips, a string scrambler,
 * truth tests, parsing with defaults, clamping, interpolation, bounded indexing, string reversal,
 * time and a bubble sort) as a Jython module built from Java code. _PyInner builds one PyCode per
 * function in initConstants, and call_function routes each code's index back to the matching
 * static method, which reads its arguments from numbered frame locals. The module body (main)
 * binds every function into the module namespace and creates the shared random generator rgen from
 * seed(). moduleDictInit runs that body into a given dict, while the static main starts it as a
 * program.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class util
{

    /**
     * Property settings passed to Py.runMain when started as a program, laid out as name then
     * value.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};

    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};

    /**
     * Package names for Py.runMain, each followed by a null in the next slot, so the array always
     * has an even length.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};

    /**
     * Cached once classForName has loaded the inner class on the first run of main.
     */
    static Class pyInnerClass;

    /**
     * Holds the module's functions; each PyCode made in initConstants stores an index, and Jython
     * calls call_function with that index and a frame whose locals hold the arguments in the order
     * of that code's variable-name array.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable
    {

        private static PyObject ZERO;

        private static PyObject ONE;

        private static PyObject HUNDRED;

        private static PyObject KEY_DIGITS;

        private static PyObject RADIX;

        private static PyObject HEX_FORMAT;

        private static PyObject STEP;

        private static PyObject PREFIX;

        private static PyObject EMPTY;

        private static PyObject MAIN_NAME;

        private static PyObject SAMPLE_TEXT;

        private static PyObject SOURCE_PATH;

        private static PyFunctionTable funcTable;

        private static PyCode seedCode;

        private static PyCode randCode;

        private static PyCode randItemCode;

        private static PyCode coinflipCode;

        private static PyCode encryptCode;

        private static PyCode anyCode;

        private static PyCode everyCode;

        private static PyCode isNumberCode;

        private static PyCode toNumberCode;

        private static PyCode toIntCode;

        private static PyCode boolCode;

        private static PyCode clampCode;

        private static PyCode selectCode;

        private static PyCode lirpCode;

        private static PyCode refCode;

        private static PyCode revstrCode;

        private static PyCode currTimeCode;

        private static PyCode stableSortCode;

        private static PyCode mainCode;

        /**
         * Creates every constant and code object in one pass, and getMain runs it only while
         * mainCode is still null, so no other entry point may read these statics before getMain
         * has run. In each newCode call the first number is the count of positional arguments, and
         * the names array fixes the frame slot of each local. Reordering a names array moves the
         * slots the matching method reads with getlocal.
         */
        private static void initConstants()
        {
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            HUNDRED = Py.newInteger(100);
            KEY_DIGITS = Py.newString("02481357");
            RADIX = Py.newInteger(16);
            HEX_FORMAT = Py.newString("%x");
            STEP = Py.newInteger(3);
            PREFIX = Py.newString("0-");
            EMPTY = Py.newString("");
            MAIN_NAME = Py.newString("__main__");
            SAMPLE_TEXT = Py.newString("hello World!");
            SOURCE_PATH = Py.newString("/Volumes/home/devuser/work/code/base/util.py");
            // All code objects share this table, so call_function on it decides which static
            // method runs.
            funcTable = new _PyInner();
            seedCode = Py.newCode(0, new String[]{"c", "n"}, "/Volumes/home/devuser/work/code/base/util.py", "seed", false, false, funcTable, 0, null, null, 0, 1);
            randCode = Py.newCode(2, new String[]{"lo", "hi"}, "/Volumes/home/devuser/work/code/base/util.py", "rand", false, false, funcTable, 1, null, null, 0, 1);
            randItemCode = Py.newCode(1, new String[]{"lst"}, "/Volumes/home/devuser/work/code/base/util.py", "randItem", false, false, funcTable, 2, null, null, 0, 1);
            coinflipCode = Py.newCode(1, new String[]{"pct"}, "/Volumes/home/devuser/work/code/base/util.py", "coinflip", false, false, funcTable, 3, null, null, 0, 1);
            encryptCode = Py.newCode(1, new String[]{"s", "k", "lst", "c", "idx"}, "/Volumes/home/devuser/work/code/base/util.py", "encrypt", false, false, funcTable, 4, null, null, 0, 1);
            anyCode = Py.newCode(1, new String[]{"seq", "i"}, "/Volumes/home/devuser/work/code/base/util.py", "any", false, false, funcTable, 5, null, null, 0, 1);
            everyCode = Py.newCode(1, new String[]{"seq", "i"}, "/Volumes/home/devuser/work/code/base/util.py", "every", false, false, funcTable, 6, null, null, 0, 1);
            isNumberCode = Py.newCode(1, new String[]{"s"}, "/Volumes/home/devuser/work/code/base/util.py", "isNumber", false, false, funcTable, 7, null, null, 0, 1);
            toNumberCode = Py.newCode(2, new String[]{"s", "n"}, "/Volumes/home/devuser/work/code/base/util.py", "toNumber", false, false, funcTable, 8, null, null, 0, 1);
            toIntCode = Py.newCode(2, new String[]{"s", "n"}, "/Volumes/home/devuser/work/code/base/util.py", "toInt", false, false, funcTable, 9, null, null, 0, 1);
            boolCode = Py.newCode(1, new String[]{"x"}, "/Volumes/home/devuser/work/code/base/util.py", "bool", false, false, funcTable, 10, null, null, 0, 1);
            clampCode = Py.newCode(3, new String[]{"x", "lo", "hi"}, "/Volumes/home/devuser/work/code/base/util.py", "clamp", false, false, funcTable, 11, null, null, 0, 1);
            selectCode = Py.newCode(3, new String[]{"flag", "trueval", "elseval"}, "/Volumes/home/devuser/work/code/base/util.py", "select", false, false, funcTable, 12, null, null, 0, 1);
            lirpCode = Py.newCode(3, new String[]{"t", "a", "b"}, "/Volumes/home/devuser/work/code/base/util.py", "lirp", false, false, funcTable, 13, null, null, 0, 1);
            refCode = Py.newCode(3, new String[]{"lst", "idx", "defval"}, "/Volumes/home/devuser/work/code/base/util.py", "ref", false, false, funcTable, 14, null, null, 0, 1);
            revstrCode = Py.newCode(1, new String[]{"s"}, "/Volumes/home/devuser/work/code/base/util.py", "revstr", false, false, funcTable, 15, null, null, 0, 1);
            currTimeCode = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/util.py", "currTime", false, false, funcTable, 16, null, null, 0, 1);
            stableSortCode = Py.newCode(3, new String[]{"lst", "func", "rev", "j", "i", "num", "b", "mustSwap", "a"}, "/Volumes/home/devuser/work/code/base/util.py", "stableSort", false, false, funcTable, 17, null, null, 0, 1);
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/util.py", "main", false, false, funcTable, 18, null, null, 0, 0);
        }

        /**
         * Lazily builds the constants, then returns the code for the module body.
         */
        public PyCode getMain()
        {
            if(mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * The case numbers must match the function indices given to newCode in initConstants; an
         * unknown index yields null.
         */
        public PyObject call_function(int index, PyFrame frame)
        {
            switch(index){
            case 0:
                return seed(frame);
            case 1:
                return rand(frame);
            case 2:
                return randItem(frame);
            case 3:
                return coinflip(frame);
            case 4:
                return encrypt(frame);
            case 5:
                return any(frame);
            case 6:
                return every(frame);
            case 7:
                return isNumber(frame);
            case 8:
                return toNumber(frame);
            case 9:
                return toInt(frame);
            case 10:
                return bool(frame);
            case 11:
                return clamp(frame);
            case 12:
                return select(frame);
            case 13:
                return lirp(frame);
            case 14:
                return ref(frame);
            case 15:
                return revstr(frame);
            case 16:
                return currTime(frame);
            case 17:
                return stableSort(frame);
            case 18:
                return main(frame);
            default:
                return null;
            }
        }

        // Sums the character codes of the current date string
        private static PyObject seed(PyFrame frame)
        {
            int index = 0;
            // Slot 1 is n, the running total, and slot 0 is c, the current character.
            frame.setlocal(1, ZERO);
            PyObject str = frame.getglobal("str").__call__(frame.getglobal("_java_").__getattr__("util").__getattr__("Date").__call__());
            PyObject temp;
            // __finditem__ returns null past the last index, which ends the loop; the same pattern
            // walks sequences in the other methods.
            while((temp = str.__finditem__(index++)) != null){
                frame.setlocal(0, temp);
                temp = frame.getglobal("ord").__call__(frame.getlocal(0));
                frame.setlocal(1, frame.getlocal(1).__iadd__(temp));
            }
            return frame.getlocal(1);
        }

        /**
         * Adds one to hi so the upper bound is inclusive: rand(1, 6) calls randrange(1, 7) and can
         * return any of 1 to 6.
         */
        private static PyObject rand(PyFrame frame)
        {
            return frame.getglobal("rgen").invoke("randrange", frame.getlocal(0), frame.getlocal(1)._add(ONE));
        }

        /**
         * An empty or otherwise false lst is returned unchanged instead of being passed to choice,
         * which would fail on an empty sequence.
         */
        private static PyObject randItem(PyFrame frame)
        {
            PyObject temp;
            return (temp = frame.getlocal(0)).__nonzero__() ? frame.getglobal("rgen").invoke("choice", frame.getlocal(0)) : temp;
        }

        /**
         * pct is a percentage: 0 or less always gives 0, 100 or more always gives 1. Otherwise
         * rand(0, 100) draws from 101 values, so pct 50 is true for the 50 draws 0 to 49.
         */
        private static PyObject coinflip(PyFrame frame)
        {
            if(frame.getlocal(0)._le(ZERO).__nonzero__())
                return ZERO;
            if(frame.getlocal(0)._ge(HUNDRED).__nonzero__())
                return ONE;
            return frame.getglobal("rand").__call__(ZERO, HUNDRED)._lt(frame.getlocal(0));
        }

        /**
         * Turns s into a hex string of the same length as KEY_DIGITS, prefixed with PREFIX, so the
         * output length does not depend on the input. Each character of the upper-cased input
         * updates one key slot, and the slot index advances by STEP modulo the key length.
         */
        private static PyObject encrypt(PyFrame frame)
        {
            int index = 0;
            // A fresh list is made from the key string on every call, so earlier calls do not
            // change the key.
            frame.setlocal(2, frame.getglobal("list").__call__(KEY_DIGITS));
            frame.setlocal(4, ZERO);
            // The input is upper-cased first, so inputs that differ only in letter case give the
            // same output.
            PyObject str = frame.getlocal(0).invoke("upper");
            PyObject iter;
            while((iter = str.__finditem__(index++)) != null){
                frame.setlocal(3, iter);
                // Example: for a first character H (code 72), slot 0 holds 0, so k becomes 0 + 72
                // = 72. The next line stores 72 % 16 = 8 as the digit 8, and the index then moves
                // from 0 to 3.
                frame.setlocal(1, frame.getglobal("int").__call__(frame.getlocal(2).__getitem__(frame.getlocal(4)), RADIX)._add(frame.getglobal("ord").__call__(frame.getlocal(3))));
                frame.getlocal(2).__setitem__(frame.getlocal(4), HEX_FORMAT._mod(frame.getlocal(1)._mod(RADIX)));
                frame.setlocal(4, frame.getlocal(4)._add(STEP)._mod(frame.getglobal("len").__call__(frame.getlocal(2))));
            }
            // Joins the hex digits with no separator.
            return PREFIX._add(EMPTY.invoke("join", frame.getlocal(2)));
        }

        /**
         * Returns the integer 1 at the first true item and stops there; an empty sequence gives 0.
         */
        private static PyObject any(PyFrame frame)
        {
            int index = 0;
            PyObject temp = frame.getlocal(0);
            PyObject iter;
            while((iter = temp.__finditem__(index++)) != null){
                frame.setlocal(1, iter);
                if(frame.getlocal(1).__nonzero__())
                    return ONE;
            }
            return ZERO;
        }

        /**
         * Returns 0 at the first false item; an empty sequence gives 1.
         */
        private static PyObject every(PyFrame frame)
        {
            int index = 0;
            PyObject temp = frame.getlocal(0);
            PyObject iter;
            while((iter = temp.__finditem__(index++)) != null){
                frame.setlocal(1, iter);
                if(frame.getlocal(1).__not__().__nonzero__())
                    return ZERO;
            }
            return ONE;
        }

        private static PyObject isNumber(PyFrame frame)
        {
            // Relies on the string method isdigit, so a sign, a decimal point or an empty string
            // makes the result false.
            return frame.getlocal(0).invoke("isdigit");
        }

        /**
         * Returns float(s), or n when the conversion raises anything; Py.setException records the
         * error on the frame before the default is returned.
         */
        private static PyObject toNumber(PyFrame frame)
        {
            PyObject temp;
            try {
                temp = frame.getglobal("float").__call__(frame.getlocal(0));
                return temp;
            }
            catch(Throwable _ex){
                Py.setException(_ex, frame);
            }
            return frame.getlocal(1);
        }

        /**
         * Same as toNumber but with int(s), so a string such as "1.5" falls back to n.
         */
        private static PyObject toInt(PyFrame frame)
        {
            PyObject temp;
            try {
                temp = frame.getglobal("int").__call__(frame.getlocal(0));
                return temp;
            }
            catch(Throwable _ex){
                Py.setException(_ex, frame);
            }
            return frame.getlocal(1);
        }

        /**
         * Maps any truthiness to the integers 1 and 0 by looking up the module-level select at
         * call time.
         */
        private static PyObject bool(PyFrame frame)
        {
            return frame.getglobal("select").__call__(frame.getlocal(0), ONE, ZERO);
        }

        /**
         * lo is tested before hi, so when lo > hi any x below lo returns lo: clamp(5, 0, 3) gives
         * 3, and clamp(-1, 0, 3) gives 0.
         */
        private static PyObject clamp(PyFrame frame)
        {
            if(frame.getlocal(0)._lt(frame.getlocal(1)).__nonzero__())
                return frame.getlocal(1);
            if(frame.getlocal(0)._gt(frame.getlocal(2)).__nonzero__())
                return frame.getlocal(2);
            return frame.getlocal(0);
        }

        private static PyObject select(PyFrame frame)
        {
            if(frame.getlocal(0).__nonzero__())
                return frame.getlocal(1);
            return frame.getlocal(2);
        }

        /**
         * Computes a + t * (b - a): t of 0 gives a, 1 gives b, and t = 0.25 with a = 10, b = 20
         * gives 12.5; t outside 0 to 1 extrapolates.
         */
        private static PyObject lirp(PyFrame frame)
        {
            return frame.getlocal(1)._add(frame.getlocal(0)._mul(frame.getlocal(2)._sub(frame.getlocal(1))));
        }

        /**
         * Returns lst[idx] only when 0 <= idx < len(lst), so a negative index gives defval instead
         * of counting from the end. defval defaults to None through the default tuple set in main.
         */
        private static PyObject ref(PyFrame frame)
        {
			PyObject temp;
            // The conditional mirrors a chained comparison: len is evaluated only when idx is at
            // least 0.
            if((ZERO._le(temp = frame.getlocal(1)).__nonzero__() ? temp._lt(frame.getglobal("len").__call__(frame.getlocal(0))) : Py.Zero).__nonzero__())
                return frame.getlocal(0).__getitem__(frame.getlocal(1));
            else
                return frame.getlocal(2);
        }

        /**
         * A false value such as an empty string or None is returned unchanged; otherwise a slice
         * with step -1 reverses the sequence.
         */
        private static PyObject revstr(PyFrame frame)
        {
            PyObject temp;
            return (temp = frame.getlocal(0)).__nonzero__() ? frame.getlocal(0).__getslice__(null, null, ONE.__neg__()) : temp;
        }

        private static PyObject currTime(PyFrame frame)
        {
            // Milliseconds since the epoch, read from java.lang.System through the module's java
            // import.
            return frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("currentTimeMillis").__call__();
        }

        // Bubble sort on a copy; adjacent items are swapped when func(a, b) equals mustSwap
        private static PyObject stableSort(PyFrame frame)
        {
            int index = 0;
            // mustSwap is -1 when rev is true and 1 otherwise; rev defaults to 0 through main's
            // default tuple.
            frame.setlocal(7, frame.getglobal("select").__call__(frame.getlocal(2), ONE.__neg__(), ONE));
            // A full slice copies lst, so the caller's list is left unchanged and the copy is
            // returned.
            frame.setlocal(0, frame.getlocal(0).__getslice__(null, null, null));
            // Runs n passes of n - 1 adjacent comparisons each, so the work grows with n squared;
            // an empty list gives range(-1), which is empty.
            frame.setlocal(5, frame.getglobal("len").__call__(frame.getlocal(0)));
            PyObject iter = frame.getglobal("range").__call__(frame.getlocal(5));
            PyObject obj;
            while((obj = iter.__finditem__(index++)) != null){
                frame.setlocal(4, obj);
                int index2 = 0;
                PyObject iter2 = frame.getglobal("range").__call__(frame.getlocal(5)._sub(ONE));
                PyObject obj2;
                while((obj2 = iter2.__finditem__(index2++)) != null){
                    frame.setlocal(3, obj2);
                    frame.setlocal(8, frame.getlocal(0).__getitem__(frame.getlocal(3)));
                    frame.setlocal(6, frame.getlocal(0).__getitem__(frame.getlocal(3)._add(ONE)));
                    // func must return exactly 1 or -1 to cause a swap, so an equal pair, which
                    // returns 0, never moves. That keeps equal items in their original order. A
                    // func returning 2 would not swap.
                    if(frame.getlocal(1).__call__(frame.getlocal(8), frame.getlocal(6))._eq(frame.getlocal(7)).__nonzero__()){
                        frame.getlocal(0).__setitem__(frame.getlocal(3), frame.getlocal(6));
                        frame.getlocal(0).__setitem__(frame.getlocal(3)._add(ONE), frame.getlocal(8));
                    }
                }
            }
            return frame.getlocal(0);
        }

        /**
         * Runs the module body: sets __file__, imports, then binds each function as a module name.
         */
        private static PyObject main(PyFrame frame)
        {
            frame.setglobal("__file__", SOURCE_PATH);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_random_", imp.importOneAs("random", frame));
            // seed must be bound before the next line calls it to seed the single Random shared by
            // rand, randItem and coinflip.
            frame.setlocal("seed", new PyFunction(frame.f_globals, new PyObject[0], seedCode));
            frame.setlocal("rgen", frame.getname("_random_").__getattr__("Random").__call__(frame.getname("seed").__call__()));
            frame.setlocal("rand", new PyFunction(frame.f_globals, new PyObject[0], randCode));
            frame.setlocal("randItem", new PyFunction(frame.f_globals, new PyObject[0], randItemCode));
            frame.setlocal("coinflip", new PyFunction(frame.f_globals, new PyObject[0], coinflipCode));
            frame.setlocal("encrypt", new PyFunction(frame.f_globals, new PyObject[0], encryptCode));
            frame.setlocal("any", new PyFunction(frame.f_globals, new PyObject[0], anyCode));
            frame.setlocal("every", new PyFunction(frame.f_globals, new PyObject[0], everyCode));
            frame.setlocal("isNumber", new PyFunction(frame.f_globals, new PyObject[0], isNumberCode));
            frame.setlocal("toNumber", new PyFunction(frame.f_globals, new PyObject[0], toNumberCode));
            frame.setlocal("toInt", new PyFunction(frame.f_globals, new PyObject[0], toIntCode));
            frame.setlocal("bool", new PyFunction(frame.f_globals, new PyObject[0], boolCode));
            frame.setlocal("clamp", new PyFunction(frame.f_globals, new PyObject[0], clampCode));
            frame.setlocal("select", new PyFunction(frame.f_globals, new PyObject[0], selectCode));
            frame.setlocal("lirp", new PyFunction(frame.f_globals, new PyObject[0], lirpCode));
            // ref gets None as the default for its last parameter, defval.
            frame.setlocal("ref", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None") }, refCode));
            frame.setlocal("revstr", new PyFunction(frame.f_globals, new PyObject[0], revstrCode));
            frame.setlocal("currTime", new PyFunction(frame.f_globals, new PyObject[0], currTimeCode));
            // stableSort gets 0 as the default for its last parameter, rev, so sorting is
            // ascending unless asked otherwise.
            frame.setlocal("stableSort", new PyFunction(frame.f_globals, new PyObject[] {ZERO }, stableSortCode));
            // Prints the scrambled sample text only when the module runs as the main program;
            // moduleDictInit sets __name__ to util, so importing prints nothing.
            if(frame.getname("__name__")._eq(MAIN_NAME).__nonzero__())
                Py.println(frame.getname("encrypt").__call__(SAMPLE_TEXT));
            return Py.None;
        }

        public _PyInner()
        {
        }
    }
    /**
     * Fills dict with the module's names by running the module body with dict as both globals and
     * locals.
     */
    public static void moduleDictInit(PyObject dict){
        dict.__setitem__("__name__", new PyString("util"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts "util" in front of the command-line arguments as the program name and starts the module
     * body through Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        int length = args.length;
        String[] myArgs = new String[length+1];
        myArgs[0] = "util";
        System.arraycopy(args, 0, myArgs, 1, length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.util$_PyInner")) : pyInnerClass, myArgs, packages, mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that main
     * can call this inline.
     */
    static Class classForName(String s){
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception){
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
