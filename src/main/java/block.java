/*
 * Defines a Jython module whose Python class Block holds one paragraph of text together with a
 * style map and a fragment list, plus the Java entry points that load the module. getMain builds
 * the constants and one PyCode per function on first use, and each PyCode carries an index that
 * call_function maps back to a static body method. Running the main code imports helper modules,
 * then Py.makeClass runs the class body, which binds every method name to a PyFunction. The
 * editing methods pass the same positions to styles and fragments, and those that change the text
 * then rebuild it and recompute sz, which keeps all three aligned.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Java wrapper that exposes the module to Jython through moduleDictInit and can also run it as a
 * program through main.
 */
public class block extends java.lang.Object{

    /**
     * Holds every function body as a static method and also acts as the function table, since each
     * PyCode made in initConstants points back to an instance of this class.
     */
    public static class _PyInner extends PyFunctionTable
            implements PyRunnable
    {

        /**
         * Shared constants built once in initConstants, so the body methods reuse them instead of
         * creating new Python objects on each call.
         */
        private static PyObject newlineCode$1;
        private static PyObject space$2;
        private static PyObject zero$3;
        private static PyObject alignLeft$4;
        private static PyObject empty$5;
        private static PyObject dumpHeader$6;
        private static PyObject dumpText$7;
        private static PyObject dumpFooter$8;
        private static PyObject strFormat$9;
        private static PyObject alignCenter$10;
        private static PyObject alignRight$11;
        private static PyObject spanFormat$12;
        private static PyObject three$13;
        private static PyObject one$14;
        private static PyObject two$15;
        private static PyObject fileName$16;
        /**
         * A single instance is given to every Py.newCode, so a call on any of the code objects
         * comes back to call_function.
         */
        private static PyFunctionTable functionTable;
        /**
         * Code objects for each Python function, filled in by initConstants; mainCode also serves
         * as the sign that this setup has run.
         */
        private static PyCode initCode;
        private static PyCode dumpCode;
        private static PyCode strCode;
        private static PyCode getIteratorCode;
        private static PyCode getAlignInfoCode;
        private static PyCode setAlignInfoCode;
        private static PyCode toggleStyleCode;
        private static PyCode getStyleInfoCode;
        private static PyCode setStyleInfoCode;
        private static PyCode getStyleStringCode;
        private static PyCode setStyleStringCode;
        private static PyCode dupCode;
        private static PyCode appendCode;
        private static PyCode copyCode;
        private static PyCode cutCode;
        private static PyCode insertCode;
        private static PyCode splitCode;
        private static PyCode blockCode;
        private static PyCode mainCode;

        public PyCode getMain()
        {
            // Constants are created only on the first request, and every code object and constant
            // stays null until then.
            if(mainCode == null)
                initConstants();
            return mainCode;
        }

        // Dispatches by the function index given to Py.newCode in initConstants.
        public PyObject call_function(int i, PyFrame pyframe)
        {
            // An index that is not listed falls through to return null.
            switch(i)
            {
            case 0:
                return initBody(pyframe);

            case 1:
                return dumpBody(pyframe);

            case 2:
                return strBody(pyframe);

            case 3:
                return getIteratorBody(pyframe);

            case 4:
                return getAlignInfoBody(pyframe);

            case 5:
                return setAlignInfoBody(pyframe);

            case 6:
                return toggleStyleBody(pyframe);

            case 7:
                return getStyleInfoBody(pyframe);

            case 8:
                return setStyleInfoBody(pyframe);

            case 9:
                return getStyleStringBody(pyframe);

            case 10:
                return setStyleStringBody(pyframe);

            case 11:
                return dupBody(pyframe);

            case 12:
                return appendBody(pyframe);

            case 13:
                return copyBody(pyframe);

            case 14:
                return cutBody(pyframe);

            case 15:
                return insertBody(pyframe);

            case 16:
                return splitBody(pyframe);

            case 17:
                return blockBody(pyframe);

            case 18:
                return mainBody(pyframe);
            }
            return null;
        }

        /**
         * Runs as Block.__init__(self, text), where text defaults to the empty string bound in
         * blockBody; slot 0 is self and slot 1 is text.
         */
        private static PyObject initBody(PyFrame pyframe)
        {
            // Newlines in the text are replaced by spaces.
            pyframe.setlocal(1, pyframe.getlocal(1).invoke("replace", pyframe.getglobal("chr").__call__(newlineCode$1), space$2));
            pyframe.getlocal(0).__setattr__("text", pyframe.getlocal(1));
            // sz is taken after the replacement, and since each newline becomes one space the
            // length matches the input's; setStyleString uses sz as the upper bound for span
            // positions.
            pyframe.getlocal(0).__setattr__("sz", pyframe.getglobal("len").__call__(pyframe.getlocal(1)));
            // None of the methods here change cardinal, lo, hi or next after this point.
            pyframe.getlocal(0).__setattr__("cardinal", zero$3);
            pyframe.getlocal(0).__setattr__("lo", zero$3);
            pyframe.getlocal(0).__setattr__("hi", zero$3);
            pyframe.getlocal(0).__setattr__("next", pyframe.getglobal("None"));
            pyframe.getlocal(0).__setattr__("align", alignLeft$4);
            // The style map and the fragment list each receive the Block itself, and both are
            // built after text and sz have been assigned.
            pyframe.getlocal(0).__setattr__("styles", pyframe.getglobal("_stylemap_").__getattr__("StyleMap").__call__(pyframe.getlocal(0)));
            pyframe.getlocal(0).__setattr__("fragments", pyframe.getglobal("_fraglist_").__getattr__("FragList").__call__(pyframe.getlocal(0)));
            // pagebreak starts at 0 and is changed only by append, which copies it from the
            // appended block.
            pyframe.getlocal(0).__setattr__("pagebreak", zero$3);
            return Py.None;
        }

        private static PyObject dumpBody(PyFrame pyframe)
        {
            // Prints a header with cardinal and the block's str form on one line and the text on
            // the next, then lets the style map and fragment list dump themselves before a closing
            // rule.
            Py.printComma(dumpHeader$6);
            Py.printComma(pyframe.getlocal(0).__getattr__("cardinal"));
            Py.println(pyframe.getlocal(0));
            Py.printComma(dumpText$7);
            Py.println(pyframe.getlocal(0).__getattr__("text"));
            pyframe.getlocal(0).__getattr__("styles").invoke("dump");
            pyframe.getlocal(0).__getattr__("fragments").invoke("dump");
            Py.println(dumpFooter$8);
            return Py.None;
        }

        private static PyObject strBody(PyFrame pyframe)
        {
            // For example, text "ab" gives "block: text=(ab)".
            return strFormat$9._mod(pyframe.getlocal(0).__getattr__("text"));
        }

        /**
         * Slots are self, font and as, where as is the attributed string; font is passed only to
         * styles.bind.
         */
        private static PyObject getIteratorBody(PyFrame pyframe)
        {
            // An empty text is replaced by a single space.
            PyObject pyobj = pyframe.getglobal("_java_").__getattr__("text").__getattr__("AttributedString").__call__((pyobj = pyframe.getlocal(0).__getattr__("text")).__nonzero__() ? pyobj : space$2);
            pyframe.setlocal(2, pyobj);
            // If bind raises, the exception is recorded on the frame by Py.setException and the
            // method still goes on to return the attribute below.
            try
            {
                pyframe.getlocal(0).__getattr__("styles").invoke("bind", pyframe.getlocal(2), pyframe.getlocal(1));
            }
            catch(Throwable throwable)
            {
                Py.setException(throwable, pyframe);
            }
            return pyframe.getlocal(2).__getattr__("iterator");
        }

        private static PyObject getAlignInfoBody(PyFrame pyframe)
        {
            return pyframe.getlocal(0).__getattr__("align");
        }

        private static PyObject setAlignInfoBody(PyFrame pyframe)
        {
            // Only "left", "center" or "right" is accepted; any other id leaves align and the
            // fragments unchanged and raises no error.
            if(pyframe.getlocal(1)._in(new PyList(new PyObject[] {
    alignLeft$4, alignCenter$10, alignRight$11
})).__nonzero__())
            {
                pyframe.getlocal(0).__setattr__("align", pyframe.getlocal(1));
                // Fragments are cleared whenever the alignment changes, and setStyleInfo clears
                // them in the same way.
                pyframe.getlocal(0).__getattr__("fragments").invoke("clear");
            }
            return Py.None;
        }

        private static PyObject toggleStyleBody(PyFrame pyframe)
        {
            // The style map gets the range lo..hi, the style id and its value, while the fragment
            // list gets only lo and hi.
            pyframe.getlocal(0).__getattr__("styles").invoke("toggle", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(2), pyframe.getlocal(3), pyframe.getlocal(4)
            });
            pyframe.getlocal(0).__getattr__("fragments").invoke("toggle", pyframe.getlocal(1), pyframe.getlocal(2));
            return Py.None;
        }

