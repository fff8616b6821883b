/*
 * Defines a Python module that runs on the Jython runtime and declares two classes. Figure is an
 * image, or an empty placeholder box, placed in a page column and moved between columns by
 * dragging; FigureInfo is a snapshot of a figure's placement. Running the module goes through
 * runModule, which builds both classes by running class-body functions that bind Python names to
 * code objects. Each code object carries an index that call_function maps back to one static Java
 * method. Constants and code objects sit in static fields that initConstants fills on the first
 * getMain call, so getMain must run before any function body is dispatched.
 */
import org.python.core.imp;

/**
 * Draggable figure in a page's columns
 */

public class figure extends Object {
    /**
     * Given to runMain as its property argument when the module is started through main; the
     * second entry is the value for the key before it.
     */
    static String[] mainProperties = {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions"
    };
    static String[] proxyProperties = {
        "python.modules.builtin",
        "exceptions:org.python.core.exceptions",
        "python.options.showJavaExceptions",
        "true"
    };
    /**
     * Passed unchanged to runMain; entries come in pairs, each package name followed by null.
     */
    static String[] packages = {
        "java.io",
        null,
        "java.text",
        null,
        "java.util.prefs",
        null,
        "java.awt.print",
        null,
        "java.awt.font",
        null,
        "org.python.core",
        null,
        "java.awt.datatransfer",
        null,
        "java.awt.geom",
        null,
        "javax.sound.sampled",
        null,
        "javax.imageio",
        null,
        "java.lang",
        null,
        "org.python.util",
        null,
        "javax.swing.event",
        null,
        "java.net",
        null,
        "java.awt.image",
        null,
        "java.awt.dnd",
        null,
        "java.awt.event",
        null,
        "com.apple.eawt",
        null
    };
    /**
     * Cached by main after the first lookup by name, so later calls skip the class load.
     */
    static Class innerClass;

    /**
     * Serves as the function table for every code object of the module; one instance, stored in
     * funcTable, receives each dispatch through call_function.
     */
    public static class _PyInner extends org.python.core.PyFunctionTable implements org.python.core.PyRunnable {
        /**
         * Python constants shared by the function bodies; they stay null until initConstants runs,
         * so calling any body before getMain would pass null into the runtime.
         */
        private static org.python.core.PyObject one;
        private static org.python.core.PyObject zeroFloat;
        private static org.python.core.PyObject halfFloat;
        private static org.python.core.PyObject oneFloat;
        private static org.python.core.PyObject zero;
        /**
         * dump uses these three strings: the header goes before the object, the format takes one
         * key/value pair, and the separator closes the listing.
         */
        private static org.python.core.PyObject figureHeader;
        private static org.python.core.PyObject pairFormat;
        private static org.python.core.PyObject separator;
        private static org.python.core.PyObject two;
        /**
         * Published as the module's __file__ global by runModule.
         */
        private static org.python.core.PyObject fileName;
        /**
         * The _PyInner instance that every code object below dispatches through, passing its own
         * index.
         */
        private static org.python.core.PyFunctionTable funcTable;
        /**
         * Code objects for each Python function and class body; their indexes 0 to 18 must match
         * the cases in call_function.
         */
        private static org.python.core.PyCode codeDbg;
        private static org.python.core.PyCode codeFigureInit;
        private static org.python.core.PyCode codeDup;
        private static org.python.core.PyCode codeDump;
        private static org.python.core.PyCode codeGetInfo;
        private static org.python.core.PyCode codeSetInfo;
        private static org.python.core.PyCode codeSetImage;
        private static org.python.core.PyCode codeDevPaint;
        private static org.python.core.PyCode codeSetColumn;
        private static org.python.core.PyCode codeSetAnchor;
        private static org.python.core.PyCode codeContains;
        private static org.python.core.PyCode codeDragFigure;
        private static org.python.core.PyCode codeFigure;
        private static org.python.core.PyCode codeFigureInfoInit;
        private static org.python.core.PyCode codeFigureInfoEq;
        private static org.python.core.PyCode codeRestore;
        private static org.python.core.PyCode codeCopy;
        private static org.python.core.PyCode codeFigureInfo;
        private static org.python.core.PyCode codeMain;

