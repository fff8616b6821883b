/*
 * Stand-in for Python's standard module `base64` (the original build compiled it in; the
 * Jython 2.2.1 jar holds none). Only what base.image uses: encodestring, on java.util.Base64.
 */
import org.python.core.PyObject;
import org.python.core.PyString;

public class base64
{
  /** Bytes per output line: 57 bytes make the 76 characters of a MIME line. */
  private static final int LINE_BYTES = 57;

  /**
   * Standard base64 of a byte string (characters 0-255), a newline after every 76 characters
   * and after the last line, as Python gives; "" for "".
   */
  public static PyObject encodestring(PyObject s)
  {
    String text = s.toString();
    byte[] bytes = new byte[text.length()];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) text.charAt(i);
    java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
    StringBuffer out = new StringBuffer();
    for (int start = 0; start < bytes.length; start += LINE_BYTES)
    {
      int end = Math.min(start + LINE_BYTES, bytes.length);
      out.append(encoder.encodeToString(java.util.Arrays.copyOfRange(bytes, start, end)));
      out.append('\n');
    }
    return new PyString(out.toString());
  }
}