        private static PyObject getStyleInfoBody(PyFrame pyframe)
        {
            // Stores the style map's result for sid in the info slot and returns it unchanged.
            pyframe.setlocal(2, pyframe.getlocal(0).__getattr__("styles").invoke("getInfo", pyframe.getlocal(1)));
            return pyframe.getlocal(2);
        }

        private static PyObject setStyleInfoBody(PyFrame pyframe)
        {
            // info replaces the style map's data for sid, and the fragments are cleared after
            // that.
            pyframe.getlocal(0).__getattr__("styles").invoke("setInfo", pyframe.getlocal(1), pyframe.getlocal(2));
            pyframe.getlocal(0).__getattr__("fragments").invoke("clear");
            return Py.None;
        }

        private static PyObject getStyleStringBody(PyFrame pyframe)
        {
            // Builds the text form that setStyleString parses, with one "lo hi val " group for
            // each span that getStyleInfo returns; slot 2 is the current span and slot 3 the
            // result.
            pyframe.setlocal(3, empty$5);
            int i = 0;
            PyObject pyobj = pyframe.getlocal(0).invoke("getStyleInfo", pyframe.getlocal(1));
            PyObject item;
            // The loop fetches item i until __finditem__ returns null at the end; the body stores
            // the span and the update step appends its text. For example, spans (0,5,'b') and
            // (3,9,'i') give "0 5 b 3 9 i " with a trailing space.
            for(; (item = pyobj.__finditem__(i++)) != null; pyframe.setlocal(3, pyframe.getlocal(3).__iadd__(spanFormat$12._mod(new PyTuple(new PyObject[] {
    pyframe.getlocal(2).__getattr__("lo"), pyframe.getlocal(2).__getattr__("hi"), pyframe.getlocal(2).__getattr__("val")
})))))
                pyframe.setlocal(2, item);

            // With no spans the result stays the empty string.
            return pyframe.getlocal(3);
        }

