/*
 * Provides a small file-system and line-reading toolkit as a Python module running on the Jython
 * runtime. It has name-sanitizing helpers, functions that open or create directories and files,
 * handle classes for both, a file lock, a fetcher for remote text over HTTP, and two line sources
 * that share a getNextLine protocol. _PyInner builds every code object in initConstants, and
 * call_function routes each one by its table index to a static method that reads its arguments and
 * locals from PyFrame slots. moduleMain must run first, because it binds the functions and classes
 * as module globals and the bodies look those names up at call time. DirHandle and FileHandle
 * share Handle's fields file, name and path; RemoteFile, StringList and StringListFromFile hand
 * out lines until getNextLine returns None.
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

/**
 * moduleDictInit runs the module body into a given dictionary under the name disk, while main
 * starts it through Py.runMain with disk as the first argument.
 */
public class disk {
    /**
     * Laid out as a name followed by its value; the one pair sets python.modules.builtin.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * The same pair as mainProperties, plus python.options.showJavaExceptions set to true.
     */
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names alternate with null entries, and the array goes to Py.runMain as given.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Filled lazily by main through classForName and reused on later calls.
     */
    static Class pyInnerClass;

    /**
     * One instance serves as the shared function table, and every constant and code object is held
     * in static fields.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Reported as the file name of every code object and published as the module's __file__.
         */
        private static final String sourcePath = "/Volumes/home/user/work/code/base/disk.py";

        /**
         * fixChar checks only characters whose ord is below this bound; characters at or above it
         * pass through unchanged.
         */
        private static PyObject charLimit;
        private static PyObject fixCharAllowed;
        private static PyObject underscore;
        private static PyObject empty;
        /**
         * Integer 1, used both as a true value and as an index. Negated, it gives [-1] in
         * getFileList; it is also the start of the [1:] slice in StringList.
         */
        private static PyObject flagSet;
        /**
         * Integer 0, used as a false value and as the [0] index in getNameBase.
         */
        private static PyObject flagClear;
        private static PyObject httpPrefix;
        private static PyObject dot;
        /**
         * Number of candidate names newFileName tries: the bare name plus suffixes -1 through -19.
         */
        private static PyObject nameAttempts;
        /**
         * Applied before extFormat, so the counter sits between the base and the extension.
         */
        private static PyObject numberedFormat;
        private static PyObject extFormat;
        /**
         * Read-write access is needed because FileChannel.tryLock takes an exclusive lock, which
         * requires a writable channel.
         */
        private static PyObject mode;
        private static PyObject mainName;
        private static PyObject updatesUrl;
        private static PyObject sourceFile;
        /**
         * The table each code object calls back into; the code's index argument selects the case
         * in call_function.
         */
        private static PyFunctionTable funcTable;
        private static PyCode fixCharCode;
        private static PyCode fixNameCode;
        private static PyCode getDirCode;
        private static PyCode getFileCode;
        private static PyCode remoteFileInitCode;
        private static PyCode fetchCode;
        private static PyCode remoteAsStringListCode;
        private static PyCode remoteFileClassCode;
        private static PyCode handleInitCode;
        private static PyCode getNameBaseCode;
        private static PyCode getParentCode;
        private static PyCode deleteCode;
        private static PyCode renameCode;
        private static PyCode handleClassCode;
        private static PyCode dirHandleInitCode;
        private static PyCode newFileNameCode;
        private static PyCode dirGetDirCode;
        private static PyCode newDirCode;
        private static PyCode dirGetFileCode;
        private static PyCode newFileCode;
        private static PyCode getNameListCode;
        private static PyCode getDirListCode;
        private static PyCode getFileListCode;
        private static PyCode dirHandleClassCode;
        private static PyCode fileHandleInitCode;
        private static PyCode lockCode;
        private static PyCode releaseCode;
        private static PyCode getStreamCode;
        private static PyCode fileAsStringListCode;
        private static PyCode fileHandleClassCode;
        private static PyCode lockInitCode;
        private static PyCode grabCode;
        private static PyCode lockReleaseCode;
        private static PyCode lockClassCode;
        private static PyCode stringListInitCode;
        private static PyCode getNextLineCode;
        private static PyCode stringListClassCode;
        private static PyCode fileListInitCode;
        private static PyCode fileGetNextLineCode;
        private static PyCode stringListFromFileClassCode;
        private static PyCode moduleMainCode;

