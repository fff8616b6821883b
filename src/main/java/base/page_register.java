/*
 * Builds a Jython module whose class "Page" extends BasePage from the imported page module and
 * serves as a registration screen. Each Python function body is a static Java method; the code
 * objects made in initConstants carry an index that call_function switches on. Running the module
 * (moduleDictInit or main) executes runMain, which imports helpers and creates Page from
 * definePage's class body. At run time __init__ lays out a name field, a code field and OK/Close
 * buttons. Edits re-enable OK through updateButtons, and advance asks the app to make and save a
 * license, reports the result via putMsg, then hands a valid license on through onTimeExpired.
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

public class page_register {
    /**
     * Property name/value pairs; main passes this array to Py.runMain.
     */
    static String[] jpy$mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Alternates package names with null entries; main hands the whole array to Py.runMain.
     */
    static String[] jpy$packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Caches the loaded _PyInner class so main resolves it by name only the first time.
     */
    static Class pageRegisterInnerClass;

    /**
     * Holds every code object and constant as statics shared by all instances; Jython calls back
     * into call_function with the index stored in each code object.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        private static PyCode buyNowCode;

        private static PyCode initCode;

        private static PyObject maxColor;

        private static PyCode pageCode;

        private static PyObject sourceFile;

        private static PyCode advanceCode;

        private static PyCode mainCode;

        private static PyCode onAcceptCode;

        private static PyCode onCancelCode;

        private static PyCode onCloseCode;

        private static PyCode onTextChangeCode;

        private static PyCode onTimeExpiredCode;

        private static PyCode putMsgCode;

        private static PyCode updateButtonsCode;

        private static PyObject buyNowUrl;
        /**
         * The single table instance every code object points at, so all calls from Python land in
         * that instance's call_function.
         */
        private static PyFunctionTable functionTable;

        private static PyObject one;

        private static PyObject enterKey;

        private static PyObject hello;

        private static PyObject srcKey;

        private static PyObject websiteHost;

        private static PyObject zero;

        /**
         * Builds all constants and the twelve code objects in one pass. The first Py.newCode
         * argument is the argument count and the name array lists arguments then locals by slot:
         * initCode takes 4 (self, pageName, view, args), so grid, fac, box, lic and grp sit in
         * slots 4 to 8, which InitPage reads and writes by number. The integer after functionTable
         * must match the case in call_function.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            websiteHost = Py.newString("www.vendor.example");
            hello = Py.newString("hello");
            enterKey = Py.newString("enter");
            srcKey = Py.newString("widget");
            buyNowUrl = Py.newString("http://www.vendor.example/buynow.html");
            maxColor = Py.newInteger(255);
            sourceFile = Py.newString("/Volumes/home/user/work/code/base/page_register.py");
            functionTable = new _PyInner();
            initCode = Py.newCode(4, new String[]{"self", "pageName", "view", "args", "grid", "fac", "box", "lic", "grp"}, "/Volumes/home/user/work/code/base/page_register.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
            onTextChangeCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/user/work/code/base/page_register.py", "onTextChange", false, false, functionTable, 1, null, null, 0, 1);
            updateButtonsCode = Py.newCode(1, new String[]{"self", "name", "code"}, "/Volumes/home/user/work/code/base/page_register.py", "updateButtons", false, false, functionTable, 2, null, null, 0, 1);
            buyNowCode = Py.newCode(2, new String[]{"self", "e", "url"}, "/Volumes/home/user/work/code/base/page_register.py", "onBuyNow", false, false, functionTable, 3, null, null, 0, 1);
            onCloseCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/user/work/code/base/page_register.py", "onClose", false, false, functionTable, 4, null, null, 0, 1);
            onCancelCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/user/work/code/base/page_register.py", "onCancel", false, false, functionTable, 5, null, null, 0, 1);
            onAcceptCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/user/work/code/base/page_register.py", "onAccept", false, false, functionTable, 6, null, null, 0, 1);
            putMsgCode = Py.newCode(3, new String[]{"self", "ok", "tag"}, "/Volumes/home/user/work/code/base/page_register.py", "putMsg", false, false, functionTable, 7, null, null, 0, 1);
            advanceCode = Py.newCode(1, new String[]{"self", "name", "ok", "code", "lic"}, "/Volumes/home/user/work/code/base/page_register.py", "advance", false, false, functionTable, 8, null, null, 0, 1);
            onTimeExpiredCode = Py.newCode(2, new String[]{"self", "e", "lic"}, "/Volumes/home/user/work/code/base/page_register.py", "onTimeExpired", false, false, functionTable, 9, null, null, 0, 1);
            pageCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_register.py", "Page", false, false, functionTable, 10, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_register.py", "main", false, false, functionTable, 11, null, null, 0, 0);
        }

        /**
         * Lazily runs initConstants on first use; since mainCode is assigned last with the rest, a
         * non-null mainCode means every code object and constant is ready.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Routes a function index to its body; an index outside 0 to 11 returns null instead of
         * raising.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return InitPage(frame);
                case 1:
                    return onTextChange(frame);
                case 2:
                    return updateButtons(frame);
                case 3:
                    return onBuyNow(frame);
                case 4:
                    return onClose(frame);
                case 5:
                    return onCancel(frame);
                case 6:
                    return onAccept(frame);
                case 7:
                    return putMsg(frame);
                case 8:
                    return advance(frame);
                case 9:
                    return onTimeExpired(frame);
                case 10:
                    return definePage(frame);
                case 11:
                    return runMain(frame);
                default:
                    return null;
            }
        }

        /**
         * Runs BasePage.__init__ with the four arguments before building widgets, then lays out a
         * grid (top = -1, the negated constant one) with an info label, a clickable label hooked
         * to onBuyNow, a field group hooked to onTextChange, and a button box. self.license starts
         * as 0, so onTimeExpired sees no license until advance stores one.
         */
        private static PyObject InitPage(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            frame.getlocal(0).__setattr__("license", zero);
            frame.setlocal(5, frame.getlocal(0).invoke("getWidgetFactory"));
            frame.setlocal(4, frame.getlocal(5).__getattr__("newWidgetGrid").__call__(new PyObject[]{frame.getlocal(0), one.__neg__()}, new String[]{"top"}));
            frame.getlocal(5).__getattr__("newLabel").__call__(new PyObject[]{frame.getlocal(4), frame.getglobal("_i18n_").__getattr__("PLEASE_REG_TEXT")}, new String[]{"tag"});
            frame.getlocal(5).__getattr__("newLabel").__call__(new PyObject[]{frame.getlocal(4), websiteHost, frame.getlocal(0).__getattr__("onBuyNow")}, new String[]{"tag", "hook"});
            frame.setlocal(8, frame.getlocal(5).__getattr__("newFieldGroup").__call__(new PyObject[]{frame.getlocal(4), frame.getlocal(0).__getattr__("onTextChange")}, new String[]{"hook"}));
            frame.getlocal(0).__setattr__("regName", frame.getlocal(5).__getattr__("newTextField").__call__(new PyObject[]{frame.getlocal(8), frame.getglobal("_i18n_").__getattr__("REG_NAME")}, new String[]{"tag"}));
            frame.getlocal(0).__setattr__("regCode", frame.getlocal(5).__getattr__("newTextField").__call__(new PyObject[]{frame.getlocal(8), frame.getglobal("_i18n_").__getattr__("REG_CODE")}, new String[]{"tag"}));
            frame.setlocal(6, frame.getlocal(5).invoke("newBox", frame.getlocal(4)));
            frame.getlocal(0).__setattr__("acceptBtn", frame.getlocal(5).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(6), frame.getglobal("_i18n_").__getattr__("OK"), frame.getlocal(0).__getattr__("onAccept")}, new String[]{"tag", "hook"}));
            frame.getlocal(0).__setattr__("closeBtn", frame.getlocal(5).__getattr__("newButton").__call__(new PyObject[]{frame.getlocal(6), frame.getglobal("_i18n_").__getattr__("CLOSE"), frame.getlocal(0).__getattr__("onClose")}, new String[]{"tag", "hook"}));
            // The status label is created with the placeholder tag and hidden right away; putMsg
            // later recolours, shows and retags it.
            frame.getlocal(0).__setattr__("statusMsg", frame.getlocal(5).__getattr__("newLabel").__call__(new PyObject[]{frame.getlocal(4), hello}, new String[]{"tag"}));
            // OK starts disabled; only updateButtons turns it on, after both fields hold text.
            frame.getlocal(0).__getattr__("acceptBtn").invoke("setEnabled", zero);
            frame.getlocal(0).__getattr__("statusMsg").invoke("setVisible", zero);
            // Slot 7 (lic) holds the app's current license, whose regName and regCode prefill the
            // two fields.
            frame.setlocal(7, frame.getlocal(0).__getattr__("app").__getattr__("license"));
            frame.getlocal(0).__getattr__("regName").invoke("setFieldText", frame.getlocal(7).__getattr__("regName"));
            frame.getlocal(0).__getattr__("regCode").invoke("setFieldText", frame.getlocal(7).__getattr__("regCode"));
            // Focus goes to the name field only when the stored name is falsy, e.g. an empty
            // string for an unregistered app.
            if (frame.getlocal(7).__getattr__("regName").__not__().__nonzero__()) {
                frame.getlocal(0).__getattr__("regName").invoke("requestFocus");
            }
            return Py.None;
        }

        /**
         * Called by the field group on each edit with a mapping-like args; updateButtons runs
         * first so the button state and hidden status label are fresh before any Enter handling.
         */
        private static PyObject onTextChange(PyFrame frame) {
            frame.getlocal(0).invoke("updateButtons");
            // Enter submits only when the event's widget is the registration code field, so Enter in
            // the name field does not advance. A missing key must give a falsy value for this test
            // to fail quietly.
            if (frame.getlocal(1).invoke("get", enterKey).__nonzero__() && frame.getlocal(1).invoke("get", srcKey)._eq(frame.getlocal(0).__getattr__("regCode")).__nonzero__()) {
                frame.getlocal(0).invoke("advance");
            }
            return Py.None;
        }

        /**
         * Hides the status label and resets its tag, so an earlier error disappears once the user
         * edits either field.
         */
        private static PyObject updateButtons(PyFrame frame) {
            frame.getlocal(0).__getattr__("statusMsg").invoke("setTag", hello);
            frame.getlocal(0).__getattr__("statusMsg").invoke("setVisible", zero);
            frame.setlocal(1, frame.getlocal(0).__getattr__("regName").invoke("getFieldText"));
            // Example: name "A" and code "" pass "" to setEnabled, which is falsy, so OK stays
            // disabled; with name "" the name itself is passed.
            frame.setlocal(2, frame.getlocal(0).__getattr__("regCode").invoke("getFieldText"));
            // enabled when both name and code are non-empty (Python "name and code")
            frame.getlocal(0).__getattr__("acceptBtn").invoke("setEnabled", (frame.getlocal(1).__nonzero__() ? frame.getlocal(2) : frame.getlocal(1)));
            return Py.None;
        }

        /**
         * The event argument e is ignored; the fixed purchase URL goes to openURL on the
         * BrowserLauncher module that runMain imports as _BrowserLauncher_.
         */
        private static PyObject onBuyNow(PyFrame frame) {
            frame.setlocal(2, buyNowUrl);
            frame.getglobal("_BrowserLauncher_").__getattr__("openURL").__call__(frame.getlocal(2));
            return Py.None;
        }

        /**
         * Closes the page's enclosing frame object, reached through the attribute named frame.
         */
        private static PyObject onClose(PyFrame frame) {
            frame.getlocal(0).__getattr__("frame").invoke("close");
            return Py.None;
        }

        /**
         * Sends the app back to its start page through gotoStartPage.
         */
        private static PyObject onCancel(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("gotoStartPage");
            return Py.None;
        }

        /**
         * The OK button's hook; it runs the same check as pressing Enter in the code field.
         */
        private static PyObject onAccept(PyFrame frame) {
            frame.getlocal(0).invoke("advance");
            return Py.None;
        }

        /**
         * ok selects the colour: truthy gives black (0,0,0), falsy gives red (255,0,0). The label
         * is shown after recolouring and then given the message tag.
         */
        private static PyObject putMsg(PyFrame frame) {
            if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(0).__getattr__("statusMsg").invoke("setRGB", new PyObject[]{zero, zero, zero});
            } else {
                frame.getlocal(0).__getattr__("statusMsg").invoke("setRGB", new PyObject[]{maxColor, zero, zero});
            }
            frame.getlocal(0).__getattr__("statusMsg").invoke("setVisible", one);
            frame.getlocal(0).__getattr__("statusMsg").invoke("setTag", frame.getlocal(2));
            return Py.None;
        }

        /**
         * Reads both fields and asks the app for a license object. Each failure shows a red
         * message and returns early, leaving self.license unchanged, so an earlier valid license
         * is kept.
         */
        private static PyObject advance(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("regName").invoke("getFieldText"));
            frame.setlocal(3, frame.getlocal(0).__getattr__("regCode").invoke("getFieldText"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("app").invoke("makeLicense", frame.getlocal(1), frame.getlocal(3)));
            if (frame.getlocal(4).__getattr__("valid").__not__().__nonzero__()) {
                frame.getlocal(0).invoke("putMsg", zero, frame.getglobal("_i18n_").__getattr__("REG_MISMATCH"));
                return Py.None;
            }
            // Saving comes only after validity is confirmed; a falsy save result is reported as
            // not saved and the new license is dropped.
            frame.setlocal(2, frame.getlocal(0).__getattr__("app").invoke("saveLicense", frame.getlocal(4)));
            if (frame.getlocal(2).__not__().__nonzero__()) {
                frame.getlocal(0).invoke("putMsg", zero, frame.getglobal("_i18n_").__getattr__("REG_NOTSAVED"));
                return Py.None;
            }
            // self.license is set before onTimeExpired runs, because that method reads the license
            // from self rather than from its argument.
            frame.getlocal(0).__setattr__("license", frame.getlocal(4));
            // On success the black confirmation is shown, then onTimeExpired is called at once
            // with 0 as its unused event argument.
            frame.getlocal(0).invoke("putMsg", one, frame.getglobal("_i18n_").__getattr__("REG_CORRECT"));
            frame.getlocal(0).invoke("onTimeExpired", zero);
            return Py.None;
        }

        /**
         * Acts as "license and license.valid": the initial 0 short-circuits to false, so
         * startWithNewLicense runs only for a stored license whose valid attribute is truthy.
         */
        private static PyObject onTimeExpired(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("license"));
            if (((frame.getlocal(2).__nonzero__() ? frame.getlocal(2).__getattr__("valid") : frame.getlocal(2))).__nonzero__()) {
                frame.getlocal(0).__getattr__("app").invoke("startWithNewLicense", frame.getlocal(2));
            }
            return Py.None;
        }

        /**
         * Class body of Page: binds ten functions without defaults into the body's locals and
         * returns that namespace, which Py.makeClass turns into the class dict. These names are
         * what invoke("advance"), invoke("putMsg") and the widget hooks resolve against.
         */
        private static PyObject definePage(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], initCode));
            frame.setlocal("onTextChange", new PyFunction(frame.f_globals, new PyObject[0], onTextChangeCode));
            frame.setlocal("updateButtons", new PyFunction(frame.f_globals, new PyObject[0], updateButtonsCode));
            frame.setlocal("onBuyNow", new PyFunction(frame.f_globals, new PyObject[0], buyNowCode));
            frame.setlocal("onClose", new PyFunction(frame.f_globals, new PyObject[0], onCloseCode));
            frame.setlocal("onCancel", new PyFunction(frame.f_globals, new PyObject[0], onCancelCode));
            frame.setlocal("onAccept", new PyFunction(frame.f_globals, new PyObject[0], onAcceptCode));
            frame.setlocal("putMsg", new PyFunction(frame.f_globals, new PyObject[0], putMsgCode));
            frame.setlocal("advance", new PyFunction(frame.f_globals, new PyObject[0], advanceCode));
            frame.setlocal("onTimeExpired", new PyFunction(frame.f_globals, new PyObject[0], onTimeExpiredCode));
            return frame.getf_locals();
        }

        /**
         * Module body. moduleDictInit runs it with one dict as globals and locals, so the setlocal
         * imports below become module globals that the method bodies reach with getglobal.
         */
        private static PyObject runMain(PyFrame frame) {
            frame.setglobal("__file__", sourceFile);
            frame.setlocal("_BrowserLauncher_", imp.importOneAs("BrowserLauncher", frame));
            frame.setlocal("_page_", imp.importOneAs("page", frame));
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            frame.setlocal("_util_", imp.importOneAs("util", frame));
            frame.setlocal("_path_", imp.importOneAs("path", frame));
            frame.setlocal("_license_", imp.importOneAs("license", frame));
            // Page is built from definePage's namespace with BasePage from the imported page
            // module as its only base; it must come after the page import above.
            frame.setlocal("Page", Py.makeClass("Page", new PyObject[]{frame.getname("_page_").__getattr__("BasePage")}, pageCode, null));
            return Py.None;
        }
    }

    /**
     * Sets __name__ before running the body, then runs it with dict as both globals and locals so
     * names bound by runMain land in the module dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("page_register"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Builds an argv with the module name first, e.g. args ["x"] become ["page_register", "x"],
     * and passes it with the package and property arrays and a list of module names to Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        String[] strArr = new String[(args.length + 1)];
        strArr[0] = "page_register";
        System.arraycopy(args, 0, strArr, 1, args.length);
        Py.runMain(pageRegisterInnerClass != null ? pageRegisterInnerClass : (pageRegisterInnerClass = classForName("base.page_register$_PyInner")), strArr, jpy$packages, jpy$mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so main needs
     * no handling for a missing inner class.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
