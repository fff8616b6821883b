/*
 * Links a Python-level Clipboard class to the Java AWT system clipboard. Text goes onto the
 * clipboard as a string selection, and clipboard contents come back as an image, a list of files
 * or a string. The outer class loads the module, either into a given dictionary or as a program
 * entry point. _PyInner holds the code for the module body and for each method, and call_function
 * dispatches to them by index. Running the module body imports the Java packages under aliases and
 * builds the Clipboard class, whose Java side is the Clipboard proxy that AWT calls back when
 * clipboard ownership is lost.
 */
package base;

import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

public class clipboard {
    /**
     * Pairs of property names and values handed to the runtime; the proxy set differs only by also
     * setting python.options.showJavaExceptions to true.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Package names alternate with null entries; both main and __initProxy__ pass this same array
     * to the runtime.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
    
    /**
     * Java class of the proxy, loaded the first time moduleBody builds the Clipboard class and
     * reused afterwards.
     */
    static Class clipboardClass;
    
    /**
     * Holds the _PyInner class once main has loaded it, so later calls skip the lookup.
     */
    static Class clipboardInnerClass;

    /**
     * The same dict serves as both globals and locals, so names bound at module level, such as
     * _awt_ and _datatransfer_, become the globals that the method bodies later fetch with
     * getglobal.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("clipboard"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // Shifts the arguments right by one so the module name is argv[0]; for args {"x", "y"} the
        // result is {"clipboard", "x", "y"}.
        String[] mainArgs = new String[args.length + 1];
        mainArgs[0] = "clipboard";
        System.arraycopy(args, 0, mainArgs, 1, args.length);
        // Loads the inner class only when the cached field is still null, then runs it as the main
        // module with the listed module names.
        Py.runMain(
            clipboardInnerClass ==
            null ? (clipboardInnerClass = loadClass(
                "base.clipboard$_PyInner")) :
            clipboardInnerClass,
            mainArgs, packages, mainProperties,
            "base",
            new String[] {"stat", "format_dst", "figlist", "repr",
                          "base.file", "widget.combobox", "deskpage",
                          "copy_reg", "page_dummy", "base.page_register",
                          "linecache", "widget.scrollpane", "sre_compile",
                          "widget.wstub", "figure", "base.audio",
                          "base.page_help", "widget.__init__",
                          "widget.group", "viewpane", "base.apple",
                          "fragment", "main", "app", "format", "widget.table",
                          "widget.wtool", "encodings.aliases", "fraglist",
                          "base.listeners", "menu", "widget.layout", "desk",
                          "widget.tabledata", "base.path", "block",
                          "base.splash", "spelldict", "base.i18n", "UserDict",
                          "sre_constants", "base.__init__", "codecs",
                          "tool_style", "copy", "base.page_updates",
                          "base.page_quit", "doc", "base.clipboard",
                          "tool_find", "base.dev", "scroller", "sre",
                          "page_editor", "base.page", "string", "stylemap",
                          "base.stream", "base.font", "StringIO", "base.action",
                          "base.xml", "dragdrop", "widget.page",
                          "base.appinfo", "command", "base.util",
                          "base.page_about", "mousehook", "traceback",
                          "base.log", "widget.wbase", "base.timer",
                          "widget.button", "base.frame", "base.printer",
                          "sre_parse", "widget.keypad", "widget.iconbutton",
                          "widget.fieldgroup", "widget.leveltabs",
                          "base.prefs", "random", "base.geom", "javaos",
                          "base.app", "buffer", "widget.clock", "base.gui",
                          "tool_spell", "base.icon", "widget.wgrid", "getopt",
                          "base.console", "base64", "format_src",
                          "widget.label", "base.license", "base.disk",
                          "javapath", "encodings.__init__", "base.singleton",
                          "widget.box", "edit", "clipboard", "base.image",
                          "widget.factory", "base.page_prefs", "widget.icon",
                          "encodings.utf_8", "base.menu", "widget.splitpane",
                          "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java-side object that AWT sees as the clipboard owner; each instance is tied to a Python
     * Clipboard instance through the runtime's proxy hooks.
     */
    public static class Clipboard
        implements ClipboardOwner, PyProxy,ClassDictInit {
    
        private PyInstance pyInstance;
    
        /**
         * Looks up lostOwnership on the bound Python instance and calls it with both arguments, so
         * the Python method decides what losing ownership does.
         */
        public void lostOwnership(java.awt.datatransfer.Clipboard cb, Transferable contents) {
            Py.jgetattr(this,"lostOwnership")._jcall(new Object[] {cb,contents});
        }
        
        /**
         * Building the object from Java immediately sets up its Python side through __initProxy__,
         * with no constructor arguments.
         */
        public Clipboard() {
            __initProxy__(new Object[] {});
        }
    
        public void _setPyInstance(PyInstance inst) {
            pyInstance = inst;
        }
    
        public PyInstance _getPyInstance() {
            return pyInstance;
        }
    
        private PySystemState pySystemState;
    
        public void _setPySystemState(PySystemState inst) {
            pySystemState = inst;
        }
    
        public PySystemState _getPySystemState() {
            return pySystemState;
        }
    
        /**
         * Asks the runtime to create or attach the Python instance of class Clipboard from module
         * base.clipboard, using the proxy properties and the same module list that main uses.
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "base.clipboard", "Clipboard", args,
                         packages, proxyProperties,
                         "base",
            new String[] {"stat", "format_dst", "figlist", "repr",
                          "base.file", "widget.combobox", "deskpage",
                          "copy_reg", "page_dummy", "base.page_register",
                          "linecache", "widget.scrollpane", "sre_compile",
                          "widget.wstub", "figure", "base.audio",
                          "base.page_help", "widget.__init__",
                          "widget.group", "viewpane", "base.apple",
                          "fragment", "main", "app", "format", "widget.table",
                          "widget.wtool", "encodings.aliases", "fraglist",
                          "base.listeners", "menu", "widget.layout", "desk",
                          "widget.tabledata", "base.path", "block",
                          "base.splash", "spelldict", "base.i18n", "UserDict",
                          "sre_constants", "base.__init__", "codecs",
                          "tool_style", "copy", "base.page_updates",
                          "base.page_quit", "doc", "base.clipboard",
                          "tool_find", "base.dev", "scroller", "sre",
                          "page_editor", "base.page", "string", "stylemap",
                          "base.stream", "base.font", "StringIO", "base.action",
                          "base.xml", "dragdrop", "widget.page",
                          "base.appinfo", "command", "base.util",
                          "base.page_about", "mousehook", "traceback",
                          "base.log", "widget.wbase", "base.timer",
                          "widget.button", "base.frame", "base.printer",
                          "sre_parse", "widget.keypad", "widget.iconbutton",
                          "widget.fieldgroup", "widget.leveltabs",
                          "base.prefs", "random", "base.geom", "javaos",
                          "base.app", "buffer", "widget.clock", "base.gui",
                          "tool_spell", "base.icon", "widget.wgrid", "getopt",
                          "base.console", "base64", "format_src",
                          "widget.label", "base.license", "base.disk",
                          "javapath", "encodings.__init__", "base.singleton",
                          "widget.box", "edit", "clipboard", "base.image",
                          "widget.factory", "base.page_prefs", "widget.icon",
                          "encodings.utf_8", "base.menu", "widget.splitpane",
                          "re", "selection"});
        }
    
        /**
         * Declares no Java superclass methods to be exposed under super names.
         */
        public static void classDictInit(PyObject dict) {
            dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
        }
    }

