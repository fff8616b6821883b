/*
 * Builds, through the Jython runtime, a Python module whose class BasePage extends the Page class
 * from widget.page and adds command hooks, a timer pool, printing and page navigation. Running the
 * module body imports helper modules into the module namespace, then creates BasePage from a class
 * body that binds each method as a PyFunction over a code object created in initConstants. When
 * Python calls one of those methods, call_function uses the index stored in its code object to
 * pick the matching static body, with the arguments in frame locals and self at local 0. The
 * constants and code objects are static and shared by every instance, and getMain fills them
 * before any body can run.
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

public class page
{
	/**
	 * Key and value pairs, read alternately, that main hands to Py.runMain; this one maps the
	 * builtin module name exceptions to a Java class.
	 */
	static String[] mainProperties = new String[] {
		"python.modules.builtin","exceptions:org.python.core.exceptions" };
	/**
	 * The same pair as mainProperties plus a second pair that turns on the display of Java
	 * exceptions.
	 */
	static String[] proxyProperties = new String[] {
		"python.modules.builtin","exceptions:org.python.core.exceptions",
	"python.options.showJavaExceptions","true" };
	/**
	 * Java package names, each followed by a null entry, that main hands to Py.runMain along with
	 * the property pairs.
	 */
	static String[] packages = new String[] {
		"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null };

	/**
	 * Holds every function body of the module as a static method and acts as the single function
	 * table behind all of its code objects.
	 */
	public static class _PyInner extends PyFunctionTable
		implements PyRunnable
	{

		/**
		 * Python values built once by initConstants and reused on every call instead of being
		 * created again each time.
		 */
		private static PyObject ZERO;
		private static PyObject PING_MESSAGE;
		private static PyObject LOCKED_MESSAGE;
		private static PyObject ON_FILE_PRINT_LABEL;
		private static PyObject MARGIN;
		private static PyObject TWO;
		private static PyObject ONE;
		private static PyObject FILE_NAME;
		/**
		 * The one table instance given to every Py.newCode call, so each code object dispatches
		 * back into this class's call_function.
		 */
		private static PyFunctionTable funcTable;
		/**
		 * The index passed to Py.newCode for each of these must equal its case in call_function;
		 * renumbering one without the other runs the wrong body.
		 */
		private static PyCode c$0___init__;
		private static PyCode c$1_addCmdHook;
		private static PyCode c$2_testCommand;
		private static PyCode c$3_doCommand;
		private static PyCode c$4_onNextButton;
		private static PyCode c$5_onPrevButton;
		private static PyCode c$6_onStopButton;
		private static PyCode c$7_gotoPage;
		private static PyCode c$8_setActive;
		private static PyCode c$9_onPageStart;
		private static PyCode c$10_flush;
		private static PyCode c$11_closeFrame;
		private static PyCode c$12_onHeartbeat;
		private static PyCode c$13_playSound;
		private static PyCode c$14_newTimer;
		private static PyCode c$15_setPrintEnabled;
		private static PyCode c$16_onFilePageSetup;
		private static PyCode c$17_onFilePrint;
		private static PyCode c$18_getPrintObject;
		private static PyCode c$19_printHook;
		private static PyCode c$20_BasePage;
		private static PyCode c$21_main;

		/**
		 * The first Py.newCode argument is the number of real parameters; any names after that
		 * count in the list are plain locals the body fills itself.
		 */
		private static void initConstants()
		{
			ZERO = Py.newInteger(0);
			PING_MESSAGE = Py.newString("PING");
			LOCKED_MESSAGE = Py.newString("LOCKED!");
			ON_FILE_PRINT_LABEL = Py.newString("onFilePrint");
			MARGIN = Py.newInteger(72);
			TWO = Py.newInteger(2);
			ONE = Py.newInteger(1);
			FILE_NAME = Py.newString("/Volumes/home/user/work/code/base/page.py");
			funcTable = new _PyInner();
			// All four names are plain positional parameters here, since both flags are false, so
			// the fourth argument reaches the body as local 3.
			c$0___init__ = Py.newCode(4, new String[] {
				"self", "pageName", "view", "args"
			}, "/Volumes/home/user/work/code/base/page.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
			c$1_addCmdHook = Py.newCode(3, new String[] {
				"self", "tag", "hook"
			}, "/Volumes/home/user/work/code/base/page.py", "addCmdHook", false, false, funcTable, 1, null, null, 0, 1);
			c$2_testCommand = Py.newCode(2, new String[] {
				"self", "tag"
			}, "/Volumes/home/user/work/code/base/page.py", "testCommand", false, false, funcTable, 2, null, null, 0, 1);
			// Only self and tag are parameters; hook is a local slot that doCommand$3 fills from
			// the hooks dict.
			c$3_doCommand = Py.newCode(2, new String[] {
				"self", "tag", "hook"
			}, "/Volumes/home/user/work/code/base/page.py", "doCommand", false, false, funcTable, 3, null, null, 0, 1);
			c$4_onNextButton = Py.newCode(2, new String[] {
				"self", "args"
			}, "/Volumes/home/user/work/code/base/page.py", "onNextButton", false, false, funcTable, 4, null, null, 0, 1);
			c$5_onPrevButton = Py.newCode(2, new String[] {
				"self", "args"
			}, "/Volumes/home/user/work/code/base/page.py", "onPrevButton", false, false, funcTable, 5, null, null, 0, 1);
			c$6_onStopButton = Py.newCode(2, new String[] {
				"self", "args"
			}, "/Volumes/home/user/work/code/base/page.py", "onStopButton", false, false, funcTable, 6, null, null, 0, 1);
			// gotoPage takes keyword arguments: after pageName they are gathered into the dict args.
			c$7_gotoPage = Py.newCode(3, new String[] {
				"self", "pageName", "args"
			}, "/Volumes/home/user/work/code/base/page.py", "gotoPage", false, true, funcTable, 7, null, null, 0, 1);
			c$8_setActive = Py.newCode(2, new String[] {
				"self", "flag"
			}, "/Volumes/home/user/work/code/base/page.py", "setActive", false, false, funcTable, 8, null, null, 0, 1);
			c$9_onPageStart = Py.newCode(1, new String[] {
				"self"
			}, "/Volumes/home/user/work/code/base/page.py", "onPageStart", false, false, funcTable, 9, null, null, 0, 1);
			c$10_flush = Py.newCode(1, new String[] {
				"self"
			}, "/Volumes/home/user/work/code/base/page.py", "flush", false, false, funcTable, 10, null, null, 0, 1);
			c$11_closeFrame = Py.newCode(1, new String[] {
				"self"
			}, "/Volumes/home/user/work/code/base/page.py", "closeFrame", false, false, funcTable, 11, null, null, 0, 1);
			c$12_onHeartbeat = Py.newCode(2, new String[] {
				"self", "e"
			}, "/Volumes/home/user/work/code/base/page.py", "onHeartbeat", false, false, funcTable, 12, null, null, 0, 1);
			c$13_playSound = Py.newCode(2, new String[] {
				"self", "name"
			}, "/Volumes/home/user/work/code/base/page.py", "playSound", false, false, funcTable, 13, null, null, 0, 1);
			c$14_newTimer = Py.newCode(4, new String[] {
				"self", "hook", "msec", "rep"
			}, "/Volumes/home/user/work/code/base/page.py", "newTimer", false, false, funcTable, 14, null, null, 0, 1);
			c$15_setPrintEnabled = Py.newCode(2, new String[] {
				"self", "v"
			}, "/Volumes/home/user/work/code/base/page.py", "setPrintEnabled", false, false, funcTable, 15, null, null, 0, 1);
			c$16_onFilePageSetup = Py.newCode(1, new String[] {
				"self"
			}, "/Volumes/home/user/work/code/base/page.py", "onFilePageSetup", false, false, funcTable, 16, null, null, 0, 1);
			// Only self is a parameter; obj is local 1, which onFilePrint$17 sets to the result of
			// getPrintObject.
			c$17_onFilePrint = Py.newCode(1, new String[] {
				"self", "obj"
			}, "/Volumes/home/user/work/code/base/page.py", "onFilePrint", false, false, funcTable, 17, null, null, 0, 1);
			c$18_getPrintObject = Py.newCode(1, new String[] {
				"self"
			}, "/Volumes/home/user/work/code/base/page.py", "getPrintObject", false, false, funcTable, 18, null, null, 0, 1);
			// The first four names are parameters, with the page index at local 3; w, k and h are
			// locals 4, 5 and 6 that printHook$19 computes.
			c$19_printHook = Py.newCode(4, new String[] {
				"self", "gfx", "fmt", "pi", "w", "k", "h"
			}, "/Volumes/home/user/work/code/base/page.py", "printHook", false, false, funcTable, 19, null, null, 0, 1);
			c$20_BasePage = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page.py", "BasePage", false, false, funcTable, 20, null, null, 0, 0);
			c$21_main = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page.py", "main", false, false, funcTable, 21, null, null, 0, 0);
		}

		/**
		 * initConstants runs on the first call only, tested by c$21_main being null; because that
		 * field is assigned last, a failure partway through leaves it null and the next call runs
		 * initConstants again.
		 */
		public PyCode getMain()
		{
			if (c$21_main == null)
				initConstants();
			return c$21_main;
		}

		// Dispatches to the function body registered under the given code index.
		public PyObject call_function(int index, PyFrame frame)
		{
			switch (index) {
			case 0:
				return init$0(frame);

			case 1:
				return addCmdHook$1(frame);

			case 2:
				return testCommand$2(frame);

			case 3:
				return doCommand$3(frame);

			case 4:
				return onNextButton$4(frame);

			case 5:
				return onPrevButton$5(frame);

			case 6:
				return onStopButton$6(frame);

			case 7:
				return gotoPage$7(frame);

			case 8:
				return setActive$8(frame);

			case 9:
				return onPageStart$9(frame);

			case 10:
				return flush$10(frame);

			case 11:
				return closeFrame$11(frame);

			case 12:
				return onHeartbeat$12(frame);

			case 13:
				return playSound$13(frame);

			case 14:
				return newTimer$14(frame);

			case 15:
				return setPrintEnabled$15(frame);

			case 16:
				return onFilePageSetup$16(frame);

			case 17:
				return onFilePrint$17(frame);

			case 18:
				return getPrintObject$18(frame);

			case 19:
				return printHook$19(frame);

			case 20:
				return BasePage$20(frame);

			case 21:
				return main$21(frame);
			}
			// An index that matches no case gives Java null rather than a Python value.
			return null;
		}

		private static PyObject init$0(PyFrame frame)
		{
			// The parent Page initializer runs first, before the attributes below are set. It
			// receives the constructor's args dict as one value.
			frame.getglobal("_widgetpage_").__getattr__("Page").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(3));
			// The frame and app values below are copied from the view once, at construction, so
			// later changes to view.frame or view.app are not seen by this page.
			frame.getlocal(0).__setattr__("pageName", frame.getlocal(1));
			frame.getlocal(0).__setattr__("view", frame.getlocal(2));
			frame.getlocal(0).__setattr__("frame", frame.getlocal(2).__getattr__("frame"));
			frame.getlocal(0).__setattr__("app", frame.getlocal(2).__getattr__("app"));
			// Each page gets its own TimerPool, which flush stops as a whole.
			frame.getlocal(0).__setattr__("timers", frame.getglobal("_timer_").__getattr__("TimerPool").__call__());
			// Printing starts disabled, so testCommand reports 0 for the print action until
			// setPrintEnabled changes it.
			frame.getlocal(0).__setattr__("printEnabled", ZERO);
			frame.getlocal(0).__setattr__("prevButton", frame.getglobal("None"));
			frame.getlocal(0).__setattr__("stopButton", frame.getglobal("None"));
			frame.getlocal(0).__setattr__("nextButton", frame.getglobal("None"));
			frame.getlocal(0).__setattr__("firstFocus", frame.getglobal("None"));
			// Page setup and print are preloaded as hooks keyed by their action names and bound to
			// this page's own methods; addCmdHook may later replace either one.
			frame.getlocal(0).__setattr__("cmdHooks", new PyDictionary(new PyObject[] {
				frame.getglobal("_i18n_").__getattr__("PAGE_SETUP_ACTION"), frame.getlocal(0).__getattr__("onFilePageSetup"), frame.getglobal("_i18n_").__getattr__("PRINT_ACTION"), frame.getlocal(0).__getattr__("onFilePrint")
			}));
			return Py.None;
		}

		private static PyObject addCmdHook$1(PyFrame frame)
		{
			// Keys are unique in the dict, so adding a hook under an existing tag replaces the
			// earlier hook.
			frame.getlocal(0).__getattr__("cmdHooks").__setitem__(frame.getlocal(1), frame.getlocal(2));
			return Py.None;
		}

		private static PyObject testCommand$2(PyFrame frame)
		{
			// The print action is answered from printEnabled even though it also has a hook; for
			// any other tag, a registered hook yields the true result of has_key, and only unknown
			// tags are passed on to app.testCommand.
			if (!frame.getlocal(1)._eq(frame.getglobal("_i18n_").__getattr__("PRINT_ACTION")).__nonzero__()) {
				PyObject found;
				return (found = frame.getlocal(0).__getattr__("cmdHooks").invoke("has_key", frame.getlocal(1))).__nonzero__() ? found : frame.getlocal(0).__getattr__("app").invoke("testCommand", frame.getlocal(1));
			}
			return frame.getlocal(0).__getattr__("printEnabled");
		}

		private static PyObject doCommand$3(PyFrame frame)
		{
			// get yields None for an unknown tag, and None, like any other falsy hook, sends the
			// command on to app.doCommand below.
			frame.setlocal(2, frame.getlocal(0).__getattr__("cmdHooks").invoke("get", frame.getlocal(1)));
			if (frame.getlocal(2).__nonzero__())
			{
				// Hooks are called with no arguments; the preloaded ones are bound methods that
				// need only self.
				frame.getlocal(2).__call__();
			} else
			{
				frame.getlocal(0).__getattr__("app").invoke("doCommand", frame.getlocal(1));
			}
			return Py.None;
		}

		/**
		 * Empty body that returns None, like onPrevButton, onStopButton, setActive and onPageStart
		 * below.
		 */
		private static PyObject onNextButton$4(PyFrame frame)
		{
			return Py.None;
		}

		private static PyObject onPrevButton$5(PyFrame frame)
		{
			return Py.None;
		}

		private static PyObject onStopButton$6(PyFrame frame)
		{
			return Py.None;
		}

		private static PyObject gotoPage$7(PyFrame frame)
		{
			// The check runs only while __debug__ is true; after flush has set view to 0 it raises
			// AssertionError.
			if (frame.getglobal("__debug__").__nonzero__())
				Py.assert_(frame.getlocal(0).__getattr__("view"));
			// The keyword arguments are passed on as one dict, not spread out.
			frame.getlocal(0).__getattr__("view").invoke("gotoPage", frame.getlocal(1), frame.getlocal(2));
			return Py.None;
		}

		private static PyObject setActive$8(PyFrame frame)
		{
			return Py.None;
		}

		private static PyObject onPageStart$9(PyFrame frame)
		{
			return Py.None;
		}

		private static PyObject flush$10(PyFrame frame)
		{
			// The timers are stopped before the view reference is dropped; after this, view is 0
			// rather than None.
			frame.getlocal(0).__getattr__("timers").invoke("stopAllTimers");
			frame.getlocal(0).__setattr__("view", ZERO);
			return Py.None;
		}

		private static PyObject closeFrame$11(PyFrame frame)
		{
			// Uses the frame captured in __init__, so it still works after flush has cleared view.
			frame.getlocal(0).__getattr__("frame").invoke("close");
			return Py.None;
		}

		private static PyObject onHeartbeat$12(PyFrame frame)
		{
			Py.println(PING_MESSAGE);
			// Reads the module-level name locked, not an attribute of the page; the second line is
			// printed only when that name is truthy, and the event argument is never read.
			if (frame.getglobal("locked").__nonzero__())
				Py.println(LOCKED_MESSAGE);
			return Py.None;
		}

		private static PyObject playSound$13(PyFrame frame)
		{
			// Hands the sound name to the gui module's playSound without checking it.
			frame.getglobal("_gui_").__getattr__("playSound").__call__(frame.getlocal(1));
			return Py.None;
		}

		private static PyObject newTimer$14(PyFrame frame)
		{
			// Returns whatever the pool returns, so the caller can hold the timer; every timer
			// made here is stopped by flush.
			return frame.getlocal(0).__getattr__("timers").invoke("newTimer", new PyObject[] {
				frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)
			});
		}

		private static PyObject setPrintEnabled$15(PyFrame frame)
		{
			// Acts only on a change: calling it twice with 1 stores the value and asks the menu
			// bar to refresh once, and the second call does nothing.
			if (frame.getlocal(0).__getattr__("printEnabled")._ne(frame.getlocal(1)).__nonzero__())
			{
				frame.getlocal(0).__setattr__("printEnabled", frame.getlocal(1));
				// The refresh is skipped when the frame's mbar is falsy.
				if (frame.getlocal(0).__getattr__("frame").__getattr__("mbar").__nonzero__())
					frame.getlocal(0).__getattr__("frame").__getattr__("mbar").invoke("enableUpdate");
			}
			return Py.None;
		}

		private static PyObject onFilePageSetup$16(PyFrame frame)
		{
			// Hands the page itself to the app's printer object.
			frame.getlocal(0).__getattr__("app").__getattr__("printer").invoke("onFilePageSetup", frame.getlocal(0));
			return Py.None;
		}

		private static PyObject onFilePrint$17(PyFrame frame)
		{
			// The comma form prints without a newline, so the label and the page's repr come out
			// on one line.
			Py.printComma(ON_FILE_PRINT_LABEL);
			Py.println(frame.getlocal(0));
			if (frame.getglobal("__debug__").__nonzero__())
				Py.assert_(frame.getlocal(0).__getattr__("printEnabled"));
			// With the default getPrintObject this is the page itself, so the print job receives
			// the page object.
			frame.setlocal(1, frame.getlocal(0).invoke("getPrintObject"));
			frame.getlocal(0).__getattr__("app").__getattr__("printer").invoke("startPrintJob", frame.getlocal(1));
			return Py.None;
		}

		private static PyObject getPrintObject$18(PyFrame frame)
		{
			// Returns self, the object onFilePrint passes to startPrintJob.
			return frame.getlocal(0);
		}

		// Only the first page is printed: a rectangle inset by 72 units on each side.
		private static PyObject printHook$19(PyFrame frame)
		{
			// Any page index other than 0 returns None straight away.
			if (frame.getlocal(3)._eq(ZERO).__nonzero__())
			{
				// int truncates the format's width and height; for a 612 by 792 format, w = 612, h
				// = 792 and k = 72, so the rectangle starts at (72, 72) and measures 468 by 648.
				frame.setlocal(4, frame.getglobal("int").__call__(frame.getlocal(2).__getattr__("width")));
				frame.setlocal(6, frame.getglobal("int").__call__(frame.getlocal(2).__getattr__("height")));
				frame.setlocal(5, MARGIN);
				frame.getlocal(1).invoke("drawRect", new PyObject[] {
					frame.getlocal(5), frame.getlocal(5), frame.getlocal(4)._sub(TWO._mul(frame.getlocal(5))), frame.getlocal(6)._sub(TWO._mul(frame.getlocal(5)))
				});
				// Page 0 always returns 1 after drawing.
				return ONE;
			} else
			{
				return Py.None;
			}
		}

		/**
		 * Class body run by Py.makeClass: it binds each method under its name with no default
		 * values and returns the namespace dict that becomes the class dict.
		 */
		private static PyObject BasePage$20(PyFrame frame)
		{
			// Each function shares the module's globals, so bodies that call getglobal find the
			// helper modules that main$21 bound.
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], c$0___init__));
			frame.setlocal("addCmdHook", new PyFunction(frame.f_globals, new PyObject[0], c$1_addCmdHook));
			frame.setlocal("testCommand", new PyFunction(frame.f_globals, new PyObject[0], c$2_testCommand));
			frame.setlocal("doCommand", new PyFunction(frame.f_globals, new PyObject[0], c$3_doCommand));
			frame.setlocal("onNextButton", new PyFunction(frame.f_globals, new PyObject[0], c$4_onNextButton));
			frame.setlocal("onPrevButton", new PyFunction(frame.f_globals, new PyObject[0], c$5_onPrevButton));
			frame.setlocal("onStopButton", new PyFunction(frame.f_globals, new PyObject[0], c$6_onStopButton));
			frame.setlocal("gotoPage", new PyFunction(frame.f_globals, new PyObject[0], c$7_gotoPage));
			frame.setlocal("setActive", new PyFunction(frame.f_globals, new PyObject[0], c$8_setActive));
			frame.setlocal("onPageStart", new PyFunction(frame.f_globals, new PyObject[0], c$9_onPageStart));
			frame.setlocal("flush", new PyFunction(frame.f_globals, new PyObject[0], c$10_flush));
			frame.setlocal("closeFrame", new PyFunction(frame.f_globals, new PyObject[0], c$11_closeFrame));
			frame.setlocal("onHeartbeat", new PyFunction(frame.f_globals, new PyObject[0], c$12_onHeartbeat));
			frame.setlocal("playSound", new PyFunction(frame.f_globals, new PyObject[0], c$13_playSound));
			frame.setlocal("newTimer", new PyFunction(frame.f_globals, new PyObject[0], c$14_newTimer));
			frame.setlocal("setPrintEnabled", new PyFunction(frame.f_globals, new PyObject[0], c$15_setPrintEnabled));
			frame.setlocal("onFilePageSetup", new PyFunction(frame.f_globals, new PyObject[0], c$16_onFilePageSetup));
			frame.setlocal("onFilePrint", new PyFunction(frame.f_globals, new PyObject[0], c$17_onFilePrint));
			frame.setlocal("getPrintObject", new PyFunction(frame.f_globals, new PyObject[0], c$18_getPrintObject));
			frame.setlocal("printHook", new PyFunction(frame.f_globals, new PyObject[0], c$19_printHook));
			return frame.getf_locals();
		}

		private static PyObject main$21(PyFrame frame)
		{
			// main$21 runs with one dict as both globals and locals, so each setlocal here becomes
			// a module global that the method bodies can read.
			frame.setglobal("__file__", FILE_NAME);
			// Modules are bound under underscored names, and the method bodies look them up by
			// exactly these names.
			frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
			frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
			frame.setlocal("_timer_", imp.importOneAs("timer", frame));
			frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
			frame.setlocal("_dev_", imp.importOneAs("dev", frame));
			frame.setlocal("_gui_", imp.importOneAs("gui", frame));
			// Loads the widget package first: otherwise, inside package base, "widget.page" is
			// taken for the Java class widget.page instead of the module.
			imp.importOne("widget", frame);
			frame.setlocal("_widgetpage_", imp.importOneAs("widget.page", frame));
			// BasePage has Page as its only base, read here through getname from the name bound
			// just above.
			frame.setlocal("BasePage", Py.makeClass("BasePage", new PyObject[] {
				frame.getname("_widgetpage_").__getattr__("Page")
			}, c$20_BasePage, null));
			return Py.None;
		}
	}


	/**
	 * Names the module page, then runs the module body with dict as both globals and locals, so
	 * every name it binds becomes an attribute of that module.
	 */
	public static void moduleDictInit(PyObject dict)
	{
		dict.__setitem__("__name__", new PyString("page"));
		Py.runCode(new _PyInner().getMain(), dict, dict);
	}

	public static void main(String args[]) throws Exception
	{
		// Puts page in front of the command-line arguments as argv[0]: arguments a and b become
		// page, a and b.
		String newargs[] = new String[args.length + 1];
		newargs[0] = "page";
		System.arraycopy(args, 0, newargs, 1, args.length);
		// The inner class is looked up only once and kept in pyInnerClass; the call also passes
		// the package pairs, mainProperties, the package name base and a list of module names.
		Py.runMain(pyInnerClass != null ? pyInnerClass : (pyInnerClass = classForName("base.page$_PyInner")), newargs, packages, mainProperties, "base", new String[] {
			"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", 
			"linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", 
			"base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", 
			"menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", 
			"sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", 
			"base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", 
			"base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", 
			"base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", 
			"widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", 
			"base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", 
			"encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", 
			"base.menu", "widget.splitpane", "re", "selection"
		});
	}

	/**
	 * A ClassNotFoundException is turned into NoClassDefFoundError, which is unchecked, so callers
	 * need not catch it.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	/**
	 * Stays null until the first call to main and then holds the inner class.
	 */
	static Class pyInnerClass;

}
