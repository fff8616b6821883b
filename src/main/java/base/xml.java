/*
 * Reads and writes XML property lists, using Jython's runtime. readPList pulls lines from a source
 * until getNextLine returns None, parses them with the JDK's DOM parser, and turns the single
 * value under <plist> into Python dicts, lists, strings, numbers, 1/0 and int arrays. It wraps the
 * result in a PList that tests false when nothing could be read. Writing goes the other way: a
 * Builder's new* methods make Node objects holding a kind string and a value, insert and append
 * link them into a tree, and save on the root renders it through writeNode and writes the lines
 * through fp.getStream(). The module body must run before any function, since the functions find
 * PList and Node as globals.
 */
package base;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.python.core.Py;
import org.python.core.PyArray;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyException;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyLong;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Module "xml": reads and writes XML property lists. readPList(src) turns the lines of src into
 * plain values (dict, list, str, int, float, 1/0, data as an int array); Builder makes a tree of
 * nodes whose root saves itself to a file handle.
 */
public class xml {
    /**
     * Registry settings handed to Py.runMain when the class is started through main; they name the
     * Java class that backs the builtin exceptions module.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each followed by a null, handed to Py.runMain together with mainProperties.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Filled by loadClass on the first main call and reused on later ones.
     */
    static Class xmlPyInnerClass;

    /**
     * Indices 0 to 20 given to Py.newCode must match the cases in call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Node kind tags; writeNode compares node.kind against the same texts ("dict", "array" and
         * so on) as strings, so renaming one here stops that kind from being saved.
         */
        private static PyObject KIND_DICT;
        private static PyObject KIND_ARRAY;
        private static PyObject KIND_STRING;
        private static PyObject KIND_INTEGER;
        private static PyObject KIND_REAL;
        private static PyObject KIND_BOOLEAN;
        private static PyObject KIND_DATA;
        /**
         * The mode save passes to the stream's open.
         */
        private static PyObject WRITE_MODE;
        private static PyObject SAVE_FAILED;
        /**
         * ZERO and ONE are also the shared objects readValue returns for <false/> and <true/>.
         */
        private static PyObject ZERO;
        private static PyObject ONE;
        private static PyObject filePath;
        private static PyFunctionTable funcTable;
        private static PyCode plistInitCode;
        private static PyCode plistNonzeroCode;
        private static PyCode getValuesCode;
        private static PyCode plistClassCode;
        private static PyCode readPListCode;
        private static PyCode nodeInitCode;
        private static PyCode insertCode;
        private static PyCode appendCode;
        private static PyCode saveCode;
        private static PyCode nodeClassCode;
        private static PyCode builderInitCode;
        private static PyCode newDictCode;
        private static PyCode newArrayCode;
        private static PyCode newStringCode;
        private static PyCode newIntegerCode;
        private static PyCode newRealCode;
        private static PyCode newBooleanCode;
        private static PyCode newDataCode;
        private static PyCode setRootValCode;
        private static PyCode builderClassCode;
        private static PyCode moduleCode;

