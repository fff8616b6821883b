/*
 * Wraps a Swing `JComboBox` as a widget built on `wbase.Widget` and fills it with the string forms
 * of an `items` list. The instance registers itself as the box's action listener. Each action
 * calls `runHook` with the box's current selection as `val`. The methods read the imported modules
 * as module globals, so the module code must run before any ComboBox is built.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class combobox {
    /**
     * Runtime properties handed to `Py.runMain` by `main`.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
    static Class pyInnerClass;
    /**
     * combobox.py
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Constants and code objects stay null until `initConstants` fills them, and all instances
         * share them.
         */
        private static PyObject ONE;
        private static PyObject TAG_KEY;
        private static PyObject ITEMS_KEY;
        private static PyObject TWO;
        private static PyObject THREE;
        private static PyObject FILE_NAME;
        private static PyFunctionTable funcTable;
        private static PyCode c$0___init__;
        private static PyCode c$1_setSelectedItem;
        private static PyCode c$2_actionPerformed;
        private static PyCode c$3_ComboBox;
        private static PyCode c$4_main;

        /**
         * Builds the constants and the code objects. `getMain` runs it only while `c$4_main` is
         * null.
         */
        private static void initConstants() {
            ONE = Py.newInteger(1);
            TAG_KEY = Py.newString("tag");
            ITEMS_KEY = Py.newString("items");
            TWO = Py.newInteger(2);
            THREE = Py.newInteger(3);
            FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/widget/combobox.py");
            // The integer after `funcTable` in each `newCode` call selects the matching case in
            // `call_function`. The name arrays give the frame slot order: for `__init__`, slot 2
            // is `i` and slot 3 is `s`.
            funcTable = new _PyInner();
            c$0___init__ = Py.newCode(2, new String[] {"self", "args", "i", "s", }, "/Volumes/home/devuser/work/code/widget/combobox.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_setSelectedItem = Py.newCode(2, new String[] {"self", "val", }, "/Volumes/home/devuser/work/code/widget/combobox.py", "setSelectedItem", false, false, funcTable, 1, null, null, 0, 1);
            c$2_actionPerformed = Py.newCode(2, new String[] {"self", "e", }, "/Volumes/home/devuser/work/code/widget/combobox.py", "actionPerformed", false, false, funcTable, 2, null, null, 0, 1);
            c$3_ComboBox = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/combobox.py", "ComboBox", false, false, funcTable, 3, null, null, 0, 0);
            c$4_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/widget/combobox.py", "main", false, false, funcTable, 4, null, null, 0, 0);
        }

        /**
         * Returns the module-level code, initializing the constants on first use.
         */
        public PyCode getMain() {
            if (c$4_main == null) _PyInner.initConstants();
            return c$4_main;
        }

        /**
         * Dispatches a frame to the static body for indexes 0 to 4 and returns null for any other
         * index.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return _PyInner.init$1(frame);
                case 1:
                return _PyInner.setSelectedItem$2(frame);
                case 2:
                return _PyInner.actionPerformed$3(frame);
                case 3:
                return _PyInner.ComboBox$4(frame);
                case 4:
                return _PyInner.main$5(frame);
                default:
                return null;
            }
        }

        private static PyObject init$1(PyFrame frame) {
            // Passes a new `JComboBox` to `Widget.__init__`, which is expected to expose it as
            // `self.comp`, since every later line reads `comp`.
            frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("_swing_").__getattr__("JComboBox").__call__());
            // Registering self as the listener is what routes each combo action into
            // `actionPerformed$3`.
            frame.getlocal(0).__getattr__("comp").invoke("addActionListener", frame.getlocal(0));
            // An editable box lets the user type a value that is not among the listed items.
            frame.getlocal(0).__getattr__("comp").__setattr__("editable", ONE);
            // `label` is whatever `get` returns for the `tag` key; nothing here supplies a
            // default.
            frame.getlocal(0).__setattr__("label", frame.getlocal(1).invoke("get", TAG_KEY));
            // Items default to [1, 2, 3] when the args have no `items` entry.
            frame.getlocal(0).__setattr__("items", frame.getlocal(1).invoke("get", ITEMS_KEY, new PyList(new PyObject[] {ONE, TWO, THREE})));
            int index = 0;
            PyObject item;
            // Walks `range(len(items))` by index until `__finditem__` returns null. An empty items
            // list inserts nothing.
            for (PyObject iter = frame.getglobal("range").__call__(frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("items"))); (item = iter.__finditem__(index++)) != null;) {
                frame.setlocal(2, item);
                // Converts each item to a string, so the box always holds strings. The default
                // items become "1", "2" and "3".
                frame.setlocal(3, frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("items").__getitem__(frame.getlocal(2))));
                // Inserts each string at its own index, in order, so the box order matches
                // `items`.
                frame.getlocal(0).__getattr__("comp").invoke("insertItemAt", frame.getlocal(3), frame.getlocal(2));
            }
            // `prevItem` starts as None and nothing else in this module changes it.
            frame.getlocal(0).__setattr__("prevItem", frame.getglobal("None"));
            return Py.None;
        }

        /**
         * Sets the box's selection directly from `val`.
         */
        private static PyObject setSelectedItem$2(PyFrame frame) {
            frame.getlocal(0).__getattr__("comp").__setattr__("selectedItem", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject actionPerformed$3(PyFrame frame) {
            // Passes the current selection to `runHook` as the keyword argument `val`. In an
            // editable box this can be typed text that is not in the list.
            frame.getlocal(0).__getattr__("runHook").__call__(new PyObject[] {frame.getlocal(0).__getattr__("comp").__getattr__("selectedItem")}, new String[] {"val"});
            return Py.None;
        }

        /**
         * Class body. It binds the three methods to the module globals and returns the namespace.
         */
        private static PyObject ComboBox$4(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));
            frame.setlocal("setSelectedItem", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_setSelectedItem));
            frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_actionPerformed));
            return frame.getf_locals();
        }

        /**
         * Module body. It imports `java.awt`, `javax.swing` and `wbase` under underscore names
         * that the methods read as globals.
         */
        private static PyObject main$5(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
            // Creates ComboBox as a subclass of `Widget`, using `ComboBox$4` for its methods.
            frame.setlocal("ComboBox", Py.makeClass("ComboBox", new PyObject[] {frame.getname("_wbase_").__getattr__("Widget")}, c$3_ComboBox, null));
            return Py.None;
        }

    }

    /**
     * Sets `__name__`, then runs the module code with `dict` as globals and locals, so the imports
     * and `ComboBox` land in `dict`.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("combobox"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Command-line entry. It prepends the module name as argument zero and starts the runtime with
     * the inner class.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "combobox";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Looks up the inner class on the first call only and reuses the cached `pyInnerClass`
        // afterward.
        Py.runMain(pyInnerClass==null?pyInnerClass=classForName("widget.combobox$_PyInner"):pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }

    /**
     * Converts a missing class into an unchecked `NoClassDefFoundError` that carries the same
     * message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
