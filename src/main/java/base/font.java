/*
 * Builds a font layer over java.awt as a Python module run on the Jython runtime. Module code
 * makes a StyleMap from style names to AWT style constants, a FontCache class, a lazily created
 * shared cache, a keyword-driven getFont function and a Font class wrapping a java.awt.Font
 * handle. Each Python function or class body is a static Java method reached through call_function
 * by the index stored in its PyCode, so those indices and the switch cases must agree. A getFont
 * call fills in defaults, asks the shared cache for a Font, and binds it to an offscreen graphics
 * context so strings can be measured.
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

/**
 * Holds the runtime settings and the two entry points, moduleDictInit and main, that run the
 * module body.
 */
public class font {
  /**
   * Key and value pairs handed to Py.runMain as runtime properties; the array length must stay
   * even.
   */
  static String[] mainProperties = {
    "python.modules.builtin",
    "exceptions:org.python.core.exceptions",
  };

  static String[] proxyProperties = {
    "python.modules.builtin",
    "exceptions:org.python.core.exceptions",
    "python.options.showJavaExceptions", "true",
  };

  /**
   * Package names in even slots, each followed by a null, passed to Py.runMain by main.
   */
  static String[] packages = {
    "java.io",
    null,
    "java.text",
    null,
    "java.util.prefs",
    null,
    "java.awt.print",
    null,
    "java.awt.font",
    null,
    "org.python.core",
    null,
    "java.awt.datatransfer",
    null,
    "java.awt.geom",
    null,
    "javax.sound.sampled",
    null,
    "javax.imageio",
    null,
    "java.lang",
    null,
    "org.python.util",
    null,
    "javax.swing.event",
    null,
    "java.net",
    null,
    "java.awt.image",
    null,
    "java.awt.dnd",
    null,
    "java.awt.event",
    null,
    "com.apple.eawt",
    null,
  };
  /**
   * Filled on the first main call and reused afterwards.
   */
  static Class fontInnerClass;

  /**
   * Jython calls call_function with the index recorded in a PyCode when the matching Python
   * function or class body runs.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable  {
    /**
     * These constants are null until initConstants runs, and are built once and shared by every
     * call.
     */
    private static PyObject plainStr;
    private static PyObject boldStr;
    private static PyObject italicStr;
    private static PyObject boldItalicStr;
    private static PyObject dimension20;
    private static PyObject timesNewRoman;
    private static PyObject nameKey;
    private static PyObject serifName;
    private static PyObject sizeKey;
    private static PyObject defaultSize;
    private static PyObject styleKey;
    private static PyObject zero;
    private static PyObject filePath;
    /**
     * The one table instance every PyCode below dispatches into.
     */
    private static PyFunctionTable funcTable;
    /**
     * One code object per function or class body; each carries its own switch index and
     * local-variable layout.
     */
    private static PyCode codeFontCacheInit;
    private static PyCode codeFontCacheGetFont;
    private static PyCode codeFontCacheClass;
    private static PyCode codeGetCache;
    private static PyCode codeGetFontArgs;
    private static PyCode codeFontInit;
    private static PyCode codeGetVariant;
    private static PyCode codeGetVariantAux;
    private static PyCode codeBind;
    private static PyCode codeGlyphBox;
    private static PyCode codeStringBox;
    private static PyCode codeStringWidth;
    private static PyCode codeFontClass;
    private static PyCode codeMain;

