/**
 * Builds a style tool panel with combo boxes for a document's font, font size and line spacing,
 * run as a Python module on the org.python.core runtime. Running the module, through main or
 * moduleDictInit, executes the module body, which imports helper modules and defines a Tool class
 * on top of the widget tool base class; newTool constructs one. Construction creates the combo
 * boxes and then calls initVals to load their selections from self.page.doc. Each change hook
 * parses the chosen or typed value, pushes an accepted result into the document, refreshes the
 * desk, and finally calls initVals again so the boxes show the document's actual state. Python
 * calls reach the static bodies through call_function, which switches on the index stored in each
 * code object.
 */
public class tool_style
{
	/**
	 * Key/value pairs handed to the runtime when the module runs as a program; the builtin module
	 * entry maps the name exceptions to its runtime class.
	 */
	static String[] jpy$mainProperties=new String[] {
	"python.modules.builtin",
	"exceptions:org.python.core.exceptions",
	};
	/**
	 * Same pairs as jpy$mainProperties, plus a flag that turns on showing Java exceptions.
	 */
	static String[] jpy$proxyProperties=new String[] {
	"python.modules.builtin",
	"exceptions:org.python.core.exceptions",
	"python.options.showJavaExceptions", "true",
	};
	/**
	 * Package names paired with null, in the name-then-value layout that runMain takes for its
	 * package list.
	 */
	static String[] jpy$packages = new String[] {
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
	 * Caches the inner class after its first lookup in main, so classForName runs at most once per
	 * run.
	 */
	static Class pyInnerClass;
	
	public static class _PyInner extends org.python.core.PyFunctionTable implements org.python.core.PyRunnable {

		/**
		 * Sizes offered in the size combo box, placed in list order by __init__.
		 */
		private static org.python.core.PyObject SIZE_6;
		private static org.python.core.PyObject SIZE_7;
		private static org.python.core.PyObject SIZE_8;
		private static org.python.core.PyObject SIZE_9;
		private static org.python.core.PyObject SIZE_10;
		private static org.python.core.PyObject SIZE_11;
		private static org.python.core.PyObject SIZE_12;
		private static org.python.core.PyObject SIZE_14;
		private static org.python.core.PyObject SIZE_16;
		private static org.python.core.PyObject SIZE_18;
		private static org.python.core.PyObject SIZE_20;
		private static org.python.core.PyObject SIZE_24;
		private static org.python.core.PyObject SIZE_36;
		/**
		 * Spacing labels shown in the spacing box; initVals maps doc spacing 1 and 2 onto them,
		 * and onBaseChange maps them back to factors.
		 */
		private static org.python.core.PyObject SINGLE;
		private static org.python.core.PyObject DOUBLE;
		private static org.python.core.PyObject FONT_TAG;
		private static org.python.core.PyObject SIZE_TAG;
		private static org.python.core.PyObject SPACING_TAG;
		private static org.python.core.PyObject SPACING_SINGLE_VALUE;
		private static org.python.core.PyObject SPACING_DOUBLE_VALUE;
		/**
		 * Key under which every change hook reads the new value from its args.
		 */
		private static org.python.core.PyObject KEY_VAL;
		private static org.python.core.PyObject ZERO;
		/**
		 * Inclusive bounds that onSizeChange clamps a positive typed size into, so 200 becomes 144
		 * and 2 becomes 4.
		 */
		private static org.python.core.PyObject MIN_SIZE;
		private static org.python.core.PyObject MAX_SIZE;
		private static org.python.core.PyObject SINGLE_FACTOR;
		private static org.python.core.PyObject DOUBLE_FACTOR;
		/**
		 * Exclusive bounds for accepted spacing: onBaseChange applies a value only when 0.5 <
		 * value < 200.
		 */
		private static org.python.core.PyObject MIN_SPACING;
		private static org.python.core.PyObject MAX_SPACING;
		private static org.python.core.PyObject BUTTON_LABEL;
		private static org.python.core.PyObject TEXT_LABEL;
		private static org.python.core.PyObject FILE_NAME;
		/**
		 * Shared instance whose call_function runs the bodies; each code object below keeps the
		 * index that call_function switches on.
		 */
		private static org.python.core.PyFunctionTable funcTable;
		private static org.python.core.PyCode c$0_newTool;
		private static org.python.core.PyCode c$1___init__;
		private static org.python.core.PyCode c$2_initVals;
		private static org.python.core.PyCode c$3_onFontChange;
		private static org.python.core.PyCode c$4_onSizeChange;
		private static org.python.core.PyCode c$5_onBaseChange;
		private static org.python.core.PyCode c$6_setFont;
		private static org.python.core.PyCode c$7_setEditor;
		private static org.python.core.PyCode c$8_onButton;
		private static org.python.core.PyCode c$9_onTextChange;
		private static org.python.core.PyCode c$10_Tool;
		private static org.python.core.PyCode c$11_main;

		/**
		 * Fills every constant and code object; getMain calls this lazily, so no body may run
		 * before getMain has been called once.
		 */
		private static void initConstants() {
			SIZE_6 = org.python.core.Py.newInteger(6);
			SIZE_7 = org.python.core.Py.newInteger(7);
			SIZE_8 = org.python.core.Py.newInteger(8);
			SIZE_9 = org.python.core.Py.newInteger(9);
			SIZE_10 = org.python.core.Py.newInteger(10);
			SIZE_11 = org.python.core.Py.newInteger(11);
			SIZE_12 = org.python.core.Py.newInteger(12);
			SIZE_14 = org.python.core.Py.newInteger(14);
			SIZE_16 = org.python.core.Py.newInteger(16);
			SIZE_18 = org.python.core.Py.newInteger(18);
			SIZE_20 = org.python.core.Py.newInteger(20);
			SIZE_24 = org.python.core.Py.newInteger(24);
			SIZE_36 = org.python.core.Py.newInteger(36);
			SINGLE = org.python.core.Py.newString("single");
			DOUBLE = org.python.core.Py.newString("double");
			FONT_TAG = org.python.core.Py.newString("Font");
			SIZE_TAG = org.python.core.Py.newString("Size");
			SPACING_TAG = org.python.core.Py.newString("Spacing");
			SPACING_SINGLE_VALUE = org.python.core.Py.newInteger(1);
			SPACING_DOUBLE_VALUE = org.python.core.Py.newInteger(2);
			KEY_VAL = org.python.core.Py.newString("val");
			ZERO = org.python.core.Py.newInteger(0);
			MIN_SIZE = org.python.core.Py.newInteger(4);
			MAX_SIZE = org.python.core.Py.newInteger(144);
			SINGLE_FACTOR = org.python.core.Py.newFloat(1.0);
			DOUBLE_FACTOR = org.python.core.Py.newFloat(2.0);
			MIN_SPACING = org.python.core.Py.newFloat(0.5);
			MAX_SPACING = org.python.core.Py.newInteger(200);
			BUTTON_LABEL = org.python.core.Py.newString("BTN");
			TEXT_LABEL = org.python.core.Py.newString("TXT");
			FILE_NAME = org.python.core.Py.newString("/Volumes/home/sample/work/code/reportwriter/tool_style.py");
			funcTable = new _PyInner();
			// In each code object the first number is the positional argument count and the name
			// array lists the frame slots, so getlocal(n) reads the n-th name (for __init__, slot
			// 4 is box and slot 5 is fonts); newTool alone takes varargs, which puts its arguments
			// into one tuple.
			c$0_newTool = org.python.core.Py.newCode(1, new String[] {"args", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "newTool", false, true, funcTable, 0, null, null, 0, 1);
			c$1___init__ = org.python.core.Py.newCode(2, new String[] {"self", "args", "bases", "fac", "box", "fonts", "sizes", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
			c$2_initVals = org.python.core.Py.newCode(1, new String[] {"self", "x", "doc", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "initVals", false, false, funcTable, 2, null, null, 0, 1);
			c$3_onFontChange = org.python.core.Py.newCode(2, new String[] {"self", "args", "name", "key", "f", "doc", "val", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "onFontChange", false, false, funcTable, 3, null, null, 0, 1);
			c$4_onSizeChange = org.python.core.Py.newCode(2, new String[] {"self", "args", "font", "doc", "val", "n", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "onSizeChange", false, false, funcTable, 4, null, null, 0, 1);
			c$5_onBaseChange = org.python.core.Py.newCode(2, new String[] {"self", "args", "key", "doc", "val", "n", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "onBaseChange", false, false, funcTable, 5, null, null, 0, 1);
			c$6_setFont = org.python.core.Py.newCode(2, new String[] {"self", "font", "doc", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "setFont", false, false, funcTable, 6, null, null, 0, 1);
			c$7_setEditor = org.python.core.Py.newCode(2, new String[] {"self", "editor", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "setEditor", false, false, funcTable, 7, null, null, 0, 1);
			c$8_onButton = org.python.core.Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "onButton", false, false, funcTable, 8, null, null, 0, 1);
			c$9_onTextChange = org.python.core.Py.newCode(2, new String[] {"self", "args", }, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "onTextChange", false, false, funcTable, 9, null, null, 0, 1);
			c$10_Tool = org.python.core.Py.newCode(0, new String[] {}, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "Tool", false, false, funcTable, 10, null, null, 0, 0);
			c$11_main = org.python.core.Py.newCode(0, new String[] {}, "/Volumes/home/sample/work/code/reportwriter/tool_style.py", "main", false, false, funcTable, 11, null, null, 0, 0);
		}

		public org.python.core.PyCode getMain() {
			// c$11_main doubles as the "already initialized" flag, because initConstants assigns
			// it last.
			if (c$11_main == null) _PyInner.initConstants();
			return c$11_main;
		}

		public org.python.core.PyObject call_function(int index, org.python.core.PyFrame frame) {
			// Each case number has to match the index given to the matching newCode call; an
			// unknown index returns null and no Python value.
			switch (index){
				case 0:
				return _PyInner.newTool(frame);
				case 1:
				return _PyInner.__init__(frame);
				case 2:
				return _PyInner.initVals(frame);
				case 3:
				return _PyInner.onFontChange(frame);
				case 4:
				return _PyInner.onSizeChange(frame);
				case 5:
				return _PyInner.onBaseChange(frame);
				case 6:
				return _PyInner.setFont(frame);
				case 7:
				return _PyInner.setEditor(frame);
				case 8:
				return _PyInner.onButton(frame);
				case 9:
				return _PyInner.onTextChange(frame);
				case 10:
				return _PyInner.Tool(frame);
				case 11:
				return _PyInner.main(frame);
				default:
				return null;
			}
		}

		private static org.python.core.PyObject newTool(org.python.core.PyFrame frame) {
			// Passes the varargs tuple on as a single argument, so Tool.__init__ receives the
			// whole tuple as args.
			return frame.getglobal("Tool").__call__(frame.getlocal(0));
		}

		private static org.python.core.PyObject __init__(org.python.core.PyFrame frame) {
			// 
			// Constructs the tool.
			// 
			// Param args
			// Optional list of arguments.
			// Pre args != None
			// 
			frame.getglobal("_wtool_").__getattr__("Tool").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
			// The font names come from the shared font cache; the same list fills the font box and
			// is kept as self.fontnames for prefix matching in onFontChange.
			frame.setlocal(5, frame.getglobal("_font_").__getattr__("getCache").__call__().__getattr__("fontList"));
			frame.setlocal(6, new org.python.core.PyList(new org.python.core.PyObject[] {SIZE_6, SIZE_7, SIZE_8, SIZE_9, SIZE_10, SIZE_11, SIZE_12, SIZE_14, SIZE_16, SIZE_18, SIZE_20, SIZE_24, SIZE_36}));
			frame.setlocal(2, new org.python.core.PyList(new org.python.core.PyObject[] {SINGLE, DOUBLE}));
			// All three combo boxes go into one box built by the widget factory; each gets a tag,
			// the bound hook that runs on change, and its item list as keyword arguments.
			frame.setlocal(3, frame.getlocal(0).invoke("getWidgetFactory"));
			frame.setlocal(4, frame.getlocal(3).invoke("newBox", frame.getlocal(0)));
			frame.getlocal(0).__setattr__("fonts", frame.getlocal(3).__getattr__("newComboBox").__call__(new org.python.core.PyObject[] {frame.getlocal(4), FONT_TAG, frame.getlocal(0).__getattr__("onFontChange"), frame.getlocal(5)}, new String[] {"tag", "hook", "items"}));
			frame.getlocal(0).__setattr__("sizes", frame.getlocal(3).__getattr__("newComboBox").__call__(new org.python.core.PyObject[] {frame.getlocal(4), SIZE_TAG, frame.getlocal(0).__getattr__("onSizeChange"), frame.getlocal(6)}, new String[] {"tag", "hook", "items"}));
			frame.getlocal(0).__setattr__("bases", frame.getlocal(3).__getattr__("newComboBox").__call__(new org.python.core.PyObject[] {frame.getlocal(4), SPACING_TAG, frame.getlocal(0).__getattr__("onBaseChange"), frame.getlocal(2)}, new String[] {"tag", "hook", "items"}));
			frame.getlocal(0).__setattr__("fontnames", frame.getlocal(5));
			// Runs last because initVals writes into fonts, sizes and bases, which must exist by
			// then.
			frame.getlocal(0).invoke("initVals");
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject initVals(org.python.core.PyFrame frame) {
			// 
			// Initalizes fields from doc.
			// 
			frame.setlocal(2, frame.getlocal(0).__getattr__("page").__getattr__("doc"));
			// Selects the box entries that equal the document font's current name and size.
			frame.getlocal(0).__getattr__("fonts").invoke("setSelectedItem", frame.getlocal(2).__getattr__("font").__getattr__("name"));
			frame.getlocal(0).__getattr__("sizes").invoke("setSelectedItem", frame.getlocal(2).__getattr__("font").__getattr__("size"));
			// Spacing 1 shows as "single" and 2 as "double"; any other value such as 1.5 is passed
			// on to the box unchanged.
			frame.setlocal(1, frame.getlocal(2).__getattr__("spacing"));
			if ((frame.getlocal(1))._eq(SPACING_SINGLE_VALUE).__nonzero__())  {
				frame.setlocal(1, SINGLE);
			}
			if ((frame.getlocal(1))._eq(SPACING_DOUBLE_VALUE).__nonzero__())  {
				frame.setlocal(1, DOUBLE);
			}
			frame.getlocal(0).__getattr__("bases").invoke("setSelectedItem", frame.getlocal(1));
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject onFontChange(org.python.core.PyFrame frame) {
			// 
			// Handles font changes.
			// 
			frame.setlocal(6, frame.getlocal(1).__getitem__(KEY_VAL));
			// Lowercases and trims the typed text, so "  Hel" becomes the key "hel".
			frame.setlocal(3, (frame.getlocal(6).invoke("lower").invoke("strip")));
			// Uses the first font whose name starts with the typed key.
			int index = 0;
			org.python.core.PyObject fontnames = frame.getlocal(0).__getattr__("fontnames");
			org.python.core.PyObject item;
			// __finditem__ returns null past the end of the sequence, which ends the scan; index
			// grows on every pass so the continue below cannot loop forever.
			while ((item = fontnames.__finditem__(index++)) != null) {
				frame.setlocal(2, item);
				if (!frame.getlocal(2).invoke("lower").invoke("startswith", frame.getlocal(3)).__nonzero__()) {
					continue;
				}
				frame.setlocal(5, frame.getlocal(0).__getattr__("page").__getattr__("doc"));
				// Asks the current font for a variant with the matched name; a falsy result leaves
				// the document font as it was.
				frame.setlocal(4, frame.getlocal(5).__getattr__("font").__getattr__("getVariant").__call__(new org.python.core.PyObject[] {frame.getlocal(2)}, new String[] {"name"}));
				if (frame.getlocal(4).__nonzero__())  {
					frame.getlocal(0).invoke("setFont", frame.getlocal(4));
				}
				// Stops at the first matching name even if no variant was applied, so later
				// matches are never tried.
				break;
			}
			// Runs whether or not a font matched, resetting the box to the document's font when
			// the typed text found nothing.
			frame.getlocal(0).invoke("initVals");
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject onSizeChange(org.python.core.PyFrame frame) {
			// 
			// Handles size changes.
			// 
			frame.setlocal(4, frame.getlocal(1).__getitem__(KEY_VAL));
			if (SPACING_SINGLE_VALUE.__nonzero__())  {
				// Parses the value with 0 as the default given to toInt; results of 0 or less skip
				// the update, while positive sizes are clamped to 4..144 before the variant is
				// built.
				frame.setlocal(5, frame.getglobal("_util_").__getattr__("toInt").__call__(frame.getlocal(4), ZERO));
				if ((frame.getlocal(5))._gt(ZERO).__nonzero__())  {
					frame.setlocal(5, frame.getglobal("_util_").__getattr__("clamp").__call__(frame.getlocal(5), MIN_SIZE, MAX_SIZE));
					frame.setlocal(3, frame.getlocal(0).__getattr__("page").__getattr__("doc"));
					frame.setlocal(2, frame.getlocal(3).__getattr__("font").__getattr__("getVariant").__call__(new org.python.core.PyObject[] {frame.getlocal(5)}, new String[] {"size"}));
					frame.getlocal(0).invoke("setFont", frame.getlocal(2));
				}
			}
			// Resyncs the size box to the document, so a clamped entry such as 300 shows as 144.
			frame.getlocal(0).invoke("initVals");
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject onBaseChange(org.python.core.PyFrame frame) {
			// 
			// Handles spacing changes.
			// 
			frame.setlocal(3, frame.getlocal(0).__getattr__("page").__getattr__("doc"));
			frame.setlocal(4, frame.getlocal(1).__getitem__(KEY_VAL));
			// Normalizes the value as text for prefix tests, so "Do" becomes "do", which is a
			// prefix of "double" and gives the factor 2.0.
			frame.setlocal(2, (frame.getglobal("str").__call__(frame.getlocal(4)).invoke("strip").invoke("lower")));
			if (SINGLE.invoke("startswith", frame.getlocal(2)).__nonzero__())  {
				frame.setlocal(4, SINGLE_FACTOR);
			}
			// This test comes second, so when text is a prefix of both labels the double factor
			// wins.
			if (DOUBLE.invoke("startswith", frame.getlocal(2)).__nonzero__())  {
				frame.setlocal(4, DOUBLE_FACTOR);
			}
			// Text that matched neither label is still the raw value here, so a typed "1.5" goes
			// to toNumber with 0 as its default.
			frame.setlocal(5, frame.getglobal("_util_").__getattr__("toNumber").__call__(frame.getlocal(4), ZERO));
			org.python.core.PyObject spacing;
			// Strict bounds on both ends: 0.5 and 200 themselves are rejected along with 0.
			if ((MIN_SPACING._lt(spacing = frame.getlocal(5)).__nonzero__() ? spacing._lt(MAX_SPACING) : org.python.core.Py.Zero).__nonzero__())  {
				// The document is changed before the desk refresh so the redraw sees the new
				// spacing.
				frame.getlocal(3).invoke("setSpacing", frame.getlocal(5));
				frame.getlocal(0).__getattr__("page").__getattr__("desk").invoke("fullUpdate");
			}
			frame.getlocal(0).invoke("initVals");
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject setFont(org.python.core.PyFrame frame) {
			// 
			// Sets the new font and updates the desk.
			// 
			frame.setlocal(2, frame.getlocal(0).__getattr__("page").__getattr__("doc"));
			// Shared by the font and size hooks: the document takes the variant first, then the
			// desk redraws in full.
			frame.getlocal(2).invoke("setFont", frame.getlocal(1));
			frame.getlocal(0).__getattr__("page").__getattr__("desk").invoke("fullUpdate");
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject setEditor(org.python.core.PyFrame frame) {
			// 
			// Sets the editor object.
			// 
			frame.getlocal(0).__setattr__("editor", frame.getlocal(1));
			// Caches the editor's desk on the tool; the hooks in this module refresh through
			// self.page.desk, not this attribute.
			frame.getlocal(0).__setattr__("desk", frame.getlocal(1).__getattr__("desk"));
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject onButton(org.python.core.PyFrame frame) {
			// 
			// Callback for the button.
			// 
			// Param args
			// Hook arguments.
			// Pre args != None
			// 
			org.python.core.Py.printComma(BUTTON_LABEL);
			org.python.core.Py.println(frame.getlocal(1));
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject onTextChange(org.python.core.PyFrame frame) {
			// 
			// Callback for the text field.
			// 
			// Param args
			// Hook arguments.
			// Pre args != None
			// 
			org.python.core.Py.printComma(TEXT_LABEL);
			org.python.core.Py.println(frame.getlocal(1));
			return org.python.core.Py.None;
		}

		private static org.python.core.PyObject Tool(org.python.core.PyFrame frame) {
			// 
			// Class body of Tool: binds its methods.
			// 
			frame.setlocal("__init__", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$1___init__));
			frame.setlocal("initVals", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$2_initVals));
			frame.setlocal("onFontChange", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$3_onFontChange));
			frame.setlocal("onSizeChange", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$4_onSizeChange));
			frame.setlocal("onBaseChange", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$5_onBaseChange));
			frame.setlocal("setFont", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$6_setFont));
			frame.setlocal("setEditor", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$7_setEditor));
			frame.setlocal("onButton", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$8_onButton));
			frame.setlocal("onTextChange", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$9_onTextChange));
			return frame.getf_locals();
		}

		private static org.python.core.PyObject main(org.python.core.PyFrame frame) {
			// 
			// Module body: style tool with font, size and spacing selectors.
			// 
			frame.setglobal("__file__", FILE_NAME);
			// 
			// Imports modules.
			// 
			frame.setlocal("_awt_", org.python.core.imp.importOneAs("java.awt", frame));
			frame.setlocal("_wtool_", org.python.core.imp.importOneAs("widget.wtool", frame));
			frame.setlocal("_page_", org.python.core.imp.importOneAs("base.page", frame));
			frame.setlocal("_font_", org.python.core.imp.importOneAs("base.font", frame));
			frame.setlocal("_util_", org.python.core.imp.importOneAs("base.util", frame));
			frame.setlocal("_path_", org.python.core.imp.importOneAs("base.path", frame));
			frame.setlocal("_gui_", org.python.core.imp.importOneAs("base.gui", frame));
			frame.setlocal("newTool", new org.python.core.PyFunction(frame.f_globals, new org.python.core.PyObject[] {}, c$0_newTool));
			// Tool subclasses the Tool class from the imported widget tool module, whose __init__
			// the body of __init__ calls explicitly.
			frame.setlocal("Tool", org.python.core.Py.makeClass("Tool", new org.python.core.PyObject[] {frame.getname("_wtool_").__getattr__("Tool")}, c$10_Tool, null));
			return org.python.core.Py.None;
		}

	}

	public static void moduleDictInit(org.python.core.PyObject dict) {
		// __name__ is set before the body runs so the module sees its own name while executing.
		dict.__setitem__("__name__", new org.python.core.PyString("tool_style"));
		org.python.core.Py.runCode(new _PyInner().getMain(), dict, dict);
	}

	public static void main(String[] args) throws Exception {
		// Shifts the command-line arguments up one place so the module name sits first, as
		// Python's argv expects.
		String[] newargs = new String[args.length+1];
		newargs[0] = "tool_style";
		System.arraycopy(args, 0, newargs, 1, args.length);
		// The trailing array lists module names passed to runMain along with the packages and
		// properties above.
		org.python.core.Py.runMain(pyInnerClass==null?(pyInnerClass=classForName("tool_style$_PyInner")):pyInnerClass, newargs, jpy$packages, jpy$mainProperties,"",
		new String[]{"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * lookup can sit inside the expression in main.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
