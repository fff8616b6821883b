/*
 * Builds a preferences page where the user types or browses to a folder and, on OK, makes it the
 * application's support directory; the page's Python-level code is held as Jython code objects
 * that the runtime runs. moduleDictInit runs the module body (main), which imports helper modules
 * into the module dict and builds a Page class on top of page.BasePage. The Page class body binds
 * seven methods whose code objects call back into _PyInner.call_function by index. Page.__init__
 * lays out a path field and Change, Cancel and OK buttons: text edits refresh the OK button,
 * Change opens a directory picker, and OK checks or creates the folder before handing it to the
 * app. All constants and code objects are static and are created once, on the first getMain call.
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

/**
 * Holds the runtime settings and the inner function table, plus the entry points that load the
 * module into a dict (moduleDictInit) or run it as a program (main).
 */
public class page_prefs {
    /**
     * Key/value pairs handed to Py.runMain: the single key python.modules.builtin maps to the
     * exceptions module entry.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};

    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions",
                                          "python.options.showJavaExceptions", "true"};

    /**
     * Package names to expose to the runtime, each followed by a null in the next slot.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null,
                                   "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null,
                                   "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null,
                                   "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net",
                                   null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
                                   "com.apple.eawt", null};

    /**
     * Cache for the _PyInner class, filled by loadClass on the first main call and reused after
     * that.
     */
    static Class pageInnerClass;

    /**
     * Function table for the module: each Python function's code object carries an index, and the
     * runtime calls call_function with that index and a prepared frame.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python constants shared by the function bodies; they are null until initConstants runs.
         */
        private static PyObject ONE, FILE_DIALOG_FOR_DIRS_PROP, TRUE_STRING, PATH_JOIN_FORMAT, DOUBLE_SLASH, SLASH, ZERO, FILE_NAME;

        /**
         * Table passed to every Py.newCode call, so running any of the code objects below comes
         * back to call_function on this class.
         */
        private static PyFunctionTable funcTable;

        /**
         * In each code object, frame local slot N is the N-th name in its name array, and the
         * leading argcount names are the parameters; the function bodies read and write locals by
         * these slot numbers.
         */
        private static PyCode c$0___init__;

        private static PyCode c$1_onTextChange;

        private static PyCode c$2_updateButtons;

        private static PyCode c$3_onChangeFolder;

        private static PyCode c$4_onCancel;

        private static PyCode c$5_onAccept;

        private static PyCode c$6_confirmCreate;

        private static PyCode c$7_Page;

        private static PyCode c$8_main;

