/*
 * Defines a Python module named app, run under Jython, whose App class coordinates a desktop
 * application: startup, command dispatch, language switching, window frames, page loading and
 * license state. getMain builds every constant and code object once. The module body in main then
 * binds the imported helper modules and the App class into the module dictionary. call_function
 * routes each Python call back to the matching static Java method by function id. Those methods
 * read arguments and locals through PyFrame slots numbered by the name arrays given to Py.newCode,
 * read helper modules as globals, and keep shared state on self: frameLst, activeFrame,
 * pageClassMap, cmdHooks, languages and license.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

public class app {
    /**
     * Alternating property name and value entries; here a single property maps the exceptions
     * builtin module to a Java class. main passes it to Py.runMain.
     */
    static String[] mainProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
    };
    
    /**
     * Same alternating key and value layout as mainProperties, with one more pair that sets the
     * showJavaExceptions option to "true".
     */
    static String[] proxyProperties = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions", "true",
    };
    
    /**
     * Pairs of a Java package name and a null second entry, handed to Py.runMain as its packages
     * argument. The pair layout must be kept, so adding a package means adding two entries.
     */
    static String[] packages = {
        "java.io", null,
        "java.text", null,
        "java.util.prefs", null,
        "java.awt.print", null,
        "java.awt.font", null,
        "org.python.core", null,
        "java.awt.datatransfer", null,
        "java.awt.geom", null,
        "javax.sound.sampled", null,
        "javax.imageio", null,
        "java.lang", null,
        "org.python.util", null,
        "javax.swing.event", null,
        "java.net", null,
        "java.awt.image", null,
        "java.awt.dnd", null,
        "java.awt.event", null,
        "com.apple.eawt", null,
    };
    
    /**
     * Caches the _PyInner class object; main fills it through classForName on first use and reuses
     * it afterwards.
     */
    static Class pyInnerClass;
    
    /**
     * Holds the module's functions as static methods behind one PyFunctionTable. Each PyCode built
     * in getMain carries this table plus a function id, and Jython calls call_function with that
     * id and a PyFrame holding the arguments and locals.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        
        // Python constants of the module, set by initConstants
        private static PyObject exceptTag, freePlus, freeMinus, zero, helpTag;
        private static PyObject pageHelp, prefsTag, pagePrefs, aboutTag, pageAbout;
        private static PyObject updatesTag, pageUpdates, registerTag, pageRegister;
        private static PyObject quitTag, pageQuit, unableToSet, millisPerSecond;
        private static PyObject birthdayKey, one, sixty, twentyFour, appInfoName; 
        private static PyObject xmlType, unknownCommand, fnameLabel, dot, licenseName;
        private static PyObject xArg, sourceFile;
        
        /**
         * Creates the Python strings and integers that the function bodies use as arguments, print
         * labels and arithmetic operands. getMain runs it before building any code object, so
         * every constant is set before a function body can run; millisPerSecond, sixty and
         * twentyFour feed the time arithmetic in getAppAge.
         */
        private static void initConstants() {
            exceptTag = Py.newString("EXCEPT");
            freePlus = Py.newString("FREE + ");
            freeMinus = Py.newString("FREE - ");
            zero = Py.newInteger(0);
            helpTag = Py.newString("help");
            pageHelp = Py.newString("base.page_help");
            prefsTag = Py.newString("prefs");
            pagePrefs = Py.newString("base.page_prefs");
            aboutTag = Py.newString("about");
            pageAbout = Py.newString("base.page_about");
            updatesTag = Py.newString("updates");
            pageUpdates = Py.newString("base.page_updates");
            registerTag = Py.newString("register");
            pageRegister = Py.newString("base.page_register");
            quitTag = Py.newString("quit");
            pageQuit = Py.newString("base.page_quit");
            unableToSet = Py.newString("unable to set");
            millisPerSecond = Py.newInteger(1000);
            birthdayKey = Py.newString("_birthday");
            one = Py.newInteger(1);
            sixty = Py.newInteger(60);
            twentyFour = Py.newInteger(24);
            appInfoName = Py.newString("appinfo");
            xmlType = Py.newString("xml");
            unknownCommand = Py.newString("UNKNOWN COMMAND");
            fnameLabel = Py.newString("FNAME");
            dot = Py.newString(".");
            licenseName = Py.newString("license");
            xArg = Py.newString("x");
            // sourceFile becomes the module's __file__ global when main runs.
            sourceFile = Py.newString("/Volumes/home/devuser/work/code/base/app.py");
        }
        
        // Function table and code objects of the module's functions
        private static PyFunctionTable funcTable;
        
        /**
         * Each code field pairs a function name and its local-variable names with an id for
         * call_function. The order of names in each array fixes the slot numbers that the matching
         * method passes to getlocal and setlocal, so reordering or inserting a name there breaks
         * that method's body.
         */
        private static PyCode dummyLoadFuncCode;
        private static PyCode exceptHookCode;
        private static PyCode thookCode;
        private static PyCode initCode;
        private static PyCode startCode;
        private static PyCode getAppAgeCode;
        private static PyCode sysCheckCode;
        private static PyCode saveAppInfoCode;
        private static PyCode addCmdHookCode;
        private static PyCode testCommandCode;
        private static PyCode doCommandCode;
        private static PyCode setLanguageCode;
        private static PyCode tagCheckCode;
        private static PyCode hasPreferencesCode;
        private static PyCode onPreferencesCode;
        private static PyCode onRegisterCode;
        private static PyCode onUpdatesCode;
        private static PyCode onHelpCode;
        private static PyCode onAboutCode;
        private static PyCode onExitCode;
        private static PyCode handleAboutCode;
        private static PyCode handleOpenApplicationCode;
        private static PyCode handleOpenFileCode;
        private static PyCode handlePreferencesCode;
        private static PyCode handlePrintFileCode;
        private static PyCode handleQuitCode;
        private static PyCode handleReOpenApplicationCode;
        private static PyCode finalQuitCode;
        private static PyCode onFrameOpenCode;
        private static PyCode findFrameCode;
        private static PyCode getFrameCode;
        private static PyCode newFrameCode;
        private static PyCode onFrameCloseCode;
        private static PyCode onFrameListChangeCode;
        private static PyCode onDebugConsoleCode;
        private static PyCode setActiveFrameCode;
        private static PyCode registerPageCode;
        private static PyCode newPageCode;
        private static PyCode loadClassCode;
        private static PyCode loadClassAuxCode;
        private static PyCode junkNewPageCode;
        private static PyCode getLicenseFileCode;
        private static PyCode makeLicenseCode;
        private static PyCode saveLicenseCode;
        private static PyCode loadLicenseCode;
        private static PyCode setSupDirCode;
        private static PyCode startFromScratchCode;
        private static PyCode startWithNewPrefDirCode;
        private static PyCode reloadCode;
        private static PyCode startWithNewLicenseCode;
        private static PyCode onReloadCode;
        private static PyCode onNewLicenseCode;
        private static PyCode appClassCode;
        private static PyCode mainCode;
        
        // Builds the constants and code objects on first call, then returns the module's main code
        public PyCode getMain() {
            // mainCode is assigned last in this block, so a non-null mainCode means every constant
            // and code object is already built, and later calls only return it.
            if (mainCode == null) {
                initConstants();
                
                // One shared _PyInner instance is the function table for all code objects, so
                // every function, whichever it is, reaches its body through call_function on this
                // instance.
                funcTable = new _PyInner();
                // The first argument is the count of positional parameters, and names past that
                // count are plain locals; dummyLoadFunc takes none and owns six locals, one per
                // imported page module. The id after funcTable must equal the case label for this
                // function in call_function.
                dummyLoadFuncCode = Py.newCode(0, new String[] {"page_register", "page_quit", "page_updates", "page_help", "page_prefs", "page_about", }, "/Volumes/home/devuser/work/code/base/app.py", "dummyLoadFunc", false, false, funcTable, 0, null, null, 0, 1);
                exceptHookCode = Py.newCode(3, new String[] {"type", "value", "traceback", }, "/Volumes/home/devuser/work/code/base/app.py", "exceptHook", false, false, funcTable, 1, null, null, 0, 1);
                thookCode = Py.newCode(1, new String[] {"e", "rt", }, "/Volumes/home/devuser/work/code/base/app.py", "thook", false, false, funcTable, 2, null, null, 0, 1);
                initCode = Py.newCode(2, new String[] {"self", "appinfo", "lfname", }, "/Volumes/home/devuser/work/code/base/app.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
                startCode = Py.newCode(1, new String[] {"self", "osx", "_apple_", }, "/Volumes/home/devuser/work/code/base/app.py", "start", false, false, funcTable, 4, null, null, 0, 1);
                // getAppAge takes self and name, and the other nine names are locals, which gives
                // slot 2 for now, 3 for dt, 4 for bday, 5 for val, 9 for key and 10 for s in the
                // method body.
                getAppAgeCode = Py.newCode(2, new String[] {"self", "name", "now", "dt", "bday", "val", "m", "h", "d", "key", "s", }, "/Volumes/home/devuser/work/code/base/app.py", "getAppAge", false, false, funcTable, 5, null, null, 0, 1);
                sysCheckCode = Py.newCode(1, new String[] {"self", "rt", }, "/Volumes/home/devuser/work/code/base/app.py", "sysCheck", false, false, funcTable, 6, null, null, 0, 1);
                saveAppInfoCode = Py.newCode(1, new String[] {"self", "fp", }, "/Volumes/home/devuser/work/code/base/app.py", "saveAppInfo", false, false, funcTable, 7, null, null, 0, 1);
                addCmdHookCode = Py.newCode(3, new String[] {"self", "tag", "hook", }, "/Volumes/home/devuser/work/code/base/app.py", "addCmdHook", false, false, funcTable, 8, null, null, 0, 1);
                testCommandCode = Py.newCode(2, new String[] {"self", "tag", }, "/Volumes/home/devuser/work/code/base/app.py", "testCommand", false, false, funcTable, 9, null, null, 0, 1);
                doCommandCode = Py.newCode(2, new String[] {"self", "tag", "ok", "hook", }, "/Volumes/home/devuser/work/code/base/app.py", "doCommand", false, false, funcTable, 10, null, null, 0, 1);
                setLanguageCode = Py.newCode(2, new String[] {"self", "tag", "lang", }, "/Volumes/home/devuser/work/code/base/app.py", "setLanguage", false, false, funcTable, 11, null, null, 0, 1);
                tagCheckCode = Py.newCode(1, new String[] {"self", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "tagCheck", false, false, funcTable, 12, null, null, 0, 1);
                hasPreferencesCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "hasPreferences", false, false, funcTable, 13, null, null, 0, 1);
                onPreferencesCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onPreferences", false, false, funcTable, 14, null, null, 0, 1);
                onRegisterCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onRegister", false, false, funcTable, 15, null, null, 0, 1);
                onUpdatesCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onUpdates", false, false, funcTable, 16, null, null, 0, 1);
                onHelpCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onHelp", false, false, funcTable, 17, null, null, 0, 1);
                onAboutCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onAbout", false, false, funcTable, 18, null, null, 0, 1);
                onExitCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onExit", false, false, funcTable, 19, null, null, 0, 1);
                handleAboutCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "handleAbout", false, false, funcTable, 20, null, null, 0, 1);
                handleOpenApplicationCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "handleOpenApplication", false, false, funcTable, 21, null, null, 0, 1);
                handleOpenFileCode = Py.newCode(2, new String[] {"self", "fname", }, "/Volumes/home/devuser/work/code/base/app.py", "handleOpenFile", false, false, funcTable, 22, null, null, 0, 1);
                handlePreferencesCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "handlePreferences", false, false, funcTable, 23, null, null, 0, 1);
                handlePrintFileCode = Py.newCode(2, new String[] {"self", "fname", }, "/Volumes/home/devuser/work/code/base/app.py", "handlePrintFile", false, false, funcTable, 24, null, null, 0, 1);
                handleQuitCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "handleQuit", false, false, funcTable, 25, null, null, 0, 1);
                handleReOpenApplicationCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "handleReOpenApplication", false, false, funcTable, 26, null, null, 0, 1);
                finalQuitCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "finalQuit", false, false, funcTable, 27, null, null, 0, 1);
                onFrameOpenCode = Py.newCode(3, new String[] {"self", "ftype", "name", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "onFrameOpen", false, false, funcTable, 28, null, null, 0, 1);
                findFrameCode = Py.newCode(2, new String[] {"self", "name", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "findFrame", false, false, funcTable, 29, null, null, 0, 1);
                getFrameCode = Py.newCode(3, new String[] {"self", "ftype", "name", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "getFrame", false, false, funcTable, 30, null, null, 0, 1);
                newFrameCode = Py.newCode(3, new String[] {"self", "ftype", "name", }, "/Volumes/home/devuser/work/code/base/app.py", "newFrame", false, false, funcTable, 31, null, null, 0, 1);
                onFrameCloseCode = Py.newCode(2, new String[] {"self", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "onFrameClose", false, false, funcTable, 32, null, null, 0, 1);
                onFrameListChangeCode = Py.newCode(3, new String[] {"self", "add", "rem", }, "/Volumes/home/devuser/work/code/base/app.py", "onFrameListChange", false, false, funcTable, 33, null, null, 0, 1);
                onDebugConsoleCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onDebugConsole", false, false, funcTable, 34, null, null, 0, 1);
                setActiveFrameCode = Py.newCode(3, new String[] {"self", "frame", "flag", }, "/Volumes/home/devuser/work/code/base/app.py", "setActiveFrame", false, false, funcTable, 35, null, null, 0, 1);
                registerPageCode = Py.newCode(3, new String[] {"self", "name", "cls", }, "/Volumes/home/devuser/work/code/base/app.py", "registerPage", false, false, funcTable, 36, null, null, 0, 1);
                newPageCode = Py.newCode(4, new String[] {"self", "pageName", "view", "args", "cls", "path", }, "/Volumes/home/devuser/work/code/base/app.py", "newPage", false, false, funcTable, 37, null, null, 0, 1);
                loadClassCode = Py.newCode(2, new String[] {"self", "path", "lst", "name", }, "/Volumes/home/devuser/work/code/base/app.py", "loadClass", false, false, funcTable, 38, null, null, 0, 1);
                loadClassAuxCode = Py.newCode(2, new String[] {"self", "path", "cls", "__builtin__", "imp", "e", "level", }, "/Volumes/home/devuser/work/code/base/app.py", "loadClassAux", false, false, funcTable, 39, null, null, 0, 1);
                junkNewPageCode = Py.newCode(4, new String[] {"self", "pageName", "view", "args", "cls", }, "/Volumes/home/devuser/work/code/base/app.py", "junk_newPage", false, false, funcTable, 40, null, null, 0, 1);
                getLicenseFileCode = Py.newCode(1, new String[] {"self", "fp", }, "/Volumes/home/devuser/work/code/base/app.py", "getLicenseFile", false, false, funcTable, 41, null, null, 0, 1);
                makeLicenseCode = Py.newCode(3, new String[] {"self", "name", "code", "lic", "app", }, "/Volumes/home/devuser/work/code/base/app.py", "makeLicense", false, false, funcTable, 42, null, null, 0, 1);
                saveLicenseCode = Py.newCode(2, new String[] {"self", "lic", "fp", "ok", }, "/Volumes/home/devuser/work/code/base/app.py", "saveLicense", false, false, funcTable, 43, null, null, 0, 1);
                loadLicenseCode = Py.newCode(2, new String[] {"self", "lic", "fp", }, "/Volumes/home/devuser/work/code/base/app.py", "loadLicense", false, false, funcTable, 44, null, null, 0, 1);
                setSupDirCode = Py.newCode(2, new String[] {"self", "dir", "lic", }, "/Volumes/home/devuser/work/code/base/app.py", "setSupDir", false, false, funcTable, 45, null, null, 0, 1);
                startFromScratchCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "startFromScratch", false, false, funcTable, 46, null, null, 0, 1);
                startWithNewPrefDirCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "startWithNewPrefDir", false, false, funcTable, 47, null, null, 0, 1);
                reloadCode = Py.newCode(1, new String[] {"self", "lic", }, "/Volumes/home/devuser/work/code/base/app.py", "reload", false, false, funcTable, 48, null, null, 0, 1);
                startWithNewLicenseCode = Py.newCode(2, new String[] {"self", "lic", "f", }, "/Volumes/home/devuser/work/code/base/app.py", "startWithNewLicense", false, false, funcTable, 49, null, null, 0, 1);
                onReloadCode = Py.newCode(1, new String[] {"self", }, "/Volumes/home/devuser/work/code/base/app.py", "onReload", false, false, funcTable, 50, null, null, 0, 1);
                onNewLicenseCode = Py.newCode(2, new String[] {"self", "lic", }, "/Volumes/home/devuser/work/code/base/app.py", "onNewLicense", false, false, funcTable, 51, null, null, 0, 1);
                // App and main take no parameters and declare no local names; their bodies store
                // names by string with setlocal, into the class body or the module dictionary.
                appClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/app.py", "App", false, false, funcTable, 52, null, null, 0, 0);
                mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/app.py", "main", false, false, funcTable, 53, null, null, 0, 0);
            }
            return mainCode;
        }
        
        // Dispatches a function id to the body of that function
        public PyObject call_function(int func_id, PyFrame frame) {
            // The case labels must stay in step with the ids passed to Py.newCode in getMain; an
            // id with no case returns Java null, not Py.None.
            switch (func_id) {
               case 0: return dummyLoadFunc(frame);
               case 1: return exceptHook(frame);
               case 2: return thook(frame);
               case 3: return init(frame);
               case 4: return start(frame);
               case 5: return getAppAge(frame);
               case 6: return sysCheck(frame);
               case 7: return saveAppInfo(frame);
               case 8: return addCmdHook(frame);
               case 9: return testCommand(frame);
               case 10: return doCommand(frame);
               case 11: return setLanguage(frame);
               case 12: return tagCheck(frame);
               case 13: return hasPreferences(frame);
               case 14: return onPreferences(frame);
               case 15: return onRegister(frame);
               case 16: return onUpdates(frame);
               case 17: return onHelp(frame);
               case 18: return onAbout(frame);
               case 19: return onExit(frame);
               case 20: return handleAbout(frame);
               case 21: return handleOpenApplication(frame);
               case 22: return handleOpenFile(frame);
               case 23: return handlePreferences(frame);
               case 24: return handlePrintFile(frame);
               case 25: return handleQuit(frame);
               case 26: return handleReOpenApplication(frame);
               case 27: return finalQuit(frame);
               case 28: return onFrameOpen(frame);
               case 29: return findFrame(frame);
               case 30: return getFrame(frame);
               case 31: return newFrame(frame);
               case 32: return onFrameClose(frame);
               case 33: return onFrameListChange(frame);
               case 34: return onDebugConsole(frame);
               case 35: return setActiveFrame(frame);
               case 36: return registerPage(frame);
               case 37: return newPage(frame);
               case 38: return loadClass(frame);
               case 39: return loadClassAux(frame);
               case 40: return junkNewPage(frame);
               case 41: return getLicenseFile(frame);
               case 42: return makeLicense(frame);
               case 43: return saveLicense(frame);
               case 44: return loadLicense(frame);
               case 45: return setSupDir(frame);
               case 46: return startFromScratch(frame);
               case 47: return startWithNewPrefDir(frame);
               case 48: return reload(frame);
               case 49: return startWithNewLicense(frame);
               case 50: return onReload(frame);
               case 51: return onNewLicense(frame);
               case 52: return appClass(frame);
               case 53: return main(frame);
               default: return null;
            }
        }
        
        /**
         * Imports six page modules into locals and returns None, so a call loads page_about,
         * page_help, page_prefs, page_register, page_updates and page_quit as a side effect. The
         * slot numbers follow the name array in getMain, which lists the modules in a different
         * order from the imports here.
         */
        private static PyObject dummyLoadFunc(PyFrame frame) {
            frame.setlocal(5, imp.importOne("page_about", frame)); // import page_about
            frame.setlocal(3, imp.importOne("page_help", frame)); // import page_help
            frame.setlocal(4, imp.importOne("page_prefs", frame)); // import page_prefs
            frame.setlocal(0, imp.importOne("page_register", frame)); // import page_register
            frame.setlocal(2, imp.importOne("page_updates", frame)); // import page_updates
            frame.setlocal(1, imp.importOne("page_quit", frame)); // import page_quit
            return Py.None;
        }
        
        /**
         * Takes type, value and traceback and prints them after an EXCEPT label on one line;
         * printComma keeps the output on the same line and println ends it. Returns None.
         */
        private static PyObject exceptHook(PyFrame frame) {
            Py.printComma(exceptTag); // print "EXCEPT",
            Py.printComma(frame.getlocal(0)); // print type,
            Py.printComma(frame.getlocal(1)); // print value,
            Py.println(frame.getlocal(2)); // print traceback
            return Py.None;
        }
        
        /**
         * Reports free JVM memory before and after asking the runtime to collect garbage, printing
         * each value after its label.
         */
        private static PyObject thook(PyFrame frame) {
            frame.setlocal(1, (frame.getglobal("_java_").__getattr__("lang").__getattr__("Runtime").__getattr__("getRuntime").__call__())); // rt = _java_.lang.Runtime.getRuntime()
            Py.printComma(freePlus); // print "FREE + ",
            Py.println(frame.getlocal(1).invoke("freeMemory")); // print rt.freeMemory()
            frame.getlocal(1).invoke("gc"); // rt.gc()
            Py.printComma(freeMinus); // print "FREE - ",
            Py.println(frame.getlocal(1).invoke("freeMemory")); // print rt.freeMemory()
            return Py.None;
        }
        
        /**
         * Constructor for App, and the order of its steps matters. self is published on the
         * singleton module first; appinfo must be set before _path_.init and getAppAge read its
         * name; pageClassMap must exist before the registerPage calls fill it. frameLst and
         * activeFrame are set last, so methods that walk frameLst, such as tagCheck or findFrame,
         * can't work on this object until __init__ has returned.
         */
        private static PyObject init(PyFrame frame) {
            frame.getglobal("_singleton_").__setattr__("app", frame.getlocal(0)); // _singleton_.app = self
            frame.getlocal(0).__setattr__("appinfo", frame.getlocal(1)); // self.appinfo = appinfo
            frame.getlocal(0).__setattr__("splash", frame.getglobal("None")); // self.splash = None
            frame.getlocal(0).__setattr__("isDemo", zero); // self.isDemo = 0
            frame.getlocal(0).__setattr__("console", frame.getglobal("None")); // self.console = None
            frame.getlocal(0).__setattr__("printer", frame.getglobal("_printer_").__getattr__("PrintHandler").__call__()); // self.printer = _printer_.PrintHandler()
            // self.path is read from _path_.curr only after _path_.init has run with the
            // application name.
            frame.getglobal("_path_").__getattr__("init").__call__(frame.getlocal(0).__getattr__("appinfo").__getattr__("name")); // _path_.init(self.appinfo.name)
            frame.getlocal(0).__setattr__("path", frame.getglobal("_path_").__getattr__("curr")); // self.path = _path_.curr
            frame.getlocal(0).__setattr__("languages", frame.getglobal("_i18n_").__getattr__("Pool").__call__()); // self.languages = _i18n_.Pool()
            frame.getlocal(0).__setattr__("license", frame.getglobal("None")); // self.license = None
            // getAppAge runs during construction, so on a first run it also stores the birthday
            // preference, and appAge comes out as (0, 0, 0, 0).
            frame.getlocal(0).__setattr__("appAge", frame.getlocal(0).invoke("getAppAge", frame.getlocal(0).__getattr__("appinfo").__getattr__("name"))); // self.appAge = self.getAppAge(self.appinfo.name)
            // Maps page names to dotted module paths; newPage later resolves these strings into
            // modules through loadClass.
            frame.getlocal(0).__setattr__("pageClassMap", new PyDictionary(new PyObject[] {})); // self.pageClassMap = {}
            // The six built-in pages are registered by dotted module path; a later registerPage
            // call with the same name points that page elsewhere.
            frame.getlocal(0).invoke("registerPage", helpTag, pageHelp); // self.registerPage("help", "base.page_help")
            frame.getlocal(0).invoke("registerPage", prefsTag, pagePrefs); // self.registerPage("prefs", "base.page_prefs")
            frame.getlocal(0).invoke("registerPage", aboutTag, pageAbout); // self.registerPage("about", "base.page_about")
            frame.getlocal(0).invoke("registerPage", updatesTag, pageUpdates); // self.registerPage("updates", "base.page_updates")
            frame.getlocal(0).invoke("registerPage", registerTag, pageRegister); // self.registerPage("register", "base.page_register")
            frame.getlocal(0).invoke("registerPage", quitTag, pageQuit); // self.registerPage("quit", "base.page_quit")
            // Each i18n action constant maps to a bound method of self, so doCommand can run it
            // with no arguments; addCmdHook can replace these entries or add new ones later.
            frame.getlocal(0).__setattr__("cmdHooks", new PyDictionary(new PyObject[] {frame.getglobal("_i18n_").__getattr__("PREFERENCES_ACTION"), frame.getlocal(0).__getattr__("onPreferences"), frame.getglobal("_i18n_").__getattr__("REGISTER_ACTION"), frame.getlocal(0).__getattr__("onRegister"), frame.getglobal("_i18n_").__getattr__("UPDATES_ACTION"), frame.getlocal(0).__getattr__("onUpdates"), frame.getglobal("_i18n_").__getattr__("HELP_ACTION"), frame.getlocal(0).__getattr__("onHelp"), frame.getglobal("_i18n_").__getattr__("ABOUT_ACTION"), frame.getlocal(0).__getattr__("onAbout"), frame.getglobal("_i18n_").__getattr__("EXIT_ACTION"), frame.getlocal(0).__getattr__("onExit"), frame.getglobal("_i18n_").__getattr__("CONSOLE_ACTION"), frame.getlocal(0).__getattr__("onDebugConsole")})); // self.cmdHooks = {  _i18n_.PREFERENCES_ACTION : self.onPreferences, _i18n_.REGISTER_ACTION : self.onRegister, _i18n_.UPDATES_ACTION : self.onUpdates, _i18n_.HELP_ACTION : self.onHelp, _i18n_.ABOUT_ACTION : self.onAbout, _i18n_.EXIT_ACTION : self.onExit, _i18n_.CONSOLE_ACTION : self.onDebugConsole,}
            frame.setlocal(2, frame.getglobal("_swing_").__getattr__("UIManager").__getattr__("getSystemLookAndFeelClassName").__call__()); // lfname = _swing_.UIManager.getSystemLookAndFeelClassName()
            // Any Throwable from applying the system look and feel is caught here. The error is
            // recorded on the frame through Py.setException, a message with the class name is
            // printed, and construction goes on with the default look.
            try {
                frame.getglobal("_swing_").__getattr__("UIManager").__getattr__("setLookAndFeel").__call__(frame.getlocal(2)); // _swing_.UIManager.setLookAndFeel(lfname)
            } catch (Throwable e) {
                Py.setException(e, frame);
                Py.printComma(unableToSet); // print "unable to set", 
                Py.println(frame.getlocal(2)); // print lfname
            } 
            frame.getlocal(0).__setattr__("activeFrame", frame.getglobal("None")); // self.activeFrame = None
            frame.getlocal(0).__setattr__("frameLst", new PyList(new PyObject[] {})); // self.frameLst = []
            return Py.None;
        }
        
        /**
         * Chooses how the app begins running. When _gui_.isOSX() is truthy it imports the apple
         * module and builds its OSX object with self, and nothing in this method starts the
         * reload; otherwise handleOpenApplication runs at once, which leads through
         * startFromScratch to reload.
         */
        private static PyObject start(PyFrame frame) {
            if (frame.getglobal("_gui_").__getattr__("isOSX").__call__().__nonzero__()) { // if (_gui_.isOSX().__nonzero__()):
                frame.setlocal(2, imp.importOneAs("apple", frame)); // import apple as _apple_
                frame.setlocal(1, frame.getlocal(2).__getattr__("OSX").__call__(frame.getlocal(0))); // osx = _apple_.OSX(self)
            }
            else {
                frame.getlocal(0).invoke("handleOpenApplication"); // self.handleOpenApplication()
            }
            return Py.None;
        }
        
        /**
         * Returns how long ago the app was first seen, as a (days, hours, minutes, seconds) tuple
         * of ints. A first run finds no stored value under name + "_birthday", stores the current
         * epoch seconds as a string and returns (0, 0, 0, 0). Later runs parse the stored value
         * with _util_.toInt, passing -1 as its second argument, and take the difference only when
         * now > val > 0; otherwise dt stays 0.
         */
        private static PyObject getAppAge(PyFrame frame) {
            // Date().time is epoch milliseconds, and dividing by 1000 gives whole seconds under
            // Python 2 integer division.
            frame.setlocal(2, (frame.getglobal("_java_").__getattr__("util").__getattr__("Date").__call__().__getattr__("time")._div(millisPerSecond))); // now = _java_.util.Date().time / 1000
            frame.setlocal(3, zero); // dt = 0
            frame.setlocal(9, frame.getlocal(1)._add(birthdayKey)); // key = name + '_birthday'
            frame.setlocal(4, frame.getglobal("_prefs_").__getattr__("sysPrefs").__getattr__("lookup").__call__(frame.getlocal(9))); // bday = _prefs_.sysPrefs.lookup(key)
            if (frame.getlocal(4).__nonzero__()) { // if (bday.__nonzero__()):
                frame.setlocal(5, frame.getglobal("_util_").__getattr__("toInt").__call__(frame.getlocal(4), one.__neg__())); // val = _util_.toInt(bday, -(1))
                // This two-step test reproduces Python's chained now > val > 0: val > 0 is
                // evaluated only when now > val is true, and the last result decides. A stored
                // time in the future, or a parsed value of zero or below, leaves the age at zero.
                PyObject isAged = (frame.getlocal(2)._gt(frame.getlocal(5))); // if now > val > 0:
                if (isAged.__nonzero__()) { isAged = ((frame.getlocal(5)._gt(zero)));
                }
                if (isAged.__nonzero__()) {
                    frame.setlocal(3, frame.getlocal(2)._sub(frame.getlocal(5))); // dt = now - val
                }
            }
            else {
                frame.getglobal("_prefs_").__getattr__("sysPrefs").__getattr__("insert").__call__(frame.getlocal(9), frame.getglobal("str").__call__(frame.getlocal(2))); // _prefs_.sysPrefs.insert(key, str(now))
            }
            // Three divmod steps split the seconds. For dt = 90061, divmod(90061, 60) gives (1501,
            // 1), so s = 1; divmod(1501, 60) gives (25, 1), so m = 1; divmod(25, 24) gives (1, 1),
            // so d = 1 and h = 1, and the result is (1, 1, 1, 1).
            PyObject[] secsSplit = Py.unpackSequence(frame.getglobal("divmod").__call__(frame.getlocal(3), sixty), 2);
            PyObject quotient = secsSplit[0];
            frame.setlocal(3, quotient); // dt, s = divmod(dt, 60)
            PyObject remainder = secsSplit[1];
            frame.setlocal(10, remainder);
            PyObject[] minsSplit = Py.unpackSequence(frame.getglobal("divmod").__call__(frame.getlocal(3), sixty), 2);
            quotient = minsSplit[0];
            frame.setlocal(3, quotient); // dt, m = divmod(dt, 60)
            remainder = minsSplit[1];
            frame.setlocal(6, remainder);
            PyObject[] hoursSplit = Py.unpackSequence(frame.getglobal("divmod").__call__(frame.getlocal(3), twentyFour), 2);
            quotient = hoursSplit[0];
            frame.setlocal(8, quotient); // d, h = divmod(dt, 24)
            remainder = hoursSplit[1];
            frame.setlocal(7, remainder);
            return new PyTuple(new PyObject[] {frame.getglobal("int").__call__(frame.getlocal(8)), frame.getglobal("int").__call__(frame.getlocal(7)), frame.getglobal("int").__call__(frame.getlocal(6)), frame.getglobal("int").__call__(frame.getlocal(10))}); // return (int(d), int(h), int(m), int(s))
        }
        
        /**
         * Asks the JVM runtime to run garbage collection and returns None.
         */
        private static PyObject sysCheck(PyFrame frame) {
            frame.setlocal(1, (frame.getglobal("_java_").__getattr__("lang").__getattr__("Runtime").__getattr__("getRuntime").__call__())); // rt = _java_.lang.Runtime.getRuntime()
            frame.getlocal(1).invoke("gc"); // rt.gc()
            return Py.None;
        }
        
        /**
         * Writes appinfo to the file that the app directory's getFile returns for "appinfo" with
         * the "xml" type and flag 1; when getFile yields a falsy value, the save is skipped
         * without any message.
         */
        private static PyObject saveAppInfo(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("path").__getattr__("appDir").invoke("getFile", new PyObject[]{appInfoName, xmlType, one})); // fp = self.path.appDir.getFile("appinfo", "xml", 1)
            if (frame.getlocal(1).__nonzero__()) { // if (fp.__nonzero__()):
                frame.getlocal(0).__getattr__("appinfo").invoke("save", frame.getlocal(1)); // self.appinfo.save(fp)
            }
            return Py.None;
        }
        
        /**
         * Stores a callable under a command tag. An existing hook for the same tag, including the
         * defaults set in __init__, is replaced.
         */
        private static PyObject addCmdHook(PyFrame frame) {
            frame.getlocal(0).__getattr__("cmdHooks").__setitem__(frame.getlocal(1), frame.getlocal(2)); // self.cmdHooks[tag] = hook
            return Py.None;
        }
        
        /**
         * Follows Python "or" semantics: it returns the has_key result when that is true,
         * otherwise whatever languages.lookup returns. Callers therefore get a truth value rather
         * than strictly a boolean, and a tag counts as known if it is a command hook or a language
         * tag.
         */
        private static PyObject testCommand(PyFrame frame) {
            PyObject found = (frame.getlocal(0).__getattr__("cmdHooks").invoke("has_key", frame.getlocal(1))); // return self.cmdHooks.has_key(tag) or self.languages.lookup(tag)
            if (!found.__nonzero__()) {
                found = frame.getlocal(0).__getattr__("languages").invoke("lookup", frame.getlocal(1));
            }
            return found;
        }
        
        /**
         * Hooks take priority: a tag found in cmdHooks is called with no arguments. Any other tag
         * is tried as a language through setLanguage, and only when that returns a falsy value is
         * the tag printed as unknown.
         */
        private static PyObject doCommand(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("cmdHooks").invoke("get", frame.getlocal(1))); // hook = self.cmdHooks.get(tag)
            if (frame.getlocal(3).__nonzero__()) { // if (hook.__nonzero__()):
                frame.getlocal(3).__call__(); // hook()
            }
            else {
                frame.setlocal(2, frame.getlocal(0).invoke("setLanguage", frame.getlocal(1))); // ok = self.setLanguage(tag)
                if (frame.getlocal(2).__not__().__nonzero__()) { // if (ok.__not__().__nonzero__()):
                    Py.printComma(unknownCommand); // print "UNKNOWN COMMAND",
                    Py.println(frame.getlocal(1)); // print tag
                }
            }
            return Py.None;
        }
        
        /**
         * Returns 1 after switching to the language found for tag and refreshing the open frames
         * through tagCheck. Returns None when lookup finds nothing, which doCommand treats as an
         * unknown command.
         */
        private static PyObject setLanguage(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("languages").invoke("lookup", frame.getlocal(1))); // lang = self.languages.lookup(tag)
            if (frame.getlocal(2).__nonzero__()) { // if (lang.__nonzero__()):
                frame.getlocal(0).__getattr__("languages").invoke("setLang", frame.getlocal(2)); // self.languages.setLang(lang)
                frame.getlocal(0).invoke("tagCheck"); // self.tagCheck()
                return one; // return 1
            }
            return Py.None;
        }
        
        /**
         * Calls tagCheck on each frame in frameLst. The loop reads the live list by index until
         * __finditem__ returns null past the end, so frames appended during the loop are visited
         * too.
         */
        private static PyObject tagCheck(PyFrame frame) {
            int index = 0;
            PyObject frames = frame.getlocal(0).__getattr__("frameLst");
            PyObject item;
            while ((item = frames.__finditem__(index++)) != null) {
                frame.setlocal(1, item); // for f in self.frameLst:
                frame.getlocal(1).invoke("tagCheck"); // f.tagCheck()
            }
            return Py.None;
        }
        
        /**
         * Reports that preferences exist by returning 1 unconditionally.
         */
        private static PyObject hasPreferences(PyFrame frame) {
            return one; // return 1
        }
        
        private static PyObject onPreferences(PyFrame frame) {
            frame.getlocal(0).invoke("handlePreferences"); // self.handlePreferences()
            return Py.None;
        }
        
        /**
         * onRegister, onUpdates and onHelp pass only a type name to onFrameOpen. Its name
         * parameter then takes its None default, and getFrame uses the type as the window name as
         * well.
         */
        private static PyObject onRegister(PyFrame frame) {
            frame.getlocal(0).invoke("onFrameOpen", registerTag); // self.onFrameOpen("register")
            return Py.None;
        }
        
        private static PyObject onUpdates(PyFrame frame) {
            frame.getlocal(0).invoke("onFrameOpen", updatesTag); // self.onFrameOpen("updates")
            return Py.None;
        }
        
        private static PyObject onHelp(PyFrame frame) {
            frame.getlocal(0).invoke("onFrameOpen", helpTag); // self.onFrameOpen("help")
            return Py.None;
        }
        
        /**
         * The about and exit commands route through handleAbout and handleQuit, so a change to
         * either handler also changes the matching menu command.
         */
        private static PyObject onAbout(PyFrame frame) {
            frame.getlocal(0).invoke("handleAbout"); // self.handleAbout()
            return Py.None;
        }
        
        private static PyObject onExit(PyFrame frame) {
            frame.getlocal(0).invoke("handleQuit"); // self.handleQuit()
            return Py.None;
        }
        
        private static PyObject handleAbout(PyFrame frame) {
            frame.getlocal(0).invoke("onFrameOpen", aboutTag); // self.onFrameOpen("about")
            return Py.None;
        }
        
        /**
         * Opening the application starts the full reload sequence through startFromScratch.
         */
        private static PyObject handleOpenApplication(PyFrame frame) {
            frame.getlocal(0).invoke("startFromScratch"); // self.startFromScratch()
            return Py.None;
        }
        
        /**
         * Only prints the file name after an FNAME label; no file is opened.
         */
        private static PyObject handleOpenFile(PyFrame frame) {
            Py.printComma(fnameLabel); // print "FNAME",
            Py.println(frame.getlocal(1)); // print fname
            return Py.None;
        }
        
        private static PyObject handlePreferences(PyFrame frame) {
            frame.getlocal(0).invoke("onFrameOpen", prefsTag); // self.onFrameOpen("prefs")
            return Py.None;
        }
        
        /**
         * Takes fname and returns None without doing anything else.
         */
        private static PyObject handlePrintFile(PyFrame frame) {
            return Py.None;
        }
        
        private static PyObject handleQuit(PyFrame frame) {
            frame.getlocal(0).invoke("finalQuit"); // self.finalQuit()
            return Py.None;
        }
        
        private static PyObject handleReOpenApplication(PyFrame frame) {
            return Py.None;
        }
        
        /**
         * Ends the whole JVM process with status 0 through System.exit, so code after this call in
         * a caller does not run. handleQuit and onExit lead here without saving anything first.
         */
        private static PyObject finalQuit(PyFrame frame) {
            frame.getglobal("_java_").__getattr__("lang").__getattr__("System").__getattr__("exit").__call__(zero); // _java_.lang.System.exit(0)
            return Py.None;
        }
        
        /**
         * Finds or creates the frame for ftype and name through getFrame, then calls tagCheck
         * before onStart on it. The first frame opened while a splash is set closes that splash
         * and clears self.splash, so later opens skip that step. Returns the frame; when getFrame
         * gives a falsy value, nothing else happens and that value is returned.
         */
        private static PyObject onFrameOpen(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("getFrame", frame.getlocal(1), frame.getlocal(2))); // f = self.getFrame(ftype, name)
            if (frame.getlocal(3).__nonzero__()) { // if (f.__nonzero__()):
                frame.getlocal(3).invoke("tagCheck"); // f.tagCheck()
                frame.getlocal(3).invoke("onStart"); // f.onStart()
                if (frame.getlocal(0).__getattr__("splash").__nonzero__()) { // if (self.splash.__nonzero__()):
                    frame.getlocal(0).__getattr__("splash").invoke("close"); // self.splash.close()
                    frame.getlocal(0).__setattr__("splash", frame.getglobal("None")); // self.splash = None
                }
            }
            return frame.getlocal(3); // return f
        }
        
        /**
         * Linear search that returns the first frame in frameLst whose windowName equals name, or
         * None when none matches or the list is empty.
         */
        private static PyObject findFrame(PyFrame frame) {
            int index = 0;
            PyObject frames = frame.getlocal(0).__getattr__("frameLst");
            PyObject item;
            while ((item = frames.__finditem__(index++)) != null) {
                frame.setlocal(2, item); // for f in self.frameLst:
                PyObject matches = (frame.getlocal(2).__getattr__("windowName")._eq(frame.getlocal(1))); // if (f.windowName == name):
                if (matches.__nonzero__()) {
                    return frame.getlocal(2); // return f
                }
            }
            return Py.None;
        }
        
        /**
         * Uses name when it is truthy and ftype otherwise as the window key. For
         * onFrameOpen("help"), name is None, so findFrame("help") runs; on a miss,
         * newFrame("help", "help") creates the frame, which is appended to frameLst and announced
         * to onFrameListChange as an addition. An existing frame is returned without that notice.
         */
        private static PyObject getFrame(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).invoke("findFrame", (frame.getlocal(2)).__nonzero__() ? frame.getlocal(2) : frame.getlocal(1))); // f = self.findFrame(name or ftype)
            if (frame.getlocal(3).__not__().__nonzero__()) { // if (f.__not__().__nonzero__()):
                frame.setlocal(3, frame.getlocal(0).invoke("newFrame", frame.getlocal(1), frame.getlocal(2).__nonzero__() ? frame.getlocal(2) : frame.getlocal(1))); // f = self.newFrame(ftype, name or ftype)
                frame.getlocal(0).__getattr__("frameLst").invoke("append", frame.getlocal(3)); // self.frameLst.append(f)
                frame.getlocal(0).invoke("onFrameListChange", frame.getlocal(3), frame.getglobal("None")); // self.onFrameListChange(f, None)
            }
            return frame.getlocal(3); // return f
        }
        
        /**
         * Builds the frame through the _frame_ module and passes self as the owning app.
         */
        private static PyObject newFrame(PyFrame frame) {
            return frame.getglobal("_frame_").__getattr__("newFrame").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2)); // return _frame_.newFrame(self, ftype, name)
        }
        
        /**
         * list.remove raises ValueError when f is not in frameLst, and the change notice is then
         * not sent. On success, onFrameListChange gets None on the added side and f as the removed
         * frame.
         */
        private static PyObject onFrameClose(PyFrame frame) {
            frame.getlocal(0).__getattr__("frameLst").invoke("remove", frame.getlocal(1)); // self.frameLst.remove(f)
            frame.getlocal(0).invoke("onFrameListChange", frame.getglobal("None"), frame.getlocal(1)); // self.onFrameListChange(None, f)
            return Py.None;
        }
        
        /**
         * Receives (added, None) from getFrame and (None, removed) from onFrameClose; here it does
         * nothing and returns None.
         */
        private static PyObject onFrameListChange(PyFrame frame) {
            return Py.None;
        }
        
        /**
         * Builds the console once and keeps it on self.console; later calls do nothing while that
         * attribute stays truthy.
         */
        private static PyObject onDebugConsole(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("console").__not__().__nonzero__()) { // if (self.console.__not__().__nonzero__()):
                frame.getlocal(0).__setattr__("console", frame.getglobal("_console_").__getattr__("Console").__call__(frame.getlocal(0))); // self.console = _console_.Console(self)
            }
            return Py.None;
        }
        
        /**
         * With a truthy flag, frame becomes activeFrame and gets setActive(1); the frame that was
         * active before gets no setActive(0) from this branch. With a falsy flag, only the current
         * active frame is deactivated and cleared, and a call for any other frame changes nothing.
         */
        private static PyObject setActiveFrame(PyFrame frame) {
            if (frame.getlocal(2).__nonzero__()) { // if (flag.__nonzero__()):
                frame.getlocal(0).__setattr__("activeFrame", frame.getlocal(1)); // self.activeFrame = frame
                frame.getlocal(0).__getattr__("activeFrame").invoke("setActive", one); // self.activeFrame.setActive(1)
            }
            else {
                PyObject isActive = (frame.getlocal(0).__getattr__("activeFrame")._eq(frame.getlocal(1))); // elif (self.activeFrame == frame):
                if (isActive.__nonzero__()) {
                    frame.getlocal(0).__getattr__("activeFrame").invoke("setActive", zero); // self.activeFrame.setActive(0)
                    frame.getlocal(0).__setattr__("activeFrame", frame.getglobal("None")); // self.activeFrame = None
                }
            }
            return Py.None;
        }
        
        /**
         * Registers or overwrites the module path for a page name; a later call with the same name
         * replaces the earlier entry.
         */
        private static PyObject registerPage(PyFrame frame) {
            frame.getlocal(0).__getattr__("pageClassMap").__setitem__(frame.getlocal(1), frame.getlocal(2)); // self.pageClassMap[name] = cls
            return Py.None;
        }
        
        /**
         * Creates a page by name: it looks up the module path, resolves it with loadClass and
         * calls that module's Page. Returns None when the name is not registered or the module
         * can't be loaded.
         */
        private static PyObject newPage(PyFrame frame) {
            frame.setlocal(5, frame.getlocal(0).__getattr__("pageClassMap").invoke("get", frame.getlocal(1))); // path = self.pageClassMap.get(pageName)
            if (frame.getlocal(5).__nonzero__()) { // if (path.__nonzero__()):
                frame.setlocal(4, frame.getlocal(0).invoke("loadClass", frame.getlocal(5))); // cls = self.loadClass(path)
                if (frame.getlocal(4).__nonzero__()) { // if (cls.__nonzero__()):
                    // Page is looked up on the loaded module, so each registered page module must
                    // provide a Page that accepts pageName, view and args.
                    return frame.getlocal(4).invoke("Page", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}); // return cls.Page(pageName, view, args)
                }
            }
            return Py.None;
        }
        
        /**
         * Tries the last dotted component first and falls back to the full path. For
         * "base.page_help", lst is ["base", "page_help"], so loadClassAux("page_help") runs first,
         * and loadClassAux("base.page_help") runs only when that gives a falsy value.
         */
        private static PyObject loadClass(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(1).invoke("split", dot)); // lst = path.split('.')
            frame.setlocal(3, frame.getlocal(2).__getitem__(one.__neg__())); // name = lst[(-(1))]
            PyObject cls = (frame.getlocal(0).invoke("loadClassAux", frame.getlocal(3))); // return (self.loadClassAux(name) or self.loadClassAux(path))
            cls = cls.__nonzero__() ? cls : frame.getlocal(0).invoke("loadClassAux", frame.getlocal(1));
            return cls;
        }
        
        /**
         * Imports path with __import__ and walks the remaining dotted parts as attributes.
         * __import__("base.page_help") returns the top-level base package, so the loop over
         * ["page_help"] steps down to the submodule. A missing part makes cls None, and the walk
         * stays None from then on.
         */
        private static PyObject loadClassAux(PyFrame frame) {
            try { // try:
                // Fetches __import__ from the builtin module; the local named imp lives in a frame
                // slot and is separate from the Java imp class used elsewhere in this class.
                frame.setlocal(3, imp.importOne("__builtin__", frame)); // import __builtin__
                frame.setlocal(4, frame.getlocal(3).__getattr__("__import__")); // imp = __builtin__.__import__
                frame.setlocal(2, frame.getlocal(4).__call__(frame.getlocal(1))); // cls = imp(path)
                int	index = 0;
                // Slicing from index 1 drops the first part, which __import__ already returned; a
                // path with no dot gives an empty slice, so the imported module is returned as it
                // is.
                PyObject levels = frame.getlocal(1).invoke("split", dot).__getslice__(one, null, null);
                PyObject level;
                while ((level = levels.__finditem__(index++)) != null) {
                    frame.setlocal(6, level); // for level in path.split('.')[1:]:
                    PyObject cls = (frame.getlocal(2));
                    // Once cls is falsy the attribute lookup is skipped and that falsy value
                    // carries on, as in Python's "cls and ..."; __findattr__ needs an interned
                    // name, hence the intern call.
                    if (cls.__nonzero__()) {
                        // PyObject.__findattr__ is a Java method, not a Python attribute; it gives
                        // null for a missing name, which becomes None here.
                        cls = frame.getlocal(2).__findattr__(frame.getlocal(6).toString().intern());
                        if (cls == null) cls = Py.None;
                    }
                    frame.setlocal(2, cls); // cls = cls and cls.__findattr__(level)
                }
                return frame.getlocal(2); // return cls
            }
            catch (Throwable t) {
                // A Python exception matching Exception, such as a failed import, makes the
                // function return None after the exception value is kept in local e. Anything that
                // does not match is rethrown as the PyException built by Py.setException.
                PyException pyEx = Py.setException(t, frame);
                if (Py.matchException(pyEx, frame.getglobal("Exception"))) {
                    frame.setlocal(5, pyEx.value); // except Exception, e:
                     // return None
                    return Py.None;
                }
                else {
                    throw pyEx;
                }
            }
        }
        
        /**
         * Works like newPage but treats the pageClassMap value itself as the object that provides
         * Page, without going through loadClass.
         */
        private static PyObject junkNewPage(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("pageClassMap").invoke("get", frame.getlocal(1))); // cls = self.pageClassMap.get(pageName)
            if (frame.getlocal(4).__nonzero__()) { // if (cls.__nonzero__()):
                return frame.getlocal(4).invoke("Page", new PyObject[]{frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}); // return cls.Page(pageName, view, args)
            }
            return Py.None;
        }

        
        /**
         * Returns the app directory's file for "license" with the "xml" type and flag 1. A falsy
         * result makes saveLicense return None and makes loadLicense return the license unchanged.
         */
        private static PyObject getLicenseFile(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("path").__getattr__("appDir").invoke("getFile", new PyObject[]{licenseName, xmlType, one})); // fp = self.path.appDir.getFile("license", "xml", 1)
            return frame.getlocal(1); // return fp
        }
        
        /**
         * Both name and code default to "x" in the App class body, so reload, which calls this
         * without arguments, gets License(appinfo.name, "x", "x").
         */
        private static PyObject makeLicense(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(0).__getattr__("appinfo").__getattr__("name")); // app = self.appinfo.name
            frame.setlocal(3, frame.getglobal("_license_").__getattr__("License").__call__(frame.getlocal(4), frame.getlocal(1), frame.getlocal(2))); // lic = _license_.License(app, name, code)
            return frame.getlocal(3); // return lic
        }
        
        /**
         * Follows Python "lic and lic.valid": a falsy lic short-circuits before valid is read.
         * Returns the result of lic.saveLicense when a valid license has a file to go to, and None
         * otherwise.
         */
        private static PyObject saveLicense(PyFrame frame) {
            PyObject isValid = (frame.getlocal(1).__nonzero__() ? frame.getlocal(1).__getattr__("valid") : frame.getlocal(1)); // if (lic and lic.valid):
            if (isValid.__nonzero__()) {
                frame.setlocal(2, frame.getlocal(0).invoke("getLicenseFile")); // fp = self.getLicenseFile()
                if (frame.getlocal(2).__nonzero__()) { // if (fp.__nonzero__()):
                    frame.setlocal(3, frame.getlocal(1).invoke("saveLicense", frame.getlocal(2))); // ok = lic.saveLicense(fp)
                    return frame.getlocal(3); // return ok
                }
            }
            return Py.None;
        }
        
        /**
         * Loads stored data into the given License object in place and returns that same object;
         * when no license file is available, the object comes back unchanged.
         */
        private static PyObject loadLicense(PyFrame frame) {
            frame.setlocal(2, frame.getlocal(0).invoke("getLicenseFile")); // fp = self.getLicenseFile()
            if (frame.getlocal(2).__nonzero__()) { // if (fp.__nonzero__()):
                frame.getlocal(1).invoke("loadLicense", frame.getlocal(2)); // lic.loadLicense(fp)
            }
            return frame.getlocal(1); // return lic
        }
        
        /**
         * Points the current path object at a new support directory, then saves a valid license
         * again through saveLicense. Returns 1 whether or not a license was saved.
         */
        private static PyObject setSupDir(PyFrame frame) {
            frame.getglobal("_path_").__getattr__("curr").__getattr__("setSupDir").__call__(frame.getlocal(1)); // _path_.curr.setSupDir(dir)
            frame.setlocal(2, frame.getlocal(0).__getattr__("license")); // lic = self.license
            PyObject isValid = (frame.getlocal(2).__nonzero__() ? frame.getlocal(2).__getattr__("valid") : frame.getlocal(2)); // if (lic and lic.valid):
            if (isValid.__nonzero__()) {
                frame.getlocal(0).invoke("saveLicense", frame.getlocal(2)); // self.saveLicense(lic)
            }
            return one; // return 1
        }
        
        private static PyObject startFromScratch(PyFrame frame) {
            frame.getlocal(0).invoke("reload"); // self.reload()
            return Py.None;
        }
        
        /**
         * startFromScratch and startWithNewPrefDir both end in the same reload.
         */
        private static PyObject startWithNewPrefDir(PyFrame frame) {
            frame.getlocal(0).invoke("reload"); // self.reload()
            return Py.None;
        }
        
        /**
         * The order is the onReload hook, the audio and language reloads, and then a License built
         * from defaults. That license is filled from the license file by loadLicense and only then
         * applied by startWithNewLicense, so isDemo is computed after the file has been read into
         * lic.
         */
        private static PyObject reload(PyFrame frame) {
            frame.getlocal(0).invoke("onReload"); // self.onReload()
            frame.getglobal("_audio_").__getattr__("reload").__call__(); // _audio_.reload()
            frame.getlocal(0).__getattr__("languages").invoke("reload"); // self.languages.reload()
            frame.setlocal(1, frame.getlocal(0).invoke("makeLicense")); // lic = self.makeLicense()
            frame.getlocal(0).invoke("loadLicense", frame.getlocal(1)); // self.loadLicense(lic)
            frame.getlocal(0).invoke("startWithNewLicense", frame.getlocal(1)); // self.startWithNewLicense(lic)
            return Py.None;
        }
        
        /**
         * Stores lic, sets isDemo to the negation of lic.valid, runs the onNewLicense hook and
         * repaints every frame in frameLst. lic.valid is read with no check for None, so lic must
         * be a License object or an AttributeError results.
         */
        private static PyObject startWithNewLicense(PyFrame frame) {
            frame.getlocal(0).__setattr__("license", frame.getlocal(1)); // self.license = lic
            frame.getlocal(0).__setattr__("isDemo", frame.getlocal(1).__getattr__("valid").__not__()); // self.isDemo = not lic.valid
            frame.getlocal(0).invoke("onNewLicense", frame.getlocal(1)); // self.onNewLicense(lic)
            int	index = 0;
            PyObject frames = frame.getlocal(0).__getattr__("frameLst");
            PyObject item;
            while ((item = frames.__finditem__(index++)) != null) {
                frame.setlocal(2, item); // for f in self.frameLst:
                frame.getlocal(2).invoke("repaint"); // f.repaint()
            }
            return Py.None;
        }
        
        /**
         * onReload runs at the start of reload, and onNewLicense runs in startWithNewLicense after
         * the license is set; both do nothing here.
         */
        private static PyObject onReload(PyFrame frame) {
            return Py.None; // pass
        }
        
        private static PyObject onNewLicense(PyFrame frame) {
            return Py.None; // pass
        }
        
        /**
         * Builds the App class body. Each method is a PyFunction over a code object from getMain
         * that shares the module globals, and the returned locals become the class dictionary in
         * Py.makeClass. The default arrays cover trailing parameters: name in onFrameOpen,
         * getFrame and newFrame defaults to None, and makeLicense's name and code default to "x".
         */
        private static PyObject appClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
            frame.setlocal("start", new PyFunction(frame.f_globals, new PyObject[] {}, startCode));
            frame.setlocal("getAppAge", new PyFunction(frame.f_globals, new PyObject[] {}, getAppAgeCode));
            frame.setlocal("sysCheck", new PyFunction(frame.f_globals, new PyObject[] {}, sysCheckCode));
            frame.setlocal("saveAppInfo", new PyFunction(frame.f_globals, new PyObject[] {}, saveAppInfoCode));
            frame.setlocal("addCmdHook", new PyFunction(frame.f_globals, new PyObject[] {}, addCmdHookCode));
            frame.setlocal("testCommand", new PyFunction(frame.f_globals, new PyObject[] {}, testCommandCode));
            frame.setlocal("doCommand", new PyFunction(frame.f_globals, new PyObject[] {}, doCommandCode));
            frame.setlocal("setLanguage", new PyFunction(frame.f_globals, new PyObject[] {}, setLanguageCode));
            frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, tagCheckCode));
            frame.setlocal("hasPreferences", new PyFunction(frame.f_globals, new PyObject[] {}, hasPreferencesCode));
            frame.setlocal("onPreferences", new PyFunction(frame.f_globals, new PyObject[] {}, onPreferencesCode));
            frame.setlocal("onRegister", new PyFunction(frame.f_globals, new PyObject[] {}, onRegisterCode));
            frame.setlocal("onUpdates", new PyFunction(frame.f_globals, new PyObject[] {}, onUpdatesCode));
            frame.setlocal("onHelp", new PyFunction(frame.f_globals, new PyObject[] {}, onHelpCode));
            frame.setlocal("onAbout", new PyFunction(frame.f_globals, new PyObject[] {}, onAboutCode));
            frame.setlocal("onExit", new PyFunction(frame.f_globals, new PyObject[] {}, onExitCode));
            frame.setlocal("handleAbout", new PyFunction(frame.f_globals, new PyObject[] {}, handleAboutCode));
            frame.setlocal("handleOpenApplication", new PyFunction(frame.f_globals, new PyObject[] {}, handleOpenApplicationCode));
            frame.setlocal("handleOpenFile", new PyFunction(frame.f_globals, new PyObject[] {}, handleOpenFileCode));
            frame.setlocal("handlePreferences", new PyFunction(frame.f_globals, new PyObject[] {}, handlePreferencesCode));
            frame.setlocal("handlePrintFile", new PyFunction(frame.f_globals, new PyObject[] {}, handlePrintFileCode));
            frame.setlocal("handleQuit", new PyFunction(frame.f_globals, new PyObject[] {}, handleQuitCode));
            frame.setlocal("handleReOpenApplication", new PyFunction(frame.f_globals, new PyObject[] {}, handleReOpenApplicationCode));
            frame.setlocal("finalQuit", new PyFunction(frame.f_globals, new PyObject[] {}, finalQuitCode));
            // getname("None") is evaluated while the class body runs, so the default is fixed
            // once, when the class is created.
            frame.setlocal("onFrameOpen", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, onFrameOpenCode));
            frame.setlocal("findFrame", new PyFunction(frame.f_globals, new PyObject[] {}, findFrameCode));
            frame.setlocal("getFrame", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, getFrameCode));
            frame.setlocal("newFrame", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, newFrameCode));
            frame.setlocal("onFrameClose", new PyFunction(frame.f_globals, new PyObject[] {}, onFrameCloseCode));
            frame.setlocal("onFrameListChange", new PyFunction(frame.f_globals, new PyObject[] {}, onFrameListChangeCode));
            frame.setlocal("onDebugConsole", new PyFunction(frame.f_globals, new PyObject[] {}, onDebugConsoleCode));
            frame.setlocal("setActiveFrame", new PyFunction(frame.f_globals, new PyObject[] {}, setActiveFrameCode));
            frame.setlocal("registerPage", new PyFunction(frame.f_globals, new PyObject[] {}, registerPageCode));
            frame.setlocal("newPage", new PyFunction(frame.f_globals, new PyObject[] {}, newPageCode));
            frame.setlocal("loadClass", new PyFunction(frame.f_globals, new PyObject[] {}, loadClassCode));
            frame.setlocal("loadClassAux", new PyFunction(frame.f_globals, new PyObject[] {}, loadClassAuxCode));
            frame.setlocal("junk_newPage", new PyFunction(frame.f_globals, new PyObject[] {}, junkNewPageCode));
            frame.setlocal("getLicenseFile", new PyFunction(frame.f_globals, new PyObject[] {}, getLicenseFileCode));
            frame.setlocal("makeLicense", new PyFunction(frame.f_globals, new PyObject[] {xArg, xArg}, makeLicenseCode));
            frame.setlocal("saveLicense", new PyFunction(frame.f_globals, new PyObject[] {}, saveLicenseCode));
            frame.setlocal("loadLicense", new PyFunction(frame.f_globals, new PyObject[] {}, loadLicenseCode));
            frame.setlocal("setSupDir", new PyFunction(frame.f_globals, new PyObject[] {}, setSupDirCode));
            frame.setlocal("startFromScratch", new PyFunction(frame.f_globals, new PyObject[] {}, startFromScratchCode));
            frame.setlocal("startWithNewPrefDir", new PyFunction(frame.f_globals, new PyObject[] {}, startWithNewPrefDirCode));
            frame.setlocal("reload", new PyFunction(frame.f_globals, new PyObject[] {}, reloadCode));
            frame.setlocal("startWithNewLicense", new PyFunction(frame.f_globals, new PyObject[] {}, startWithNewLicenseCode));
            frame.setlocal("onReload", new PyFunction(frame.f_globals, new PyObject[] {}, onReloadCode));
            frame.setlocal("onNewLicense", new PyFunction(frame.f_globals, new PyObject[] {}, onNewLicenseCode));
            return frame.getf_locals();
        }
        
        /**
         * Module body. moduleDictInit runs it with one dictionary as both globals and locals, so
         * each setlocal here creates a module global; that is how the function bodies reach
         * _java_, _path_, _i18n_ and the other aliases through getglobal.
         */
        private static PyObject main(PyFrame frame) {
            frame.setglobal("__file__", sourceFile); // __file__ = '/Volumes/home/devuser/work/code/base/app.py'
            frame.setlocal("_java_", imp.importOneAs("java", frame)); // import java as _java_
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame)); // import javax.swing as _swing_
            frame.setlocal("_audio_", imp.importOneAs("audio", frame)); // import audio as _audio_
            frame.setlocal("_frame_", imp.importOneAs("frame", frame)); // import frame as _frame_
            frame.setlocal("_gui_", imp.importOneAs("gui", frame)); // import gui as _gui_
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame)); // import i18n as _i18n_
            frame.setlocal("_license_", imp.importOneAs("license", frame)); // import license as _license_
            frame.setlocal("_log_", imp.importOneAs("log", frame)); // import log as _log_
            frame.setlocal("_menu_", imp.importOneAs("menu", frame)); // import menu as _menu_
            frame.setlocal("_path_", imp.importOneAs("path", frame)); // import path as _path_
            frame.setlocal("_prefs_", imp.importOneAs("prefs", frame)); // import prefs as _prefs_
            frame.setlocal("_printer_", imp.importOneAs("printer", frame)); // import printer as _printer_
            frame.setlocal("_singleton_", imp.importOneAs("singleton", frame)); // import singleton as _singleton_
            frame.setlocal("_util_", imp.importOneAs("util", frame)); // import util as _util_
            frame.setlocal("_console_", imp.importOneAs("console", frame)); // import console as _console_
            // dummyLoadFunc, exceptHook and thook become module-level functions, and App is built
            // last from appClassCode with no base classes.
            frame.setlocal("dummyLoadFunc", new PyFunction(frame.f_globals, new PyObject[] {}, dummyLoadFuncCode));
            frame.setlocal("exceptHook", new PyFunction(frame.f_globals, new PyObject[] {}, exceptHookCode));
            frame.setlocal("_timer_", imp.importOneAs("timer", frame)); // import timer as _timer_
            frame.setlocal("thook", new PyFunction(frame.f_globals, new PyObject[] {}, thookCode));
            frame.setlocal("App", Py.makeClass("App", new PyObject[] {}, appClassCode, null));
            return Py.None;
        }
        
    }
    
    /**
     * Fills a module dictionary: __name__ is set to "app" before the body runs, then the main code
     * runs with that dictionary as both globals and locals, leaving App and the helper aliases in
     * it.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("app"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }
    
    /**
     * Entry point. Puts "app" in front of the arguments as argv[0], then passes the _PyInner
     * class, packages, properties, the "base" package name and a list of module names to
     * Py.runMain. The class is looked up once and cached in pyInnerClass.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "app";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass != null ? pyInnerClass : (pyInnerClass = classForName("base.app$_PyInner")),
                   newargs, packages, mainProperties, "base", new String[] {
                   "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", 
                   "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", 
                   "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", 
                   "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", 
                   "fragment", "main", "app", "format", "widget.table", "widget.wtool", 
                   "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", 
                   "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", 
                   "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", 
                   "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", 
                   "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", 
                   "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", 
                   "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", 
                   "command", "base.util", "base.page_about", "mousehook", "traceback", 
                   "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", 
                   "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", 
                   "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", 
                   "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", 
                   "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", 
                   "base64", "format_src", "widget.label", "base.license", "base.disk", 
                   "javapath", "encodings.__init__", "base.singleton", "widget.box", 
                   "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", 
                   "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", 
                   "selection", 
        });
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error with
     * the same message, so the lookup can sit inside an expression in main.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
