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
 * Module "i18n": tags that carry the visible text of menus, buttons, labels and dialogs, and the
 * Pool of languages that fills those texts from the language files.
 */
public class i18n {
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    static Class i18nPyInnerClass;

    /**
     * Indices 0 to 14 given to Py.newCode must match the cases in call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * The module constants: each name is bound to getTag(name), so the key of a language file
         * line is the constant's own name ("FILE_MENU = File").
         */
        private static final String[] tagNames = {
            "FILE_MENU", "FILE_RECENT_MENU", "EDIT_MENU", "FORMAT_MENU", "TOOL_MENU", "WINDOW_MENU",
            "HELP_MENU", "LANGUAGE_MENU",
            "FILE_NEW_ACTION", "FILE_OPEN_ACTION", "FILE_SAVE_ACTION", "FILE_SAVE_AS_ACTION",
            "PAGE_SETUP_ACTION", "PRINT_ACTION", "EXIT_ACTION", "ABOUT_ACTION", "HELP_ACTION",
            "REGISTER_ACTION", "UPDATES_ACTION", "PREFERENCES_ACTION", "CONSOLE_ACTION",
            "UNDO_ACTION", "REDO_ACTION", "CUT_ACTION", "COPY_ACTION", "PASTE_ACTION",
            "SELECT_ALL_ACTION", "INSERT_PAGE_ACTION",
            "TEXT_BOLD", "TEXT_ITALIC", "TEXT_UNDERLINE", "TEXT_LEFT", "TEXT_CENTER", "TEXT_RIGHT",
            "TOOL_STYLE", "TOOL_FIND", "TOOL_SPELL",
            "ROSTER_FOLDER", "CHANGE_FOLDER", "CANCEL", "OK", "CLOSE", "DOWNLOAD", "CREATE",
            "WARNING", "ERROR", "ASK_CREATE_DIR",
            "PLEASE_REG_TEXT", "REG_NAME", "REG_CODE", "REG_MISMATCH", "REG_NOTSAVED", "REG_CORRECT",
            "NOTEBOOK_REPORT_WRITER"};

        private static PyObject zero;
        private static PyObject one;
        private static PyObject percent;
        private static PyObject langDir;
        private static PyObject langExt;
        private static PyObject langPrefix;
        private static PyObject langKey;
        private static PyObject defaultLang;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode tagInitCode;
        private static PyCode tagStrCode;
        private static PyCode tagClassCode;
        private static PyCode getTagCode;
        private static PyCode replaceArgsCode;
        private static PyCode langInitCode;
        private static PyCode loadCode;
        private static PyCode putTagValCode;
        private static PyCode langClassCode;
        private static PyCode poolInitCode;
        private static PyCode lookupCode;
        private static PyCode setLangCode;
        private static PyCode reloadCode;
        private static PyCode poolClassCode;
        private static PyCode moduleCode;