        /**
         * Creates every constant and code object once; getMain calls this only while c$8_main is
         * still null, and c$8_main is assigned last here.
         */
        private static void initConstants() {
            ONE = Py.newInteger(1);

            FILE_DIALOG_FOR_DIRS_PROP = Py.newString("apple.awt.fileDialogForDirectories");

            TRUE_STRING = Py.newString("true");

            PATH_JOIN_FORMAT = Py.newString("%s/%s");

            DOUBLE_SLASH = Py.newString("//");

            SLASH = Py.newString("/");

            ZERO = Py.newInteger(0);

            FILE_NAME = Py.newString("/Volumes/home/dev/work/code/base/page_prefs.py");

            funcTable = new _PyInner();
            // __init__ takes 4 parameters (self, pageName, view, args), so slots 4 to 8 are grid,
            // fac, supDir, box and grp; the index 0 selects case 0 in call_function.
            c$0___init__ = Py.newCode(4, new String[]{
                                                         "self", "pageName", "view", "args", "grid", "fac", "supDir",
                                                         "box", "grp"
                                                     }, "/Volumes/home/dev/work/code/base/page_prefs.py", "__init__",
                                          false, false, funcTable, 0, null, null, 0, 1);

            c$1_onTextChange = Py.newCode(2, new String[]{
                                                             "self", "args"

                                                         }, "/Volumes/home/dev/work/code/base/page_prefs.py",
                                             "onTextChange", false, false, funcTable, 1, null, null, 0, 1);

            // One parameter, self; slot 1 (txt) holds the field text.
            c$2_updateButtons = Py.newCode(1, new String[]{
                                                              "self", "txt"

                                                          }, "/Volumes/home/dev/work/code/base/page_prefs.py",
                                              "updateButtons", false, false, funcTable, 2, null, null, 0, 1);

            // Slot 3 holds the AWT dialog, slots 8 and 7 (a, b) its directory and file, and slot 9
            // the joined path; slot 5 holds the Swing chooser, slot 4 its result and slot 6 the
            // chosen file.
            c$3_onChangeFolder = Py.newCode(2, new String[]{
                                                               "self", "e", "prop", "fd", "val", "fc", "dir", "b", "a",
                                                               "path"

                                                           }, "/Volumes/home/dev/work/code/base/page_prefs.py",
                                               "onChangeFolder", false, false, funcTable, 3, null, null, 0, 1);

            c$4_onCancel = Py.newCode(2, new String[]{
                                                         "self", "args"

                                                     }, "/Volumes/home/dev/work/code/base/page_prefs.py", "onCancel",
                                          false, false, funcTable, 4, null, null, 0, 1);

            // Slot 5 (dirname) holds the typed text, slot 4 a java.io.File for it, slot 3 the
            // success flag and slot 2 the directory handle.
            c$5_onAccept = Py.newCode(2, new String[]{
                                                         "self", "args", "dir", "ok", "file", "dirname"

                                                     }, "/Volumes/home/dev/work/code/base/page_prefs.py", "onAccept",
                                          false, false, funcTable, 5, null, null, 0, 1);

            // Slot 1 receives the directory path; slots 6, 3, 4 and 2 hold the dialog title, the
            // two option labels and the message, and slot 5 holds the answer.
            c$6_confirmCreate = Py.newCode(2, new String[]{
                                                              "self", "dirname", "msg", "optYes", "optNo", "ok",
                                                              "title"
                                                          }, "/Volumes/home/dev/work/code/base/page_prefs.py",
                                              "confirmCreate", false, false, funcTable, 6, null, null, 0, 1);

            // Zero-argument code object run as the Page class body by Py.makeClass in main.
            c$7_Page = Py.newCode(0, new String[0], "/Volumes/home/dev/work/code/base/page_prefs.py", "Page", false,
                                     false, funcTable, 7, null, null, 0, 0);

            // Module body; getMain returns it, and moduleDictInit runs it with the module dict as
            // both globals and locals.
            c$8_main = Py.newCode(0, new String[0], "/Volumes/home/dev/work/code/base/page_prefs.py", "main", false,
                                     false, funcTable, 8, null, null, 0, 0);
        }

        /**
         * PyRunnable entry point; its lazy check means the first caller pays for initConstants.
         */
        public PyCode getMain() {
            if (c$8_main == null) initConstants();
            return c$8_main;
        }

