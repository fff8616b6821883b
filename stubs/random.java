/*
 * Stand-in for Python's standard module `random` (the original build compiled it in; the
 * Jython 2.2.1 jar holds none). Only what base.util uses: Random(seed) with randrange and
 * choice, on java.util.Random.
 */
import org.python.core.Py;
import org.python.core.PyInteger;
import org.python.core.PyLong;
import org.python.core.PyObject;

public class random
{
  public static class Random
  {
    private final java.util.Random generator;

    /** seed is an int (base.util sums the character codes of the date). */
    public Random(PyObject seed)
    {
      generator = new java.util.Random(seed.__long__().getValue().longValue());
    }

    /** A whole number from lo up to but not including hi. */
    public PyObject randrange(PyObject lo, PyObject hi)
    {
      long start = lo.__long__().getValue().longValue();
      long width = hi.__long__().getValue().longValue() - start;
      if (width <= 0)
        throw Py.ValueError("empty range for randrange()");
      long value = start + (long) (generator.nextDouble() * width);
      if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
        return new PyInteger((int) value);
      return new PyLong(value);
    }

    /** One item of a non-empty sequence. */
    public PyObject choice(PyObject seq)
    {
      int length = seq.__len__();
      if (length == 0)
        throw Py.IndexError("list index out of range");
      return seq.__getitem__(generator.nextInt(length));
    }
  }
}
