/*
 * Builds, on the Jython runtime, a Python module with two widget classes: Label, based on
 * WidgetBox, splits its tag text into lines and stacks one SubLabel child per line, centred;
 * SubLabel, based on WidgetStub, measures and paints a single line. When the parent has a hook, a
 * SubLabel is painted as a coloured, underlined link. _PyInner is the function table: each code
 * object made in initConstants carries it plus an integer id, and call_function routes that id to
 * the matching static method. moduleDictInit runs the module body into a dict, and main starts the
 * module as a program.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

public class label
{
    /**
     * Alternating property name and value pairs, handed to Py.runMain by main.
     */
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    /**
     * Same pairs as mainProperties plus one pair that sets python.options.showJavaExceptions to
     * true.
     */
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Java package names, each followed by null, handed to Py.runMain by main.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};

    /**
     * Every method body below reads its arguments and locals from the PyFrame it is given, by the
     * slot index fixed in the vars array passed to newMethod.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {

        /**
         * Used as the file name of every code object and, through strFile, as the module's
         * __file__.
         */
        private static final String SOURCE_FILE = "/Volumes/home/devuser/work/code/widget/label.py";

        /**
         * These shared constants stay null until initConstants runs from the first getMain call,
         * and every method body below reads them.
         */
        private static PyObject strHook;
        private static PyObject strTag;
        private static PyObject strSz;
        private static PyObject intOne;
        private static PyObject strVals;
        private static PyObject strNewline;
        private static PyObject intZero;
        private static PyObject floatQuarter;
        private static PyObject intTwo;
        private static PyObject floatSmallFont;
        private static PyObject floatLargeFont;
        private static PyObject strDialog;
        private static PyObject intTen;
        private static PyObject intFive;
        private static PyObject floatTextBase;
        private static PyObject strFile;

        // code object for a compiled Python function
        private static PyCode newMethod(String name,int argCount,String[] vars,int id)
        {
            // vars lists the parameters first, then the locals, and a name's position is the slot
            // the body passes to getlocal and setlocal; in tagCheck, for example, slot 2 is sz and
            // slot 4 is text.
            return Py.newCode(argCount,vars,SOURCE_FILE,name,false,false,funcTable,id,null,null,0,1);
        }

        // code object for a class body or the module body
        private static PyCode newBlock(String name,int id)
        {
            // Blocks take no arguments and declare no slots, so the class and module bodies bind
            // names with string-keyed setlocal and hand back the frame's locals dict.
            return Py.newCode(0,new String[0],SOURCE_FILE,name,false,false,funcTable,id,null,null,0,0);
        }

        private static PyObject index(PyObject obj,int n)
        {
            // __finditem__ returns Java null past the end of a sequence instead of raising, and
            // each loop below uses that null as its stop signal.
            return obj.__finditem__(n);
        }

        public PyObject call_function(int i,PyFrame f)
        {
            // The ids here must match the last argument given to newMethod or newBlock in
            // initConstants; an unknown id falls through and yields Java null.
            switch (i)
            {
            case    0 : return labelInit(f);
            case    1 : return labelSetTag(f);
            case    2 : return labelSetRGB(f);
            case    3 : return labelTagCheck(f);
            case    4 : return labelPrefSize(f);
            case    5 : return labelLayoutComp(f);
            case    6 : return labelBody(f);
            case    7 : return subLabelInit(f);
            case    8 : return subLabelPrefSize(f);
            case    9 : return subLabelDevPaint(f);
            case    10: return subLabelMouseEntered(f);
            case    11: return subLabelMouseExited(f);
            case    12: return subLabelMouseClicked(f);
            case    13: return subLabelBody(f);
            case    14: return moduleBody(f);
            }

            return null;
        }

        /**
         * The single _PyInner instance stored in every code object, so each code object calls back
         * into call_function on it.
         */
        private static PyFunctionTable funcTable;
        private static PyCode labelInitCode,labelSetTagCode,labelSetRGBCode,labelTagCheckCode,labelPrefSizeCode,labelLayoutCompCode,labelBlock;
        private static PyCode subLabelInitCode,subLabelPrefSizeCode,subLabelDevPaintCode,subLabelMouseEnteredCode,subLabelMouseExitedCode,subLabelMouseClickedCode,subLabelBlock;
        private static PyCode moduleBlock;

        private static void initConstants() {
            strHook = Py.newString("hook");
            strTag = Py.newString("tag");
            strSz = Py.newString("sz");
            intOne = Py.newInteger(1);
            strVals = Py.newString("vals");
            strNewline = Py.newString("\\n");
            intZero = Py.newInteger(0);
            floatQuarter = Py.newFloat(0.25);
            intTwo = Py.newInteger(2);
            floatSmallFont = Py.newFloat(0.6);
            floatLargeFont = Py.newFloat(0.9);
            strDialog = Py.newString("dialog");
            intTen = Py.newInteger(10);
            intFive = Py.newInteger(5);
            floatTextBase = Py.newFloat(0.75);
            strFile = Py.newString(SOURCE_FILE);

            // funcTable has to be assigned before any newMethod or newBlock call, because those
            // calls capture it into the code objects.
            funcTable = new _PyInner();
            labelInitCode = newMethod("__init__",2,new String[] { "self", "args"},0);
            labelSetTagCode = newMethod("setTag",2,new String[] { "self", "tag"},1);
            labelSetRGBCode = newMethod("setRGB",4,new String[] { "self", "r", "g", "b"},2);
            labelTagCheckCode = newMethod("tagCheck",1,new String[] { "self", "obj", "sz", "vals", "text", "s"},3);
            labelPrefSizeCode = newMethod("prefSize",1,new String[] { "self", "wd", "obj", "h", "num", "ht", "w"},4);
            labelLayoutCompCode = newMethod("layoutComp",1,new String[] { "self", "shift", "cx", "obj", "h", "y", "x", "w", "dy"},5);
            labelBlock = newBlock("Label",6);

            subLabelInitCode = newMethod("__init__",4,new String[] { "self", "args", "s", "sz"},7);
            subLabelPrefSizeCode = newMethod("prefSize",1,new String[] { "self", "fs", "w", "dy", "dev", "h"},8);
            subLabelDevPaintCode = newMethod("devPaint",2,new String[] { "self", "dev", "r", "p", "col", "wd", "h", "g", "fs", "y", "sy", "b", "sx", "w"},9);
            subLabelMouseEnteredCode = newMethod("mouseEntered",2,new String[] { "self", "e"},10);
            subLabelMouseExitedCode = newMethod("mouseExited",2,new String[] { "self", "e"},11);
            subLabelMouseClickedCode = newMethod("mouseClicked",2,new String[] { "self", "e", "p"},12);
            subLabelBlock = newBlock("SubLabel",13);

            // Assigned last, so a non-null moduleBlock tells getMain that every constant and code
            // object already exists.
            moduleBlock = newBlock("main",14);
        }

        public PyCode getMain()
        {
            if (moduleBlock == null) initConstants();
            return moduleBlock;
        }

        private static PyObject labelInit(PyFrame f)
        {
            // The WidgetBox initializer is called first with self and args; hook and tag then come
            // from args.get and are None when the key is absent.
            f.getglobal("_box_").__getattr__("WidgetBox").__getattr__("__init__").__call__(f.getlocal(0),f.getlocal(1));
            f.getlocal(0).__setattr__("color",f.getglobal("None"));
            f.getlocal(0).__setattr__("hook",f.getlocal(1).invoke("get",strHook));
            f.getlocal(0).__setattr__("tag",f.getlocal(1).invoke("get",strTag));
            // tag must already be set here, because tagCheck reads it to build the children.
            f.getlocal(0).invoke("tagCheck");
            return Py.None;
        }

        private static PyObject labelSetTag(PyFrame f)
        {
            // Replacing the tag alone changes nothing on screen; tagCheck rebuilds the children
            // from it.
            f.getlocal(0).__setattr__("tag",f.getlocal(1));
            f.getlocal(0).invoke("tagCheck");
            return Py.None;
        }

        private static PyObject labelSetRGB(PyFrame f)
        {
            // Stored as a 3-tuple, and SubLabel.devPaint copies it from the parent on each paint.
            // Because any non-empty tuple is truthy, setRGB(0, 0, 0) still overrides the hook and
            // black colours.
            f.getlocal(0).__setattr__("color", new PyTuple(new PyObject[] {
                    f.getlocal(1),
                    f.getlocal(2),
                    f.getlocal(3),
            }));
            f.getlocal(0).invoke("repaint");
            return Py.None;
        }

        private static PyObject labelTagCheck(PyFrame f)
        {
            // Old children are dropped first, so repeated calls rebuild the line list rather than
            // appending to it.
            f.getlocal(0).invoke("removeAll");
            f.setlocal(2,f.getlocal(0).__getattr__("args").invoke("get",strSz,intOne));
            // str() turns a missing tag (None) into the text "None", which still produces one
            // child.
            f.setlocal(4,f.getglobal("str").__call__(new PyObject[] {f.getlocal(0).__getattr__("tag") }));
            f.setlocal(3,f.getlocal(0).__getattr__("args").invoke("get",strVals));
            // Substitution happens only when vals is truthy, so a missing, None or empty vals
            // leaves the text unchanged.
            if (f.getlocal(3).__nonzero__()) {
                f.setlocal(4,f.getglobal("_i18n_").__getattr__("replaceArgs").__call__(new PyObject[] {f.getlocal(4),f.getlocal(3)}));
            }
            // The separator is the two-character sequence backslash followed by n, not a newline
            // character; a tag of A, backslash, n, B gives two children, "A" and "B".
            PyObject PyTemp0 = f.getlocal(4).invoke("split",strNewline);
            int i = 0;
            while (true) {
                PyObject iter = index(PyTemp0,i++);
                if (iter == null) break;

                f.setlocal(5,iter);
                // Each line becomes a SubLabel built from the parent's args, the line text and sz.
                f.setlocal(1,f.getglobal("SubLabel").__call__(new PyObject[] {f.getlocal(0).__getattr__("args"),f.getlocal(5),f.getlocal(2)}));
                // The child takes the parent's visible flag as it stands at creation; later
                // changes to the parent are not copied here.
                f.getlocal(1).__setattr__("visible", f.getlocal(0).__getattr__("visible"));
                f.getlocal(0).invoke("add",f.getlocal(1));
            }
            // Called once after all children are added, so layout sees the complete list.
            f.getlocal(0).invoke("repack");
            return Py.None;
        }

        private static PyObject labelPrefSize(PyFrame f)
        {
            // Height is int((n + 0.25) * baseline), where n is the number of children; with 3
            // children and baseline 20 that is int(3.25 * 20) = 65.
            f.setlocal(4, f.getglobal("len").__call__(new PyObject[] {f.getlocal(0).__getattr__("children") }));
            // Width starts at 0, so with no children the result is (0, int(0.25 * baseline)).
            f.setlocal(1,intZero);
            f.setlocal(5, f.getglobal("int").__call__(new PyObject[] {f.getlocal(4)._add(floatQuarter)._mul(f.getlocal(0).invoke("getBaseline"))}));
            PyObject PyTemp0 = f.getlocal(0).__getattr__("children");
            int i = 0;
            while (true) {
                PyObject iter = index(PyTemp0,i++);
                if (iter == null) break;

                f.setlocal(2, iter);
                // Only each child's preferred width feeds the result, as a running max.
                PyObject[] size = Py.unpackSequence(f.getlocal(2).invoke("prefSize"),2);
                f.setlocal(6, size[0]);
                f.setlocal(3, size[1]);
                f.setlocal(1,f.getglobal("max").__call__(new PyObject[] {f.getlocal(1),f.getlocal(6)}));
            }
            return new PyTuple(new PyObject[] {
                    f.getlocal(1),
                    f.getlocal(5),
            });
        }

        private static PyObject labelLayoutComp(PyFrame f)
        {
            // Only the width from getSize is used; slots 7 and 4 are overwritten by each child's
            // size inside the loop.
            PyObject[] bounds = Py.unpackSequence(f.getlocal(0).invoke("getSize"),2);
            f.setlocal(7, bounds[0]);
            f.setlocal(4, bounds[1]);
            // cx is the horizontal centre; with int operands this is floor division, so a width of
            // 101 gives 50.
            f.setlocal(2,f.getlocal(7)._div(intTwo));
            f.setlocal(8, f.getlocal(0).invoke("getBaseline"));
            // The first line starts a quarter baseline down, matching the extra 0.25 that prefSize
            // adds to the height.
            f.setlocal(1, f.getglobal("int").__call__(floatQuarter._mul(f.getlocal(8))));
            f.setlocal(5,f.getlocal(1));
            PyObject PyTemp0 = f.getlocal(0).__getattr__("children");
            int i = 0;
            while (true) {
                PyObject iter = index(PyTemp0,i++);
                if (iter == null) break;

                f.setlocal(3,iter);
                PyObject[] size = Py.unpackSequence(f.getlocal(3).invoke("prefSize"),2);
                f.setlocal(7, size[0]);
                f.setlocal(4, size[1]);
                // Each child is centred on cx and given exactly one baseline of height. For width
                // 100, baseline 20 and child widths 40 and 60, the children are placed at (30, 5)
                // and (20, 25).
                f.setlocal(6,f.getlocal(2)._sub(f.getlocal(7)._div(intTwo)));
                f.getlocal(3).invoke("packWidget",new PyObject[] {f.getlocal(6),f.getlocal(5),f.getlocal(7),f.getlocal(8)});
                // y advances by one baseline per line, so lines stack top to bottom in child
                // order.
                f.setlocal(5,f.getlocal(5).__iadd__(f.getlocal(8)));
            }
            return Py.None;
        }

        private static PyObject labelBody(PyFrame f)
        {

        // The class body binds each method as a function with no default arguments; the returned
        // locals dict becomes Label's namespace in Py.makeClass.
        f.setlocal("__init__", new PyFunction(f.f_globals,new PyObject[] { },labelInitCode));

        f.setlocal("setTag", new PyFunction(f.f_globals,new PyObject[] { },labelSetTagCode));

        f.setlocal("setRGB", new PyFunction(f.f_globals,new PyObject[] { },labelSetRGBCode));

        f.setlocal("tagCheck", new PyFunction(f.f_globals,new PyObject[] { },labelTagCheckCode));

        f.setlocal("prefSize", new PyFunction(f.f_globals,new PyObject[] { },labelPrefSizeCode));

        f.setlocal("layoutComp", new PyFunction(f.f_globals,new PyObject[] { },labelLayoutCompCode));

        return f.getf_locals();
        }

        private static PyObject subLabelInit(PyFrame f)
        {
            // The WidgetStub initializer runs first. sz is read again from args with a default of
            // 1, hover starts off, and hook stays None until devPaint copies the parent's hook.
            f.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(f.getlocal(0),f.getlocal(1));
            f.getlocal(0).__setattr__("text",f.getlocal(2));
            f.getlocal(0).__setattr__("sz", f.getlocal(1).invoke("get",strSz,intOne));
            f.getlocal(0).__setattr__("hover",intZero);
            f.getlocal(0).__setattr__("hook",f.getglobal("None"));
            return Py.None;
        }

        private static PyObject subLabelPrefSize(PyFrame f)
        {
            f.setlocal(3,f.getlocal(0).invoke("getBaseline"));
            // Font size is int(0.6 * baseline), or int(0.9 * baseline) only when sz equals 2; at
            // baseline 20 that is 12 or 18.
            f.setlocal(1, f.getglobal("int").__call__(new PyObject[] {floatSmallFont._mul(f.getlocal(3))}));
            if (f.getlocal(0).__getattr__("sz")._eq(intTwo).__nonzero__()) {
                f.setlocal(1, f.getglobal("int").__call__(new PyObject[] {floatLargeFont._mul(f.getlocal(3))}));
            }
            // The text is measured on a dummy device set to the same dialog font that devPaint
            // uses, so the measured width matches the painted width.
            f.setlocal(4, f.getglobal("_dev_").__getattr__("getDummyDev").__call__());
            f.getlocal(4).__getattr__("changeFont").__call__(new PyObject[]{strDialog,f.getlocal(1)},new String[]{"name","size"});
            f.setlocal(2, f.getlocal(4).invoke("stringWidth",f.getlocal(0).__getattr__("text")));
            // The 10 extra units give 5 on each side, because devPaint starts the text at x = 5.
            f.setlocal(2, f.getglobal("int").__call__(new PyObject[] {f.getlocal(2)._add(intTen)}));
            f.setlocal(5, f.getlocal(3));
            return new PyTuple(new PyObject[] {
                    f.getlocal(2),
                    f.getlocal(5),
            });
        }

        /**
         * Paints one line. The font size comes from the widget's own height h rather than from the
         * baseline, and hook and color are copied from the parent on every paint, so changes to
         * the parent show on the next repaint.
         */
        private static PyObject subLabelDevPaint(PyFrame f)
        {
            f.setlocal(13, f.getlocal(0).__getattr__("w"));
            f.setlocal(6, f.getlocal(0).__getattr__("h"));
            f.setlocal(3, f.getlocal(0).__getattr__("parent"));
            f.getlocal(0).__setattr__("hook", f.getlocal(3).__getattr__("hook"));
            f.getlocal(0).__setattr__("color", f.getlocal(3).__getattr__("color"));
            f.setlocal(8, f.getglobal("int").__call__(new PyObject[]{floatSmallFont._mul(f.getlocal(6))}));
            if (f.getlocal(0).__getattr__("sz")._eq(intTwo).__nonzero__()) {
                f.setlocal(8, f.getglobal("int").__call__(new PyObject[] {floatLargeFont._mul(f.getlocal(6))}));
            }
            f.getlocal(1).__getattr__("changeFont").__call__(new PyObject[]{strDialog,f.getlocal(8)},new String[]{"name","size"});
            f.setlocal(4, f.getglobal("None"));
            // Colour priority: an explicit RGB from the parent first, then red while hovered or
            // blue otherwise for a linked label, then black.
            if (f.getlocal(0).__getattr__("color").__nonzero__()) {
                PyObject[] rgb = Py.unpackSequence(f.getlocal(0).__getattr__("color"),3);
                f.setlocal(2, rgb[0]);
                f.setlocal(7, rgb[1]);
                f.setlocal(11, rgb[2]);
                f.getlocal(1).invoke("setRGB",new PyObject[] {f.getlocal(2),f.getlocal(7),f.getlocal(11)});
            } else {
            if (f.getlocal(0).__getattr__("hook").__nonzero__()) {
            if (f.getlocal(0).__getattr__("hover").__nonzero__()) {
                f.setlocal(4, f.getlocal(1).__getattr__("RED"));
            } else {
                f.setlocal(4, f.getlocal(1).__getattr__("BLUE"));
            }
            } else {
                f.setlocal(4, f.getlocal(1).__getattr__("BLACK"));
            }
            }
            // col stays None only on the explicit-RGB path, so setColor is skipped there and the
            // device keeps the setRGB colour.
            if (f.getlocal(4).__nonzero__()) {
                f.getlocal(1).invoke("setColor",f.getlocal(4));
            }
            f.setlocal(12,intFive);
            // The text baseline sits at three quarters of the height; h = 20 gives y = 15.
            f.setlocal(10, f.getglobal("int").__call__(new PyObject[] {floatTextBase._mul(f.getlocal(6))}));
            f.getlocal(1).invoke("drawString",new PyObject[] {f.getlocal(0).__getattr__("text"),f.getlocal(12),f.getlocal(10)});
            // linked labels are underlined
            if (f.getlocal(0).__getattr__("hook").__nonzero__()) {
                // The underline lies 2 below the text baseline and spans the measured width plus
                // 1; with h = 20 it is drawn at y = 17.
                f.setlocal(9,f.getlocal(10)._add(intTwo));
                f.setlocal(5, f.getglobal("int").__call__(new PyObject[] {f.getlocal(1).invoke("stringWidth",f.getlocal(0).__getattr__("text"))._add(intOne)}));
                f.getlocal(1).invoke("drawLine",new PyObject[] {
                        f.getlocal(12),
                        f.getlocal(9),
                        f.getlocal(12)._add(f.getlocal(5)),
                        f.getlocal(9),
                });
            }
            return Py.None;
        }

        private static PyObject subLabelMouseEntered(PyFrame f)
        {
            // Hover is tracked only for linked labels; before the first devPaint, hook is still
            // None, so hover never switches on.
            if (f.getlocal(0).__getattr__("hook").__nonzero__()) {
                f.getlocal(0).__setattr__("hover",intOne);
                f.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        private static PyObject subLabelMouseExited(PyFrame f)
        {
            // A repaint happens only when hover was actually on, which avoids a redraw for labels
            // that never entered hover.
            if (f.getlocal(0).__getattr__("hover").__nonzero__()) {
                f.getlocal(0).__setattr__("hover",intZero);
                f.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        private static PyObject subLabelMouseClicked(PyFrame f)
        {
            f.setlocal(2, f.getlocal(0).__getattr__("parent"));
            // The parent's hook is checked directly rather than the copy made in devPaint, so a
            // click works even before the first paint.
            if (f.getlocal(2).__getattr__("hook").__nonzero__()) f.getlocal(2).invoke("runHook");
            return Py.None;
        }

        private static PyObject subLabelBody(PyFrame f)
        {

        // Same pattern as labelBody; the returned dict becomes SubLabel's namespace.
        f.setlocal("__init__", new PyFunction(f.f_globals,new PyObject[] { },subLabelInitCode));

        f.setlocal("prefSize", new PyFunction(f.f_globals,new PyObject[] { },subLabelPrefSizeCode));

        f.setlocal("devPaint", new PyFunction(f.f_globals,new PyObject[] { },subLabelDevPaintCode));

        f.setlocal("mouseEntered", new PyFunction(f.f_globals,new PyObject[] { },subLabelMouseEnteredCode));

        f.setlocal("mouseExited", new PyFunction(f.f_globals,new PyObject[] { },subLabelMouseExitedCode));

        f.setlocal("mouseClicked", new PyFunction(f.f_globals,new PyObject[] { },subLabelMouseClickedCode));

        return f.getf_locals();
        }

        private static PyObject moduleBody(PyFrame f)
        {
            // moduleDictInit passes one dict as both globals and locals, so every setlocal in this
            // body creates a module global that the method bodies later look up with getglobal.
            f.setglobal("__file__",strFile);

            f.setlocal("_swing_", imp.importOneAs("javax.swing",f));

            // The method bodies resolve these import aliases at call time, so this body must run
            // before any Label or SubLabel method is called.
            f.setlocal("_box_", imp.importOneAs("box",f));

            f.setlocal("_wstub_", imp.importOneAs("wstub",f));

            f.setlocal("_i18n_", imp.importOneAs("base.i18n",f));

            f.setlocal("_dev_", imp.importOneAs("base.dev",f));

            // SubLabel is looked up as a global only when tagCheck runs, so binding it after Label
            // here is enough.
            f.setlocal("Label", Py.makeClass("Label",new PyObject[] { f.getname("_box_").__getattr__("WidgetBox")},labelBlock,null));

            f.setlocal("SubLabel", Py.makeClass("SubLabel",new PyObject[] { f.getname("_wstub_").__getattr__("WidgetStub")},subLabelBlock,null));

            return Py.None;
        }

    }

    public static void moduleDictInit(PyObject dict) {
        // __name__ is set before the body runs, so the module's code sees its own name.
        dict.__setitem__("__name__",new PyString("label"));
        Py.runCode(new _PyInner().getMain(),dict,dict);
    }

    public static void main(String[] args) throws Exception {
        // The module name takes the first argument slot, and the caller's arguments are shifted
        // one place to the right.
        String[] s = new String[args.length + 1];
        s[0] = "label";
        System.arraycopy(args,0,s,1,args.length);
        // The inner class is resolved by name once and cached in innerClass for later calls.
        if (innerClass == null) innerClass = classForName("widget.label$_PyInner");
        Py.runMain(innerClass,s,packages,mainProperties,"widget",new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Filled lazily by main.
     */
    private static java.lang.Class innerClass;

    static java.lang.Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so callers
            // need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