        private static PyObject setStyleStringBody(PyFrame pyframe)
        {
            // Parses ss into a fresh list of Span objects and installs it for sid through
            // setStyleInfo; slot 6 holds the tokens and slots 7, 4 and 8 hold lo, hi and vv.
            pyframe.setlocal(3, new PyList(new PyObject[0]));
            pyframe.setlocal(6, pyframe.getlocal(2).invoke("split"));
            int i = 0;
            // The string holds triples of "lo hi val".
            PyObject range = pyframe.getglobal("range").__call__(pyframe.getglobal("len").__call__(pyframe.getlocal(6))._div(three$13));
            PyObject pyobj;
            // Runs once per triple index i, and because the token count is divided by three with
            // integer division, 7 tokens give 2 passes and the seventh token is never read.
            while((pyobj = range.__finditem__(i++)) != null)
            {
                pyframe.setlocal(5, pyobj);
                // Token 3*i becomes lo through _util_.toInt with 0 as its second argument, token
                // 3*i+1 becomes hi the same way, and token 3*i+2 becomes vv with 1 as its second
                // argument.
                pyobj = pyframe.getglobal("_util_").__getattr__("toInt").__call__(pyframe.getlocal(6).__getitem__(three$13._mul(pyframe.getlocal(5))._add(zero$3)), zero$3);
                pyframe.setlocal(7, pyobj);
                pyobj = pyframe.getglobal("_util_").__getattr__("toInt").__call__(pyframe.getlocal(6).__getitem__(three$13._mul(pyframe.getlocal(5))._add(one$14)), zero$3);
                pyframe.setlocal(4, pyobj);
                pyobj = pyframe.getglobal("_util_").__getattr__("toInt").__call__(pyframe.getlocal(6).__getitem__(three$13._mul(pyframe.getlocal(5))._add(two$15)), one$14);
                pyframe.setlocal(8, pyobj);
                // lo and hi are each passed to _util_.clamp with the bounds 0 and sz.
                pyobj = pyframe.getglobal("_util_").__getattr__("clamp").__call__(pyframe.getlocal(7), zero$3, pyframe.getlocal(0).__getattr__("sz"));
                pyframe.setlocal(7, pyobj);
                pyobj = pyframe.getglobal("_util_").__getattr__("clamp").__call__(pyframe.getlocal(4), zero$3, pyframe.getlocal(0).__getattr__("sz"));
                pyframe.setlocal(4, pyobj);
                // A span is appended only when lo is below hi, so a pair such as lo 4, hi 4 or lo
                // 6, hi 2 is skipped.
                if(pyframe.getlocal(7)._lt(pyframe.getlocal(4)).__nonzero__())
                    pyframe.getlocal(3).invoke("append", pyframe.getglobal("_stylemap_").__getattr__("Span").__call__(pyframe.getlocal(7), pyframe.getlocal(4), pyframe.getlocal(8)));
            }

            // The whole list replaces the info for sid, which also clears fragments; an empty
            // string, or one whose triples are all skipped, installs an empty list.
            pyframe.getlocal(0).invoke("setStyleInfo", pyframe.getlocal(1), pyframe.getlocal(3));
            return Py.None;
        }