    /**
     * Creates every constant and code object; getMain calls it only when codeMain is still null.
     */
    private static void initConstants() {
      plainStr = Py.newString("plain");
      boldStr = Py.newString("bold");
      italicStr = Py.newString("italic");
      boldItalicStr = Py.newString("bold-italic");
      dimension20 = Py.newInteger(20);
      timesNewRoman = Py.newString("Times New Roman");
      nameKey = Py.newString("name");
      serifName = Py.newString("serif");
      sizeKey = Py.newString("size");
      defaultSize = Py.newInteger(12);
      styleKey = Py.newString("style");
      zero = Py.newInteger(0);
      filePath = Py.newString("/Volumes/home/user/work/code/base/font.py");
      funcTable = new _PyInner();
      // Varnames order fixes the local slots the body reads: self is 0, lst 1, fmt 2, env 3, bfr
      // 4, f 5. The index 0 selects case 0 in call_function.
      codeFontCacheInit = Py.newCode(1, new String[] {"self", "lst", "fmt", "env", "bfr", "f", }, "/Volumes/home/user/work/code/base/font.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      codeFontCacheGetFont = Py.newCode(4, new String[] {"self", "name", "size", "style", "f", }, "/Volumes/home/user/work/code/base/font.py", "getFont", false, false, funcTable, 1, null, null, 0, 1);
      codeFontCacheClass = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/font.py", "FontCache", false, false, funcTable, 2, null, null, 0, 0);
      codeGetCache = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/font.py", "getCache", false, false, funcTable, 3, null, null, 0, 1);
      // The keywords flag is true and argcount is 1, so slot 0, args, receives the keyword
      // dictionary of getFont(**args).
      codeGetFontArgs = Py.newCode(1, new String[] {"args", "name", "size", "style", "f", }, "/Volumes/home/user/work/code/base/font.py", "getFont", false, true, funcTable, 4, null, null, 0, 1);
      codeFontInit = Py.newCode(4, new String[] {"self", "name", "size", "style", "stval", }, "/Volumes/home/user/work/code/base/font.py", "__init__", false, false, funcTable, 5, null, null, 0, 1);
      // getVariant likewise gathers its keywords into a dictionary in slot 1 after self.
      codeGetVariant = Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/user/work/code/base/font.py", "getVariant", false, true, funcTable, 6, null, null, 0, 1);
      codeGetVariantAux = Py.newCode(2, new String[] {"self", "args", "name", "size", "style", "f", }, "/Volumes/home/user/work/code/base/font.py", "getVariantAux", false, false, funcTable, 7, null, null, 0, 1);
      codeBind = Py.newCode(2, new String[] {"self", "gfx", }, "/Volumes/home/user/work/code/base/font.py", "bind", false, false, funcTable, 8, null, null, 0, 1);
      codeGlyphBox = Py.newCode(4, new String[] {"self", "s", "x", "y", "b", "gvec", }, "/Volumes/home/user/work/code/base/font.py", "glyphBox", false, false, funcTable, 9, null, null, 0, 1);
      codeStringBox = Py.newCode(4, new String[] {"self", "s", "x", "y", "b", }, "/Volumes/home/user/work/code/base/font.py", "stringBox", false, false, funcTable, 10, null, null, 0, 1);
      codeStringWidth = Py.newCode(2, new String[] {"self", "s", "b", }, "/Volumes/home/user/work/code/base/font.py", "stringWidth", false, false, funcTable, 11, null, null, 0, 1);
      codeFontClass = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/font.py", "Font", false, false, funcTable, 12, null, null, 0, 0);
      codeMain = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/font.py", "main", false, false, funcTable, 13, null, null, 0, 0);
    }

    /**
     * Only codeMain is tested, since initConstants sets all fields together.
     */
    public PyCode getMain() {
      if (codeMain == null) initConstants();      return codeMain;
    }

    /**
     * Maps a PyCode index to its body; an unknown index yields null.
     */
    public PyObject call_function(int index, PyFrame frame) {
      switch (index){
        case 0: return initFontCache(frame);
        case 1: return getFontFromCache(frame);
        case 2: return buildFontCacheClass(frame);
        case 3: return getCache(frame);
        case 4: return getFontFromArgs(frame);
        case 5: return initFont(frame);
        case 6: return getVariant(frame);
        case 7: return getVariantAux(frame);
        case 8: return bind(frame);
        case 9: return glyphBox(frame);
        case 10: return stringBox(frame);
        case 11: return stringWidth(frame);
        case 12: return buildFontClass(frame);
        case 13: return runModule(frame);
        default: return null;
      }
    }
    /**
     * Creates a 20 by 20 RGB image so the cache owns a Graphics2D, self.gfx, for binding fonts. It
     * then groups every font of the local graphics environment by family in fontMap, family to
     * list of fonts. fontList becomes the family names plus Times New Roman, sorted.
     */
    private static PyObject initFontCache(PyFrame frame) {
      frame.setlocal(2, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__getattr__("TYPE_INT_RGB"));
      frame.setlocal(4, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__call__(dimension20, dimension20, frame.getlocal(2)));
      frame.getlocal(0).__setattr__("gfx", frame.getlocal(4).invoke("createGraphics"));
      frame.getlocal(0).__setattr__("fontMap", new PyDictionary(new PyObject[] {}));
      frame.setlocal(3, frame.getglobal("_awt_").__getattr__("GraphicsEnvironment").__getattr__("getLocalGraphicsEnvironment").__call__());
      // __finditem__ returns null once the index passes the end of the font array, which ends the
      // loop.
      int index = 0;
      PyObject items = frame.getlocal(3).__getattr__("allFonts");
      PyObject item;
      // group the installed fonts by family
      while ((item = items.__finditem__(index++)) != null) {
        frame.setlocal(5, item);
        frame.setlocal(1, frame.getlocal(0).__getattr__("fontMap").invoke("get", frame.getlocal(5).__getattr__("family")));
        // get returns None for a family seen for the first time; a stored list is never empty
        // because an append follows at once.
        if (frame.getlocal(1).__not__().__nonzero__()) {
          frame.setlocal(1, new PyList(new PyObject[] {}));
          frame.getlocal(0).__getattr__("fontMap").__setitem__(frame.getlocal(5).__getattr__("family"), frame.getlocal(1));
        }
        frame.getlocal(1).invoke("append", frame.getlocal(5));
      }
      // keys returns a list here, which is why append and sort can follow.
      frame.getlocal(0).__setattr__("fontList", frame.getlocal(0).__getattr__("fontMap").invoke("keys"));
      frame.getlocal(0).__getattr__("fontList").invoke("append", timesNewRoman);
      frame.getlocal(0).__getattr__("fontList").invoke("sort");
      return Py.None;
    }

    /**
     * Builds a fresh Font on every call rather than reusing fontMap, then binds it to the cache's
     * graphics. Font defines no truth method, so an instance counts as true and bind runs.
     */
    private static PyObject getFontFromCache(PyFrame frame) {
      frame.setlocal(4, frame.getglobal("Font").__call__(frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)));
      if (frame.getlocal(4).__nonzero__()) {
        frame.getlocal(4).invoke("bind", frame.getlocal(0).__getattr__("gfx"));
      }
      return frame.getlocal(4);
    }