        /**
         * Builds the constants and one PyCode per function or class body. In each newCode call,
         * the first number is the positional argument count. The name array fixes the slots that
         * getlocal(n) reads; for getDir that is path=0, create=1, handle=2, f=3. The later index
         * must match the call_function case that runs the body.
         */
        private static void initConstants() {
            charLimit = Py.newInteger(256);
            fixCharAllowed = Py.newString(".-_ ");
            underscore = Py.newString("_");
            empty = Py.newString("");
            flagSet = Py.newInteger(1);
            flagClear = Py.newInteger(0);
            httpPrefix = Py.newString("http://");
            dot = Py.newString(".");
            nameAttempts = Py.newInteger(20);
            numberedFormat = Py.newString("%s-%d");
            extFormat = Py.newString("%s.%s");
            mode = Py.newString("rw");
            mainName = Py.newString("__main__");
            updatesUrl = Py.newString("www.vendor.example/updates.plist");
            sourceFile = Py.newString(sourcePath);
            funcTable = new _PyInner();
            fixCharCode = Py.newCode(1, new String[] {"c", "ok"}, sourcePath, "fixChar", false, false, funcTable, 0, null, null, 0, 1);
            fixNameCode = Py.newCode(1, new String[] {"name"}, sourcePath, "fixName", false, false, funcTable, 1, null, null, 0, 1);
            getDirCode = Py.newCode(2, new String[] {"path", "create", "handle", "f"}, sourcePath, "getDir", false, false, funcTable, 2, null, null, 0, 1);
            getFileCode = Py.newCode(2, new String[] {"path", "create", "handle", "f"}, sourcePath, "getFile", false, false, funcTable, 3, null, null, 0, 1);
            remoteFileInitCode = Py.newCode(2, new String[] {"self", "path"}, sourcePath, "__init__", false, false, funcTable, 4, null, null, 0, 1);
            fetchCode = Py.newCode(1, new String[] {"self", "reader", "buffer", "url", "s", "stream"}, sourcePath, "fetch", false, false, funcTable, 5, null, null, 0, 1);
            remoteAsStringListCode = Py.newCode(1, new String[] {"self"}, sourcePath, "asStringList", false, false, funcTable, 6, null, null, 0, 1);
            // Class bodies take no arguments; Py.makeClass runs each of them once to build the
            // class namespace.
            remoteFileClassCode = Py.newCode(0, new String[] {}, sourcePath, "RemoteFile", false, false, funcTable, 7, null, null, 0, 0);
            handleInitCode = Py.newCode(2, new String[] {"self", "file"}, sourcePath, "__init__", false, false, funcTable, 8, null, null, 0, 1);
            getNameBaseCode = Py.newCode(1, new String[] {"self", "lst"}, sourcePath, "getNameBase", false, false, funcTable, 9, null, null, 0, 1);
            getParentCode = Py.newCode(1, new String[] {"self", "p"}, sourcePath, "getParent", false, false, funcTable, 10, null, null, 0, 1);
            deleteCode = Py.newCode(1, new String[] {"self", "ok"}, sourcePath, "delete", false, false, funcTable, 11, null, null, 0, 1);
            renameCode = Py.newCode(3, new String[] {"self", "name", "ext", "f", "p"}, sourcePath, "rename", false, false, funcTable, 12, null, null, 0, 1);
            handleClassCode = Py.newCode(0, new String[] {}, sourcePath, "Handle", false, false, funcTable, 13, null, null, 0, 0);
            dirHandleInitCode = Py.newCode(2, new String[] {"self", "file"}, sourcePath, "__init__", false, false, funcTable, 14, null, null, 0, 1);
            newFileNameCode = Py.newCode(3, new String[] {"self", "base", "ext", "file", "i", "s"}, sourcePath, "newFileName", false, false, funcTable, 15, null, null, 0, 1);
            dirGetDirCode = Py.newCode(3, new String[] {"self", "name", "create", "file"}, sourcePath, "getDir", false, false, funcTable, 16, null, null, 0, 1);
            newDirCode = Py.newCode(2, new String[] {"self", "name", "file"}, sourcePath, "newDir", false, false, funcTable, 17, null, null, 0, 1);
            dirGetFileCode = Py.newCode(4, new String[] {"self", "base", "ext", "create", "name", "file"}, sourcePath, "getFile", false, false, funcTable, 18, null, null, 0, 1);
            newFileCode = Py.newCode(3, new String[] {"self", "base", "ext", "file"}, sourcePath, "newFile", false, false, funcTable, 19, null, null, 0, 1);
            getNameListCode = Py.newCode(1, new String[] {"self", "lst"}, sourcePath, "getNameList", false, false, funcTable, 20, null, null, 0, 1);
            getDirListCode = Py.newCode(1, new String[] {"self", "lst", "name", "f"}, sourcePath, "getDirList", false, false, funcTable, 21, null, null, 0, 1);
            getFileListCode = Py.newCode(2, new String[] {"self", "extensions", "lst", "name", "ext", "f"}, sourcePath, "getFileList", false, false, funcTable, 22, null, null, 0, 1);
            dirHandleClassCode = Py.newCode(0, new String[] {}, sourcePath, "DirHandle", false, false, funcTable, 23, null, null, 0, 0);
            fileHandleInitCode = Py.newCode(2, new String[] {"self", "file"}, sourcePath, "__init__", false, false, funcTable, 24, null, null, 0, 1);
            lockCode = Py.newCode(1, new String[] {"self", "x"}, sourcePath, "lock", false, false, funcTable, 25, null, null, 0, 1);
            releaseCode = Py.newCode(1, new String[] {"self", "x"}, sourcePath, "release", false, false, funcTable, 26, null, null, 0, 1);
            getStreamCode = Py.newCode(1, new String[] {"self", "_stream_"}, sourcePath, "getStream", false, false, funcTable, 27, null, null, 0, 1);
            fileAsStringListCode = Py.newCode(1, new String[] {"self"}, sourcePath, "asStringList", false, false, funcTable, 28, null, null, 0, 1);
            fileHandleClassCode = Py.newCode(0, new String[] {}, sourcePath, "FileHandle", false, false, funcTable, 29, null, null, 0, 0);
            lockInitCode = Py.newCode(2, new String[] {"self", "file"}, sourcePath, "__init__", false, false, funcTable, 30, null, null, 0, 1);
            grabCode = Py.newCode(1, new String[] {"self"}, sourcePath, "grab", false, false, funcTable, 31, null, null, 0, 1);
            lockReleaseCode = Py.newCode(1, new String[] {"self"}, sourcePath, "release", false, false, funcTable, 32, null, null, 0, 1);
            lockClassCode = Py.newCode(0, new String[] {}, sourcePath, "Lock", false, false, funcTable, 33, null, null, 0, 0);
            stringListInitCode = Py.newCode(2, new String[] {"self", "lst"}, sourcePath, "__init__", false, false, funcTable, 34, null, null, 0, 1);
            getNextLineCode = Py.newCode(1, new String[] {"self", "s"}, sourcePath, "getNextLine", false, false, funcTable, 35, null, null, 0, 1);
            stringListClassCode = Py.newCode(0, new String[] {}, sourcePath, "StringList", false, false, funcTable, 36, null, null, 0, 0);
            fileListInitCode = Py.newCode(2, new String[] {"self", "fp", "s"}, sourcePath, "__init__", false, false, funcTable, 37, null, null, 0, 1);
            fileGetNextLineCode = Py.newCode(1, new String[] {"self", "txt"}, sourcePath, "getNextLine", false, false, funcTable, 38, null, null, 0, 1);
            stringListFromFileClassCode = Py.newCode(0, new String[] {}, sourcePath, "StringListFromFile", false, false, funcTable, 39, null, null, 0, 0);
            // Assigned last, so getMain's null check sees the constants as ready only after every
            // code object exists.
            moduleMainCode = Py.newCode(0, new String[] {}, sourcePath, "main", false, false, funcTable, 40, null, null, 0, 0);
        }

