/*
 * Gives scripted code running on the Jython runtime a small family of lazily loaded AWT images.
 * Each image object holds w, h, a buffer bfr that getBuffer builds on first use through an
 * overridable makeBuffer, and ready and tracker state that isReady fills from a MediaTracker.
 * Derived images (gray, cropped, scaled) keep their source and read its buffer only when their own
 * buffer is first built, passing it through an AWT filter or a scaling call. findImage turns a
 * directory and a name into a cache key, reuses a cached image or searches the directories for a
 * png file loaded through ImageFromFile, and pixels leave as an RGB BufferedImage, an int array or
 * base64 text. The module body in moduleMain must run before anything else, because it binds the
 * imports, the cache and the classes that every function looks up as globals when called.
 */
package base;

import java.awt.image.RGBImageFilter;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Graphic image.
 */
public class image extends java.lang.Object{
/**
 * Runtime properties handed to Py.runMain by main, read as key and value pairs.
 */
static String[] jpy$mainProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
/**
 * The same properties plus showJavaExceptions set to "true", handed to Py.initProxy when a
 * GrayFilter proxy is built.
 */
static String[] jpy$proxyProperties = new String[] {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
/**
 * Package names, each paired with a null entry, passed both to Py.runMain and to Py.initProxy.
 */
static String[] jpy$packages = new String[] {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
/**
 * Function table for every function, method and class body of the module. Each PyCode made in
 * initConstants carries an index, and the runtime calls call_function with that index and a frame
 * whose locals hold the arguments.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * These shared Python constants and the PyCode fields below stay null until initConstants
     * runs, which getMain triggers the first time it is called.
     */
    private static PyObject PATH_FORMAT;
    private static PyObject PNG;
    private static PyObject NOT_FOUND_FORMAT;
    private static PyObject ZERO;
    private static PyObject JUNK;
    private static PyObject ONE;
    private static PyObject MAX_CHANNEL;
    private static PyObject TYPE_INT_CODE;
    private static PyObject FAILED;
    private static PyObject ABORT;
    private static PyObject SHIFT_16;
    private static PyObject SHIFT_8;
    private static PyObject EMPTY;
    private static PyObject ALPHA_MASK;
    private static PyObject SHIFT_24;
    private static PyObject RED_MASK;
    private static PyObject GREEN_MASK;
    private static PyObject TWO;
    private static PyObject BASE_GRAY;
    private static PyObject FOUR;
    private static PyObject SOURCE_FILE;
    /**
     * The single table instance handed to every Py.newCode, so that calling any of the code
     * objects comes back into call_function on this instance.
     */
    private static PyFunctionTable funcTable;
    private static PyCode findImageCode;
    private static PyCode dbginfoCode;
    private static PyCode loadImageCode;
    private static PyCode imageBaseInitCode;
    private static PyCode getBufferCode;
    private static PyCode makeBufferCode;
    private static PyCode blockUntilReadyCode;
    private static PyCode isReadyCode;
    private static PyCode getSizeCode;
    private static PyCode getAspectCode;
    private static PyCode fitAspectCode;
    private static PyCode getGrayImageCode;
    private static PyCode getSubImageCode;
    private static PyCode getScaledImageCode;
    private static PyCode convertCode;
    private static PyCode getPixelsCode;
    private static PyCode getBase64Code;
    private static PyCode imageBaseCode;
    private static PyCode imageFromBufferInitCode;
    private static PyCode imageFromBufferCode;
    private static PyCode wrapImageInitCode;
    private static PyCode wrapImageCode;
    private static PyCode imageFromFileCode;
    private static PyCode imageFromFileAuxInitCode;
    private static PyCode imageFromFileAuxMakeBufferCode;
    private static PyCode imageFromFileAuxGetSizeCode;
    private static PyCode imageFromFileAuxCode;
    private static PyCode grayImageInitCode;
    private static PyCode grayImageMakeBufferCode;
    private static PyCode grayImageCode;
    private static PyCode grayFilterInitCode;
    private static PyCode filterRGBCode;
    private static PyCode calcCode;
    private static PyCode grayFilterCode;
    private static PyCode subImageInitCode;
    private static PyCode subImageMakeBufferCode;
    private static PyCode subImageCode;
    private static PyCode scaledImageInitCode;
    private static PyCode scaledImageMakeBufferCode;
    private static PyCode scaledImageCode;
    private static PyCode mainCode;
    
    /**
     * In each Py.newCode call the first number is the argument count and the name array gives the
     * local slots in order, arguments first. For findImage, dir and name are slots 0 and 1 and
     * msg, img, fp and key are slots 2 to 5, which is what frame.getlocal(n) indexes. The number
     * after funcTable is the case that call_function dispatches on.
     */
    private static void initConstants() {
        PATH_FORMAT = Py.newString("%s/%s");
        PNG = Py.newString("png");
        NOT_FOUND_FORMAT = Py.newString("--- no image file %s/%s");
        ZERO = Py.newInteger(0);
        JUNK = Py.newString("junk");
        ONE = Py.newInteger(1);
        MAX_CHANNEL = Py.newInteger(255);
        TYPE_INT_CODE = Py.newString("i");
        FAILED = Py.newString("FAILED");
        ABORT = Py.newString("ABORT");
        SHIFT_16 = Py.newInteger(16);
        SHIFT_8 = Py.newInteger(8);
        EMPTY = Py.newString("");
        // Negative because, as a 32-bit int, this mask covers the topmost bits, the byte that
        // filterRGB shifts down by 24 and treats as alpha.
        ALPHA_MASK = Py.newInteger(-16777216);
        SHIFT_24 = Py.newInteger(24);
        RED_MASK = Py.newInteger(16711680);
        GREEN_MASK = Py.newInteger(65280);
        TWO = Py.newInteger(2);
        BASE_GRAY = Py.newInteger(192);
        FOUR = Py.newInteger(4);
        // Bound to the module's __file__ global at the start of moduleMain.
        SOURCE_FILE = Py.newString("/Volumes/home/devuser/work/code/base/image.py");
        funcTable = new _PyInner();
        findImageCode = Py.newCode(2, new String[] {"dir", "name", "msg", "img", "fp", "key"}, "/Volumes/home/devuser/work/code/base/image.py", "findImage", false, false, funcTable, 0, null, null, 0, 1);
        dbginfoCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "dbginfo", false, false, funcTable, 1, null, null, 0, 1);
        loadImageCode = Py.newCode(1, new String[] {"fp"}, "/Volumes/home/devuser/work/code/base/image.py", "loadImage", false, false, funcTable, 2, null, null, 0, 1);
        imageBaseInitCode = Py.newCode(3, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
        getBufferCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "getBuffer", false, false, funcTable, 4, null, null, 0, 1);
        makeBufferCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "makeBuffer", false, false, funcTable, 5, null, null, 0, 1);
        blockUntilReadyCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "blockUntilReady", false, false, funcTable, 6, null, null, 0, 1);
        // Two arguments, self and block. The default of 0 for block is supplied where
        // defineImageBase creates the isReady function.
        isReadyCode = Py.newCode(2, new String[] {"self", "block", "flags", "mt"}, "/Volumes/home/devuser/work/code/base/image.py", "isReady", false, false, funcTable, 7, null, null, 0, 1);
        getSizeCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "getSize", false, false, funcTable, 8, null, null, 0, 1);
        getAspectCode = Py.newCode(1, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "getAspect", false, false, funcTable, 9, null, null, 0, 1);
        fitAspectCode = Py.newCode(3, new String[] {"self", "w", "h", "ar2", "ar1"}, "/Volumes/home/devuser/work/code/base/image.py", "fitAspect", false, false, funcTable, 10, null, null, 0, 1);
        getGrayImageCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "getGrayImage", false, false, funcTable, 11, null, null, 0, 1);
        getSubImageCode = Py.newCode(5, new String[] {"self", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "getSubImage", false, false, funcTable, 12, null, null, 0, 1);
        getScaledImageCode = Py.newCode(3, new String[] {"self", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "getScaledImage", false, false, funcTable, 13, null, null, 0, 1);
        convertCode = Py.newCode(1, new String[] {"self", "gfx", "fmt", "w", "h", "dst"}, "/Volumes/home/devuser/work/code/base/image.py", "convert", false, false, funcTable, 14, null, null, 0, 1);
        getPixelsCode = Py.newCode(1, new String[] {"self", "pixels", "h", "pg", "e", "w"}, "/Volumes/home/devuser/work/code/base/image.py", "getPixels", false, false, funcTable, 15, null, null, 0, 1);
        getBase64Code = Py.newCode(1, new String[] {"self", "txt", "lst", "data", "val"}, "/Volumes/home/devuser/work/code/base/image.py", "getBase64", false, false, funcTable, 16, null, null, 0, 1);
        imageBaseCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "ImageBase", false, false, funcTable, 17, null, null, 0, 0);
        imageFromBufferInitCode = Py.newCode(4, new String[] {"self", "w", "h", "arr", "fmt"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 18, null, null, 0, 1);
        imageFromBufferCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "ImageFromBuffer", false, false, funcTable, 19, null, null, 0, 0);
        wrapImageInitCode = Py.newCode(2, new String[] {"self", "img", "fmt", "wd", "gfx", "ht"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 20, null, null, 0, 1);
        wrapImageCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "WrapImage", false, false, funcTable, 21, null, null, 0, 0);
        imageFromFileCode = Py.newCode(1, new String[] {"fp", "w", "h", "image"}, "/Volumes/home/devuser/work/code/base/image.py", "ImageFromFile", false, false, funcTable, 22, null, null, 0, 1);
        imageFromFileAuxInitCode = Py.newCode(2, new String[] {"self", "fp"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 23, null, null, 0, 1);
        imageFromFileAuxMakeBufferCode = Py.newCode(1, new String[] {"self", "tk"}, "/Volumes/home/devuser/work/code/base/image.py", "makeBuffer", false, false, funcTable, 24, null, null, 0, 1);
        imageFromFileAuxGetSizeCode = Py.newCode(1, new String[] {"self", "bfr"}, "/Volumes/home/devuser/work/code/base/image.py", "getSize", false, false, funcTable, 25, null, null, 0, 1);
        imageFromFileAuxCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "ImageFromFileAux", false, false, funcTable, 26, null, null, 0, 0);
        grayImageInitCode = Py.newCode(2, new String[] {"self", "src"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 27, null, null, 0, 1);
        grayImageMakeBufferCode = Py.newCode(1, new String[] {"self", "tk", "fis", "bfr"}, "/Volumes/home/devuser/work/code/base/image.py", "makeBuffer", false, false, funcTable, 28, null, null, 0, 1);
        grayImageCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "GrayImage", false, false, funcTable, 29, null, null, 0, 0);
        grayFilterInitCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 30, null, null, 0, 1);
        filterRGBCode = Py.newCode(4, new String[] {"self", "x", "y", "rgb", "r", "val", "g", "b", "a", "v"}, "/Volumes/home/devuser/work/code/base/image.py", "filterRGB", false, false, funcTable, 31, null, null, 0, 1);
        calcCode = Py.newCode(5, new String[] {"self", "a", "r", "g", "b", "mn", "v", "mx"}, "/Volumes/home/devuser/work/code/base/image.py", "calc", false, false, funcTable, 32, null, null, 0, 1);
        grayFilterCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "GrayFilter", false, false, funcTable, 33, null, null, 0, 0);
        subImageInitCode = Py.newCode(6, new String[] {"self", "src", "x", "y", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 34, null, null, 0, 1);
        subImageMakeBufferCode = Py.newCode(1, new String[] {"self", "filter", "h", "fis", "y", "x", "w", "bfr", "tk"}, "/Volumes/home/devuser/work/code/base/image.py", "makeBuffer", false, false, funcTable, 35, null, null, 0, 1);
        subImageCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "SubImage", false, false, funcTable, 36, null, null, 0, 0);
        scaledImageInitCode = Py.newCode(4, new String[] {"self", "src", "w", "h"}, "/Volumes/home/devuser/work/code/base/image.py", "__init__", false, false, funcTable, 37, null, null, 0, 1);
        scaledImageMakeBufferCode = Py.newCode(1, new String[] {"self", "srcbfr", "mode"}, "/Volumes/home/devuser/work/code/base/image.py", "makeBuffer", false, false, funcTable, 38, null, null, 0, 1);
        scaledImageCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "ScaledImage", false, false, funcTable, 39, null, null, 0, 0);
        // Index 40 is the module body itself, reached through getMain and run by moduleDictInit or
        // main.
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/image.py", "main", false, false, funcTable, 40, null, null, 0, 0);
    }

    /**
     * Builds all constants and code objects on the first call only. A later call returns the same
     * mainCode because the null check then fails.
     */
    public PyCode getMain() {
        if (mainCode == null)
            initConstants();
        return mainCode;
    }

    /**
     * The case numbers must stay in step with the indices passed to Py.newCode in initConstants.
     * An index with no case returns null.
     */
    public PyObject call_function(int index, PyFrame frame) {
        switch (index){
        case 0:
            return findImage(frame);
        case 1:
            return dbginfo(frame);
        case 2:
            return loadImage(frame);
        case 3:
            return imageBaseInit(frame);
        case 4:
            return getBuffer(frame);
        case 5:
            return imageBaseMakeBuffer(frame);
        case 6:
            return blockUntilReady(frame);
        case 7:
            return isReady(frame);
        case 8:
            return imageBaseGetSize(frame);
        case 9:
            return getAspect(frame);
        case 10:
            return fitAspect(frame);
        case 11:
            return getGrayImage(frame);
        case 12:
            return getSubImage(frame);
        case 13:
            return getScaledImage(frame);
        case 14:
            return convert(frame);
        case 15:
            return getPixels(frame);
        case 16:
            return getBase64(frame);
        case 17:
            return defineImageBase(frame);
        case 18:
            return imageFromBufferInit(frame);
        case 19:
            return defineImageFromBuffer(frame);
        case 20:
            return wrapImageInit(frame);
        case 21:
            return defineWrapImage(frame);
        case 22:
            return imageFromFile(frame);
        case 23:
            return imageFromFileAuxInit(frame);
        case 24:
            return imageFromFileAuxMakeBuffer(frame);
        case 25:
            return imageFromFileAuxGetSize(frame);
        case 26:
            return defineImageFromFileAux(frame);
        case 27:
            return grayImageInit(frame);
        case 28:
            return grayImageMakeBuffer(frame);
        case 29:
            return defineGrayImage(frame);
        case 30:
            return grayFilterInit(frame);
        case 31:
            return filterRGB(frame);
        case 32:
            return calc(frame);
        case 33:
            return defineGrayFilter(frame);
        case 34:
            return subImageInit(frame);
        case 35:
            return subImageMakeBuffer(frame);
        case 36:
            return defineSubImage(frame);
        case 37:
            return scaledImageInit(frame);
        case 38:
            return scaledImageMakeBuffer(frame);
        case 39:
            return defineScaledImage(frame);
        case 40:
            return moduleMain(frame);
        default:
            return null;
        }
    }
    
    /**
     * Slots are dir 0, name 1, msg 2, img 3, fp 4, key 5. The key comes from the dir and name as
     * passed in, before the search loop overwrites slot 0. For example, dir d and name logo give
     * the key "d/logo", built from the str of d.
     */
    private static PyObject findImage(PyFrame frame) {
        // key = '%s/%s' % (dir, name);
        // img = cache.get(key);
        // if not img: search each dir for name.png, load it and cache it.
        // if still no img: log a warning.
        // return img;
        frame.setlocal(5, PATH_FORMAT._mod(new PyTuple(new PyObject[] {frame.getlocal(0), frame.getlocal(1)})));
        frame.setlocal(3, frame.getglobal("cache").invoke("get", frame.getlocal(5)));
        // The loop body runs once. The break that follows makes it a single pass.
        while (true) {
            if ((frame.getlocal(3).__not__()).__nonzero__()) {
                // getDirList on the path module's current object turns the dir argument into the
                // directories to try. They are read by index until __finditem__ returns null at
                // the end of the sequence.
                PyObject dirs = frame.getglobal("_path_").__getattr__("curr").__getattr__("getDirList").__call__(frame.getlocal(0));
                int dirIndex = 0;
                for (PyObject dir; (dir = dirs.__finditem__(dirIndex++)) != null;) {
                    // Slot 0 now holds each searched directory in turn, so a later warning reports
                    // the path of the last directory tried, not the argument.
                    frame.setlocal(0, dir);
                    frame.setlocal(4, frame.getlocal(0).invoke("getFile", frame.getlocal(1), PNG));
                    if (frame.getlocal(4).__nonzero__()) {
                        // Whatever ImageFromFile returns is cached and ends the search, including
                        // None for a file that loads with no positive size. A cached None is
                        // falsy, so the next call for the same key searches again.
                        frame.setlocal(3, frame.getglobal("ImageFromFile").__call__(frame.getlocal(4)));
                        frame.getglobal("cache").__setitem__(frame.getlocal(5), frame.getlocal(3));
                        break;
                    }
                }
            }
            break;
        }
        // Reached with img falsy when no directory had the file, or when loading gave None. The
        // warning goes to the log module with None as its first argument, and None is returned.
        if ((frame.getlocal(3).__not__()).__nonzero__()) {
            frame.setlocal(2, NOT_FOUND_FORMAT._mod(new PyTuple(new PyObject[] {frame.getlocal(0).__getattr__("path"), frame.getlocal(1)})));
            frame.getglobal("_log_").__getattr__("warning").__call__(frame.getglobal("None"), frame.getlocal(2));
        }
        return frame.getlocal(3);
    }
    
    /**
     * Prints the arrays of image format names that ImageIO can read and write.
     */
    private static PyObject dbginfo(PyFrame frame) {
        Py.println(frame.getglobal("_io_").__getattr__("ImageIO").__getattr__("getReaderFormatNames").__call__());
        Py.println(frame.getglobal("_io_").__getattr__("ImageIO").__getattr__("getWriterFormatNames").__call__());
        return Py.None;
    }
    
    /**
     * Loads straight from the file object through ImageFromFile, with no cache lookup or store, so
     * each call gives a new image object.
     */
    private static PyObject loadImage(PyFrame frame) {
        while (true) {
            return frame.getglobal("ImageFromFile").__call__(frame.getlocal(0));
        }
    }
    
    /**
     * Shared state of every image: bfr None means no buffer is built yet, ready 0 means loading is
     * not yet confirmed, and tracker 0 means no MediaTracker exists yet. Subclasses call this
     * first and then overwrite what they need.
     */
    private static PyObject imageBaseInit(PyFrame frame) {
        frame.getlocal(0).__setattr__("w", frame.getlocal(1));
        frame.getlocal(0).__setattr__("h", frame.getlocal(2));
        frame.getlocal(0).__setattr__("bfr", frame.getglobal("None"));
        frame.getlocal(0).__setattr__("ready", ZERO);
        frame.getlocal(0).__setattr__("tracker", ZERO);
        return Py.None;
    }
    
    /**
     * Builds the buffer on demand. Any falsy bfr, including None or the 0 that SubImage stores,
     * triggers makeBuffer. The result is stored, so makeBuffer runs again only if it returned
     * something falsy.
     */
    private static PyObject getBuffer(PyFrame frame) {
        while (true) {
            if ((frame.getlocal(0).__getattr__("bfr").__not__()).__nonzero__())
                frame.getlocal(0).__setattr__("bfr", frame.getlocal(0).invoke("makeBuffer"));
            return frame.getlocal(0).__getattr__("bfr");
        }
    }
    
    /**
     * Returns the string 'junk'. ImageFromBuffer and WrapImage set bfr in __init__, and the other
     * subclasses override makeBuffer, so getBuffer does not reach this for them.
     */
    private static PyObject imageBaseMakeBuffer(PyFrame frame) {
        while (true) {
            return JUNK;
        }
    }
    
    /**
     * The same as isReady with block set to 1: it waits for loading to end and returns the ready
     * flag.
     */
    private static PyObject blockUntilReady(PyFrame frame) {
        while (true) {
            return frame.getlocal(0).invoke("isReady", ONE);
        }
    }
    
    /**
     * Slots are self 0, block 1, flags 2, mt 3. Once ready is 1 the whole check is skipped, and
     * the stored value is returned.
     */
    private static PyObject isReady(PyFrame frame) {
        // Images load asynchronously; a MediaTracker reports when the buffer is complete.
        if ((frame.getlocal(0).__getattr__("ready").__not__()).__nonzero__()) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("tracker"));
            if ((frame.getlocal(3).__not__()).__nonzero__()) {
                // A MediaTracker needs a component, so a new Panel is made for it. The tracker is
                // stored on self, so later calls reuse it instead of registering the image again.
                frame.setlocal(3, frame.getglobal("_awt_").__getattr__("MediaTracker").__call__(frame.getglobal("_awt_").__getattr__("Panel").__call__()));
                // Asking for the buffer here also builds it through makeBuffer if that has not
                // happened yet. The image is registered under id 0, which is the id that statusID
                // queries below.
                frame.getlocal(3).invoke("addImage", frame.getlocal(0).invoke("getBuffer"), ZERO);
                frame.getlocal(0).__setattr__("tracker", frame.getlocal(3));
            }
            // Waits only when block is truthy. An exception from waitForAll is recorded in the
            // frame and not rethrown, so the status check below still runs.
            if (frame.getlocal(1).__nonzero__())
                try {
                    frame.getlocal(3).invoke("waitForAll");
                } catch (Throwable t) {
                    Py.setException(t, frame);
                }
            // The second argument is 0, so statusID reports the state for id 0 without being asked
            // to start loading.
            frame.setlocal(2, frame.getlocal(3).invoke("statusID", ZERO, ZERO));
            // ready becomes 1 only when the COMPLETE bit is set and none of the LOADING, ABORTED
            // or ERRORED bits are. A failed or unfinished load leaves it at 0, so a later call
            // checks again.
            if (((!frame.getlocal(2)._and(frame.getglobal("_awt_").__getattr__("MediaTracker").__getattr__("LOADING")).__nonzero__() && !frame.getlocal(2)._and(frame.getglobal("_awt_").__getattr__("MediaTracker").__getattr__("ABORTED")).__nonzero__()) && !frame.getlocal(2)._and(frame.getglobal("_awt_").__getattr__("MediaTracker").__getattr__("ERRORED")).__nonzero__()) && frame.getlocal(2)._and(frame.getglobal("_awt_").__getattr__("MediaTracker").__getattr__("COMPLETE")).__nonzero__())
                frame.getlocal(0).__setattr__("ready", ONE);
        }
        // Returns the flag, 0 or 1, so callers can test it for truth.
        return frame.getlocal(0).__getattr__("ready");
    }
    
    /**
     * Returns the stored w and h. ImageFromFileAux overrides this to wait for the file and read
     * the real size.
     */
    private static PyObject imageBaseGetSize(PyFrame frame) {
        while (true) {
            return new PyTuple(new PyObject[] {frame.getlocal(0).__getattr__("w"), frame.getlocal(0).__getattr__("h")});
        }
    }
    
    /**
     * Uses whatever getSize the object has, so a file image blocks here until it has loaded. float
     * on w forces true division: 640 by 480 gives 1.333. An h of 0 raises ZeroDivisionError.
     */
    private static PyObject getAspect(PyFrame frame) {
        // (w, h) = self.getSize();
        // return float(w) / h;
        PyObject[] size = Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
        frame.setlocal(1, size[0]);
        frame.setlocal(2, size[1]);
        while (true) {
            return frame.getglobal("float").__call__(frame.getlocal(1))._div(frame.getlocal(2));
        }
    }
    
    /**
     * Slots: self 0, w 1, h 2, ar2 3, ar1 4. Shrinks one side of the w by h box so it matches this
     * image's aspect. For a 640x480 image (1.333) in a 200x100 box (2.0), ar1 < ar2 gives w =
     * int(1.333 * 100) = 133, so the result is (133, 100). In a 100x200 box (0.5), h = int(100 /
     * 1.333) = 75, giving (100, 75). int truncates toward zero, and the minimum of 1 is applied
     * to w in both branches and to h in the else branch. An h of 0 raises ZeroDivisionError.
     */
    private static PyObject fitAspect(PyFrame frame) {
        // ar1 = self.getAspect();
        // ar2 = float(w) / h;
        // if (ar1 < ar2): { w = int(ar1 * h); if (w < 1): w = 1; }
        // else: {
        //   h = int(w / ar1);
        //   if (w < 1): w = 1;
        //   if (h < 1): h = 1;
        // };
        // return (w, h);
        frame.setlocal(4, frame.getlocal(0).invoke("getAspect"));
        frame.setlocal(3, frame.getglobal("float").__call__(frame.getlocal(1))._div(frame.getlocal(2)));
        if (frame.getlocal(4)._lt(frame.getlocal(3)).__nonzero__()) {
            frame.setlocal(1, frame.getglobal("int").__call__(frame.getlocal(4)._mul(frame.getlocal(2))));
            if (frame.getlocal(1)._lt(ONE).__nonzero__())
                frame.setlocal(1, ONE);
        }
        else {
            frame.setlocal(2, frame.getglobal("int").__call__(frame.getlocal(1)._div(frame.getlocal(4))));
            // In this branch w still holds the caller's width, so the clamp changes it only when
            // the box width passed in was below 1.
            if (frame.getlocal(1)._lt(ONE).__nonzero__())
                frame.setlocal(1, ONE);
            if (frame.getlocal(2)._lt(ONE).__nonzero__())
                frame.setlocal(2, ONE);
        }
        return new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2)});
    }
    
    /**
     * Only wraps self. No pixels are filtered until the gray image's buffer is first requested.
     */
    private static PyObject getGrayImage(PyFrame frame) {
        while (true) {
            return frame.getglobal("GrayImage").__call__(frame.getlocal(0));
        }
    }
    
    /**
     * Records the rectangle. The crop happens only when the new image's buffer is first built,
     * which also builds this image's buffer if it does not exist yet.
     */
    private static PyObject getSubImage(PyFrame frame) {
        while (true) {
            return frame.getglobal("SubImage").__call__(new PyObject[] {frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)});
        }
    }
    
    /**
     * The new image reports (w, h) as its size straight away, before any scaling has happened.
     */
    private static PyObject getScaledImage(PyFrame frame) {
        while (true) {
            return frame.getglobal("ScaledImage").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2));
        }
    }
    
    /**
     * Slots are self 0, gfx 1, fmt 2, w 3, h 4, dst 5. The destination is filled with 255 in each
     * channel before the buffer is drawn, so any area the buffer leaves uncovered keeps that fill.
     * drawImage with a None observer draws only what has loaded so far, so a file image should be
     * loaded (isReady with block 1) first.
     */
    private static PyObject convert(PyFrame frame) {
        // (w, h) = self.getSize();
        // dst = _awt_.image.BufferedImage(w, h, _awt_.image.BufferedImage.TYPE_INT_RGB);
        // gfx = dst.createGraphics();
        // gfx.color = (MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL);
        // gfx.fillRect(0, 0, w, h);
        // gfx.drawImage(self.getBuffer(), 0, 0, None);
        // return dst;
        PyObject[] size = Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
        frame.setlocal(3, size[0]);
        frame.setlocal(4, size[1]);
        frame.setlocal(2, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__getattr__("TYPE_INT_RGB"));
        frame.setlocal(5, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__call__(frame.getlocal(3), frame.getlocal(4), frame.getlocal(2)));
        frame.setlocal(1, frame.getlocal(5).invoke("createGraphics"));
        frame.getlocal(1).__setattr__("color", new PyTuple(new PyObject[] {MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL}));
        frame.getlocal(1).invoke("fillRect", new PyObject[] {ZERO, ZERO, frame.getlocal(3), frame.getlocal(4)});
        frame.getlocal(1).invoke("drawImage", new PyObject[] {frame.getlocal(0).invoke("getBuffer"), ZERO, ZERO, frame.getglobal("None")});
        return frame.getlocal(5);
    }
    
    /**
     * Slots are self 0, pixels 1, h 2, pg 3, e 4, w 5. Pixels are grabbed row by row with scan
     * size w, so pixel (x, y) lands at index y * w + x. For a 3 by 2 image the array has 6 ints,
     * and pixel (2, 1) is at index 5.
     */
    private static PyObject getPixels(PyFrame frame) {
        // (w, h) = self.getSize();
        // pixels = _jarray_.zeros(w * h, 'i');
        // pg = _awt_.image.PixelGrabber(self.getBuffer(), 0, 0, w, h, pixels, 0, w);
        // try: pg.grabPixels();
        // except Exception, e: print FAILED, e;
        // if (pg.getStatus() & _awt_.image.ImageObserver.ABORT): print ABORT;
        // return pixels;
        PyObject[] size = Py.unpackSequence(frame.getlocal(0).invoke("getSize"), 2);
        frame.setlocal(5, size[0]);
        frame.setlocal(2, size[1]);
        frame.setlocal(1, frame.getglobal("_jarray_").__getattr__("zeros").__call__(frame.getlocal(5)._mul(frame.getlocal(2)), TYPE_INT_CODE));
        frame.setlocal(3, frame.getglobal("_awt_").__getattr__("image").__getattr__("PixelGrabber").__call__(new PyObject[] {frame.getlocal(0).invoke("getBuffer"), ZERO, ZERO, frame.getlocal(5), frame.getlocal(2), frame.getlocal(1), ZERO, frame.getlocal(5)}));
        try {
            frame.getlocal(3).invoke("grabPixels");
        } catch (Throwable t) {
            PyException exc = Py.setException(t, frame);
            // Only a Python Exception is caught: it is printed after FAILED and the array is still
            // returned, possibly still all zeros. Any other throwable is rethrown.
            if (Py.matchException(exc, frame.getglobal("Exception"))) {
                frame.setlocal(4, exc.value);
                Py.printComma(FAILED);
                Py.println(frame.getlocal(4));
            }
            else {
                throw exc;
            }
        }
        // An ABORT status is only printed. The array is returned either way.
        if (frame.getlocal(3).invoke("getStatus")._and(frame.getglobal("_awt_").__getattr__("image").__getattr__("ImageObserver").__getattr__("ABORT")).__nonzero__())
            Py.println(ABORT);
        return frame.getlocal(1);
    }
    
    /**
     * Slots are self 0, txt 1, lst 2, data 3, val 4. Each pixel adds three characters, red, green
     * and blue, and the alpha byte is dropped. One pixel with red 255 and green and blue 0 gives
     * the bytes 255, 0, 0, which base64 turns into "/wAA" plus the newline that encodestring adds.
     */
    private static PyObject getBase64(PyFrame frame) {
        // lst = [];
        // for val in self.getPixels(): {
        //   lst.append(chr((val >> 16) & MAX_CHANNEL));
        //   lst.append(chr((val >> 8) & MAX_CHANNEL));
        //   lst.append(chr(val & MAX_CHANNEL));
        //   }
        // data = ''.join(lst);
        // return _base64_.encodestring(data);
        frame.setlocal(2, new PyList(new PyObject[] {}));
        int pixelIndex = 0;
        PyObject pixels = frame.getlocal(0).invoke("getPixels");
        PyObject pixel;
        // Reads the int array by index until __finditem__ returns null past the last element, so
        // an image of size 0 gives an empty string to encode.
        while ((pixel = pixels.__finditem__(pixelIndex++)) != null) {
            frame.setlocal(4, pixel);
            frame.getlocal(2).invoke("append", frame.getglobal("chr").__call__(frame.getlocal(4)._rshift(SHIFT_16)._and(MAX_CHANNEL)));
            frame.getlocal(2).invoke("append", frame.getglobal("chr").__call__(frame.getlocal(4)._rshift(SHIFT_8)._and(MAX_CHANNEL)));
            frame.getlocal(2).invoke("append", frame.getglobal("chr").__call__(frame.getlocal(4)._and(MAX_CHANNEL)));
        }
        // Masking with 255 keeps every value passed to chr in the range 0 to 255, so each
        // character stands for one byte of the joined data.
        frame.setlocal(3, EMPTY.invoke("join", frame.getlocal(2)));
        frame.setlocal(1, frame.getglobal("_base64_").__getattr__("encodestring").__call__(frame.getlocal(3)));
        while (true) {
            return frame.getlocal(1);
        }
    }
    
    /**
     * Runs as the ImageBase class body: each PyFunction bound here becomes a method, and the
     * returned locals become the class dictionary. isReady is the only one given a default, 0 for
     * block.
     */
    private static PyObject defineImageBase(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, imageBaseInitCode));
        frame.setlocal("getBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, getBufferCode));
        frame.setlocal("makeBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, makeBufferCode));
        frame.setlocal("blockUntilReady", new PyFunction(frame.f_globals, new PyObject[] {}, blockUntilReadyCode));
        frame.setlocal("isReady", new PyFunction(frame.f_globals, new PyObject[] {ZERO}, isReadyCode));
        frame.setlocal("getSize", new PyFunction(frame.f_globals, new PyObject[] {}, getSizeCode));
        frame.setlocal("getAspect", new PyFunction(frame.f_globals, new PyObject[] {}, getAspectCode));
        frame.setlocal("fitAspect", new PyFunction(frame.f_globals, new PyObject[] {}, fitAspectCode));
        frame.setlocal("getGrayImage", new PyFunction(frame.f_globals, new PyObject[] {}, getGrayImageCode));
        frame.setlocal("getSubImage", new PyFunction(frame.f_globals, new PyObject[] {}, getSubImageCode));
        frame.setlocal("getScaledImage", new PyFunction(frame.f_globals, new PyObject[] {}, getScaledImageCode));
        frame.setlocal("convert", new PyFunction(frame.f_globals, new PyObject[] {}, convertCode));
        frame.setlocal("getPixels", new PyFunction(frame.f_globals, new PyObject[] {}, getPixelsCode));
        frame.setlocal("getBase64", new PyFunction(frame.f_globals, new PyObject[] {}, getBase64Code));
        return frame.getf_locals();
    }
    
    /**
     * Slots are self 0, w 1, h 2, arr 3, fmt 4. arr must hold at least w * h ints in row order,
     * since setRGB reads it from offset 0 with scan size w. Because bfr is set here, getBuffer
     * never calls makeBuffer for this class.
     */
    private static PyObject imageFromBufferInit(PyFrame frame) {
        // ImageBase.__init__(self, w, h);
        // fmt = _awt_.image.BufferedImage.TYPE_INT_RGB;
        // self.bfr = _awt_.image.BufferedImage(w, h, fmt);
        // self.bfr.setRGB(0, 0, w, h, arr, 0, w);
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), frame.getlocal(1), frame.getlocal(2)});
        frame.setlocal(4, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__getattr__("TYPE_INT_RGB"));
        frame.getlocal(0).__setattr__("bfr", frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__call__(frame.getlocal(1), frame.getlocal(2), frame.getlocal(4)));
        frame.getlocal(0).__getattr__("bfr").invoke("setRGB", new PyObject[] {ZERO, ZERO, frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), ZERO, frame.getlocal(1)});
        return Py.None;
    }
    
    private static PyObject defineImageFromBuffer(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, imageFromBufferInitCode));
        return frame.getf_locals();
    }
    
    /**
     * Slots are self 0, img 1, fmt 2, wd 3, gfx 4, ht 5. getWidth and getHeight with a None
     * observer return -1 while the size is unknown, and BufferedImage rejects sizes that are not
     * positive, so img must already be loaded.
     */
    private static PyObject wrapImageInit(PyFrame frame) {
        // ImageBase.__init__(self, 0, 0);
        // wd = img.getWidth(None);
        // ht = img.getHeight(None);
        // self.w = wd;
        // self.h = ht;
        // fmt = _awt_.image.BufferedImage.TYPE_INT_RGB;
        // self.bfr = _awt_.image.BufferedImage(wd, ht, fmt);
        // gfx = self.bfr.createGraphics();
        // gfx.color = (MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL);
        // gfx.fillRect(0, 0, wd, ht);
        // gfx.drawImage(img, 0, 0, None);
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), ZERO, ZERO});
        frame.setlocal(3, frame.getlocal(1).invoke("getWidth", frame.getglobal("None")));
        frame.setlocal(5, frame.getlocal(1).invoke("getHeight", frame.getglobal("None")));
        // The base init stored 0 by 0. These lines replace it with the wrapped image's real size,
        // so getSize reports it.
        frame.getlocal(0).__setattr__("w", frame.getlocal(3));
        frame.getlocal(0).__setattr__("h", frame.getlocal(5));
        frame.setlocal(2, frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__getattr__("TYPE_INT_RGB"));
        frame.getlocal(0).__setattr__("bfr", frame.getglobal("_awt_").__getattr__("image").__getattr__("BufferedImage").__call__(frame.getlocal(3), frame.getlocal(5), frame.getlocal(2)));
        frame.setlocal(4, frame.getlocal(0).__getattr__("bfr").invoke("createGraphics"));
        frame.getlocal(4).__setattr__("color", new PyTuple(new PyObject[] {MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL}));
        frame.getlocal(4).invoke("fillRect", new PyObject[] {ZERO, ZERO, frame.getlocal(3), frame.getlocal(5)});
        frame.getlocal(4).invoke("drawImage", new PyObject[] {frame.getlocal(1), ZERO, ZERO, frame.getglobal("None")});
        return Py.None;
    }
    
    private static PyObject defineWrapImage(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, wrapImageInitCode));
        return frame.getf_locals();
    }
    
    /**
     * Slots are fp 0, w 1, h 2, image 3. Checking the buffer and calling getSize both go through
     * ImageFromFileAux, and its getSize blocks until the file finishes loading. The image is
     * returned only if the buffer is truthy and both sides are above 0; otherwise the result is
     * None.
     */
    private static PyObject imageFromFile(PyFrame frame) {
        // image = ImageFromFileAux(fp);
        // if (image and image.getBuffer()): {
        //   (w, h) = image.getSize();
        //   if (w > 0 and h > 0): return image;
        //   };
        // return None;
        PyObject hasImage;
        frame.setlocal(3, frame.getglobal("ImageFromFileAux").__call__(frame.getlocal(0)));
        while (true) {
            if ((((hasImage = frame.getlocal(3)).__nonzero__()) ? frame.getlocal(3).invoke("getBuffer") : hasImage).__nonzero__()) {
                PyObject[] size = Py.unpackSequence(frame.getlocal(3).invoke("getSize"), 2);
                frame.setlocal(1, size[0]);
                frame.setlocal(2, size[1]);
                PyObject hasWidth;
                if ((((hasWidth = frame.getlocal(1)._gt(ZERO)).__nonzero__()) ? frame.getlocal(2)._gt(ZERO) : hasWidth).__nonzero__())
                    return frame.getlocal(3);
            }
            break;
        }
        return Py.None;
    }
    
    /**
     * Starts at size 0 by 0. The real size is filled in by getSize once the file has loaded, and
     * fp is kept for makeBuffer.
     */
    private static PyObject imageFromFileAuxInit(PyFrame frame) {
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), ZERO, ZERO});
        frame.getlocal(0).__setattr__("fp", frame.getlocal(1));
        return Py.None;
    }
    
    /**
     * Toolkit.getImage returns at once with an image that loads later, which is why size and
     * readiness go through the MediaTracker in isReady.
     */
    private static PyObject imageFromFileAuxMakeBuffer(PyFrame frame) {
        frame.setlocal(1, frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
        while (true) {
            return frame.getlocal(1).invoke("getImage", frame.getlocal(0).__getattr__("fp").__getattr__("file").__getattr__("path"));
        }
    }
    
    /**
     * Blocks through isReady with block 1, then copies the buffer's width and height into w and h
     * on every call, so the base getSize fields always match the last read.
     */
    private static PyObject imageFromFileAuxGetSize(PyFrame frame) {
        frame.getlocal(0).invoke("isReady", ONE);
        frame.setlocal(1, frame.getlocal(0).invoke("getBuffer"));
        frame.getlocal(0).__setattr__("w", frame.getlocal(1).__getattr__("width"));
        frame.getlocal(0).__setattr__("h", frame.getlocal(1).__getattr__("height"));
        return new PyTuple(new PyObject[] {frame.getlocal(0).__getattr__("w"), frame.getlocal(0).__getattr__("h")});
    }
    
    private static PyObject defineImageFromFileAux(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, imageFromFileAuxInitCode));
        frame.setlocal("makeBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, imageFromFileAuxMakeBufferCode));
        frame.setlocal("getSize", new PyFunction(frame.f_globals, new PyObject[] {}, imageFromFileAuxGetSizeCode));
        return frame.getf_locals();
    }
    
    /**
     * The gray image takes the source's w and h as its own size at construction, and keeps the
     * source for makeBuffer.
     */
    private static PyObject grayImageInit(PyFrame frame) {
        // ImageBase.__init__(self, src.w, src.h);
        // self.src = src;
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), frame.getlocal(1).__getattr__("w"), frame.getlocal(1).__getattr__("h")});
        frame.getlocal(0).__setattr__("src", frame.getlocal(1));
        return Py.None;
    }
    
    /**
     * Slots are self 0, tk 1, fis 2, bfr 3. Reading the source buffer here builds it if needed.
     * The new image is produced through the filter when the toolkit loads it, not during this
     * call.
     */
    private static PyObject grayImageMakeBuffer(PyFrame frame) {
        // bfr = self.src.getBuffer();
        // fis = _awt_.image.FilteredImageSource(bfr.source, GrayFilter());
        // tk = _awt_.Toolkit.getDefaultToolkit();
        // return tk.createImage(fis);
        frame.setlocal(3, frame.getlocal(0).__getattr__("src").invoke("getBuffer"));
        // Each gray buffer gets its own GrayFilter instance, backed by the Java proxy class so
        // that FilteredImageSource can use it as an RGBImageFilter.
        frame.setlocal(2, frame.getglobal("_awt_").__getattr__("image").__getattr__("FilteredImageSource").__call__(frame.getlocal(3).__getattr__("source"), frame.getglobal("GrayFilter").__call__()));
        frame.setlocal(1, frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
        while (true) {
            return frame.getlocal(1).invoke("createImage", frame.getlocal(2));
        }
    }
    
    private static PyObject defineGrayImage(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, grayImageInitCode));
        frame.setlocal("makeBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, grayImageMakeBufferCode));
        return frame.getf_locals();
    }
    
    /**
     * With canFilterIndexColorModel set, RGBImageFilter may filter an indexed-color image by
     * converting its color table entries instead of each pixel, which calc allows because it does
     * not use x or y.
     */
    private static PyObject grayFilterInit(PyFrame frame) {
        // _awt_.image.RGBImageFilter.__init__(self);
        // self.canFilterIndexColorModel = 1;
        frame.getglobal("_awt_").__getattr__("image").__getattr__("RGBImageFilter").__getattr__("__init__").__call__(frame.getlocal(0));
        frame.getlocal(0).__setattr__("canFilterIndexColorModel", ONE);
        return Py.None;
    }
    
    /**
     * Slots are self 0, x 1, y 2, rgb 3, r 4, val 5, g 6, b 7, a 8, v 9. For red 200, green 100
     * and blue 50, calc gives 223, so the result has 223 in all three color bytes and keeps the
     * original alpha bits.
     */
    private static PyObject filterRGB(PyFrame frame) {
        // a = (rgb & ALPHA_MASK) >> SHIFT_24;
        // r = (rgb & RED_MASK) >> SHIFT_16;
        // g = (rgb & GREEN_MASK) >> SHIFT_8;
        // b = rgb & MAX_CHANNEL;
        // v = self.calc(a, r, g, b);
        // return (a << SHIFT_24) | (v << SHIFT_16) | (v << SHIFT_8) | v;
        frame.setlocal(8, frame.getlocal(3)._and(ALPHA_MASK)._rshift(SHIFT_24));
        frame.setlocal(4, frame.getlocal(3)._and(RED_MASK)._rshift(SHIFT_16));
        frame.setlocal(6, frame.getlocal(3)._and(GREEN_MASK)._rshift(SHIFT_8));
        frame.setlocal(7, frame.getlocal(3)._and(MAX_CHANNEL));
        frame.setlocal(9, frame.getlocal(0).invoke("calc", new PyObject[] {frame.getlocal(8), frame.getlocal(4), frame.getlocal(6), frame.getlocal(7)}));
        // a is shifted back by the same 24 bits it was shifted down, so the alpha bits go back to
        // their original place. The gray value v fills all three color bytes.
        frame.setlocal(5, frame.getlocal(8)._lshift(SHIFT_24)._or(frame.getlocal(9)._lshift(SHIFT_16))._or(frame.getlocal(9)._lshift(SHIFT_8))._or(frame.getlocal(9)));
        return frame.getlocal(5);
    }
    
    /**
     * Slots are self 0, a 1, r 2, g 3, b 4, mn 5, v 6, mx 7. The result always lies between 192
     * and 255: all channels 0 give 192 + 0 = 192, and all 255 give (510 / 2) / 4 = 63, plus 192 =
     * 255. For 200, 100 and 50 it is (50 + 200) / 2 = 125, then 192 + 31 = 223.
     */
    private static PyObject calc(PyFrame frame) {
        // mn = min(r, g, b);
        // mx = max(r, g, b);
        // v = (mn + mx) / TWO;
        // v = BASE_GRAY + (v / FOUR);
        // return v;
        frame.setlocal(5, frame.getglobal("min").__call__(frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)));
        frame.setlocal(7, frame.getglobal("max").__call__(frame.getlocal(2), frame.getlocal(3), frame.getlocal(4)));
        // The inputs are ints, so both divisions drop the remainder, as 125 / 4 = 31 shows.
        frame.setlocal(6, frame.getlocal(5)._add(frame.getlocal(7))._div(TWO));
        frame.setlocal(6, BASE_GRAY._add(frame.getlocal(6)._div(FOUR)));
        while (true) {
            return frame.getlocal(6);
        }
    }
    
    private static PyObject defineGrayFilter(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, grayFilterInitCode));
        frame.setlocal("filterRGB", new PyFunction(frame.f_globals, new PyObject[] {}, filterRGBCode));
        frame.setlocal("calc", new PyFunction(frame.f_globals, new PyObject[] {}, calcCode));
        return frame.getf_locals();
    }
    
    /**
     * Slots are self 0, src 1, x 2, y 3, w 4, h 5. The crop size becomes the image size. bfr is
     * set to 0, which is falsy, so getBuffer still calls makeBuffer on first use.
     */
    private static PyObject subImageInit(PyFrame frame) {
        // ImageBase.__init__(self, w, h);
        // self.src = src;
        // self.rect = (x, y, w, h);
        // self.bfr = 0;
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), frame.getlocal(4), frame.getlocal(5)});
        frame.getlocal(0).__setattr__("src", frame.getlocal(1));
        frame.getlocal(0).__setattr__("rect", new PyTuple(new PyObject[] {frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5)}));
        frame.getlocal(0).__setattr__("bfr", ZERO);
        return Py.None;
    }
    
    /**
     * Slots are self 0, filter 1, h 2, fis 3, y 4, x 5, w 6, bfr 7, tk 8. For a rect of (10, 20,
     * 30, 40) the new image is the 30 by 40 area of the source whose top-left corner is at (10,
     * 20).
     */
    private static PyObject subImageMakeBuffer(PyFrame frame) {
        // (x, y, w, h) = self.rect;
        // bfr = self.src.getBuffer();
        // filter = _awt_.image.CropImageFilter(x, y, w, h);
        // fis = _awt_.image.FilteredImageSource(bfr.source, filter);
        // tk = _awt_.Toolkit.getDefaultToolkit();
        // return tk.createImage(fis);
        PyObject[] rect = Py.unpackSequence(frame.getlocal(0).__getattr__("rect"), 4);
        frame.setlocal(5, rect[0]);
        frame.setlocal(4, rect[1]);
        frame.setlocal(6, rect[2]);
        frame.setlocal(2, rect[3]);
        frame.setlocal(7, frame.getlocal(0).__getattr__("src").invoke("getBuffer"));
        frame.setlocal(1, frame.getglobal("_awt_").__getattr__("image").__getattr__("CropImageFilter").__call__(new PyObject[] {frame.getlocal(5), frame.getlocal(4), frame.getlocal(6), frame.getlocal(2)}));
        frame.setlocal(3, frame.getglobal("_awt_").__getattr__("image").__getattr__("FilteredImageSource").__call__(frame.getlocal(7).__getattr__("source"), frame.getlocal(1)));
        frame.setlocal(8, frame.getglobal("_awt_").__getattr__("Toolkit").__getattr__("getDefaultToolkit").__call__());
        while (true) {
            return frame.getlocal(8).invoke("createImage", frame.getlocal(3));
        }
    }
    
    private static PyObject defineSubImage(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, subImageInitCode));
        frame.setlocal("makeBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, subImageMakeBufferCode));
        return frame.getf_locals();
    }
    
    /**
     * Slots are self 0, src 1, w 2, h 3. The target w and h become this image's size, and the
     * source is kept for makeBuffer.
     */
    private static PyObject scaledImageInit(PyFrame frame) {
        // ImageBase.__init__(self, w, h);
        // self.src = src;
        frame.getglobal("ImageBase").invoke("__init__", new PyObject[] {frame.getlocal(0), frame.getlocal(2), frame.getlocal(3)});
        frame.getlocal(0).__setattr__("src", frame.getlocal(1));
        return Py.None;
    }
    
    /**
     * getScaledInstance returns an image whose scaled pixels are produced later, so readiness is
     * still checked through isReady.
     */
    private static PyObject scaledImageMakeBuffer(PyFrame frame) {
        // mode = _awt_.Image.SCALE_DEFAULT;
        // srcbfr = self.src.getBuffer();
        // return srcbfr.getScaledInstance(self.w, self.h, mode);
        frame.setlocal(2, frame.getglobal("_awt_").__getattr__("Image").__getattr__("SCALE_DEFAULT"));
        frame.setlocal(1, frame.getlocal(0).__getattr__("src").invoke("getBuffer"));
        while (true) {
            return frame.getlocal(1).invoke("getScaledInstance", new PyObject[] {frame.getlocal(0).__getattr__("w"), frame.getlocal(0).__getattr__("h"), frame.getlocal(2)});
        }
    }
    
    private static PyObject defineScaledImage(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, scaledImageInitCode));
        frame.setlocal("makeBuffer", new PyFunction(frame.f_globals, new PyObject[] {}, scaledImageMakeBufferCode));
        return frame.getf_locals();
    }
    
    /**
     * Runs as the module body. It binds the imported modules under underscored names, the image
     * cache, the functions and the classes as module globals, which the other functions later read
     * with getglobal.
     */
    private static PyObject moduleMain(PyFrame frame) {
        frame.setglobal("__file__", SOURCE_FILE);
        frame.setlocal("_io_", imp.importOneAs("javax.imageio", frame));
        frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
        frame.setlocal("_path_", imp.importOneAs("path", frame));
        frame.setlocal("_log_", imp.importOneAs("log", frame));
        frame.setlocal("_jarray_", imp.importOneAs("jarray", frame));
        frame.setlocal("_base64_", imp.importOneAs("base64", frame));
        // Loaded images keyed by "dir/name".
        frame.setlocal("cache", new PyDictionary(new PyObject[] {}));
        frame.setlocal("findImage", new PyFunction(frame.f_globals, new PyObject[] {}, findImageCode));
        frame.setlocal("dbginfo", new PyFunction(frame.f_globals, new PyObject[] {}, dbginfoCode));
        frame.setlocal("loadImage", new PyFunction(frame.f_globals, new PyObject[] {}, loadImageCode));
        // ImageBase is bound first because each subclass below reads it by name as its base when
        // it is created.
        frame.setlocal("ImageBase", Py.makeClass("ImageBase", new PyObject[] {}, imageBaseCode, null));
        frame.setlocal("ImageFromBuffer", Py.makeClass("ImageFromBuffer", new PyObject[] {frame.getname("ImageBase")}, imageFromBufferCode, null));
        frame.setlocal("WrapImage", Py.makeClass("WrapImage", new PyObject[] {frame.getname("ImageBase")}, wrapImageCode, null));
        // A plain function, not a class. It builds an ImageFromFileAux and returns it or None, and
        // findImage and loadImage both load through it.
        frame.setlocal("ImageFromFile", new PyFunction(frame.f_globals, new PyObject[] {}, imageFromFileCode));
        frame.setlocal("ImageFromFileAux", Py.makeClass("ImageFromFileAux", new PyObject[] {frame.getname("ImageBase")}, imageFromFileAuxCode, null));
        frame.setlocal("GrayImage", Py.makeClass("GrayImage", new PyObject[] {frame.getname("ImageBase")}, grayImageCode, null));
        // The extra argument is the Java proxy class. It makes GrayFilter instances Java
        // RGBImageFilter objects that AWT can call. The class is looked up once and kept in
        // grayFilterClass.
        frame.setlocal("GrayFilter", Py.makeClass("GrayFilter", new PyObject[] {frame.getname("_awt_").__getattr__("image").__getattr__("RGBImageFilter")}, grayFilterCode, null, grayFilterClass == null ? (grayFilterClass = className("base.image$GrayFilter")) : grayFilterClass));
        frame.setlocal("SubImage", Py.makeClass("SubImage", new PyObject[] {frame.getname("ImageBase")}, subImageCode, null));
        frame.setlocal("ScaledImage", Py.makeClass("ScaledImage", new PyObject[] {frame.getname("ImageBase")}, scaledImageCode, null));
        return Py.None;
    }
    
}

    /**
     * Java proxy for the Python GrayFilter class.
     */
