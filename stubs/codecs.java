/*
 * Stand-in for Python's standard module `codecs` (the original build compiled it in; the
 * Jython 2.2.1 jar holds none). Only what base.stream uses: open(path, mode, encoding) for
 * mode "r" or "w", and on the returned stream readline, write, writelines and close. The JDK's
 * readers and writers do the decoding and encoding; failures come back as IOError.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.python.core.Py;
import org.python.core.PyObject;

public class codecs
{
  /**
   * Opens path in the given encoding: "r" reads an existing file, "w" creates or empties it.
   * Python opens the file in binary mode whatever the mode says, so "b" changes nothing.
   */
  public static StreamReaderWriter open(String path, String mode, String encoding)
  {
    try
    {
      if (mode.startsWith("r"))
        return new StreamReaderWriter(
          new BufferedReader(new InputStreamReader(new FileInputStream(path), encoding)), null);
      return new StreamReaderWriter(null, new OutputStreamWriter(new FileOutputStream(path), encoding));
    }
    catch (IOException x)
    {
      throw Py.IOError(x);
    }
  }

  /** Reads lines from or writes strings to a file in one charset. */
  public static class StreamReaderWriter
  {
    private final BufferedReader in;
    private final Writer out;

    StreamReaderWriter(BufferedReader in, Writer out)
    {
      this.in = in;
      this.out = out;
    }

    /** The next line with its "\n", the last line as it is, and "" at the end of the file. */
    public String readline()
    {
      StringBuffer line = new StringBuffer();
      try
      {
        for (int c = in.read(); c >= 0; c = in.read())
        {
          line.append((char) c);
          if (c == '\n')
            break;
        }
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
      return line.toString();
    }

    /** Writes s, encoded. */
    public void write(String s)
    {
      try
      {
        out.write(s);
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
    }

    /** Writes each string of a sequence, adding no line ends. */
    public void writelines(PyObject lines)
    {
      PyObject item;
      for (int index = 0; (item = lines.__finditem__(index)) != null; index++)
        write(item.toString());
    }

    public void close()
    {
      try
      {
        if (in != null)
          in.close();
        else
          out.close();
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
    }
  }
}
