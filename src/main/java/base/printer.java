/*
 * Provides printing as a Python class PrintHandler, which extends java.awt.print.Printable, backed
 * by a Java proxy class of the same name that the printing system can call. startPrintJob records
 * the object to print and sets up a PrinterJob with the cached or default PageFormat. It then
 * shows the print dialog and prints if the user confirms. During printing the job calls the
 * proxy's print method, which forwards to the Python print, which asks data.printHook whether each
 * page exists. The page format lives on the instance in pageFormat and can be replaced through
 * onFilePageSetup.
 */
package base;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class printer {
    static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * Properties used when the proxy starts Python; unlike the main list, they also turn on
     * showJavaExceptions.
     */
    static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Class of the Java proxy, resolved the first time main runs and passed to Py.makeClass as the
     * Java side of the Python class.
     */
    static Class printHandlerType;
    static Class pyInnerClass;

    /**
     * Sets __name__ first, then runs the module body with this dict as both globals and locals, so
     * PrintHandler is bound in it.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("printer"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name in front as argv[0] and hands the inner class, packages and properties
     * to Py.runMain.
     */
    public static void main(String[] args) throws java.lang.Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "printer";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.printer$_PyInner")) : pyInnerClass, newargs, jpy$packages, jpy$mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so static initialization
     * paths need no throws clause.
     */
    static Class classForName(String className) {
        try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

    /**
     * Java-visible half of the Python PrintHandler. Printable calls that reach it are forwarded to
     * the attached Python instance stored in __proxy.
     */
    public static class PrintHandler implements Printable, PyProxy, ClassDictInit {
        private PyInstance __proxy;
        private PySystemState __sysstate;

        // Delegates to the Python-side print method of the proxied instance
        public int print(Graphics gfx, PageFormat fmt, int pi) throws PrinterException {
            // Looks up print through the proxy so the Python method from the class body is found.
            // Its result is then converted to the int that Printable expects, such as PAGE_EXISTS
            // or NO_SUCH_PAGE.
            PyObject meth = Py.jgetattr(this, "print");
            try {
                return Py.py2int(meth._jcallexc(new Object[] {gfx, fmt, Py.newInteger(pi)}));
            }

            catch (PrinterException e) {
                // print declares PrinterException, so that exception passes through unchanged.
                throw e;
            }
            
            catch (Throwable ex) {
                // Any other failure goes to the method's _jthrow; the return below is reached only
                // if _jthrow returns.
                meth._jthrow(ex);
            }
            return 0;
        }

        public PrintHandler() {
            // Binds a Python instance to this proxy through __initProxy__, with no constructor
            // arguments.
            this.__initProxy__(new Object[] {});
        }

        public void _setPyInstance(PyInstance inst) {
            __proxy = inst;
        }

        public PyInstance _getPyInstance() {
            return __proxy;
        }

        public void _setPySystemState(PySystemState sysstate) {
            __sysstate = sysstate;
        }

        public PySystemState _getPySystemState() {
            return __sysstate;
        }

        public void __initProxy__(Object[] args) {
            // Passes the module name base.printer, the class name PrintHandler, the package list
            // and the proxy properties, which let Py.initProxy find the Python class for this
            // proxy.
            Py.initProxy(this, "base.printer", "PrintHandler", args, printer.jpy$packages, printer.jpy$proxyProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
        }

        public static void classDictInit(PyObject dict) {
            // Stores an empty __supernames__ list in the class dictionary.
            dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
        }

    }

    /**
     * Function table for this module's Python code, dispatched by index through call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject zero;
        private static PyObject jobTitle;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode getPrintJobCode;
        private static PyCode getPageFormatCode;
        private static PyCode onFilePageSetupCode;
        private static PyCode startPrintJobCode;
        private static PyCode printCode;
        private static PyCode printHandlerCode;
        private static PyCode mainCode;

        /**
         * Several code objects list more names than parameters. For example, getPageFormatCode
         * takes only self, while fmt and job are locals 1 and 2 used in its body.
         */
        private static void initConstants() {
            zero = Py.newInteger(0);
            jobTitle = Py.newString("Sample Studio");
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/printer.py");
            funcTable = new _PyInner();
            initCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/printer.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            getPrintJobCode = Py.newCode(1, new String[] {"self", "job"}, "/Volumes/home/devuser/work/code/base/printer.py", "getPrintJob", false, false, funcTable, 1, null, null, 0, 1);
            getPageFormatCode = Py.newCode(1, new String[] {"self", "fmt", "job"}, "/Volumes/home/devuser/work/code/base/printer.py", "getPageFormat", false, false, funcTable, 2, null, null, 0, 1);
            onFilePageSetupCode = Py.newCode(2, new String[] {"self", "frame", "fmt", "job"}, "/Volumes/home/devuser/work/code/base/printer.py", "onFilePageSetup", false, false, funcTable, 3, null, null, 0, 1);
            startPrintJobCode = Py.newCode(2, new String[] {"self", "data", "fmt", "job"}, "/Volumes/home/devuser/work/code/base/printer.py", "startPrintJob", false, false, funcTable, 4, null, null, 0, 1);
            printCode = Py.newCode(4, new String[] {"self", "gfx", "fmt", "pi", "ok"}, "/Volumes/home/devuser/work/code/base/printer.py", "print", false, false, funcTable, 5, null, null, 0, 1);
            printHandlerCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/printer.py", "PrintHandler", false, false, funcTable, 6, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/printer.py", "main", false, false, funcTable, 7, null, null, 0, 0);
        }

        /**
         * Builds the constants on first call only; mainCode is assigned last in initConstants.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * Index 5 is the Python print method, 6 is the PrintHandler class body and 7 is the module
         * body; an unknown index yields null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return init(frame);
                case 1:
                return getPrintJob(frame);
                case 2:
                return getPageFormat(frame);
                case 3:
                return onFilePageSetup(frame);
                case 4:
                return startPrintJob(frame);
                case 5:
                return print(frame);
                case 6:
                return printHandlerClass(frame);
                case 7:
                return main(frame);
                default:
                return null;
            }
        }

        /**
         * A handler starts with no page format and no data to print; getPageFormat fills
         * pageFormat on demand.
         */
        private static PyObject init(PyFrame frame) {
            frame.getlocal(0).__setattr__("pageFormat", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("data", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("demo", zero);
            return Py.None;
        }

        private static PyObject getPrintJob(PyFrame frame) {
            // Returns a new PrinterJob from PrinterJob.getPrinterJob() on each call, named with
            // the jobTitle constant. Only the page format is carried between jobs, through
            // self.pageFormat.
            frame.setlocal(1, frame.getglobal("_awt_").__getattr__("print").__getattr__("PrinterJob").__getattr__("getPrinterJob").__call__());
            frame.getlocal(1).__setattr__("jobName", jobTitle);
            return frame.getlocal(1);
        }

        private static PyObject getPageFormat(PyFrame frame) {
            // Falls back to the printer job's default page on first use
            if (frame.getlocal(0).__getattr__("pageFormat").__not__().__nonzero__()) {
                frame.setlocal(2, frame.getlocal(0).invoke("getPrintJob"));
                frame.setlocal(1, frame.getlocal(2).invoke("defaultPage"));
                frame.getlocal(0).__setattr__("pageFormat", frame.getlocal(1));
            }
            // Later calls return the stored format, including one set by onFilePageSetup.
            return frame.getlocal(0).__getattr__("pageFormat");
        }

        private static PyObject onFilePageSetup(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("getPrintJob"));
            frame.setlocal(2, frame.getlocal(0).invoke("getPageFormat"));
            // Shows the page setup dialog seeded with the current format and stores the result.
            // PrinterJob.pageDialog returns the original object when cancelled, so cancelling
            // keeps the old format.
            frame.getlocal(0).__setattr__("pageFormat", frame.getlocal(3).invoke("pageDialog", frame.getlocal(2)));
            return Py.None;
        }

        private static PyObject startPrintJob(PyFrame frame) {
            // data must be set before printing starts, because the Python print method calls
            // data.printHook for every page.
            frame.getlocal(0).__setattr__("data", frame.getlocal(1));
            frame.setlocal(3, frame.getlocal(0).invoke("getPrintJob"));
            frame.setlocal(2, frame.getlocal(0).invoke("getPageFormat"));
            // Registers this instance as the job's Printable with the chosen page format.
            frame.getlocal(3).invoke("setPrintable", frame.getlocal(0), frame.getlocal(2));
            // printDialog returns false when the user cancels, and then nothing is printed and
            // None is returned.
            if (frame.getlocal(3).invoke("printDialog").__nonzero__()) {
                try {
                    frame.getlocal(3).invoke("print");
                }
                
                catch (Throwable e) {
                    // Printing errors are recorded on the frame and otherwise ignored
                    Py.setException(e, frame);
                }
            }
            else 
            {
                return Py.None;
            }
            return Py.None;
        }

        private static PyObject print(PyFrame frame) {
            // Asks data.printHook(gfx, fmt, pi) whether page pi was drawn. A true result reports
            // PAGE_EXISTS, and anything else reports NO_SUCH_PAGE, which ends the job. For
            // example, a hook that is true for pi 0 and 1 and false at 2 prints two pages.
            frame.setlocal(4, frame.getlocal(0).__getattr__("data").invoke("printHook", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));
            if (frame.getlocal(4).__nonzero__()) {
                return frame.getglobal("_awt_").__getattr__("print").__getattr__("Printable").__getattr__("PAGE_EXISTS");
            }

            else 
            {
                return frame.getglobal("_awt_").__getattr__("print").__getattr__("Printable").__getattr__("NO_SUCH_PAGE");
            }
        }

        private static PyObject printHandlerClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("getPrintJob", new PyFunction(frame.f_globals, new PyObject[] {}, getPrintJobCode));
            frame.setlocal("getPageFormat", new PyFunction(frame.f_globals, new PyObject[] {}, getPageFormatCode));
            frame.setlocal("onFilePageSetup", new PyFunction(frame.f_globals, new PyObject[] {}, onFilePageSetupCode));
            frame.setlocal("startPrintJob", new PyFunction(frame.f_globals, new PyObject[] {}, startPrintJobCode));
            // print is the name the Java proxy looks up in its own print method, so renaming it
            // here breaks printing.
            frame.setlocal("print", new PyFunction(frame.f_globals, new PyObject[] {}, printCode));
            return frame.getf_locals();
        }

        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_log_", imp.importOneAs("log", frame));
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            frame.setlocal("_dev_", imp.importOneAs("dev", frame));
            // Creates PrintHandler with Printable as its Python base and the Java proxy class as
            // its Java counterpart. That class is resolved once and cached in printHandlerType.
            frame.setlocal("PrintHandler", Py.makeClass("PrintHandler", new PyObject[] {frame.getname("_awt_").__getattr__("print").__getattr__("Printable")}, printHandlerCode, null, printHandlerType == null ? (printHandlerType = classForName("base.printer$PrintHandler")) : printHandlerType));
            return Py.None;
        }

    }

}