        /**
         * The case numbers must match the func_id given to each Py.newCode call in initConstants;
         * an unknown index returns Java null rather than Py.None.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return this.initPage(frame);
                case 1:
                    return this.onTextChange(frame);
                case 2:
                    return this.updateButtons(frame);
                case 3:
                    return this.onChangeFolder(frame);
                case 4:
                    return this.onCancel(frame);
                case 5:
                    return this.onAccept(frame);
                case 6:
                    return this.confirmCreate(frame);
                case 7:
                    return this.buildPageClass(frame);
                case 8:
                    return this.main(frame);
                default:
                    return null;
            }
        }

        /**
         * Page.__init__: BasePage.__init__ is called explicitly with all four parameters before
         * the page's own widgets are built on top of it.
         */
        private static PyObject initPage(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(new PyObject[]{
                                                                                                       frame.getlocal(
                                                                                                                   0),
                                                                                                       frame.getlocal(
                                                                                                                   1),
                                                                                                       frame.getlocal(
                                                                                                                   2),
                                                                                                       frame.getlocal(
                                                                                                                   3)
                                                                                                   });
            // The current support directory supplies the starting path: its path fills the text
            // field below, and onChangeFolder also starts its dialogs there.
            frame.setlocal(6, frame.getglobal("_path_").__getattr__("curr").__getattr__("supDir"));

            frame.setlocal(5, frame.getlocal(0).invoke("getWidgetFactory"));

            // With keyword names, the trailing arguments bind by name: self is positional and top
            // gets -1, the negation of ONE.
            frame.setlocal(4, frame.getlocal(5).__getattr__("newWidgetGrid").__call__(new PyObject[]{
                                                                                                         frame.getlocal(
                                                                                                                     0),
                                                                                                         ONE.__neg__()
                                                                                                     }, new String[]{
                                                                                                                        "top"
                                                                                                                    }));

            // The field group is placed in the grid and then holds the path text field.
            frame.setlocal(8, frame.getlocal(5).invoke("newFieldGroup", frame.getlocal(4)));

            // Two keyword names bind the last two arguments: the group is positional, the label
            // becomes tag and onTextChange becomes hook, so each edit of the field calls
            // updateButtons.
            frame.getlocal(0).__setattr__("pathField",
                    frame.getlocal(5).__getattr__("newTextField")
                            .__call__(new PyObject[]{
                                                        frame.getlocal(8), frame.getglobal("_i18n_").__getattr__("ROSTER_FOLDER"),
                                                        frame.getlocal(0).__getattr__("onTextChange")
                                                    }, new String[]{
                                                                        "tag", "hook"
                                                                    }));

            // All three buttons go into one box, using the same keyword binding as the text field,
            // with each button's handler method as hook.
            frame.setlocal(7, frame.getlocal(5).invoke("newBox", frame.getlocal(4)));

            frame.getlocal(0).__setattr__("changeBtn",
                    frame.getlocal(5).__getattr__("newButton")
                            .__call__(new PyObject[]{
                                                        frame.getlocal(7), frame.getglobal("_i18n_").__getattr__("CHANGE_FOLDER"),
                                                        frame.getlocal(0).__getattr__("onChangeFolder")
                                                    }, new String[]{
                                                                        "tag", "hook"
                                                                    }));

            frame.getlocal(0).__setattr__("cancelBtn",
                    frame.getlocal(5).__getattr__("newButton").__call__(new PyObject[]{
                                                                                          frame.getlocal(7),
                                                                                          frame.getglobal("_i18n_")
                                                                                                  .__getattr__("CANCEL"),
                                                                                          frame.getlocal(0)
                                                                                                  .__getattr__("onCancel")
                                                                                      }, new String[]{
                                                                                                         "tag", "hook"
                                                                                                     }));

            frame.getlocal(0).__setattr__("acceptBtn",
                    frame.getlocal(5).__getattr__("newButton").__call__(new PyObject[]{
                                                                                          frame.getlocal(7),
                                                                                          frame.getglobal("_i18n_")
                                                                                                  .__getattr__("OK"),
                                                                                          frame.getlocal(0)
                                                                                                  .__getattr__("onAccept")
                                                                                      }, new String[]{
                                                                                                         "tag", "hook"
                                                                                                     }));

            // Every widget, acceptBtn included, exists before the field is filled and
            // updateButtons runs, because updateButtons reads both pathField and acceptBtn.
            frame.getlocal(0).__getattr__("pathField").invoke("setFieldText", frame.getlocal(6).__getattr__("path"));

            frame.getlocal(0).__getattr__("pathField").invoke("requestFocus");

            frame.getlocal(0).invoke("updateButtons");
            return Py.None;
        }

        /**
         * Hook for pathField edits; it only refreshes the OK button.
         */
        private static PyObject onTextChange(PyFrame frame) {
            frame.getlocal(0).invoke("updateButtons");
            return Py.None;
        }

        /**
         * Keeps the OK button in step with the field: it is called on every text change and once
         * at the end of __init__.
         */
        private static PyObject updateButtons(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("pathField").invoke("getFieldText"));

