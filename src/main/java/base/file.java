/*
 * Runs a Python module on Jython that reads a line-oriented text stream of "tag = value" entries.
 * Loader.processFile opens the stream that the object passed in supplies, splits each read line on
 * carriage returns and gives each piece to parseLine. parseLine skips comments and blank lines,
 * joins values continued with a trailing backslash, and hands each finished pair to putTagVal; in
 * Loader, putTagVal, beginFile and endFile do nothing. DictLoader forwards each pair to the
 * putTagVal of its dst object. Between parseLine calls, the partly read entry is held in the
 * instance attributes pendingTag and pendingVal; getMain builds the shared constants and code
 * objects the first time it is called.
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
import org.python.core.PyTuple;
import org.python.core.imp;

public class file {

    /**
     * Name and value strings alternate in one flat array, so the even slots are property names and
     * the odd slots their values.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions",
            "python.options.showJavaExceptions", "true"};
    /**
     * Package names alternate with null entries; main passes this array to Py.runMain together
     * with jpy$mainProperties.
     */
    static String[] jpy$packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
            "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
            "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
            "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
            null, "com.apple.eawt", null};

    /**
     * __name__ is set before the module body runs. The same dict serves as globals and locals, so
     * the imports and both classes end up in the module dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("file"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * "file" is placed first, as argv[0], ahead of the caller's arguments; for example {"a", "b"}
     * becomes {"file", "a", "b"}.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "file";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // The inner class is looked up only on the first call and then reused from innerClassRef;
        // the string array lists module names for Py.runMain.
        Py.runMain(innerClassRef == null ? (innerClassRef = classForName("base.file$_PyInner")) : innerClassRef,
            newargs, jpy$packages, jpy$mainProperties,
            "base", new String[]{"stat", 
                                                     "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", 
                                                     "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", 
                                                     "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", 
                                                     "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", 
                                                     "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", 
                                                     "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", 
                                                     "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", 
                                                     "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", 
                                                     "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", 
                                                     "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", 
                                                     "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", 
                                                     "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", 
                                                     "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", 
                                                     "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", 
                                                     "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so main needs no catch
     * block around the lookup.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    static Class innerClassRef = null;

    /**
     * Each Python function of the module is a PyCode that carries an index into this table, and
     * call_function uses that index to run the matching Java body.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * These constants are shared by all function bodies and are set once, in initConstants.
         */
        private static PyObject zero;
        private static PyObject openErrorFormat;
        private static PyObject one;
        private static PyObject cr;
        private static PyObject empty;
        private static PyObject comment;
        private static PyObject backslash;
        private static PyObject n;
        private static PyObject equals;
        private static PyObject unknownParseMsg;
        private static PyObject two;
        private static PyObject sourcePath;
        /**
         * This instance is passed to every Py.newCode call, so calling any of those code objects
         * comes back to call_function.
         */
        private static PyFunctionTable funcTable;
        private static PyCode loaderInitCode;
        private static PyCode processFileCode;
        private static PyCode parseLineCode;
        private static PyCode scanTagValCode;
        private static PyCode putTagValCode;
        private static PyCode beginFileCode;
        private static PyCode endFileCode;
        private static PyCode loaderClassCode;
        private static PyCode dictInitCode;
        private static PyCode dictPutTagValCode;
        private static PyCode dictLoaderClassCode;
        private static PyCode mainCode;

        /**
         * The index given to each Py.newCode (0 to 11) must match its case in call_function. The
         * first argument is the parameter count, so processFile takes only self, and lst, ok, s,
         * msg and stream are plain locals in slots 1 to 5.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            openErrorFormat = Py.newString("unable to open %s");
            one = Py.newInteger(1);
            cr = Py.newInteger(13);
            empty = Py.newString("");
            comment = Py.newString("#");
            backslash = Py.newString("\\");
            n = Py.newString("n");
            equals = Py.newString("=");
            unknownParseMsg = Py.newString("UNKNOWN PARSE");
            two = Py.newInteger(2);
            sourcePath = Py.newString("/Volumes/home/devuser/work/code/base/file.py");
            String fileName = "/Volumes/home/devuser/work/code/base/file.py";
            funcTable = new _PyInner();
            // The position of a name in each names array is the getlocal slot its body uses; for
            // example in parseLine, slot 1 is s, slot 2 is tag and slot 3 is val.
            loaderInitCode = Py.newCode(2, new String[]{"self", "fp"}, fileName,
                    "__init__", false, false, funcTable, 0, null, null, 0, 1);
            processFileCode = Py.newCode(1, new String[]{"self", "lst", "ok", "s", "msg", "stream"},
                    fileName, "processFile", false, false, funcTable, 1, null, null, 0, 1);
            parseLineCode = Py.newCode(2, new String[]{"self", "s", "tag", "val"},
                    fileName, "parseLine", false, false, funcTable, 2, null, null, 0, 1);
            scanTagValCode = Py.newCode(2, new String[]{"self", "s", "val", "lst", "key", "tag"},
                    fileName, "scanTagVal", false, false, funcTable, 3, null, null, 0, 1);
            putTagValCode = Py.newCode(3, new String[]{"self", "tag", "val"},
                    fileName, "putTagVal", false, false, funcTable, 4, null, null, 0, 1);
            beginFileCode = Py.newCode(1, new String[]{"self"}, fileName,
                    "beginFile", false, false, funcTable, 5, null, null, 0, 1);
            endFileCode = Py.newCode(1, new String[]{"self"}, fileName, "endFile",
                    false, false, funcTable, 6, null, null, 0, 1);
            loaderClassCode = Py.newCode(0, new String[0], fileName, "Loader", false,
                    false, funcTable, 7, null, null, 0, 0);
            dictInitCode = Py.newCode(3, new String[]{"self", "fp", "dst"}, fileName,
                    "__init__", false, false, funcTable, 8, null, null, 0, 1);
            dictPutTagValCode = Py.newCode(3, new String[]{"self", "tag", "val"},
                    fileName, "putTagVal", false, false, funcTable, 9, null, null, 0, 1);
            dictLoaderClassCode = Py.newCode(0, new String[0], fileName, "DictLoader",
                    false, false, funcTable, 10, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[0], fileName, "main", false, false,
                    funcTable, 11, null, null, 0, 0);
        }

        /**
         * mainCode is the last field initConstants sets, so a non-null mainCode means every
         * constant and code object already exists.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        // Dispatches a function id to its body
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                    return loaderInit(frame); 

                case 1:
                    return processFile(frame); 

                case 2:
                    return parseLine(frame); 

                case 3:
                    return scanTagVal(frame); 

                case 4:
                    return putTagVal(frame); 

                case 5:
                    return beginFile(frame); 

                case 6:
                    return endFile(frame); 

                case 7:
                    return loaderClass(frame); 

                case 8:
                    return dictInit(frame); 

                case 9:
                    return dictPutTagVal(frame); 

                case 10:
                    return dictLoaderClass(frame); 

                case 11:
                    return mainModule(frame); 

                // An unknown index returns null instead of raising.
                default:
                    return null;
            }
        }

        // --  Loader.__init__
        private static PyObject loaderInit(PyFrame frame) {
            // Slot 0 is self and slot 1 is fp. A pendingTag of None means no continued value is
            // being collected.
            frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lineno", zero);
            frame.getlocal(0).__setattr__("txt", zero);
            frame.getlocal(0).__setattr__("pendingTag", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("pendingVal", frame.getglobal("None"));
            return Py.None;
        }

        // --  processFile
        private static PyObject processFile(PyFrame frame) {
            // Slot 5 holds the stream from fp.getStream(), and slot 2 holds the result of its
            // open(); a false result is treated as failure to open.
            frame.setlocal(5, frame.getlocal(0).__getattr__("fp").invoke("getStream"));
            frame.setlocal(2, frame.getlocal(5).invoke("open"));
            if (frame.getlocal(2).__not__().__nonzero__()) {
                // The message is "unable to open " followed by fp.path, and it is raised as a
                // Python exception before any reading starts.
                frame.setlocal(4, openErrorFormat._mod(frame.getlocal(0).__getattr__("fp").__getattr__("path")));
                throw Py.makeException(frame.getlocal(4));
            }
            try {
                // The beginFile hook runs before the first line is read, and lineno then counts
                // from 1.
                frame.getlocal(0).invoke("beginFile");
                frame.getlocal(0).__setattr__("lineno", one);
                // The loop condition is always true. It ends only when readline returns an empty
                // string, which marks the end of the stream.
                while (one.__nonzero__()) {
                    frame.getlocal(0).__setattr__("txt", frame.getlocal(5).invoke("readline"));
                    if (frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("txt"))._eq(zero).__nonzero__()) {
                        break;
                    }
                    // a physical line may hold several CR-separated lines
                    frame.setlocal(1, frame.getlocal(0).__getattr__("txt").invoke("split", frame.getglobal("chr").__call__(cr)));
                    // Indexes the split result through __finditem__ until it returns null. For
                    // example, "a=1\rb=2" gives the two pieces "a=1" and "b=2", and each is parsed
                    // in order.
                    int index = 0;
                    PyObject parts = frame.getlocal(1);
                    PyObject element;
                    while ((element = parts.__finditem__(index++)) != null) {
                        frame.setlocal(3, element);
                        frame.getlocal(0).invoke("parseLine", frame.getlocal(3));
                    }
                    // lineno goes up once per readline call, not once per carriage-return piece,
                    // so it counts lines as the stream returns them.
                    PyObject augval = one;
                    PyObject left = frame.getlocal(0);
                    PyObject result = left.__getattr__("lineno");
                    result = result.__iadd__(augval);
                    left.__setattr__("lineno", result);
                }
                // A final empty line flushes any pending entry. A continued value always ends with
                // the n constant rather than a backslash, so pendingVal plus "" is passed to
                // putTagVal and the pending state is cleared.
                frame.getlocal(0).invoke("parseLine", empty);
                // endFile runs only after that flush, so the last entry reaches putTagVal first.
                frame.getlocal(0).invoke("endFile");
            } finally {
                // If beginFile, parseLine or endFile raises, close still runs and the exception
                // keeps propagating.
                frame.getlocal(5).invoke("close");
            }
            // The stream is closed whether or not the file was read without an exception.
            return one;
        }

        // --  parseLine
        private static PyObject parseLine(PyFrame frame) {
            PyObject ifTestObj;
            PyObject[] unpackedTuple;
            // Whitespace is stripped from both ends before any test, so an indented "#" still
            // counts as a comment and a line of only spaces counts as blank.
            frame.setlocal(1, frame.getlocal(1).invoke("strip"));
                // The comment test comes before the pending test, so a comment line in the middle
                // of a continued value is skipped and the value waits for the next line.
                ifTestObj = frame.getlocal(1).invoke("startswith", comment); 
                if (ifTestObj.__nonzero__()){
                    // comment line
                }else if (frame.getlocal(0).__getattr__("pendingTag").__nonzero__()) {
                    // Appends the stripped line to the value collected so far; slot 3 is val.
                    frame.setlocal(3, frame.getlocal(0).__getattr__("pendingVal")._add(frame.getlocal(1)));
                    // a trailing backslash continues the value on the next line
                    if (((ifTestObj = frame.getlocal(3)).__nonzero__() ? frame.getlocal(3).__getitem__(one.__neg__())._eq(backslash) : ifTestObj).__nonzero__()) {
                        // The value still ends with a backslash, so it is stored back with the n
                        // constant appended and collection continues on the next line.
                        frame.getlocal(0).__setattr__("pendingVal", frame.getlocal(3)._add(n));
                    }else {
                        // The value is complete: the pair goes to putTagVal and both pending
                        // fields go back to None, ready for a new entry.
                        frame.getlocal(0).invoke("putTagVal", frame.getlocal(0).__getattr__("pendingTag"), frame.getlocal(3));
                        frame.getlocal(0).__setattr__("pendingTag", frame.getglobal("None"));
                        frame.getlocal(0).__setattr__("pendingVal", frame.getglobal("None"));
                    }
                }else if (equals._in(frame.getlocal(1)).__nonzero__()) {
                    // scanTagVal always returns a 2-tuple, so this unpacking into tag and val does
                    // not fail on its size.
                    unpackedTuple = Py.unpackSequence(frame.getlocal(0).invoke("scanTagVal", frame.getlocal(1)), 2);
                    frame.setlocal(2, unpackedTuple[0]);
                    frame.setlocal(3, unpackedTuple[1]);
                    // The truth test comes first, so an empty val is never indexed at -1. For
                    // example, "title = Hi \" gives the val "Hi \", which ends with a backslash
                    // and so starts a pending entry.
                    if (((ifTestObj = frame.getlocal(3)).__nonzero__() ? frame.getlocal(3).__getitem__(one.__neg__())._eq(backslash) : ifTestObj).__nonzero__()) {
                        frame.getlocal(0).__setattr__("pendingTag", frame.getlocal(2));
                        frame.getlocal(0).__setattr__("pendingVal", frame.getlocal(3)._add(n));
                    }else {
                        // A single-line entry is passed straight to putTagVal; nothing is stored
                        // on the instance.
                        frame.getlocal(0).invoke("putTagVal", frame.getlocal(2), frame.getlocal(3));
                    }
                }else if (frame.getlocal(1).__not__().__nonzero__()) {
                    // blank line
                }else {
                    // A line that is not a comment, has no "=" and is not blank is logged through
                    // _log_.info with the "UNKNOWN PARSE" message and the stripped text, and is
                    // otherwise dropped.
                    frame.getglobal("_log_").__getattr__("info").__call__(unknownParseMsg, frame.getlocal(1));
                }
            return Py.None;
        }

        // --  scanTagVal
        private static PyObject scanTagVal(PyFrame frame) {
            // The defaults are tag None and val "", so a line that splits into fewer than two
            // parts gives (None, "").
            frame.setlocal(5, frame.getglobal("None"));
            frame.setlocal(2, empty);
            // Splits at most once, so "a=b=c" gives ["a", "b=c"]; the tag is "a" and the value
            // "b=c" keeps its later equals signs.
            frame.setlocal(3, frame.getlocal(1).invoke("split", equals, one));
            if (frame.getglobal("len").__call__(frame.getlocal(3))._eq(two).__nonzero__()) {
                frame.setlocal(4, frame.getlocal(3).__getitem__(zero).invoke("strip"));
                frame.setlocal(2, frame.getlocal(3).__getitem__(one).invoke("strip"));
                // The tag returned is whatever _i18n_.getTag gives for the stripped key, not the
                // raw key text.
                frame.setlocal(5, frame.getglobal("_i18n_").__getattr__("getTag").__call__(frame.getlocal(4)));
            }
            return new PyTuple(new PyObject[] {frame.getlocal(5), frame.getlocal(2)});
        }

        // --  putTagVal
        private static PyObject putTagVal(PyFrame frame) {
            // In Loader this hook ignores every pair; DictLoader overrides it to pass the pair on.
            return Py.None;
        }

        // --  beginFile
        private static PyObject beginFile(PyFrame frame) {
            return Py.None;
        }

        // --  endFile
        private static PyObject endFile(PyFrame frame) {
            return Py.None;
        }

        // Loader class body
        private static PyObject loaderClass(PyFrame frame) {
            // Each method is built as a PyFunction with no default arguments, and the returned
            // locals map becomes the class dictionary.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, loaderInitCode));
            frame.setlocal("processFile", new PyFunction(frame.f_globals, new PyObject[] {}, processFileCode));
            frame.setlocal("parseLine", new PyFunction(frame.f_globals, new PyObject[] {}, parseLineCode));
            frame.setlocal("scanTagVal", new PyFunction(frame.f_globals, new PyObject[] {}, scanTagValCode));
            frame.setlocal("putTagVal", new PyFunction(frame.f_globals, new PyObject[] {}, putTagValCode));
            frame.setlocal("beginFile", new PyFunction(frame.f_globals, new PyObject[] {}, beginFileCode));
            frame.setlocal("endFile", new PyFunction(frame.f_globals, new PyObject[] {}, endFileCode));
            return frame.getf_locals();
        }

        // --  DictLoader.__init__
        private static PyObject dictInit(PyFrame frame) {
            // Loader is looked up by global name when the call runs and its __init__ is called
            // with self and fp, so fp, lineno, txt and the pending fields are set before dst is
            // stored.
            frame.getglobal("Loader").invoke("__init__", frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("dst", frame.getlocal(2));
            return Py.None;
        }

        // --  DictLoader.putTagVal
        private static PyObject dictPutTagVal(PyFrame frame) {
            // Sends each finished tag and value to the dst object given to the constructor.
            frame.getlocal(0).__getattr__("dst").invoke("putTagVal", frame.getlocal(1), frame.getlocal(2));
            return Py.None;
        }

        // DictLoader class body
        private static PyObject dictLoaderClass(PyFrame frame) {
            // Only __init__ and putTagVal are defined here; processFile, parseLine, scanTagVal and
            // the other hooks come from Loader.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, dictInitCode));
            frame.setlocal("putTagVal", new PyFunction(frame.f_globals, new PyObject[] {}, dictPutTagValCode));
            return frame.getf_locals();
        }

        // Module body
        private static PyObject mainModule(PyFrame frame) {
            // __file__ is set to the sourcePath constant.
            frame.setglobal("__file__", sourcePath);
            // The imports are bound under underscored names, which parseLine reads as _log_ and
            // scanTagVal reads as _i18n_.
            frame.setlocal("_log_", imp.importOneAs("log", frame));
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            frame.setlocal("_util_", imp.importOneAs("util", frame));

            // Loader has to be bound before the next line, because DictLoader looks it up by name
            // to use as its base class.
            frame.setlocal("Loader", Py.makeClass("Loader", new PyObject[] {}, loaderClassCode, null));
            frame.setlocal("DictLoader", Py.makeClass("DictLoader", new PyObject[] {frame.getname("Loader")}, dictLoaderClassCode, null));
            return Py.None;
        }
    }
}