    /**
     * Class body of FontCache: the functions placed in the frame locals become the class
     * dictionary that Py.makeClass receives.
     */
    private static PyObject buildFontCacheClass(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeFontCacheInit));
      frame.setlocal("getFont", new PyFunction(frame.f_globals, new PyObject[] {}, codeFontCacheGetFont));
      return frame.getf_locals();
    }

    /**
     * runModule sets cache to None, so the first call creates the FontCache; an instance counts as
     * true, so later calls return that same object.
     */
    private static PyObject getCache(PyFrame frame) {
      if (frame.getglobal("cache").__not__().__nonzero__()) {
        frame.setglobal("cache", frame.getglobal("FontCache").__call__());
      }
      return frame.getglobal("cache");
    }

    /**
     * Missing keywords default to name serif, size 12 and style plain, and other keywords are
     * ignored. For example, getFont(size=14) calls getCache().getFont("serif", 14, "plain").
     */
    private static PyObject getFontFromArgs(PyFrame frame) {
      frame.setlocal(1, frame.getlocal(0).invoke("get", nameKey, serifName));
      frame.setlocal(2, frame.getlocal(0).invoke("get", sizeKey, defaultSize));
      frame.setlocal(3, frame.getlocal(0).invoke("get", styleKey, plainStr));
      frame.setlocal(4, frame.getglobal("getCache").__call__().invoke("getFont", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));
      return frame.getlocal(4);
    }

    /**
     * Stores the requested name, size and style, then builds the AWT handle with the style mapped
     * through StyleMap. A style not in the map falls back to Font.PLAIN, and bold-italic maps to
     * BOLD plus ITALIC, 1 + 2 = 3.
     */
    private static PyObject initFont(PyFrame frame) {
      frame.getlocal(0).__setattr__("name", frame.getlocal(1));
      frame.getlocal(0).__setattr__("size", frame.getlocal(2));
      frame.getlocal(0).__setattr__("style", frame.getlocal(3));
      frame.setlocal(4, frame.getglobal("StyleMap").invoke("get", frame.getlocal(3), frame.getglobal("_awt_").__getattr__("Font").__getattr__("PLAIN")));
      frame.getlocal(0).__setattr__("handle", frame.getglobal("_awt_").__getattr__("Font").__call__(frame.getlocal(1), frame.getlocal(4), frame.getlocal(2)));
      frame.getlocal(0).__setattr__("bound", zero);
      return Py.None;
    }

    /**
     * Hands the whole keyword dictionary to getVariantAux as one positional argument.
     */
    private static PyObject getVariant(PyFrame frame) {
      return frame.getlocal(0).invoke("getVariantAux", frame.getlocal(1));
    }

    private static PyObject getVariantAux(PyFrame frame) {
      // Name, size and style default to this font's own values. A bold 12-point font given
      // getVariant(size=14) yields a bold 14-point one.
      frame.setlocal(2, frame.getlocal(1).invoke("get", nameKey, frame.getlocal(0).__getattr__("name")));
      frame.setlocal(3, frame.getlocal(1).invoke("get", sizeKey, frame.getlocal(0).__getattr__("size")));
      frame.setlocal(4, frame.getlocal(1).invoke("get", styleKey, frame.getlocal(0).__getattr__("style")));
      // Goes through the module getFont, so the variant comes from the shared cache and is already
      // bound.
      frame.setlocal(5, frame.getglobal("getFont").__call__(new PyObject[] {frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}, new String[] {"name", "size", "style"}));
      return frame.getlocal(5);
    }

    /**
     * A false gfx such as None leaves the font unbound, without frc or metrics. setFont must come
     * before reading fontMetrics, which reports on the graphics context's current font; otherwise
     * height, ascent and descent would describe the previous font.
     */
    private static PyObject bind(PyFrame frame) {
      if (frame.getlocal(1).__nonzero__()) {
        frame.getlocal(0).__setattr__("frc", frame.getlocal(1).__getattr__("fontRenderContext"));
        frame.getlocal(1).invoke("setFont", frame.getlocal(0).__getattr__("handle"));
        frame.getlocal(0).__setattr__("metrics", frame.getlocal(1).__getattr__("fontMetrics"));
        frame.getlocal(0).__setattr__("height", frame.getlocal(0).__getattr__("metrics").__getattr__("height"));
        frame.getlocal(0).__setattr__("ascent", frame.getlocal(0).__getattr__("metrics").__getattr__("maxAscent"));
        frame.getlocal(0).__setattr__("descent", frame.getlocal(0).__getattr__("metrics").__getattr__("maxDescent"));
      }
      return Py.None;
    }

    /**
     * Uses the glyph vector's visual bounds, the inked area, and needs frc from an earlier bind.
     * The bounds are relative to the baseline origin, so bounds at x 1, y -9 drawn at (10, 20)
     * give a Box at (11, 11) with the same width and height.
     */
    private static PyObject glyphBox(PyFrame frame) {
      frame.setlocal(5, frame.getlocal(0).__getattr__("handle").invoke("createGlyphVector", frame.getlocal(0).__getattr__("frc"), frame.getlocal(1)));
      frame.setlocal(4, frame.getlocal(5).__getattr__("visualBounds"));
      return frame.getglobal("_geom_").__getattr__("Box").__call__(new PyObject[] {frame.getlocal(4).__getattr__("x")._add(frame.getlocal(2)), frame.getlocal(4).__getattr__("y")._add(frame.getlocal(3)), frame.getlocal(4).__getattr__("width"), frame.getlocal(4).__getattr__("height")});
    }

    /**
     * Uses logical string bounds, advance width and line ascent and descent, rather than inked
     * pixels, offset by x and y in the same way.
     */
    private static PyObject stringBox(PyFrame frame) {
      frame.setlocal(4, frame.getlocal(0).__getattr__("handle").invoke("getStringBounds", frame.getlocal(1), frame.getlocal(0).__getattr__("frc")));
      return frame.getglobal("_geom_").__getattr__("Box").__call__(new PyObject[] {frame.getlocal(4).__getattr__("x")._add(frame.getlocal(2)), frame.getlocal(4).__getattr__("y")._add(frame.getlocal(3)), frame.getlocal(4).__getattr__("width"), frame.getlocal(4).__getattr__("height")});
    }

    /**
     * int truncates the width toward zero, so a width of 37.8 becomes 37.
     */
    private static PyObject stringWidth(PyFrame frame) {
      frame.setlocal(2, frame.getlocal(0).__getattr__("handle").invoke("getStringBounds", frame.getlocal(1), frame.getlocal(0).__getattr__("frc")));
      return frame.getglobal("int").__call__(frame.getlocal(2).__getattr__("width"));
    }

    /**
     * Class body of Font; glyphBox and stringBox get 0 as the default for both x and y.
     */
    private static PyObject buildFontClass(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, codeFontInit));
      frame.setlocal("getVariant", new PyFunction(frame.f_globals, new PyObject[] {}, codeGetVariant));
      frame.setlocal("getVariantAux", new PyFunction(frame.f_globals, new PyObject[] {}, codeGetVariantAux));
      frame.setlocal("bind", new PyFunction(frame.f_globals, new PyObject[] {}, codeBind));
      frame.setlocal("glyphBox", new PyFunction(frame.f_globals, new PyObject[] {zero, zero}, codeGlyphBox));
      frame.setlocal("stringBox", new PyFunction(frame.f_globals, new PyObject[] {zero, zero}, codeStringBox));
      frame.setlocal("stringWidth", new PyFunction(frame.f_globals, new PyObject[] {}, codeStringWidth));
      return frame.getf_locals();
    }

    /**
     * Module body: the frame's locals are the module globals, so names set here are what the
     * functions later read with getglobal. _awt_ must be imported before StyleMap reads its Font
     * constants.
     */
    private static PyObject runModule(PyFrame frame) {
      frame.setglobal("__file__", filePath);
      frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
      frame.setlocal("_geom_", imp.importOneAs("geom", frame));
      frame.setlocal("StyleMap", new PyDictionary(new PyObject[] {
        plainStr, frame.getname("_awt_").__getattr__("Font").__getattr__("PLAIN"),
        boldStr, frame.getname("_awt_").__getattr__("Font").__getattr__("BOLD"),
        italicStr, frame.getname("_awt_").__getattr__("Font").__getattr__("ITALIC"),
        boldItalicStr, ((frame.getname("_awt_").__getattr__("Font").__getattr__("BOLD"))._add(frame.getname("_awt_").__getattr__("Font").__getattr__("ITALIC"))),
      }));
      frame.setlocal("FontCache", Py.makeClass("FontCache", new PyObject[] { }, codeFontCacheClass, null));
      // None makes getCache's first truth test fail, so the cache is built lazily on first use.
      frame.setlocal("cache", frame.getname("None"));
      frame.setlocal("getCache", new PyFunction(frame.f_globals, new PyObject[] {}, codeGetCache));
      frame.setlocal("getFont", new PyFunction(frame.f_globals, new PyObject[] {}, codeGetFontArgs));
      frame.setlocal("Font", Py.makeClass("Font", new PyObject[] { }, codeFontClass, null));
      return Py.None;
    }
  }

  /**
   * Runs the module body with dict as both globals and locals, so the module's names end up in
   * dict.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("font"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }
  /**
   * Prepends the module name as the first argument, then runs the module through Py.runMain with
   * the package list, properties and module names.
   */
  public static void main(String[] args) throws java.lang.Exception {
    String[] newargs = new String[args.length+1];
    newargs[0] = "font";
    System.arraycopy(args, 0, newargs, 1, args.length);
    Py.runMain(fontInnerClass == null ? (fontInnerClass = classForName("base.font$_PyInner")) : fontInnerClass, newargs, packages, mainProperties, "base", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection",});
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
   * same message.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
