/*
 * Implements a spelling dictionary as a Python module whose function bodies are Java methods on
 * the Jython runtime. A SpellDict object holds three Python dicts of lowercased words: "wordlist",
 * "accept" and "reject". A word passes when it is in wordlist or accept and not in reject.
 * Building a SpellDict creates a Loader, a gui.Task subclass, which fills those dicts from
 * prefix-compressed text files under a "Spelling" directory and then sets the SpellDict's "loaded"
 * flag. Accepting or rejecting a word moves it between the user sets, and each change rewrites
 * that set's file through Loader.save.
 */
import base.gui;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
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
import org.python.core.PyTuple;
import org.python.core.imp;

// jpython spelldict.py

public class spelldict  {
  /**
   * Property name/value pairs given to Py.runMain when the module runs as a program; they register
   * the exceptions module as a builtin.
   */
  static String[] mainProperties = 
  {"python.modules.builtin",
   "exceptions:org.python.core.exceptions"};

  /**
   * Same settings as mainProperties plus showJavaExceptions, used when a Loader proxy starts the
   * runtime through Py.initProxy.
   */
  static String[] proxyProperties = 
  {"python.modules.builtin",
   "exceptions:org.python.core.exceptions",
   "python.options.showJavaExceptions", "true"};

  /**
   * Package names paired with null, in the flat name/value layout that both Py.runMain and
   * Py.initProxy take.
   */
  static String[] packages = 
  {"java.io", null,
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
   "com.apple.eawt", null};

