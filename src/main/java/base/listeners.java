/*
 * Defines a Python module, run on the Jython runtime, for simple message broadcasting. Source
 * keeps a list of listener objects, and send calls recv(source, msg) on each one in list order.
 * Msg only wraps a string. A send without a message falls back to the Source's own nullMsg, a Msg
 * holding "null-message" that is created once per Source in __init__. The module body binds Msg
 * before Source, which matters because Source.__init__ looks Msg up as a global when it runs.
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

public class listeners {
    /**
     * Runtime properties passed to Py.runMain when the module runs as a program; proxyProperties
     * adds the option for showing Java exceptions.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names alternating with null entries, handed unchanged to Py.runMain.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Holds the loaded _PyInner class so that main looks it up by name only once.
     */
    static Class listenersPyInnerClass;

    /**
     * Serves as the function table for all eight code objects: each one refers back to funcTable
     * with its own index, which call_function dispatches on.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject nullMessageName;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode msgInitCode;
        private static PyCode msgClassCode;
        private static PyCode sourceInitCode;
        private static PyCode addListenerCode;
        private static PyCode removeListenerCode;
        private static PyCode sendCode;
        private static PyCode sourceClassCode;
        private static PyCode moduleCode;

        /**
         * addListenerCode declares 2 arguments but 3 local names, so method is not a parameter:
         * callers pass only the listener, and slot 2 is a plain local. sendCode also declares 2
         * arguments; its None default for msg comes from the class body.
         */
        private static void initConstants() {
            nullMessageName = Py.newString("null-message");
            filePath = Py.newString("/Volumes/home/user/work/code/base/listeners.py");
            funcTable = new _PyInner();
            msgInitCode = Py.newCode(2, new String[]{"self", "str"}, "/Volumes/home/user/work/code/base/listeners.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            msgClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/listeners.py", "Msg", false, false, funcTable, 1, null, null, 0, 0);
            sourceInitCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/listeners.py", "__init__", false, false, funcTable, 2, null, null, 0, 1);
            addListenerCode = Py.newCode(2, new String[]{"self", "lis", "method"}, "/Volumes/home/user/work/code/base/listeners.py", "addListener", false, false, funcTable, 3, null, null, 0, 1);
            removeListenerCode = Py.newCode(2, new String[]{"self", "lis"}, "/Volumes/home/user/work/code/base/listeners.py", "removeListener", false, false, funcTable, 4, null, null, 0, 1);
            sendCode = Py.newCode(2, new String[]{"self", "msg", "lis"}, "/Volumes/home/user/work/code/base/listeners.py", "send", false, false, funcTable, 5, null, null, 0, 1);
            sourceClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/listeners.py", "Source", false, false, funcTable, 6, null, null, 0, 0);
            moduleCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/listeners.py", "main", false, false, funcTable, 7, null, null, 0, 0);
        }

        public PyCode getMain() {
            // Builds the constants on first use; testing moduleCode is enough because
            // initConstants assigns it last.
            if (moduleCode == null) initConstants();
            return moduleCode;
        }

        /**
         * Maps a code object's index to the method that runs it; an index outside 0 to 7 returns
         * null.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return msgInit(frame);
                case 1:
                    return msgClassBody(frame);
                case 2:
                    return sourceInit(frame);
                case 3:
                    return addListener(frame);
                case 4:
                    return removeListener(frame);
                case 5:
                    return send(frame);
                case 6:
                    return sourceClassBody(frame);
                case 7:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        private static PyObject msgInit(PyFrame frame) {
            // Stores whatever was passed as the str attribute, without checking its type.
            frame.getlocal(0).__setattr__("str", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject msgClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, msgInitCode));
            return frame.getf_locals();
        }

        private static PyObject sourceInit(PyFrame frame) {
            // Creates a new list for each Source, so listeners are never shared between instances.
            frame.getlocal(0).__setattr__("listeners", new PyList(new PyObject[]{}));
            // Msg is resolved as a module global at call time, so it must already be bound when
            // the first Source is created; moduleBody binds it first.
            frame.getlocal(0).__setattr__("nullMsg", frame.getglobal("Msg").__call__(nullMessageName));
            return Py.None;
        }

        // Looks up the listener's recv attribute first, so objects without one fail here.
        private static PyObject addListener(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(1).__getattr__("recv"));
            // Appending does not check for duplicates, so a listener added twice is stored twice
            // and receives each message twice.
            frame.getlocal(0).__getattr__("listeners").invoke("append", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject removeListener(PyFrame frame) {
            // list.remove drops only the first matching entry and raises ValueError when the
            // listener is absent; with duplicates, one removal leaves the other copy in place.
            frame.getlocal(0).__getattr__("listeners").invoke("remove", frame.getlocal(1));
            return Py.None;
        }

        // Passes the message, or the null message when none is given, to every listener's recv.
        private static PyObject send(PyFrame frame) {
            // Any falsy message is replaced, not just None, so an empty string also becomes
            // nullMsg.
            if (frame.getlocal(1).__not__().__nonzero__())
                frame.setlocal(1, frame.getlocal(0).__getattr__("nullMsg"));
            int i = 0;
            // Walks the live list by index with __finditem__, which returns null past the end.
            // With two listeners, indexes 0 and 1 yield them and index 2 ends the loop. Because
            // the list is read live, a recv that adds or removes listeners changes which later
            // entries are visited.
            PyObject tmp = frame.getlocal(0).__getattr__("listeners");
            PyObject item;
            while ((item = tmp.__finditem__(i++)) != null) {
                frame.setlocal(2, item);
                // Each listener receives the sending Source first and the message second.
                frame.getlocal(2).invoke("recv", frame.getlocal(0), frame.getlocal(1));
            }
            return Py.None;
        }

        /**
         * Runs as the Source class body, binding the four methods into the namespace that
         * Py.makeClass turns into the class.
         */
        private static PyObject sourceClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, sourceInitCode));
            frame.setlocal("addListener", new PyFunction(frame.f_globals, new PyObject[]{}, addListenerCode));
            frame.setlocal("removeListener", new PyFunction(frame.f_globals, new PyObject[]{}, removeListenerCode));
            // The one-element defaults array makes msg optional in send, defaulting to None.
            frame.setlocal("send", new PyFunction(frame.f_globals, new PyObject[]{frame.getname("None")}, sendCode));
            return frame.getf_locals();
        }

        /**
         * Runs with the module dictionary as both globals and locals, binding Msg and then Source
         * as module attributes.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", filePath);
            frame.setlocal("Msg", Py.makeClass("Msg", new PyObject[]{}, msgClassCode, null));
            frame.setlocal("Source", Py.makeClass("Source", new PyObject[]{}, sourceClassCode, null));
            return Py.None;
        }
    }

    /**
     * Names the module listeners and runs its body with the given dictionary as both globals and
     * locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("listeners"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * The argument list is prefixed with the module name, so args {"a"} becomes {"listeners",
     * "a"}, before it is passed to Py.runMain with the properties, the packages and a list of
     * module names.
     */
    public static void main(String[] args) throws Exception {
        String[] n = new String[args.length + 1];
        n[0] = "listeners";
        System.arraycopy(args, 0, n, 1, args.length);
        Py.runMain(listenersPyInnerClass == null ? (listenersPyInnerClass = loadClass("base.listeners$_PyInner")) : listenersPyInnerClass, n, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, keeping the original message.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
