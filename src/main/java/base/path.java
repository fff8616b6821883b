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
import org.python.core.imp;

/**
 * Module "path": where the program keeps its files. curr is the one Path object, made by init. It
 * holds supDir (the support folder), appDir (the program's own writable folder inside it) and
 * resDir (the resources shipped with the program), and looks files up in appDir first, then in
 * resDir.
 */
public class path {
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Entries come in pairs: a package name followed by null.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    static Class pathPyInnerClass;

    /**
     * Indices 0 to 10 given to Py.newCode must match the cases in call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static final String sourcePath = "/Volumes/home/user/work/code/base/path.py";

        private static PyObject mainClassName;
        private static PyObject resDirName;
        private static PyObject appsDirName;
        private static PyObject supDirKey;
        private static PyObject supDirFormat;
        private static PyObject homeProperty;
        private static PyObject flagSet;
        private static PyObject sourceFile;
        private static PyFunctionTable funcTable;
        private static PyCode getResDirCode;
        private static PyCode makeDirCode;
        private static PyCode pathInitCode;
        private static PyCode useSupDirCode;
        private static PyCode setSupDirCode;
        private static PyCode getDirListCode;
        private static PyCode getFileCode;
        private static PyCode getFileListCode;
        private static PyCode pathClassCode;
        private static PyCode initCode;
        private static PyCode moduleMainCode;

        /**
         * The first number in each Py.newCode is the count of arguments; the names after them are
         * plain locals, in the slots frame.getlocal reads. The number after funcTable is the case
         * in call_function.
         */
        private static void initConstants() {
            mainClassName = Py.newString("main");
            resDirName = Py.newString("Resources");
            appsDirName = Py.newString("Apps");
            supDirKey = Py.newString("supportFolder");
            supDirFormat = Py.newString("%s Support");
            homeProperty = Py.newString("user.home");
            flagSet = Py.newInteger(1);
            sourceFile = Py.newString(sourcePath);
            funcTable = new _PyInner();
            getResDirCode = Py.newCode(0, new String[] {"loc", "f"}, sourcePath, "getResDir", false, false, funcTable, 0, null, null, 0, 1);
            makeDirCode = Py.newCode(1, new String[] {"path", "f"}, sourcePath, "makeDir", false, false, funcTable, 1, null, null, 0, 1);
            pathInitCode = Py.newCode(2, new String[] {"self", "appName", "dir", "path", "home"}, sourcePath, "__init__", false, false, funcTable, 2, null, null, 0, 1);
            useSupDirCode = Py.newCode(2, new String[] {"self", "dir", "apps"}, sourcePath, "useSupDir", false, false, funcTable, 3, null, null, 0, 1);
            setSupDirCode = Py.newCode(2, new String[] {"self", "dir"}, sourcePath, "setSupDir", false, false, funcTable, 4, null, null, 0, 1);
            getDirListCode = Py.newCode(2, new String[] {"self", "name", "lst", "dir", "sub"}, sourcePath, "getDirList", false, false, funcTable, 5, null, null, 0, 1);
            getFileCode = Py.newCode(4, new String[] {"self", "name", "base", "ext", "dir", "fp"}, sourcePath, "getFile", false, false, funcTable, 6, null, null, 0, 1);
            getFileListCode = Py.newCode(3, new String[] {"self", "name", "exts", "lst", "names", "dir", "fp"}, sourcePath, "getFileList", false, false, funcTable, 7, null, null, 0, 1);
            pathClassCode = Py.newCode(0, new String[] {}, sourcePath, "Path", false, false, funcTable, 8, null, null, 0, 0);
            initCode = Py.newCode(1, new String[] {"appName"}, sourcePath, "init", false, false, funcTable, 9, null, null, 0, 1);
            moduleMainCode = Py.newCode(0, new String[] {}, sourcePath, "main", false, false, funcTable, 10, null, null, 0, 0);
        }

        /**
         * moduleMainCode is assigned last in initConstants, so a non-null value means every other
         * constant has been built.
         */
        public PyCode getMain() {
            if (moduleMainCode == null) {
                initConstants();
            }
            return moduleMainCode;
        }

        // Dispatches a function id to its body; unknown ids return null.
        public PyObject call_function(int id, PyFrame frame) {
            switch (id) {
                case 0:
                    return getResDir(frame);
                case 1:
                    return makeDir(frame);
                case 2:
                    return pathInit(frame);
                case 3:
                    return useSupDir(frame);
                case 4:
                    return setSupDir(frame);
                case 5:
                    return getDirList(frame);
                case 6:
                    return getFile(frame);
                case 7:
                    return getFileList(frame);
                case 8:
                    return pathClass(frame);
                case 9:
                    return init(frame);
                case 10:
                    return moduleMain(frame);
                default:
                    return null;
            }
        }