public static class GrayFilter extends RGBImageFilter implements PyProxy, ClassDictInit {
    /**
     * Building the Java object first connects it to a Python GrayFilter instance through
     * __initProxy__, so the Python __init__ and filterRGB apply.
     */
    public GrayFilter(){
        __initProxy__(new Object[] {});
    }

    /**
     * AWT calls this for each color. It forwards the call to the Python filterRGB of the linked
     * instance and turns the returned Python value back into an int.
     */
    public int filterRGB(int x,int y,int rgb)  {
        return Py.py2int(Py.jgetattr(this, "filterRGB")._jcall(new Object[] {Py.newInteger(x), Py.newInteger(y), Py.newInteger(rgb)}));
    }

    /**
     * Does nothing beyond the superclass finalize.
     */
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * This setter and getter keep the link to the Python instance that the runtime uses to find
     * the Python methods.
     */
    public void _setPyInstance(PyInstance inst) {
        this.__proxy = inst;
    }

    public PyInstance _getPyInstance() {
        return this.__proxy;
    }

    /**
     * Stores the runtime system state given by the runtime for this proxy, and the getter below
     * returns it.
     */
    public void _setPySystemState(PySystemState inst) {
        this.__sysstate = inst;
    }

    public PySystemState _getPySystemState() {
        return this.__sysstate;
    }