        @Override
        public PyCode getMain() {
            // Lazy set-up: the first caller builds every constant, and later calls reuse them.
            if (moduleMainCode == null) {
                initConstants();
            }
            return moduleMainCode;
        }

        // Dispatches a compiled function body by its index in the function table.
        @Override
        public PyObject call_function(int id, PyFrame frame) {
            // An index outside 0 to 40 returns Java null rather than a Python value.
            switch (id) {
                case 0:
                    return fixChar(frame);
                case 1:
                    return fixName(frame);
                case 2:
                    return getDirFn(frame);
                case 3:
                    return getFileFn(frame);
                case 4:
                    return remoteFileInit(frame);
                case 5:
                    return fetch(frame);
                case 6:
                    return remoteAsStringList(frame);
                case 7:
                    return remoteFileClass(frame);
                case 8:
                    return handleInit(frame);
                case 9:
                    return getNameBase(frame);
                case 10:
                    return getParent(frame);
                case 11:
                    return delete(frame);
                case 12:
                    return rename(frame);
                case 13:
                    return handleClass(frame);
                case 14:
                    return dirHandleInit(frame);
                case 15:
                    return newFileName(frame);
                case 16:
                    return dirGetDir(frame);
                case 17:
                    return newDir(frame);
                case 18:
                    return dirGetFile(frame);
                case 19:
                    return newFile(frame);
                case 20:
                    return getNameList(frame);
                case 21:
                    return getDirList(frame);
                case 22:
                    return getFileList(frame);
                case 23:
                    return dirHandleClass(frame);
                case 24:
                    return fileHandleInit(frame);
                case 25:
                    return lock(frame);
                case 26:
                    return release(frame);
                case 27:
                    return getStream(frame);
                case 28:
                    return fileAsStringList(frame);
                case 29:
                    return fileHandleClass(frame);
                case 30:
                    return lockInit(frame);
                case 31:
                    return grab(frame);
                case 32:
                    return lockRelease(frame);
                case 33:
                    return lockClass(frame);
                case 34:
                    return stringListInit(frame);
                case 35:
                    return getNextLine(frame);
                case 36:
                    return stringListClass(frame);
                case 37:
                    return fileListInit(frame);
                case 38:
                    return fileGetNextLine(frame);
                case 39:
                    return stringListFromFileClass(frame);
                case 40:
                    return moduleMain(frame);
                default:
                    return null;
            }
        }

        /**
         * Maps one character to itself or to an underscore. Below ord 256 it keeps letters, digits
         * and the four characters dot, dash, underscore and space; anything else in that range
         * becomes an underscore, so '/' gives '_' and 'a' stays 'a'. Characters at 256 and above
         * come back unchanged.
         */
        private static PyObject fixChar(PyFrame frame) {
            if (frame.getglobal("ord").__call__(frame.getlocal(0))._lt(charLimit).__nonzero__()) {
                PyObject tmp;
                // ok = c.isalnum() or c in '.-_ ', with the short-circuit result held in tmp.
                frame.setlocal(1, (tmp = frame.getlocal(0).invoke("isalnum")).__nonzero__() ? tmp : frame.getlocal(0)._in(fixCharAllowed));
                if (frame.getlocal(1).__not__().__nonzero__()) {
                    frame.setlocal(0, underscore);
                }
            }
            return frame.getlocal(0);
        }

        /**
         * Sanitizes a whole name by mapping fixChar over its characters and joining the results;
         * 'a/b:c.txt' becomes 'a_b_c.txt'. The length never changes, since each character maps to
         * exactly one.
         */
        private static PyObject fixName(PyFrame frame) {
            return empty.invoke("join", frame.getglobal("map").__call__(frame.getglobal("fixChar"), frame.getlocal(0)));
        }

