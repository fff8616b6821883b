package base;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JRootPane;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.imp;

/**
 * Module "frame" (package base). newFrame builds the window that holds one page: a Frame, the
 * Python class backed by the Java proxy frame$Frame below, so it is a real JFrame (dialogs use it
 * as their parent). The frame is also the view its page sees (view.frame, view.app,
 * view.gotoPage) and the sink of its menu bar's action pool.
 */
public class frame {
    static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
    /**
     * Pairs of package name and null, handed to Py.runMain and to the proxy class.
     */
    static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};

    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        private static PyObject zero, one, two, thirty, forty, eight, dirtyMark, noPage;
        private static PyObject editorTag, helpTag, updatesTag, prefsTag, aboutTag, registerTag;
        private static PyObject editorW, editorH, helpW, helpH, updatesW, updatesH, plainW, plainH;
        private static PyObject fileName;
        private static PyFunctionTable funcTable;
        private static PyCode c$0_newFrame;
        private static PyCode c$1___init__;
        private static PyCode c$2_gotoPage;
        private static PyCode c$3_tagCheck;
        private static PyCode c$4_onStart;
        private static PyCode c$5_setActive;
        private static PyCode c$6_testCommand;
        private static PyCode c$7_doCommand;
        private static PyCode c$8_setDirtyFlag;
        private static PyCode c$9_close;
        private static PyCode c$10_windowActivated;
        private static PyCode c$11_windowDeactivated;
        private static PyCode c$12_windowClosing;
        private static PyCode c$13_Frame;
        private static PyCode c$14_main;

        private static void initConstants() {
            zero = Py.newInteger(0);
            one = Py.newInteger(1);
            two = Py.newInteger(2);
            thirty = Py.newInteger(30);
            forty = Py.newInteger(40);
            eight = Py.newInteger(8);
            dirtyMark = Py.newString("* ");
            noPage = Py.newString("NO PAGE");
            editorTag = Py.newString("editor");
            helpTag = Py.newString("help");
            updatesTag = Py.newString("updates");
            prefsTag = Py.newString("prefs");
            aboutTag = Py.newString("about");
            registerTag = Py.newString("register");
            // Window sizes: an editor shows a page of the document, help a page of text, updates a
            // table; the other pages are a few rows of widgets.
            editorW = Py.newInteger(760);
            editorH = Py.newInteger(720);
            helpW = Py.newInteger(640);
            helpH = Py.newInteger(560);
            updatesW = Py.newInteger(560);
            updatesH = Py.newInteger(440);
            plainW = Py.newInteger(480);
            plainH = Py.newInteger(400);
            fileName = Py.newString("/Volumes/home/devuser/work/code/base/frame.py");
            funcTable = new _PyInner();
            // Parameters first, then locals; the position in the name array is the slot number.
            c$0_newFrame = Py.newCode(3, new String[] {"app", "ftype", "name"}, "/Volumes/home/devuser/work/code/base/frame.py", "newFrame", false, false, funcTable, 0, null, null, 0, 1);
            c$1___init__ = Py.newCode(4, new String[] {"self", "app", "ftype", "name", "w", "h", "pw", "ph", "n"}, "/Volumes/home/devuser/work/code/base/frame.py", "__init__", false, false, funcTable, 1, null, null, 0, 1);
            c$2_gotoPage = Py.newCode(3, new String[] {"self", "pageName", "args", "page"}, "/Volumes/home/devuser/work/code/base/frame.py", "gotoPage", false, false, funcTable, 2, null, null, 0, 1);
            c$3_tagCheck = Py.newCode(1, new String[] {"self", "tag"}, "/Volumes/home/devuser/work/code/base/frame.py", "tagCheck", false, false, funcTable, 3, null, null, 0, 1);
            c$4_onStart = Py.newCode(1, new String[] {"self", "obj"}, "/Volumes/home/devuser/work/code/base/frame.py", "onStart", false, false, funcTable, 4, null, null, 0, 1);
            c$5_setActive = Py.newCode(2, new String[] {"self", "flag"}, "/Volumes/home/devuser/work/code/base/frame.py", "setActive", false, false, funcTable, 5, null, null, 0, 1);
            c$6_testCommand = Py.newCode(2, new String[] {"self", "tag"}, "/Volumes/home/devuser/work/code/base/frame.py", "testCommand", false, false, funcTable, 6, null, null, 0, 1);
            c$7_doCommand = Py.newCode(2, new String[] {"self", "tag"}, "/Volumes/home/devuser/work/code/base/frame.py", "doCommand", false, false, funcTable, 7, null, null, 0, 1);
            c$8_setDirtyFlag = Py.newCode(2, new String[] {"self", "flag", "t"}, "/Volumes/home/devuser/work/code/base/frame.py", "setDirtyFlag", false, false, funcTable, 8, null, null, 0, 1);
            c$9_close = Py.newCode(1, new String[] {"self"}, "/Volumes/home/devuser/work/code/base/frame.py", "close", false, false, funcTable, 9, null, null, 0, 1);
            c$10_windowActivated = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/base/frame.py", "windowActivated", false, false, funcTable, 10, null, null, 0, 1);
            c$11_windowDeactivated = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/base/frame.py", "windowDeactivated", false, false, funcTable, 11, null, null, 0, 1);
            c$12_windowClosing = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/devuser/work/code/base/frame.py", "windowClosing", false, false, funcTable, 12, null, null, 0, 1);
            c$13_Frame = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/frame.py", "Frame", false, false, funcTable, 13, null, null, 0, 0);
            c$14_main = Py.newCode(0, new String[] {}, "/Volumes/home/devuser/work/code/base/frame.py", "main", false, false, funcTable, 14, null, null, 0, 0);
        }

        public PyCode getMain() {
            // c$14_main is assigned last, so a non-null value means everything is built.
            if (c$14_main == null) _PyInner.initConstants();
            return c$14_main;
        }

        /**
         * Each case number must match the index given to Py.newCode in initConstants.
         */
        public PyObject call_function(int index, PyFrame frame) {
            switch (index) {
                case 0:
                return newFrame(frame);
                case 1:
                return frameInit(frame);
                case 2:
                return gotoPage(frame);
                case 3:
                return tagCheck(frame);
                case 4:
                return onStart(frame);
                case 5:
                return setActive(frame);
                case 6:
                return testCommand(frame);
                case 7:
                return doCommand(frame);
                case 8:
                return setDirtyFlag(frame);
                case 9:
                return close(frame);
                case 10:
                return windowActivated(frame);
                case 11:
                return windowDeactivated(frame);
                case 12:
                return windowClosing(frame);
                case 13:
                return frameClassBody(frame);
                case 14:
                return moduleMain(frame);
                default:
                return null;
            }
        }

        private static PyObject newFrame(PyFrame frame) {
            return frame.getglobal("Frame").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2)); // return Frame(app, ftype, name)
        }

        /**
         * Frame.__init__(self, app, ftype, name). The menu bar is made before the page, because a
         * page may refresh it while it is built (setPrintEnabled). enableUpdate comes last, when
         * the page that answers testCommand is in place.
         */
        private static PyObject frameInit(PyFrame frame) {
            frame.getglobal("_swing_").__getattr__("JFrame").__getattr__("__init__").__call__(frame.getlocal(0)); // _swing_.JFrame.__init__(self)
            frame.getlocal(0).__setattr__("app", frame.getlocal(1)); // self.app = app
            // The frame is the view of its pages: BasePage reads view.frame and view.app.
            frame.getlocal(0).__setattr__("frame", frame.getlocal(0)); // self.frame = self
            frame.getlocal(0).__setattr__("ftype", frame.getlocal(2)); // self.ftype = ftype
            frame.getlocal(0).__setattr__("windowName", frame.getlocal(3)); // self.windowName = name
            frame.getlocal(0).__setattr__("title", frame.getlocal(3)); // self.title = name
            // Stays None unless the editor page sets it while it is built.
            frame.getlocal(0).__setattr__("editor", frame.getglobal("None")); // self.editor = None
            frame.getlocal(0).__setattr__("page", frame.getglobal("None")); // self.page = None
            frame.getlocal(0).__setattr__("comp", frame.getglobal("None")); // self.comp = None
            frame.getlocal(0).__setattr__("closed", zero); // self.closed = 0
            // A close request only reaches windowClosing; close() decides and disposes.
            frame.getlocal(0).__setattr__("defaultCloseOperation", frame.getglobal("_swing_").__getattr__("JFrame").__getattr__("DO_NOTHING_ON_CLOSE")); // self.defaultCloseOperation = _swing_.JFrame.DO_NOTHING_ON_CLOSE
            frame.getlocal(0).invoke("addWindowListener", frame.getlocal(0)); // self.addWindowListener(self)
            frame.getlocal(0).__setattr__("mbar", frame.getlocal(1).invoke("createMenuBar", frame.getlocal(0))); // self.mbar = app.createMenuBar(self)
            frame.getlocal(0).invoke("setJMenuBar", frame.getlocal(0).__getattr__("mbar")); // self.setJMenuBar(self.mbar)
            frame.getlocal(0).invoke("gotoPage", frame.getlocal(2), new PyDictionary(new PyObject[] {})); // self.gotoPage(ftype, {})
            // pack() would make the window as small as the page's prefSize (10x10 for a plain
            // page), so the window takes its own size, or the page's if that is larger.
            frame.setlocal(4, plainW); // w, h = 480, 400
            frame.setlocal(5, plainH);
            if (frame.getlocal(2)._eq(editorTag).__nonzero__()) { // if ftype == "editor": w, h = 760, 720
                frame.setlocal(4, editorW);
                frame.setlocal(5, editorH);
            }
            else if (frame.getlocal(2)._eq(helpTag).__nonzero__()) { // elif ftype == "help": w, h = 640, 560
                frame.setlocal(4, helpW);
                frame.setlocal(5, helpH);
            }
            else if (frame.getlocal(2)._eq(updatesTag).__nonzero__()) { // elif ftype == "updates": w, h = 560, 440
                frame.setlocal(4, updatesW);
                frame.setlocal(5, updatesH);
            }
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                // The page lays its first child over the whole of itself, so that child's size
                // counts as well (a grid of long labels needs more than the default width).
                PyObject[] size = Py.unpackSequence(frame.getlocal(0).__getattr__("page").invoke("prefSize"), 2); // pw, ph = self.page.prefSize()
                frame.setlocal(6, size[0]);
                frame.setlocal(7, size[1]);
                frame.setlocal(4, frame.getglobal("max").__call__(frame.getlocal(4), frame.getlocal(6))); // w = max(w, pw)
                frame.setlocal(5, frame.getglobal("max").__call__(frame.getlocal(5), frame.getlocal(7))); // h = max(h, ph)
                if (frame.getlocal(0).__getattr__("page").__getattr__("children").__nonzero__()) { // if self.page.children:
                    size = Py.unpackSequence(frame.getlocal(0).__getattr__("page").__getattr__("children").__getitem__(zero).invoke("prefSize"), 2); // pw, ph = self.page.children[0].prefSize()
                    frame.setlocal(6, size[0]);
                    frame.setlocal(7, size[1]);
                    frame.setlocal(4, frame.getglobal("max").__call__(frame.getlocal(4), frame.getlocal(6))); // w = max(w, pw)
                    frame.setlocal(5, frame.getglobal("max").__call__(frame.getlocal(5), frame.getlocal(7))); // h = max(h, ph)
                }
            }
            // w x h is the size of the page; pack() adds the menu bar and the window's borders.
            frame.getlocal(0).__getattr__("contentPane").__setattr__("preferredSize", frame.getglobal("_awt_").__getattr__("Dimension").__call__(frame.getlocal(4), frame.getlocal(5))); // self.contentPane.preferredSize = _awt_.Dimension(w, h)
            frame.getlocal(0).invoke("pack"); // self.pack()
            // New windows are stepped down and to the right of each other, by the number of frames
            // already open.
            frame.setlocal(8, frame.getglobal("len").__call__(frame.getlocal(1).__getattr__("frameLst"))._mod(eight)); // n = len(app.frameLst) % 8
            frame.getlocal(0).invoke("setLocation", forty._add(thirty._mul(frame.getlocal(8))), thirty._add(thirty._mul(frame.getlocal(8)))); // self.setLocation(40 + 30*n, 30 + 30*n)
            frame.getlocal(0).__getattr__("mbar").invoke("enableUpdate"); // self.mbar.enableUpdate()
            return Py.None;
        }

        /**
         * Puts the page named pageName in the window, in place of the current one (which is
         * flushed). Returns the page, or None when the app has no such page, and then the window
         * keeps what it had.
         */
        private static PyObject gotoPage(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("app").invoke("newPage", new PyObject[] {frame.getlocal(1), frame.getlocal(0), frame.getlocal(2)})); // page = self.app.newPage(pageName, self, args)
            if (frame.getlocal(3).__nonzero__()) { // if page:
                if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                    frame.getlocal(0).__getattr__("page").invoke("flush"); // self.page.flush()
                    frame.getlocal(0).__getattr__("contentPane").invoke("remove", frame.getlocal(0).__getattr__("page").__getattr__("comp")); // self.contentPane.remove(self.page.comp)
                }
                frame.getlocal(0).__setattr__("page", frame.getlocal(3)); // self.page = page
                frame.getlocal(0).__setattr__("comp", frame.getlocal(3).__getattr__("comp")); // self.comp = page.comp
                // The content pane's BorderLayout stretches the page over the whole window.
                frame.getlocal(0).__getattr__("contentPane").invoke("add", frame.getlocal(3).__getattr__("comp")); // self.contentPane.add(page.comp)
                frame.getlocal(0).invoke("validate"); // self.validate()
                frame.getlocal(0).invoke("repaint"); // self.repaint()
            }
            else {
                Py.printComma(noPage); // print "NO PAGE", pageName
                Py.println(frame.getlocal(1));
            }
            return frame.getlocal(3); // return page
        }

        /**
         * Takes the current language: menu names, the page's texts and, for a window without an
         * editor, its title (an editor names its window after its document).
         */
        private static PyObject tagCheck(PyFrame frame) {
            frame.getlocal(0).__getattr__("mbar").invoke("tagCheck"); // self.mbar.tagCheck()
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                frame.getlocal(0).__getattr__("page").invoke("tagCheck"); // self.page.tagCheck()
            }
            if (frame.getlocal(0).__getattr__("editor").__not__().__nonzero__()) { // if not self.editor:
                // The page's command gives the title; pages without one take the app's name.
                // tag = {"help": _i18n_.HELP_ACTION, "prefs": ..., "about": ..., "updates": ...,
                //        "register": ...}.get(self.ftype, self.app.appinfo.tag)
                frame.setlocal(1, new PyDictionary(new PyObject[] {
                    helpTag, frame.getglobal("_i18n_").__getattr__("HELP_ACTION"),
                    prefsTag, frame.getglobal("_i18n_").__getattr__("PREFERENCES_ACTION"),
                    aboutTag, frame.getglobal("_i18n_").__getattr__("ABOUT_ACTION"),
                    updatesTag, frame.getglobal("_i18n_").__getattr__("UPDATES_ACTION"),
                    registerTag, frame.getglobal("_i18n_").__getattr__("REGISTER_ACTION")
                }).invoke("get", frame.getlocal(0).__getattr__("ftype"), frame.getlocal(0).__getattr__("app").__getattr__("appinfo").__getattr__("tag")));
                frame.getlocal(0).__setattr__("title", frame.getglobal("str").__call__(frame.getlocal(1))); // self.title = str(tag)
            }
            return Py.None;
        }

        /**
         * Called each time the app opens this window, also when it is open already: shows it and
         * brings it to the front.
         */
        private static PyObject onStart(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                frame.getlocal(0).__getattr__("page").invoke("onPageStart"); // self.page.onPageStart()
            }
            frame.getlocal(0).invoke("show"); // self.show()
            frame.getlocal(0).invoke("toFront"); // self.toFront()
            // Asks for the window to be made active too, which toFront alone does not do everywhere.
            frame.getlocal(0).invoke("requestFocus"); // self.requestFocus()
            PyObject page = frame.getlocal(0).__getattr__("page");
            frame.setlocal(1, page.__nonzero__() ? page.__getattr__("firstFocus") : page); // obj = self.page and self.page.firstFocus
            if (frame.getlocal(1).__nonzero__()) { // if obj:
                frame.getlocal(1).__getattr__("comp").invoke("requestFocusInWindow"); // obj.comp.requestFocusInWindow()
            }
            return Py.None;
        }

        /**
         * Called by app.setActiveFrame. The page hears of it, and an activated window updates its
         * menus for its own page.
         */
        private static PyObject setActive(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                frame.getlocal(0).__getattr__("page").invoke("setActive", frame.getlocal(1)); // self.page.setActive(flag)
            }
            if (frame.getlocal(1).__nonzero__()) { // if flag:
                frame.getlocal(0).__getattr__("mbar").invoke("enableUpdate"); // self.mbar.enableUpdate()
            }
            return Py.None;
        }

        /**
         * The page answers, and falls back to the app itself; a window without a page asks the
         * app.
         */
        private static PyObject testCommand(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                return frame.getlocal(0).__getattr__("page").invoke("testCommand", frame.getlocal(1)); // return self.page.testCommand(tag)
            }
            return frame.getlocal(0).__getattr__("app").invoke("testCommand", frame.getlocal(1)); // return self.app.testCommand(tag)
        }

        private static PyObject doCommand(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                frame.getlocal(0).__getattr__("page").invoke("doCommand", frame.getlocal(1)); // self.page.doCommand(tag)
            }
            else {
                frame.getlocal(0).__getattr__("app").invoke("doCommand", frame.getlocal(1)); // self.app.doCommand(tag)
            }
            return Py.None;
        }

        /**
         * A modified document shows as "* " in front of the title; the mark goes when the flag
         * clears.
         */
        private static PyObject setDirtyFlag(PyFrame frame) {
            frame.setlocal(2, frame.getglobal("str").__call__(frame.getlocal(0).__getattr__("title"))); // t = str(self.title)
            if (frame.getlocal(2).invoke("startswith", dirtyMark).__nonzero__()) { // if t.startswith("* "):
                frame.setlocal(2, frame.getlocal(2).__getslice__(two, null, null)); // t = t[2:]
            }
            if (frame.getlocal(1).__nonzero__()) { // if flag:
                frame.setlocal(2, dirtyMark._add(frame.getlocal(2))); // t = "* " + t
            }
            frame.getlocal(0).__setattr__("title", frame.getlocal(2)); // self.title = t
            return Py.None;
        }

        /**
         * Runs once; later calls do nothing. app.onFrameClose comes last but one: closing the last
         * frame ends the program there.
         */
        private static PyObject close(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("closed").__nonzero__()) { // if self.closed: return
                return Py.None;
            }
            frame.getlocal(0).__setattr__("closed", one); // self.closed = 1
            // A disposed window is not always told it lost the focus, so the app forgets it here.
            frame.getlocal(0).__getattr__("app").invoke("setActiveFrame", frame.getlocal(0), zero); // self.app.setActiveFrame(self, 0)
            if (frame.getlocal(0).__getattr__("page").__nonzero__()) { // if self.page:
                frame.getlocal(0).__getattr__("page").invoke("flush"); // self.page.flush()
            }
            frame.getlocal(0).__getattr__("mbar").invoke("detachHooks"); // self.mbar.detachHooks()
            frame.getlocal(0).__getattr__("app").invoke("onFrameClose", frame.getlocal(0)); // self.app.onFrameClose(self)
            frame.getlocal(0).invoke("dispose"); // self.dispose()
            return Py.None;
        }

        private static PyObject windowActivated(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("closed").__not__().__nonzero__()) { // if not self.closed:
                frame.getlocal(0).__getattr__("app").invoke("setActiveFrame", frame.getlocal(0), one); // self.app.setActiveFrame(self, 1)
            }
            return Py.None;
        }

        private static PyObject windowDeactivated(PyFrame frame) {
            frame.getlocal(0).__getattr__("app").invoke("setActiveFrame", frame.getlocal(0), zero); // self.app.setActiveFrame(self, 0)
            return Py.None;
        }

        /**
         * An editor asks about unsaved changes and closes the frame itself when it may.
         */
        private static PyObject windowClosing(PyFrame frame) {
            if (frame.getlocal(0).__getattr__("editor").__nonzero__()) { // if self.editor:
                frame.getlocal(0).__getattr__("editor").invoke("onWindowClosing", frame.getlocal(1)); // self.editor.onWindowClosing(e)
            }
            else {
                frame.getlocal(0).invoke("close"); // self.close()
            }
            return Py.None;
        }

        private static PyObject frameClassBody(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$1___init__));
            frame.setlocal("gotoPage", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_gotoPage));
            frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_tagCheck));
            frame.setlocal("onStart", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_onStart));
            frame.setlocal("setActive", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_setActive));
            frame.setlocal("testCommand", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_testCommand));
            frame.setlocal("doCommand", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_doCommand));
            frame.setlocal("setDirtyFlag", new PyFunction(frame.f_globals, new PyObject[] {}, c$8_setDirtyFlag));
            frame.setlocal("close", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_close));
            frame.setlocal("windowActivated", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_windowActivated));
            frame.setlocal("windowDeactivated", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_windowDeactivated));
            frame.setlocal("windowClosing", new PyFunction(frame.f_globals, new PyObject[] {}, c$12_windowClosing));
            return frame.getf_locals();
        }

        private static PyObject moduleMain(PyFrame frame) {
            frame.setglobal("__file__", fileName);
            frame.setlocal("_awt_", imp.importOneAs("java.awt", frame)); // import java.awt as _awt_
            frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame)); // import javax.swing as _swing_
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame)); // import i18n as _i18n_
            frame.setlocal("newFrame", new PyFunction(frame.f_globals, new PyObject[] {}, c$0_newFrame));
            // The Python Frame class is backed by the Java proxy class frame.Frame, a JFrame that
            // is its own WindowListener.
            frame.setlocal("Frame", Py.makeClass("Frame", new PyObject[] {frame.getname("_swing_").__getattr__("JFrame"), frame.getname("_awt_").__getattr__("event").__getattr__("WindowListener")}, c$13_Frame, null, frameClass == null ? (frameClass = classForName("base.frame$Frame")) : frameClass));
            return Py.None;
        }
    }

    private static Class pyInnerClass, frameClass;

    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("frame"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        String[] newargs = new String[args.length+1];
        newargs[0] = "frame";
        System.arraycopy(args, 0, newargs, 1, args.length);
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("base.frame$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "base", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The JFrame subclass behind the Python Frame class. The public overrides that only call super
     * make protected JFrame methods reachable from Python; each is named in __supernames__. The
     * WindowListener methods go to the Python methods of the same name when the class has one.
     */
    public static class Frame extends JFrame implements WindowListener, PyProxy, ClassDictInit {
        private PyInstance inst;
        private PySystemState sys;

        public void addImpl(Component component, Object constraints, int index) {
            super.addImpl(component, constraints, index);
        }
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
        public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
            return super.coalesceEvents(existingEvent, newEvent);
        }
        public JRootPane createRootPane() {
            return super.createRootPane();
        }
        public void super__disableEvents(long eventsToDisable) {
            super.disableEvents(eventsToDisable);
        }
        public void super__enableEvents(long eventsToEnable) {
            super.enableEvents(eventsToEnable);
        }
        public void finalize() throws Throwable {
            super.finalize();
        }
        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void firePropertyChange(String propertyName, int oldValue, int newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
        public void frameInit() {
            super.frameInit();
        }
        public boolean isRootPaneCheckingEnabled() {
            return super.isRootPaneCheckingEnabled();
        }
        public String paramString() {
            return super.paramString();
        }
        public void processComponentEvent(ComponentEvent event) {
            super.processComponentEvent(event);
        }
        public void processContainerEvent(ContainerEvent event) {
            super.processContainerEvent(event);
        }
        public void processEvent(AWTEvent event) {
            super.processEvent(event);
        }
        public void processFocusEvent(FocusEvent event) {
            super.processFocusEvent(event);
        }
        public void processHierarchyBoundsEvent(HierarchyEvent event) {
            super.processHierarchyBoundsEvent(event);
        }
        public void processHierarchyEvent(HierarchyEvent event) {
            super.processHierarchyEvent(event);
        }
        public void processInputMethodEvent(InputMethodEvent event) {
            super.processInputMethodEvent(event);
        }
        public void processKeyEvent(KeyEvent event) {
            super.processKeyEvent(event);
        }
        public void processMouseEvent(MouseEvent event) {
            super.processMouseEvent(event);
        }
        public void processMouseMotionEvent(MouseEvent event) {
            super.processMouseMotionEvent(event);
        }
        public void processMouseWheelEvent(MouseWheelEvent event) {
            super.processMouseWheelEvent(event);
        }
        public void processWindowEvent(WindowEvent event) {
            super.processWindowEvent(event);
        }
        public void processWindowFocusEvent(WindowEvent event) {
            super.processWindowFocusEvent(event);
        }
        public void processWindowStateEvent(WindowEvent event) {
            super.processWindowStateEvent(event);
        }
        public boolean requestFocus(boolean temporary) {
            return super.requestFocus(temporary);
        }
        public boolean requestFocusInWindow(boolean temporary) {
            return super.requestFocusInWindow(temporary);
        }
        public void setRootPane(JRootPane pane) {
            super.setRootPane(pane);
        }
        public void setRootPaneCheckingEnabled(boolean enabled) {
            super.setRootPaneCheckingEnabled(enabled);
        }
        public void validateTree() {
            super.validateTree();
        }

        /**
         * WindowListener has no superclass body to fall back on: an event the Python class has no
         * method for is dropped.
         */
        public void windowActivated(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowActivated");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowClosed(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowClosed");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowClosing(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowClosing");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowDeactivated(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowDeactivated");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowDeiconified(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowDeiconified");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowIconified(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowIconified");
            if (inst != null) inst._jcall(new Object[] {event});
        }
        public void windowOpened(WindowEvent event) {
            PyObject inst = Py.jfindattr(this, "windowOpened");
            if (inst != null) inst._jcall(new Object[] {event});
        }

        /**
         * Every constructor runs the JFrame constructor first and then passes its own arguments to
         * __initProxy__.
         */
        public Frame() throws HeadlessException {
            __initProxy__(new Object[] {  });
        }
        public Frame(GraphicsConfiguration configuration) {
            super(configuration);
            __initProxy__(new Object[] {configuration});
        }
        public Frame(String title) throws HeadlessException {
            super(title);
            __initProxy__(new Object[] {title});
        }
        public Frame(String title, GraphicsConfiguration configuration) {
            super(title, configuration);
            __initProxy__(new Object[] {title, configuration});
        }

        public void _setPyInstance(PyInstance inst) {
            this.inst = inst;
        }

        public PyInstance _getPyInstance() {
            return inst;
        }

        public void _setPySystemState(PySystemState inst) {
            this.sys = inst;
        }

        public PySystemState _getPySystemState() {
            return sys;
        }

        /**
         * Binds this Java object to the Python class Frame of module "base.frame".
         */
        public void __initProxy__(Object[] args) {
            Py.initProxy(this, "base.frame", "Frame", args, packages, proxyProperties, "base", new String[] {"stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection"});
        }

        public static void classDictInit(PyObject dict) {
            // Must name exactly the public pass-through methods above, with the super__ prefix
            // where it is used.
            dict.__setitem__("__supernames__", Py.java2py(new String[] {"processInputMethodEvent",
                    "finalize", "requestFocus", "firePropertyChange",
                    "setRootPaneCheckingEnabled",
                    "processMouseWheelEvent", "processWindowEvent",
                    "processEvent", "processComponentEvent",
                    "processWindowStateEvent", "paramString",
                    "coalesceEvents", "requestFocusInWindow",
                    "super__disableEvents", "super__enableEvents",
                    "processMouseEvent", "processKeyEvent", "addImpl",
                    "validateTree", "processWindowFocusEvent",
                    "processHierarchyBoundsEvent",
                    "processMouseMotionEvent", "clone",
                    "processContainerEvent", "processFocusEvent",
                    "createRootPane", "frameInit",
                    "processHierarchyEvent", "setRootPane",
                    "isRootPaneCheckingEnabled" }));
        }
    }
}
