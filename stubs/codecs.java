/*
 * Stand-in for Python's standard module `codecs` (the original build compiled it in; the
 * Jython 2.2.1 jar holds none). Only what base.stream uses: open(path, mode, encoding) for
 * mode "r" or "w", and on the returned stream readline, write, writelines, close, and
 * stream.truncate. The JDK's charsets do the encoding; failures come back as IOError.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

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
    Charset charset;
    try
    {
      charset = Charset.forName(encoding);
    }
    catch (Exception unknown)
    {
      throw Py.IOError("unknown encoding: " + encoding);
    }
    try
    {
      if (mode.startsWith("r"))
      {
        if (!new java.io.File(path).isFile())
          throw Py.IOError("[Errno 2] No such file or directory: '" + path + "'");
        return new StreamReaderWriter(new Stream(new RandomAccessFile(path, "r")), charset);
      }
      if (mode.startsWith("w"))
      {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        file.setLength(0);
        return new StreamReaderWriter(new Stream(file), charset);
      }
    }
    catch (IOException x)
    {
      throw Py.IOError(x);
    }
    throw Py.IOError("mode not supported: '" + mode + "'");
  }

  /** The file beneath the reader/writer, as Python's `stream` attribute. */
  public static class Stream
  {
    final RandomAccessFile file;

    Stream(RandomAccessFile file)
    {
      this.file = file;
    }

    /** Cuts the file off at the current position. */
    public void truncate()
    {
      try
      {
        file.setLength(file.getFilePointer());
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
    }
  }

  /** Reads lines from and writes strings to a Stream in one charset. */
  public static class StreamReaderWriter
  {
    public final Stream stream;
    private final CharsetDecoder decoder;
    private final CharsetEncoder encoder;
    private final ByteBuffer bytesIn = ByteBuffer.allocate(8192);
    private final CharBuffer charsIn = CharBuffer.allocate(8192);
    private boolean atEnd;

    StreamReaderWriter(Stream stream, Charset charset)
    {
      this.stream = stream;
      decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);
      encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);
      bytesIn.flip();
      charsIn.flip();
    }

    /** Decodes more characters into charsIn; false once the file has none left. */
    private boolean fill() throws IOException
    {
      if (atEnd && !bytesIn.hasRemaining())
        return false;
      charsIn.compact();
      try
      {
        while (charsIn.position() == 0)
        {
          if (!atEnd)
          {
            bytesIn.compact();
            int count = stream.file.read(bytesIn.array(), bytesIn.position(),
              bytesIn.remaining());
            if (count < 0)
              atEnd = true;
            else
              bytesIn.position(bytesIn.position() + count);
            bytesIn.flip();
          }
          CoderResult result = decoder.decode(bytesIn, charsIn, atEnd);
          if (result.isError())
            result.throwException();
          if (atEnd)
          {
            decoder.flush(charsIn);
            if (bytesIn.hasRemaining())
              throw new CharacterCodingException();
            break;
          }
        }
      }
      finally
      {
        charsIn.flip();
      }
      return charsIn.hasRemaining();
    }

    /**
     * The next line with its line end ("\n", "\r\n" or "\r"), the last line as it is, and ""
     * at the end of the file.
     */
    public String readline()
    {
      StringBuffer line = new StringBuffer();
      try
      {
        while (charsIn.hasRemaining() || fill())
        {
          char c = charsIn.get();
          line.append(c);
          if (c == '\n')
            break;
          if (c == '\r')
          {
            if ((charsIn.hasRemaining() || fill()) && charsIn.get(charsIn.position()) == '\n')
              line.append(charsIn.get());
            break;
          }
        }
      }
      catch (CharacterCodingException x)
      {
        throw Py.IOError("can't decode " + decoder.charset().name() + " data");
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
      return line.toString();
    }

    /** Writes s, encoded, at the current position. */
    public void write(String s)
    {
      try
      {
        ByteBuffer bytes = encoder.reset().encode(CharBuffer.wrap(s));
        stream.file.write(bytes.array(), bytes.arrayOffset() + bytes.position(),
          bytes.remaining());
      }
      catch (CharacterCodingException x)
      {
        throw Py.IOError("can't encode as " + encoder.charset().name());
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
        stream.file.close();
      }
      catch (IOException x)
      {
        throw Py.IOError(x);
      }
    }
  }
}