        /**
         * The shipped resources sit in "Resources" beside the code of class main: next to
         * reportwriter.jar, or next to the classes folder. The code location is a URL, so it goes
         * through toURI to keep names with spaces intact. Any failure is swallowed and gives None,
         * and then only appDir is searched.
         */
        private static PyObject getResDir(PyFrame frame) {
            try {
                // loc = _java_.lang.Class.forName("main").protectionDomain.codeSource.location
                frame.setlocal(0, frame.getglobal("_java_").__getattr__("lang").__getattr__("Class").__getattr__("forName").__call__(mainClassName).__getattr__("protectionDomain").__getattr__("codeSource").__getattr__("location"));
                // f = _java_.io.File(loc.toURI())
                frame.setlocal(1, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0).invoke("toURI")));
                // return _disk_.getDir(_java_.io.File(f.parentFile, "Resources").path)
                return frame.getglobal("_disk_").__getattr__("getDir").__call__(frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(1).__getattr__("parentFile"), resDirName).__getattr__("path"));
            } catch (Throwable e) {
                Py.setException(e, frame);
            }
            return Py.None;
        }

        /**
         * Makes the folder with any missing parents, then hands back a DirHandle, or None when the
         * folder still cannot be read.
         */
        private static PyObject makeDir(PyFrame frame) {
            frame.setlocal(1, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0)));
            if (frame.getlocal(1).invoke("isDirectory").__not__().__nonzero__()) {
                frame.getlocal(1).invoke("mkdirs");
            }
            return frame.getglobal("_disk_").__getattr__("getDir").__call__(frame.getlocal(1).__getattr__("path"));
        }

        /**
         * The support folder comes from the user prefs when one was chosen and can still be made;
         * otherwise it is "<appName> Support" in the user's home folder. For "ReportWriter" that
         * is ~/ReportWriter Support.
         */
        private static PyObject pathInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("appName", frame.getlocal(1));
            frame.getlocal(0).__setattr__("resDir", frame.getglobal("getResDir").__call__());
            frame.setlocal(2, frame.getglobal("None"));
            // path = _prefs_.usrPrefs.lookup(SUP_DIR_KEY); lookup gives "" when nothing is stored.
            frame.setlocal(3, frame.getglobal("_prefs_").__getattr__("usrPrefs").invoke("lookup", supDirKey));
            if (frame.getlocal(3).__nonzero__()) {
                frame.setlocal(2, frame.getglobal("makeDir").__call__(frame.getlocal(3)));
            }
            if (frame.getlocal(2).__not__().__nonzero__()) {
                frame.setlocal(4, frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("getProperty").__call__(homeProperty));
                frame.setlocal(2, frame.getglobal("makeDir").__call__(frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(4), supDirFormat._mod(frame.getlocal(1))).__getattr__("path")));
            }
            frame.getlocal(0).invoke("useSupDir", frame.getlocal(2));
            return Py.None;
        }

        /**
         * Sets supDir and makes appDir as supDir/Apps/<appName>, both levels created when missing.
         * The updates page lists supDir/Apps/*, so every program has its folder there.
         */
        private static PyObject useSupDir(PyFrame frame) {
            frame.getlocal(0).__setattr__("supDir", frame.getlocal(1));
            frame.getlocal(0).__setattr__("appDir", frame.getglobal("None"));
            PyObject tmp;
            // apps = dir and dir.getDir(APPS_DIR_NAME, 1)
            frame.setlocal(2, (tmp = frame.getlocal(1)).__nonzero__() ? frame.getlocal(1).invoke("getDir", appsDirName, flagSet) : tmp);
            if (frame.getlocal(2).__nonzero__()) {
                frame.getlocal(0).__setattr__("appDir", frame.getlocal(2).invoke("getDir", frame.getlocal(0).__getattr__("appName"), flagSet));
            }
            return Py.None;
        }

        /**
         * Changes this same object in place, so every holder of curr (app.path too) sees the new
         * folders. The folder's path is remembered in the user prefs for the next start.
         */
        private static PyObject setSupDir(PyFrame frame) {
            frame.getlocal(0).invoke("useSupDir", frame.getlocal(1));
            frame.getglobal("_prefs_").__getattr__("usrPrefs").invoke("insert", supDirKey, frame.getlocal(1).__getattr__("path"));
            frame.getglobal("_prefs_").__getattr__("usrPrefs").invoke("flush");
            return Py.None;
        }

        /**
         * The folders called name that exist, in search order: appDir first, then resDir. Always a
         * list; nothing is created.
         */
        private static PyObject getDirList(PyFrame frame) {
            frame.setlocal(2, new PyList(new PyObject[] {}));
            int index = 0;
            PyObject dirs = new PyList(new PyObject[] {frame.getlocal(0).__getattr__("appDir"), frame.getlocal(0).__getattr__("resDir")});
            PyObject dir;
            while ((dir = dirs.__finditem__(index++)) != null) {
                frame.setlocal(3, dir);
                if (frame.getlocal(3).__nonzero__()) {
                    frame.setlocal(4, frame.getlocal(3).invoke("getDir", frame.getlocal(1)));
                    if (frame.getlocal(4).__nonzero__()) {
                        frame.getlocal(2).invoke("append", frame.getlocal(4));
                    }
                }
            }
            return frame.getlocal(2);
        }

        /**
         * The first "base.ext" found in the folders of getDirList, so a file in appDir hides the
         * shipped one. None when there is none; nothing is created.
         */
        private static PyObject getFile(PyFrame frame) {
            int index = 0;
            PyObject dirs = frame.getlocal(0).invoke("getDirList", frame.getlocal(1));
            PyObject dir;
            while ((dir = dirs.__finditem__(index++)) != null) {
                frame.setlocal(4, dir);
                frame.setlocal(5, frame.getlocal(4).invoke("getFile", frame.getlocal(2), frame.getlocal(3)));
                if (frame.getlocal(5).__nonzero__()) {
                    return frame.getlocal(5);
                }
            }
            return Py.None;
        }

        /**
         * The files of every folder in getDirList whose extension is in exts (all files when exts
         * is None). A file name already taken from an earlier folder is skipped, so appDir hides
         * the shipped file of the same name. Always a list.
         */
        private static PyObject getFileList(PyFrame frame) {
            frame.setlocal(3, new PyList(new PyObject[] {}));
            frame.setlocal(4, new PyDictionary(new PyObject[] {}));
            int index = 0;
            PyObject dirs = frame.getlocal(0).invoke("getDirList", frame.getlocal(1));
            PyObject dir;
            while ((dir = dirs.__finditem__(index++)) != null) {
                frame.setlocal(5, dir);
                int fileIndex = 0;
                PyObject files = frame.getlocal(5).invoke("getFileList", frame.getlocal(2));
                PyObject fp;
                while ((fp = files.__finditem__(fileIndex++)) != null) {
                    frame.setlocal(6, fp);
                    if (frame.getlocal(4).invoke("has_key", frame.getlocal(6).__getattr__("name")).__not__().__nonzero__()) {
                        frame.getlocal(4).__setitem__(frame.getlocal(6).__getattr__("name"), flagSet);
                        frame.getlocal(3).invoke("append", frame.getlocal(6));
                    }
                }
            }
            return frame.getlocal(3);
        }

        /**
         * A class body returns its locals, which Py.makeClass turns into the class dictionary.
         * getFile takes ext=None and getFileList exts=None.
         */
        private static PyObject pathClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, pathInitCode));
            frame.setlocal("useSupDir", new PyFunction(frame.f_globals, new PyObject[] {}, useSupDirCode));
            frame.setlocal("setSupDir", new PyFunction(frame.f_globals, new PyObject[] {}, setSupDirCode));
            frame.setlocal("getDirList", new PyFunction(frame.f_globals, new PyObject[] {}, getDirListCode));
            frame.setlocal("getFile", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, getFileCode));
            frame.setlocal("getFileList", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, getFileListCode));
            return frame.getf_locals();
        }

        /**
         * global curr. Only the first call makes the Path; a later call keeps the same object, so
         * a copy of curr taken earlier never goes stale.
         */
        private static PyObject init(PyFrame frame) {
            if (frame.getglobal("curr").__not__().__nonzero__()) {
                frame.setglobal("curr", frame.getglobal("Path").__call__(frame.getlocal(0)));
            }
            return Py.None;
        }

        /**
         * Binds the module-level names. curr stays None until init runs; the functions reach java,
         * disk and prefs through the globals _java_, _disk_ and _prefs_.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", sourceFile);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_disk_", imp.importOneAs("disk", frame));
            frame.setlocal("_prefs_", imp.importOneAs("prefs", frame));
            frame.setlocal("curr", frame.getname("None"));
            frame.setlocal("getResDir", new PyFunction(frame.f_globals, new PyObject[] {}, getResDirCode));
            frame.setlocal("makeDir", new PyFunction(frame.f_globals, new PyObject[] {}, makeDirCode));
            frame.setlocal("Path", Py.makeClass("Path", new PyObject[] {}, pathClassCode, null));
            frame.setlocal("init", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            return Py.None;
        }
    }

    /**
     * __name__ is set before the body runs so the module code sees its own name.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("path"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * The module name becomes argv[0] ahead of the given arguments, and the inner class is loaded
     * once and kept.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "path";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pathPyInnerClass == null ? (pathPyInnerClass = loadClass("base.path$_PyInner")) : pathPyInnerClass, newargs, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * A missing class becomes an Error, so callers need no checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