        /**
         * funcTable is created before the code objects, since each one sends its calls to it with
         * its own index.
         */
        private static void initConstants() {
            KIND_DICT = Py.newString("dict");
            KIND_ARRAY = Py.newString("array");
            KIND_STRING = Py.newString("string");
            KIND_INTEGER = Py.newString("integer");
            KIND_REAL = Py.newString("real");
            KIND_BOOLEAN = Py.newString("boolean");
            KIND_DATA = Py.newString("data");
            WRITE_MODE = Py.newString("w");
            SAVE_FAILED = Py.newString("XML SAVE FAILED");
            ZERO = Py.newInteger(0);
            ONE = Py.newInteger(1);
            filePath = Py.newString("/Volumes/home/user/work/code/base/xml.py");
            String fileName = "/Volumes/home/user/work/code/base/xml.py";
            funcTable = new _PyInner();
            plistInitCode = Py.newCode(2, new String[]{"self", "values"}, fileName, "__init__", false, false, funcTable, 0, null, null, 0, 1);
            plistNonzeroCode = Py.newCode(1, new String[]{"self"}, fileName, "__nonzero__", false, false, funcTable, 1, null, null, 0, 1);
            getValuesCode = Py.newCode(1, new String[]{"self"}, fileName, "getValues", false, false, funcTable, 2, null, null, 0, 1);
            plistClassCode = Py.newCode(0, new String[]{}, fileName, "PList", false, false, funcTable, 3, null, null, 0, 0);
            // One argument with two names: "s" is the line just read.
            readPListCode = Py.newCode(1, new String[]{"src", "s"}, fileName, "readPList", false, false, funcTable, 4, null, null, 0, 1);
            nodeInitCode = Py.newCode(3, new String[]{"self", "kind", "val"}, fileName, "__init__", false, false, funcTable, 5, null, null, 0, 1);
            insertCode = Py.newCode(3, new String[]{"self", "key", "node", "i"}, fileName, "insert", false, false, funcTable, 6, null, null, 0, 1);
            appendCode = Py.newCode(2, new String[]{"self", "node"}, fileName, "append", false, false, funcTable, 7, null, null, 0, 1);
            saveCode = Py.newCode(2, new String[]{"self", "fp", "lines", "stream", "s", "e"}, fileName, "save", false, false, funcTable, 8, null, null, 0, 1);
            nodeClassCode = Py.newCode(0, new String[]{}, fileName, "Node", false, false, funcTable, 9, null, null, 0, 0);
            builderInitCode = Py.newCode(1, new String[]{"self"}, fileName, "__init__", false, false, funcTable, 10, null, null, 0, 1);
            newDictCode = Py.newCode(1, new String[]{"self"}, fileName, "newDict", false, false, funcTable, 11, null, null, 0, 1);
            newArrayCode = Py.newCode(1, new String[]{"self"}, fileName, "newArray", false, false, funcTable, 12, null, null, 0, 1);
            newStringCode = Py.newCode(2, new String[]{"self", "s"}, fileName, "newString", false, false, funcTable, 13, null, null, 0, 1);
            newIntegerCode = Py.newCode(2, new String[]{"self", "i"}, fileName, "newInteger", false, false, funcTable, 14, null, null, 0, 1);
            newRealCode = Py.newCode(2, new String[]{"self", "f"}, fileName, "newReal", false, false, funcTable, 15, null, null, 0, 1);
            newBooleanCode = Py.newCode(2, new String[]{"self", "b"}, fileName, "newBoolean", false, false, funcTable, 16, null, null, 0, 1);
            newDataCode = Py.newCode(2, new String[]{"self", "arr"}, fileName, "newData", false, false, funcTable, 17, null, null, 0, 1);
            setRootValCode = Py.newCode(2, new String[]{"self", "node"}, fileName, "setRootVal", false, false, funcTable, 18, null, null, 0, 1);
            builderClassCode = Py.newCode(0, new String[]{}, fileName, "Builder", false, false, funcTable, 19, null, null, 0, 0);
            moduleCode = Py.newCode(0, new String[]{}, fileName, "main", false, false, funcTable, 20, null, null, 0, 0);
        }

        /**
         * moduleCode is assigned last in initConstants, so a non-null value means every constant
         * is already set.
         */
        public PyCode getMain() {
            if (moduleCode == null) initConstants();
            return moduleCode;
        }

