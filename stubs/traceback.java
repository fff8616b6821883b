/*
 * Stand-in for Python's standard module `traceback` (the original build compiled it in; the
 * Jython 2.2.1 jar holds none). Only what base.log uses: extract_tb, extract_stack and
 * print_stack(file=...). Entries come from the runtime's own traceback and frame objects.
 */
import org.python.core.Py;
import org.python.core.PyFrame;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.core.PyTableCode;
import org.python.core.PyTraceback;
import org.python.core.PyTuple;

public class traceback
{
  /**
   * One (file, line, function, text) tuple. No source is shipped, so text is always None, as
   * Python gives when the line can't be read.
   */
  private static PyObject entry(PyFrame frame, int line)
  {
    PyTableCode code = frame.f_code;
    PyObject file = code == null || code.co_filename == null ? new PyString("?")
      : new PyString(code.co_filename);
    PyObject name = code == null || code.co_name == null ? new PyString("?")
      : new PyString(code.co_name);
    return new PyTuple(new PyObject[] { file, new PyInteger(line), name, Py.None });
  }

  /** Entries of a traceback, outermost call first (the order it is linked in). */
  public static PyObject extract_tb(PyObject tb)
  {
    PyList entries = new PyList();
    while (tb instanceof PyTraceback)
    {
      PyTraceback link = (PyTraceback) tb;
      if (link.tb_frame != null)
        entries.append(entry(link.tb_frame, link.tb_lineno));
      tb = link.tb_next;
    }
    return entries;
  }

  /** Entries of the current stack, outermost call first, the caller's frame last. */
  public static PyObject extract_stack()
  {
    PyList entries = new PyList();
    for (PyFrame frame = Py.getFrame(); frame != null; frame = frame.f_back)
      entries.insert(0, entry(frame, frame.getline()));
    return entries;
  }

  /**
   * print_stack(file=...), its one argument: writes the current stack to file as Python does,
   * two lines an entry when the text is known.
   */
  public static PyObject print_stack(PyObject[] args, String[] kws)
  {
    PyObject file = args[0];
    PyObject entries = extract_stack();
    PyObject item;
    for (int index = 0; (item = entries.__finditem__(index)) != null; index++)
    {
      StringBuffer text = new StringBuffer();
      text.append("  File \"").append(item.__getitem__(0).toString()).append("\", line ")
        .append(item.__getitem__(1).toString()).append(", in ")
        .append(item.__getitem__(2).toString()).append('\n');
      if (item.__getitem__(3) != Py.None)
        text.append("    ").append(item.__getitem__(3).toString()).append('\n');
      file.invoke("write", new PyString(text.toString()));
    }
    return Py.None;
  }
}
