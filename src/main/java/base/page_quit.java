/*
 * Defines a page class, Page, that subclasses BasePage from the imported page module, as Jython
 * code objects whose bodies are Java methods. Loading the module runs moduleBody, which imports
 * page and builds Page from pageClassBody. Page's __init__ fills a widget grid with a title, a gap
 * and an icon, then registers onTick with newTimer; onTick calls the app's finalQuit. Every code
 * object shares one static function table, and call_function maps its index to the matching body.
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
import org.python.core.imp;

public class page_quit extends java.lang.Object {
/**
 * Interpreter properties for main; proxyProperties holds the same entries plus showJavaExceptions
 * set to true.
 */
static String[] mainProperties={"python.modules.builtin","exceptions:org.python.core.exceptions",};
static String[] proxyProperties={"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true",};
/**
 * Each package name is paired with a null entry, and the array goes to Py.runMain as is.
 */
static String[] packages={"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null,};
/**
 * Turns a missing class into NoClassDefFoundError, so callers need not handle the checked
 * exception.
 */
static Class class$(String s) {
	try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
}
public static class _PyInner extends PyFunctionTable implements PyRunnable {
	private static PyObject iconName;
	private static PyObject iconSize;
	private static PyObject tickDelay;
	private static PyObject timerArg;
	private static PyObject sourceFile;
	private static PyFunctionTable funcTable;
	private static PyCode initCode;
	private static PyCode onTickCode;
	private static PyCode pageCode;
	private static PyCode mainCode;

	/**
	 * Builds every constant and code object together; getMain calls this only while mainCode is
	 * still null.
	 */
	private static void initConstants() {
		iconName = Py.newString("appicon");
		iconSize = Py.newInteger(3);
		tickDelay = Py.newInteger(2000);
		timerArg = Py.newInteger(0);
		sourceFile = Py.newString("/Volumes/home/builder/work/code/base/page_quit.py");
		funcTable = new _PyInner();
		// The first 4 names (self, pageName, view, args) are parameters, so grid and fac are frame
		// locals 4 and 5, the slots init writes.
		initCode = Py.newCode(4, new String[] {"self", "pageName", "view", "args", "grid", "fac", }, "/Volumes/home/builder/work/code/base/page_quit.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
		onTickCode = Py.newCode(2, new String[] {"self", "e", }, "/Volumes/home/builder/work/code/base/page_quit.py", "onTick", false, false, funcTable, 1, null, null, 0, 1);
		pageCode = Py.newCode(0, new String[] {}, "/Volumes/home/builder/work/code/base/page_quit.py", "Page", false, false, funcTable, 2, null, null, 0, 0);
		mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/builder/work/code/base/page_quit.py", "main", false, false, funcTable, 3, null, null, 0, 0);
	}
	public PyCode getMain() {
		if (mainCode == null) initConstants();
		return mainCode;
	}
	/**
	 * The index is the one each code object was given in initConstants, so onTickCode (index 1)
	 * runs onTick. An unknown index returns null.
	 */
	public PyObject call_function(int index, PyFrame frame) {
		switch (index){
			case 0: return init(frame);
			case 1: return onTick(frame);
			case 2: return pageClassBody(frame);
			case 3: return moduleBody(frame);
		}
		return null;
	}
	/**
	 * BasePage.__init__ must run first, because the widget factory and the timer are reached
	 * through self. The factory is kept in local 5 and the grid it makes in local 4.
	 */
	private static PyObject init(PyFrame frame) {
		frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__").__call__(new PyObject[] {frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
		frame.setlocal(5, frame.getlocal(0).invoke("getWidgetFactory"));
		frame.setlocal(4, frame.getlocal(5).invoke("newWidgetGrid", frame.getlocal(0)));
		// The grid title is the app's appinfo tag.
		frame.getlocal(4).__setattr__("sTitle", frame.getlocal(0).__getattr__("app").__getattr__("appinfo").__getattr__("tag"));
		frame.getlocal(5).invoke("newGap", frame.getlocal(4));
		// The icon arguments are passed by keyword: iconName as name and iconSize as sz.
		frame.getlocal(5).__getattr__("newIcon").__call__(new PyObject[] {frame.getlocal(4), iconName, iconSize}, new String[] {"name", "sz", });
		// quit shortly after the page is shown
		frame.getlocal(0).invoke("newTimer", new PyObject[] {frame.getlocal(0).__getattr__("onTick"), tickDelay, timerArg});
		return Py.None;
	}
	private static PyObject onTick(PyFrame frame) {
		// Ends the app when the timer fires.
		frame.getlocal(0).__getattr__("app").invoke("finalQuit");
		return Py.None;
	}
	/**
	 * Runs as Page's class body; the returned locals dict becomes the class namespace, holding
	 * __init__ and onTick.
	 */
	private static PyObject pageClassBody(PyFrame frame) {
		frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, initCode));
		frame.setlocal("onTick", new PyFunction(frame.f_globals, new PyObject[] {}, onTickCode));
		return frame.getf_locals();
	}
	private static PyObject moduleBody(PyFrame frame) {
		frame.setglobal("__file__", sourceFile);
		// Must run before Page is made, since the base class is looked up through _page_. When
		// moduleDictInit runs this, locals and globals are the same dict, so init's
		// getglobal("_page_") finds it.
		frame.setlocal("_page_", imp.importOneAs("page", frame));
		frame.setlocal("Page", Py.makeClass("Page", new PyObject[] {frame.getname("_page_").__getattr__("BasePage")}, pageCode, null));
		return Py.None;
	}
}
/**
 * Sets __name__ before the body runs, then uses the one dict as both globals and locals.
 */
public static void moduleDictInit(PyObject dict) {
	dict.__setitem__("__name__", new PyString("page_quit"));
	Py.runCode(new _PyInner().getMain(), dict, dict);
}
public static void main(String[] args) throws Exception {
	// Puts the module name in front of the arguments, so {"-v"} becomes {"page_quit", "-v"}.
	String[] newargs=new String[args.length+1];
	newargs[0]="page_quit";
	System.arraycopy(args,0,newargs,1,args.length);
	// The inner class is loaded on the first call and cached in pageQuitBodyClass.
	Py.runMain(pageQuitBodyClass == null ? (pageQuitBodyClass = class$("base.page_quit$_PyInner")) : pageQuitBodyClass, newargs, packages, mainProperties,"base",new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection",});
}

static Class pageQuitBodyClass;
}
