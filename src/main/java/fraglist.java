/*
 * Defines a Python class FragList on the Jython runtime: a list of fragment objects, each with lo
 * and hi positions, a block and a dirty flag, which is shifted, marked dirty or sorted into other
 * lists as positions change. The module code in main$14 builds the class by running FragList$13,
 * which wraps each code object in a function. Jython then runs each method body through
 * call_function, using the index given to that code object in initConstants. initConstants must
 * run before any method body, since it fills every static constant and code object. Each body
 * reads its arguments and locals from frame slots in the order of the names passed to Py.newCode.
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

public class fraglist {
    /**
     * Key and value pairs handed to Py.runMain as properties when the module runs as a program.
     */
    static String jpy$mainProperties[] = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    
    static String jpy$proxyProperties[] = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    
    /**
     * Package names alternating with null entries, passed to Py.runMain as its package list.
     */
    static String jpy$packages[] = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};
    
    /**
     * One shared instance, funcTable, serves as the function table for every code object, so all
     * method bodies run through its call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        private static PyObject SEPARATOR_LINE;
        private static PyObject FRAGLIST_HEADER;
        private static PyObject ONE;
        private static PyObject ZERO;
        private static PyObject FILE_NAME;
        private static PyFunctionTable funcTable;
        /**
         * Code objects for each method, the class body and the module body, all built in
         * initConstants.
         */
        private static PyCode c$0___init__;
        private static PyCode c$1_dump;
        private static PyCode c$2_find;
        private static PyCode c$3_push;
        private static PyCode c$4_dup;
        private static PyCode c$5_clear;
        private static PyCode c$6_toggle;
        private static PyCode c$7_append;
        private static PyCode c$8_copy;
        private static PyCode c$9_cut;
        private static PyCode c$10_insert;
        private static PyCode c$11_split;
        private static PyCode c$12_FragList;
        private static PyCode c$13_main;

        /**
         * The first Py.newCode argument is the argument count, and the name array lists arguments
         * first and then locals, which fixes the frame slot numbers. For example, c$9_cut takes
         * four arguments (self, lo, hi, dst), so sz is slot 4 and frag is slot 5. The integer
         * after funcTable is the case that call_function dispatches on.
         */
        private static void initConstants() {
            SEPARATOR_LINE = Py.newString("-----");
            FRAGLIST_HEADER = Py.newString("    FRAGLIST");
            ONE = Py.newInteger(1);
            ZERO = Py.newInteger(0);
            FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/reportwriter/fraglist.py");
            funcTable = new _PyInner();
            c$0___init__ = Py.newCode(2, new String[] {"self", "block"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            c$1_dump = Py.newCode(1, new String[] {"self", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "dump", false, false, funcTable, 1, null, null, 0, 1);
            c$2_find = Py.newCode(2, new String[] {"self", "idx", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "find", false, false, funcTable, 2, null, null, 0, 1);
            // push takes three arguments; incr gets its default of ZERO where FragList$13 builds
            // the function.
            c$3_push = Py.newCode(3, new String[] {"self", "frag", "incr"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "push", false, false, funcTable, 3, null, null, 0, 1);
            c$4_dup = Py.newCode(2, new String[] {"self", "dst"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "dup", false, false, funcTable, 4, null, null, 0, 1);
            c$5_clear = Py.newCode(1, new String[] {"self", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "clear", false, false, funcTable, 5, null, null, 0, 1);
            c$6_toggle = Py.newCode(3, new String[] {"self", "lo", "hi", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "toggle", false, false, funcTable, 6, null, null, 0, 1);
            c$7_append = Py.newCode(2, new String[] {"self", "src"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "append", false, false, funcTable, 7, null, null, 0, 1);
            c$8_copy = Py.newCode(4, new String[] {"self", "lo", "hi", "dst"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "copy", false, false, funcTable, 8, null, null, 0, 1);
            c$9_cut = Py.newCode(4, new String[] {"self", "lo", "hi", "dst", "sz", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "cut", false, false, funcTable, 9, null, null, 0, 1);
            c$10_insert = Py.newCode(3, new String[] {"self", "idx", "src", "sz", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "insert", false, false, funcTable, 10, null, null, 0, 1);
            c$11_split = Py.newCode(4, new String[] {"self", "idx", "a", "b", "frag"}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "split", false, false, funcTable, 11, null, null, 0, 1);
            c$12_FragList = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "FragList", false, false, funcTable, 12, null, null, 0, 0);
            c$13_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/reportwriter/fraglist.py", "main", false, false, funcTable, 13, null, null, 0, 0);
        }

        /**
         * Lazy setup: c$13_main is the last field assigned in initConstants, so a null value means
         * nothing has been built yet.
         */
        public PyCode getMain() {
            if (c$13_main == null) _PyInner.initConstants();
            return c$13_main;
        }

        /**
         * Maps the index stored in each code object to its body; an index outside 0 to 13 returns
         * null.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return this.__init__$1(frame);
                case 1:
                return this.dump$2(frame);
                case 2:
                return this.find$3(frame);
                case 3:
                return this.push$4(frame);
                case 4:
                return this.dup$5(frame);
                case 5:
                return this.clear$6(frame);
                case 6:
                return this.toggle$7(frame);
                case 7:
                return this.append$8(frame);
                case 8:
                return this.copy$9(frame);
                case 9:
                return this.cut$10(frame);
                case 10:
                return this.insert$11(frame);
                case 11:
                return this.split$12(frame);
                case 12:
                return this.FragList$13(frame);
                case 13:
                return this.main$14(frame);
                default:
                return null;
            }
        }

        /**
         * Stores the block and starts an empty lst; every other method iterates self.lst, so an
         * instance must pass through here first.
         */
        private static PyObject __init__$1(PyFrame frame) {
            frame.getlocal(0).__setattr__("block", frame.getlocal(1));
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[] {}));
            return Py.None;
        }

        /**
         * Prints the header between two separator lines and has each fragment print itself, in
         * list order.
         */
        private static PyObject dump$2(PyFrame frame) {
            PyObject frag;

            Py.println(SEPARATOR_LINE);
            Py.println(FRAGLIST_HEADER);
            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            // __finditem__ returns null once the index runs past the end, which ends the loop the
            // way a Python for loop ends on a sequence.
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(1, temp);
                frag = frame.getlocal(1);
                frag.invoke("dump");
            }
            Py.println(SEPARATOR_LINE);
            return Py.None;
        }

        /**
         * Returns the first fragment, in list order, whose hi is greater than idx. For example,
         * with fragments 0..5 and 5..9, idx 5 skips the first (5 < 5 is false) and returns the
         * second; idx 9 matches neither in the loop and is caught by the end check below.
         */
        private static PyObject find$3(PyFrame frame) {
            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(2, temp);
                if (frame.getlocal(1)._lt(frame.getlocal(2).__getattr__("hi")).__nonzero__()) {
                    return frame.getlocal(2);
                }
            }

            // an index exactly at the end belongs to the last fragment
            if (frame.getlocal(0).__getattr__("lst").__nonzero__()) {
                // ONE negated is -1, so this reads the last fragment. The enclosing check keeps an
                // empty list from being indexed and lets it return None.
                frame.setlocal(2, frame.getlocal(0).__getattr__("lst").__getitem__(ONE.__neg__()));
                if (frame.getlocal(1)._eq(frame.getlocal(2).__getattr__("hi")).__nonzero__()) {
                    return frame.getlocal(2);
                }
            }

            // Reached when the list is empty or idx lies beyond the last fragment's hi, for
            // example idx 10 with a last hi of 9.
            return Py.None;
        }

        /**
         * Shifts the fragment's lo and hi by incr, gives it this list's block and appends it. For
         * example, lo 12 and hi 15 with incr -10 become 2 and 5. The result of __iadd__ is stored
         * back, so this also works for immutable integers.
         */
        private static PyObject push$4(PyFrame frame) {
            frame.getlocal(1).__setattr__("lo", frame.getlocal(1).__getattr__("lo").__iadd__(frame.getlocal(2)));
            frame.getlocal(1).__setattr__("hi", frame.getlocal(1).__getattr__("hi").__iadd__(frame.getlocal(2)));
            frame.getlocal(1).__setattr__("block", frame.getlocal(0).__getattr__("block"));
            frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(1));
            return Py.None;
        }

        private static PyObject dup$5(PyFrame frame) {
            return Py.None;
        }

        /**
         * Sets dirty to 1 on every fragment; the fragments stay in the list.
         */
        private static PyObject clear$6(PyFrame frame) {
            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(1, temp);
                frame.getlocal(1).__setattr__("dirty", ONE);
            }

            return Py.None;
        }

        /**
         * Marks dirty each fragment that overlaps the closed range lo..hi; touching ends count.
         * For example, a fragment 5..9 with lo 9 and hi 12 passes both tests (9 <= 9 and 5 <= 12)
         * and is marked.
         */
        private static PyObject toggle$7(PyFrame frame) {
            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(3, temp);

                // lo <= frag.hi and frag.lo <= hi
                PyObject cond;
                // Mirrors Python's and: when the first test is false, cond keeps that false result
                // and the second comparison is skipped.
                if ((cond = frame.getlocal(1)._le(frame.getlocal(3).__getattr__("hi"))).__nonzero__()) {
                    cond = frame.getlocal(3).__getattr__("lo")._le(frame.getlocal(2));
                }
                if (cond.__nonzero__()) {
                    frame.getlocal(3).__setattr__("dirty", ONE);
                }
            }

            return Py.None;
        }

        /**
         * Marks only the last fragment dirty; on an empty list nothing happens, and the check
         * keeps index -1 from failing.
         */
        private static PyObject append$8(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("lst").__nonzero__()) {
                frame.getlocal(0).__getattr__("lst").__getitem__(ONE.__neg__()).__setattr__("dirty", ONE);
            }

            return Py.None;
        }

        private static PyObject copy$9(PyFrame frame) {
            return Py.None;
        }

        /**
         * Takes out the range lo..hi, with sz = hi - lo. Fragments ending before lo are left
         * alone, fragments starting after hi move left by sz, and the rest are marked dirty. For
         * example, cutting 10..14 (sz 4) turns 20..30 into 16..26, marks 12..18 dirty and leaves
         * 0..9 unchanged.
         */
        private static PyObject cut$10(PyFrame frame) {
            frame.setlocal(4, frame.getlocal(2)._sub(frame.getlocal(1)));

            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(5, temp);

                // The test is strict, so a fragment whose hi equals lo is not skipped and gets
                // marked dirty.
                if (frame.getlocal(5).__getattr__("hi")._lt(frame.getlocal(1)).__nonzero__()) {
                    continue;
                }

                if (frame.getlocal(2)._lt(frame.getlocal(5).__getattr__("lo")).__nonzero__()) {
                    frame.getlocal(5).__setattr__("lo", frame.getlocal(5).__getattr__("lo").__isub__(frame.getlocal(4)));
                    frame.getlocal(5).__setattr__("hi", frame.getlocal(5).__getattr__("hi").__isub__(frame.getlocal(4)));
                } else {
                    frame.getlocal(5).__setattr__("dirty", ONE);
                }
            }

            return Py.None;
        }

        /**
         * Opens a gap of src.block.sz at idx. Fragments ending before idx are left alone,
         * fragments starting after idx move right by sz, and those with lo <= idx <= hi are marked
         * dirty. For example, with idx 10 and sz 3, 11..20 becomes 14..23 and 5..10 is marked
         * dirty.
         */
        private static PyObject insert$11(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(2).__getattr__("block").__getattr__("sz"));

            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(4, temp);

                // A fragment ending exactly at idx falls through to the dirty branch, because its
                // lo is not greater than idx.
                if (frame.getlocal(4).__getattr__("hi")._lt(frame.getlocal(1)).__nonzero__()) {
                    continue;
                }

                if (frame.getlocal(1)._lt(frame.getlocal(4).__getattr__("lo")).__nonzero__()) {
                    frame.getlocal(4).__setattr__("lo", frame.getlocal(4).__getattr__("lo").__iadd__(frame.getlocal(3)));
                    frame.getlocal(4).__setattr__("hi", frame.getlocal(4).__getattr__("hi").__iadd__(frame.getlocal(3)));
                } else {
                    frame.getlocal(4).__setattr__("dirty", ONE);
                }
            }

            return Py.None;
        }

        /**
         * Sorts this list's fragments around idx into a and b. Fragments ending before idx are
         * pushed to a unshifted, since push's incr defaults to zero. Fragments starting after idx
         * are pushed to b shifted by -idx, so their positions become relative to idx; for example,
         * with idx 10, 12..15 arrives in b as 2..5. Fragments spanning idx are only marked dirty.
         * push also gives each moved fragment the target's block, and self.lst is left as it was.
         */
        private static PyObject split$12(PyFrame frame) {
            // for frag in self.lst:
            int index = 0;
            PyObject lst = frame.getlocal(0).__getattr__("lst");
            PyObject temp;
            while ((temp = lst.__finditem__(index++)) != null) {
                frame.setlocal(4, temp);

                if (frame.getlocal(4).__getattr__("hi")._lt(frame.getlocal(1)).__nonzero__()) {
                    frame.getlocal(2).invoke("push", frame.getlocal(4));
                } else {
                    if (frame.getlocal(1)._lt(frame.getlocal(4).__getattr__("lo")).__nonzero__()) {
                        frame.getlocal(3).invoke("push", frame.getlocal(4), frame.getlocal(1).__neg__());
                    } else {
                        frame.getlocal(4).__setattr__("dirty", ONE);
                    }
                }
            }

            return Py.None;
        }

        /**
         * Class body for FragList: binds each method into the local namespace and returns that
         * dict, which Py.makeClass uses as the class dictionary.
         */
        private static PyObject FragList$13(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));

            frame.setlocal("dump", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_dump));

            frame.setlocal("find", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_find));

            // The single default, ZERO, belongs to the last argument, incr, so push(frag) appends
            // without shifting.
            frame.setlocal("push", new PyFunction(frame.f_globals, new PyObject[] {ZERO}, c$3_push));

            frame.setlocal("dup", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_dup));

            frame.setlocal("clear", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_clear));

            frame.setlocal("toggle", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_toggle));

            frame.setlocal("append", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_append));

            frame.setlocal("copy", new PyFunction(frame.f_globals, new PyObject[] {}, c$8_copy));

            frame.setlocal("cut", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_cut));

            frame.setlocal("insert", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_insert));

            frame.setlocal("split", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_split));

            return frame.getf_locals();
        }

        /**
         * Module body: sets __file__, then binds FragList as a class with no base classes.
         */
        private static PyObject main$14(PyFrame frame) {
            frame.setglobal("__file__", FILE_NAME);
            frame.setlocal("FragList", Py.makeClass("FragList", new PyObject[] {}, c$12_FragList, null));

            return Py.None;
        }

    }
    /**
     * Sets __name__ before running the module code, with the same dict as globals and locals, so
     * FragList ends up in that dict.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("fraglist"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    /**
     * Puts the module name in front of the arguments as argv[0], then hands them to Py.runMain
     * with the package list, the main properties and the list of module names.
     */
    public static void main(String[] args) throws Exception { 
        String[] newargs = new String[args.length+1];
        newargs[0] = "fraglist";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(_PyInner.class, newargs, jpy$packages, jpy$mainProperties, "",
            new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }
}
