/*
 * Defines a Python module, run on the Jython runtime, that hands out image icons by name. The
 * module-level findIcon looks a name up in a shared cache dictionary and otherwise builds an Icon
 * from the image that the image module's findImage returns for the Icons group. Each Icon holds
 * its source image, a target width and height, and two lazily made variants: a scaled image and a
 * gray copy of it. setSize clears both variants so that the next getImage rebuilds them. The
 * module body must run, through moduleDictInit or main, before findIcon is called, because it
 * binds cache, Icon and _image_ as globals.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class icon {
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
    static Class iconPyInnerClass;

    /**
     * Serves as the function table for every code object built in initConstants: each code object
     * points back at funcTable and carries its own index, and call_function turns that index into
     * a Java method call.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject iconsName;
        private static PyObject one;
        private static PyObject zero;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode findIconCode;
        private static PyCode initCode;
        private static PyCode setSizeCode;
        private static PyCode getImageCode;
        private static PyCode iconClassCode;
        private static PyCode moduleCode;

        /**
         * Each Py.newCode call gives the argument count, the local names, the function name and
         * the dispatch index. The index here must match the case label in call_function. For
         * example, findIconCode takes 1 argument but declares two locals, so slot 1 (icon) is a
         * plain local that findIcon fills itself.
         */
        private static void initConstants() {
            iconsName = Py.newString("Icons");
            one = Py.newInteger(1);
            zero = Py.newInteger(0);
            filePath = Py.newString("/Volumes/home/user/work/code/base/icon.py");
            funcTable = new _PyInner();
            findIconCode = Py.newCode(1, new String[]{"name", "icon"}, "/Volumes/home/user/work/code/base/icon.py", "findIcon", false, false, funcTable, 0, null, null, 0, 1);
            initCode = Py.newCode(2, new String[]{"self", "name"}, "/Volumes/home/user/work/code/base/icon.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
            setSizeCode = Py.newCode(3, new String[]{"self", "w", "h"}, "/Volumes/home/user/work/code/base/icon.py", "setSize", false, false, funcTable, 2, null, null, 0, 1);
            getImageCode = Py.newCode(2, new String[]{"self", "enabled"}, "/Volumes/home/user/work/code/base/icon.py", "getImage", false, false, funcTable, 3, null, null, 0, 1);
            iconClassCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/icon.py", "Icon", false, false, funcTable, 4, null, null, 0, 0);
            moduleCode = Py.newCode(0, new String[]{}, "/Volumes/home/user/work/code/base/icon.py", "main", false, false, funcTable, 5, null, null, 0, 0);
        }

        public PyCode getMain() {
            // Builds the constants on first use; testing moduleCode is enough because
            // initConstants assigns it last.
            if (moduleCode == null) initConstants();
            return moduleCode;
        }

        /**
         * Maps a code object's index to the method that runs it; an index outside 0 to 5 returns
         * null.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return findIcon(frame);
                case 1:
                    return initIcon(frame);
                case 2:
                    return setSize(frame);
                case 3:
                    return getImage(frame);
                case 4:
                    return iconClassBody(frame);
                case 5:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        // Returns the cached Icon for a name, creating and caching it on first use.
        private static PyObject findIcon(PyFrame frame) {
            // When __debug__ is true, asserts that the name in local 0 is truthy, so an empty or
            // None name fails before the cache is touched.
            if (frame.getglobal("__debug__").__nonzero__())
                Py.assert_(frame.getlocal(0));
            // cache.get yields None for a name not yet stored, and the falsy test below then
            // builds a new Icon.
            frame.setlocal(1, frame.getglobal("cache").invoke("get", frame.getlocal(0)));
            if (frame.getlocal(1).__not__().__nonzero__()) {
                frame.setlocal(1, frame.getglobal("Icon").__call__(frame.getlocal(0)));
                // Stores the new Icon under the same name, so later calls with that name return
                // this same object.
                frame.getglobal("cache").__setitem__(frame.getlocal(0), frame.getlocal(1));
            }
            return frame.getlocal(1);
        }

        private static PyObject initIcon(PyFrame frame) {
            // Fetches the image by calling findImage from the image module with the Icons group
            // and this icon's name, then calls isReady(1) on it.
            frame.getlocal(0).__setattr__("img", frame.getglobal("_image_").__getattr__("findImage").__call__(iconsName, frame.getlocal(1)));
            frame.getlocal(0).__getattr__("img").invoke("isReady", one);
            // Width, height and both variants start at 0; getImage treats a falsy 0 as "variant
            // not yet built".
            frame.getlocal(0).__setattr__("w", zero);
            frame.getlocal(0).__setattr__("h", zero);
            frame.getlocal(0).__setattr__("icon1", zero);
            frame.getlocal(0).__setattr__("icon0", zero);
            return Py.None;
        }

        private static PyObject setSize(PyFrame frame) {
            frame.getlocal(0).__setattr__("w", frame.getlocal(1));
            frame.getlocal(0).__setattr__("h", frame.getlocal(2));
            // Resetting both variants to 0 makes the next getImage rescale from img at the new
            // size; for example, after setSize(16, 16) the scaled image is rebuilt at 16 by 16.
            frame.getlocal(0).__setattr__("icon1", zero);
            frame.getlocal(0).__setattr__("icon0", zero);
            return Py.None;
        }

        // Scaled image when enabled, otherwise a gray version of it; both are built lazily and kept.
        private static PyObject getImage(PyFrame frame) {
            // The scaled image is built even when the gray one is requested, because the gray
            // version is derived from it rather than from img.
            if (frame.getlocal(0).__getattr__("icon1").__not__().__nonzero__()) {
                frame.getlocal(0).__setattr__("icon1", frame.getlocal(0).__getattr__("img").invoke("getScaledImage", frame.getlocal(0).__getattr__("w"), frame.getlocal(0).__getattr__("h")));
                frame.getlocal(0).__getattr__("icon1").invoke("isReady", one);
            }
            // enabled is tested for truthiness, so 0, None or an empty value all select the gray
            // image.
            if (frame.getlocal(1).__nonzero__()) {
                return frame.getlocal(0).__getattr__("icon1");
            } else {
                if (frame.getlocal(0).__getattr__("icon0").__not__().__nonzero__()) {
                    frame.getlocal(0).__setattr__("icon0", frame.getlocal(0).__getattr__("icon1").invoke("getGrayImage"));
                    frame.getlocal(0).__getattr__("icon0").invoke("isReady", one);
                }
                return frame.getlocal(0).__getattr__("icon0");
            }
        }

        /**
         * Runs as the Icon class body: binds the three methods into the class namespace and
         * returns that namespace for Py.makeClass to build the class from.
         */
        private static PyObject iconClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, initCode));
            frame.setlocal("setSize", new PyFunction(frame.f_globals, new PyObject[]{}, setSizeCode));
            frame.setlocal("getImage", new PyFunction(frame.f_globals, new PyObject[]{}, getImageCode));
            return frame.getf_locals();
        }

        /**
         * Runs with the module dictionary as both globals and locals. It binds the image module as
         * _image_, starts cache as one empty dictionary shared by every findIcon call, and then
         * binds findIcon and Icon.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", filePath);
            frame.setlocal("_image_", imp.importOneAs("image", frame));
            frame.setlocal("cache", new PyDictionary(new PyObject[]{}));
            frame.setlocal("findIcon", new PyFunction(frame.f_globals, new PyObject[]{}, findIconCode));
            frame.setlocal("Icon", Py.makeClass("Icon", new PyObject[]{}, iconClassCode, null));
            return Py.None;
        }
    }

    /**
     * Names the module icon and runs its body with the given dictionary as both globals and
     * locals, so every name the body binds becomes a module attribute.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("icon"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * The argument list is prefixed with the module name, so args {"a"} becomes {"icon", "a"},
     * before it is passed to Py.runMain together with the properties, the packages and a list of
     * module names.
     */
    public static void main(String[] args) throws Exception {
        String[] n = new String[args.length + 1];
        n[0] = "icon";
        System.arraycopy(args, 0, n, 1, args.length);
        Py.runMain(iconPyInnerClass == null ? (iconPyInnerClass = loadClass("base.icon$_PyInner")) : iconPyInnerClass, n, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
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
