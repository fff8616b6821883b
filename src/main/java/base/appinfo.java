/*
 * Reads per-application info records from plist-style XML files and exposes them as Python-level
 * AppInfo and LevelInfo classes on the Jython runtime. The nested _PyInner table holds one PyCode
 * per function or class body; initConstants builds the shared constants and those code objects,
 * and call_function maps each code object's index to the Java method that runs its body.
 * moduleDictInit runs the module body, which imports the helper modules and binds getAppInfoList,
 * readAppInfo and both classes into the module dict. getAppInfoList then scans the Apps directory,
 * parses each appinfo.xml through readAppInfo, and sorts the records by stage; main starts the
 * same module as a program.
 */
package base;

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

public class appinfo
{
    /**
     * Key/value pairs handed to Py.runMain in main as interpreter properties; they register the
     * exceptions builtin module with its Java class.
     */
    static String[] jpyMainProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions" };

    static String[] jpyProxyProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };

    /**
     * Package names are interleaved with null slots, so entries come in pairs; the array is passed
     * unchanged to Py.runMain in main.
     */
    static String[] jpyPackages = { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };

    /**
     * Caches the nested class that main looks up, so classForName runs only on the first call to
     * main.
     */
    static Class appinfoInnerClass = null;

    /**
     * Function table for the module: each PyCode built in initConstants carries this table and an
     * index, and the runtime calls call_function with that index to run the matching body.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable
    {
        /**
         * Shared Python values read by the function bodies below; all stay null until
         * initConstants runs, which getMain triggers.
         */
        private static PyObject APPS_DIR_NAME;
        private static PyObject APPINFO_NAME;
        private static PyObject XML_EXT;
        private static PyObject KEY_NAME;
        private static PyObject KEY_VERSION;
        private static PyObject UNKNOWN_DESC;
        private static PyObject KEY_STAGE;
        /**
         * Used as the default stage, as the toInt fallback, as list index 1, and negated to index
         * the last character of a name.
         */
        private static PyObject ONE;
        private static PyObject KEY_LEVELS;
        private static PyObject SPACE;
        private static PyObject EMPTY;
        /**
         * Doubles as list index 0 and as the initial numSteps and valid values of a LevelInfo.
         */
        private static PyObject ZERO;
        private static PyObject PIPE;
        private static PyObject TWO;
        private static PyObject FORMAT;
        private static PyObject SOURCE_PATH;
        /**
         * The single table instance passed to every Py.newCode call, so all code objects dispatch
         * back into call_function.
         */
        private static PyFunctionTable funcTable;
        /**
         * The number in each field name matches the index given to Py.newCode and the case in
         * call_function; the three that must stay in step are this list, initConstants and the
         * switch.
         */
        private static PyCode c$0_getAppInfoList;
        private static PyCode c$1_readAppInfo;
        private static PyCode c$2___init__;
        private static PyCode c$3_save;
        private static PyCode c$4_setLevels;
        private static PyCode c$5_getNumLevels;
        private static PyCode c$6_ref;
        private static PyCode c$7_getDescription;
        private static PyCode c$8_cmp;
        private static PyCode c$9_AppInfo;
        private static PyCode c$10___init__;
        private static PyCode c$11___str__;
        private static PyCode c$12_LevelInfo;
        private static PyCode c$13_main;

        /**
         * Builds constants first, then the table instance, then the code objects; funcTable must
         * exist before any Py.newCode call because each one stores it.
         */
        private static void initConstants()
        {
            // String constants
            APPS_DIR_NAME = Py.newString("Apps");
            APPINFO_NAME = Py.newString("appinfo");
            XML_EXT = Py.newString("xml");
            KEY_NAME = Py.newString("name");
            KEY_VERSION = Py.newString("version");
            UNKNOWN_DESC = Py.newString("??");
            KEY_STAGE = Py.newString("stage");
            ONE = Py.newInteger(1);
            KEY_LEVELS = Py.newString("levels");
            SPACE = Py.newString(" ");
            EMPTY = Py.newString("");
            ZERO = Py.newInteger(0);
            PIPE = Py.newString("|");
            TWO = Py.newInteger(2);
            FORMAT = Py.newString("%d %s");
            SOURCE_PATH = Py.newString("/Volumes/home/user/work/code/base/appinfo.py");
            // Code objects
            funcTable = new _PyInner();
            // The leading count is the number of arguments, and the name array lists those
            // arguments first and then the locals, so setlocal(4, ...) in getAppInfoList means lst
            // and setlocal(5, ...) means fp; the integer after funcTable selects case 0 in
            // call_function.
            c$0_getAppInfoList = Py.newCode(0, new String[] { "appDir", "supDir", "info", "dir", "lst", "fp" }, "/Volumes/home/user/work/code/base/appinfo.py", "getAppInfoList", false, false, funcTable, 0, null, null, 0, 1);
            c$1_readAppInfo = Py.newCode(1, new String[] { "fp", "src", "name", "info", "dict", "stage", "version", "plist", "levels", "tag" }, "/Volumes/home/user/work/code/base/appinfo.py", "readAppInfo", false, false, funcTable, 1, null, null, 0, 1);
            // Five arguments including self, so slots 0 to 4 are self, name, tag, version and
            // stage in appInfoInit.
            c$2___init__ = Py.newCode(5, new String[] { "self", "name", "tag", "version", "stage" }, "/Volumes/home/user/work/code/base/appinfo.py", "__init__", false, false, funcTable, 2, null, null, 0, 1);
            c$3_save = Py.newCode(2, new String[] { "self", "fp", "x", "b", "array", "dict" }, "/Volumes/home/user/work/code/base/appinfo.py", "save", false, false, funcTable, 3, null, null, 0, 1);
            c$4_setLevels = Py.newCode(2, new String[] { "self", "lst", "x", "spec" }, "/Volumes/home/user/work/code/base/appinfo.py", "setLevels", false, false, funcTable, 4, null, null, 0, 1);
            c$5_getNumLevels = Py.newCode(1, new String[] { "self" }, "/Volumes/home/user/work/code/base/appinfo.py", "getNumLevels", false, false, funcTable, 5, null, null, 0, 1);
            c$6_ref = Py.newCode(2, new String[] { "self", "idx" }, "/Volumes/home/user/work/code/base/appinfo.py", "ref", false, false, funcTable, 6, null, null, 0, 1);
            c$7_getDescription = Py.newCode(2, new String[] { "self", "idx", "level" }, "/Volumes/home/user/work/code/base/appinfo.py", "getDescription", false, false, funcTable, 7, null, null, 0, 1);
            c$8_cmp = Py.newCode(2, new String[] { "a", "b" }, "/Volumes/home/user/work/code/base/appinfo.py", "cmp", false, false, funcTable, 8, null, null, 0, 1);
            // Class bodies take no arguments and declare no locals; their frames collect the
            // method bindings that become the class namespace.
            c$9_AppInfo = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/appinfo.py", "AppInfo", false, false, funcTable, 9, null, null, 0, 0);
            c$10___init__ = Py.newCode(2, new String[] { "self", "exportSpec", "lst" }, "/Volumes/home/user/work/code/base/appinfo.py", "__init__", false, false, funcTable, 10, null, null, 0, 1);
            c$11___str__ = Py.newCode(1, new String[] { "self" }, "/Volumes/home/user/work/code/base/appinfo.py", "__str__", false, false, funcTable, 11, null, null, 0, 1);
            c$12_LevelInfo = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/appinfo.py", "LevelInfo", false, false, funcTable, 12, null, null, 0, 0);
            c$13_main = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/appinfo.py", "main", false, false, funcTable, 13, null, null, 0, 0);
        }

        /**
         * initConstants assigns c$13_main last, so a non-null value here means every constant and
         * code object is already built.
         */
        public PyCode getMain()
        {
            if (c$13_main == null)
            {
                initConstants();
            }
            return c$13_main;
        }

        /**
         * Runs the body whose index was stored in the PyCode; an index outside 0 to 13 returns
         * null.
         */
        public PyObject call_function(int cindex, PyFrame frame)
        {
            switch (cindex)
            {
                case 0: return getAppInfoList(frame);
                case 1: return readAppInfo(frame);
                case 2: return appInfoInit(frame);
                case 3: return save(frame);
                case 4: return setLevels(frame);
                case 5: return getNumLevels(frame);
                case 6: return ref(frame);
                case 7: return getDescription(frame);
                case 8: return cmp(frame);
                case 9: return defineAppInfoClass(frame);
                case 10: return levelInfoInit(frame);
                case 11: return levelInfoToString(frame);
                case 12: return defineLevelInfoClass(frame);
                case 13: return runModuleBody(frame);
                default: return null;
            }
        }

        /**
         * Returns an empty list when supDir has no Apps directory, and skips any subdirectory
         * without appinfo.xml or whose file readAppInfo rejects.
         */
        private static PyObject getAppInfoList(PyFrame frame)
        {
            // def getAppInfoList():
            // lst = []
            frame.setlocal(4, new PyList(new PyObject[] {  }));
            // supDir = _path_.curr.supDir
            frame.setlocal(1, frame.getglobal("_path_").__getattr__("curr").__getattr__("supDir"));
            // appDir = supDir.getDir(APPS_DIR_NAME)
            frame.setlocal(0, frame.getlocal(1).__getattr__("getDir").__call__(APPS_DIR_NAME));
            // if appDir:
            if (frame.getlocal(0).__nonzero__())
            {
                // for dir in appDir.getDirList():
                int idx$0 = 0;
                // getDirList's result is read by index rather than through an iterator, so it only
                // needs to support item access.
                PyObject iter$1 = frame.getlocal(0).invoke("getDirList");
                do
                {
                    PyObject next$2;
                    // __finditem__ returns null once the index runs past the end, which ends the
                    // loop; for three directories, indexes 0, 1 and 2 yield items and index 3
                    // breaks.
                    if ((next$2 = iter$1.__finditem__(idx$0++)) == null) break;
                    // Slot 3 is the loop variable dir; slot 5 gets its appinfo file and slot 2 the
                    // parsed record.
                    frame.setlocal(3, next$2);
                    // fp = dir.getFile(APPINFO_NAME, XML_EXT)
                    frame.setlocal(5, frame.getlocal(3).invoke("getFile", APPINFO_NAME, XML_EXT));
                    // if fp:
                    if (!frame.getlocal(5).__nonzero__()) continue;
                    // info = readAppInfo(fp)
                    frame.setlocal(2, frame.getglobal("readAppInfo").__call__(frame.getlocal(5)));
                    // if info:
                    if (!frame.getlocal(2).__nonzero__()) continue;
                    // lst.append(info)
                    frame.getlocal(4).invoke("append", frame.getlocal(2));
                }
                while (true);
            }
            // lst.sort(AppInfo.cmp)
            frame.getlocal(4).invoke("sort", frame.getglobal("AppInfo").__getattr__("cmp"));
            // return lst
            return frame.getlocal(4);
        }

        /**
         * Returns None when the plist parses to a false value or has no non-empty name; otherwise
         * version defaults to "??", stage to 1 and levels to an empty list. The name is stripped
         * before AppInfo is built, which keeps AppInfo.__init__'s trailing-space assertion from
         * firing, so " Notes " becomes "Notes".
         */
        private static PyObject readAppInfo(PyFrame frame)
        {
            // def readAppInfo(fp):
            // src = fp.asStringList()
            frame.setlocal(1, frame.getlocal(0).invoke("asStringList"));
            // plist = _xml_.readPList(src)
            frame.setlocal(7, frame.getglobal("_xml_").__getattr__("readPList").__call__(frame.getlocal(1)));
            // if plist:
            if (!frame.getlocal(7).__nonzero__()) return Py.None;
            // dict = plist.getValues()
            frame.setlocal(4, frame.getlocal(7).invoke("getValues"));
            // name = dict.get(KEY_NAME)
            frame.setlocal(2, frame.getlocal(4).invoke("get", KEY_NAME));
            // version = dict.get(KEY_VERSION, UNKNOWN_DESC)
            frame.setlocal(6, frame.getlocal(4).invoke("get", KEY_VERSION, UNKNOWN_DESC));
            // stage = dict.get(KEY_STAGE, ONE)
            frame.setlocal(5, frame.getlocal(4).invoke("get", KEY_STAGE, ONE));
            // levels = dict.get(KEY_LEVELS, [])
            frame.setlocal(8, frame.getlocal(4).invoke("get", KEY_LEVELS, new PyList(new PyObject[] {  })));
            // if name:
            if (!frame.getlocal(2).__nonzero__()) return Py.None;
            // name = name.strip()
            frame.setlocal(2, frame.getlocal(2).invoke("strip"));
            // tag = _i18n_.getTag(name)
            frame.setlocal(9, frame.getglobal("_i18n_").__getattr__("getTag").__call__(frame.getlocal(2)));
            // info = AppInfo(name, tag, version, stage)
            frame.setlocal(3, frame.getglobal("AppInfo").__call__(new PyObject[] {frame.getlocal(2), frame.getlocal(9), frame.getlocal(6), frame.getlocal(5)}));
            // info.setLevels(levels)
            frame.getlocal(3).invoke("setLevels", frame.getlocal(8));
            // return info
            return frame.getlocal(3);
        }

        /**
         * The assertion runs only while __debug__ is true and checks the last character of name
         * against a single space.
         */
        private static PyObject appInfoInit(PyFrame frame)
        {
            // def __init__(self, name, tag, version, stage):
            // assert name[-1] != SPACE
            if (frame.getglobal("__debug__").__nonzero__()) Py.assert_(frame.getlocal(1).__getitem__(ONE.__neg__())._ne(SPACE));
            // self.name = name
            frame.getlocal(0).__setattr__("name", frame.getlocal(1));
            // self.tag = tag
            frame.getlocal(0).__setattr__("tag", frame.getlocal(2));
            // self.version = version
            frame.getlocal(0).__setattr__("version", frame.getlocal(3));
            // self.stage = stage
            frame.getlocal(0).__setattr__("stage", frame.getlocal(4));
            // self.levels = []
            frame.getlocal(0).__setattr__("levels", new PyList(new PyObject[] {  }));
            // levels starts empty here and is filled afterwards by setLevels, which readAppInfo
            // calls right after construction.
            return Py.None;
        }

        /**
         * Writes name, version and stage into a new plist dict, adds a levels array only when
         * levels is non-empty, and returns whatever the builder root's save returns for fp. Each
         * level is written as its exportSpec string, the same form setLevels parses back, so a
         * record read by readAppInfo keeps its levels when saved again.
         */
        private static PyObject save(PyFrame frame)
        {
            // def save(self, fp):
            // b = _xml_.Builder()
            frame.setlocal(3, frame.getglobal("_xml_").__getattr__("Builder").__call__());
            // dict = b.setRootVal(b.newDict())
            frame.setlocal(5, frame.getlocal(3).invoke("setRootVal", frame.getlocal(3).invoke("newDict")));
            // dict.insert(KEY_NAME, b.newString(self.name))
            frame.getlocal(5).invoke("insert", KEY_NAME, frame.getlocal(3).invoke("newString", frame.getlocal(0).__getattr__("name")));
            // dict.insert(KEY_VERSION, b.newString(self.version))
            frame.getlocal(5).invoke("insert", KEY_VERSION, frame.getlocal(3).invoke("newString", frame.getlocal(0).__getattr__("version")));
            // dict.insert(KEY_STAGE, b.newInteger(self.stage))
            frame.getlocal(5).invoke("insert", KEY_STAGE, frame.getlocal(3).invoke("newInteger", frame.getlocal(0).__getattr__("stage")));
            // if self.levels:
            if (frame.getlocal(0).__getattr__("levels").__nonzero__())
            {
                // array = dict.insert(KEY_LEVELS, b.newArray())
                frame.setlocal(4, frame.getlocal(5).invoke("insert", KEY_LEVELS, frame.getlocal(3).invoke("newArray")));
                // for x in self.levels:
                int idx$0 = 0;
                // Reads self.levels by index until __finditem__ returns null, the same loop shape
                // as in getAppInfoList.
                PyObject iter$1 = frame.getlocal(0).__getattr__("levels");
                do
                {
                    PyObject next$2;
                    if ((next$2 = iter$1.__finditem__(idx$0++)) == null) break;
                    // Slot 2 holds the LevelInfo being written and slot 4 the array returned by
                    // the insert call above.
                    frame.setlocal(2, next$2);
                    // array.append(b.newString(x.exportSpec))
                    frame.getlocal(4).invoke("append", frame.getlocal(3).invoke("newString", frame.getlocal(2).__getattr__("exportSpec")));
                }
                while (true);
            }
            // return b.root.save(fp)
            return frame.getlocal(3).__getattr__("root").invoke("save", frame.getlocal(1));
        }

        /**
         * Appends to the existing levels without clearing them, and drops any spec whose LevelInfo
         * is not valid; "3|Intro" is kept while "Intro", with no pipe, is dropped.
         */
        private static PyObject setLevels(PyFrame frame)
        {
            int idx$0;
            PyObject iter$1;
            PyObject next$2;
            // def setLevels(self, lst):
            // for spec in lst:
            idx$0 = 0;
            iter$1 = frame.getlocal(1);
            do
            {
                if ((next$2 = iter$1.__finditem__(idx$0++)) == null) break;
                frame.setlocal(3, next$2);
                // x = LevelInfo(spec)
                frame.setlocal(2, frame.getglobal("LevelInfo").__call__(frame.getlocal(3)));
                // if x.valid:
                if (!frame.getlocal(2).__getattr__("valid").__nonzero__()) continue;
                // self.levels.append(x)
                frame.getlocal(0).__getattr__("levels").invoke("append", frame.getlocal(2));
            }
            while (true);
            return Py.None;
        }

        /**
         * Counts only the LevelInfo objects that setLevels accepted, since invalid specs were
         * never appended.
         */
        private static PyObject getNumLevels(PyFrame frame)
        {
            // def getNumLevels(self):
            // return len(self.levels)
            return frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("levels"));
        }

        /**
         * Takes a 1-based level number and passes idx - 1 to _util_.ref, so ref(1) asks for
         * levels[0].
         */
        private static PyObject ref(PyFrame frame)
        {
            // def ref(self, idx):
            // return _util_.ref(self.levels, idx - 1)
            return frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("levels"), frame.getlocal(1)._sub(ONE));
        }

        /**
         * Looks up the level through ref and returns its desc, or "" when the lookup gives a false
         * value or the desc itself is false.
         */
        private static PyObject getDescription(PyFrame frame)
        {
            // def getDescription(self, idx):
            // level = self.ref(idx)
            frame.setlocal(2, frame.getlocal(0).invoke("ref", frame.getlocal(1)));
            // return (level and level.desc) or ""
            PyObject level;
            PyObject desc;
            // Mirrors Python's and/or: a false level short-circuits to itself and then falls to
            // EMPTY, a true level yields its desc, and a false desc such as "" also ends as EMPTY.
            return (desc = ((level = frame.getlocal(2)).__nonzero__() ? frame.getlocal(2).__getattr__("desc") : level)).__nonzero__() ? desc : EMPTY;
        }

        /**
         * Orders two records by stage alone, so getAppInfoList sorts stage 1 before stage 2;
         * records with equal stages compare as equal.
         */
        private static PyObject cmp(PyFrame frame)
        {
            // def cmp(a, b):
            // return cmp(a.stage, b.stage)
            return frame.getglobal("cmp").__call__(frame.getlocal(0).__getattr__("stage"), frame.getlocal(1).__getattr__("stage"));
        }

        /**
         * Each method is bound into this frame's locals, and the returned locals dict becomes the
         * AppInfo namespace through Py.makeClass in runModuleBody.
         */
        private static PyObject defineAppInfoClass(PyFrame frame)
        {
            // class AppInfo:
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$2___init__));
            frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[] {  }, c$3_save));
            frame.setlocal("setLevels", new PyFunction(frame.f_globals, new PyObject[] {  }, c$4_setLevels));
            frame.setlocal("getNumLevels", new PyFunction(frame.f_globals, new PyObject[] {  }, c$5_getNumLevels));
            frame.setlocal("ref", new PyFunction(frame.f_globals, new PyObject[] {  }, c$6_ref));
            frame.setlocal("getDescription", new PyFunction(frame.f_globals, new PyObject[] {  }, c$7_getDescription));
            // The body of this cmp reads the name cmp through getglobal, which finds the builtin
            // rather than this class attribute, so the method does not call itself.
            frame.setlocal("cmp", new PyFunction(frame.f_globals, new PyObject[] {  }, c$8_cmp));
            return frame.getf_locals();
        }

        /**
         * Starts every LevelInfo invalid with numSteps 0 and desc "??", then parses exportSpec
         * only when splitting on "|" gives at least two parts. For "3|Intro|x", numSteps comes
         * from _util_.toInt("3", 1), desc becomes "Intro", valid becomes 1, and the third part is
         * ignored.
         */
        private static PyObject levelInfoInit(PyFrame frame)
        {
            // def __init__(self, exportSpec):
            // self.exportSpec = exportSpec
            frame.getlocal(0).__setattr__("exportSpec", frame.getlocal(1));
            // self.numSteps = 0
            frame.getlocal(0).__setattr__("numSteps", ZERO);
            // self.desc = UNKNOWN_DESC
            frame.getlocal(0).__setattr__("desc", UNKNOWN_DESC);
            // self.valid = 0
            frame.getlocal(0).__setattr__("valid", ZERO);
            // lst = exportSpec.split(PIPE)
            frame.setlocal(2, frame.getlocal(1).invoke("split", PIPE));
            // if len(lst) >= 2:
            if (frame.getglobal("len").__call__(frame.getlocal(2))._ge(TWO).__nonzero__())
            {
                // self.numSteps = _util_.toInt(lst[0], 1)
                frame.getlocal(0).__setattr__("numSteps", frame.getglobal("_util_").__getattr__("toInt").__call__(frame.getlocal(2).__getitem__(ZERO), ONE));
                // self.desc = lst[1]
                frame.getlocal(0).__setattr__("desc", frame.getlocal(2).__getitem__(ONE));
                // self.valid = 1
                frame.getlocal(0).__setattr__("valid", ONE);
            }
            // Even when invalid, the object keeps its exportSpec, so the original text stays
            // available.
            return Py.None;
        }

        /**
         * Formats as "%d %s"; numSteps 3 with desc "Intro" gives "3 Intro".
         */
        private static PyObject levelInfoToString(PyFrame frame)
        {
            // def __str__(self):
            // return "%d %s" % (self.numSteps, self.desc)
            return FORMAT._mod(new PyTuple(new PyObject[] {frame.getlocal(0).__getattr__("numSteps"), frame.getlocal(0).__getattr__("desc")}));
        }

        /**
         * Same pattern as the AppInfo body: the locals dict returned here becomes the LevelInfo
         * namespace.
         */
        private static PyObject defineLevelInfoClass(PyFrame frame)
        {
            // class LevelInfo:
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$10___init__));
            frame.setlocal("__str__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$11___str__));
            return frame.getf_locals();
        }

        /**
         * Sets __file__ first, then binds the four imported modules, the two functions and the two
         * classes as module names. The functions look these names up only when called, so the
         * classes can be bound after the functions that use them.
         */
        private static PyObject runModuleBody(PyFrame frame)
        {
            frame.setglobal("__file__", SOURCE_PATH);
            // import path as _path_
            frame.setlocal("_path_", imp.importOneAs("path", frame));
            // import util as _util_
            frame.setlocal("_util_", imp.importOneAs("util", frame));
            // import i18n as _i18n_
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            // import xml as _xml_
            frame.setlocal("_xml_", imp.importOneAs("xml", frame));
            // def getAppInfoList():
            frame.setlocal("getAppInfoList", new PyFunction(frame.f_globals, new PyObject[] {  }, c$0_getAppInfoList));
            // def readAppInfo(fp):
            frame.setlocal("readAppInfo", new PyFunction(frame.f_globals, new PyObject[] {  }, c$1_readAppInfo));
            // class AppInfo:
            frame.setlocal("AppInfo", Py.makeClass("AppInfo", new PyObject[0], c$9_AppInfo, null));
            // class LevelInfo:
            frame.setlocal("LevelInfo", Py.makeClass("LevelInfo", new PyObject[0], c$12_LevelInfo, null));
            // All module-level names are bound by this point, which is when getAppInfoList and
            // readAppInfo become usable.
            return Py.None;
        }
    }


    /**
     * Sets __name__ before the body runs so the module code sees its own name.
     */
    public static void moduleDictInit(PyObject dict)
    {
        dict.__setitem__("__name__", new PyString("appinfo"));
        // The same dict serves as globals and locals, so the setlocal calls in runModuleBody land
        // in the globals that getglobal reads later.
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends the module name as the first argument, so a call with ["-x"] passes ["appinfo",
     * "-x"] to Py.runMain.
     */
    public static void main(String[] args) throws Exception
    {
        String[] args2 = new String[args.length+1];
        args2[0] = "appinfo";
        System.arraycopy(args, 0, args2, 1, args.length);
        Class c;
        // Reuses the cached class on later calls instead of looking it up again.
        if (appinfoInnerClass == null) {
            c = classForName("base.appinfo$_PyInner");
            appinfoInnerClass = c;
        } else {
            c = appinfoInnerClass;
        }
        // Hands the nested class, the adjusted arguments, the package and property arrays, the
        // package name "base" and the list of module names to Py.runMain, which runs the module as
        // the program.
        Py.runMain(c, args2, jpyPackages, jpyMainProperties, "base", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" }
        );
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error that
     * keeps the original message, so callers need not declare or catch the checked exception.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