        /**
         * Builds a new Block from the same text, then has the style map and fragment list copy
         * themselves into the new block's; the new block keeps its constructor values for align,
         * pagebreak and cardinal.
         */
        private static PyObject dupBody(PyFrame pyframe)
        {
            pyframe.setlocal(1, pyframe.getglobal("Block").__call__(pyframe.getlocal(0).__getattr__("text")));
            pyframe.getlocal(0).__getattr__("styles").invoke("dup", pyframe.getlocal(1).__getattr__("styles"));
            pyframe.getlocal(0).__getattr__("fragments").invoke("dup", pyframe.getlocal(1).__getattr__("fragments"));
            return pyframe.getlocal(1);
        }

        private static PyObject appendBody(PyFrame pyframe)
        {
            // src's styles and fragments are appended before the text grows, then the texts are
            // joined and sz is recomputed; for example, "ab" plus "cde" gives "abcde" with sz 5.
            pyframe.getlocal(0).__getattr__("styles").invoke("append", pyframe.getlocal(1).__getattr__("styles"));
            pyframe.getlocal(0).__getattr__("fragments").invoke("append", pyframe.getlocal(1).__getattr__("fragments"));
            PyObject pyobj = pyframe.getlocal(1).__getattr__("text");
            PyObject pyobj1 = pyframe.getlocal(0);
            pyobj1.__setattr__("text", pyobj1.__getattr__("text").__iadd__(pyobj));
            pyframe.getlocal(0).__setattr__("sz", pyframe.getglobal("len").__call__(pyframe.getlocal(0).__getattr__("text")));
            // pagebreak is overwritten with src's value, whatever self held before.
            pyframe.getlocal(0).__setattr__("pagebreak", pyframe.getlocal(1).__getattr__("pagebreak"));
            return Py.None;
        }

