/*
 * Stand-in for Python's standard module `encodings.utf_8` (the original build compiled it in;
 * the Jython 2.2.1 jar holds none). base.stream only imports it; the codecs stand-in does the
 * UTF-8 work with the JDK's charset.
 */
package encodings;

public class utf_8
{
}
