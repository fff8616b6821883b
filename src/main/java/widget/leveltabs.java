/*
 * Implements a Jython module that draws a horizontal row of small level tabs, one square widget
 * per level, plus a description line, inside a widget group. initConstants builds one PyCode per
 * Python function and class body, each tagged with an index; call_function maps that index back to
 * the static Java method that runs the body against a PyFrame. moduleBody runs first: it imports
 * helpers, then builds the Model, LevelTabs and Blip classes from their body methods. A LevelTabs
 * takes level data from a model, creates one Blip child per level through newBlip, and places them
 * in layoutComp. Blips route mouse releases back to the parent's onClick.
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

/**
 * Holds the interpreter start-up settings and the two entry points, moduleDictInit and main; all
 * Python logic lives in the nested _PyInner table.
 */
public class leveltabs {
    /**
     * Property name/value pairs passed to Py.runMain by main, registering the exceptions module as
     * a builtin.
     */
    static String[] jpy$mainProperties= {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions"
    };
    
    /**
     * Same pairs as jpy$mainProperties, with python.options.showJavaExceptions set to true added
     * after them.
     */
    static String[] jpy$proxyProperties= {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions",
        "true"
    };
    
    /**
     * Package names paired with null entries, handed to Py.runMain so these Java packages can be
     * imported from Python code.
     */
    static String[] jpy$packages= {
        "java.io", null,
        "java.text", null,
        "java.util.prefs", null,
        "java.awt.print", null,
        "java.awt.font", null,
        "org.python.core", null,
        "java.awt.datatransfer", null,
        "java.awt.geom", null,
        "javax.sound.sampled", null,
        "javax.imageio", null,
        "java.lang", null,
        "org.python.util", null,
        "javax.swing.event", null,
        "java.net", null,
        "java.awt.image", null,
        "java.awt.dnd", null,
        "java.awt.event", null,
        "com.apple.eawt", null
    };
    /**
     * Caches the _PyInner class after the first lookup in main, so classForName runs at most once
     * per main call path.
     */
    static Class pyInnerClass= null;
    /**
     * Function table for the module: every Python function and class body here is a PyCode whose
     * index points back into call_function.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * Python constants shared by all bodies, created once in initConstants; they stay null
         * until getMain has run.
         */
        private static PyObject ten;
        private static PyObject zero;
        private static PyObject emptyString;
        private static PyObject one;
        /**
         * Used as the dictionary key when both LevelTabs and Blip read the model out of their
         * construction arguments.
         */
        private static PyObject modelKey;
        private static PyObject twoPointFive;
        private static PyObject four;
        private static PyObject two;
        private static PyObject zeroPointSix;
        private static PyObject three;
        private static PyObject five;
        private static PyObject zeroPointEight;
        private static PyObject sourcePath;
        /**
         * Single table instance shared by every PyCode below, so any of them can call back into
         * call_function.
         */
        private static PyFunctionTable funcTable;
        /**
         * Each code object fixes a function's parameter count and local-slot names; the slot order
         * is what frame.getlocal(n) and setlocal(n) index into.
         */
        private static PyCode modelInitCode;
        private static PyCode modelGetNumLevelsCode;
        private static PyCode modelIsDemoCode;
        private static PyCode modelGetEnabledCode;
        private static PyCode modelGetCompletedCode;
        private static PyCode modelGetDescriptionCode;
        private static PyCode modelClassCode;
        private static PyCode levelTabsInitCode;
        private static PyCode setModelCode;
        private static PyCode setNumLevelsCode;
        private static PyCode getCurrentTabCode;
        private static PyCode setCurrentTabCode;
        private static PyCode tagCheckCode;
        private static PyCode onClickCode;
        private static PyCode prefSizeCode;
        private static PyCode getGlueCode;
        private static PyCode layoutCompCode;
        private static PyCode levelTabsDevPaintCode;
        private static PyCode levelTabsClassCode;
        private static PyCode newBlipCode;
        private static PyCode blipInitCode;
        private static PyCode blipDevPaintCode;
        private static PyCode drawStarCode;
        private static PyCode mouseEnteredCode;
        private static PyCode mouseExitedCode;
        private static PyCode mousePressedCode;
        private static PyCode mouseReleasedCode;
        private static PyCode blipClassCode;
        private static PyCode mainCode;
        /**
         * Builds all constants and code objects in one pass; it must run before any body executes,
         * since the bodies read these fields directly.
         */
        private static void initConstants(){
            ten= Py.newInteger(10);
            zero= Py.newInteger(0);
            emptyString= Py.newString("");
            one= Py.newInteger(1);
            modelKey= Py.newString("model");
            twoPointFive= Py.newFloat(2.5);
            four= Py.newInteger(4);
            two= Py.newInteger(2);
            zeroPointSix= Py.newFloat(0.6);
            three= Py.newInteger(3);
            five= Py.newInteger(5);
            zeroPointEight= Py.newFloat(0.8);
            sourcePath= Py.newString("/Volumes/home/user/work/code/widget/leveltabs.py");
            // The table must exist before the newCode calls, because each of them stores a
            // reference to it.
            funcTable= new _PyInner();
            // Arguments are: parameter count, local-slot names (parameters first, then locals),
            // file name, function name, *args and **kwargs flags, table, dispatch index, then
            // cell/free-variable data and flags.
            modelInitCode= Py.newCode(1, new String[] {"self",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
            modelGetNumLevelsCode= Py.newCode(1, new String[] {"self",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getNumLevels", false, false, funcTable, 1, null, null, 0, 1);
            modelIsDemoCode= Py.newCode(2, new String[] {"self", "idx",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "isDemo", false, false, funcTable, 2, null, null, 0, 1);
            modelGetEnabledCode= Py.newCode(2, new String[] {"self", "idx",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getEnabled", false, false, funcTable, 3, null, null, 0, 1);
            modelGetCompletedCode= Py.newCode(2, new String[] {"self", "idx",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getCompleted", false, false, funcTable, 4, null, null, 0, 1);
            modelGetDescriptionCode= Py.newCode(2, new String[] {"self", "idx",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getDescription", false, false, funcTable, 5, null, null, 0, 1);
            modelClassCode= Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/leveltabs.py", "Model", false, false, funcTable, 6, null, null, 0, 0);
            levelTabsInitCode= Py.newCode(2, new String[] {"self", "args",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "__init__", false, false, funcTable, 7, null, null, 0, 1);
            setModelCode= Py.newCode(2, new String[] {"self", "m",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "setModel", false, false, funcTable, 8, null, null, 0, 1);
            // Only self and k are parameters; comp and i are loop locals in slots 2 and 3.
            setNumLevelsCode= Py.newCode(2, new String[] {"self", "k", "comp", "i",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "setNumLevels", false, false, funcTable, 9, null, null, 0, 1);
            getCurrentTabCode= Py.newCode(1, new String[] {"self",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getCurrentTab", false, false, funcTable, 10, null, null, 0, 1);
            setCurrentTabCode= Py.newCode(2, new String[] {"self", "idx",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "setCurrentTab", false, false, funcTable, 11, null, null, 0, 1);
            tagCheckCode= Py.newCode(1, new String[] {"self",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "tagCheck", false, false, funcTable, 12, null, null, 0, 1);
            onClickCode= Py.newCode(2, new String[] {"self", "blip",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "onClick", false, false, funcTable, 13, null, null, 0, 1);
            prefSizeCode= Py.newCode(1, new String[] {"self", "dy",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "prefSize", false, false, funcTable, 14, null, null, 0, 1);
            getGlueCode= Py.newCode(1, new String[] {"self",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "getGlue", false, false, funcTable, 15, null, null, 0, 1);
            // Slot map for layoutComp: 9 is w, 3 is h, 10 is dy, 4 is num, 7 is gap, 5 is sz, 1 is
            // wd, 8 is px, 6 is py, 2 is the current child.
            layoutCompCode= Py.newCode(1, new String[] {"self", "wd", "obj", "h", "num", "sz", "py", "gap", "px", "w", "dy",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "layoutComp", false, false, funcTable, 16, null, null, 0, 1);
            levelTabsDevPaintCode= Py.newCode(2, new String[] {"self", "dev", "dy", "w", "s", "h", "sy",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "devPaint", false, false, funcTable, 17, null, null, 0, 1);
            levelTabsClassCode= Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/leveltabs.py", "LevelTabs", false, false, funcTable, 18, null, null, 0, 0);
            // The only code object with the **kwargs flag set, so newBlip collects keyword
            // arguments such as model into a dictionary in slot 1.
            newBlipCode= Py.newCode(2, new String[] {"idx", "args",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "newBlip", false, true, funcTable, 19, null, null, 0, 1);
            blipInitCode= Py.newCode(3, new String[] {"self", "idx", "args", "m",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "__init__", false, false, funcTable, 20, null, null, 0, 1);
            blipDevPaintCode= Py.newCode(2, new String[] {"self", "dev", "x1", "col", "h", "sz", "y", "y1", "x", "w", "curr",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "devPaint", false, false, funcTable, 21, null, null, 0, 1);
            drawStarCode= Py.newCode(4, new String[] {"self", "dev", "w", "h", "cy", "cx", "rule", "y", "x", "sz", "i", "star", "pi", "a",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "drawStar", false, false, funcTable, 22, null, null, 0, 1);
            mouseEnteredCode= Py.newCode(2, new String[] {"self", "e",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "mouseEntered", false, false, funcTable, 23, null, null, 0, 1);
            mouseExitedCode= Py.newCode(2, new String[] {"self", "e",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "mouseExited", false, false, funcTable, 24, null, null, 0, 1);
            mousePressedCode= Py.newCode(2, new String[] {"self", "e",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "mousePressed", false, false, funcTable, 25, null, null, 0, 1);
            mouseReleasedCode= Py.newCode(2, new String[] {"self", "e",}, "/Volumes/home/user/work/code/widget/leveltabs.py", "mouseReleased", false, false, funcTable, 26, null, null, 0, 1);
            blipClassCode= Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/leveltabs.py", "Blip", false, false, funcTable, 27, null, null, 0, 0);
            mainCode= Py.newCode(0, new String[] {}, "/Volumes/home/user/work/code/widget/leveltabs.py", "main", false, false, funcTable, 28, null, null, 0, 0);
        }

        /**
         * Lazily runs initConstants on first use; mainCode being null is the marker that setup has
         * not happened yet.
         */
        public PyCode getMain() {
            if (mainCode == null)
                initConstants();
            return mainCode;
        }

        /**
         * Dispatches by the index stored in each PyCode; the case numbers must stay in step with
         * the indexes passed to Py.newCode, e.g. index 19 is newBlipCode and runs newBlip.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index){
                case 0:
                return modelInit(frame);
                case 1:
                return modelGetNumLevels(frame);
                case 2:
                return modelIsDemo(frame);
                case 3:
                return modelGetEnabled(frame);
                case 4:
                return modelGetCompleted(frame);
                case 5:
                return modelGetDescription(frame);
                case 6:
                return modelBody(frame);
                case 7:
                return levelTabsInit(frame);
                case 8:
                return setModel(frame);
                case 9:
                return setNumLevels(frame);
                case 10:
                return getCurrentTab(frame);
                case 11:
                return setCurrentTab(frame);
                case 12:
                return tagCheck(frame);
                case 13:
                return onClick(frame);
                case 14:
                return prefSize(frame);
                case 15:
                return getGlue(frame);
                case 16:
                return layoutComp(frame);
                case 17:
                return levelTabsDevPaint(frame);
                case 18:
                return levelTabsBody(frame);
                case 19:
                return newBlip(frame);
                case 20:
                return blipInit(frame);
                case 21:
                return blipDevPaint(frame);
                case 22:
                return drawStar(frame);
                case 23:
                return mouseEntered(frame);
                case 24:
                return mouseExited(frame);
                case 25:
                return mousePressed(frame);
                case 26:
                return mouseReleased(frame);
                case 27:
                return blipBody(frame);
                case 28:
                return moduleBody(frame);
                // Any index outside 0 to 28 yields a Java null rather than a Python value.
                default:
                return null;
            }
        }

        /**
         * Default Model: ten levels, and every per-level query returns 0 or an empty string
         * whatever idx is given.
         */
        private static PyObject modelInit(PyFrame frame) {
            return Py.None;
        }

        /**
         * With this model, setNumLevels receives 10 and builds 11 children.
         */
        private static PyObject modelGetNumLevels(PyFrame frame) {
            return ten;
        }

        /**
         * Returning 0 for isDemo and getEnabled means blips built from the default model end up
         * disabled and never show hover or accept clicks.
         */
        private static PyObject modelIsDemo(PyFrame frame) {
            return zero;
        }

        private static PyObject modelGetEnabled(PyFrame frame) {
            return zero;
        }

        private static PyObject modelGetCompleted(PyFrame frame) {
            return zero;
        }

        /**
         * An empty description is falsy, so LevelTabs.devPaint draws no text with this model.
         */
        private static PyObject modelGetDescription(PyFrame frame) {
            return emptyString;
        }

        /**
         * Runs the Model class body: binds each method as a local name, and the returned locals
         * become the class dictionary in Py.makeClass.
         */
        private static PyObject modelBody(PyFrame frame) {
            PyCode tmp30=/*Generating the __init__...*/ modelInitCode;
            PyFunction  tmp31=new PyFunction(frame.f_globals,new PyObject[]{}, tmp30);
            frame.setlocal("__init__", tmp31);

            PyCode tmp32=/*Generating the getNumLevels...*/ modelGetNumLevelsCode;
            PyFunction  tmp33=new PyFunction(frame.f_globals,new PyObject[]{}, tmp32);
            frame.setlocal("getNumLevels", tmp33);

            PyCode tmp34=/*Generating the isDemo...*/ modelIsDemoCode;
            PyFunction  tmp35=new PyFunction(frame.f_globals,new PyObject[]{}, tmp34);
            frame.setlocal("isDemo", tmp35);

            PyCode tmp36=/*Generating the getEnabled...*/ modelGetEnabledCode;
            PyFunction  tmp37=new PyFunction(frame.f_globals,new PyObject[]{}, tmp36);
            frame.setlocal("getEnabled", tmp37);

            PyCode tmp38=/*Generating the getCompleted...*/ modelGetCompletedCode;
            PyFunction  tmp39=new PyFunction(frame.f_globals,new PyObject[]{}, tmp38);
            frame.setlocal("getCompleted", tmp39);

            PyCode tmp40=/*Generating the getDescription...*/ modelGetDescriptionCode;
            PyFunction  tmp41=new PyFunction(frame.f_globals,new PyObject[]{}, tmp40);
            frame.setlocal("getDescription", tmp41);

           // Returning the frame's locals is what turns the bound names into class attributes.
           return frame.getf_locals();
        }

        /**
         * Initialises the group, sets idx to 0 and enabled to 1, then installs the model from the
         * args dictionary, or a fresh Model when the key is absent.
         */
        private static PyObject levelTabsInit(PyFrame frame) {
            // The base initialiser receives the same args object; it runs before any attribute is
            // set here, so later writes are not overwritten by it.
            frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1)); 
            frame.getlocal(0).__setattr__("idx", zero);
            frame.getlocal(0).__setattr__("enabled", one);
            // model is set to None first so the attribute exists before setModel replaces it.
            frame.getlocal(0).__setattr__("model", frame.getglobal("None"));
            // Model() is evaluated before get runs, so a default Model is constructed even when
            // args already contains a model.
            frame.getlocal(0).invoke("setModel", frame.getlocal(1).invoke("get", modelKey, frame.getglobal("Model").__call__()));
            return Py.None;
        }

        /**
         * Stores the model, then rebuilds the children from its level count and repaints.
         */
        private static PyObject setModel(PyFrame frame) {
            frame.getlocal(0).__setattr__("model", frame.getlocal(1));
            // The model must be stored before this call, because setNumLevels hands self.model to
            // every new blip.
            frame.getlocal(0).invoke("setNumLevels", frame.getlocal(1).invoke("getNumLevels"));
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Rebuilds all children: for k levels it creates k+1 blips numbered 1 to k+1, each given
         * the current model as a keyword argument.
         */
        private static PyObject setNumLevels(PyFrame frame) {
            // Clearing first keeps repeated setModel calls from stacking old blips next to new
            // ones.
            frame.getlocal(0).invoke("removeAll");
            int index = 0;
                // range(k+1) gives i = 0..k; with k = 10 that is 11 blips with idx 1 to 11.
                PyObject range = frame.getglobal("range").__call__(frame.getlocal(1)._add(one));
                PyObject item;
                while ((item = range.__finditem__(index++)) != null){
                    frame.setlocal(3, item);
                    // Blips are numbered from 1, while LevelTabs.idx starts at 0, so no blip is
                    // treated as current until setCurrentTab sets a matching value.
                    frame.setlocal(2, frame.getglobal("newBlip").__call__(new PyObject[] {frame.getlocal(3)._add(one), frame.getlocal(0).__getattr__("model")}, new String[] {"model",}));
                    frame.getlocal(0).invoke("add", frame.getlocal(2));
                }
            // the last tab is drawn as a star
            frame.getlocal(0).__getattr__("children").__getitem__(one.__neg__()).__setattr__("symbol", frame.getglobal("_gui_").__getattr__("star"));
            // Re-runs layout after the child list and the last blip's symbol have changed.
            frame.getlocal(0).invoke("repack");
            return Py.None;
        }

        /**
         * Returns the idx attribute, which starts at 0 and changes only through setCurrentTab.
         */
        private static PyObject getCurrentTab(PyFrame frame) {
            return frame.getlocal(0).__getattr__("idx");
        }

        /**
         * Writes and repaints only when the new index differs, so setting the same tab again costs
         * no repaint.
         */
        private static PyObject setCurrentTab(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("idx")._ne(frame.getlocal(1)).__nonzero__()) {
                frame.getlocal(0).__setattr__("idx", frame.getlocal(1));
                frame.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        /**
         * Only repaints; it reads and changes no state.
         */
        private static PyObject tagCheck(PyFrame frame) {
            frame.getlocal(0).invoke("repaint");
            return Py.None;
        }

        /**
         * Does not change the current tab; it passes the clicked blip's idx to runHook as the
         * keyword idx, leaving any change to the hook's handler.
         */
        private static PyObject onClick(PyFrame frame) {
            frame.getlocal(0).__getattr__("runHook").__call__(new PyObject[] {frame.getlocal(1).__getattr__("idx")}, new String[] {"idx",});
            return Py.None;
        }

        /**
         * Asks for zero preferred width and a height of 2.5 baselines, truncated by int; a
         * baseline of 20 gives (0, 50).
         */
        private static PyObject prefSize(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(0).invoke("getBaseline"));
            return new PyTuple(new PyObject[] {
                zero, 
                frame.getglobal("int").__call__(twoPointFive._mul(frame.getlocal(1)))}
            );
        }

        /**
         * Returns the fixed pair (1, 0) on every call.
         */
        private static PyObject getGlue(PyFrame frame) {
            return new PyTuple(new PyObject[] {
                one, 
                zero}
            );
        }

        /**
         * Lays out all children as equal squares in one centred row within the top baseline band,
         * with a gap of 4 between them.
         */
        private static PyObject layoutComp(PyFrame frame) {
            PyObject[] tmp3 = Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
            PyObject tmp1=tmp3[0];
            frame.setlocal(9, tmp1);
            tmp1=tmp3[1];
            frame.setlocal(3, tmp1);
            frame.setlocal(10, frame.getlocal(0).invoke("getBaseline"));
            frame.setlocal(4, frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("children")));
            frame.setlocal(7, four);
            // Square side: the smaller of the baseline and the per-child share of the width, minus
            // the gap; with integer sizes / floors. Example w=300, dy=20, num=11: min(20, 27) - 4
            // = 16. With no children num is 0 and this division raises.
            frame.setlocal(5, frame.getglobal("min").__call__(frame.getlocal(10), frame.getlocal(9)._div(frame.getlocal(4)))._sub(frame.getlocal(7)));
            // Total row width: 11 squares of 16 plus 10 gaps of 4 gives 216.
            frame.setlocal(1, frame.getlocal(5)._mul(frame.getlocal(4))._add(frame.getlocal(7)._mul(frame.getlocal(4)._sub(one))));
            // Left edge that centres the row: 300/2 - 216/2 = 42.
            frame.setlocal(8, frame.getlocal(9)._div(two)._sub(frame.getlocal(1)._div(two)));
            // Top edge that centres a square in the baseline band: 20/2 - 16/2 = 2.
            frame.setlocal(6, frame.getlocal(10)._div(two)._sub(frame.getlocal(5)._div(two)));
            int index = 0;
                PyObject children = frame.getlocal(0).__getattr__("children");
                PyObject item;
                while ((item = children.__finditem__(index++)) != null){
                    frame.setlocal(2, item);
                    // Every child gets the same top and size; only the x position moves.
                    frame.getlocal(2).invoke("packWidget", new PyObject[] {frame.getlocal(8), frame.getlocal(6), frame.getlocal(5), frame.getlocal(5)});
                    {
                        PyObject tmp2;
                        tmp2=frame.getlocal(8);
                        // Steps right by one square plus one gap: 42, 62, 82 and so on, the last
                        // square ending at 258.
                        tmp2=tmp2.__iadd__(frame.getlocal(5)._add(frame.getlocal(7)));
                        frame.setlocal(8, tmp2);
                    }
                }
            return Py.None;
        }

        /**
         * Draws the current tab's description, if any, centred horizontally below the row of
         * blips.
         */
        private static PyObject levelTabsDevPaint(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("w"));
            frame.setlocal(5, frame.getlocal(0).__getattr__("h"));
            // The model is queried with the tab group's idx, which is 0 until setCurrentTab sets
            // it.
            frame.setlocal(4, frame.getlocal(0).__getattr__("model").invoke("getDescription", frame.getlocal(0).__getattr__("idx")));
            if (frame.getlocal(4).__nonzero__()) {
                frame.setlocal(2, frame.getlocal(0).invoke("getBaseline"));
                // The text line sits at twice the baseline, below the row placed by layoutComp; a
                // baseline of 20 puts it at y 40.
                frame.setlocal(6, two._mul(frame.getlocal(2)));
                // Font size is 0.6 of the baseline, truncated by int: 20 gives 12.
                frame.getlocal(1).invoke("setFontSize", frame.getglobal("int").__call__(zeroPointSix._mul(frame.getlocal(2))));
                frame.getlocal(1).invoke("drawStringCenter", new PyObject[] {frame.getlocal(4), frame.getlocal(3)._div(two), frame.getlocal(6)});
            }
            return Py.None;
        }

        /**
         * Runs the LevelTabs class body, binding its methods as class attributes in the returned
         * locals.
         */
        private static PyObject levelTabsBody(PyFrame frame) {
            PyCode tmp30=/*Generating the __init__...*/ levelTabsInitCode;
            PyFunction  tmp31=new PyFunction(frame.f_globals,new PyObject[]{}, tmp30);
            frame.setlocal("__init__", tmp31);

            PyCode tmp32=/*Generating the setModel...*/ setModelCode;
            PyFunction  tmp33=new PyFunction(frame.f_globals,new PyObject[]{}, tmp32);
            frame.setlocal("setModel", tmp33);

            PyCode tmp34=/*Generating the setNumLevels...*/ setNumLevelsCode;
            PyFunction  tmp35=new PyFunction(frame.f_globals,new PyObject[]{}, tmp34);
            frame.setlocal("setNumLevels", tmp35);

            PyCode tmp36=/*Generating the getCurrentTab...*/ getCurrentTabCode;
            PyFunction  tmp37=new PyFunction(frame.f_globals,new PyObject[]{}, tmp36);
            frame.setlocal("getCurrentTab", tmp37);

            PyCode tmp38=/*Generating the setCurrentTab...*/ setCurrentTabCode;
            PyFunction  tmp39=new PyFunction(frame.f_globals,new PyObject[]{}, tmp38);
            frame.setlocal("setCurrentTab", tmp39);

            PyCode tmp40=/*Generating the tagCheck...*/ tagCheckCode;
            PyFunction  tmp41=new PyFunction(frame.f_globals,new PyObject[]{}, tmp40);
            frame.setlocal("tagCheck", tmp41);

            PyCode tmp42=/*Generating the onClick...*/ onClickCode;
            PyFunction  tmp43=new PyFunction(frame.f_globals,new PyObject[]{}, tmp42);
            frame.setlocal("onClick", tmp43);

            PyCode tmp44=/*Generating the prefSize...*/ prefSizeCode;
            PyFunction  tmp45=new PyFunction(frame.f_globals,new PyObject[]{}, tmp44);
            frame.setlocal("prefSize", tmp45);

            PyCode tmp46=/*Generating the getGlue...*/ getGlueCode;
            PyFunction  tmp47=new PyFunction(frame.f_globals,new PyObject[]{}, tmp46);
            frame.setlocal("getGlue", tmp47);

            PyCode tmp48=/*Generating the layoutComp...*/ layoutCompCode;
            PyFunction  tmp49=new PyFunction(frame.f_globals,new PyObject[]{}, tmp48);
            frame.setlocal("layoutComp", tmp49);

            PyCode tmp50=/*Generating the devPaint...*/ levelTabsDevPaintCode;
            PyFunction  tmp51=new PyFunction(frame.f_globals,new PyObject[]{}, tmp50);
            frame.setlocal("devPaint", tmp51);

           return frame.getf_locals();
        }

        /**
         * Forwards the index and the keyword dictionary to Blip as two positional arguments,
         * matching blipInit's idx and args parameters.
         */
        private static PyObject newBlip(PyFrame frame) {
            return frame.getglobal("Blip").__call__(frame.getlocal(0), frame.getlocal(1));
        }

        /**
         * Initialises a blip from its index and the args dictionary: clears hover and symbol, then
         * reads demo, enabled and completed flags for its idx from the model.
         */
        private static PyObject blipInit(PyFrame frame) {
            // The base initialiser runs before the attributes below are set, so those values come
            // last.
            frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(2)); 
            frame.getlocal(0).__setattr__("idx", frame.getlocal(1));
            frame.getlocal(0).__setattr__("live", one);
            frame.getlocal(0).__setattr__("symbol", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("hover", zero);
            // get is called without a default, so args must contain a model; a None model makes
            // the following isDemo call fail.
            frame.setlocal(3, frame.getlocal(2).invoke("get", modelKey));
            frame.getlocal(0).invoke("setDemo", frame.getlocal(3).invoke("isDemo", frame.getlocal(0).__getattr__("idx")));
            frame.getlocal(0).invoke("setEnabled", frame.getlocal(3).invoke("getEnabled", frame.getlocal(0).__getattr__("idx")));
            // completed is stored as a plain attribute, while demo and enabled go through setter
            // calls.
            frame.getlocal(0).__setattr__("completed", frame.getlocal(3).invoke("getCompleted", frame.getlocal(0).__getattr__("idx")));
            return Py.None;
        }

        /**
         * Paints one blip: a star when symbol is set, otherwise a box, marked with an X when
         * completed; a red bar is added on top for demo blips.
         */
        private static PyObject blipDevPaint(PyFrame frame) {
            frame.setlocal(9, frame.getlocal(0).__getattr__("w"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("h"));
            // The blip draws in its own coordinates, so the box always starts at (0, 0).
            PyObject[] tmp3 = Py.unpackSequence(new PyTuple(new PyObject[] {zero, zero}), 2);
            PyObject tmp1=tmp3[0];
            frame.setlocal(8, tmp1);
            tmp1=tmp3[1];
            frame.setlocal(6, tmp1);
            frame.setlocal(3, frame.getlocal(1).__getattr__("BLACK"));
            if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
                frame.setlocal(3, frame.getlocal(1).__getattr__("RED"));
            }
            // Disabled wins over hover, since this check runs after the red hover colour is
            // picked.
            if (frame.getlocal(0).__getattr__("enabled").__not__().__nonzero__()) {
                frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_GRAY"));
            }
            frame.getlocal(1).invoke("setColor", frame.getlocal(3));
            // Only the last blip gets a symbol in setNumLevels, so it alone is drawn as a star and
            // never gets a box or completed mark.
            if (frame.getlocal(0).__getattr__("symbol").__nonzero__()) {
                frame.getlocal(0).invoke("drawStar", new PyObject[] {frame.getlocal(1), frame.getlocal(9), frame.getlocal(4)});
            }
            else {
                // the current tab gets a thicker frame
                frame.setlocal(10, frame.getlocal(0).__getattr__("idx")._eq(frame.getlocal(0).__getattr__("parent").__getattr__("idx")));
                // curr compares this blip's idx with the parent's current idx; its selected value,
                // 3 or 1, is passed as the fifth drawBox argument.
                frame.setlocal(5, frame.getglobal("_util_").__getattr__("select").__call__(frame.getlocal(10), three, one));
                frame.getlocal(1).invoke("drawBox", new PyObject[] {frame.getlocal(8), frame.getlocal(6), frame.getlocal(9), frame.getlocal(4), frame.getlocal(5)});
                if (frame.getlocal(0).__getattr__("completed").__nonzero__()) {
                    // Far corner is (w-1, h-1) so the two diagonals end inside the blip's bounds;
                    // a 16 by 16 blip gives (15, 15).
                    frame.setlocal(2, frame.getlocal(8)._add(frame.getlocal(9))._sub(one));
                    frame.setlocal(7, frame.getlocal(6)._add(frame.getlocal(4))._sub(one));
                    frame.getlocal(1).invoke("drawLine", new PyObject[] {frame.getlocal(8), frame.getlocal(6), frame.getlocal(2), frame.getlocal(7)});
                    frame.getlocal(1).invoke("drawLine", new PyObject[] {frame.getlocal(8), frame.getlocal(7), frame.getlocal(2), frame.getlocal(6)});
                }
            }
            // Drawn after the box or star, so the red bar is on top of either.
            if (frame.getlocal(0).__getattr__("demo").__nonzero__()) {
                frame.setlocal(6, frame.getlocal(4)._div(two));
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("RED"));
                frame.getlocal(1).invoke("setLineWidth", three);
                frame.getlocal(1).invoke("drawLine", new PyObject[] {zero, frame.getlocal(6), frame.getlocal(9), frame.getlocal(6)});
                // Line width goes back to 1 so later drawing on the same device is not left thick.
                frame.getlocal(1).invoke("setLineWidth", one);
            }
            return Py.None;
        }

        /**
         * Fills a five-pointed star centred in the w by h area, its points on a circle of radius
         * min(w, h)/2.
         */
        private static PyObject drawStar(PyFrame frame) {
            // Non-zero winding makes the filled area include the pentagon in the middle where the
            // star's edges cross.
            frame.setlocal(6, frame.getglobal("_awt_").__getattr__("geom").__getattr__("GeneralPath").__getattr__("WIND_NON_ZERO"));
            frame.setlocal(11, frame.getglobal("_awt_").__getattr__("geom").__getattr__("GeneralPath").__call__(frame.getlocal(6)));
            frame.setlocal(5, frame.getlocal(2)._div(two));
            frame.setlocal(4, frame.getlocal(3)._div(two));
            // Radius from the smaller side keeps the star inside the area; 16 by 16 gives centre
            // (8, 8) and radius 8.
            frame.setlocal(9, frame.getglobal("min").__call__(frame.getlocal(2), frame.getlocal(3))._div(two));
            frame.setlocal(12, frame.getglobal("_math_").__getattr__("pi"));
            // Starting at minus pi/2 puts the first point straight above the centre: (8, 0) in the
            // 16 by 16 example.
            frame.setlocal(13, frame.getlocal(12).__neg__()._div(two));
            // five points, each 0.8*pi further round the circle
            int index = 0;
                PyObject range = frame.getglobal("range").__call__(five);
                PyObject item;
                while ((item = range.__finditem__(index++)) != null){
                    frame.setlocal(10, item);
                    frame.setlocal(8, frame.getlocal(5)._add(frame.getlocal(9)._mul(frame.getglobal("_math_").__getattr__("cos").__call__(frame.getlocal(13)))));
                    frame.setlocal(7, frame.getlocal(4)._add(frame.getlocal(9)._mul(frame.getglobal("_math_").__getattr__("sin").__call__(frame.getlocal(13)))));
                    // The first point starts the path and the rest join it; after one step the
                    // angle is 0.3 pi, giving about (12.7, 14.5) in the example.
                    if (frame.getlocal(10)._eq(zero).__nonzero__()) {
                        frame.getlocal(11).invoke("moveTo", frame.getlocal(8), frame.getlocal(7));
                    }
                    else {
                        frame.getlocal(11).invoke("lineTo", frame.getlocal(8), frame.getlocal(7));
                    }
                    {
                        PyObject tmp2;
                        tmp2=frame.getlocal(13);
                        tmp2=tmp2.__iadd__(zeroPointEight._mul(frame.getlocal(12)));
                        frame.setlocal(13, tmp2);
                    }
                }
            frame.getlocal(11).invoke("closePath");
            // closePath joins the fifth point back to the first before filling.
            frame.getlocal(1).invoke("fillShape", frame.getlocal(11));
            return Py.None;
        }

        /**
         * Turns on hover and repaints only for enabled, non-demo blips, so disabled or demo blips
         * never turn red.
         */
        private static PyObject mouseEntered(PyFrame frame) {
            // enabled and not demo
            PyObject enabled;
            // The ternary reproduces Python's and: when enabled is falsy that value itself
            // decides, and demo is not read.
            if (((enabled = frame.getlocal(0).__getattr__("enabled")).__nonzero__()
                    ? frame.getlocal(0).__getattr__("demo").__not__() : enabled).__nonzero__()) {
                frame.getlocal(0).__setattr__("hover", one);
                frame.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        /**
         * Clears hover and repaints only when it was set, which avoids a repaint for blips that
         * never entered hover.
         */
        private static PyObject mouseExited(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("hover").__nonzero__()) {
                frame.getlocal(0).__setattr__("hover", zero);
                frame.getlocal(0).invoke("repaint");
            }
            return Py.None;
        }

        /**
         * Returns at once; click handling happens on release instead.
         */
        private static PyObject mousePressed(PyFrame frame) {
            return Py.None;
        }

        /**
         * Reports a click to the parent group on release, using the same enabled-and-not-demo rule
         * as mouseEntered.
         */
        private static PyObject mouseReleased(PyFrame frame) {
            // enabled and not demo
            PyObject enabled;
            if (((enabled = frame.getlocal(0).__getattr__("enabled")).__nonzero__()
                    ? frame.getlocal(0).__getattr__("demo").__not__() : enabled).__nonzero__()) {
                // The parent is expected to be the LevelTabs that added this blip, whose onClick
                // forwards this blip's idx to runHook.
                frame.getlocal(0).__getattr__("parent").invoke("onClick", frame.getlocal(0));
            }
            return Py.None;
        }

        /**
         * Runs the Blip class body, binding its paint and mouse methods as class attributes in the
         * returned locals.
         */
        private static PyObject blipBody(PyFrame frame) {
            PyCode tmp30=/*Generating the __init__...*/ blipInitCode;
            PyFunction  tmp31=new PyFunction(frame.f_globals,new PyObject[]{}, tmp30);
            frame.setlocal("__init__", tmp31);

            PyCode tmp32=/*Generating the devPaint...*/ blipDevPaintCode;
            PyFunction  tmp33=new PyFunction(frame.f_globals,new PyObject[]{}, tmp32);
            frame.setlocal("devPaint", tmp33);

            PyCode tmp34=/*Generating the drawStar...*/ drawStarCode;
            PyFunction  tmp35=new PyFunction(frame.f_globals,new PyObject[]{}, tmp34);
            frame.setlocal("drawStar", tmp35);

            PyCode tmp36=/*Generating the mouseEntered...*/ mouseEnteredCode;
            PyFunction  tmp37=new PyFunction(frame.f_globals,new PyObject[]{}, tmp36);
            frame.setlocal("mouseEntered", tmp37);

            PyCode tmp38=/*Generating the mouseExited...*/ mouseExitedCode;
            PyFunction  tmp39=new PyFunction(frame.f_globals,new PyObject[]{}, tmp38);
            frame.setlocal("mouseExited", tmp39);

            PyCode tmp40=/*Generating the mousePressed...*/ mousePressedCode;
            PyFunction  tmp41=new PyFunction(frame.f_globals,new PyObject[]{}, tmp40);
            frame.setlocal("mousePressed", tmp41);

            PyCode tmp42=/*Generating the mouseReleased...*/ mouseReleasedCode;
            PyFunction  tmp43=new PyFunction(frame.f_globals,new PyObject[]{}, tmp42);
            frame.setlocal("mouseReleased", tmp43);

           return frame.getf_locals();
        }

        /**
         * Module body: imports helper modules under local aliases, then builds Model, LevelTabs,
         * newBlip and Blip in that order.
         */
        private static PyObject moduleBody(PyFrame frame) {
            // Sets the module's __file__ to the path stored in sourcePath.
            frame.setglobal("__file__", sourcePath);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
            frame.setlocal("_math_", imp.importOneAs("math", frame));
            frame.setlocal("_group_", imp.importOneAs("group", frame));
            frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
            frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
            frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            PyCode tmp30=/*Generating the Model...*/ modelClassCode;
            PyObject[]  tmp31=new PyObject[] {};
            // Model has no bases and is built from the locals returned by modelBody.
            PyObject tmp33=Py.makeClass("Model", tmp31, tmp30, null);
            frame.setlocal("Model", tmp33);
            PyCode tmp34=/*Generating the LevelTabs...*/ levelTabsClassCode;
            // LevelTabs extends the WidgetGroup class from the module imported as _group_, so that
            // import must come first.
            PyObject[]  tmp35=new PyObject[] {frame.getname("_group_").__getattr__("WidgetGroup")};
            PyObject tmp37=Py.makeClass("LevelTabs", tmp35, tmp34, null);
            frame.setlocal("LevelTabs", tmp37);
            PyCode tmp38=/*Generating the newBlip...*/ newBlipCode;
            PyFunction  tmp39=new PyFunction(frame.f_globals,new PyObject[]{}, tmp38);
            frame.setlocal("newBlip", tmp39);

            PyCode tmp40=/*Generating the Blip...*/ blipClassCode;
            // Blip extends the WidgetStub class from the module imported as _wstub_.
            PyObject[]  tmp41=new PyObject[] {frame.getname("_wstub_").__getattr__("WidgetStub")};
            PyObject tmp43=Py.makeClass("Blip", tmp41, tmp40, null);
            frame.setlocal("Blip", tmp43);
            return Py.None;
        }

    }

    /**
     * Runs the module body into the given dictionary after naming it leveltabs, so its classes and
     * functions appear in that dictionary.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("leveltabs"));
        Py.runCode(new _PyInner().getMain(),dict,dict);
    }

    /**
     * Runs the module as a program, with the module name inserted as the first argument ahead of
     * the caller's arguments.
     */
    public static void main(String[] args) throws Exception {
        String[] newargs= new String[args.length+1];
        newargs[0]= "leveltabs";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Passes the function table class, the arguments, the package list, the main properties,
        // the package name and a list of module names on to Py.runMain.
        Py.runMain(pyInnerClass== null ? (pyInnerClass= classForName("widget.leveltabs$_PyInner")) : pyInnerClass, newargs, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError carrying the same message, so
     * it can be called inside the expression in main.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