        /**
         * Builds the constants, then one code object per Python function. The leading count says
         * how many of the listed names are arguments; the rest are locals in later frame slots.
         * For example, contains takes self, px and py in slots 0 to 2 and keeps x, w, h, y in
         * slots 3 to 6. The bodies below read and write these slots by number, so reordering a
         * name array breaks them.
         */
        private static void initConstants() {
            one = org.python.core.Py.newInteger(1);
            zeroFloat = org.python.core.Py.newFloat(0.0);
            halfFloat = org.python.core.Py.newFloat(0.5);
            oneFloat = org.python.core.Py.newFloat(1.0);
            zero = org.python.core.Py.newInteger(0);
            figureHeader = org.python.core.Py.newString("    FIGURE");
            pairFormat = org.python.core.Py.newString("    %s == %s");
            separator = org.python.core.Py.newString("    ----");
            two = org.python.core.Py.newInteger(2);
            fileName = org.python.core
                    .Py
                    .newString("/Volumes/home/someone/work/code/reportwriter/figure.py");
            // Created here rather than at class load; the code objects built below dispatch
            // through this instance.
            funcTable = new _PyInner();
            codeDbg = org.python.core
                    .Py
                    .newCode(1, new String[]{"args"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "dbg", true, false, funcTable, 0, null, null, 0, 1);
            codeFigureInit = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "img"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "__init__", false, false, funcTable, 1, null, null, 0, 1);
            codeDup = org.python.core
                    .Py
                    .newCode(1, new String[]{"self", "dst"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "dup", false, false, funcTable, 2, null, null, 0, 1);
            codeDump = org.python.core
                    .Py
                    .newCode(1, new String[]{"self", "x", "lst"},
                             "/Volumes/home/someone/work/code/reportwriter/figure.py", "dump", false, false,
                             funcTable, 3, null, null, 0, 1);
            codeGetInfo = org.python.core
                    .Py
                    .newCode(1, new String[]{"self"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "getInfo", false, false, funcTable, 4, null, null, 0, 1);
            codeSetInfo = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "info"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "setInfo", false, false, funcTable, 5, null, null, 0, 1);
            codeSetImage = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "img"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "setImage", false, false, funcTable, 6, null, null, 0, 1);
            // devPaint takes self and dev; its slots are r=2, cy=3, iw=4, cx=5, si=6, h=7, y=8,
            // x=9, w=10, ih=11, which is how the body's setlocal and getlocal numbers read.
            codeDevPaint = org.python.core
                    .Py
                    .newCode(
                            2,
                            new String[]{"self", "dev", "r", "cy", "iw", "cx", "si", "h", "y", "x", "w", "ih"},
                            "/Volumes/home/someone/work/code/reportwriter/figure.py",
                            "devPaint", false, false, funcTable, 7, null, null, 0, 1);
            codeSetColumn = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "column"},
                             "/Volumes/home/someone/work/code/reportwriter/figure.py", "setColumn", false,
                             false, funcTable, 8, null, null, 0, 1);
            codeSetAnchor = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "anchor"},
                             "/Volumes/home/someone/work/code/reportwriter/figure.py", "setAnchor", false,
                             false, funcTable, 9, null, null, 0, 1);
            codeContains = org.python.core.Py.newCode(3, new String[]{"self", "px", "py", "x", "w", "h", "y"},
                                                      "/Volumes/home/someone/work/code/reportwriter/figure.py",
                                                      "contains", false, false, funcTable, 10, null, null, 0,
                                                      1);
            // dragFigure takes self, x, y, w, h in slots 0 to 4 and uses col=5, desk=6, cy=7,
            // cx=8.
            codeDragFigure = org.python.core
                    .Py
                    .newCode(5,
                             new String[]{"self", "x", "y", "w", "h", "col", "desk", "cy", "cx"},
                             "/Volumes/home/someone/work/code/reportwriter/figure.py", "dragFigure", false,
                             false, funcTable, 11, null, null, 0, 1);
            // Class body for Figure: no arguments, and it returns its locals as the class
            // namespace.
            codeFigure = org.python.core.Py.newCode(0, new String[]{}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                                                    "Figure", false, false, funcTable, 12, null, null, 0, 0);
            codeFigureInfoInit = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "fig"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "__init__", false, false, funcTable, 13, null, null, 0, 1);
            codeFigureInfoEq = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "rhs"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "__eq__", false, false, funcTable, 14, null, null, 0, 1);
            codeRestore = org.python.core
                    .Py
                    .newCode(2, new String[]{"self", "fig"}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "restore", false, false, funcTable, 15, null, null, 0, 1);
            codeCopy = org.python.core
                    .Py
                    .newCode(3, new String[]{"self", "src", "dst"},
                             "/Volumes/home/someone/work/code/reportwriter/figure.py", "copy", false, false,
                             funcTable, 16, null, null, 0, 1);
            codeFigureInfo = org.python.core
                    .Py
                    .newCode(0, new String[]{}, "/Volumes/home/someone/work/code/reportwriter/figure.py",
                             "FigureInfo", false, false, funcTable, 17, null, null, 0, 0);
            // codeMain is assigned last, so getMain's null check on it shows whether the whole set
            // has been built.
            codeMain = org.python.core.Py.newCode(0, new String[]{},
                                                  "/Volumes/home/someone/work/code/reportwriter/figure.py", "main", false,
                                                  false, funcTable, 18, null, null, 0, 0);
        }

        /**
         * Builds all constants lazily on the first call and returns the module-level code object
         * that runModule implements.
         */
        public org.python.core.PyCode getMain() {
            if (codeMain == null) {
                initConstants();
            }
            return codeMain;
        }

        /**
         * Routes a call from a code object to its Java body by the index fixed in initConstants.
         * An index with no case returns null rather than a Python value.
         */
        public org.python.core.PyObject call_function(int index, org.python.core.PyFrame frame) {
            switch (index) {
                case 0:
                    return dbg(frame);
                case 1:
                    return initFigure(frame);
                case 2:
                    return dup(frame);
                case 3:
                    return dump(frame);
                case 4:
                    return getInfo(frame);
                case 5:
                    return setInfo(frame);
                case 6:
                    return setImage(frame);
                case 7:
                    return devPaint(frame);
                case 8:
                    return setColumn(frame);
                case 9:
                    return setAnchor(frame);
                case 10:
                    return contains(frame);
                case 11:
                    return dragFigure(frame);
                case 12:
                    return defineFigure(frame);
                case 13:
                    return initFigureInfo(frame);
                case 14:
                    return figureInfoEquals(frame);
                case 15:
                    return restore(frame);
                case 16:
                    return copy(frame);
                case 17:
                    return defineFigureInfo(frame);
                case 18:
                    return runModule(frame);
                default:
                    return null;
            }
        }

        /**
         * Accepts any arguments, ignores them and returns None.
         */
        private static org.python.core.PyObject dbg(org.python.core.PyFrame frame) {
            return org.python.core.Py.None;
        }

        /**
         * Sets a new figure's defaults. Anchor is -1, there is no column, offsets are 0.0, width
         * is 0.5, aspect is 1.0 and locked is 0. The drag box, geometry and image caches start as
         * None. The img argument defaults to None through the function built in defineFigure.
         */
        private static org.python.core.PyObject initFigure(org.python.core.PyFrame frame) {
            frame.getlocal(0).__setattr__("anchor", one.__neg__());
            frame.getlocal(0).__setattr__("column", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("xoffset", zeroFloat);
            frame.getlocal(0).__setattr__("yoffset", zeroFloat);
            frame.getlocal(0).__setattr__("width", halfFloat);
            frame.getlocal(0).__setattr__("aspect", oneFloat);
            frame.getlocal(0).__setattr__("locked", zero);
            frame.getlocal(0).__setattr__("dragBox", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("xywh", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("img", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("scaled_img", frame.getglobal("None"));
            frame.getlocal(0).__setattr__("scaled_size", frame.getglobal("None"));
            // setImage runs only for a truthy image, so a figure made without one stays unlocked
            // with aspect 1.0.
            if (frame.getlocal(1).__nonzero__())
                frame.getlocal(0).invoke("setImage", frame.getlocal(1));
            return org.python.core.Py.None;
        }

        /**
         * Returns a new Figure that shares this figure's anchor, offsets, width, aspect, locked
         * flag and img. Column, xywh, dragBox and the scaled-image cache are not copied, so the
         * duplicate starts outside any column and rescales on its first paint.
         */
        private static org.python.core.PyObject dup(org.python.core.PyFrame frame) {
            // The new figure is built with no image, so its __init__ leaves locked at 0 until the
            // copied fields overwrite it.
            frame.setlocal(1, frame.getglobal("Figure").__call__());
            frame.getlocal(1).__setattr__("anchor", frame.getlocal(0).__getattr__("anchor"));
            frame.getlocal(1).__setattr__("xoffset", frame.getlocal(0).__getattr__("xoffset"));
            frame.getlocal(1).__setattr__("yoffset", frame.getlocal(0).__getattr__("yoffset"));
            frame.getlocal(1).__setattr__("width", frame.getlocal(0).__getattr__("width"));
            frame.getlocal(1).__setattr__("aspect", frame.getlocal(0).__getattr__("aspect"));
            frame.getlocal(1).__setattr__("locked", frame.getlocal(0).__getattr__("locked"));
            frame.getlocal(1).__setattr__("img", frame.getlocal(0).__getattr__("img"));
            return frame.getlocal(1);
        }

        /**
         * Prints the object after the FIGURE header, then one line per instance attribute in
         * sorted order, then the separator. For the attribute pair ("width", 0.5) the line reads "
         * width == 0.5".
         */
        private static org.python.core.PyObject dump(org.python.core.PyFrame frame) {
            org.python.core.Py.printComma(figureHeader);
            org.python.core.Py.println(frame.getlocal(0));
            // Sorting the (name, value) pairs orders them by attribute name first, so the listing
            // is alphabetical.
            frame.setlocal(2, frame.getlocal(0).__getattr__("__dict__").invoke("items"));
            frame.getlocal(2).invoke("sort");
            {
                int f = 0;
                org.python.core.PyObject iter = frame.getlocal(2);
                org.python.core.PyObject x;
                // Walks the list by index until __finditem__ returns null past the end; an empty
                // attribute list prints only the header and separator.
                while ((x = iter.__finditem__(f++)) != null) {
                    frame.setlocal(1, x);
                    org.python.core.Py.println(pairFormat._mod(frame.getlocal(1)));
                }
            }
            org.python.core.Py.println(separator);
            return org.python.core.Py.None;
        }

        /**
         * Returns a FigureInfo snapshot whose constructor copies placement fields from this
         * figure.
         */
        private static org.python.core.PyObject getInfo(org.python.core.PyFrame frame) {
            return frame.getglobal("FigureInfo").__call__(frame.getlocal(0));
        }

        /**
         * Delegates to info.restore(self), which copies the snapshot's fields back onto this
         * figure.
         */
        private static org.python.core.PyObject setInfo(org.python.core.PyFrame frame) {
            frame.getlocal(1).invoke("restore", frame.getlocal(0));
            return org.python.core.Py.None;
        }

        /**
         * Stores the image, takes the aspect from the image and marks the figure locked. The
         * scaled-image cache is left as it is; devPaint checks it against the target size only.
         */
        private static org.python.core.PyObject setImage(org.python.core.PyFrame frame) {
            frame.getlocal(0).__setattr__("img", frame.getlocal(1));
            // aspect = img and img.getAspect() or 1.0
            org.python.core.PyObject img = frame.getlocal(1);
            // A falsy img is passed on as the aspect, and the next step turns it into 1.0. A
            // truthy image supplies getAspect's result, which also falls back to 1.0 if it is
            // falsy, such as 0.
            org.python.core.PyObject aspect = img.__nonzero__() ? frame.getlocal(1).invoke("getAspect") : img;
            frame.getlocal(0)
                    .__setattr__(
                            "aspect",
                            aspect.__nonzero__() ? aspect : oneFloat);
            // Locked is set to 1 whenever an image is assigned, whatever the aspect came out as.
            frame.getlocal(0).__setattr__("locked", one);
            return org.python.core.Py.None;
        }

        /**
         * Paints the figure on dev at its xywh rectangle. xywh must hold exactly four values: with
         * the None that __init__ sets, the unpack raises. With an image, a cached scaled copy is
         * drawn at (x, y); without one, a box with a centred circle is drawn as a placeholder.
         */
        private static org.python.core.PyObject devPaint(org.python.core.PyFrame frame) {
            org.python.core.PyObject[] values = org.python.core.Py.unpackSequence(
                    frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(9, values[0]);
            frame.setlocal(8, values[1]);
            frame.setlocal(10, values[2]);
            frame.setlocal(7, values[3]);
            // Only the img attribute picks the branch; a cached scaled_img without img is ignored.
            if (frame.getlocal(0).__getattr__("img").__nonzero__()) {
                frame.setlocal(6, frame.getlocal(0).__getattr__("scaled_img"));
                // rescale when there is no cached image or the target size changed
                org.python.core.PyObject noScaled = frame.getlocal(6).__not__();
                // Rescales when no scaled image is cached or the cached size differs from (w, h).
                // For xywh (10, 20, 100, 50) with scaled_size (100, 50) the cache is reused;
                // resizing to width 120 makes the tuples differ and forces a rescale.
                if ((noScaled.__nonzero__() ? noScaled
                        : frame.getlocal(0).__getattr__("scaled_size")._ne(new org.python.core.PyTuple(
                                new org.python.core.PyObject[]{frame.getlocal(10), frame.getlocal(7)})))
                        .__nonzero__()) {
                    // The size key is the target box (w, h), not the fitted size, so the
                    // comparison above matches the rectangle the caller set.
                    frame.getlocal(0).__setattr__(
                            "scaled_size",
                            new org.python.core.PyTuple(
                                    new org.python.core.PyObject[]{frame.getlocal(10), frame.getlocal(7)}));
                    frame.getlocal(0).__getattr__("img").invoke("isReady", one);
                    // fitAspect returns the two-value size (iw, ih) that the scaled image is
                    // requested at; the unpack fails if it returns a different count.
                    org.python.core.PyObject[] size = org.python.core.Py.unpackSequence(
                            frame.getlocal(0).__getattr__("img")
                                    .invoke("fitAspect", frame.getlocal(10), frame.getlocal(7)), 2);
                    frame.setlocal(4, size[0]);
                    frame.setlocal(11, size[1]);
                    frame.setlocal(
                            6,
                            frame.getlocal(0).__getattr__("img")
                                    .invoke("getScaledImage", frame.getlocal(4), frame.getlocal(11)));
                    frame.getlocal(0).__setattr__("scaled_img", frame.getlocal(6));
                    frame.getlocal(6).invoke("isReady", one);
                }
                // The scaled image is drawn at the rectangle's top-left corner, with no centring
                // of an image narrower than the box.
                frame.getlocal(1).invoke(
                        "drawImage",
                        new org.python.core.PyObject[]{frame.getlocal(6), frame.getlocal(9), frame.getlocal(8)});
            } else {
                frame.getlocal(1).invoke(
                        "drawBox",
                        new org.python.core.PyObject[]{frame.getlocal(9), frame.getlocal(8), frame.getlocal(10),
                                frame.getlocal(7)});
                // The radius is half the shorter side. For xywh (10, 20, 100, 50): r = 25, centre
                // (60, 45), so the oval is drawn at (35, 20) with size 50 by 50 and touches the
                // top and bottom of the box. With integer values the halves are truncated.
                frame.setlocal(2, frame.getglobal("min").__call__(frame.getlocal(10), frame.getlocal(7))
                        ._div(two));
                frame.setlocal(5, frame.getlocal(9)._add(frame.getlocal(10)._div(two)));
                frame.setlocal(3, frame.getlocal(8)._add(frame.getlocal(7)._div(two)));
                frame.getlocal(1).invoke(
                        "drawOval",
                        new org.python.core.PyObject[]{frame.getlocal(5)._sub(frame.getlocal(2)),
                                frame.getlocal(3)._sub(frame.getlocal(2)), two._mul(frame.getlocal(2)),
                                two._mul(frame.getlocal(2))});
            }
            return org.python.core.Py.None;
        }

        /**
         * Moves the figure to another column, or out of every column when given a falsy value. The
         * old column gets update before the figure is removed from its figures, and the new column
         * gets update after the figure is appended. Passing the current column removes the figure
         * and appends it again, moving it to the end of that column's figures.
         */
        private static org.python.core.PyObject setColumn(org.python.core.PyFrame frame) {
            if (frame.getlocal(0).__getattr__("column").__nonzero__()) {
                frame.getlocal(0).__getattr__("column").invoke("update");
                frame.getlocal(0).__getattr__("column").__getattr__("figures")
                        .invoke("remove", frame.getlocal(0));
            }
            // Assigned between the two blocks so the first block sees the old column and the
            // second sees the new one.
            frame.getlocal(0).__setattr__("column", frame.getlocal(1));
            if (frame.getlocal(0).__getattr__("column").__nonzero__()) {
                frame.getlocal(0).__getattr__("column").__getattr__("figures")
                        .invoke("append", frame.getlocal(0));
                frame.getlocal(0).__getattr__("column").invoke("update");
            }
            return org.python.core.Py.None;
        }

        private static org.python.core.PyObject setAnchor(org.python.core.PyFrame frame) {
            frame.getlocal(0).__setattr__("anchor", frame.getlocal(1));
            return org.python.core.Py.None;
        }

        /**
         * Tests whether point (px, py) lies in the xywh rectangle, edges included. For xywh (10,
         * 20, 100, 50), point (110, 70) is inside and (111, 70) is not. The result is the last
         * comparison evaluated, or Py.Zero when an earlier bound fails. As in devPaint, xywh must
         * already hold four values.
         */
        private static org.python.core.PyObject contains(org.python.core.PyFrame frame) {
            org.python.core.PyObject[] values = org.python.core.Py.unpackSequence(
                    frame.getlocal(0).__getattr__("xywh"), 4);
            frame.setlocal(3, values[0]);
            frame.setlocal(6, values[1]);
            frame.setlocal(4, values[2]);
            frame.setlocal(5, values[3]);
            // x <= px <= x + w and y <= py <= y + h
            org.python.core.PyObject px;
            org.python.core.PyObject py;
            org.python.core.PyObject insideX = frame.getlocal(3)._le(px = frame.getlocal(1)).__nonzero__()
                    ? px._le(frame.getlocal(3)._add(frame.getlocal(4)))
                    : org.python.core.Py.Zero;
            // The y test runs only when the x test passed; otherwise the falsy x result is
            // returned, matching a Python "and" chain.
            return insideX.__nonzero__()
                    ? (frame.getlocal(6)._le(py = frame.getlocal(2)).__nonzero__()
                            ? py._le(frame.getlocal(6)._add(frame.getlocal(5)))
                            : org.python.core.Py.Zero)
                    : insideX;
        }

        /**
         * Handles a drag to box (x, y, w, h). It finds the box centre, moves the figure into any
         * desk column that contains that centre, records the box, clears the anchor and returns 1.
         * The figure must already be in a column, since the desk is reached through
         * column.page.desk.
         */
        private static org.python.core.PyObject dragFigure(org.python.core.PyFrame frame) {
            // Centre of the dragged box: for (0, 0, 40, 20) this is cx = 20, cy = 10.
            frame.setlocal(8, frame.getlocal(1)._add(frame.getlocal(3)._div(two)));
            frame.setlocal(7, frame.getlocal(2)._add(frame.getlocal(4)._div(two)));
            // The desk is read through the current column before the loop, so a column change
            // inside the loop does not change which columns are searched.
            frame.setlocal(6, frame.getlocal(0).__getattr__("column").__getattr__("page").__getattr__("desk"));
            {
                int f = 0;
                org.python.core.PyObject iter = frame.getlocal(6).__getattr__("columns");
                org.python.core.PyObject x;
                while ((x = iter.__finditem__(f++)) != null) {
                    frame.setlocal(5, x);
                    // Every matching column calls setColumn, so when columns overlap at the centre
                    // the last one in desk.columns keeps the figure. If none matches, the column
                    // stays unchanged.
                    if (frame.getlocal(5).invoke("contains", frame.getlocal(8), frame.getlocal(7))
                            .__nonzero__())
                        frame.getlocal(0).invoke("setColumn", frame.getlocal(5));
                }
            }
            frame.getlocal(0).__setattr__(
                    "dragBox",
                    new org.python.core.PyTuple(new org.python.core.PyObject[]{frame.getlocal(1),
                            frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)}));
            // Resetting to -1 matches the unanchored value __init__ gives a new figure.
            frame.getlocal(0).__setattr__("anchor", one.__neg__());
            return one;
        }

        /**
         * Class body for Figure: binds each method to its code object in the frame's locals and
         * returns those locals as the class namespace. Only __init__ has a default, None for img,
         * so Figure() can be called with no image.
         */
        private static org.python.core.PyObject defineFigure(org.python.core.PyFrame frame) {
            frame.setlocal(
                    "__init__",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[]{frame.getname("None")}, codeFigureInit));
            frame.setlocal("dup", new org.python.core.PyFunction(frame.f_globals,
                    new org.python.core.PyObject[0], codeDup));
            frame.setlocal(
                    "dump",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeDump));
            frame.setlocal(
                    "getInfo",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeGetInfo));
            frame.setlocal(
                    "setInfo",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeSetInfo));
            frame.setlocal(
                    "setImage",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeSetImage));
            frame.setlocal(
                    "devPaint",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeDevPaint));
            frame.setlocal(
                    "setColumn",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeSetColumn));
            frame.setlocal(
                    "setAnchor",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeSetAnchor));
            frame.setlocal(
                    "contains",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeContains));
            frame.setlocal(
                    "dragFigure",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeDragFigure));
            return frame.getf_locals();
        }

        /**
         * The snapshot copies from the given figure into itself, so a FigureInfo holds xoffset,
         * width, aspect, anchor and xywh as they were at construction.
         */
        private static org.python.core.PyObject initFigureInfo(org.python.core.PyFrame frame) {
            frame.getlocal(0).invoke("copy", frame.getlocal(1), frame.getlocal(0));
            return org.python.core.Py.None;
        }

        /**
         * Two snapshots are equal when their anchors and their xywh values are equal. If the
         * anchors differ, that falsy result is returned and xywh is not compared.
         */
        private static org.python.core.PyObject figureInfoEquals(org.python.core.PyFrame frame) {
            org.python.core.PyObject sameAnchor = frame.getlocal(0).__getattr__("anchor")
                    ._eq(frame.getlocal(1).__getattr__("anchor"));
            return sameAnchor.__nonzero__() ? (frame
                    .getlocal(0).__getattr__("xywh")._eq(frame.getlocal(1).__getattr__("xywh")))
                    : sameAnchor;
        }

        /**
         * Same copy as the constructor in the opposite direction: snapshot fields go onto fig.
         */
        private static org.python.core.PyObject restore(org.python.core.PyFrame frame) {
            frame.getlocal(0).invoke("copy", frame.getlocal(0), frame.getlocal(1));
            return org.python.core.Py.None;
        }

        /**
         * Copies five placement attributes from src to dst; yoffset, locked, column and the image
         * fields are not part of it, so a restore leaves them as they are. src must already have
         * all five, or attribute lookup fails.
         */
        private static org.python.core.PyObject copy(org.python.core.PyFrame frame) {
            frame.getlocal(2).__setattr__("xoffset", frame.getlocal(1).__getattr__("xoffset"));
            frame.getlocal(2).__setattr__("width", frame.getlocal(1).__getattr__("width"));
            frame.getlocal(2).__setattr__("aspect", frame.getlocal(1).__getattr__("aspect"));
            frame.getlocal(2).__setattr__("anchor", frame.getlocal(1).__getattr__("anchor"));
            frame.getlocal(2).__setattr__("xywh", frame.getlocal(1).__getattr__("xywh"));
            return org.python.core.Py.None;
        }

        /**
         * Class body for FigureInfo; none of its methods have defaults, so the constructor needs a
         * figure.
         */
        private static org.python.core.PyObject defineFigureInfo(org.python.core.PyFrame frame) {
            frame.setlocal("__init__",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeFigureInfoInit));
            frame.setlocal("__eq__",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeFigureInfoEq));
            frame.setlocal("restore",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeRestore));
            frame.setlocal("copy",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeCopy));
            return frame.getf_locals();
        }

        /**
         * Module body: sets __file__, imports base.util and mousehook under the names _util_ and
         * _mousehook_, then binds dbg and the two classes. Neither class is given a base class.
         */
        private static org.python.core.PyObject runModule(org.python.core.PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_util_", imp.importOneAs("base.util", frame));
            frame.setlocal("_mousehook_", imp.importOneAs("mousehook", frame));
            frame.setlocal("dbg",
                    new org.python.core.PyFunction(frame.f_globals,
                            new org.python.core.PyObject[0], codeDbg));
            frame.setlocal("Figure", org.python.core.Py.makeClass("Figure", new org.python.core.PyObject[0],
                                                                  codeFigure, null));
            frame.setlocal("FigureInfo", org.python.core.Py.makeClass("FigureInfo", new org.python.core.PyObject[0],
                                                                      codeFigureInfo, null));
            return org.python.core.Py.None;
        }
    }

    /**
     * Names the module "figure" before running its body, using dict as both globals and locals, so
     * Figure, FigureInfo and dbg end up as entries of that dict.
     */
    public static void moduleDictInit(org.python.core.PyObject dict) {
        dict.__setitem__("__name__", new org.python.core.PyString("figure"));
        // getMain on a fresh _PyInner triggers initConstants the first time, so the code objects
        // exist before runCode uses them.
        org.python.core.Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // Builds an argument array with the module name "figure" in front of the caller's
        // arguments, which are shifted one place right.
        String[] newargs = new String[args.length + 1];
        newargs[0] = "figure";
        java.lang.System.arraycopy(args, 0, newargs, 1, args.length);
        if (innerClass == null) {
            innerClass = loadClass("figure$_PyInner");
        }

        // Starts the module through the runtime with the inner class, the prepared arguments, the
        // package pairs, the main properties and a fixed list of module names.
        org.python.core.Py.runMain(innerClass, newargs, packages, mainProperties, "", new String[]{
                "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage",
                "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane",
                "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__",
                "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format",
                "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu",
                "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash",
                "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs",
                "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard",
                "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string",
                "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop",
                "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook",
                "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame",
                "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup",
                "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer",
                "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt",
                "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk",
                "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard",
                "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8",
                "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, keeping the message, so a
     * missing class surfaces as an Error from main.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
