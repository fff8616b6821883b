/*
 * Provides Python-callable helpers for console logging, Swing confirmation and message dialogs,
 * and stack and exception printing, built directly on the Jython runtime. Running the module body
 * imports java, javax.swing, JOptionPane, jarray, sys, traceback, i18n and gui under underscored
 * names and binds ten functions into the same namespace, so each function body later finds those
 * names through getglobal. Each function body is a static method in _PyInner that reads and writes
 * its arguments and locals by slot number in a PyFrame, and call_function picks the body from the
 * index fixed in initConstants. initConstants must run before the module body, and the module body
 * must run before any function is called; getMain keeps that order.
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
import org.python.core.imp;

public class log
{
  static String[] mainProperties =
    { "python.modules.builtin", "exceptions:org.python.core.exceptions" };
  static String[] proxyProperties =
    { "python.modules.builtin", "exceptions:org.python.core.exceptions",
      "python.options.showJavaExceptions", "true" };
  /**
   * Alternating entries of a package name and null, handed unchanged to Py.runMain by main.
   */
  static String[] packages =
    { "java.io", null, "java.text", null, "java.util.prefs", null,
      "java.awt.print", null, "java.awt.font", null, "org.python.core", null,
      "java.awt.datatransfer", null, "java.awt.geom", null,
      "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null,
      "org.python.util", null, "javax.swing.event", null, "java.net", null,
      "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null,
      "com.apple.eawt", null };
  /**
   * Cached by main on first use so the inner class is looked up by name only once.
   */
  static Class innerClass;

  /**
   * Serves as both the function table that every code object calls back into and the runnable
   * whose getMain yields the module body.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable
  {

    /**
     * These constants and code objects are null until initConstants runs, so any path into a
     * function body must go through getMain first.
     */
    private static PyObject SPACE;
    private static PyObject INFO_LABEL;
    private static PyObject ZERO;
    private static PyObject SAVE_TITLE;
    private static PyObject SAVE_OPTION;
    private static PyObject CANCEL_OPTION;
    private static PyObject DONT_SAVE_OPTION;
    private static PyObject SAVE_MESSAGE;
    private static PyObject RESULT_SAVE;
    private static PyObject RESULT_CANCEL;
    private static PyObject REPLACE_TITLE;
    private static PyObject REPLACE_OPTION;
    private static PyObject OVERWRITE_MESSAGE;
    private static PyObject NEWLINE;
    private static PyObject EXCEPTION_BANNER;
    private static PyObject ONE;
    private static PyObject DASH;
    private static PyObject LINE_WIDTH;
    private static PyObject MAIN_NAME;
    private static PyObject TWO;
    private static PyObject THREE;
    private static PyObject TEST_MESSAGE;
    private static PyObject FILE_PATH;
    private static PyFunctionTable funcTable;
    private static PyCode msgCode;
    private static PyCode infoCode;
    private static PyCode confirmCode;
    private static PyCode askFileSaveCode;
    private static PyCode askFileOverwriteCode;
    private static PyCode warningCode;
    private static PyCode fatalCode;
    private static PyCode exceptionCode;
    private static PyCode printExceptionCode;
    private static PyCode printstackCode;
    private static PyCode mainCode;

    /**
     * Builds the shared Python constants, one table instance and eleven code objects. In each
     * Py.newCode call the name array lists parameters first and then the remaining locals, and its
     * order sets the slot numbers the bodies use with getlocal and setlocal; the integer after
     * funcTable is the case that call_function takes.
     */
    private static void initConstants()
    {
      SPACE = Py.newString(" ");
      INFO_LABEL = Py.newString("INFO");
      ZERO = Py.newInteger(0);
      SAVE_TITLE = Py.newString("Save File?");
      SAVE_OPTION = Py.newString("Save");
      CANCEL_OPTION = Py.newString("Cancel");
      DONT_SAVE_OPTION = Py.newString("Don't Save");
      SAVE_MESSAGE = Py.newString("Save this file before closing?");
      RESULT_SAVE = Py.newString("save");
      RESULT_CANCEL = Py.newString("cancel");
      REPLACE_TITLE = Py.newString("Replace File?");
      REPLACE_OPTION = Py.newString("Replace");
      OVERWRITE_MESSAGE = Py.newString("File already exists.  Save anyway?");
      NEWLINE = Py.newString("\n");
      EXCEPTION_BANNER = Py.newString("++++ EXCEPTION");
      ONE = Py.newInteger(1);
      DASH = Py.newString("-");
      LINE_WIDTH = Py.newInteger(60);
      MAIN_NAME = Py.newString("__main__");
      TWO = Py.newInteger(2);
      THREE = Py.newInteger(3);
      TEST_MESSAGE = Py.newString("d'oh");
      FILE_PATH = Py.newString("/Volumes/home/user/work/code/base/log.py");
      // One table instance serves every code object, so all calls from Python land in
      // call_function on this object.
      funcTable = new _PyInner();
      // The varargs flag is true and the only slot is "args", so every positional argument is
      // gathered into one tuple in slot 0.
      msgCode = Py.newCode(1, new String[] { "args" },
        "/Volumes/home/user/work/code/base/log.py", "msg",
        true, false, funcTable, 0, null, null, 0, 1);
      // Slot 0 is widget, slot 1 gathers the remaining arguments as a tuple, and slot 2 holds the
      // joined text.
      infoCode = Py.newCode(2, new String[] { "widget", "args", "txt" },
        "/Volumes/home/user/work/code/base/log.py", "info", true, false,
        funcTable, 1, null, null, 0, 1);
      // Five fixed parameters with no varargs; slots 5 to 7 are locals set inside confirm.
      confirmCode = Py.newCode(5, new String[] { "widget", "title", "optYes",
        "optNo", "message", "opt", "arr", "parent" },
        "/Volumes/home/user/work/code/base/log.py", "confirm",
        false, false, funcTable, 2, null, null, 0, 1);
      // Only widget is a parameter; the other nine names are locals, which puts opt in slot 1, lst
      // in slot 4 and optCancel in slot 8.
      askFileSaveCode = Py.newCode(1, new String[] { "widget", "opt",
        "optYes", "optNo", "lst", "arr", "title", "parent", "optCancel",
        "message" }, "/Volumes/home/user/work/code/base/log.py",
        "askFileSave", false, false, funcTable, 3,
        null, null, 0, 1);
      askFileOverwriteCode = Py.newCode(1, new String[] { "widget", "opt",
        "optYes", "lst", "arr", "title", "parent", "optCancel", "message" },
        "/Volumes/home/user/work/code/base/log.py", "askFileOverwrite",
        false, false, funcTable, 4, null, null,
        0, 1);
      // warning and fatal share this layout: widget, a tuple of message parts, the joined text,
      // and the parent component.
      warningCode = Py.newCode(2, new String[] { "widget", "args", "txt",
        "parent" }, "/Volumes/home/user/work/code/base/log.py", "warning",
        true, false, funcTable, 5, null,
        null, 0, 1);
      fatalCode = Py.newCode(2, new String[] { "widget", "args", "txt",
        "parent" }, "/Volumes/home/user/work/code/base/log.py", "fatal",
        true, false, funcTable, 6, null,
        null, 0, 1);
      exceptionCode = Py.newCode(0, new String[] {},
        "/Volumes/home/user/work/code/base/log.py", "exception",
        false, false, funcTable, 7, null, null, 0, 1);
      printExceptionCode = Py.newCode(0, new String[] { "e", "info" },
        "/Volumes/home/user/work/code/base/log.py", "printException",
        false, false, funcTable, 8, null, null,
        0, 1);
      printstackCode = Py.newCode(0, new String[] {},
        "/Volumes/home/user/work/code/base/log.py", "printstack",
        false, false, funcTable, 9, null, null, 0, 1);
      mainCode = Py.newCode(0, new String[] {},
        "/Volumes/home/user/work/code/base/log.py", "main", false,
        false, funcTable, 10, null, null, 0, 0);
    }

    /**
     * Runs initConstants lazily on the first call; later calls return the same code object.
     */
    public PyCode getMain()
    {
      if (mainCode == null)
        initConstants();
      return mainCode;
    }

    // Dispatches a call to the compiled Python function with the given table index.
    public PyObject call_function(int index, PyFrame frame)
    {
      switch (index)
      {
        case 0:
          return msg(frame);
        case 1:
          return info(frame);
        case 2:
          return confirm(frame);
        case 3:
          return askFileSave(frame);
        case 4:
          return askFileOverwrite(frame);
        case 5:
          return warning(frame);
        case 6:
          return fatal(frame);
        case 7:
          return exception(frame);
        case 8:
          return printException(frame);
        case 9:
          return printstack(frame);
        case 10:
          return main(frame);
        default:
          return null;
      }
    }

    /**
     * msg(*args): prints str of the whole argument tuple to System.err, so msg("a", 1) writes
     * ('a', 1).
     */
    private static PyObject msg(PyFrame frame)
    {

      frame.getglobal("_java_").__getattr__("lang").__getattr__("System")
        .__getattr__("err").__getattr__("println")
        .__call__(frame.getglobal("str").__call__(frame.getlocal(0)));
      return Py.None;
    }

    /**
     * info(widget, *args): converts each argument with str, joins them with single spaces, and
     * prints INFO, the widget and that text on one stdout line; info(w, "x", 2) prints INFO, then
     * str(w), then x 2.
     */
    private static PyObject info(PyFrame frame)
    {

      frame.setlocal(2, SPACE.invoke("join",
        frame.getglobal("map").__call__(frame.getglobal("str"),
          frame.getlocal(1))));

      // printComma writes each value followed by a separator without ending the line, so the three
      // values share one line that println finishes.
      Py.printComma(INFO_LABEL);
      Py.printComma(frame.getlocal(0));
      Py.println(frame.getlocal(2));
      return Py.None;
    }

    /**
     * confirm(widget, title, optYes, optNo, message): shows a two-button warning dialog over
     * widget.comp and returns true only when the first button, optYes, is chosen.
     */
    private static PyObject confirm(PyFrame frame)
    {

      frame.setlocal(7, frame.getlocal(0).__getattr__("comp"));

      // Each text argument goes through str so that non-string values still display.
      frame.setlocal(1, frame.getglobal("str").__call__(frame.getlocal(1)));

      frame.setlocal(2, frame.getglobal("str").__call__(frame.getlocal(2)));

      frame.setlocal(3, frame.getglobal("str").__call__(frame.getlocal(3)));

      frame.setlocal(4, frame.getglobal("str").__call__(frame.getlocal(4)));

      // JOptionPane takes its button labels as a Java array, so the Python list is turned into a
      // String[] with jarray.
      frame.setlocal(6, frame.getglobal("_jarray_").__getattr__("array")
        .__call__(
          new PyList(new PyObject[] { frame.getlocal(2), frame.getlocal(3) }),
          frame.getglobal("_java_").__getattr__("lang").__getattr__("String")));

      // Arguments follow showOptionDialog's order: parent, message, title, option type, message
      // type, icon (None), options, and the initially selected option, here optYes.
      frame.setlocal(5,
        frame.getglobal("_jopt_")
          .__getattr__("showOptionDialog")
          .__call__(
            new PyObject[] {
              frame.getlocal(7),
              frame.getlocal(4),
              frame.getlocal(1),
              frame.getglobal("_jopt_").__getattr__("DEFAULT_OPTION"),
              frame.getglobal("_jopt_").__getattr__("WARNING_MESSAGE"),
              frame.getglobal("None"),
              frame.getlocal(6),
              frame.getlocal(6).__getitem__(ZERO) }));

      // showOptionDialog returns the index of the pressed button; OK_OPTION is 0, so this is true
      // for optYes (index 0) and false for optNo (1) or a closed dialog (-1).
      return frame.getlocal(5)._eq(
        frame.getglobal("_jopt_").__getattr__("OK_OPTION"));
    }

    /**
     * askFileSave(widget): asks whether to save before closing and returns "save", "cancel", or
     * None when Don't Save is chosen.
     */
    private static PyObject askFileSave(PyFrame frame)
    {

      frame.setlocal(7, frame.getlocal(0).__getattr__("comp"));

      frame.setlocal(6, frame.getglobal("str").__call__(SAVE_TITLE));

      frame.setlocal(2, frame.getglobal("str").__call__(SAVE_OPTION));

      frame.setlocal(8, frame.getglobal("str").__call__(CANCEL_OPTION));

      frame.setlocal(3, frame.getglobal("str").__call__(
        DONT_SAVE_OPTION));

      frame.setlocal(9, frame.getglobal("str").__call__(SAVE_MESSAGE));

      // Button order depends on the platform: Save, Don't Save, Cancel on Windows, and Save,
      // Cancel, Don't Save elsewhere. The result is later read back by label through this list, so
      // the order changes only the layout.
      if (frame.getglobal("_gui_").__getattr__("isWin32").__call__()
        .__nonzero__())
        frame.setlocal(
          4,
          new PyList(new PyObject[] { frame.getlocal(2), frame.getlocal(3),
            frame.getlocal(8) }));
      else
        frame.setlocal(
          4,
          new PyList(new PyObject[] { frame.getlocal(2), frame.getlocal(8),
            frame.getlocal(3) }));

      // The same list is kept in slot 4 after conversion, so the returned index can be mapped back
      // to its label.
      frame.setlocal(5, frame.getglobal("_jarray_").__getattr__("array")
        .__call__(frame.getlocal(4),
          frame.getglobal("_java_").__getattr__("lang").__getattr__("String")));

      frame.setlocal(1,
        frame.getglobal("_jopt_")
          .__getattr__("showOptionDialog")
          .__call__(
            new PyObject[] {
              frame.getlocal(7),
              frame.getlocal(9),
              frame.getlocal(6),
              frame.getglobal("_jopt_").__getattr__(
                "YES_NO_CANCEL_OPTION"),
              frame.getglobal("_jopt_").__getattr__("WARNING_MESSAGE"),
              frame.getglobal("None"),
              frame.getlocal(5),
              frame.getlocal(5).__getitem__(ZERO) }));

      // Closing the dialog returns -1 and gives "cancel" on every system.
      if (frame.getlocal(1)._eq(
        frame.getglobal("_jopt_").__getattr__("CLOSED_OPTION")).__nonzero__())
        return RESULT_CANCEL;
      // With CLOSED_OPTION handled above, the index is 0, 1 or 2 and names a real button; a -1
      // reaching here would pick the last list entry as a Python negative index.
      if (frame
        .getlocal(4)
        .__getitem__(frame.getlocal(1))
        ._eq(frame.getlocal(2)).__nonzero__())
        return RESULT_SAVE;

      // On Windows index 2 is Cancel, elsewhere index 1 is; comparing labels rather than indexes
      // gives the same answer on both.
      if (frame
        .getlocal(4)
        .__getitem__(frame.getlocal(1))
        ._eq(frame.getlocal(8)).__nonzero__())
        return RESULT_CANCEL;

      return Py.None;
    }

    /**
     * askFileOverwrite(widget): asks whether to replace an existing file and returns true only
     * when the Replace button is chosen.
     */
    private static PyObject askFileOverwrite(PyFrame frame)
    {

      frame.setlocal(6, frame.getlocal(0).__getattr__("comp"));

      frame.setlocal(5,
        frame.getglobal("str").__call__(REPLACE_TITLE));

      frame.setlocal(2,
        frame.getglobal("str").__call__(REPLACE_OPTION));

      frame.setlocal(7,
        frame.getglobal("str").__call__(CANCEL_OPTION));

      frame.setlocal(8,
        frame.getglobal("str").__call__(
          OVERWRITE_MESSAGE));

      if (frame.getglobal("_gui_").__getattr__("isWin32").__call__()
        .__nonzero__())
        frame.setlocal(3,
          new PyList(
            new PyObject[] { frame.getlocal(2), frame.getlocal(7) }));
      else
        frame.setlocal(3,
          new PyList(
            new PyObject[] { frame.getlocal(2), frame.getlocal(7) }));

      frame.setlocal(4, frame.getglobal("_jarray_").__getattr__("array")
        .__call__(frame.getlocal(3),
          frame.getglobal("_java_").__getattr__("lang").__getattr__("String")));

      frame.setlocal(1,
        frame.getglobal("_jopt_")
          .__getattr__("showOptionDialog")
          .__call__(
            new PyObject[] {
              frame.getlocal(6),
              frame.getlocal(8),
              frame.getlocal(5),
              frame.getglobal("_jopt_").__getattr__(
                "YES_NO_CANCEL_OPTION"),
              frame.getglobal("_jopt_").__getattr__("WARNING_MESSAGE"),
              frame.getglobal("None"),
              frame.getlocal(4),
              frame.getlocal(4).__getitem__(ZERO) }));

      // The index is mapped back to a label before comparing. A closed dialog returns -1, which
      // reads lst[-1], the Cancel label, so the result is false.
      return frame.getlocal(3)
        .__getitem__(frame.getlocal(1))
        ._eq(frame.getlocal(2));
    }

    /**
     * warning(widget, *args): shows each argument on its own line in a modal warning dialog titled
     * with the i18n WARNING text.
     */
    private static PyObject warning(PyFrame frame)
    {

      // A false widget (None, for example) gets a fresh JFrame as parent; otherwise the dialog is
      // attached to the widget's comp attribute.
      if (frame.getlocal(0).__nonzero__())
        frame.setlocal(3, frame.getlocal(0).__getattr__("comp"));
      else
        frame.setlocal(3,
          frame.getglobal("_swing_").__getattr__("JFrame").__call__(new PyObject[]
          {  }));

      // Each part goes through str and the parts are joined with newlines, so warning(w, "a", 2)
      // shows "a" and "2" on two lines.
      frame.setlocal(2, NEWLINE.invoke("join",
        frame.getglobal("map").__call__(frame.getglobal("str"),
          frame.getlocal(1))));

      frame.getglobal("_jopt_")
        .__getattr__("showMessageDialog")
        .__call__(
          new PyObject[] {
            frame.getlocal(3),
            frame.getlocal(2),
            frame.getglobal("str").__call__(
              frame.getglobal("_i18n_").__getattr__("WARNING")),
            frame.getglobal("_jopt_").__getattr__("WARNING_MESSAGE") });

      return Py.None;
    }

    /**
     * fatal(widget, *args): same dialog steps as warning, but with the i18n ERROR title and error
     * icon, then ends the JVM.
     */
    private static PyObject fatal(PyFrame frame)
    {

      if (frame.getlocal(0).__nonzero__())
        frame.setlocal(3, frame.getlocal(0).__getattr__("comp"));
      else
        frame.setlocal(3,
          frame.getglobal("_swing_").__getattr__("JFrame").__call__(new PyObject[]
          {  }));

      frame.setlocal(2, NEWLINE.invoke("join",
        frame.getglobal("map").__call__(frame.getglobal("str"),
          frame.getlocal(1))));

      frame.getglobal("_jopt_")
        .__getattr__("showMessageDialog")
        .__call__(
          new PyObject[] {
            frame.getlocal(3),
            frame.getlocal(2),
            frame.getglobal("str").__call__(
              frame.getglobal("_i18n_").__getattr__("ERROR")),
            frame.getglobal("_jopt_").__getattr__("ERROR_MESSAGE") });

      // The process ends with status 1 to report the error. Nothing after a call to
      // fatal runs.
      frame.getglobal("_java_").__getattr__("lang").__getattr__("System")
        .__getattr__("exit").__call__(new PyObject[] { ONE });
      return Py.None;
    }

    /**
     * exception(): prints a banner and the current stack through the module-level printstack, then
     * raises through Py.makeException(), so it is meant to be called while an exception is being
     * handled and never returns normally.
     */
    private static PyObject exception(PyFrame frame)
    {

      Py.println(EXCEPTION_BANNER);
      // printstack is looked up as a global at call time, so it resolves to whatever the module
      // namespace holds under that name.
      frame.getglobal("printstack").__call__(new PyObject[]
      {  });
      throw Py.makeException();
    }

    /**
     * printException(): prints the sys.exc_info() tuple, then each frame entry of its traceback,
     * then each entry of the current call stack, one entry per line.
     */
    private static PyObject printException(PyFrame frame)
    {

      frame.setlocal(1, frame.getglobal("_sys_").__getattr__("exc_info").__call__(new PyObject[]
      {  }));

      if (frame.getlocal(1).__nonzero__())
      {

        Py.println(frame.getlocal(1));

        // ONE is the constant 1, so this block and the one after it always run when info is true.
        if (ONE.__nonzero__())
        {
          int index = 0;
          // The traceback is the third element of exc_info().
          PyObject entries = frame.getglobal("_traceback_").__getattr__("extract_tb")
            .__call__(new PyObject[] { frame.getlocal(1).__getitem__(TWO) });
          PyObject entry;
          // __finditem__ returns null once the index passes the end of the sequence, which stops
          // the loop without relying on an IndexError.
          while ((entry = entries.__finditem__(index++)) != null)
          {
            frame.setlocal(0, entry);
            Py.println(frame.getlocal(0));
          }
        }

        if (ONE.__nonzero__())
        {
          int index = 0;
          // extract_stack lists the frames of the present call path, unlike the traceback above,
          // which covers where the exception was raised.
          PyObject entries = frame.getglobal("_traceback_").__getattr__("extract_stack")
            .__call__(new PyObject[] {  });
          PyObject entry;
          while ((entry = entries.__finditem__(index++)) != null)
          {
            frame.setlocal(0, entry);
            Py.println(frame.getlocal(0));
          }
        }
      }

      return Py.None;
    }

    /**
     * printstack(): prints a 60-dash rule, the current stack to sys.stdout and a second rule. When
     * __debug__ is false no assertion is raised, so nothing is printed.
     */
    private static PyObject printstack(PyFrame frame)
    {

      // A failing assertion is raised on purpose so the current stack can be printed.
      try
      {

        if (frame.getglobal("__debug__").__nonzero__())
          Py.assert_(ZERO);
      }
      catch (Throwable x1)
      {
        // The caught throwable is stored as the frame's current exception before printing, which
        // lets traceback and exc_info see it.
        Py.setException(x1, frame);

        // DASH times LINE_WIDTH builds a string of 60 dashes.
        Py.println(DASH
          ._mul(LINE_WIDTH));
        frame.getglobal("_traceback_").__getattr__("print_stack").__call__(new PyObject[]
        { frame.getglobal("_sys_").__getattr__("stdout") }, new String[]
        { "file" });
        Py.println(DASH
          ._mul(LINE_WIDTH));
      }
      return Py.None;
    }

    /**
     * Module body: frame locals are the module dictionary here, so each setlocal below defines a
     * module global that the function bodies reach through getglobal.
     */
    private static PyObject main(PyFrame frame)
    {

      frame.setglobal("__file__", FILE_PATH);

      frame.setlocal("_java_", imp.importOneAs("java", frame));

      frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));

      frame
        .setlocal("_jopt_", imp.importOneAs("javax.swing.JOptionPane", frame));

      frame.setlocal("_jarray_", imp.importOneAs("jarray", frame));

      frame.setlocal("_sys_", imp.importOneAs("sys", frame));

      frame.setlocal("_traceback_", imp.importOneAs("traceback", frame));

      frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));

      frame.setlocal("_gui_", imp.importOneAs("gui", frame));

      // Each PyFunction shares the module globals and has an empty defaults array, so every
      // declared parameter must be supplied by the caller.
      frame.setlocal("msg",
        new PyFunction(frame.f_globals, new PyObject[] {  }, msgCode));

      frame.setlocal("info",
        new PyFunction(frame.f_globals, new PyObject[] {  }, infoCode));

      frame.setlocal("confirm", new PyFunction(frame.f_globals,
        new PyObject[] {  }, confirmCode));

      frame.setlocal("askFileSave", new PyFunction(frame.f_globals,
        new PyObject[] {  }, askFileSaveCode));

      frame.setlocal("askFileOverwrite", new PyFunction(frame.f_globals,
        new PyObject[] {  }, askFileOverwriteCode));

      frame.setlocal("warning", new PyFunction(frame.f_globals,
        new PyObject[] {  }, warningCode));

      frame.setlocal("fatal",
        new PyFunction(frame.f_globals, new PyObject[] {  }, fatalCode));

      frame.setlocal("exception", new PyFunction(frame.f_globals,
        new PyObject[] {  }, exceptionCode));

      frame.setlocal("printException", new PyFunction(frame.f_globals,
        new PyObject[] {  }, printExceptionCode));

      frame.setlocal("printstack", new PyFunction(frame.f_globals,
        new PyObject[] {  }, printstackCode));

      // The self-test runs only when the module runs as a script; moduleDictInit sets __name__ to
      // "log", so an import skips it.
      if (frame
        .getname("__name__")
        ._eq(MAIN_NAME).__nonzero__())
      {

        frame.getname("warning").__call__(new PyObject[]
        { ONE, TWO,
          THREE });

        // fatal ends the process, so nothing after this call would run.
        frame.getname("fatal").__call__(new PyObject[]
        { TEST_MESSAGE });
      }

      return Py.None;
    }
  }

  /**
   * Called when the module is imported: sets the module name, then runs the body with the same
   * dictionary as globals and locals so that the names it binds become module attributes.
   */
  public static void moduleDictInit(PyObject dict)
  {
    dict.__setitem__("__name__", new PyString("log"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * Script entry point: puts "log" in front of the user arguments as argv[0] and hands the inner
   * class, packages, properties and module names to Py.runMain.
   */
  public static void main(String[] args) throws java.lang.Exception
  {
    String[] newargs = new String[args.length + 1];
    newargs[0] = "log";
    System.arraycopy(args, 0, newargs, 1, args.length);
    // The inner class is loaded by its binary name, with $ separating outer and nested class.
    Py.runMain(innerClass == null ? (innerClass = loadClass("base.log$_PyInner")) : innerClass, newargs, packages,
      mainProperties, "base", new String[]
      { "stat", "format_dst", "figlist", "repr", "base.file",
        "widget.combobox", "deskpage", "copy_reg", "page_dummy",
        "base.page_register", "linecache", "widget.scrollpane",
        "sre_compile", "widget.wstub", "figure", "base.audio",
        "base.page_help", "widget.__init__", "widget.group", "viewpane",
        "base.apple", "fragment", "main", "app", "format", "widget.table",
        "widget.wtool", "encodings.aliases", "fraglist", "base.listeners",
        "menu", "widget.layout", "desk", "widget.tabledata", "base.path",
        "block", "base.splash", "spelldict", "base.i18n", "UserDict",
        "sre_constants", "base.__init__", "codecs", "tool_style", "copy",
        "base.page_updates", "base.page_quit", "doc", "base.clipboard",
        "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page",
        "string", "stylemap", "base.stream", "base.font", "StringIO",
        "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo",
        "command", "base.util", "base.page_about", "mousehook", "traceback",
        "base.log", "widget.wbase", "base.timer", "widget.button",
        "base.frame", "base.printer", "sre_parse", "widget.keypad",
        "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs",
        "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer",
        "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid",
        "getopt", "base.console", "base64", "format_src", "widget.label",
        "base.license", "base.disk", "javapath", "encodings.__init__",
        "base.singleton", "widget.box", "edit", "clipboard", "base.image",
        "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8",
        "base.menu", "widget.splitpane", "re", "selection" });
  }

  /**
   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, an unchecked
   * Error, so callers need not declare a checked exception.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
