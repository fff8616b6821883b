/*
 * Defines a Jython module that exposes a `FileStream` class, which reads and writes a file
 * object's `path` through a UTF-8 `codecs` stream. The module body imports `codecs` as `_codecs_`,
 * `encodings.utf_8` and `log` as `_log_`, and then builds `FileStream` from a class body that
 * binds seven methods. Those methods share one attribute, `self.srw`: `__init__` and `close` set
 * it to None, and `open` replaces it with the codecs stream. `close`, `truncate`, `readline`,
 * `writeline` and `write` all call through `srw`, so they depend on a successful `open` first.
 * Each code object built in `initConstants` carries an id from 0 to 8, and `call_function` maps
 * that id back to the Java method that implements it.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class stream {
    static String[] mainProperties = { "python.modules.builtin",
                                       "exceptions:org.python.core.exceptions" };

    static String[] proxyProperties = { "python.modules.builtin",
                                        "exceptions:org.python.core.exceptions",
                                        "python.options.showJavaExceptions", "true" };

    static String[] packages = {
    	"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
    	"java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null,
    	"javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null,
    	"javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event",
    	null, "com.apple.eawt", null
    };

    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Shared Python constants, created once in `initConstants` and reused by every call.
         */
        private static PyObject encodingName;
        private static PyObject oneValue;
        private static PyObject zeroValue;
        private static PyObject readMode;
        private static PyObject newline;
        private static PyObject emptyString;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode mainCode;
        static Class innerClass;

        /**
         * One code object per method plus the class body; the id each is built with must match its
         * `case` in `call_function`.
         */
        private static PyCode initCode;
        private static PyCode openCode;
        private static PyCode closeCode;
        private static PyCode truncateCode;
        private static PyCode readlineCode;
        private static PyCode writelineCode;
        private static PyCode writeCode;

        private static PyCode fileStreamCode;

        /**
         * `funcTable` is created before any code object because each `Py.newCode` call stores it
         * for dispatch.
         */
        private static void initConstants() {
            encodingName = Py.newString("utf-8");
            oneValue = Py.newInteger(1);
            zeroValue = Py.newInteger(0);
            readMode = Py.newString("r");
            newline = Py.newString("\n");
            emptyString = Py.newString("");
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/stream.py");
            funcTable = new _PyInner();
            String[] classVars = { "self", "file" };
            // The first argument is the parameter count; the names list the parameters first and
            // then any locals.
            initCode = Py.newCode(2, classVars, "/Volumes/home/devuser/work/code/base/stream.py", "__init__", false, false,
                                  funcTable, 0, null, null, 0, 1);
            // `open` takes `self` and `mode`; `e` is local slot 2, which holds the caught
            // exception.
            String[] openVars = { "self", "mode", "e" };
            openCode = Py.newCode(2, openVars, "/Volumes/home/devuser/work/code/base/stream.py", "open", false, false,
                                  funcTable, 1, null, null, 0, 1);
            String[] closeVars = { "self" };
            closeCode = Py.newCode(1, closeVars, "/Volumes/home/devuser/work/code/base/stream.py", "close", false, false,
                                   funcTable, 2, null, null, 0, 1);
            String[] truncateVars = { "self" };
            truncateCode = Py.newCode(1, truncateVars, "/Volumes/home/devuser/work/code/base/stream.py", "truncate", false, false,
                                      funcTable, 3, null, null, 0, 1);
            String[] readlineVars = { "self" };
            readlineCode = Py.newCode(1, readlineVars, "/Volumes/home/devuser/work/code/base/stream.py", "readline", false, false,
                                      funcTable, 4, null, null, 0, 1);
            String[] writeLineVars = { "self", "s" };
            writelineCode = Py.newCode(2, writeLineVars, "/Volumes/home/devuser/work/code/base/stream.py", "writeline", false, false,
                                       funcTable, 5, null, null, 0, 1);
            String[] writeVars = { "self", "s" };
            writeCode = Py.newCode(2, writeVars, "/Volumes/home/devuser/work/code/base/stream.py", "write", false, false,
                                   funcTable, 6, null, null, 0, 1);
            String[] fileStreamVars = { };
            // Zero parameters: this is the class body that `Py.makeClass` runs to build the
            // `FileStream` namespace.
            fileStreamCode = Py.newCode(0, fileStreamVars, "/Volumes/home/devuser/work/code/base/stream.py", "FileStream", false, false,
                                        funcTable, 7, null, null, 0, 0);
            String[] mainVars = { };
            mainCode = Py.newCode(0, mainVars, "/Volumes/home/devuser/work/code/base/stream.py", "main", false, false,
                                  funcTable, 8, null, null, 0, 0);
        }

        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        /**
         * Ids 0–8 follow the order used in `initConstants`; an unknown id returns a Java null.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
            case 0:
                return initMethod(frame);
            case 1:
                return openMethod(frame);
            case 2:
                return closeMethod(frame);
            case 3:
                return truncateMethod(frame);
            case 4:
                return readlineMethod(frame);
            case 5:
                return writelineMethod(frame);
            case 6:
                return writeMethod(frame);
            case 7:
                return defineFileStream(frame);
            case 8:
                return runModule(frame);
            }
            return null;
        }

        // self.file = file; self.srw = None (the codecs stream reader/writer)
        private static PyObject initMethod(PyFrame frame) {
            // Local slot 0 is `self` and slot 1 is the `file` argument; storing None in `srw`
            // marks the stream as not open.
            frame.getlocal(0).__setattr__("file", frame.getlocal(1));
            frame.getlocal(0).__setattr__("srw", frame.getglobal("None"));
            return Py.None;
        }
        // Opens self.file.path in utf-8 with the given mode; logs a warning and returns 0 on failure
        private static PyObject openMethod(PyFrame frame) {
            try {
                // Calls `codecs.open(self.file.path, mode, "utf-8")`, so the file object must
                // carry a `path` attribute.
                frame.getlocal(0).__setattr__("srw",
                    frame.getglobal("_codecs_").__getattr__("open").__call__(frame.getlocal(0).__getattr__("file").__getattr__("path"),
                    frame.getlocal(1), encodingName));
                PyObject result;
                // Returns 1 when `srw` is truthy; otherwise it returns the falsy `srw` itself. For
                // example, an open stream yields 1.
                return ((result = frame.getlocal(0).__getattr__("srw")).__nonzero__() ? oneValue : result);
            } catch (Throwable clientTraceback) {
                // Only Python `Exception` instances are handled: the exception is stored in `e`,
                // `log.warning(None, str(e.args))` is called, and 0 is returned. Anything else is
                // rethrown.
                PyException exception = Py.setException(clientTraceback, frame);
                if (Py.matchException(exception, frame.getglobal("Exception"))) {
                    frame.setlocal(2, exception.value);
                    frame.getglobal("_log_").__getattr__("warning").__call__(frame.getglobal("None"),
                    			frame.getglobal("str").__call__(frame.getlocal(2).__getattr__("args")));
                    return zeroValue;
                }
                throw exception;
            }
        }
        private static PyObject closeMethod(PyFrame frame) {
            try {
            	// `srw` is reset to None only after `close` returns; if `close` raises, `srw`
            	// keeps the old object.
            	frame.getlocal(0).__getattr__("srw").invoke("close");
            	frame.getlocal(0).__setattr__("srw", frame.getglobal("None"));
                return Py.None;
            } catch (Throwable clientTraceback) {
                // Records the traceback against this frame, then rethrows the current Python
                // exception; the other methods use the same pattern.
                Py.setException(clientTraceback, frame);
                throw Py.makeException();
            }
        }
        private static PyObject truncateMethod(PyFrame frame) {
            try {
            	// Works on `srw.stream`, the stream underneath the codecs reader/writer, and calls
            	// `truncate` with no arguments.
            	frame.getlocal(0).__getattr__("srw").__getattr__("stream").invoke("truncate");
                return Py.None;
            } catch (Throwable clientTraceback) {
                Py.setException(clientTraceback, frame);
                throw Py.makeException();
            }
        }
        private static PyObject readlineMethod(PyFrame frame) {
            try {
                // Returns exactly what the codecs stream's `readline` returns, with no decoding or
                // stripping here.
                return frame.getlocal(0).__getattr__("srw").invoke("readline");
            } catch (Throwable clientTraceback) {
                Py.setException(clientTraceback, frame);
                throw Py.makeException();
            }

        }
        // Writes s followed by a newline
        private static PyObject writelineMethod(PyFrame frame) {
            try {
            	// Passes a one-element list to `writelines`; for `s = "abc"` the list is
            	// `["abc\n"]`. With the default `s = ""`, only a newline is written.
            	frame.getlocal(0).__getattr__("srw").invoke("writelines", new PyList(new PyObject[] {frame.getlocal(1)._add(newline)}));
                return Py.None;
            } catch (Throwable clientTraceback) {
                Py.setException(clientTraceback, frame);
                throw Py.makeException();
            }
        }
        private static PyObject writeMethod(PyFrame frame) {
            try {
            	// Writes `s` as given; no newline is added, unlike `writeline`.
            	frame.getlocal(0).__getattr__("srw").invoke("write", frame.getlocal(1));
                return Py.None;
            } catch (Throwable clientTraceback) {
                Py.setException(clientTraceback, frame);
                throw Py.makeException();
            }
        }

        // Class body of FileStream: binds its methods with their default arguments
        private static PyObject defineFileStream(PyFrame frame) {
            // Each array holds the default values for the function's trailing parameters; an empty
            // array means every argument is required.
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
            }, initCode));

            // Defaults `mode` to `"r"`, so a bare `open()` opens the path for reading.
            frame.setlocal("open", new PyFunction(frame.f_globals, new PyObject[] {
                readMode
            }, openCode));

            frame.setlocal("close", new PyFunction(frame.f_globals, new PyObject[] {
            }, closeCode));

            frame.setlocal("truncate", new PyFunction(frame.f_globals, new PyObject[] {
            }, truncateCode));

            frame.setlocal("readline", new PyFunction(frame.f_globals, new PyObject[] {
            }, readlineCode));

            // Defaults `s` to the empty string, so `writeline()` writes a lone newline.
            frame.setlocal("writeline", new PyFunction(frame.f_globals, new PyObject[] {
                emptyString
            }, writelineCode));

            frame.setlocal("write", new PyFunction(frame.f_globals, new PyObject[] {
            }, writeCode));

            // The locals gathered above become the class dictionary that `Py.makeClass` uses.
            return frame.getf_locals();
        }

        // Module body: imports and FileStream class definition
        private static PyObject runModule(PyFrame frame) {
            frame.setglobal("__file__", fileName);

            // Bound under `_codecs_`, the global name that `openMethod` looks up at call time.
            frame.setlocal("_codecs_", imp.importOneAs("codecs", frame));
            // Imported for its side effect of loading the UTF-8 codec; the name bound is
            // `encodings`.
            frame.setlocal("encodings", imp.importOne("encodings.utf_8", frame));

            // Bound under `_log_`, the global that `openMethod` uses to report failures.
            frame.setlocal("_log_", imp.importOneAs("log", frame));

            // Built with no base classes, with `fileStreamCode` as the class body.
            frame.setlocal("FileStream", Py.makeClass("FileStream", new PyObject[] {
            }, fileStreamCode, null));

            return Py.None;
        }
    }
    /**
     * `__name__` is set before the body runs, and the same dict serves as both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("stream"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // For example, args {"f.txt"} become {"stream", "f.txt"}.
        String[] newargs = new String[args.length+1];
        newargs[0] = "stream";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // The inner class is looked up once and then cached in `innerClass` for later launches.
        Py.runMain(_PyInner.innerClass != null ? _PyInner.innerClass :
                                          (_PyInner.innerClass =
            loadClass("base.stream$_PyInner")), newargs, packages,
            mainProperties, "base", new String[] {
        			"stat", "format_dst", "figlist", "repr", "base.file",
        			"widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register",
        			"linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure",
        			"base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
        			"base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool",
        			"encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk",
        			"widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n",
        			"UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy",
        			"base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find",
        			"base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap",
        			"base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop",
        			"widget.page", "base.appinfo", "command", "base.util", "base.page_about",
        			"mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button",
        			"base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton",
        			"widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom",
        			"javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell",
        			"base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src",
        			"widget.label", "base.license", "base.disk", "javapath", "encodings.__init__",
        			"base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory",
        			"base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane",
        			"re", "selection"
        			});
    }
    /**
     * Rethrows a missing class as the unchecked `NoClassDefFoundError`, keeping the original
     * message.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
