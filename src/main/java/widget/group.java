/*
 * Builds a Jython module named group that defines a printCompTree function and a WidgetGroup class
 * deriving from WidgetStub, both implemented as static Java methods. _PyInner creates one code
 * object per function, and the runtime routes each call back to its call_function by the code
 * object's index. That method reads arguments from the frame's numbered local slots. initConstants
 * must run before any code object is used, which getMain ensures. moduleDictInit runs the module
 * body into a caller's dict, and main runs it as a program. WidgetGroup keeps its Python children
 * list and the component held in comp in step.
 */
package widget;

public class group {

	// Function table holding the compiled bodies of the group module.
	public static class _PyInner extends org.python.core.PyFunctionTable
			implements org.python.core.PyRunnable {

		/**
		 * Prefix that printCompTree repeats once per nesting level.
		 */
		private static org.python.core.PyObject INDENT;

		private static org.python.core.PyObject ONE;

		private static org.python.core.PyObject ZERO;

		private static org.python.core.PyObject FILE_NAME;

		/**
		 * Single instance that every code object points back to; the runtime calls its
		 * call_function with the code object's index.
		 */
		private static org.python.core.PyFunctionTable functionTable;

		/**
		 * The integer passed just after functionTable in each newCode call is the index
		 * call_function switches on, so the two must stay matched.
		 */
		private static org.python.core.PyCode printCompTreeCode;

		private static org.python.core.PyCode initCode;

		private static org.python.core.PyCode removeAllCode;

		private static org.python.core.PyCode addCode;

		private static org.python.core.PyCode removeCode;

		private static org.python.core.PyCode layoutCompCode;

		private static org.python.core.PyCode printTreeCode;

		private static org.python.core.PyCode tagCheckCode;

		private static org.python.core.PyCode devPaintCode;

		private static org.python.core.PyCode widgetGroupCode;

		private static org.python.core.PyCode mainCode;

		/**
		 * The name array of each newCode call fixes the frame slot numbers that getlocal uses. For
		 * printCompTree, c is slot 0, indent slot 1 and sub slot 2, with the first two as
		 * arguments.
		 */
		private static void initConstants() {
			INDENT = org.python.core.Py.newString(" . ");
			ONE = org.python.core.Py.newInteger(1);
			ZERO = org.python.core.Py.newInteger(0);
			FILE_NAME = org.python.core.Py
					.newString("/Volumes/home/user/work/code/widget/group.py");
			functionTable = new _PyInner();
			printCompTreeCode = org.python.core.Py
					.newCode(
							2,
							new String[] { "c", "indent", "sub" },
							"/Volumes/home/user/work/code/widget/group.py",
							"printCompTree", false, false, functionTable, 0,
							null, null, 0, 1);
			initCode = org.python.core.Py
					.newCode(2, new String[] { "self", "args" },
							"/Volumes/home/user/work/code/widget/group.py",
							"__init__", false, false, functionTable, 1, null,
							null, 0, 1);
			// Only self is an argument here; obj is slot 1 and serves as the loop variable in
			// removeAll.
			removeAllCode = org.python.core.Py.newCode(1, new String[] {
					"self", "obj" },
					"/Volumes/home/user/work/code/widget/group.py",
					"removeAll", false, false, functionTable, 2, null, null, 0,
					1);
			addCode = org.python.core.Py
					.newCode(2, new String[] { "self", "obj" },
							"/Volumes/home/user/work/code/widget/group.py",
							"add", false, false, functionTable, 3, null, null,
							0, 1);
			removeCode = org.python.core.Py
					.newCode(2, new String[] { "self", "obj" },
							"/Volumes/home/user/work/code/widget/group.py",
							"remove", false, false, functionTable, 4, null,
							null, 0, 1);
			layoutCompCode = org.python.core.Py.newCode(1,
					new String[] { "self" },
					"/Volumes/home/user/work/code/widget/group.py",
					"layoutComp", false, false, functionTable, 5, null, null,
					0, 1);
			printTreeCode = org.python.core.Py
					.newCode(1, new String[] { "self" },
							"/Volumes/home/user/work/code/widget/group.py",
							"printTree", false, false, functionTable, 6, null,
							null, 0, 1);
			// Like removeAll, only self is an argument, and obj is the loop slot.
			tagCheckCode = org.python.core.Py
					.newCode(1, new String[] { "self", "obj" },
							"/Volumes/home/user/work/code/widget/group.py",
							"tagCheck", false, false, functionTable, 7, null,
							null, 0, 1);
			devPaintCode = org.python.core.Py
					.newCode(2, new String[] { "self", "dev", "c" },
							"/Volumes/home/user/work/code/widget/group.py",
							"devPaint", false, false, functionTable, 8, null,
							null, 0, 1);
			// The class body takes no arguments and runs with its own locals, which become the
			// class namespace.
			widgetGroupCode = org.python.core.Py
					.newCode(0, new String[] {},
							"/Volumes/home/user/work/code/widget/group.py",
							"WidgetGroup", false, false, functionTable, 9,
							null, null, 0, 0);
			mainCode = org.python.core.Py.newCode(0, new String[] {},
					"/Volumes/home/user/work/code/widget/group.py", "main",
					false, false, functionTable, 10, null, null, 0, 0);
		}

		/**
		 * mainCode is the last field initConstants assigns, so a non-null value means every
		 * constant and code object is ready.
		 */
		public org.python.core.PyCode getMain() {
			if (mainCode == null) {
				initConstants();
			}
			return mainCode;
		}

		/**
		 * Maps a code object's index to its method. An index outside 0 to 10 yields null rather
		 * than a Python value.
		 */
		public org.python.core.PyObject call_function(int index,
				org.python.core.PyFrame frame) {
			switch (index) {
			case 0:

				return printCompTree(frame);
			case 1:

				return init(frame);
			case 2:

				return removeAll(frame);
			case 3:

				return add(frame);
			case 4:

				return remove(frame);
			case 5:

				return layoutComp(frame);
			case 6:

				return printTree(frame);
			case 7:

				return tagCheck(frame);
			case 8:

				return devPaint(frame);
			case 9:

				return buildWidgetGroup(frame);
			case 10:

				return buildModule(frame);
			default:
				return null;
			}
		}

		/**
		 * Prints one line per component: INDENT repeated indent times, then the component, its
		 * width and its height. It then recurses into each of getComponents with indent plus one.
		 * At indent 2 the line starts with " .  . ", and the children print at 3. The recursion
		 * goes through the global name printCompTree, so rebinding that global changes what the
		 * children call.
		 */
		private static org.python.core.PyObject printCompTree(
				org.python.core.PyFrame frame) {
			org.python.core.Py.printComma(INDENT
					._mul(frame.getlocal(1)));
			org.python.core.Py.printComma(frame.getlocal(0));
			org.python.core.Py.printComma(frame.getlocal(0).__getattr__("width"));
			org.python.core.Py.println(frame.getlocal(0).__getattr__("height"));
			int item = 0;
			org.python.core.PyObject components;
			org.python.core.PyObject c;
			components = frame.getlocal(0).invoke("getComponents");
			// Indexes the sequence from 0 upward until __finditem__ returns null, which stops the
			// loop at the first missing index.
			for (; (c = components.__finditem__(item++)) != null;) {
				frame.setlocal(2, c);
				frame.getglobal("printCompTree").__call__(frame.getlocal(2),
						frame.getlocal(1)._add(ONE));
			}
			return org.python.core.Py.None;
		}

		/**
		 * Runs WidgetStub.__init__ first because the next statement reads self.comp. It then gives
		 * comp a SimpleLayoutManager built around self and starts children as an empty list.
		 */
		private static org.python.core.PyObject init(org.python.core.PyFrame frame) {
			frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__(
					"__init__").__call__(frame.getlocal(0),
					frame.getlocal(1));
			frame.getlocal(0).__getattr__("comp").__setattr__(
					"layout",
					frame.getglobal("_layout_").__getattr__("SimpleLayoutManager")
							.__call__(frame.getlocal(0)));
			frame.getlocal(0).__setattr__("children",
					new org.python.core.PyList(new org.python.core.PyObject[] {}));
			return org.python.core.Py.None;
		}

		/**
		 * Clears each child's parent, then replaces children with a new list rather than emptying
		 * it. The loop therefore walks the old list undisturbed. Finally it calls comp.removeAll
		 * so the component tree is emptied to match.
		 */
		private static org.python.core.PyObject removeAll(
				org.python.core.PyFrame frame) {
			int item = 0;
			org.python.core.PyObject children;
			org.python.core.PyObject c;
			children = frame.getlocal(0).__getattr__("children");
			for (; (c = children.__finditem__(item++)) != null;) {
				frame.setlocal(1, c);
				frame.getlocal(1).__setattr__("parent",
						frame.getglobal("None"));
			}
			frame.getlocal(0).__setattr__("children",
					new org.python.core.PyList(new org.python.core.PyObject[] {}));
			frame.getlocal(0).__getattr__("comp").invoke("removeAll");
			return org.python.core.Py.None;
		}

		/**
		 * Links obj both ways before adding its component to this group's component. Returning obj
		 * lets a caller create and add a child in one expression. Adding the same obj twice
		 * appends it twice to children.
		 */
		private static org.python.core.PyObject add(org.python.core.PyFrame frame) {
			frame.getlocal(1).__setattr__("parent", frame.getlocal(0));
			frame.getlocal(0).__getattr__("children").invoke("append",
					frame.getlocal(1));
			frame.getlocal(0).__getattr__("comp").invoke("add",
					frame.getlocal(1).__getattr__("comp"));
			return frame.getlocal(1);
		}

		/**
		 * Reverses add in the same order: parent, children list, then component. The list step
		 * uses Python list.remove, which raises ValueError when obj is absent. That happens after
		 * parent has already been set to None.
		 */
		private static org.python.core.PyObject remove(
				org.python.core.PyFrame frame) {
			frame.getlocal(1).__setattr__("parent", frame.getglobal("None"));
			frame.getlocal(0).__getattr__("children").invoke("remove",
					frame.getlocal(1));
			frame.getlocal(0).__getattr__("comp").invoke("remove",
					frame.getlocal(1).__getattr__("comp"));
			return frame.getlocal(1);
		}

		/**
		 * Does nothing and returns None.
		 */
		private static org.python.core.PyObject layoutComp(
				org.python.core.PyFrame frame) {
			return org.python.core.Py.None;
		}

		/**
		 * Passes only comp, so printCompTree's default of ZERO starts the printout at depth 0.
		 */
		private static org.python.core.PyObject printTree(
				org.python.core.PyFrame frame) {
			frame.getglobal("printCompTree").__call__(
					frame.getlocal(0).__getattr__("comp"));
			return org.python.core.Py.None;
		}

		/**
		 * Forwards tagCheck to each child in list order; a group with no children does nothing.
		 */
		private static org.python.core.PyObject tagCheck(
				org.python.core.PyFrame frame) {
			int item = 0;
			org.python.core.PyObject children;
			org.python.core.PyObject c;
			children = frame.getlocal(0).__getattr__("children");
			for (; (c = children.__finditem__(item++)) != null;) {
				frame.setlocal(1, c);
				frame.getlocal(1).invoke("tagCheck");
			}
			return org.python.core.Py.None;
		}

		/**
		 * Calls paintLabel with dev on each child. The loop writes each child into slot 2, the
		 * slot of the c argument, so the c passed in is never read.
		 */
		private static org.python.core.PyObject devPaint(
				org.python.core.PyFrame frame) {
			int item = 0;
			org.python.core.PyObject children;
			org.python.core.PyObject c;
			children = frame.getlocal(0).__getattr__("children");
			for (; (c = children.__finditem__(item++)) != null;) {
				frame.setlocal(2, c);
				frame.getlocal(2).invoke("paintLabel", frame.getlocal(1));
			}
			return org.python.core.Py.None;
		}

		/**
		 * Runs as the WidgetGroup class body. It binds each method, with no default arguments,
		 * into the frame's locals and returns that namespace for makeClass to turn into the class
		 * dict.
		 */
		private static org.python.core.PyObject buildWidgetGroup(
				org.python.core.PyFrame frame) {
			frame.setlocal("__init__", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {}, initCode));
			frame.setlocal("removeAll", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {},
					removeAllCode));
			frame.setlocal("add", new org.python.core.PyFunction(frame.f_globals,
					new org.python.core.PyObject[] {}, addCode));
			frame.setlocal("remove", new org.python.core.PyFunction(
					frame.f_globals, new org.python.core.PyObject[] {}, removeCode));
			frame.setlocal("layoutComp", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {},
					layoutCompCode));
			frame.setlocal("printTree", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {},
					printTreeCode));
			frame.setlocal("tagCheck", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {},
					tagCheckCode));
			frame.setlocal("devPaint", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] {},
					devPaintCode));
			return frame.getf_locals();
		}

		/**
		 * Module body. It sets __file__ and imports the Java and helper modules under underscore
		 * aliases before defining anything. WidgetGroup's base is looked up through _wstub_, so
		 * the class must be made after that import. printCompTree gets ZERO as the default for
		 * indent.
		 */
		private static org.python.core.PyObject buildModule(
				org.python.core.PyFrame frame) {
			frame.setglobal("__file__", FILE_NAME);
			frame.setlocal("_awt_", org.python.core.imp.importOneAs("java.awt",
					frame));
			frame.setlocal("_swing_", org.python.core.imp.importOneAs(
					"javax.swing", frame));
			frame.setlocal("_dev_", org.python.core.imp.importOneAs("base.dev",
					frame));
			frame.setlocal("_wstub_", org.python.core.imp.importOneAs("wstub",
					frame));
			frame.setlocal("_layout_", org.python.core.imp.importOneAs("layout",
					frame));
			frame.setlocal("printCompTree", new org.python.core.PyFunction(frame
					.f_globals, new org.python.core.PyObject[] { ZERO },
					printCompTreeCode));
			frame.setlocal("WidgetGroup", org.python.core.Py.makeClass(
					"WidgetGroup",
					new org.python.core.PyObject[] { frame.getname(
							"_wstub_").__getattr__("WidgetStub") },
					widgetGroupCode, null));
			return org.python.core.Py.None;
		}

	}

	/**
	 * Flat pairs of property name and value handed to the runtime by main.
	 */
	static String mainProperties[] = {
			"python.modules.builtin",
			"exceptions:org.python.core.exceptions",
			
	};

	/**
	 * Same pairs as mainProperties, plus a pair that turns on showJavaExceptions.
	 */
	static String proxyProperties[] = {
			"python.modules.builtin",
			"exceptions:org.python.core.exceptions",
			"python.options.showJavaExceptions",
			"true",
			
	};

	/**
	 * Flat pairs of a package name followed by null, passed to runMain.
	 */
	static String packages[] = { "java.io", null, "java.text", null,
			"java.util.prefs", null, "java.awt.print", null, "java.awt.font",
			null, "org.python.core", null, "java.awt.datatransfer", null,
			"java.awt.geom", null, "javax.sound.sampled", null,
			"javax.imageio", null, "java.lang", null, "org.python.util", null,
			"javax.swing.event", null, "java.net", null, "java.awt.image", null,
			"java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };

	/**
	 * Sets __name__ before running the module body, so code in the body sees "group" as its name.
	 */
	public static void moduleDictInit(org.python.core.PyObject dict) {
		dict.__setitem__("__name__", new org.python.core.PyString("group"));
		org.python.core.Py.runCode(new _PyInner().getMain(), dict, dict);
	}

	public static void main(String[] args) throws Exception {
		// Puts the module name in slot 0 ahead of the caller's arguments, so the module sees it as
		// argv[0].
		String[] newargs = new String[args.length + 1];
		newargs[0] = "group";
		System.arraycopy(args, 0, newargs, 1, args.length);
		// Loads _PyInner only on the first call and caches it in innerClass. The trailing array
		// names the modules handed to runMain with the widget package.
		org.python.core.Py.runMain(
				innerClass == null ? (innerClass = loadClass("widget.group$_PyInner"))
						: innerClass,
				newargs,
				packages,
				mainProperties,
				"widget",
				new String[] { "stat", "format_dst", "figlist", "repr",
						"base.file", "widget.combobox", "deskpage", "copy_reg",
						"page_dummy", "base.page_register", "linecache",
						"widget.scrollpane", "sre_compile", "widget.wstub",
						"figure", "base.audio", "base.page_help",
						"widget.__init__", "widget.group", "viewpane",
						"base.apple", "fragment", "main", "app", "format",
						"widget.table", "widget.wtool", "encodings.aliases",
						"fraglist", "base.listeners", "menu", "widget.layout",
						"desk", "widget.tabledata", "base.path", "block",
						"base.splash", "spelldict", "base.i18n", "UserDict",
						"sre_constants", "base.__init__", "codecs",
						"tool_style", "copy", "base.page_updates",
						"base.page_quit", "doc", "base.clipboard", "tool_find",
						"base.dev", "scroller", "sre", "page_editor",
						"base.page", "string", "stylemap", "base.stream",
						"base.font", "StringIO", "base.action", "base.xml",
						"dragdrop", "widget.page", "base.appinfo", "command",
						"base.util", "base.page_about", "mousehook",
						"traceback", "base.log", "widget.wbase",
						"base.timer", "widget.button", "base.frame",
						"base.printer", "sre_parse", "widget.keypad",
						"widget.iconbutton", "widget.fieldgroup",
						"widget.leveltabs", "base.prefs", "random",
						"base.geom", "javaos", "base.app", "buffer",
						"widget.clock", "base.gui", "tool_spell",
						"base.icon", "widget.wgrid", "getopt",
						"base.console", "base64", "format_src",
						"widget.label", "base.license", "base.disk",
						"javapath", "encodings.__init__", "base.singleton",
						"widget.box", "edit", "clipboard", "base.image",
						"widget.factory", "base.page_prefs", "widget.icon",
						"encodings.utf_8", "base.menu", "widget.splitpane",
						"re", "selection" });
	}

	/**
	 * Rethrows a missing class as an unchecked NoClassDefFoundError, so main's inline caching
	 * expression needs no try block.
	 */
	static java.lang.Class loadClass(String s) {
		try {
			return java.lang.Class.forName(s);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Holds the loaded _PyInner class; it stays null until main first runs.
	 */
	static java.lang.Class innerClass;

}