        /**
         * An index outside 0 to 20 gives null instead of raising.
         */
        public PyObject call_function(int func_id, PyFrame frame) {
            switch (func_id) {
                case 0:
                    return plistInit(frame);
                case 1:
                    return plistNonzero(frame);
                case 2:
                    return getValues(frame);
                case 3:
                    return plistClassBody(frame);
                case 4:
                    return readPList(frame);
                case 5:
                    return nodeInit(frame);
                case 6:
                    return insert(frame);
                case 7:
                    return append(frame);
                case 8:
                    return save(frame);
                case 9:
                    return nodeClassBody(frame);
                case 10:
                    return builderInit(frame);
                case 11:
                    return newDict(frame);
                case 12:
                    return newArray(frame);
                case 13:
                    return newString(frame);
                case 14:
                    return newInteger(frame);
                case 15:
                    return newReal(frame);
                case 16:
                    return newBoolean(frame);
                case 17:
                    return newData(frame);
                case 18:
                    return setRootVal(frame);
                case 19:
                    return builderClassBody(frame);
                case 20:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        // --  PList.__init__: self.values = values
        private static PyObject plistInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("values", frame.getlocal(1));
            return Py.None;
        }

        // --  PList.__nonzero__: return self.values is not None
        // A file that was not a plist gives a PList without values, which tests false.
        private static PyObject plistNonzero(PyFrame frame) {
            return frame.getlocal(0).__getattr__("values")._isnot(frame.getglobal("None"));
        }

        // --  PList.getValues: return self.values
        private static PyObject getValues(PyFrame frame) {
            return frame.getlocal(0).__getattr__("values");
        }

        /**
         * Each class body returns its locals dict, which Py.makeClass in moduleBody turns into the
         * class namespace.
         */
        private static PyObject plistClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, plistInitCode));
            frame.setlocal("__nonzero__", new PyFunction(frame.f_globals, new PyObject[]{}, plistNonzeroCode));
            frame.setlocal("getValues", new PyFunction(frame.f_globals, new PyObject[]{}, getValuesCode));
            return frame.getf_locals();
        }

        /**
         * Reads src.getNextLine() up to None and hands the text to the JDK's XML parser. Lines
         * from a file keep their "\n" and lines fetched from a server have none, so a line without
         * one gets it back before the lines are joined. Anything that is not a plist, or a source
         * that fails while being read, gives a false PList whose getValues() is None.
         */
        private static PyObject readPList(PyFrame frame) {
            // Local 1 is "s", the last line fetched; text gathers every line into the one string
            // the parser gets.
            StringBuffer text = new StringBuffer();
            // values starts as None and is replaced only by a parsed value, so every failure path
            // ends in PList(None).
            PyObject values = frame.getglobal("None");
            try {
                while (true) {
                    frame.setlocal(1, frame.getlocal(0).invoke("getNextLine"));
                    // Only None ends the loop; an empty string still counts as a line and adds
                    // "\n". Lines "<plist>" and "</plist>\n" give "<plist>\n</plist>\n".
                    if (frame.getlocal(1)._is(frame.getglobal("None")).__nonzero__())
                        break;
                    String s = frame.getlocal(1).toString();
                    text.append(s);
                    if (!s.endsWith("\n"))
                        text.append('\n');
                }
                // parseText returns null for well-formed XML that is not a one-value plist, which
                // also leaves values as None.
                PyObject root = parseText(text.toString());
                if (root != null)
                    values = root;
            } catch (Throwable t) {
                // not XML, not a plist, or the source could not be read
                Py.setException(t, frame);
            }
            // PList is looked up as a module global at call time.
            return frame.getglobal("PList").__call__(values);
        }

        // --  Node.__init__: self.kind = kind; self.val = val
        // A dict keeps a list of (key, node) pairs in insertion order, an array a list of nodes,
        // and every other kind its value already converted by the Builder.
        private static PyObject nodeInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("kind", frame.getlocal(1));
            frame.getlocal(0).__setattr__("val", frame.getlocal(2));
            return Py.None;
        }

        // --  Node.insert: self.val.append((key, node)); return node
        private static PyObject insert(PyFrame frame) {
            // Keys are not checked for duplicates: inserting "a" twice writes two <key>a</key>
            // entries, and on reading the later value wins in the dict. Returning node lets a
            // caller create and attach a child in one expression.
            frame.getlocal(0).__getattr__("val").invoke("append", new PyTuple(new PyObject[]{frame.getlocal(1), frame.getlocal(2)}));
            return frame.getlocal(2);
        }

        // --  Node.append: self.val.append(node); return node
        private static PyObject append(PyFrame frame) {
            // Returns the node for the same reason as insert.
            frame.getlocal(0).__getattr__("val").invoke("append", frame.getlocal(1));
            return frame.getlocal(1);
        }

        /**
         * Writes the plist with this node as its root through fp.getStream(): open "w", one
         * writeline per line, close. Returns 1 when all was written; 0 when the stream could not
         * be had or opened (the stream logs that itself) or a write failed (printed here).
         */
        private static PyObject save(PyFrame frame) {
            // All lines are built before the stream is fetched, so an unknown kind raises
            // ValueError from writeNode before any file is opened.
            ArrayList out = new ArrayList();
            out.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.add("<plist version=\"1.0\">");
            // The root is written at depth 0, so its own tags have no indentation and each nested
            // level adds one tab.
            writeNode(frame.getlocal(0), 0, out);
            out.add("</plist>");
            // Local 2 is "lines", a Python list with the same entries as out, which the write loop
            // walks.
            frame.setlocal(2, new PyList(new PyObject[]{}));
            for (int i = 0; i < out.size(); i++)
                frame.getlocal(2).invoke("append", Py.newString((String) out.get(i)));
            frame.setlocal(3, frame.getlocal(1).invoke("getStream"));
            PyObject tmp;
            // Acts as "stream and stream.open('w')": a false stream is itself the result, so open
            // is never called on it, and a false result from open also returns 0 before anything
            // is written.
            if (!((tmp = frame.getlocal(3)).__nonzero__() ? frame.getlocal(3).invoke("open", WRITE_MODE) : tmp).__nonzero__())
                return ZERO;
            try {
                int i = 0;
                PyObject item;
                // __finditem__ returns null past the last index, which ends the loop; local 4 is
                // "s", the line being written.
                while ((item = frame.getlocal(2).__finditem__(i++)) != null) {
                    frame.setlocal(4, item);
                    frame.getlocal(3).invoke("writeline", frame.getlocal(4));
                }
                // Close is reached only after every line went out, so 1 means the whole plist was
                // written.
                frame.getlocal(3).invoke("close");
                return ONE;
            } catch (Throwable t) {
                // Local 5 is "e", the exception value printed on the same line after the message.
                PyException exc = Py.setException(t, frame);
                frame.setlocal(5, exc.value);
                Py.printComma(SAVE_FAILED);
                Py.println(frame.getlocal(5));
                try {
                    frame.getlocal(3).invoke("close");
                } catch (Throwable ignored) {
                    // the stream may already be closed
                }
                return ZERO;
            }
        }

        private static PyObject nodeClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, nodeInitCode));
            frame.setlocal("insert", new PyFunction(frame.f_globals, new PyObject[]{}, insertCode));
            frame.setlocal("append", new PyFunction(frame.f_globals, new PyObject[]{}, appendCode));
            frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[]{}, saveCode));
            return frame.getf_locals();
        }

        // --  Builder.__init__: self.root = None
        private static PyObject builderInit(PyFrame frame) {
            // root stays None until setRootVal; the builder itself has no save, so callers save
            // the node held in root.
            frame.getlocal(0).__setattr__("root", frame.getglobal("None"));
            return Py.None;
        }

        // --  return Node(KIND_DICT, [])
        private static PyObject newDict(PyFrame frame) {
            // Each call makes a fresh empty list, so no two nodes share children.
            return frame.getglobal("Node").__call__(KIND_DICT, new PyList(new PyObject[]{}));
        }

        // --  return Node(KIND_ARRAY, [])
        private static PyObject newArray(PyFrame frame) {
            return frame.getglobal("Node").__call__(KIND_ARRAY, new PyList(new PyObject[]{}));
        }

        // --  return Node(KIND_STRING, s)
        private static PyObject newString(PyFrame frame) {
            return frame.getglobal("Node").__call__(KIND_STRING, frame.getlocal(1));
        }

        // --  return Node(KIND_INTEGER, int(i))
        private static PyObject newInteger(PyFrame frame) {
            // int() takes numbers and numeric text: newInteger("42") and newInteger(42.9) both
            // store 42. Text that is not a number raises ValueError here, not at save time.
            return frame.getglobal("Node").__call__(KIND_INTEGER, frame.getglobal("int").__call__(frame.getlocal(1)));
        }

        // --  return Node(KIND_REAL, float(f))
        private static PyObject newReal(PyFrame frame) {
            // float("2.5") stores 2.5; writeNode later prints it with Double.toString.
            return frame.getglobal("Node").__call__(KIND_REAL, frame.getglobal("float").__call__(frame.getlocal(1)));
        }

        // --  return Node(KIND_BOOLEAN, b and 1 or 0)
        private static PyObject newBoolean(PyFrame frame) {
            // Any true value is stored as 1 and any false one as 0: "" gives 0, [0] gives 1.
            return frame.getglobal("Node").__call__(KIND_BOOLEAN, frame.getlocal(1).__nonzero__() ? ONE : ZERO);
        }

        // --  return Node(KIND_DATA, arr): arr is the jarray 'i' that image.getPixels makes
        private static PyObject newData(PyFrame frame) {
            // Stored unconverted; writeNode later asks for it as a Java int[] through __tojava__,
            // so a value that can't become one fails only at save time.
            return frame.getglobal("Node").__call__(KIND_DATA, frame.getlocal(1));
        }

        // --  self.root = node; return node
        private static PyObject setRootVal(PyFrame frame) {
            frame.getlocal(0).__setattr__("root", frame.getlocal(1));
            // Returns the node like insert and append, so a root can be set and filled in one
            // expression.
            return frame.getlocal(1);
        }

        private static PyObject builderClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[]{}, builderInitCode));
            frame.setlocal("newDict", new PyFunction(frame.f_globals, new PyObject[]{}, newDictCode));
            frame.setlocal("newArray", new PyFunction(frame.f_globals, new PyObject[]{}, newArrayCode));
            frame.setlocal("newString", new PyFunction(frame.f_globals, new PyObject[]{}, newStringCode));
            frame.setlocal("newInteger", new PyFunction(frame.f_globals, new PyObject[]{}, newIntegerCode));
            frame.setlocal("newReal", new PyFunction(frame.f_globals, new PyObject[]{}, newRealCode));
            frame.setlocal("newBoolean", new PyFunction(frame.f_globals, new PyObject[]{}, newBooleanCode));
            frame.setlocal("newData", new PyFunction(frame.f_globals, new PyObject[]{}, newDataCode));
            frame.setlocal("setRootVal", new PyFunction(frame.f_globals, new PyObject[]{}, setRootValCode));
            return frame.getf_locals();
        }

        /**
         * Nothing is imported: base.gui imports this module and base.log imports base.gui, so
         * this module must load without either.
         */
        private static PyObject moduleBody(PyFrame frame) {
            // The classes and readPList become module globals, which the functions above look up
            // by name each time they run.
            frame.setglobal("__file__", filePath);
            frame.setlocal("PList", Py.makeClass("PList", new PyObject[]{}, plistClassCode, null));
            frame.setlocal("readPList", new PyFunction(frame.f_globals, new PyObject[]{}, readPListCode));
            frame.setlocal("Node", Py.makeClass("Node", new PyObject[]{}, nodeClassCode, null));
            frame.setlocal("Builder", Py.makeClass("Builder", new PyObject[]{}, builderClassCode, null));
            return Py.None;
        }

        // ---- writing

        private static String tabs(int depth) {
            // Depth 0 gives "" and depth 2 gives "\t\t".
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < depth; i++)
                b.append('\t');
            return b.toString();
        }

        /**
         * Appends the lines of one node to out. A string holding line breaks stays one entry: the
         * stream's writeline writes it whole and the reader keeps the breaks.
         */
        private static void writeNode(PyObject node, int depth, ArrayList out) {
            // val's shape depends on kind: a list of pairs for a dict, a list of nodes for an
            // array, a plain value otherwise.
            String kind = node.__getattr__("kind").toString();
            PyObject val = node.__getattr__("val");
            String pad = tabs(depth);
            PyObject item;
            int i = 0;
            if (kind.equals("dict")) {
                // An empty dict or array is written as a self-closing tag, which readValue reads
                // back as an empty dict or list.
                if (val.__len__() == 0) {
                    out.add(pad + "<dict/>");
                    return;
                }
                out.add(pad + "<dict>");
                while ((item = val.__finditem__(i++)) != null) {
                    // The key line gets one more tab than the dict tag, the same depth its value
                    // is written at: a dict at depth 0 holding ("n", string "x") gives "<dict>",
                    // "\t<key>n</key>", "\t<string>x</string>", "</dict>".
                    out.add(pad + "\t<key>" + escape(item.__getitem__(0).toString()) + "</key>");
                    writeNode(item.__getitem__(1), depth + 1, out);
                }
                out.add(pad + "</dict>");
            } else if (kind.equals("array")) {
                if (val.__len__() == 0) {
                    out.add(pad + "<array/>");
                    return;
                }
                out.add(pad + "<array>");
                while ((item = val.__finditem__(i++)) != null)
                    writeNode(item, depth + 1, out);
                out.add(pad + "</array>");
            } else if (kind.equals("string")) {
                out.add(pad + "<string>" + escape(val.toString()) + "</string>");
            } else if (kind.equals("integer")) {
                // str() rather than repr(), so a Python long is written without an "L" suffix and
                // parses back with Long.parseLong.
                out.add(pad + "<integer>" + val.__str__().toString() + "</integer>");
            } else if (kind.equals("real")) {
                // Double.toString gives forms such as "0.1" and "1.0E10", both of which
                // Double.parseDouble reads back; __float__ also accepts an int stored in val.
                out.add(pad + "<real>" + Double.toString(((PyFloat) val.__float__()).getValue()) + "</real>");
            } else if (kind.equals("boolean")) {
                // The stored value is written by its truth, so any nonzero value gives <true/>.
                out.add(pad + (val.__nonzero__() ? "<true/>" : "<false/>"));
            } else if (kind.equals("data")) {
                out.add(pad + "<data>");
                // The base64 text goes in as one entry holding its own line breaks; an empty array
                // gives a line of padding alone.
                out.add(dataText((int[]) val.__tojava__(int[].class), pad));
                out.add(pad + "</data>");
            } else {
                throw Py.ValueError("unknown plist node: " + kind);
            }
        }

        /**
         * Markup characters become entities, and a carriage return a reference, which the parser
         * would otherwise read as a line end. Control characters that XML 1.0 can't hold (pasted
         * text may bring them) become spaces, so the file reads back with its style ranges.
         */
        private static String escape(String s) {
            // Control characters go first, and "&" is replaced before "<" and ">" so the new
            // entities are not escaped again: "a<b&c" becomes "a&lt;b&amp;c". Tab and newline fall
            // outside the class and are kept.
            return s.replaceAll("[\\x00-\\x08\\x0b\\x0c\\x0e-\\x1f]", " ").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
        }

        /**
         * The ints as big-endian 4-byte words in base64, 76 characters to a line, each line
         * indented like the data element.
         */
        private static String dataText(int[] words, String pad) {
            // Four bytes per int, in ByteBuffer's default big-endian order: {1} gives bytes 00 00
            // 00 01 and the text "AAAAAQ==".
            ByteBuffer bytes = ByteBuffer.allocate(words.length * 4);
            bytes.asIntBuffer().put(words);
            // The separator "\n" plus pad indents every wrapped line like the first, which gets
            // pad prepended here; 76 characters carry 57 bytes.
            return pad + Base64.getMimeEncoder(76, ("\n" + pad).getBytes()).encodeToString(bytes.array());
        }

        // ---- reading

        /**
         * Parses plist text with the JDK's parser (no DTD is fetched): <plist> holding one value.
         * Returns the value, or null when the text is not a plist. Malformed text throws, which
         * readPList also takes as "not a plist".
         */
        private static PyObject parseText(String text) throws Exception {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // setFeature throws if the factory does not know a feature; readPList then treats the
            // source as unreadable.
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder b = f.newDocumentBuilder();
            // no error printed: a file that is not XML is only "not a plist"
            b.setErrorHandler(null);
            Element root = b.parse(new InputSource(new StringReader(text))).getDocumentElement();
            ArrayList values = elements(root);
            // Any other root tag, or a plist root with no value or several, gives null:
            // "<plist></plist>" returns null.
            return root.getTagName().equals("plist") && values.size() == 1 ? readValue((Element) values.get(0)) : null;
        }

        /** The child elements of node, in order; text and comments between them are left out. */
        private static ArrayList elements(Node node) {
            ArrayList l = new ArrayList();
            // Whitespace text between tags is skipped here, which is why the indentation writeNode
            // adds never becomes a value.
            for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element)
                    l.add(n);
            return l;
        }

        /** The value of element e; a dict holds <key> and value elements in turn. */
        private static PyObject readValue(Element e) {
            String name = e.getTagName();
            String txt = e.getTextContent();
            ArrayList l = elements(e);
            if (name.equals("dict")) {
                PyDictionary d = new PyDictionary();
                // Elements are taken two at a time as key and value; the key's tag name is not
                // checked, and a trailing key with no value is dropped because i + 1 must stay
                // inside the list. A repeated key keeps its last value.
                for (int i = 0; i + 1 < l.size(); i += 2)
                    d.__setitem__(Py.newString(((Element) l.get(i)).getTextContent()), readValue((Element) l.get(i + 1)));
                return d;
            } else if (name.equals("array")) {
                PyList a = new PyList(new PyObject[]{});
                for (int i = 0; i < l.size(); i++)
                    a.append(readValue((Element) l.get(i)));
                return a;
            } else if (name.equals("string")) {
                return Py.newString(txt);
            } else if (name.equals("integer")) {
                // trim removes whitespace around the number; "42" gives an int, while "5000000000"
                // does not survive the cast and becomes a PyLong. Text that is not a number throws
                // NumberFormatException, which readPList catches.
                long v = Long.parseLong(txt.trim());
                return v == (int) v ? Py.newInteger((int) v) : new PyLong(v);
            } else if (name.equals("real")) {
                return Py.newFloat(Double.parseDouble(txt.trim()));
            } else if (name.equals("true") || name.equals("false")) {
                // Returns the shared ONE or ZERO, matching what newBoolean stores.
                return name.equals("true") ? ONE : ZERO;
            } else if (name.equals("data")) {
                // The MIME decoder skips the line breaks and tabs that dataText puts between the
                // base64 lines.
                byte[] bytes = Base64.getMimeDecoder().decode(txt);
                // Trailing bytes short of a whole int are dropped: 10 bytes give 2 ints.
                int[] words = new int[bytes.length / 4];
                ByteBuffer.wrap(bytes).asIntBuffer().get(words);
                // An int array, the same shape newData takes, so data that was read can be written
                // again unchanged.
                return new PyArray(int.class, words);
            }
            // Any other tag, such as <date>, raises ValueError, which readPList turns into a false
            // PList.
            throw Py.ValueError("unknown element <" + name + ">");
        }
    }

    /**
     * __name__ is set before the body runs so the module's code sees its own name; the one dict
     * serves as both globals and locals.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("xml"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // The module name goes first as argv[0] and the given arguments follow unchanged: ["a"]
        // becomes ["xml", "a"].
        String[] n = new String[args.length + 1];
        n[0] = "xml";
        System.arraycopy(args, 0, n, 1, args.length);
        Py.runMain(xmlPyInnerClass == null ? (xmlPyInnerClass = loadClass("base.xml$_PyInner")) : xmlPyInnerClass, n, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so main's class lookup needs no
     * catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
