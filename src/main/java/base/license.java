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

/**
 * Module "license": the registration record. It keeps the name and code shown on the register
 * page and stores them in an XML plist. No code is accepted: valid is always 0, so the program
 * runs in its demo mode and the register page answers REG_MISMATCH.
 */
public class license
{
    /**
     * Property names and values alternate as key, value pairs.
     */
    static String[] jpyMainProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions" };

    static String[] jpyProxyProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };

    static String[] jpyPackages = { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };

    static Class licenseInnerClass = null;

    public static class _PyInner extends PyFunctionTable implements PyRunnable
    {
        private static PyObject KEY_NAME;
        private static PyObject KEY_CODE;
        private static PyObject EMPTY;
        private static PyObject ZERO;
        private static PyObject SOURCE_PATH;
        private static PyFunctionTable funcTable;
        private static PyCode c$0___init__;
        private static PyCode c$1_saveLicense;
        private static PyCode c$2_loadLicense;
        private static PyCode c$3_License;
        private static PyCode c$4_main;

        private static void initConstants()
        {
            // String constants
            KEY_NAME = Py.newString("name");
            KEY_CODE = Py.newString("code");
            EMPTY = Py.newString("");
            ZERO = Py.newInteger(0);
            SOURCE_PATH = Py.newString("/Volumes/home/user/work/code/base/license.py");
            // Code objects
            funcTable = new _PyInner();
            // Each varnames array fixes the frame slots the bodies use with getlocal and
            // setlocal: in saveLicense self is 0, fp 1, b 2 and dict 3.
            c$0___init__ = Py.newCode(4, new String[] { "self", "app", "name", "code" }, "/Volumes/home/user/work/code/base/license.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_saveLicense = Py.newCode(2, new String[] { "self", "fp", "b", "dict" }, "/Volumes/home/user/work/code/base/license.py", "saveLicense", false, false, funcTable, 1, null, null, 0, 1);
            c$2_loadLicense = Py.newCode(2, new String[] { "self", "fp", "src", "plist", "dict" }, "/Volumes/home/user/work/code/base/license.py", "loadLicense", false, false, funcTable, 2, null, null, 0, 1);
            c$3_License = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/license.py", "License", false, false, funcTable, 3, null, null, 0, 0);
            c$4_main = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/license.py", "main", false, false, funcTable, 4, null, null, 0, 0);
        }

        /**
         * Builds all constants and code objects on first use. c$4_main is assigned last, so a
         * non-null value means initConstants has finished.
         */
        public PyCode getMain()
        {
            if (c$4_main == null)
            {
                initConstants();
            }
            return c$4_main;
        }

        /**
         * cindex is the index passed to Py.newCode in initConstants; an index with no case
         * returns null.
         */
        public PyObject call_function(int cindex, PyFrame frame)
        {
            switch (cindex)
            {
                case 0: return licenseInit(frame);
                case 1: return saveLicense(frame);
                case 2: return loadLicense(frame);
                case 3: return defineLicenseClass(frame);
                case 4: return runModuleBody(frame);
                default: return null;
            }
        }

        /**
         * app is the application name; it is not kept, since no code is checked against it. name
         * and code are only shown again in the register fields. valid is 0 whatever they hold:
         * no code is accepted.
         */
        private static PyObject licenseInit(PyFrame frame)
        {
            // def __init__(self, app, name, code):
            // self.regName = name
            frame.getlocal(0).__setattr__("regName", frame.getlocal(2));
            // self.regCode = code
            frame.getlocal(0).__setattr__("regCode", frame.getlocal(3));
            // self.valid = 0
            frame.getlocal(0).__setattr__("valid", ZERO);
            return Py.None;
        }

        /**
         * Writes the name and code as a plist dict, the keys loadLicense reads. Returns whatever
         * root.save returns.
         */
        private static PyObject saveLicense(PyFrame frame)
        {
            // def saveLicense(self, fp):
            // b = _xml_.Builder()
            frame.setlocal(2, frame.getglobal("_xml_").__getattr__("Builder").__call__());
            // dict = b.setRootVal(b.newDict())
            frame.setlocal(3, frame.getlocal(2).invoke("setRootVal", frame.getlocal(2).invoke("newDict")));
            // dict.insert(KEY_NAME, b.newString(self.regName))
            frame.getlocal(3).invoke("insert", KEY_NAME, frame.getlocal(2).invoke("newString", frame.getlocal(0).__getattr__("regName")));
            // dict.insert(KEY_CODE, b.newString(self.regCode))
            frame.getlocal(3).invoke("insert", KEY_CODE, frame.getlocal(2).invoke("newString", frame.getlocal(0).__getattr__("regCode")));
            // return b.root.save(fp)
            return frame.getlocal(2).__getattr__("root").invoke("save", frame.getlocal(1));
        }

        /**
         * Fills regName and regCode from the file; a key that is missing gives "". A false plist
         * leaves both unchanged. valid is not touched: a stored file never makes a license valid.
         */
        private static PyObject loadLicense(PyFrame frame)
        {
            // def loadLicense(self, fp):
            // src = fp.asStringList()
            frame.setlocal(2, frame.getlocal(1).invoke("asStringList"));
            // plist = _xml_.readPList(src)
            frame.setlocal(3, frame.getglobal("_xml_").__getattr__("readPList").__call__(frame.getlocal(2)));
            // if plist:
            if (!frame.getlocal(3).__nonzero__()) return Py.None;
            // dict = plist.getValues()
            frame.setlocal(4, frame.getlocal(3).invoke("getValues"));
            // self.regName = dict.get(KEY_NAME, "")
            frame.getlocal(0).__setattr__("regName", frame.getlocal(4).invoke("get", KEY_NAME, EMPTY));
            // self.regCode = dict.get(KEY_CODE, "")
            frame.getlocal(0).__setattr__("regCode", frame.getlocal(4).invoke("get", KEY_CODE, EMPTY));
            return Py.None;
        }

        /**
         * Class body: the returned locals mapping becomes the License namespace via Py.makeClass.
         */
        private static PyObject defineLicenseClass(PyFrame frame)
        {
            // class License:
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$0___init__));
            frame.setlocal("saveLicense", new PyFunction(frame.f_globals, new PyObject[] {  }, c$1_saveLicense));
            frame.setlocal("loadLicense", new PyFunction(frame.f_globals, new PyObject[] {  }, c$2_loadLicense));
            return frame.getf_locals();
        }

        /**
         * moduleDictInit runs this with the same dict as globals and locals, so these setlocal
         * calls create module globals.
         */
        private static PyObject runModuleBody(PyFrame frame)
        {
            frame.setglobal("__file__", SOURCE_PATH);
            // import xml as _xml_
            frame.setlocal("_xml_", imp.importOneAs("xml", frame));
            // class License:
            frame.setlocal("License", Py.makeClass("License", new PyObject[0], c$3_License, null));
            return Py.None;
        }
    }


    /**
     * __name__ must be set before the body runs, since the body executes in this dict.
     */
    public static void moduleDictInit(PyObject dict)
    {
        dict.__setitem__("__name__", new PyString("license"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception
    {
        // Shifts the arguments right by one and puts the module name first.
        String[] args2 = new String[args.length+1];
        args2[0] = "license";
        System.arraycopy(args, 0, args2, 1, args.length);
        Class c;
        // The inner class is resolved once and reused on later calls.
        if (licenseInnerClass == null) {
            c = classForName("base.license$_PyInner");
            licenseInnerClass = c;
        } else {
            c = licenseInnerClass;
        }
        Py.runMain(c, args2, jpyPackages, jpyMainProperties, "base", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" }
        );
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
     * throws clause.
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