            // The field text itself is passed to setEnabled, so the OK state follows whatever
            // value the field returns.
            frame.getlocal(0).__getattr__("acceptBtn").invoke("setEnabled", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Picks a directory and writes it into the path field. On OS X it uses an AWT FileDialog
         * switched into folder mode, and elsewhere a Swing JFileChooser limited to directories.
         * The field is left unchanged if the user cancels.
         */
        private static PyObject onChangeFolder(PyFrame frame) {
            if (frame.getglobal("_gui_").__getattr__("isOSX").__call__().__nonzero__()) {
                frame.setlocal(2, FILE_DIALOG_FOR_DIRS_PROP);

                // Setting apple.awt.fileDialogForDirectories to "true" before the FileDialog is
                // created makes the OS X dialog choose folders instead of files.
                frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("setProperty").__call__(
                        frame.getlocal(2), TRUE_STRING);

                frame.setlocal(3, frame.getglobal("_awt_").__getattr__("FileDialog").__call__(
                        frame.getlocal(0).__getattr__("frame"),
                        frame.getglobal("_i18n_").__getattr__("ROSTER_FOLDER").__getattr__("val")));

                // Opens the dialog in the current support directory's path.
                frame.getlocal(3).__setattr__("directory", frame.getglobal("_path_").__getattr__("curr")
                        .__getattr__("supDir").__getattr__("path"));

                // Shows the dialog, with ONE (1) as true. FileDialog is modal by default, so this
                // blocks until it closes, and directory and file are read only after that.
                frame.getlocal(3).__setattr__("visible", ONE);

                frame.setlocal(8, frame.getlocal(3).__getattr__("directory"));

                frame.setlocal(7, frame.getlocal(3).__getattr__("file"));

                // Python's "a and b": firstValue becomes the file only when the directory is
                // truthy, so the path is set only when both parts are non-empty, as after a cancel
                // either may be None.
                PyObject firstValue;
                if ((firstValue = frame.getlocal(8)).__nonzero__()) {
                    firstValue = frame.getlocal(7);
                }
                if (firstValue.__nonzero__()) {
                    // Joins directory and file, then collapses every "//" into "/"; for example
                    // "/tmp/" and "docs" give "/tmp//docs", which becomes "/tmp/docs".
                    frame.setlocal(9, PATH_JOIN_FORMAT._mod(new PyTuple(new PyObject[]{
                                                                             frame.getlocal(8),
                                                                             frame.getlocal(7)
                                                                         })));

                    frame.setlocal(9, frame.getlocal(9).invoke("replace", DOUBLE_SLASH, SLASH));

                    frame.getlocal(0).__getattr__("pathField").invoke("setFieldText", frame.getlocal(9));
                }
            } else {
                frame.setlocal(5, frame.getglobal("_swing_").__getattr__("JFileChooser").__call__());

                frame.getlocal(5).__setattr__("fileSelectionMode",
                        frame.getglobal("_swing_").__getattr__("JFileChooser").__getattr__("DIRECTORIES_ONLY"));

                // Starts the chooser in the support directory's File object, where the AWT branch
                // uses its path string.
                frame.getlocal(5).__setattr__("currentDirectory",
                        frame.getglobal("_path_").__getattr__("curr").__getattr__("supDir").__getattr__("file"));

                // Parented to this page's frame, as the FileDialog above: the page itself is no
                // Component.
                frame.setlocal(4, frame.getlocal(5).invoke("showOpenDialog", frame.getlocal(0).__getattr__("frame")));

                // Only APPROVE_OPTION counts; a cancel or an error leaves the field as it was.
                if (frame.getlocal(4)
                        ._eq(frame.getglobal("_swing_").__getattr__("JFileChooser").__getattr__("APPROVE_OPTION"))
                        .__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(5).__getattr__("selectedFile"));

                    // A chosen file that is missing or false also leaves the field unchanged.
                    if (frame.getlocal(6).__nonzero__()) {
                        frame.getlocal(0).__getattr__("pathField").invoke("setFieldText",
                                frame.getlocal(6).__getattr__("path"));
                    }
                }
            }
            return Py.None;
        }

        /**
         * Cancel closes the page's frame without saving anything.
         */
        private static PyObject onCancel(PyFrame frame) {
            frame.getlocal(0).invoke("closeFrame");
            return Py.None;
        }

        /**
         * Takes the typed folder, offers to create it if it does not exist, then asks the app to
         * adopt it. Empty text does nothing.
         */
        private static PyObject onAccept(PyFrame frame) {
            frame.setlocal(5, frame.getlocal(0).__getattr__("pathField").invoke("getFieldText"));

            if (frame.getlocal(5).__nonzero__()) {
                frame.setlocal(4, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(
                        frame.getlocal(5)));

                // The user is asked before any directory is made; a declined prompt skips mkdirs,
                // and mkdirs' own result is not checked.
                if (frame.getlocal(4).invoke("isDirectory").__not__().__nonzero__()) {
                    if (frame.getlocal(0).invoke("confirmCreate", frame.getlocal(4).__getattr__("path")).__nonzero__()) {
                        frame.getlocal(4).invoke("mkdirs");
                    }
                }

                // ok starts at 0, and isDirectory is checked again, so a declined prompt or a
                // failed mkdirs leaves ok false and the page stays open.
                frame.setlocal(3, ZERO);

                if (frame.getlocal(4).invoke("isDirectory").__nonzero__()) {
                    // The folder is wrapped in a directory handle; a falsy handle stops the
                    // process here.
                    frame.setlocal(2, frame.getglobal("_disk_").__getattr__("DirHandle").__call__(frame.getlocal(4)));

                    if (frame.getlocal(2).__nonzero__()) {
                        // ok takes setSupDir's result; only a truthy result restarts the app with
                        // the new folder and closes this page.
                        frame.setlocal(3,
                                frame.getlocal(0).__getattr__("app").invoke("setSupDir", frame.getlocal(2)));

                        if (frame.getlocal(3).__nonzero__()) {
                            frame.getlocal(0).__getattr__("app").invoke("startWithNewPrefDir");

                            frame.getlocal(0).invoke("closeFrame");
                        }
                    }
                }

                if (frame.getlocal(3).__not__().__nonzero__()) {
                    // empty
                }
            }
            return Py.None;
        }