        /**
         * Returns a DirHandle for a readable directory at path. With create set and no such
         * directory, it calls mkdir and checks again; the handle of a created directory has
         * isNewDir 1. Every other case returns None, including a path that names a regular file.
         */
        private static PyObject getDirFn(PyFrame frame) {
            frame.setlocal(3, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0)));
            PyObject tmp;
            // canRead is checked first, and isDirectory runs only when it is true.
            if (((tmp = frame.getlocal(3).invoke("canRead")).__nonzero__() ? frame.getlocal(3).invoke("isDirectory") : tmp).__nonzero__()) {
                return frame.getglobal("DirHandle").__call__(frame.getlocal(3));
            } else if (frame.getlocal(1).__nonzero__()) {
                // mkdir makes only the last path element and returns false instead of raising when
                // parents are missing or the path is a file; the re-check below covers both cases.
                frame.getlocal(3).invoke("mkdir");
                PyObject tmp2;
                if (((tmp2 = frame.getlocal(3).invoke("canRead")).__nonzero__() ? frame.getlocal(3).invoke("isDirectory") : tmp2).__nonzero__()) {
                    frame.setlocal(2, frame.getglobal("DirHandle").__call__(frame.getlocal(3)));
                    // Set after construction because DirHandle.__init__ resets isNewDir to 0.
                    frame.getlocal(2).__setattr__("isNewDir", flagSet);
                    return frame.getlocal(2);
                }
            }
            return Py.None;
        }

        /**
         * Counterpart of getDir for regular files: a readable non-directory gives a FileHandle.
         * With create set it calls createNewFile, which leaves an existing file alone, then
         * re-checks and marks the handle of a created file with isNewFile 1. Errors raised by
         * createNewFile, such as a missing parent directory, are not caught here.
         */
        private static PyObject getFileFn(PyFrame frame) {
            frame.setlocal(3, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0)));
            PyObject tmp;
            if (((tmp = frame.getlocal(3).invoke("canRead")).__nonzero__() ? frame.getlocal(3).invoke("isDirectory").__not__() : tmp).__nonzero__()) {
                return frame.getglobal("FileHandle").__call__(frame.getlocal(3));
            } else if (frame.getlocal(1).__nonzero__()) {
                frame.getlocal(3).invoke("createNewFile");
                PyObject tmp2;
                if (((tmp2 = frame.getlocal(3).invoke("canRead")).__nonzero__() ? frame.getlocal(3).invoke("isDirectory").__not__() : tmp2).__nonzero__()) {
                    frame.setlocal(2, frame.getglobal("FileHandle").__call__(frame.getlocal(3)));
                    // As in getDir, this is set after FileHandle.__init__ has reset the flag to 0.
                    frame.getlocal(2).__setattr__("isNewFile", flagSet);
                    return frame.getlocal(2);
                }
            }
            return Py.None;
        }

        /**
         * Stores a host-and-path string without a scheme; lst and found stay empty and 0 until
         * fetch runs.
         */
        private static PyObject remoteFileInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("path", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {}));
            frame.getlocal(0).__setattr__("found", flagClear);
            return Py.None;
        }

        private static PyObject fetch(PyFrame frame) {
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {}));
            frame.getlocal(0).__setattr__("found", flagClear);
            // Bound to None before the try, so the handler can test it even when the URL or the
            // connection fails first.
            frame.setlocal(5, Py.None);
            try {
                frame.setlocal(3, frame.getglobal("_java_").__getattr__("net").__getattr__("URL").__call__(httpPrefix._add(frame.getlocal(0).__getattr__("path"))));
                frame.setlocal(5, frame.getlocal(3).invoke("openStream"));
                frame.setlocal(1, frame.getglobal("_java_").__getattr__("io").__getattr__("InputStreamReader").__call__(frame.getlocal(5)));
                frame.setlocal(2, frame.getglobal("_java_").__getattr__("io").__getattr__("BufferedReader").__call__(frame.getlocal(1)));
                // Loops until readLine returns Java null, which arrives as None; BufferedReader
                // strips the line terminators.
                while (flagSet.__nonzero__()) {
                    frame.setlocal(4, frame.getlocal(2).invoke("readLine"));
                    if (frame.getlocal(4)._is(frame.getglobal("None")).__nonzero__()) {
break;
}
                    frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(4));
                }
                frame.getlocal(5).invoke("close");
                // found becomes 1 only after the stream has closed without error.
                frame.getlocal(0).__setattr__("found", flagSet);
            } catch (Throwable e) {
                // Records the exception in the frame and carries on; nothing is re-raised.
                Py.setException(e, frame);
                // Closes the stream only if openStream succeeded; an error while closing is
                // recorded and dropped too.
                if (frame.getlocal(5).__nonzero__()) {
                    try {
                        frame.getlocal(5).invoke("close");
                    } catch (Throwable e2) {
                        Py.setException(e2, frame);
                    }
                }

            }
            return frame.getlocal(0).__getattr__("found");
        }

        /**
         * StringList advances by rebinding to slices, so reading this list leaves RemoteFile's own
         * lst intact.
         */
        private static PyObject remoteAsStringList(PyFrame frame) {
            return frame.getglobal("StringList").__call__(frame.getlocal(0).__getattr__("lst"));
        }

        /**
         * Class body that returns its locals as the RemoteFile namespace.
         */
        private static PyObject remoteFileClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, remoteFileInitCode));
            frame.setlocal("fetch", new PyFunction(frame.f_globals, new PyObject[] {}, fetchCode));
            frame.setlocal("asStringList", new PyFunction(frame.f_globals, new PyObject[] {}, remoteAsStringListCode));
            return frame.getf_locals();
        }

        /**
         * Caches the java.io.File and two of its bean properties: name, the last path element, and
         * path, the canonical path. Resolving the canonical path can raise an I/O error, and it is
         * not caught.
         */
        private static PyObject handleInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("file", frame.getlocal(1));
            frame.getlocal(0).__setattr__("name", frame.getlocal(1).__getattr__("name"));
            frame.getlocal(0).__setattr__("path", frame.getlocal(1).__getattr__("canonicalPath"));
            return Py.None;
        }

        /**
         * Returns the text before the first dot. 'report.final.txt' gives 'report', a name with no
         * dot comes back whole, and '.profile' gives ''.
         */
        private static PyObject getNameBase(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("name").invoke("split", dot));
            return frame.getlocal(1).__getitem__(flagClear);
        }

        /**
         * Wraps the parent File in a DirHandle; when parentFile is None, that None is returned as
         * is.
         */
        private static PyObject getParent(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("file").__getattr__("parentFile"));
            PyObject tmp;
            return (tmp = frame.getlocal(1)).__nonzero__() ? frame.getglobal("DirHandle").__call__(frame.getlocal(1)) : tmp;
        }

        /**
         * The boolean from File.delete is kept only in a local, so this returns None whatever
         * happens, and the handle's fields still describe the old file.
         */
        private static PyObject delete(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("file").invoke("delete"));
            return Py.None;
        }

        /**
         * The new name comes from the parent's newFileName. It may therefore gain a "-N" suffix
         * and have characters replaced, so the final name can differ from the one asked for.
         * Returns 1 after updating file, name and path. Returns None when there is no parent,
         * all 20 candidate names exist, or the file system refuses the rename.
         */
        private static PyObject rename(PyFrame frame) {
            // The parent directory is needed to choose a free name in the same place.
            frame.setlocal(4, frame.getlocal(0).invoke("getParent"));
            if (frame.getlocal(4).__nonzero__()) {
                frame.setlocal(3, frame.getlocal(4).invoke("newFileName", frame.getlocal(1), frame.getlocal(2)));
                if (frame.getlocal(3).__nonzero__()) {
                    // renameTo reports failure by returning false; the handle then keeps its old
                    // file, name and path.
                    if (frame.getlocal(0).__getattr__("file").invoke("renameTo", frame.getlocal(3)).__not__().__nonzero__()) {
                        return Py.None;
                    }
                    // The fields update only after a successful rename, and all three come from
                    // the new File, so they stay consistent.
                    frame.getlocal(0).__setattr__("file", frame.getlocal(3));
                    frame.getlocal(0).__setattr__("name", frame.getlocal(3).__getattr__("name"));
                    frame.getlocal(0).__setattr__("path", frame.getlocal(3).__getattr__("canonicalPath"));
                    return flagSet;
                }
            }
            return Py.None;
        }

        /**
         * Class body for Handle. rename's single default makes ext None, so rename(name) asks for
         * a name without an extension.
         */
        private static PyObject handleClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, handleInitCode));
            frame.setlocal("getNameBase", new PyFunction(frame.f_globals, new PyObject[] {}, getNameBaseCode));
            frame.setlocal("getParent", new PyFunction(frame.f_globals, new PyObject[] {}, getParentCode));
            frame.setlocal("delete", new PyFunction(frame.f_globals, new PyObject[] {}, deleteCode));
            frame.setlocal("rename", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, renameCode));
            return frame.getf_locals();
        }

        /**
         * Calls Handle.__init__ explicitly through the class, then marks the handle as not newly
         * created.
         */
        private static PyObject dirHandleInit(PyFrame frame) {
            frame.getglobal("Handle").invoke("__init__", frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("isNewDir", flagClear);
            return Py.None;
        }

        /**
         * Finds the first name in this directory that does not exist yet and returns it as a
         * java.io.File, not a handle. For base 'notes' and ext 'txt' it tries notes.txt, then
         * notes-1.txt, up to notes-19.txt; with no ext it tries notes, notes-1 and so on. Returns
         * None when all 20 exist, and creates nothing on disk.
         */
        private static PyObject newFileName(PyFrame frame) {
            int index = 0;
            // range(20) gives i = 0 to 19; __finditem__ returns null past the end, which ends the
            // loop.
            PyObject items = frame.getglobal("range").__call__(nameAttempts);
            PyObject item;
            while ((item = items.__finditem__(index++)) != null) {
                frame.setlocal(4, item);
                frame.setlocal(5, frame.getlocal(1));
                // The suffix is added only from the second try on, so the bare name is tried
                // first.
                if (frame.getlocal(4)._gt(flagClear).__nonzero__()) {
                    frame.setlocal(5, numberedFormat._mod(new PyTuple(new PyObject[] {frame.getlocal(5), frame.getlocal(4)})));
                }
                // An ext of None or '' adds no dot.
                if (frame.getlocal(2).__nonzero__()) {
                    frame.setlocal(5, extFormat._mod(new PyTuple(new PyObject[] {frame.getlocal(5), frame.getlocal(2)})));
                }
                // fixName runs on the whole formatted candidate, so a '/' in base becomes '_'
                // while the added dot and dash survive.
                frame.setlocal(3, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0).__getattr__("file"), frame.getglobal("fixName").__call__(frame.getlocal(5))));
                if (frame.getlocal(3).invoke("exists").__not__().__nonzero__()) {
                    return frame.getlocal(3);
                }
            }
            return Py.None;
        }

        /**
         * Looks up a direct subdirectory through the module getDir and creates it when create is
         * true. Unlike newDir, the name is used as given, with no sanitizing or numbering.
         */
        private static PyObject dirGetDir(PyFrame frame) {
            frame.setlocal(3, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0).__getattr__("file"), frame.getlocal(1)));
            return frame.getglobal("getDir").__call__(frame.getlocal(3).__getattr__("path"), frame.getlocal(2));
        }

        /**
         * Creates a subdirectory under a free, sanitized variant of name with no extension.
         * Returns its DirHandle with isNewDir 1, or None when no free name exists or mkdir fails.
         */
        private static PyObject newDir(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).invoke("newFileName", frame.getlocal(1)));
            if (frame.getlocal(2).__not__().__nonzero__()) {
                return Py.None;
            }
            return frame.getglobal("getDir").__call__(frame.getlocal(2).__getattr__("path"), flagSet);
        }

        /**
         * Opens base, or base.ext when ext is given, in this directory. create defaults to 0, so a
         * missing file gives None.
         */
        private static PyObject dirGetFile(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(1));
            if (frame.getlocal(2).__nonzero__()) {
                frame.setlocal(4, extFormat._mod(new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2)})));
            }
            frame.setlocal(5, frame.getglobal("_java_").__getattr__("io").__getattr__("File").__call__(frame.getlocal(0).__getattr__("file"), frame.getlocal(4)));
            return frame.getglobal("getFile").__call__(frame.getlocal(5).__getattr__("path"), frame.getlocal(3));
        }

        /**
         * Creates an empty file under a free, sanitized name and returns its FileHandle with
         * isNewFile 1. Returns None if all 20 candidates exist or creation does not succeed.
         */
        private static PyObject newFile(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("newFileName", frame.getlocal(1), frame.getlocal(2)));
            if (frame.getlocal(3).__not__().__nonzero__()) {
                return Py.None;
            }
            return frame.getglobal("getFile").__call__(frame.getlocal(3).__getattr__("path"), flagSet);
        }

        /**
         * Returns the entry names of this directory as a new Python list, sorted as strings, so
         * case matters: 'B' sorts before 'a'. File.list leaves out '.' and '..'.
         */
        private static PyObject getNameList(PyFrame frame) {
            frame.setlocal(1, new PyList(new PyObject[] {}));
            frame.getlocal(1).invoke("extend", frame.getlocal(0).__getattr__("file").invoke("list"));
            frame.getlocal(1).invoke("sort");
            return frame.getlocal(1);
        }

        /**
         * Builds DirHandles for every entry that is a readable directory, in name order.
         * self.getDir keeps create at 0, so nothing is made, and files and unreadable entries are
         * skipped.
         */
        private static PyObject getDirList(PyFrame frame) {
            frame.setlocal(1, new PyList(new PyObject[] {}));
            int index = 0;
            PyObject names = frame.getlocal(0).invoke("getNameList");
            PyObject name;
            while ((name = names.__finditem__(index++)) != null) {
                frame.setlocal(2, name);
                frame.setlocal(3, frame.getlocal(0).invoke("getDir", frame.getlocal(2)));
                if (frame.getlocal(3).__nonzero__()) {
                    frame.getlocal(1).invoke("append", frame.getlocal(3));
                }
            }
            return frame.getlocal(1);
        }

        /**
         * Lists readable regular files in name order as FileHandles. extensions has no default;
         * when it is empty or None, every file is kept. Otherwise a file is kept only if the text
         * after its last dot is in extensions, compared exactly: with ['jpg'], 'photo.JPG' is
         * dropped, and 'README', which has no dot, is kept only if 'README' itself is listed.
         */
        private static PyObject getFileList(PyFrame frame) {
            frame.setlocal(2, new PyList(new PyObject[] {}));
            int index = 0;
            PyObject names = frame.getlocal(0).invoke("getNameList");
            PyObject name;
            while ((name = names.__finditem__(index++)) != null) {
                frame.setlocal(3, name);
                frame.setlocal(5, frame.getlocal(0).invoke("getFile", frame.getlocal(3)));
                if (frame.getlocal(5).__nonzero__()) {
                    if (frame.getlocal(1).__nonzero__()) {
                        // Computes split('.')[-1], where the -1 comes from negating flagSet.
                        frame.setlocal(4, frame.getlocal(5).__getattr__("name").invoke("split", dot).__getitem__(flagSet.__neg__()));
                        if (frame.getlocal(4)._in(frame.getlocal(1)).__not__().__nonzero__()) {
                            continue;
                        }
                    }
                    frame.getlocal(2).invoke("append", frame.getlocal(5));
                }
            }
            return frame.getlocal(2);
        }

        /**
         * Class body for DirHandle. Defaults: newFileName takes ext None, getDir takes create 0,
         * and getFile takes ext None and create 0.
         */
        private static PyObject dirHandleClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, dirHandleInitCode));
            frame.setlocal("newFileName", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, newFileNameCode));
            frame.setlocal("getDir", new PyFunction(frame.f_globals, new PyObject[] {flagClear}, dirGetDirCode));
            frame.setlocal("newDir", new PyFunction(frame.f_globals, new PyObject[] {}, newDirCode));
            frame.setlocal("getFile", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None"), flagClear}, dirGetFileCode));
            frame.setlocal("newFile", new PyFunction(frame.f_globals, new PyObject[] {}, newFileCode));
            frame.setlocal("getNameList", new PyFunction(frame.f_globals, new PyObject[] {}, getNameListCode));
            frame.setlocal("getDirList", new PyFunction(frame.f_globals, new PyObject[] {}, getDirListCode));
            frame.setlocal("getFileList", new PyFunction(frame.f_globals, new PyObject[] {}, getFileListCode));
            return frame.getf_locals();
        }

        /**
         * Besides Handle's fields, starts with isNewFile 0 and locked 0; while a lock is held,
         * locked holds the Lock object.
         */
        private static PyObject fileHandleInit(PyFrame frame) {
            frame.getglobal("Handle").invoke("__init__", frame.getlocal(0), frame.getlocal(1));
            frame.getlocal(0).__setattr__("isNewFile", flagClear);
            frame.getlocal(0).__setattr__("locked", flagClear);
            return Py.None;
        }

        /**
         * Tries once to take an exclusive lock on the file and returns None either way; callers
         * read self.locked afterwards to learn the outcome. Calling it while already locked fails
         * the assertion when __debug__ is on.
         */
        private static PyObject lock(PyFrame frame) {
            if (frame.getglobal("__debug__").__nonzero__()) {
                Py.assert_(frame.getlocal(0).__getattr__("locked").__not__());
            }
            frame.setlocal(1, frame.getglobal("Lock").__call__(frame.getlocal(0).__getattr__("file")));
            // Lock's lock attribute is the FileLock from tryLock, or None when another process
            // holds the lock or opening failed.
            if (frame.getlocal(1).__getattr__("lock").__nonzero__()) {
                frame.getlocal(0).__setattr__("locked", frame.getlocal(1));
            } else {
                // On failure the Lock is released at once, so its file and channel do not stay
                // open.
                frame.getlocal(1).invoke("release");
            }
            return Py.None;
        }

        /**
         * Does nothing when the handle is unlocked, so repeated calls are harmless.
         */
        private static PyObject release(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("locked").__nonzero__()) {
                frame.setlocal(1, frame.getlocal(0).__getattr__("locked"));
                // locked is cleared before Lock.release runs, so the handle counts as unlocked
                // from here on.
                frame.getlocal(0).__setattr__("locked", flagClear);
                frame.getlocal(1).invoke("release");
            }
            return Py.None;
        }

        /**
         * Imports the stream module at call time and returns a FileStream for this file; opening
         * it is left to the caller, as StringListFromFile does.
         */
        private static PyObject getStream(PyFrame frame) {
            frame.setlocal(1, imp.importOneAs("stream", frame));
            return frame.getlocal(1).__getattr__("FileStream").__call__(frame.getlocal(0).__getattr__("file"));
        }

        /**
         * Returns a line source that reads this file through getStream.
         */
        private static PyObject fileAsStringList(PyFrame frame) {
            return frame.getglobal("StringListFromFile").__call__(frame.getlocal(0));
        }

        private static PyObject fileHandleClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, fileHandleInitCode));
            frame.setlocal("lock", new PyFunction(frame.f_globals, new PyObject[] {}, lockCode));
            frame.setlocal("release", new PyFunction(frame.f_globals, new PyObject[] {}, releaseCode));
            frame.setlocal("getStream", new PyFunction(frame.f_globals, new PyObject[] {}, getStreamCode));
            frame.setlocal("asStringList", new PyFunction(frame.f_globals, new PyObject[] {}, fileAsStringListCode));
            return frame.getf_locals();
        }

        /**
         * All three fields start as None so release can tell which resources grab obtained; grab
         * then runs as part of construction.
         */
        private static PyObject lockInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("file", frame.getlocal(1));
            frame.getlocal(0).__setattr__("stream", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("channel", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("lock", frame.getglobal("None"));
            frame.getlocal(0).invoke("grab");
            return Py.None;
        }

        /**
         * Opens the file with RandomAccessFile in 'rw' mode, which creates it if it is missing,
         * then takes its FileChannel and calls tryLock. tryLock returns None when another process
         * holds the lock. Any exception is recorded and dropped, leaving the fields filled up to
         * the failing step.
         */
        private static PyObject grab(PyFrame frame) {
            try {
                frame.getlocal(0).__setattr__("stream", frame.getglobal("_java_").__getattr__("io").__getattr__("RandomAccessFile").__call__(frame.getlocal(0).__getattr__("file"), mode));
                frame.getlocal(0).__setattr__("channel", frame.getlocal(0).__getattr__("stream").__getattr__("channel"));
                frame.getlocal(0).__setattr__("lock", frame.getlocal(0).__getattr__("channel").invoke("tryLock"));
            } catch (Throwable e) {
                Py.setException(e, frame);

            }
            return Py.None;
        }

        /**
         * Undoes grab in reverse order: lock, then channel, then stream. Each field is set to None
         * once its step is done, so a later call skips it. Errors are recorded and dropped, and
         * the first error ends the sequence.
         */
        private static PyObject lockRelease(PyFrame frame) {
            try {
                if (frame.getlocal(0).__getattr__("lock").__nonzero__()) {
                    frame.getlocal(0).__getattr__("lock").invoke("release");
                    frame.getlocal(0).__setattr__("lock", frame.getglobal("None"));
                }
                if (frame.getlocal(0).__getattr__("channel").__nonzero__()) {
                    frame.getlocal(0).__getattr__("channel").invoke("close");
                    frame.getlocal(0).__setattr__("channel", frame.getglobal("None"));
                }
                if (frame.getlocal(0).__getattr__("stream").__nonzero__()) {
                    frame.getlocal(0).__getattr__("stream").invoke("close");
                    frame.getlocal(0).__setattr__("stream", frame.getglobal("None"));
                }
            } catch (Throwable e) {
                Py.setException(e, frame);

            }
            return Py.None;
        }

        /**
         * Class body for Lock.
         */
        private static PyObject lockClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, lockInitCode));
            frame.setlocal("grab", new PyFunction(frame.f_globals, new PyObject[] {}, grabCode));
            frame.setlocal("release", new PyFunction(frame.f_globals, new PyObject[] {}, lockReleaseCode));
            return frame.getf_locals();
        }

        /**
         * Keeps a reference to the given list; getNextLine rebinds lst to slices, so the caller's
         * list is not changed.
         */
        private static PyObject stringListInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("lst", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Returns items from the front until the list is empty, then None. Each call copies the
         * rest of the list: ['a','b'] gives 'a' and leaves ['b'].
         */
        private static PyObject getNextLine(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("lst").__nonzero__()) {
                frame.setlocal(1, frame.getlocal(0).__getattr__("lst").__getitem__(flagClear));
                frame.getlocal(0).__setattr__("lst", frame.getlocal(0).__getattr__("lst").__getslice__(flagSet, null, null));
                return frame.getlocal(1);
            }
            return Py.None;
        }

        /**
         * Class body for StringList.
         */
        private static PyObject stringListClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, stringListInitCode));
            frame.setlocal("getNextLine", new PyFunction(frame.f_globals, new PyObject[] {}, getNextLineCode));
            return frame.getf_locals();
        }

        /**
         * fp is a FileHandle. The stream is kept only if getStream returns something and its
         * open() reports a true value; otherwise stream stays None and getNextLine yields None at
         * once.
         */
        private static PyObject fileListInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
            frame.getlocal(0).__setattr__("stream", frame.getglobal("None"));
            frame.setlocal(2, frame.getlocal(1).invoke("getStream"));
            PyObject tmp;
            if (((tmp = frame.getlocal(2)).__nonzero__() ? frame.getlocal(2).invoke("open") : tmp).__nonzero__()) {
                frame.getlocal(0).__setattr__("stream", frame.getlocal(2));
            }
            return Py.None;
        }

        /**
         * A zero-length result from readline is taken as the end of the data. The stream is then
         * closed and dropped, so this call and every later one return None.
         */
        private static PyObject fileGetNextLine(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("stream").__nonzero__()) {
                frame.setlocal(1, frame.getlocal(0).__getattr__("stream").invoke("readline"));
                if (frame.getglobal("len").__call__(frame.getlocal(1))._eq(flagClear).__nonzero__()) {
                    frame.getlocal(0).__getattr__("stream").invoke("close");
                    frame.getlocal(0).__setattr__("stream", frame.getglobal("None"));
                    frame.setlocal(1, frame.getglobal("None"));
                }
                return frame.getlocal(1);
            }
            return Py.None;
        }

        /**
         * Class body for StringListFromFile.
         */
        private static PyObject stringListFromFileClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, fileListInitCode));
            frame.setlocal("getNextLine", new PyFunction(frame.f_globals, new PyObject[] {}, fileGetNextLineCode));
            return frame.getf_locals();
        }

        /**
         * Module body. Order matters: Handle must exist before DirHandle and FileHandle name it as
         * their base class, and every function finds the others through these global names at call
         * time.
         */
        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", sourceFile);
            // java is imported under the name _java_, and every Java class used above is reached
            // through it, such as _java_.io.File.
            frame.setlocal("_java_", imp.importOneAs("java", frame));
            frame.setlocal("fixChar", new PyFunction(frame.f_globals, new PyObject[] {}, fixCharCode));
            frame.setlocal("fixName", new PyFunction(frame.f_globals, new PyObject[] {}, fixNameCode));
            frame.setlocal("getDir", new PyFunction(frame.f_globals, new PyObject[] {flagClear}, getDirCode));
            frame.setlocal("getFile", new PyFunction(frame.f_globals, new PyObject[] {flagClear}, getFileCode));
            // Py.makeClass runs each class body once to get its namespace dict.
            frame.setlocal("RemoteFile", Py.makeClass("RemoteFile", new PyObject[] {}, remoteFileClassCode, null));
            frame.setlocal("Handle", Py.makeClass("Handle", new PyObject[] {}, handleClassCode, null));
            frame.setlocal("DirHandle", Py.makeClass("DirHandle", new PyObject[] {frame.getname("Handle")}, dirHandleClassCode, null));
            frame.setlocal("FileHandle", Py.makeClass("FileHandle", new PyObject[] {frame.getname("Handle")}, fileHandleClassCode, null));
            frame.setlocal("Lock", Py.makeClass("Lock", new PyObject[] {}, lockClassCode, null));
            frame.setlocal("StringList", Py.makeClass("StringList", new PyObject[] {}, stringListClassCode, null));
            frame.setlocal("StringListFromFile", Py.makeClass("StringListFromFile", new PyObject[] {}, stringListFromFileClassCode, null));
            // Runs only when the module is the main script; moduleDictInit sets __name__ to
            // 'disk', so that path skips this block.
            if (frame.getname("__name__")._eq(mainName).__nonzero__()) {
                frame.setlocal("fp", frame.getname("RemoteFile").__call__(updatesUrl));
                if (frame.getname("fp").invoke("fetch").__nonzero__()) {
                    // The fetched lines go through a StringList and are read and discarded until
                    // getNextLine returns None.
                    frame.setlocal("src", frame.getname("StringList").__call__(frame.getname("fp").__getattr__("lst")));
                    while (flagSet.__nonzero__()) {
                        if (frame.getname("src").invoke("getNextLine")._is(frame.getname("None")).__nonzero__()) {
                            break;
                        }
                    }
                }
            }
            return Py.None;
        }
    }

    /**
     * Runs the module body with dict as both globals and locals; getMain builds the constants
     * first if needed.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("disk"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // The argument array gains 'disk' as its first element, and the given arguments shift up
        // by one.
        String[] mainArgs = new String[args.length + 1];
        mainArgs[0] = "disk";
        System.arraycopy(args, 0, mainArgs, 1, args.length);
        // The _PyInner class is resolved once and cached. The packages, properties, the package
        // name 'base' and the list of module names go to Py.runMain as they are.
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.disk$_PyInner")) : pyInnerClass, mainArgs, packages, mainProperties, "base", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