  /**
   * Runs the module body with dict as both globals and locals, so the SpellDict and Loader classes
   * made by mainModule are bound in the caller's dict; __name__ is set first so the module body
   * sees its own name.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("spelldict"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * Cached on first use by main, so the class lookup happens once.
   */
  static Class pyInnerClass;
  /**
   * Prepends the module name as argv[0]; for example args ["x"] become ["spelldict", "x"] before
   * being handed to Py.runMain.
   */
  public static void main(String args[]) throws java.lang.Exception {
    String[] newargs = new String[args.length+1];
    newargs[0] = "spelldict";
    System.arraycopy(args, 0, newargs, 1, args.length);

    // Invoke Py.runMain with the imports and property settings from above
    Py.runMain((pyInnerClass == null ? (pyInnerClass = classForName("spelldict$_PyInner")) : pyInnerClass),
               newargs, packages, mainProperties, "",
               new String[] {"stat", "format_dst", "figlist", "repr", "base.file",
"widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register",
"linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure",
"base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
"base.apple", "fragment", "main", "app", "format", "widget.table",
"widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu",
"widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash",
"spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
"tool_style", "copy", "base.page_updates", "base.page_quit", "doc",
"base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor",
"base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
"base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command",
"base.util", "base.page_about", "mousehook", "traceback", "base.log",
"widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer",
"sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
"widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
"buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
"getopt", "base.console", "base64", "format_src", "widget.label", "base.license",
"base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box",
"edit", "clipboard", "base.image", "widget.factory", "base.page_prefs",
"widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re",
"selection"});
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
   * called inside expressions and static code without a throws clause.
   */
  private static Class classForName(String n) {
    try {
      return Class.forName(n);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Java object that stands behind each Python Loader instance, so Java code sees a gui.Task and a
   * Runnable while the behaviour comes from the Python class.
   */
  public static  class Loader extends gui.Task implements Runnable, PyProxy, ClassDictInit {
    public void run() {
      // Looks up the Python-level "run" attribute on each call and invokes it with no arguments;
      // its result is discarded.
      Py.jgetattr(this, "run")._jcall(new Object[] {});
    }

    /**
     * A no-argument construction links this object to a new Python spelldict.Loader instance
     * through __initProxy__.
     */
    public Loader() {
      __initProxy__(new Object[]{});
    }

    /**
     * Python instance backing this proxy; the runtime sets it through _setPyInstance.
     */
    private PyInstance __proxy;
    public void _setPyInstance(PyInstance inst) { __proxy = inst; }
    public PyInstance _getPyInstance() { return __proxy; }

    private PySystemState __sysstate;
    public void _setPySystemState(PySystemState ss) { __sysstate = ss; }
    public PySystemState _getPySystemState() { return __sysstate; }

    /**
     * Names the module "spelldict" and class "Loader" so the runtime can build the matching Python
     * instance, using the shared packages and the proxy-specific properties.
     */
    public void __initProxy__(Object[] args) {
      Py.initProxy(this, "spelldict", "Loader", args, spelldict.packages, spelldict.proxyProperties, "",
                   new String[] {"stat", "format_dst", "figlist", "repr", "base.file",
"widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register",
"linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure",
"base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane",
"base.apple", "fragment", "main", "app", "format", "widget.table",
"widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu",
"widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash",
"spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
"tool_style", "copy", "base.page_updates", "base.page_quit", "doc",
"base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor",
"base.page", "string", "stylemap", "base.stream", "base.font", "StringIO",
"base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command",
"base.util", "base.page_about", "mousehook", "traceback", "base.log",
"widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer",
"sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
"widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app",
"buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
"getopt", "base.console", "base64", "format_src", "widget.label", "base.license",
"base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box",
"edit", "clipboard", "base.image", "widget.factory", "base.page_prefs",
"widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re",
"selection"});
    }

    /**
     * Declares an empty __supernames__ list in the class dict during class setup.
     */
    public static void classDictInit(PyObject dict) {
      dict.__setitem__("__supernames__", Py.java2py(new String[] {}));
    }

  }

  /**
   * Function table for the module: every Python function body is a static method, and the runtime
   * reaches it through call_function using the index stored in its PyCode.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * These constants and code objects are all built once by initConstants and are null before the
     * first getMain call.
     */
    private static PyObject zero;
    private static PyObject capitalI;
    private static PyObject one;
    private static PyObject wordlistKey;
    private static PyObject rejectKey;
    private static PyObject acceptKey;
    private static PyObject ten;
    private static PyObject letterA;
    private static PyObject twentySix;
    private static PyObject resizeKey;
    private static PyObject websiteKey;
    private static PyObject spellingName;
    private static PyObject txtExt;
    private static PyObject versionHeader;
    private static PyObject emptyString;
    private static PyObject writeMode;
    private static PyObject thirtyFive;
    private static PyObject filePath;
    private static PyFunctionTable funcTable;
    private static PyCode codeInitSpell;
    private static PyCode codeCheckWord;
    private static PyCode codeAcceptWord;
    private static PyCode codeRejectWord;
    private static PyCode codeInsert;
    private static PyCode codeRemove;
    private static PyCode codeSave;
    private static PyCode codeSpellDict;
    private static PyCode codeLoaderInit;
    private static PyCode codeTaskRun;
    private static PyCode codeTaskEnd;
    private static PyCode codeLoad;
    private static PyCode codeLoaderSave;
    private static PyCode codeLoader;
    private static PyCode codeMain;

    /**
     * The first argument to each Py.newCode is the argument count and the array lists arguments
     * then locals, so a method's frame.getlocal(n) is the n-th name; for checkWord, argcount 2
     * covers "self" and "w", and local 3 is "ok". The index after funcTable must match the case in
     * call_function.
     */
    private static void initConstants() {
      zero = Py.newInteger(0);
      capitalI = Py.newString("I");
      one = Py.newInteger(1);
      wordlistKey = Py.newString("wordlist");
      rejectKey = Py.newString("reject");
      acceptKey = Py.newString("accept");
      ten = Py.newInteger(10);
      letterA = Py.newString("A");
      twentySix = Py.newInteger(26);
      resizeKey = Py.newString("resize");
      websiteKey = Py.newString("website");
      spellingName = Py.newString("Spelling");
      txtExt = Py.newString("txt");
      versionHeader = Py.newString("#VERSION=1");
      emptyString = Py.newString("");
      writeMode = Py.newString("w");
      thirtyFive = Py.newInteger(35);
      filePath = Py.newString("/Volumes/home/devuser/work/code/reportwriter/spelldict.py");
      // Every code object points at this table, so calls to any of them come back through
      // call_function here.
      funcTable = new _PyInner();
      codeInitSpell = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      codeCheckWord = Py.newCode(2, new String[] {"self", "w", "a", "ok", "key", "r", "d"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "checkWord", false, false, funcTable, 1, null, null, 0, 1);
      codeAcceptWord = Py.newCode(2, new String[] {"self", "w"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "acceptWord", false, false, funcTable, 2, null, null, 0, 1);
      codeRejectWord = Py.newCode(2, new String[] {"self", "w"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "rejectWord", false, false, funcTable, 3, null, null, 0, 1);
      codeInsert = Py.newCode(3, new String[] {"self", "w", "dict"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "insert", false, false, funcTable, 4, null, null, 0, 1);
      codeRemove = Py.newCode(3, new String[] {"self", "w", "dict"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "remove", false, false, funcTable, 5, null, null, 0, 1);
      codeSave = Py.newCode(2, new String[] {"self", "dict", "fname"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "save", false, false, funcTable, 6, null, null, 0, 1);
      codeSpellDict = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "SpellDict", false, false, funcTable, 7, null, null, 0, 0);
      codeLoaderInit = Py.newCode(2, new String[] {"self", "dict"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "__init__", false, false, funcTable, 8, null, null, 0, 1);
      codeTaskRun = Py.newCode(1, new String[] {"self", "w", "i", "base"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "taskRun", false, false, funcTable, 9, null, null, 0, 1);
      codeTaskEnd = Py.newCode(2, new String[] {"self", "k"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "taskEnd", false, false, funcTable, 10, null, null, 0, 1);
      codeLoad = Py.newCode(3, new String[] {"self", "fname", "dict", "word", "fmt", "prev", "txt", "version", "fp", "sz", "stream", "curr"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "load", false, false, funcTable, 11, null, null, 0, 1);
      codeLoaderSave = Py.newCode(3, new String[] {"self", "fname", "dict", "stream", "fp", "lst", "sz", "prev", "dir", "prefix", "i", "word"}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "save", false, false, funcTable, 12, null, null, 0, 1);
      codeLoader = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "Loader", false, false, funcTable, 13, null, null, 0, 0);
      codeMain = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/spelldict.py", "main", false, false, funcTable, 14, null, null, 0, 0);
    }

    /**
     * codeMain doubles as the initialised flag: it is assigned last in initConstants, so a null
     * value means the constants have not been built.
     */
    public PyCode getMain() {
      if (codeMain == null)
        initConstants();
      return codeMain;
    }

    /**
     * The index is the one given to Py.newCode for that code object; an index outside 0 to 14
     * returns null.
     */
    public PyObject call_function(int index, PyFrame frame) {
      switch (index){
        case 0:
          return initSpell(frame);
        case 1:
          return checkWord(frame);
        case 2:
          return acceptWord(frame);
        case 3:
          return rejectWord(frame);
        case 4:
          return insert(frame);
        case 5:
          return remove(frame);
        case 6:
          return saveWord(frame);
        case 7:
          return spellDictClass(frame);
        case 8:
          return initLoader(frame);
        case 9:
          return taskRun(frame);
        case 10:
          return taskEnd(frame);
        case 11:
          return load(frame);
        case 12:
          return saveFile(frame);
        case 13:
          return loaderClass(frame);
        case 14:
          return mainModule(frame);
        default:
          return null;
      }
    }

    /**
     * SpellDict.__init__: the three dicts and loaded = 0 are set before the Loader is built,
     * because Loader's __init__ stores this object and starts the load that fills those same dict
     * objects.
     */
    private static PyObject initSpell(PyFrame frame) {

      frame.getlocal(0).__setattr__("wordlist", new PyDictionary(new PyObject[] {}));

      frame.getlocal(0).__setattr__("accept", new PyDictionary(new PyObject[] {}));

      frame.getlocal(0).__setattr__("reject", new PyDictionary(new PyObject[] {}));

      frame.getlocal(0).__setattr__("loaded", zero);

      // Passes self as the Loader's dict argument, so the loader writes straight into this
      // object's wordlist, accept and reject.
      frame.getlocal(0).__setattr__("loader", frame.getglobal("Loader").__call__(frame.getlocal(0)));
      return Py.None;
    }

    /**
     * Locals: 4 is the lowercased key, 6, 2 and 5 are membership flags for wordlist, accept and
     * reject, and 3 is the result.
     */
    private static PyObject checkWord(PyFrame frame) {

      frame.setlocal(4, frame.getlocal(1).invoke("lower"));

      frame.setlocal(6, frame.getlocal(0).__getattr__("wordlist").invoke("has_key", frame.getlocal(4)));

      frame.setlocal(2, frame.getlocal(0).__getattr__("accept").invoke("has_key", frame.getlocal(4)));

      frame.setlocal(5, frame.getlocal(0).__getattr__("reject").invoke("has_key", frame.getlocal(4)));
      PyObject a1, a2;

      // Computes ok = (d or a) and not r; a word in wordlist and reject gives not r = false, and a
      // word in no set returns a, which is false.
      frame.setlocal(3, ((a1=(a2=frame.getlocal(6)).__nonzero__() ? a2 : frame.getlocal(2))).__nonzero__() ? frame.getlocal(5).__not__() : a1);

      // the pronoun "I" is always accepted, even though lookups use the lowercased word
      if (frame.getlocal(3).__not__().__nonzero__() && frame.getlocal(1)._eq(capitalI).__nonzero__()) {
        frame.setlocal(3, one);
      }
      // Returns a pair whose first item is the verdict; acceptWord and rejectWord read only item
      // 0.
      return new PyTuple(new PyObject[] {frame.getlocal(3), frame.getglobal("None")});
    }

    /**
     * A falsy w, such as an empty string, does nothing.
     */
    private static PyObject acceptWord(PyFrame frame) {

      if (frame.getlocal(1).__nonzero__()) {

        // Removing from reject first lets the following check see the word's state without the
        // reject entry.
        frame.getlocal(0).invoke("remove", frame.getlocal(1), frame.getlocal(0).__getattr__("reject"));

        // Adds to accept only when the word still fails, so a word already in wordlist is cleared
        // from reject but not copied into accept.
        if (frame.getlocal(0).invoke("checkWord", frame.getlocal(1)).__getitem__(zero).__not__().__nonzero__()) {

          frame.getlocal(0).invoke("insert", frame.getlocal(1), frame.getlocal(0).__getattr__("accept"));
        }
      }
      return Py.None;
    }

    /**
     * Mirror of acceptWord: clears any accept entry, then adds to reject only if the word still
     * passes, which means it is in wordlist.
     */
    private static PyObject rejectWord(PyFrame frame) {

      if (frame.getlocal(1).__nonzero__()) {

        frame.getlocal(0).invoke("remove", frame.getlocal(1), frame.getlocal(0).__getattr__("accept"));

        if (frame.getlocal(0).invoke("checkWord", frame.getlocal(1)).__getitem__(zero).__nonzero__()) {

          frame.getlocal(0).invoke("insert", frame.getlocal(1), frame.getlocal(0).__getattr__("reject"));
        }
      }
      return Py.None;
    }

    private static PyObject insert(PyFrame frame) {

      // Keys are kept lowercased, as checkWord looks them up.
      frame.setlocal(1, frame.getlocal(1).invoke("lower"));
      // A key already present is left as is and triggers no save, so duplicates cost no file
      // write.
      if (frame.getlocal(2).invoke("has_key", frame.getlocal(1)).__not__().__nonzero__()) {

        frame.getlocal(2).__setitem__(frame.getlocal(1), one);

        // Calls SpellDict.save on self, which picks the file name from which dict changed.
        frame.getlocal(0).invoke("save", frame.getlocal(2));
      }
      return Py.None;
    }

    /**
     * Same lowercasing as insert; a key that is absent is a no-op with no save.
     */
    private static PyObject remove(PyFrame frame) {

      frame.setlocal(1, frame.getlocal(1).invoke("lower"));
      if (frame.getlocal(2).invoke("has_key", frame.getlocal(1)).__nonzero__()) {

        frame.getlocal(2).__delitem__(frame.getlocal(1));

        frame.getlocal(0).invoke("save", frame.getlocal(2));
      }
      return Py.None;
    }

    /**
     * Local 2 holds the file name; it starts as "wordlist" and is overwritten only when dict is
     * the reject or accept object itself.
     */
    private static PyObject saveWord(PyFrame frame) {

      frame.setlocal(2, wordlistKey);

      // The file name is picked by the identity of dict with each attribute, defaulting to
      // "wordlist", so an empty dict is never saved under the other's name.
      if (frame.getlocal(1)._is(frame.getlocal(0).__getattr__("reject")).__nonzero__()) {

        frame.setlocal(2, rejectKey);
      }

      if (frame.getlocal(1)._is(frame.getlocal(0).__getattr__("accept")).__nonzero__()) {

        frame.setlocal(2, acceptKey);
      }
      // Writing is done by the loader's save with the chosen name and the dict to write.
      frame.getlocal(0).__getattr__("loader").invoke("save", frame.getlocal(2), frame.getlocal(1));
      return Py.None;
    }

    /**
     * Class body of SpellDict: binds each method in the frame locals and returns that mapping,
     * which becomes the class dict.
     */
    private static PyObject spellDictClass(PyFrame frame) {

      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeInitSpell));

      frame.setlocal("checkWord", new PyFunction(frame.f_globals, new PyObject[] {}, codeCheckWord));

      frame.setlocal("acceptWord", new PyFunction(frame.f_globals, new PyObject[] {}, codeAcceptWord));

      frame.setlocal("rejectWord", new PyFunction(frame.f_globals, new PyObject[] {}, codeRejectWord));

      frame.setlocal("insert", new PyFunction(frame.f_globals, new PyObject[] {}, codeInsert));

      frame.setlocal("remove", new PyFunction(frame.f_globals, new PyObject[] {}, codeRemove));

      frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[] {}, codeSave));
      return frame.getf_locals();
    }

    /**
     * Calls gui.Task.__init__ with the bound taskRun and taskEnd as callbacks; dict is stored
     * before start so the callbacks can reach the SpellDict.
     */
    private static PyObject initLoader(PyFrame frame) {

      frame.getglobal("_gui_").__getattr__("Task").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(0).__getattr__("taskRun"), frame.getlocal(0).__getattr__("taskEnd"));

      frame.getlocal(0).__setattr__("dict", frame.getlocal(1));

      frame.getlocal(0).invoke("start");
      return Py.None;
    }

    /**
     * Builds the prefix-length table, loads the three word files into the SpellDict's dicts, then
     * adds two fixed words.
     */
    private static PyObject taskRun(PyFrame frame) {

      // prefix lengths are stored as one character: 0-9, then A-Z for 10-35
      frame.getlocal(0).__setattr__("lenmap", new PyDictionary(new PyObject[] {}));
      int digitIndex = 0;
      PyObject digits = frame.getglobal("range").__call__(ten);
      PyObject digit;
      // __finditem__ returns null past the last item, which ends this index-based walk over the
      // Python sequence; the same pattern drives the loops below.
      while ((digit = digits.__finditem__(digitIndex++)) != null) {
        frame.setlocal(2, digit);

        // Maps "0" to "9" to the integers 0 to 9.
        frame.getlocal(0).__getattr__("lenmap").__setitem__(frame.getglobal("str").__call__(frame.getlocal(2)), frame.getlocal(2));
      }

      frame.setlocal(3, frame.getglobal("ord").__call__(letterA));
      int letterIndex = 0;
      PyObject letters = frame.getglobal("range").__call__(twentySix);
      PyObject letter;
      while ((letter = letters.__finditem__(letterIndex++)) != null) {
        frame.setlocal(2, letter);

        // Maps letters to 10 to 35; for i = 2, chr(ord("A") + 2) is "C" and maps to 12.
        frame.getlocal(0).__getattr__("lenmap").__setitem__(frame.getglobal("chr").__call__(frame.getlocal(3)._add(frame.getlocal(2))), ten._add(frame.getlocal(2)));
      }

      // Each load writes into the existing dict object held by the SpellDict, so words become
      // visible to checkWord without any reassignment.
      frame.getlocal(0).invoke("load", wordlistKey, frame.getlocal(0).__getattr__("dict").__getattr__("wordlist"));

      frame.getlocal(0).invoke("load", acceptKey, frame.getlocal(0).__getattr__("dict").__getattr__("accept"));

      frame.getlocal(0).invoke("load", rejectKey, frame.getlocal(0).__getattr__("dict").__getattr__("reject"));
      int extraIndex = 0;
      // Added after the files are read, so "resize" and "website" are in wordlist even without a
      // wordlist file; they reach disk only if the wordlist dict is later saved.
      PyObject extraWords = new PyList(new PyObject[] {resizeKey, websiteKey});
      PyObject extraWord;
      while ((extraWord = extraWords.__finditem__(extraIndex++)) != null) {
        frame.setlocal(1, extraWord);

        frame.getlocal(0).__getattr__("dict").__getattr__("wordlist").__setitem__(frame.getlocal(1), one);
      }
      return Py.None;
    }

    /**
     * Marks the SpellDict as loaded by setting its flag to 1.
     */
    private static PyObject taskEnd(PyFrame frame) {

      frame.getlocal(0).__getattr__("dict").__setattr__("loaded", one);
      return Py.None;
    }

    /**
     * Locals: 1 file name, 2 target dict, 8 file, 10 stream, 4 header line, 7 version, 5 previous
     * word, 6 raw line, 11 stripped line, 9 shared length, 3 word. A falsy file or a failed open
     * leaves the dict unchanged.
     */
    private static PyObject load(PyFrame frame) {

      frame.setlocal(8, frame.getglobal("_path_").__getattr__("curr").__getattr__("getFile").__call__(spellingName, frame.getlocal(1), txtExt));

      if (frame.getlocal(8).__nonzero__()) {

        frame.setlocal(10, frame.getlocal(8).invoke("getStream"));

        if (frame.getlocal(10).invoke("open").__nonzero__()) {
          try {

            frame.setlocal(7, zero);

            frame.setlocal(4, frame.getlocal(10).invoke("readline"));
            PyObject a1;

            // The first line is read as the format header and version becomes 1 when it starts
            // with "#VERSION=1"; word reading starts from the next line either way.
            if (((a1=frame.getlocal(4)).__nonzero__() ? frame.getlocal(4).invoke("startswith", versionHeader) : a1).__nonzero__()) {

              frame.setlocal(7, one);
            }
            frame.setlocal(5, emptyString);
            // each line is a prefix-length character followed by the part that differs from the previous word
            while (one.__nonzero__()) {

              frame.setlocal(6, frame.getlocal(10).invoke("readline"));

              // readline gives an empty string only at end of stream, since any line read before
              // that keeps its newline.
              if (frame.getglobal("len").__call__(frame.getlocal(6))._eq(zero).__nonzero__()) {

                break;
              }

              frame.setlocal(11, frame.getlocal(6).invoke("strip"));

              // The first character of the line gives how many leading characters to reuse from
              // the previous word, looked up in lenmap.
              frame.setlocal(9, frame.getlocal(0).__getattr__("lenmap").__getitem__(frame.getlocal(11).__getitem__(zero)));

              // With previous "spelled" and line "5ing", sz is 5 and the word is "spell" + "ing" =
              // "spelling".
              frame.setlocal(3, frame.getlocal(5).__getslice__(null, frame.getlocal(9), null)._add(frame.getlocal(11).__getslice__(one, null, null)));

              frame.getlocal(2).__setitem__(frame.getlocal(3), one);

              frame.setlocal(5, frame.getlocal(3));
            }
          } finally {
            // Closes the stream even when a line fails to decode part way through.
            frame.getlocal(10).invoke("close");
          }
        }
      }
      return Py.None;
    }

    /**
     * Locals: 1 file name, 2 dict, 8 directory, 4 file, 3 stream, 5 sorted keys, 7 previous word,
     * 11 word, 6 shared length, 10 position, 9 prefix character.
     */
    private static PyObject saveFile(PyFrame frame) {

      frame.setlocal(8, frame.getglobal("_path_").__getattr__("curr").__getattr__("appDir").__getattr__("getDir").__call__(spellingName, one));

      frame.setlocal(4, frame.getlocal(8).invoke("getFile", new PyObject[] {frame.getlocal(1), txtExt, one}));

      if (frame.getlocal(4).__nonzero__()) {

        frame.setlocal(3, frame.getlocal(4).invoke("getStream"));

        if (frame.getlocal(3).invoke("open", writeMode).__nonzero__()) {

          // The header goes first so load recognises the format version from the file's first
          // line.
          frame.getlocal(3).invoke("writeline", versionHeader);

          frame.setlocal(5, frame.getlocal(2).invoke("keys"));

          // Sorting puts words with common prefixes next to each other, which lengthens the shared
          // part each line can drop.
          frame.getlocal(5).invoke("sort");

          frame.setlocal(7, emptyString);
          int wordIndex = 0;
          PyObject words = frame.getlocal(5);
          PyObject word;
          while ((word = words.__finditem__(wordIndex++)) != null) {
            frame.setlocal(11, word);

            // Starts at the longest possible shared length, capped at 35 because one prefix
            // character can express no more than "Z".
            frame.setlocal(6, frame.getglobal("min").__call__(frame.getglobal("len").__call__(frame.getlocal(7)), frame.getglobal("len").__call__(frame.getlocal(11)), thirtyFive));
            int charIndex = 0;
            PyObject positions = frame.getglobal("range").__call__(frame.getlocal(6));
            PyObject position;
            // Stops at the first differing position; for previous "spelled" and word "spelling",
            // min is 7, positions 0 to 4 match, position 5 differs, so sz becomes 5 and the line
            // is "5ing".
            while ((position = positions.__finditem__(charIndex++)) != null) {
              frame.setlocal(10, position);

              if (frame.getlocal(7).__getitem__(frame.getlocal(10))._ne(frame.getlocal(11).__getitem__(frame.getlocal(10))).__nonzero__()) {

                frame.setlocal(6, frame.getlocal(10));

                break;
              }
            }

            // Inverse of lenmap: below 10 a digit, otherwise a letter, so 12 becomes chr(ord("A")
            // + 2) = "C".
            if (frame.getlocal(6)._lt(ten).__nonzero__()) {

              frame.setlocal(9, frame.getglobal("str").__call__(frame.getlocal(6)));
            } else {
              frame.setlocal(9, frame.getglobal("chr").__call__(frame.getglobal("ord").__call__(letterA)._add(frame.getlocal(6)._sub(ten))));
            }
            // Writes the prefix character followed by the part of the word after the shared
            // prefix.
            frame.getlocal(3).invoke("writeline", frame.getlocal(9)._add(frame.getlocal(11).__getslice__(frame.getlocal(6), null, null)));

            // Each line is encoded against the word written just before it, matching how load
            // rebuilds words from its previous one.
            frame.setlocal(7, frame.getlocal(11));
          }

          frame.getlocal(3).invoke("close");
        }
      }
      return Py.None;
    }

    /**
     * Class body of Loader: binds its five methods and returns them as the class dict.
     */
    private static PyObject loaderClass(PyFrame frame) {

      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeLoaderInit));

      frame.setlocal("taskRun", new PyFunction(frame.f_globals, new PyObject[] {}, codeTaskRun));

      frame.setlocal("taskEnd", new PyFunction(frame.f_globals, new PyObject[] {}, codeTaskEnd));

      frame.setlocal("load", new PyFunction(frame.f_globals, new PyObject[] {}, codeLoad));

      frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[] {}, codeLoaderSave));
      return frame.getf_locals();
    }

    /**
     * Module body: sets __file__, imports base.gui and base.path under private names, then defines
     * both classes.
     */
    private static PyObject mainModule(PyFrame frame) {
      frame.setglobal("__file__", filePath);

      frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));

      frame.setlocal("_path_", imp.importOneAs("base.path", frame));

      frame.setlocal("SpellDict", Py.makeClass("SpellDict", new PyObject[] {}, codeSpellDict, null));

      // Loader takes gui.Task as base and spelldict$Loader as its Java proxy class, so each Python
      // Loader instance is backed by a Java Loader object.
      frame.setlocal("Loader", Py.makeClass("Loader", new PyObject[] {frame.getname("_gui_").__getattr__("Task")}, codeLoader, null, classForName("spelldict$Loader")));
      return Py.None;
    }

  }
}
