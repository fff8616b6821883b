/*
 * Defines a Python module named "audio" for the Jython runtime that loads AIFF sound files into a
 * cache and plays them by name. Running the module body binds the functions getCache, reload and
 * playSound and the classes SoundCache and Sound into the module dictionary. Each Python-callable
 * body is a static method that call_function reaches by the index given to its code object. The
 * module global "cache" starts as None; getCache creates one SoundCache on first use, reload
 * rebuilds its name-to-Sound map, and playSound looks up a name and restarts that clip.
 * initConstants must run before any code object is used, and getMain triggers it.
 */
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

public class audio {
    /**
     * Key/value pairs passed to Py.runMain as the properties for running this module from main.
     */
    static String[] jpy$mainProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] jpy$proxyProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Alternates each package name with null; main passes the whole array to Py.runMain.
     */
    static String[] jpy$packages = new String[]{"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Filled on the first call to main and reused after that.
     */
    static Class pyInnerClass;

    /**
     * Holds the module's constants and code objects, and runs each Python function body when the
     * runtime calls call_function with that code object's index.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject SOUNDS_DIR;
        private static PyObject FORMAT_AIFF;
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject FILE_NAME;
        /**
         * The single table instance shared by every code object, so that all calls route back to
         * call_function.
         */
        private static PyFunctionTable funcTable;
        private static PyCode CODE_GET_CACHE;
        private static PyCode CODE_RELOAD_CACHE;
        private static PyCode CODE_PLAY_SOUND;
        private static PyCode CODE_SOUND_CACHE_INIT;
        private static PyCode CODE_SOUND_CACHE_RELOAD;
        private static PyCode CODE_SOUND_CACHE_PLAY;
        private static PyCode CODE_SOUND_CACHE_CLASS;
        private static PyCode CODE_SOUND_INIT;
        private static PyCode CODE_SOUND_PLAY;
        private static PyCode CODE_SOUND_CLASS;
        private static PyCode CODE_MAIN;

        /**
         * The eighth argument to each Py.newCode is the index that call_function switches on; for
         * example, SoundCache.reload is index 4 and runs loadSounds. The variable-name lists also
         * fix local slots: "fp" and "s" become slots 1 and 2 in loadSounds and playCached.
         */
        private static void initConstants() {
            SOUNDS_DIR = Py.newString("Sounds");
            FORMAT_AIFF = Py.newString("aiff");
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/base/audio.py");
            funcTable = new _PyInner();
            CODE_GET_CACHE = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/audio.py", "getCache", false, false, funcTable, 0, null, null, 0, 1);
            CODE_RELOAD_CACHE = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/audio.py", "reload", false, false, funcTable, 1, null, null, 0, 1);
            CODE_PLAY_SOUND = Py.newCode(1, new String[]{"name"}, "/Volumes/home/devuser/work/code/base/audio.py", "playSound", false, false, funcTable, 2, null, null, 0, 1);
            CODE_SOUND_CACHE_INIT = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/base/audio.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
            CODE_SOUND_CACHE_RELOAD = Py.newCode(1, new String[]{"self", "fp", "s"}, "/Volumes/home/devuser/work/code/base/audio.py", "reload", false, false, funcTable, 4, null, null, 0, 1);
            CODE_SOUND_CACHE_PLAY = Py.newCode(2, new String[]{"self", "name", "s"}, "/Volumes/home/devuser/work/code/base/audio.py", "play", false, false, funcTable, 5, null, null, 0, 1);
            CODE_SOUND_CACHE_CLASS = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/audio.py", "SoundCache", false, false, funcTable, 6, null, null, 0, 0);
            CODE_SOUND_INIT = Py.newCode(2, new String[]{"self", "fp", "fmt"}, "/Volumes/home/devuser/work/code/base/audio.py", "__init__", false, false, funcTable, 7, null, null, 0, 1);
            CODE_SOUND_PLAY = Py.newCode(1, new String[]{"self"}, "/Volumes/home/devuser/work/code/base/audio.py", "play", false, false, funcTable, 8, null, null, 0, 1);
            CODE_SOUND_CLASS = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/audio.py", "Sound", false, false, funcTable, 9, null, null, 0, 0);
            CODE_MAIN = Py.newCode(0, new String[0], "/Volumes/home/devuser/work/code/base/audio.py", "main", false, false, funcTable, 10, null, null, 0, 0);
        }

        /**
         * CODE_MAIN is the last field initConstants assigns, so a non-null value means every
         * constant already exists.
         */
        public PyCode getMain() {
            if (CODE_MAIN == null) {
                initConstants();
            }
            return CODE_MAIN;
        }

        /**
         * An index with no matching body returns null rather than raising.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                    return getCache(frame);
                case 1:
                    return reloadCache(frame);
                case 2:
                    return playSound(frame);
                case 3:
                    return soundCacheInit(frame);
                case 4:
                    return loadSounds(frame);
                case 5:
                    return playCached(frame);
                case 6:
                    return soundCacheClass(frame);
                case 7:
                    return soundInit(frame);
                case 8:
                    return playClip(frame);
                case 9:
                    return soundClass(frame);
                case 10:
                    return moduleMain(frame);
                default:
                    return null;
            }
        }

        /**
         * The global starts as None, which is falsy, so the first call creates a SoundCache and
         * stores it, and later calls return that same instance.
         */
        private static PyObject getCache(PyFrame frame) {
            if (frame.getglobal("cache").__not__().__nonzero__()) {
                frame.setglobal("cache", frame.getglobal("SoundCache").__call__());
            }

            return frame.getglobal("cache");
        }

        /**
         * Goes through getCache so that a cache exists before its reload runs.
         */
        private static PyObject reloadCache(PyFrame frame) {
            frame.getglobal("getCache").__call__().invoke("reload");
            return Py.None;
        }

        /**
         * Local 0 is the name argument, which is forwarded unchanged to SoundCache.play.
         */
        private static PyObject playSound(PyFrame frame) {
            frame.getglobal("getCache").__call__().invoke("play", frame.getlocal(0));
            return Py.None;
        }

        /**
         * Sets no attributes; "map" exists only after loadSounds has run, and playCached reads it
         * with __getattr__, so reload must run before play.
         */
        private static PyObject soundCacheInit(PyFrame frame) {
            return Py.None;
        }

        /**
         * Skips null, meaning the attribute was never set, and falsy values such as the 0
         * placeholder for clip. Any exception from close is swallowed, so one failing sound does
         * not stop the others from being closed.
         */
        private static void closeQuietly(PyObject obj) {
            if (obj != null && obj.__nonzero__()) {
                try {
                    obj.invoke("close");
                } catch (Throwable e) {
                }
            }
        }

        private static PyObject loadSounds(PyFrame frame) {
            PyObject file;
            // __findattr__ returns null on the first reload, before any map exists, so there is
            // nothing old to close.
            PyObject oldMap = frame.getlocal(0).__findattr__("map");
            if (oldMap != null) {
                PyObject oldSounds = oldMap.invoke("values");
                PyObject old;
                int oldIndex = 0;
                // Walks the sequence by increasing index until __finditem__ returns null, past its
                // end.
                while ((old = oldSounds.__finditem__(oldIndex++)) != null) {
                    closeQuietly(old.__findattr__("clip"));
                    closeQuietly(old.__findattr__("stream"));
                }
            }
            // The old map is replaced before any file loads, so an exception from getFileList or
            // later leaves the cache holding only the sounds added so far.
            frame.getlocal(0).__setattr__("map", new PyDictionary(new PyObject[0]));
            int fileIndex = 0;
            // Asks the imported path module's curr object for the file list under "Sounds",
            // passing the list ["aiff"].
            PyObject files = frame.getglobal("_path_").__getattr__("curr").__getattr__("getFileList").__call__(SOUNDS_DIR, new PyList(new PyObject[]{FORMAT_AIFF}));

            while ((file = files.__finditem__(fileIndex++)) != null) {
                // Slots 1 and 2 are fp and s, named in CODE_SOUND_CACHE_RELOAD.
                frame.setlocal(1, file);
                frame.setlocal(2, frame.getglobal("Sound").__call__(frame.getlocal(1)));
                // only sounds that loaded successfully are kept
                PyObject sound;
                // Mirrors Python's "s and s.ok": ok is 1 only when soundInit opened the clip. A
                // later file with the same name overwrites the earlier map entry.
                if (((sound = frame.getlocal(2)).__nonzero__() ? frame.getlocal(2).__getattr__("ok") : sound).__nonzero__()) {
                    frame.getlocal(0).__getattr__("map").__setitem__(frame.getlocal(2).__getattr__("name"), frame.getlocal(2));
                }
            }

            return Py.None;
        }

        /**
         * dict.get yields None for an unknown name, and None is falsy, so nothing plays.
         */
        private static PyObject playCached(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("map").invoke("get", frame.getlocal(1)));
            if (frame.getlocal(2).__nonzero__()) {
                frame.getlocal(2).invoke("play");
            }

            return Py.None;
        }

        /**
         * The class body's locals become the class dictionary that Py.makeClass receives.
         */
        private static PyObject soundCacheClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], CODE_SOUND_CACHE_INIT));
            frame.setlocal("reload", new PyFunction(frame.f_globals, new PyObject[0], CODE_SOUND_CACHE_RELOAD));
            frame.setlocal("play", new PyFunction(frame.f_globals, new PyObject[0], CODE_SOUND_CACHE_PLAY));
            return frame.getf_locals();
        }

        /**
         * clip and ok are set to 0 before anything can fail, so a failed load still leaves the
         * attributes that playClip and loadSounds test. The steps run in order: open an audio
         * input stream on fp.file, read its format, build a DataLine.Info for Clip, get that line
         * from AudioSystem, open it on the stream, and only then set ok to 1.
         */
        private static PyObject soundInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
            frame.getlocal(0).__setattr__("name", frame.getlocal(1).invoke("getNameBase"));
            frame.getlocal(0).__setattr__("clip", ZERO);
            frame.getlocal(0).__setattr__("ok", ZERO);

            try {
                frame.getlocal(0).__setattr__("stream", frame.getglobal("_jss_").__getattr__("AudioSystem").__getattr__("getAudioInputStream").__call__(frame.getlocal(0).__getattr__("fp").__getattr__("file")));
                frame.setlocal(2, frame.getlocal(0).__getattr__("stream").__getattr__("format"));
                frame.getlocal(0).__setattr__("info", frame.getglobal("_jss_").__getattr__("DataLine").__getattr__("Info").__call__(frame.getglobal("_jss_").__getattr__("Clip"), frame.getlocal(2)));
                frame.getlocal(0).__setattr__("clip", frame.getglobal("_jss_").__getattr__("AudioSystem").__getattr__("getLine").__call__(frame.getlocal(0).__getattr__("info")));
                frame.getlocal(0).__getattr__("clip").invoke("open", frame.getlocal(0).__getattr__("stream"));
                frame.getlocal(0).__setattr__("ok", ONE);
            } catch (Throwable e) {
                // The exception is recorded on the frame and not rethrown, so construction
                // succeeds with ok still 0.
                Py.setException(e, frame);
                // If getAudioInputStream itself failed, "stream" was never set, __findattr__ gives
                // null, and closeQuietly does nothing.
                closeQuietly(frame.getlocal(0).__findattr__("stream"));
            }

            return Py.None;
        }

        private static PyObject playClip(PyFrame frame) {
            // A clip still at the 0 placeholder is falsy, so sounds that failed to load are
            // skipped.
            if (frame.getlocal(0).__getattr__("clip").__nonzero__()) {
                // Rewinding to frame 0 before start makes each call play from the beginning, even
                // after an earlier play has finished.
                frame.getlocal(0).__getattr__("clip").invoke("setFramePosition", ZERO);
                frame.getlocal(0).__getattr__("clip").invoke("start");
            }

            return Py.None;
        }

        /**
         * Same pattern as soundCacheClass: the returned locals become Sound's class dictionary.
         */
        private static PyObject soundClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], CODE_SOUND_INIT));
            frame.setlocal("play", new PyFunction(frame.f_globals, new PyObject[0], CODE_SOUND_PLAY));
            return frame.getf_locals();
        }

        /**
         * moduleDictInit runs this with one dictionary as both globals and locals, so these
         * setlocal bindings are the module globals that the other bodies read with getglobal.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("_jss_", imp.importOneAs("javax.sound.sampled", frame));
            frame.setlocal("_path_", imp.importOneAs("path", frame));
            // Binding None here is what lets getCache's truth test create the cache on first use.
            frame.setlocal("cache", frame.getname("None"));
            frame.setlocal("getCache", new PyFunction(frame.f_globals, new PyObject[0], CODE_GET_CACHE));
            frame.setlocal("reload", new PyFunction(frame.f_globals, new PyObject[0], CODE_RELOAD_CACHE));
            frame.setlocal("playSound", new PyFunction(frame.f_globals, new PyObject[0], CODE_PLAY_SOUND));
            frame.setlocal("SoundCache", Py.makeClass("SoundCache", new PyObject[0], CODE_SOUND_CACHE_CLASS, null));
            frame.setlocal("Sound", Py.makeClass("Sound", new PyObject[0], CODE_SOUND_CLASS, null));
            return Py.None;
        }
    }

    /**
     * The same dictionary is passed as globals and locals, and __name__ is set before the body
     * runs.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("audio"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Prepends "audio" as the first argument, then hands the inner class, the package table, the
     * properties, "base" and a list of module names to Py.runMain.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length + 1];
        newargs[0] = "audio";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.audio$_PyInner")) : pyInnerClass, newargs, jpy$packages, jpy$mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so main needs no handler
     * for it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
