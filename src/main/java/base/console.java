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

/**
 * Module "console": the debug window opened by the CONSOLE_ACTION command. Each line typed in
 * its input field runs through the runtime's own interactive interpreter, with the app bound as
 * "app"; what the line prints, the repr of an expression and any traceback go to its output area.
 */
public class console
{
    /**
     * Property names and values alternate as key, value pairs.
     */
    static String[] jpyMainProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions" };

    static String[] jpyProxyProperties = { "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true" };

    static String[] jpyPackages = { "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null };

    static Class consoleInnerClass = null;

    public static class _PyInner extends PyFunctionTable implements PyRunnable
    {
        private static PyObject TITLE;
        private static PyObject PS1;
        private static PyObject PS2;
        private static PyObject NEWLINE;
        private static PyObject EMPTY;
        private static PyObject APP_NAME;
        private static PyObject FONT_NAME;
        private static PyObject FONT_SIZE;
        private static PyObject ROWS;
        private static PyObject COLUMNS;
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject SOURCE_PATH;
        private static PyFunctionTable funcTable;
        private static PyCode c$0___init__;
        private static PyCode c$1_write;
        private static PyCode c$3_Output;
        private static PyCode c$4___init__;
        private static PyCode c$5_onEnter;
        private static PyCode c$6_Console;
        private static PyCode c$7_main;
        private static PyCode c$8_onClosed;

        private static void initConstants()
        {
            // String constants
            TITLE = Py.newString("Console");
            PS1 = Py.newString(">>> ");
            PS2 = Py.newString("... ");
            NEWLINE = Py.newString("\n");
            EMPTY = Py.newString("");
            APP_NAME = Py.newString("app");
            FONT_NAME = Py.newString("Monospaced");
            FONT_SIZE = Py.newInteger(12);
            ROWS = Py.newInteger(24);
            COLUMNS = Py.newInteger(80);
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            SOURCE_PATH = Py.newString("/Volumes/home/user/work/code/base/console.py");
            // Code objects
            funcTable = new _PyInner();
            // Each varnames array fixes the frame slots the bodies use with getlocal and
            // setlocal: in Console.__init__ self is 0, app 1, font 2 and pane 3; in onEnter self
            // is 0, e 1, line 2, more 3, stdout 4 and stderr 5.
            c$0___init__ = Py.newCode(2, new String[] { "self", "area" }, "/Volumes/home/user/work/code/base/console.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_write = Py.newCode(2, new String[] { "self", "s" }, "/Volumes/home/user/work/code/base/console.py", "write", false, false, funcTable, 1, null, null, 0, 1);
            c$3_Output = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/console.py", "Output", false, false, funcTable, 3, null, null, 0, 0);
            c$4___init__ = Py.newCode(2, new String[] { "self", "app", "font", "pane" }, "/Volumes/home/user/work/code/base/console.py", "__init__", false, false, funcTable, 4, null, null, 0, 1);
            c$5_onEnter = Py.newCode(2, new String[] { "self", "e", "line", "more", "stdout", "stderr" }, "/Volumes/home/user/work/code/base/console.py", "onEnter", false, false, funcTable, 5, null, null, 0, 1);
            c$6_Console = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/console.py", "Console", false, false, funcTable, 6, null, null, 0, 0);
            c$8_onClosed = Py.newCode(2, new String[] { "self", "e" }, "/Volumes/home/user/work/code/base/console.py", "onClosed", false, false, funcTable, 8, null, null, 0, 1);
            c$7_main = Py.newCode(0, new String[] {  }, "/Volumes/home/user/work/code/base/console.py", "main", false, false, funcTable, 7, null, null, 0, 0);
        }

        /**
         * Builds all constants and code objects on first use. c$7_main is assigned last, so a
         * non-null value means initConstants has finished.
         */
        public PyCode getMain()
        {
            if (c$7_main == null)
            {
                initConstants();
            }
            return c$7_main;
        }

        /**
         * cindex is the index passed to Py.newCode in initConstants; an index with no case
         * returns null.
         */
        public PyObject call_function(int cindex, PyFrame frame)
        {
            switch (cindex)
            {
                case 0: return outputInit(frame);
                case 1: return write(frame);
                case 3: return defineOutputClass(frame);
                case 4: return consoleInit(frame);
                case 5: return onEnter(frame);
                case 6: return defineConsoleClass(frame);
                case 7: return runModuleBody(frame);
                case 8: return onClosed(frame);
                default: return null;
            }
        }

        private static PyObject outputInit(PyFrame frame)
        {
            // def __init__(self, area):
            // self.area = area
            frame.getlocal(0).__setattr__("area", frame.getlocal(1));
            return Py.None;
        }

        /**
         * Appends to the output area and scrolls to its end. It stands in for sys.stdout and
         * sys.stderr while a line runs, so print and tracebacks land here.
         */
        private static PyObject write(PyFrame frame)
        {
            // def write(self, s):
            // self.area.append(s)
            frame.getlocal(0).__getattr__("area").invoke("append", frame.getlocal(1));
            // self.area.setCaretPosition(self.area.getDocument().getLength())
            frame.getlocal(0).__getattr__("area").invoke("setCaretPosition", frame.getlocal(0).__getattr__("area").invoke("getDocument").invoke("getLength"));
            return Py.None;
        }

        private static PyObject defineOutputClass(PyFrame frame)
        {
            // class Output:
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$0___init__));
            frame.setlocal("write", new PyFunction(frame.f_globals, new PyObject[] {  }, c$1_write));
            return frame.getf_locals();
        }

        /**
         * Builds the window and shows it at once: the app only keeps the instance
         * (app.onDebugConsole). The interpreter shares the program's sys, so its imports see the
         * modules already loaded. Closing the window disposes it, and onClosed
         * lets the app forget it.
         */
        private static PyObject consoleInit(PyFrame frame)
        {
            // def __init__(self, app):
            // self.interp = _pyutil_.InteractiveConsole()
            frame.getlocal(0).__setattr__("interp", frame.getglobal("_pyutil_").__getattr__("InteractiveConsole").__call__());
            // self.interp.set("app", app)
            frame.getlocal(0).__getattr__("interp").invoke("set", APP_NAME, frame.getlocal(1));
            // self.prompt = PS1
            frame.getlocal(0).__setattr__("prompt", PS1);
            // font = _awt_.Font("Monospaced", _awt_.Font.PLAIN, 12)
            frame.setlocal(2, frame.getglobal("_awt_").__getattr__("Font").__call__(FONT_NAME, frame.getglobal("_awt_").__getattr__("Font").__getattr__("PLAIN"), FONT_SIZE));
            // self.area = _swing_.JTextArea(24, 80)
            frame.getlocal(0).__setattr__("area", frame.getglobal("_swing_").__getattr__("JTextArea").__call__(ROWS, COLUMNS));
            // self.area.setEditable(0)
            frame.getlocal(0).__getattr__("area").invoke("setEditable", ZERO);
            // self.area.setFont(font)
            frame.getlocal(0).__getattr__("area").invoke("setFont", frame.getlocal(2));
            // self.out = Output(self.area)
            frame.getlocal(0).__setattr__("out", frame.getglobal("Output").__call__(frame.getlocal(0).__getattr__("area")));
            // self.field = _swing_.JTextField(actionPerformed=self.onEnter)
            frame.getlocal(0).__setattr__("field", frame.getglobal("_swing_").__getattr__("JTextField").__call__(new PyObject[] {frame.getlocal(0).__getattr__("onEnter")}, new String[] {"actionPerformed"}));
            // self.field.setFont(font)
            frame.getlocal(0).__getattr__("field").invoke("setFont", frame.getlocal(2));
            // self.app = app
            frame.getlocal(0).__setattr__("app", frame.getlocal(1));
            // self.win = _swing_.JFrame(TITLE, windowClosed=self.onClosed)
            frame.getlocal(0).__setattr__("win", frame.getglobal("_swing_").__getattr__("JFrame").__call__(new PyObject[] {TITLE, frame.getlocal(0).__getattr__("onClosed")}, new String[] {"windowClosed"}));
            // self.win.setDefaultCloseOperation(_swing_.WindowConstants.DISPOSE_ON_CLOSE)
            frame.getlocal(0).__getattr__("win").invoke("setDefaultCloseOperation", frame.getglobal("_swing_").__getattr__("WindowConstants").__getattr__("DISPOSE_ON_CLOSE"));
            // pane = self.win.getContentPane()
            frame.setlocal(3, frame.getlocal(0).__getattr__("win").invoke("getContentPane"));
            // pane.add(_swing_.JScrollPane(self.area), _awt_.BorderLayout.CENTER)
            frame.getlocal(3).invoke("add", frame.getglobal("_swing_").__getattr__("JScrollPane").__call__(frame.getlocal(0).__getattr__("area")), frame.getglobal("_awt_").__getattr__("BorderLayout").__getattr__("CENTER"));
            // pane.add(self.field, _awt_.BorderLayout.SOUTH)
            frame.getlocal(3).invoke("add", frame.getlocal(0).__getattr__("field"), frame.getglobal("_awt_").__getattr__("BorderLayout").__getattr__("SOUTH"));
            // self.win.pack()
            frame.getlocal(0).__getattr__("win").invoke("pack");
            // self.win.setVisible(1)
            frame.getlocal(0).__getattr__("win").invoke("setVisible", ONE);
            // self.field.requestFocus()
            frame.getlocal(0).__getattr__("field").invoke("requestFocus");
            return Py.None;
        }

        /**
         * Runs the entered line. It is echoed after the current prompt, then pushed to the
         * interpreter with sys.stdout and sys.stderr pointing at the output area; both are put
         * back afterwards, even when the line raises. A line that leaves a block open switches
         * the prompt to "... " until an empty line ends the block.
         */
        private static PyObject onEnter(PyFrame frame)
        {
            // def onEnter(self, e):
            // line = self.field.getText()
            frame.setlocal(2, frame.getlocal(0).__getattr__("field").invoke("getText"));
            // self.field.setText("")
            frame.getlocal(0).__getattr__("field").invoke("setText", EMPTY);
            // self.out.write(self.prompt + line + NEWLINE)
            frame.getlocal(0).__getattr__("out").invoke("write", frame.getlocal(0).__getattr__("prompt")._add(frame.getlocal(2))._add(NEWLINE));
            // stdout = _sys_.stdout
            frame.setlocal(4, frame.getglobal("_sys_").__getattr__("stdout"));
            // stderr = _sys_.stderr
            frame.setlocal(5, frame.getglobal("_sys_").__getattr__("stderr"));
            // _sys_.stdout = self.out
            frame.getglobal("_sys_").__setattr__("stdout", frame.getlocal(0).__getattr__("out"));
            // _sys_.stderr = self.out
            frame.getglobal("_sys_").__setattr__("stderr", frame.getlocal(0).__getattr__("out"));
            // try:
            try
            {
                // more = self.interp.push(line)
                frame.setlocal(3, frame.getlocal(0).__getattr__("interp").invoke("push", frame.getlocal(2)));
            }
            // finally:
            finally
            {
                // _sys_.stdout = stdout
                frame.getglobal("_sys_").__setattr__("stdout", frame.getlocal(4));
                // _sys_.stderr = stderr
                frame.getglobal("_sys_").__setattr__("stderr", frame.getlocal(5));
            }
            // if more:
            if (frame.getlocal(3).__nonzero__())
            {
                // self.prompt = PS2
                frame.getlocal(0).__setattr__("prompt", PS2);
            }
            else
            {
                // self.prompt = PS1
                frame.getlocal(0).__setattr__("prompt", PS1);
            }
            return Py.None;
        }

        /**
         * The app makes a console only while it holds none, so a closed window lets it go: the
         * next CONSOLE_ACTION opens a new one.
         */
        private static PyObject onClosed(PyFrame frame)
        {
            // def onClosed(self, e):
            // self.app.console = None
            frame.getlocal(0).__getattr__("app").__setattr__("console", frame.getglobal("None"));
            return Py.None;
        }

        private static PyObject defineConsoleClass(PyFrame frame)
        {
            // class Console:
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {  }, c$4___init__));
            frame.setlocal("onEnter", new PyFunction(frame.f_globals, new PyObject[] {  }, c$5_onEnter));
            frame.setlocal("onClosed", new PyFunction(frame.f_globals, new PyObject[] {  }, c$8_onClosed));
            return frame.getf_locals();
        }

        /**
         * moduleDictInit runs this with the same dict as globals and locals, so these setlocal
         * calls create module globals.
         */
        private static PyObject runModuleBody(PyFrame frame)
        {
            frame.setglobal("__file__", SOURCE_PATH);
            // import sys as _sys_
            frame.setlocal("_sys_", imp.importOneAs("sys", frame));
            // import java.awt as _awt_
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            // import javax.swing as _swing_
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
            // import org.python.util as _pyutil_
            frame.setlocal("_pyutil_", imp.importOneAs("org.python.util", frame));
            // class Output:
            frame.setlocal("Output", Py.makeClass("Output", new PyObject[0], c$3_Output, null));
            // class Console:
            frame.setlocal("Console", Py.makeClass("Console", new PyObject[0], c$6_Console, null));
            return Py.None;
        }
    }


    /**
     * __name__ must be set before the body runs, since the body executes in this dict.
     */
    public static void moduleDictInit(PyObject dict)
    {
        dict.__setitem__("__name__", new PyString("console"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception
    {
        // Shifts the arguments right by one and puts the module name first.
        String[] args2 = new String[args.length+1];
        args2[0] = "console";
        System.arraycopy(args, 0, args2, 1, args.length);
        Class c;
        // The inner class is resolved once and reused on later calls.
        if (consoleInnerClass == null) {
            c = classForName("base.console$_PyInner");
            consoleInnerClass = c;
        } else {
            c = consoleInnerClass;
        }
        Py.runMain(c, args2, jpyPackages, jpyMainProperties, "base", new String[] { "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection" }
        );
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
     * throws clause.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