        /**
         * moduleCode is assigned last, so a non-null moduleCode in getMain means all fields here
         * are set.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            percent = Py.newString("%");
            langDir = Py.newString("Languages");
            langExt = Py.newString("txt");
            langPrefix = Py.newString("LANGUAGE_");
            langKey = Py.newString("LANGUAGE");
            defaultLang = Py.newString("English");
            filePath = Py.newString("/Volumes/home/user/work/code/base/i18n.py");
            funcTable = new _PyInner();
            tagInitCode = Py.newCode(2, new String[]{"self", "key"}, "/Volumes/home/user/work/code/base/i18n.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            tagStrCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/i18n.py", "__str__", false, false, funcTable, 1, null, null, 0, 1);
            tagClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/i18n.py", "Tag", false, false, funcTable, 2, null, null, 0, 0);
            getTagCode = Py.newCode(1, new String[]{"key", "tag"}, "/Volumes/home/user/work/code/base/i18n.py", "getTag", false, false, funcTable, 3, null, null, 0, 1);
            replaceArgsCode = Py.newCode(2, new String[]{"text", "vals", "i"}, "/Volumes/home/user/work/code/base/i18n.py", "replaceArgs", false, false, funcTable, 4, null, null, 0, 1);
            langInitCode = Py.newCode(2, new String[]{"self", "name"}, "/Volumes/home/user/work/code/base/i18n.py", "__init__", false, false, funcTable, 5, null, null, 0, 1);
            loadCode = Py.newCode(2, new String[]{"self", "fp"}, "/Volumes/home/user/work/code/base/i18n.py", "load", false, false, funcTable, 6, null, null, 0, 1);
            putTagValCode = Py.newCode(3, new String[]{"self", "tag", "val"}, "/Volumes/home/user/work/code/base/i18n.py", "putTagVal", false, false, funcTable, 7, null, null, 0, 1);
            langClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/i18n.py", "Lang", false, false, funcTable, 8, null, null, 0, 0);
            poolInitCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/i18n.py", "__init__", false, false, funcTable, 9, null, null, 0, 1);
            // Two arguments with three names: "lang" is the loop variable.
            lookupCode = Py.newCode(2, new String[]{"self", "tag", "lang"}, "/Volumes/home/user/work/code/base/i18n.py", "lookup", false, false, funcTable, 10, null, null, 0, 1);
            setLangCode = Py.newCode(2, new String[]{"self", "lang", "base", "tag", "val", "x"}, "/Volumes/home/user/work/code/base/i18n.py", "setLang", false, false, funcTable, 11, null, null, 0, 1);
            reloadCode = Py.newCode(1, new String[]{"self", "old", "lst", "seen", "fp", "name", "lang"}, "/Volumes/home/user/work/code/base/i18n.py", "reload", false, false, funcTable, 12, null, null, 0, 1);
            poolClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/i18n.py", "Pool", false, false, funcTable, 13, null, null, 0, 0);
            moduleCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/i18n.py", "main", false, false, funcTable, 14, null, null, 0, 0);
        }

        public PyCode getMain() {
            if (moduleCode == null) initConstants();
            return moduleCode;
        }

        /**
         * func_id is the index given to Py.newCode; an unknown id returns null.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return tagInit(frame);
                case 1:
                    return tagStr(frame);
                case 2:
                    return tagClassBody(frame);
                case 3:
                    return getTag(frame);
                case 4:
                    return replaceArgs(frame);
                case 5:
                    return langInit(frame);
                case 6:
                    return load(frame);
                case 7:
                    return putTagVal(frame);
                case 8:
                    return langClassBody(frame);
                case 9:
                    return poolInit(frame);
                case 10:
                    return lookup(frame);
                case 11:
                    return setLang(frame);
                case 12:
                    return reload(frame);
                case 13:
                    return poolClassBody(frame);
                case 14:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        // Until a language sets it, the text of a tag is its key, so str(getTag("ReportWriter"))
        // is "ReportWriter".
        private static PyObject tagInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("key", frame.getlocal(1));
            frame.getlocal(0).__setattr__("val", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject tagStr(PyFrame frame) {
            return frame.getlocal(0).__getattr__("val");
        }

        /**
         * Tag defines no __eq__, __hash__ or __nonzero__: a tag is always true and equal only to
         * itself, so it serves as a dict key for command hooks and actions.
         */
        private static PyObject tagClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, tagInitCode));
            frame.setlocal("__str__", new PyFunction(frame.f_globals, new PyObject[]{}, tagStrCode));
            return frame.getf_locals();
        }

        // The same key always gives the same tag; the first ask creates and registers it.
        private static PyObject getTag(PyFrame frame) {
            frame.setlocal(1, frame.getglobal("tagMap").invoke("get", frame.getlocal(0)));
            if (frame.getlocal(1).__not__().__nonzero__()) {
                frame.setlocal(1, frame.getglobal("Tag").__call__(frame.getlocal(0)));
                frame.getglobal("tagMap").__setitem__(frame.getlocal(0), frame.getlocal(1));
            }
            return frame.getlocal(1);
        }

        /**
         * vals is a sequence; the text marks the place of vals[0] with "%1", of vals[1] with "%2",
         * and so on, so a language may put them in any order. The last marker is replaced first,
         * so "%12" is never taken for "%1".
         */
        private static PyObject replaceArgs(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("len").__call__(frame.getlocal(1)));
            while (frame.getlocal(2)._gt(zero).__nonzero__()) {
                frame.setlocal(0, frame.getlocal(0).invoke("replace",
                        percent._add(frame.getglobal("str").__call__(frame.getlocal(2))),
                        frame.getglobal("str").__call__(frame.getlocal(1).__getitem__(frame.getlocal(2)._sub(one)))));
                frame.setlocal(2, frame.getlocal(2)._sub(one));
            }
            return frame.getlocal(0);
        }

        /**
         * A language entry. Its tag is keyed "LANGUAGE_" + name, which no command uses, and the
         * same name gives the same tag again after a reload.
         */
        private static PyObject langInit(PyFrame frame) {
            frame.getglobal("_listeners_").__getattr__("Source").invoke("__init__", frame.getlocal(0));
            frame.getlocal(0).__setattr__("name", frame.getlocal(1));
            frame.getlocal(0).__setattr__("tag", frame.getglobal("getTag").__call__(langPrefix._add(frame.getlocal(1))));
            frame.getlocal(0).__setattr__("selected", zero);
            frame.getlocal(0).__setattr__("vals", new PyDictionary());
            return Py.None;
        }

        /**
         * Reads the texts of fp (a disk FileHandle) into vals. The entry's own text is the
         * "LANGUAGE = ..." line of the file, or the file's base name without one; it is never
         * changed by setLang, so each language keeps its own name in the menu.
         */
        private static PyObject load(PyFrame frame) {
            frame.getlocal(0).__setattr__("vals", new PyDictionary());
            frame.getglobal("_file_").__getattr__("DictLoader").__call__(frame.getlocal(1), frame.getlocal(0)).invoke("processFile");
            frame.getlocal(0).__getattr__("tag").__setattr__("val", frame.getlocal(0).__getattr__("vals").invoke("get",
                    frame.getglobal("getTag").__call__(langKey), frame.getlocal(0).__getattr__("name")));
            return Py.None;
        }

        // Called by the DictLoader for each "KEY = value" line, with the tag already looked up.
        private static PyObject putTagVal(PyFrame frame) {
            frame.getlocal(0).__getattr__("vals").__setitem__(frame.getlocal(1), frame.getlocal(2));
            return Py.None;
        }

        private static PyObject langClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, langInitCode));
            frame.setlocal("load", new PyFunction(frame.f_globals, new PyObject[]{}, loadCode));
            frame.setlocal("putTagVal", new PyFunction(frame.f_globals, new PyObject[]{}, putTagValCode));
            return frame.getf_locals();
        }

        // lst is empty and no language is current until reload runs.
        private static PyObject poolInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[]{}));
            frame.getlocal(0).__setattr__("curr", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * The entry whose tag is tag, else None. Tags are compared by identity, so any tag or
         * other value may be passed without raising.
         */
        private static PyObject lookup(PyFrame frame) {
            int i = 0;
            PyObject tmp = frame.getlocal(0).__getattr__("lst");
            PyObject item;
            while ((item = tmp.__finditem__(i++)) != null) {
                frame.setlocal(2, item);
                if (frame.getlocal(2).__getattr__("tag")._is(frame.getlocal(1)).__nonzero__())
                    return frame.getlocal(2);
            }
            return Py.None;
        }

        /**
         * Sets every tag's text in place: first from English, so a text missing in lang keeps the
         * English one, then from lang. Each entry's selected becomes 1 or 0 and each entry tells
         * its listeners, whose recv re-reads selected.
         */
        private static PyObject setLang(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).invoke("lookup", frame.getglobal("getTag").__call__(langPrefix._add(defaultLang))));
            PyObject[] pair;
            int i;
            PyObject tmp;
            PyObject item;
            if (frame.getlocal(2).__nonzero__() && frame.getlocal(2)._isnot(frame.getlocal(1)).__nonzero__()) {
                i = 0;
                tmp = frame.getlocal(2).__getattr__("vals").invoke("items");
                while ((item = tmp.__finditem__(i++)) != null) {
                    pair = Py.unpackSequence(item, 2);
                    frame.setlocal(3, pair[0]);
                    frame.setlocal(4, pair[1]);
                    frame.getlocal(3).__setattr__("val", frame.getlocal(4));
                }
            }
            i = 0;
            tmp = frame.getlocal(1).__getattr__("vals").invoke("items");
            while ((item = tmp.__finditem__(i++)) != null) {
                pair = Py.unpackSequence(item, 2);
                frame.setlocal(3, pair[0]);
                frame.setlocal(4, pair[1]);
                frame.getlocal(3).__setattr__("val", frame.getlocal(4));
            }
            frame.getlocal(0).__setattr__("curr", frame.getlocal(1));
            i = 0;
            tmp = frame.getlocal(0).__getattr__("lst");
            while ((item = tmp.__finditem__(i++)) != null) {
                frame.setlocal(5, item);
                frame.getlocal(5).__setattr__("selected", frame.getlocal(5)._is(frame.getlocal(1)));
                frame.getlocal(5).invoke("send");
            }
            return Py.None;
        }

        /**
         * Reads every language file again. appDir's Languages folder comes first in the list, so
         * its file wins over a shipped one of the same name. An entry whose name is still there is
         * kept, with its listeners. Then the current language stays current if it still exists,
         * else English, else the first one found.
         */
        private static PyObject reload(PyFrame frame) {
            frame.setlocal(1, new PyDictionary());
            int i = 0;
            PyObject tmp = frame.getlocal(0).__getattr__("lst");
            PyObject item;
            while ((item = tmp.__finditem__(i++)) != null) {
                frame.setlocal(6, item);
                frame.getlocal(1).__setitem__(frame.getlocal(6).__getattr__("name"), frame.getlocal(6));
            }
            frame.setlocal(2, new PyList(new PyObject[]{}));
            frame.setlocal(3, new PyDictionary());
            i = 0;
            tmp = frame.getglobal("_path_").__getattr__("curr").invoke("getFileList", langDir, new PyList(new PyObject[]{langExt}));
            while ((item = tmp.__finditem__(i++)) != null) {
                frame.setlocal(4, item);
                frame.setlocal(5, frame.getlocal(4).invoke("getNameBase"));
                if (frame.getlocal(3).invoke("has_key", frame.getlocal(5)).__not__().__nonzero__()) {
                    frame.setlocal(6, frame.getlocal(1).invoke("get", frame.getlocal(5)));
                    if (frame.getlocal(6).__not__().__nonzero__())
                        frame.setlocal(6, frame.getglobal("Lang").__call__(frame.getlocal(5)));
                    frame.getlocal(6).invoke("load", frame.getlocal(4));
                    frame.getlocal(3).__setitem__(frame.getlocal(5), frame.getlocal(6));
                    frame.getlocal(2).invoke("append", frame.getlocal(6));
                }
            }
            frame.getlocal(0).__setattr__("lst", frame.getlocal(2));
            frame.setlocal(6, frame.getglobal("None"));
            if (frame.getlocal(0).__getattr__("curr").__nonzero__())
                frame.setlocal(6, frame.getlocal(0).invoke("lookup", frame.getlocal(0).__getattr__("curr").__getattr__("tag")));
            if (frame.getlocal(6).__not__().__nonzero__())
                frame.setlocal(6, frame.getlocal(0).invoke("lookup", frame.getglobal("getTag").__call__(langPrefix._add(defaultLang))));
            if (frame.getlocal(6).__not__().__nonzero__() && frame.getlocal(2).__nonzero__())
                frame.setlocal(6, frame.getlocal(2).__getitem__(zero));
            if (frame.getlocal(6).__nonzero__())
                frame.getlocal(0).invoke("setLang", frame.getlocal(6));
            return Py.None;
        }

        private static PyObject poolClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, poolInitCode));
            frame.setlocal("lookup", new PyFunction(frame.f_globals, new PyObject[]{}, lookupCode));
            frame.setlocal("setLang", new PyFunction(frame.f_globals, new PyObject[]{}, setLangCode));
            frame.setlocal("reload", new PyFunction(frame.f_globals, new PyObject[]{}, reloadCode));
            return frame.getf_locals();
        }

        /**
         * The tags exist before path and file are imported: file imports this module again while
         * it loads, and so may the modules those import.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", filePath);
            frame.setlocal("_listeners_", imp.importOneAs("listeners", frame));
            frame.setlocal("Tag", Py.makeClass("Tag", new PyObject[]{}, tagClassCode, null));
            frame.setlocal("tagMap", new PyDictionary());
            frame.setlocal("getTag", new PyFunction(frame.f_globals, new PyObject[]{}, getTagCode));
            frame.setlocal("replaceArgs", new PyFunction(frame.f_globals, new PyObject[]{}, replaceArgsCode));
            // FILE_MENU = getTag("FILE_MENU"), and so on for each name
            for (int i = 0; i < tagNames.length; i++)
                frame.setlocal(tagNames[i], frame.getname("getTag").__call__(Py.newString(tagNames[i])));
            frame.setlocal("_path_", imp.importOneAs("path", frame));
            frame.setlocal("_file_", imp.importOneAs("file", frame));
            frame.setlocal("Lang", Py.makeClass("Lang", new PyObject[]{frame.getname("_listeners_").__getattr__("Source")}, langClassCode, null));
            frame.setlocal("Pool", Py.makeClass("Pool", new PyObject[]{}, poolClassCode, null));
            return Py.None;
        }
    }

    /**
     * __name__ is set before the body runs so the module code sees its own name.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("i18n"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * The module name becomes argv[0] ahead of the given arguments, and the inner class is loaded
     * once and kept.
     */
    public static void main(String[] args) throws Exception {
        String[] n = new String[args.length + 1];
        n[0] = "i18n";
        System.arraycopy(args, 0, n, 1, args.length);
        Py.runMain(i18nPyInnerClass == null ? (i18nPyInnerClass = loadClass("base.i18n$_PyInner")) : i18nPyInnerClass, n, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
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