    /**
     * Function table for the module: each PyCode built in initConstants carries an index that
     * call_function maps to one of the static bodies below.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject intOne;
        private static PyObject errorUnpackMsg;
        private static PyObject intZero;
        private static PyObject bestReaderMsg;
        private static PyObject arrow;
        private static PyObject isFileListMsg;
        private static PyObject isObjectMsg;
        private static PyObject isReaderMsg;
        private static PyObject sourcePath;
        private static PyFunctionTable funcTable;
        private static PyCode initCode;
        private static PyCode lostOwnershipCode;
        private static PyCode putTextIntoClipboardCode;
        private static PyCode getObjectFromClipboardCode;
        private static PyCode chooseUnpackFlavorCode;
        private static PyCode unpackTransferableCode;
        private static PyCode otherUnpackCodeCode;
        private static PyCode clipboardCode;
        private static PyCode mainCode;

        /**
         * Creates the constants and code objects once. In each newCode call the first number is
         * the argument count, the name array lists arguments and then locals in slot order, and
         * the later number is the index that call_function uses.
         */
        private static void initConstants() {
            intOne = Py.newInteger(1);
            errorUnpackMsg =  Py.newString("ERROR -- unpackTransferable");
            intZero = Py.newInteger(0);
            bestReaderMsg =  Py.newString("BEST READER");
            arrow =  Py.newString(">>");
            isFileListMsg =  Py.newString("IS FILELIST");
            isObjectMsg =  Py.newString("IS OBJECT");
            isReaderMsg =  Py.newString("IS READER");
            sourcePath =  Py.newString("/Volumes/home/devuser/work/code/base/clipboard.py");
            funcTable = new _PyInner();
            initCode = Py.newCode(1, new String[] { "self" }, "/Volumes/home/devuser/work/code/base/clipboard.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            lostOwnershipCode = Py.newCode(3, new String[] { "self", "cb", "contents"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "lostOwnership", false, false, funcTable, 1, null, null, 0, 1);
            // The argument count is 2, so only self and txt are parameters, and cb, e, trans and
            // tk are locals; setlocal(5, ...) in the body therefore stores tk.
            putTextIntoClipboardCode = Py.newCode(2, new String[] { "self", "txt", "cb", "e", "trans", "tk"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "putTextIntoClipboard", false, false, funcTable, 2, null, null, 0, 1);
            getObjectFromClipboardCode = Py.newCode(1, new String[] { "self", "contents", "cb", "obj", "e", "flavor", "tk"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "getObjectFromClipboard", false, false, funcTable, 3, null, null, 0, 1);
            chooseUnpackFlavorCode = Py.newCode(2, new String[] { "self", "trans", "lst", "f", "DF"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "chooseUnpackFlavor", false, false, funcTable, 4, null, null, 0, 1);
            unpackTransferableCode = Py.newCode(3, new String[] { "self", "trans", "flavor", "DF", "txt", "obj", "img", "lst", "x"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "unpackTransferable", false, false, funcTable, 5, null, null, 0, 1);
            otherUnpackCodeCode = Py.newCode(1, new String[] { "self", "rdr", "file", "best", "obj", "lst", "f", "flavors", "br", "s"}, "/Volumes/home/devuser/work/code/base/clipboard.py", "other_unpack_code", false, false, funcTable, 6, null, null, 0, 1);
            clipboardCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/clipboard.py", "Clipboard", false, false, funcTable, 7, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/clipboard.py", "main", false, false, funcTable, 8, null, null, 0, 0);
        }

        /**
         * Uses a null mainCode to detect the first call; every body depends on the fields that
         * initConstants fills, so this must run before any dispatch.
         */
        public PyCode getMain() {
            if (mainCode == null) {
                initConstants();
            }
            return mainCode;
        }

        /**
         * The case numbers must match the indices given to newCode; an unknown index returns null
         * instead of raising.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                    return initBody(frame);
                case 1:
                    return lostOwnershipBody(frame);
                case 2:
                    return putTextIntoClipboardBody(frame);
                case 3:
                    return getObjectFromClipboardBody(frame);
                case 4:
                    return chooseUnpackFlavorBody(frame);
                case 5:
                    return unpackTransferableBody(frame);
                case 6:
                    return otherUnpackCodeBody(frame);
                case 7:
                    return defineClipboardClass(frame);
                case 8:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        /**
         * __init__ does nothing and returns None, so a new Clipboard instance has no state of its
         * own.
         */
        private static PyObject initBody(PyFrame frame){
        return Py.None;
        }

        /**
         * Ignores cb and contents; the callback forwarded from the Java proxy therefore has no
         * effect.
         */
        private static PyObject lostOwnershipBody(PyFrame frame){
        return Py.None;
        }

        /**
         * Local slots: 0 self, 1 txt, 2 cb, 3 e, 4 trans, 5 tk.
         */
        private static PyObject putTextIntoClipboardBody(PyFrame frame){
    try {
        frame.setlocal(5, frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
        frame.setlocal(2, frame.getlocal(5).invoke("getSystemClipboard"));
        // Wraps txt in a StringSelection, which offers it to readers of the clipboard as text.
        frame.setlocal(4, frame.getglobal("_datatransfer_").__getattr__("StringSelection").__call__(frame.getlocal(1)));
        // Passes self as the owner, so this instance receives lostOwnership when another program
        // later replaces the clipboard contents.
        frame.getlocal(2).invoke("setContents", new PyObject[] {frame.getlocal(4), frame.getlocal(0)});
    } catch (Throwable x) {
        PyException t = Py.setException(x, frame);
        // A raised exception that matches the Python Exception class is printed and swallowed, and
        // the method still returns None; anything else propagates.
        if (Py.matchException(t, frame.getglobal("Exception"))) {
            frame.setlocal(3, t.value);
            Py.println(frame.getlocal(3));
        } else 
        throw t;
    }
    return Py.None;
    }

        /**
         * Local slots: 0 self, 1 contents, 2 cb, 3 obj, 4 e, 5 flavor, 6 tk.
         */
        private static PyObject getObjectFromClipboardBody(PyFrame frame){
    try {
        frame.setlocal(6, frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
        frame.setlocal(2, frame.getlocal(6).invoke("getSystemClipboard"));
        // Passes None as the requesting object to getContents.
        frame.setlocal(1, frame.getlocal(2).invoke("getContents", frame.getglobal("None")));
        // The chosen flavor decides how the contents are converted; with no supported flavor,
        // chooseUnpackFlavor returns None.
        frame.setlocal(5, frame.getlocal(0).invoke("chooseUnpackFlavor", frame.getlocal(1)));
        // With no usable flavor the method falls through and returns None, without attempting any
        // unpacking.
        if (frame.getlocal(5).__nonzero__()) {
            frame.setlocal(3, frame.getlocal(0).invoke("unpackTransferable", frame.getlocal(1), frame.getlocal(5)));
            return frame.getlocal(3);
        }
    } catch (Throwable x) {
        PyException t = Py.setException(x, frame);
        if (Py.matchException(t, frame.getglobal("Exception"))) {
            frame.setlocal(4, t.value);
            Py.println(frame.getlocal(4));
            // Unlike putTextIntoClipboard, this handler prints the exception and then raises it
            // again, so callers still see the failure.
            throw Py.makeException();
        } else 
        throw t;
    }
    return Py.None;
    }

        /**
         * Returns the first flavor, in list order, that the transferable supports, or None when it
         * supports none of the three.
         */
        private static PyObject chooseUnpackFlavorBody(PyFrame frame){
    // The constant 1 is always true, so this branch always runs.
    if (intOne.__nonzero__()){
        frame.setlocal(4, frame.getglobal("_datatransfer_").__getattr__("DataFlavor"));
// NOTE: lists in the order of
// preferred flavors to handle
// first, as the loop below will
// take the first supported flavor
// found in the Transferable.
        frame.setlocal(2, new PyList(new PyObject[] {frame.getlocal(4).__getattr__("imageFlavor"), frame.getlocal(4).__getattr__("javaFileListFlavor"), frame.getlocal(4).__getattr__("stringFlavor")}));
        int i = 0;
        PyObject f, item = frame.getlocal(2);
        // __finditem__ returns null past the last index, which ends the loop; with an image and a
        // string both on offer, imageFlavor is returned because it comes first.
        while ((f = item.__finditem__(i++)) != null){
            frame.setlocal(3, f);
            PyObject supported = frame.getlocal(1).invoke("isDataFlavorSupported", frame.getlocal(3));
            if (supported.__nonzero__())
            return frame.getlocal(3);
            else continue;
        }
    }
    return Py.None;
    }

        /**
         * Local slots: 0 self, 1 trans, 2 flavor, 3 DF, 4 txt, 5 obj, 6 img, 7 lst, 8 x.
         */
        private static PyObject unpackTransferableBody(PyFrame frame){
    try {
        // Fetches the data in the requested flavor before deciding anything; a failure here lands
        // in the handler below.
        frame.setlocal(5, frame.getlocal(1).invoke("getTransferData", frame.getlocal(2)));
        // An empty result, such as an empty string or an empty file list, fails this test and the
        // method returns None.
        if (frame.getlocal(5).__nonzero__()){
            frame.setlocal(3, frame.getglobal("_datatransfer_").__getattr__("DataFlavor"));
            // Each branch compares the flavor with one of the three flavors that
            // chooseUnpackFlavor can return; any other flavor matches none and yields None.
            if (frame.getlocal(2)._eq(frame.getlocal(3).__getattr__("imageFlavor")).__nonzero__()){
                frame.setlocal(6, frame.getlocal(5));
                return frame.getlocal(6);
            }
            else if (frame.getlocal(2)._eq(frame.getlocal(3).__getattr__("javaFileListFlavor")).__nonzero__()){
                // Copies the file list item by item into a new Python list, stopping when
                // __finditem__ returns null past the end.
                frame.setlocal(7, new PyList(new PyObject[] {}));
                int i = 0;
                PyObject x, files = frame.getlocal(5);
                while ((x = files.__finditem__(i++)) != null) {
                    frame.setlocal(8, x);
                    frame.getlocal(7).invoke("append", frame.getlocal(8));
                }
                return frame.getlocal(7);
            }
            else if (frame.getlocal(2)._eq(frame.getlocal(3).__getattr__("stringFlavor")).__nonzero__()){
                frame.setlocal(4, frame.getlocal(5));
                return frame.getlocal(4);
            }

        }
    } catch (Throwable x) {
        // Every throwable is caught here: it is recorded on the frame, a fixed error line is
        // printed, and the method returns None, so unpackTransferable never raises.
        Py.setException(x, frame);
        Py.println(errorUnpackMsg);
    }
    return Py.None;
    }

        private static PyObject otherUnpackCodeBody(PyFrame frame){
    // disabled diagnostic dump of the clipboard flavors; never runs
    if (intZero.__nonzero__()){
        frame.setlocal(7, frame.getglobal("trans").__getattr__("transferDataFlavors"));
        frame.setlocal(3, frame.getglobal("DF").invoke("selectBestTextFlavor", frame.getlocal(7)));
        if (frame.getlocal(3).__nonzero__()){
            frame.setlocal(1, frame.getlocal(3).invoke("getReaderForText", frame.getglobal("trans")));
            Py.printComma(bestReaderMsg);
            Py.printComma(frame.getlocal(3));
            Py.println(frame.getlocal(1));
            frame.setlocal(8, frame.getglobal("_java_").__getattr__("io").__getattr__("BufferedReader").__call__(frame.getlocal(1)));
            while (intOne.__nonzero__()){
                frame.setlocal(9, frame.getlocal(8).invoke("readLine"));
                if (frame.getlocal(9)._is(frame.getglobal("None")).__nonzero__())
                break;
                else {
                    Py.printComma(arrow);
                    Py.println(frame.getlocal(9));
                }
            }
        }
        int i = 0;
        PyObject x, flavors = frame.getlocal(7);
        while ((x = flavors.__finditem__(i++)) != null) {
            frame.setlocal(6, x);
     
            if (frame.getlocal(6).invoke("isFlavorJavaFileListType").__nonzero__()){
                frame.setlocal(5, frame.getglobal("trans").invoke("getTransferData", frame.getlocal(6)));
                Py.printComma(isFileListMsg);
                Py.printComma(frame.getlocal(6));
                Py.println(frame.getlocal(5));
                int i2 = 0;
                PyObject x2, files = frame.getlocal(5);
                while ((x2 = files.__finditem__(i2++)) != null) {
                    frame.setlocal(2, x2);
                    Py.println(frame.getlocal(2));
                }
            }
            if (frame.getlocal(6).invoke("isFlavorSerializedObjectType").__nonzero__()){
                frame.setlocal(4, frame.getglobal("trans").invoke("getTransferData", frame.getlocal(6)));
                Py.printComma(isObjectMsg);
                Py.printComma(frame.getlocal(6));
                Py.println(frame.getlocal(4));
            }
            if (frame.getlocal(6).invoke("isRepresentationClassReader").__nonzero__()){
                frame.setlocal(1, frame.getglobal("trans").invoke("getTransferData", frame.getlocal(6)));
                Py.printComma(isReaderMsg);
                Py.printComma(frame.getlocal(6));
                Py.println(frame.getlocal(1));
                frame.setlocal(8, frame.getglobal("_java_").__getattr__("io").__getattr__("BufferedReader").__call__(frame.getlocal(1)));
                while (intOne.__nonzero__()){
                    frame.setlocal(9, frame.getlocal(8).invoke("readLine"));
                    if (frame.getlocal(9)._is(frame.getglobal("None")).__nonzero__())
                    break;
                    else {
                        Py.printComma(arrow);
                        Py.println(frame.getlocal(9));
                    }
                }
            }
        }
    }
    return Py.None;
    }

        /**
         * Runs as the body of the Clipboard class statement, binding each method into the class
         * namespace; none of the functions gets default argument values.
         */
        private static PyObject defineClipboardClass(PyFrame frame){
    // defines the base.clipboard.Clipboard class
frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));

frame.setlocal("lostOwnership", new PyFunction(frame.f_globals, new PyObject[] {}, lostOwnershipCode));

frame.setlocal("putTextIntoClipboard", new PyFunction(frame.f_globals, new PyObject[] {}, putTextIntoClipboardCode));

frame.setlocal("getObjectFromClipboard", new PyFunction(frame.f_globals, new PyObject[] {}, getObjectFromClipboardCode));

frame.setlocal("chooseUnpackFlavor", new PyFunction(frame.f_globals, new PyObject[] {}, chooseUnpackFlavorCode));

frame.setlocal("unpackTransferable", new PyFunction(frame.f_globals, new PyObject[] {}, unpackTransferableCode));

frame.setlocal("other_unpack_code", new PyFunction(frame.f_globals, new PyObject[] {}, otherUnpackCodeCode));
            // The local namespace returned here becomes the class dictionary that makeClass uses.
            return frame.getf_locals();
        }

        private static PyObject moduleBody(PyFrame frame) {
            // Sets __file__ before the imports, so module code that reads __file__ already sees
            // the source path.
            frame.setglobal("__file__", sourcePath);
            // The three imports bind the aliases _java_, _awt_ and _datatransfer_, which the
            // method bodies read as globals.
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_datatransfer_", imp.importOneAs("java.awt.datatransfer", frame));
            // Builds the Python Clipboard class with ClipboardOwner as its base, running
            // clipboardCode as its body and linking it to the Java proxy class, which is loaded
            // only if not already cached.
            frame.setlocal("Clipboard", Py.makeClass("Clipboard", new PyObject[] {frame.getname("_datatransfer_").__getattr__("ClipboardOwner")}, clipboardCode, null, clipboard.clipboardClass == null ? (clipboard.clipboardClass = clipboard.loadClass("base.clipboard$Clipboard")) : clipboard.clipboardClass));
            return Py.None;
        }

    }
}