        /**
         * Asks the user whether to create the missing directory. The title, the Create/Cancel
         * labels and the message are passed positionally to _log_.confirm with the page as first
         * argument, and its answer is returned for onAccept to test for truth.
         */
        private static PyObject confirmCreate(PyFrame frame) {
            frame.setlocal(6, frame.getglobal("_i18n_").__getattr__("WARNING"));

            frame.setlocal(3, frame.getglobal("_i18n_").__getattr__("CREATE"));

            frame.setlocal(4, frame.getglobal("_i18n_").__getattr__("CANCEL"));

            frame.setlocal(2, frame.getglobal("_i18n_").__getattr__("ASK_CREATE_DIR"));

            frame.setlocal(5,
                    frame.getglobal("_log_").__getattr__("confirm").__call__(new PyObject[]{
                                                                                               frame.getlocal(0),
                                                                                               frame.getlocal(6),
                                                                                               frame.getlocal(3),
                                                                                               frame.getlocal(4),
                                                                                               frame.getlocal(2)
                                                                                           }));

            return frame.getlocal(5);
        }

        /**
         * Page class body: each method is a new function over the module globals, so the bodies
         * can reach _page_, _i18n_ and the other modules with getglobal. The frame's locals become
         * the class dict.
         */
        private static PyObject buildPageClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$0___init__));

            frame.setlocal("onTextChange", new PyFunction(frame.f_globals, new PyObject[0], c$1_onTextChange));

            frame.setlocal("updateButtons", new PyFunction(frame.f_globals, new PyObject[0], c$2_updateButtons));

            frame.setlocal("onChangeFolder", new PyFunction(frame.f_globals, new PyObject[0], c$3_onChangeFolder));

            frame.setlocal("onCancel", new PyFunction(frame.f_globals, new PyObject[0], c$4_onCancel));

            frame.setlocal("onAccept", new PyFunction(frame.f_globals, new PyObject[0], c$5_onAccept));

            frame.setlocal("confirmCreate", new PyFunction(frame.f_globals, new PyObject[0], c$6_confirmCreate));

            return frame.getf_locals();
        }

        private static PyObject main(PyFrame frame) {
            // __file__ is set as a global before the imports run.
            frame.setglobal("__file__", FILE_NAME);

            // Imports are stored under underscore names. Because moduleDictInit runs this body
            // with the module dict as both locals and globals, these names become the globals the
            // method bodies read.
            frame.setlocal("_java_", imp.importOneAs("java", frame));

            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));

            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));

            frame.setlocal("_page_", imp.importOneAs("page", frame));

            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));

            frame.setlocal("_path_", imp.importOneAs("path", frame));

            frame.setlocal("_disk_", imp.importOneAs("disk", frame));

            frame.setlocal("_log_", imp.importOneAs("log", frame));

            frame.setlocal("_gui_", imp.importOneAs("gui", frame));

            // Builds Page with BasePage as its only base, running c$7_Page to fill its dict; this
            // must follow the _page_ import.
            frame.setlocal("Page",
                    Py.makeClass("Page", new PyObject[]{
                                                            frame.getname("_page_").__getattr__("BasePage")
                                                        }, c$7_Page, null));

            return Py.None;
        }
    }

    /**
     * Loads the module into the given dict: __name__ is set first, then the module body runs with
     * that dict as both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("page_prefs"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Runs the module as the main program, with "page_prefs" inserted as argv[0] ahead of the
     * caller's arguments, for example {"x"} becomes {"page_prefs", "x"}.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "page_prefs";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Passes the inner class (loaded once and cached), the argument list, the package table,
        // the main properties, the "base" package name and a list of module names to the runtime.
        Py.runMain(
                pageInnerClass == null ? (pageInnerClass = loadClass("base.page_prefs$_PyInner")) : pageInnerClass,
                newargs, packages, mainProperties, "base", new String[]{
                "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg",
                "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub",
                "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple",
                "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist",
                "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block",
                "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
                "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find",
                "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream",
                "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo",
                "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase",
                "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad",
                "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom",
                "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
                "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath",
                "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory",
                "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"
        });
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the conditional expression in main can call it directly.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