    /**
     * Hands the module name base.image, the class name, the constructor arguments, the package
     * list, the proxy properties and a list of module names to the runtime, which creates and
     * links the Python instance.
     */
    public void __initProxy__(Object[] args) {
        Py.initProxy(this, "base.image", "GrayFilter", args, jpy$packages, jpy$proxyProperties, "base", new String[] {
            "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"
        });
    }

    private PyInstance __proxy;
    private PySystemState __sysstate;

    /**
     * Stores "finalize" under __supernames__ in the class dictionary while the runtime sets up the
     * proxy class.
     */
    public static void classDictInit(PyObject dict) {
        dict.__setitem__("__supernames__", Py.java2py(new String[] {
            "finalize"
        }));
    }

}
    /**
     * Class objects found through className, each looked up on first use and then reused.
     */
    static Class grayFilterClass;
    static Class pyInnerClass;

    /**
     * Sets the module name to "image" and then runs the module body with the given dictionary as
     * both its globals and its locals, so the bound names end up in that dictionary.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("image"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }
    
    /**
     * Puts "image" in front of the command-line arguments as the program name, then runs the
     * module body as the main program through _PyInner.
     */
    public static void main(String[] args) throws java.lang.Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "image";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass==null ? (pyInnerClass = className("base.image$_PyInner")) : pyInnerClass, newargs, jpy$packages, jpy$mainProperties, "base", new String[] {
            "stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"
        });
    }
    
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * checked-exception handling.
     */
    static Class className(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
