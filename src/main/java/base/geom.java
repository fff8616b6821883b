/*
 * Defines a small Python geometry module as Java classes run by the Jython runtime: a Point class
 * and a Box class with a containment test. _PyInner creates its code objects lazily in shared
 * statics. Each code object carries an index, and call_function uses that index to route a call to
 * one static body method. Running the main code defines Point and Box. Their class bodies install
 * __init__ and contains functions with default arguments. moduleDictInit runs that main code into
 * a caller's dict, while main starts it as a program through Py.runMain.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;

public class geom {
	/**
	 * Key/value pairs of interpreter properties handed to Py.runMain by main.
	 */
	static String mainProperties[] = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
	static String proxyProperties[] = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
	/**
	 * Alternates a package name with a null partner, so entries are read in pairs.
	 */
	static String packages[] = {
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
		null
	};
	/**
	 * Cached after the first load in main so later calls reuse the same Class.
	 */
	static Class pyInnerClass;

	public static class _PyInner extends PyFunctionTable implements PyRunnable {

		/**
		 * Default-argument values shared by the Point and Box constructors.
		 */
		private static PyObject zero;
		private static PyObject one;
		private static PyObject filePath;
		/**
		 * Single table instance that every code object dispatches back into through call_function.
		 */
		private static PyFunctionTable funcTable;
		private static PyCode pointInitCode;
		private static PyCode pointClassCode;
		private static PyCode boxInitCode;
		private static PyCode containsCode;
		private static PyCode boxClassCode;
		private static PyCode mainCode;

		/**
		 * The index passed to each Py.newCode call (0 to 5) must match its case in call_function,
		 * or calls reach the wrong body. containsCode lists five local names but takes three
		 * arguments, so ix and iy are plain locals in slots 4 and 3.
		 */
		private static void initConstants() {
			zero = Py.newInteger(0);
			one = Py.newInteger(1);
			filePath = Py.newString("/Volumes/home/user/work/code/base/geom.py");
			funcTable = new _PyInner();
			pointInitCode = Py.newCode(3, new String[] {"self", "x", "y"}, "/Volumes/home/user/work/code/base/geom.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
			pointClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/geom.py", "Point", false, false, funcTable, 1, null, null, 0, 0);
			boxInitCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/user/work/code/base/geom.py", "__init__", false, false, funcTable, 2, null, null, 0, 1);
			containsCode = Py.newCode(3, new String[] {"self", "x", "y", "iy", "ix"}, "/Volumes/home/user/work/code/base/geom.py", "contains", false, false, funcTable, 3, null, null, 0, 1);
			boxClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/geom.py", "Box", false, false, funcTable, 4, null, null, 0, 0);
			mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/base/geom.py", "main", false, false, funcTable, 5, null, null, 0, 0);
		}

		public PyCode getMain() {
			// mainCode is assigned last in initConstants, so its null check stands in for all the
			// shared constants.
			if (mainCode == null) {
				_PyInner.initConstants();
			}
			return mainCode;
		}

		// Dispatches a code object to its body by the index it was created with.
		public PyObject call_function(int index, PyFrame frame) {
			switch (index) {
				case 0 :
					return pointInit(frame);

				case 1 :
					return pointClassBody(frame);

				case 2 :
					return boxInit(frame);

				case 3 :
					return contains(frame);

				case 4 :
					return boxClassBody(frame);

				case 5 :
					return moduleMain(frame);

			}
			// An index with no case yields null rather than raising.
			return null;
		}

		private static PyObject pointInit(PyFrame frame) {
			// Arguments are passed through the global int before being stored, so Point("3", 4.7)
			// ends with x=3 and y=4.
			frame.setlocal(1, frame.getglobal("int").__call__(frame.getlocal(1)));
			frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(2)));
			frame.getlocal(0).__setattr__("x", frame.getlocal(1));
			frame.getlocal(0).__setattr__("y", frame.getlocal(2));
			return Py.None;
		}

		private static PyObject pointClassBody(PyFrame frame) {
			// The two zero defaults bind to x and y, so Point() is the origin.
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
				zero, zero
			}, pointInitCode));
			return frame.getf_locals();
		}

		private static PyObject boxInit(PyFrame frame) {
			frame.getlocal(0).__setattr__("x", frame.getglobal("int").__call__(frame.getlocal(1)));
			frame.getlocal(0).__setattr__("y", frame.getglobal("int").__call__(frame.getlocal(2)));
			frame.getlocal(0).__setattr__("w", frame.getglobal("int").__call__(frame.getlocal(3)));
			frame.getlocal(0).__setattr__("h", frame.getglobal("int").__call__(frame.getlocal(4)));
			// The tuple holds the values read just now, so later assignments to x, y, w or h leave
			// xywh unchanged.
			frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {
				frame.getlocal(0).__getattr__("x"),
				frame.getlocal(0).__getattr__("y"),
				frame.getlocal(0).__getattr__("w"),
				frame.getlocal(0).__getattr__("h")
			}));
			return Py.None;
		}

		// Checks x and y against the half-open ranges [x, x + w) and [y, y + h).
		private static PyObject contains(PyFrame frame) {
			PyObject x;
			PyObject y;

			// Acts like Python's short-circuit and. When self.x > x, ix is Zero and the upper
			// bound is never computed. For a box at x=0 with w=1, x=0 gives 0<1 (true) and x=1
			// gives 1<1 (false).
			frame.setlocal(4, frame.getlocal(0).__getattr__("x")._le(x = frame.getlocal(1)).__nonzero__() ? x._lt(frame.getlocal(0).__getattr__("x")._add(frame.getlocal(0).__getattr__("w"))) : Py.Zero);
			frame.setlocal(3, frame.getlocal(0).__getattr__("y")._le(y = frame.getlocal(2)).__nonzero__() ? y._lt(frame.getlocal(0).__getattr__("y")._add(frame.getlocal(0).__getattr__("h"))) : Py.Zero);
			// Returns ix when it is false, otherwise iy, which matches the Python expression ix
			// and iy.
			return (x = frame.getlocal(4)).__nonzero__() ? frame.getlocal(3) : x;
		}

		private static PyObject boxClassBody(PyFrame frame) {
			// Defaults 0, 0, 1, 1 make Box() a 1-by-1 box at the origin.
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {
				zero, zero, one, one
			}, boxInitCode));
			// An empty defaults array means callers must always supply x and y.
			frame.setlocal("contains", new PyFunction(frame.f_globals, new PyObject[] {}, containsCode));
			return frame.getf_locals();
		}

		private static PyObject moduleMain(PyFrame frame) {
			// __file__ is set as a global, while the classes become locals of the module frame.
			frame.setglobal("__file__", filePath);
			// Runs the class body code and uses the locals it returns as the new class's
			// dictionary. The empty array means the class has no base classes.
			frame.setlocal("Point", Py.makeClass("Point", new PyObject[] {}, pointClassCode, null));
			frame.setlocal("Box", Py.makeClass("Box", new PyObject[] {}, boxClassCode, null));
			return Py.None;
		}

	}

	public static void moduleDictInit(PyObject dict) {
		// __name__ is set before the body runs, so module code can read it.
		dict.__setitem__("__name__", new PyString("geom"));
		Py.runCode(new _PyInner().getMain(), dict, dict);
	}

	public static void main(String[] args) throws Exception {
		// The module name is placed in front as argument zero, and the caller's arguments shift up
		// by one.
		String[] nargs = new String[args.length + 1];
		nargs[0] = "geom";
		System.arraycopy(args, 0, nargs, 1, args.length);
		Py.runMain(pyInnerClass == null ? (pyInnerClass = loadClass("base.geom$_PyInner")) : pyInnerClass, nargs, packages, mainProperties, "base", new String[] {
			"stat",
			"format_dst",
			"figlist",
			"repr",
			"base.file",
			"widget.combobox",
			"deskpage",
			"copy_reg",
			"page_dummy",
			"base.page_register",
			"linecache",
			"widget.scrollpane",
			"sre_compile",
			"widget.wstub",
			"figure",
			"base.audio",
			"base.page_help",
			"widget.__init__",
			"widget.group",
			"viewpane",
			"base.apple",
			"fragment",
			"main",
			"app",
			"format",
			"widget.table",
			"widget.wtool",
			"encodings.aliases",
			"fraglist",
			"base.listeners",
			"menu",
			"widget.layout",
			"desk",
			"widget.tabledata",
			"base.path",
			"block",
			"base.splash",
			"spelldict",
			"base.i18n",
			"UserDict",
			"sre_constants",
			"base.__init__",
			"codecs",
			"tool_style",
			"copy",
			"base.page_updates",
			"base.page_quit",
			"doc",
			"base.clipboard",
			"tool_find",
			"base.dev",
			"scroller",
			"sre",
			"page_editor",
			"base.page",
			"string",
			"stylemap",
			"base.stream",
			"base.font",
			"StringIO",
			"base.action",
			"base.xml",
			"dragdrop",
			"widget.page",
			"base.appinfo",
			"command",
			"base.util",
			"base.page_about",
			"mousehook",
			"traceback",
			"base.log",
			"widget.wbase",
			"base.timer",
			"widget.button",
			"base.frame",
			"base.printer",
			"sre_parse",
			"widget.keypad",
			"widget.iconbutton",
			"widget.fieldgroup",
			"widget.leveltabs",
			"base.prefs",
			"random",
			"base.geom",
			"javaos",
			"base.app",
			"buffer",
			"widget.clock",
			"base.gui",
			"tool_spell",
			"base.icon",
			"widget.wgrid",
			"getopt",
			"base.console",
			"base64",
			"format_src",
			"widget.label",
			"base.license",
			"base.disk",
			"javapath",
			"encodings.__init__",
			"base.singleton",
			"widget.box",
			"edit",
			"clipboard",
			"base.image",
			"widget.factory",
			"base.page_prefs",
			"widget.icon",
			"encodings.utf_8",
			"base.menu",
			"widget.splitpane",
			"re",
			"selection"

		});
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so main's class lookup needs no
	 * extra handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cfne) {
			throw new NoClassDefFoundError(cfne.getMessage());
		}
	}


}