        /**
         * Returns a new Block holding text[lo:hi] and leaves self unchanged, while the style map
         * and fragment list copy their lo..hi part into the new block's; for example, "hello" with
         * lo 1 and hi 3 gives "el".
         */
        private static PyObject copyBody(PyFrame pyframe)
        {
            pyframe.setlocal(3, pyframe.getlocal(0).__getattr__("text"));
            pyframe.setlocal(4, pyframe.getglobal("Block").__call__(pyframe.getlocal(3).__getslice__(pyframe.getlocal(1), pyframe.getlocal(2), null)));
            pyframe.getlocal(0).__getattr__("styles").invoke("copy", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(2), pyframe.getlocal(4).__getattr__("styles")
            });
            pyframe.getlocal(0).__getattr__("fragments").invoke("copy", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(2), pyframe.getlocal(4).__getattr__("fragments")
            });
            return pyframe.getlocal(4);
        }

        private static PyObject cutBody(PyFrame pyframe)
        {
            // Works like copy but also removes lo..hi from self, and s keeps the old text so the
            // slices below still use the original positions.
            pyframe.setlocal(3, pyframe.getlocal(0).__getattr__("text"));
            pyframe.setlocal(4, pyframe.getglobal("Block").__call__(pyframe.getlocal(3).__getslice__(pyframe.getlocal(1), pyframe.getlocal(2), null)));
            pyframe.getlocal(0).__getattr__("styles").invoke("cut", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(2), pyframe.getlocal(4).__getattr__("styles")
            });
            pyframe.getlocal(0).__getattr__("fragments").invoke("cut", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(2), pyframe.getlocal(4).__getattr__("fragments")
            });
            // For example, "hello world" with lo 2 and hi 5 returns a block holding "llo" and
            // leaves "he world" with sz 8.
            PyObject pyobj = pyframe.getlocal(3).__getslice__(null, pyframe.getlocal(1), null)._add(pyframe.getlocal(3).__getslice__(pyframe.getlocal(2), null, null));
            pyframe.getlocal(0).__setattr__("text", pyobj);
            pyframe.getlocal(0).__setattr__("sz", pyframe.getglobal("len").__call__(pyframe.getlocal(0).__getattr__("text")));
            return pyframe.getlocal(4);
        }

        /**
         * Inserts src's text at idx; for example, "abc" with idx 1 and src "XY" gives "aXYbc" with
         * sz 5.
         */
        private static PyObject insertBody(PyFrame pyframe)
        {
            pyframe.setlocal(3, pyframe.getlocal(0).__getattr__("text"));
            // A one-character source does not bring its own styles; instead the existing spans are
            // stretched by src.sz, which is 1, at idx.
            if(pyframe.getlocal(2).__getattr__("sz")._eq(one$14).__nonzero__())
                pyframe.getlocal(0).__getattr__("styles").invoke("stretch", pyframe.getlocal(1), pyframe.getlocal(2).__getattr__("sz"));
            else
                pyframe.getlocal(0).__getattr__("styles").invoke("insert", pyframe.getlocal(1), pyframe.getlocal(2).__getattr__("styles"));
            // Fragments always take the inserted fragment list, whatever the source length.
            pyframe.getlocal(0).__getattr__("fragments").invoke("insert", pyframe.getlocal(1), pyframe.getlocal(2).__getattr__("fragments"));
            PyObject pyobj = pyframe.getlocal(3).__getslice__(null, pyframe.getlocal(1), null)._add(pyframe.getlocal(2).__getattr__("text"))._add(pyframe.getlocal(3).__getslice__(pyframe.getlocal(1), null, null));
            pyframe.getlocal(0).__setattr__("text", pyobj);
            pyframe.getlocal(0).__setattr__("sz", pyframe.getglobal("len").__call__(pyframe.getlocal(0).__getattr__("text")));
            return Py.None;
        }

        /**
         * Splits at idx into head text[:idx] and tail text[idx:] and returns (head, tail), with
         * styles and fragments divided into the two new blocks; self.text is left as it was, and
         * for example "hello" at idx 2 gives ("he", "llo").
         */
        private static PyObject splitBody(PyFrame pyframe)
        {
            pyframe.setlocal(4, pyframe.getlocal(0).__getattr__("text"));
            pyframe.setlocal(3, pyframe.getglobal("Block").__call__(pyframe.getlocal(4).__getslice__(null, pyframe.getlocal(1), null)));
            pyframe.setlocal(2, pyframe.getglobal("Block").__call__(pyframe.getlocal(4).__getslice__(pyframe.getlocal(1), null, null)));
            pyframe.getlocal(0).__getattr__("styles").invoke("split", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(3).__getattr__("styles"), pyframe.getlocal(2).__getattr__("styles")
            });
            pyframe.getlocal(0).__getattr__("fragments").invoke("split", new PyObject[] {
                pyframe.getlocal(1), pyframe.getlocal(3).__getattr__("fragments"), pyframe.getlocal(2).__getattr__("fragments")
            });
            return new PyTuple(new PyObject[] {
                pyframe.getlocal(3), pyframe.getlocal(2)
            });
        }

        /**
         * Runs as the class body under Py.makeClass, binding each method as a PyFunction over the
         * module globals and returning the local dict, which becomes the class namespace.
         */
        private static PyObject blockBody(PyFrame pyframe)
        {
            // __init__ is the only function with a default, and its text argument defaults to the
            // empty string.
            pyframe.setlocal("__init__", new PyFunction(pyframe.f_globals, new PyObject[] {
        empty$5
    }, initCode));
            pyframe.setlocal("dump", new PyFunction(pyframe.f_globals, new PyObject[0], dumpCode));
            pyframe.setlocal("__str__", new PyFunction(pyframe.f_globals, new PyObject[0], strCode));
            pyframe.setlocal("getIterator", new PyFunction(pyframe.f_globals, new PyObject[0], getIteratorCode));
            pyframe.setlocal("getAlignInfo", new PyFunction(pyframe.f_globals, new PyObject[0], getAlignInfoCode));
            pyframe.setlocal("setAlignInfo", new PyFunction(pyframe.f_globals, new PyObject[0], setAlignInfoCode));
            pyframe.setlocal("toggleStyle", new PyFunction(pyframe.f_globals, new PyObject[0], toggleStyleCode));
            pyframe.setlocal("getStyleInfo", new PyFunction(pyframe.f_globals, new PyObject[0], getStyleInfoCode));
            pyframe.setlocal("setStyleInfo", new PyFunction(pyframe.f_globals, new PyObject[0], setStyleInfoCode));
            pyframe.setlocal("getStyleString", new PyFunction(pyframe.f_globals, new PyObject[0], getStyleStringCode));
            pyframe.setlocal("setStyleString", new PyFunction(pyframe.f_globals, new PyObject[0], setStyleStringCode));
            pyframe.setlocal("dup", new PyFunction(pyframe.f_globals, new PyObject[0], dupCode));
            pyframe.setlocal("append", new PyFunction(pyframe.f_globals, new PyObject[0], appendCode));
            pyframe.setlocal("copy", new PyFunction(pyframe.f_globals, new PyObject[0], copyCode));
            pyframe.setlocal("cut", new PyFunction(pyframe.f_globals, new PyObject[0], cutCode));
            pyframe.setlocal("insert", new PyFunction(pyframe.f_globals, new PyObject[0], insertCode));
            pyframe.setlocal("split", new PyFunction(pyframe.f_globals, new PyObject[0], splitCode));
            return pyframe.getf_locals();
        }

        /**
         * Runs as the module's top level: it sets __file__, imports java, java.awt, base.util,
         * stylemap and fraglist under underscore names, then creates Block. The methods look these
         * names up as globals, so Block works only after this has run in its module dict.
         */
        private static PyObject mainBody(PyFrame pyframe)
        {
            pyframe.setglobal("__file__", fileName$16);
            PyObject pyobj = imp.importOneAs("java", pyframe);
            pyframe.setlocal("_java_", pyobj);
            pyobj = imp.importOneAs("java.awt", pyframe);
            pyframe.setlocal("_awt_", pyobj);
            pyobj = imp.importOneAs("base.util", pyframe);
            pyframe.setlocal("_util_", pyobj);
            pyobj = imp.importOneAs("stylemap", pyframe);
            pyframe.setlocal("_stylemap_", pyobj);
            pyobj = imp.importOneAs("fraglist", pyframe);
            pyframe.setlocal("_fraglist_", pyobj);
            PyObject pyobj1 = Py.makeClass("Block", new PyObject[0], blockCode, null);
            pyframe.setlocal("Block", pyobj1);
            return Py.None;
        }

        /**
         * Called once from getMain. In each Py.newCode the first argument is the positional
         * parameter count and the index after functionTable is the case that call_function
         * switches on. The name array lists parameters first and then other locals, giving the
         * slot numbers that getlocal uses; for example, setStyleString takes 3 arguments, so slot
         * 6 is lst and slot 8 is vv.
         */
        private static void initConstants()
        {
            newlineCode$1 = Py.newInteger(10);
            space$2 = Py.newString(" ");
            zero$3 = Py.newInteger(0);
            alignLeft$4 = Py.newString("left");
            empty$5 = Py.newString("");
            dumpHeader$6 = Py.newString("  BLOCK");
            dumpText$7 = Py.newString("    text = ");
            dumpFooter$8 = Py.newString("  ----");
            strFormat$9 = Py.newString("block: text=(%s)");
            alignCenter$10 = Py.newString("center");
            alignRight$11 = Py.newString("right");
            spanFormat$12 = Py.newString("%d %d %s ");
            three$13 = Py.newInteger(3);
            one$14 = Py.newInteger(1);
            two$15 = Py.newInteger(2);
            fileName$16 = Py.newString("/Volumes/home/user/work/code/reportwriter/block.py");
            // One instance serves as the table for every code object below.
            functionTable = new _PyInner();
            initCode = Py.newCode(2, new String[] {
        "self", "text"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
            dumpCode = Py.newCode(1, new String[] {
        "self"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "dump", false, false, functionTable, 1, null, null, 0, 1);
            strCode = Py.newCode(1, new String[] {
        "self"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "__str__", false, false, functionTable, 2, null, null, 0, 1);
            getIteratorCode = Py.newCode(2, new String[] {
        "self", "font", "as"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "getIterator", false, false, functionTable, 3, null, null, 0, 1);
            getAlignInfoCode = Py.newCode(1, new String[] {
        "self"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "getAlignInfo", false, false, functionTable, 4, null, null, 0, 1);
            setAlignInfoCode = Py.newCode(2, new String[] {
        "self", "id"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "setAlignInfo", false, false, functionTable, 5, null, null, 0, 1);
            toggleStyleCode = Py.newCode(5, new String[] {
        "self", "lo", "hi", "sid", "val"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "toggleStyle", false, false, functionTable, 6, null, null, 0, 1);
            getStyleInfoCode = Py.newCode(2, new String[] {
        "self", "sid", "info"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "getStyleInfo", false, false, functionTable, 7, null, null, 0, 1);
            setStyleInfoCode = Py.newCode(3, new String[] {
        "self", "sid", "info"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "setStyleInfo", false, false, functionTable, 8, null, null, 0, 1);
            getStyleStringCode = Py.newCode(2, new String[] {
        "self", "sid", "span", "s"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "getStyleString", false, false, functionTable, 9, null, null, 0, 1);
            setStyleStringCode = Py.newCode(3, new String[] {
        "self", "sid", "ss", "info", "hi", "i", "lst", "lo", "vv"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "setStyleString", false, false, functionTable, 10, null, null, 0, 1);
            dupCode = Py.newCode(1, new String[] {
        "self", "dst"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "dup", false, false, functionTable, 11, null, null, 0, 1);
            appendCode = Py.newCode(2, new String[] {
        "self", "src"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "append", false, false, functionTable, 12, null, null, 0, 1);
            copyCode = Py.newCode(3, new String[] {
        "self", "lo", "hi", "s", "dst"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "copy", false, false, functionTable, 13, null, null, 0, 1);
            cutCode = Py.newCode(3, new String[] {
        "self", "lo", "hi", "s", "dst"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "cut", false, false, functionTable, 14, null, null, 0, 1);
            insertCode = Py.newCode(3, new String[] {
        "self", "idx", "src", "s"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "insert", false, false, functionTable, 15, null, null, 0, 1);
            splitCode = Py.newCode(2, new String[] {
        "self", "idx", "tail", "head", "s"
    }, "/Volumes/home/user/work/code/reportwriter/block.py", "split", false, false, functionTable, 16, null, null, 0, 1);
            // The class body and the module body take no arguments.
            blockCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/block.py", "Block", false, false, functionTable, 17, null, null, 0, 0);
            mainCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/reportwriter/block.py", "main", false, false, functionTable, 18, null, null, 0, 0);
        }

        public _PyInner()
        {
        }
    }


    /**
     * Properties given to Py.runMain when the module runs as a program; proxyProperties also
     * switches on python.options.showJavaExceptions.
     */
    static String mainProperties[] = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions"
    };
    static String proxyProperties[] = {
        "python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"
    };
    /**
     * Package names, each paired with a null entry, passed to Py.runMain.
     */
    static String packages[] = {
        "java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, 
        "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, 
        "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, 
        "com.apple.eawt", null
    };
    /**
     * Caches the inner function-table class, which main looks up by name on first use.
     */
    static Class _block$_PyInner;

    public block()
    {
    }

    /**
     * Fills a module dictionary by setting __name__ and then running the main code with that dict
     * as both globals and locals, so the imports and Block end up in it.
     */
    public static void moduleDictInit(PyObject pyobj)
    {
        pyobj.__setitem__("__name__", new PyString("block"));
        Py.runCode(new _PyInner().getMain(), pyobj, pyobj);
    }

    /**
     * Runs the module as a program: it puts the module name first in the arguments, so {"x"}
     * becomes {"block", "x"}, then hands the inner class, packages, properties and a list of
     * module names to Py.runMain.
     */
    public static void main(String args[])
        throws Exception
    {
        String args2[] = new String[args.length + 1];
        args2[0] = "block";
        System.arraycopy(args, 0, args2, 1, args.length);
        Class inClass = _block$_PyInner != null ? _block$_PyInner : (_block$_PyInner = class$("block$_PyInner"));
        Py.runMain(inClass, args2, packages, mainProperties, "", new String[] {
            "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", 
            "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", 
            "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", 
            "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", 
            "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", 
            "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", 
            "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", 
            "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", 
            "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", 
            "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", 
            "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", 
            "base.menu", "widget.splitpane", "re", "selection"
        });
    }

    /**
     * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError that
     * carries the same message.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}
