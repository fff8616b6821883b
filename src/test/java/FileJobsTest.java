/*
 * Exercises the File menu's jobs against a running copy of the program: new windows, opening from
 * the dialog, the command line and the recent list, saving, closing and exit, and the plist files
 * these read and write. Menu items are found by their accelerators and clicked on the event
 * thread. Python helpers defined once in @BeforeClass inspect frames and documents. Answers to
 * dialogs are arranged with RunningApp.answerDialog before the command that opens them, and join
 * waits for the answering thread. tf_mark records the open windows before each test and tf_restore
 * closes whatever the test added; all files live in one temp directory that is removed after the
 * class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2-5 and 21: new, open, save, recent files, close and quit; and the plist files they rest on. */
public class FileJobsTest {
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
    /**
     * The temp directory for every file the tests write; it is created once and emptied after the
     * class.
     */
    private static File dir;

    @BeforeClass
    public static void helpers() throws Exception {
        RunningApp.interp();
        // It is made canonical, so every path built from it has one spelling when compared as text
        // with the paths the app records.
        dir = Files.createTempDirectory("tfiles").toFile().getCanonicalFile();
        // tf_dump turns a document into lists. Each paragraph gives its text, alignment,
        // page-break flag and bold, italic and underline style strings; each figure then gives its
        // anchor, offsets, width, aspect, size and pixels. Equal dumps therefore mean equal
        // documents. tf_find returns None when no open document has that path. tf_restore clears
        // the dirty flag before closing, so no save prompt appears.
        RunningApp.exec("from java.awt.event import WindowEvent\n"
                + "def tf_frames():\n    return [f for f in app.frameLst if f.editor]\n"
                + "def tf_new():\n    app.doCommand(i18n.FILE_NEW_ACTION)\n    return app.frameLst[-1]\n"
                + "def tf_close(f):\n    f.dispatchEvent(WindowEvent(f, WindowEvent.WINDOW_CLOSING))\n"
                + "def tf_find(path):\n    for f in tf_frames():\n        if f.editor.doc.fp and f.editor.doc.fp.path == path:\n"
                + "            return f\n"
                + "def tf_dump(doc):\n    out = []\n    for b in doc.bfr.blocks:\n"
                + "        out.append([b.text, b.align, not not b.pagebreak] + [b.getStyleString(s) for s in ('bold', 'italic', 'underline')])\n"
                + "    for g in doc.bfr.figures.lst:\n"
                + "        out.append([g.anchor, g.xoffset, g.yoffset, g.width, g.aspect, list(g.img.getSize()), list(g.img.getPixels())])\n"
                + "    return out\n"
                // what each test finds open is kept; what it opened is closed, a reused window gets its document back
                + "def tf_mark():\n    global tf_keep\n    tf_keep = [(f, f.editor.doc, f.windowName) for f in tf_frames()]\n"
                + "def tf_restore():\n    kept = [k[0] for k in tf_keep]\n    for f in tf_frames():\n        if f not in kept:\n"
                + "            f.editor.doc.setDirtyFlag(0)\n            f.close()\n"
                + "    for f, d, n in tf_keep:\n        if f.editor.doc is not d:\n"
                + "            f.editor.setDoc(d)\n            f.editor.setWindowName(n)\n");
    }

    @AfterClass
    public static void removeFiles() {
        // File.delete removes a directory only when it is empty, so the files written into it go
        // first.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    @Before
    public void mark() {
        // Earlier messages are cleared so that messages.get(0) refers to this test's first dialog.
        RunningApp.messages.clear();
        RunningApp.exec("tf_mark()");
    }

    @After
    public void restore() {
        RunningApp.exec("tf_restore()");
    }

    // ---- jobs

    @Test
    public void fileNewOpensAnotherEmptyUntitledWindowEachTime() {
        RunningApp.exec("tf_f = tf_frames()[0]");
        // Ctrl+N is taken from the first editor window's File menu, and each click must add a
        // frame at the end of frameLst.
        JMenuItem item = fileItem("tf_f", KeyEvent.VK_N, CTRL);
        RunningApp.onEdt(item::doClick);
        RunningApp.exec("tf_a = app.frameLst[-1]");
        RunningApp.onEdt(item::doClick);
        RunningApp.exec("tf_b = app.frameLst[-1]");
        for (String f : new String[] {"tf_a", "tf_b"}) {
            assertTrue(RunningApp.str(f + ".windowName").matches("untitled-\\d+\\.rpt"));
            // An untouched new window's title equals its name, without the '* ' of a modified one.
            assertEquals(RunningApp.str(f + ".windowName"), RunningApp.str(f + ".title"));
            assertTrue(RunningApp.truth(f + ".isShowing() and " + f + ".editor.isEmpty()"));
        }
        assertFalse(RunningApp.truth("tf_a.windowName == tf_b.windowName"));
        RunningApp.exec("tf_close(tf_a)\ntf_close(tf_b)");
        assertFalse(RunningApp.truth("tf_a in app.frameLst or tf_b in app.frameLst"));
    }

    @Test
    public void openShowsTheFileFromTheDialogOrTheCommandLineAndWarnsOfAMissingOne() throws Exception {
        // a.rpt holds a centred 'Title', then 'Bold start' with a bold style string and a page
        // break, then 'Second page'.
        File a = rpt("a.rpt", "<dict><key>text</key><string>Title</string><key>align</key><string>center</string></dict>"
                + "<dict><key>text</key><string>Bold start</string><key>styles</key><dict><key>bold</key>"
                + "<string>0 4 1 </string></dict><key>pagebreak</key><true/></dict>" + para("Second page"));
        File b = rpt("b.rpt", para("From the command line"));
        // The thread answers the open dialog with a, and it is started before Ctrl+O is clicked.
        Thread t = RunningApp.answerDialog(a);
        RunningApp.exec("tf_w = tf_frames()[0]");
        RunningApp.onEdt(fileItem("tf_w", KeyEvent.VK_O, CTRL)::doClick);
        join(t);
        RunningApp.exec("tf_f = tf_find('" + a + "')");
        assertEquals("a.rpt", RunningApp.str("tf_f.title"));
        // a page break belongs to the paragraph it follows
        assertEquals("[['Title', 'center', 0, '', '', ''], ['Bold start', 'left', 1, '0 4 1 ', '', ''], "
                + "['Second page', 'left', 0, '', '', '']]", RunningApp.str("tf_dump(tf_f.editor.doc)"));
        // The page break on the second paragraph makes two pages.
        assertEquals("2", RunningApp.str("len(tf_f.editor.desk.pages)"));
        // The opened file becomes the newest history entry, the last one in lst.
        assertEquals(a.getPath(), RunningApp.str("app.fileHistory.lst[-1]"));
        // main's argument: the start opens the file named after the program name
        RunningApp.exec("import sys\ntf_argv = sys.argv\nsys.argv = ['main', '" + b + "']\ntry:\n"
                + "    app.handleOpenApplication()\nfinally:\n    sys.argv = tf_argv\n");
        assertEquals("[['From the command line', 'left', 0, '', '', '']]",
                RunningApp.str("tf_dump(tf_find('" + b + "').editor.doc)"));
        // a file that has gone: a warning, and its name leaves the recent list
        assertTrue(RunningApp.truth("'" + b + "' in app.fileHistory.lst"));
        assertTrue(b.delete());
        // b has just been deleted, and the OK answer closes the warning that the open will raise.
        t = RunningApp.answerDialog("OK");
        RunningApp.exec("tf_n = len(tf_frames())\napp.handleOpenFile('" + b + "')");
        join(t);
        // The warning is the first recorded message: 'File not found:' with the path on the next
        // line.
        assertEquals("File not found:\n" + b, RunningApp.messages.get(0));
        assertFalse(RunningApp.truth("'" + b + "' in app.fileHistory.lst"));
        assertTrue(RunningApp.truth("tf_n == len(tf_frames())"));
        // a typed name that doesn't exist: no file is made and no window opens
        t = RunningApp.answerDialog(b);
        RunningApp.onEdt(fileItem("tf_w", KeyEvent.VK_O, CTRL)::doClick);
        join(t);
        assertFalse(b.exists());
        assertTrue(RunningApp.truth("tf_n == len(tf_frames())"));
    }

    @Test
    public void saveAsWritesTheFileAndRenamesTheWindowSaveWritesAgainAndOverwriteAsks() throws Exception {
        File s = new File(dir, "saved.rpt");
        // Inserting text marks the new document as modified, which shows as '* ' in the title.
        RunningApp.exec("tf_f = tf_new()\ntf_f.editor.desk.command.insertText('First words')");
        assertTrue(RunningApp.str("tf_f.title").startsWith("* "));
        // Ctrl+S on a document without a file asks for one; the name gets its .rpt
        Thread t = RunningApp.answerDialog(new File(dir, "saved"));
        RunningApp.onEdt(fileItem("tf_f", KeyEvent.VK_S, CTRL)::doClick);
        join(t);
        assertEquals("saved.rpt", RunningApp.str("tf_f.title"));
        assertEquals("saved.rpt", RunningApp.str("tf_f.windowName"));
        assertEquals(s.getPath(), RunningApp.str("app.fileHistory.lst[-1]"));
        // The text appears in the file as a plist string element.
        assertTrue(read(s).contains("<string>First words</string>"));
        // Ctrl+S again writes to the same file without asking
        RunningApp.exec("tf_f.editor.desk.command.insertText(' and more')");
        RunningApp.onEdt(fileItem("tf_f", KeyEvent.VK_S, CTRL)::doClick);
        assertEquals("saved.rpt", RunningApp.str("tf_f.title"));
        assertTrue(read(s).contains("<string>First words and more</string>"));
        // Ctrl+Shift+S onto an existing file: Cancel leaves it, Replace writes it
        RunningApp.exec("tf_f.editor.desk.command.insertText('!')");
        // Two answers are given: the file chooser gets s, and the overwrite question gets Cancel.
        t = RunningApp.answerDialog(s, "Cancel");
        RunningApp.onEdt(fileItem("tf_f", KeyEvent.VK_S, CTRL | SHIFT)::doClick);
        join(t);
        // After Cancel the file still lacks the '!' and the document stays modified.
        assertEquals("File already exists.  Save anyway?", RunningApp.messages.get(0));
        assertFalse(read(s).contains("more!"));
        assertTrue(RunningApp.truth("tf_f.editor.doc.dirty"));
        // With Replace the file takes the new text, and the window keeps the name saved.rpt.
        t = RunningApp.answerDialog(s, "Replace");
        RunningApp.onEdt(fileItem("tf_f", KeyEvent.VK_S, CTRL | SHIFT)::doClick);
        join(t);
        assertTrue(read(s).contains("<string>First words and more!</string>"));
        assertEquals("saved.rpt", RunningApp.str("tf_f.title"));
    }

    @Test
    public void recentFilesKeepTheSixNewestNewestFirstInPrefsAndChoosingOneOpensIt() throws Exception {
        List<String> paths = new ArrayList<>();
        // Opens r1 to r7 in order, one more file than the history keeps.
        for (int i = 1; i <= 7; i++) {
            paths.add(rpt("r" + i + ".rpt", para("Recent " + i)).getPath());
            RunningApp.exec("app.handleOpenFile('" + paths.get(i - 1) + "')");
        }
        // The expected list is r2 to r7, oldest first, written the way Python prints a list of
        // strings.
        String six = paths.subList(1, 7).stream().map(p -> "'" + p + "'").collect(Collectors.joining(", ", "[", "]"));
        assertEquals(six, RunningApp.str("app.fileHistory.lst"));
        // kept in the user prefs: a fresh history reads the same list
        assertEquals(six, RunningApp.str("__import__('app').FileHistory().lst"));
        // Closing the seven opened windows first leaves the original window to read the menu from;
        // item 2 of its File menu is the recent submenu.
        RunningApp.exec("tf_restore()\ntf_f = tf_frames()[0]");
        JMenu recent = (JMenu) fileMenu("tf_f").getItem(2);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < recent.getItemCount(); i++) {
            labels.add(recent.getItem(i).getText());
        }
        // The menu shows names only, newest first, which is the reverse of lst.
        assertEquals("[r7.rpt, r6.rpt, r5.rpt, r4.rpt, r3.rpt, r2.rpt]", labels.toString());
        // Item 2 is r5, paths.get(4). Choosing it opens r5 and makes it the newest entry again, so
        // it moves to the top of the rebuilt menu.
        RunningApp.onEdt(recent.getItem(2)::doClick);
        RunningApp.settle();
        assertEquals("[['Recent 5', 'left', 0, '', '', '']]",
                RunningApp.str("tf_dump(tf_find('" + paths.get(4) + "').editor.doc)"));
        assertEquals(paths.get(4), RunningApp.str("app.fileHistory.lst[-1]"));
        assertEquals("r5.rpt", ((JMenu) fileMenu("tf_f").getItem(2)).getItem(0).getText());
    }

    @Test
    public void closingAndExitAskForEachModifiedDocumentAndExitEndsTheProgram() throws Exception {
        File x = rpt("x.rpt", para("Kept"));
        RunningApp.exec("tf_f = tf_new()\ntf_f.editor.desk.command.insertText('Draft')");
        // Cancel on the save question keeps the window open and the document modified.
        Thread t = RunningApp.answerDialog("Cancel");
        RunningApp.exec("tf_close(tf_f)");
        join(t);
        assertEquals("Save this file before closing?", RunningApp.messages.get(0));
        assertTrue(RunningApp.truth("tf_f in app.frameLst and tf_f.editor.doc.dirty"));
        // Don't Save lets the close go through, and the window is disposed.
        t = RunningApp.answerDialog("Don't Save");
        RunningApp.exec("tf_close(tf_f)");
        join(t);
        assertFalse(RunningApp.truth("tf_f in app.frameLst or tf_f.isDisplayable()"));
        // File > Exit: the file's window saves, the untitled one is dropped, then the program ends
        RunningApp.exec("app.handleOpenFile('" + x + "')\ntf_x = tf_find('" + x + "')\n"
                + "tf_x.editor.desk.command.insertText('Also ')\n"
                + "tf_g = tf_new()\ntf_g.editor.desk.command.insertText('Lost')\ntf_all = tf_frames()");
        JMenu file = fileMenu("tf_g");
        // Exit is the last item in the File menu.
        JMenuItem exit = file.getItem(file.getItemCount() - 1);
        // exitStatus is cleared so that only a status recorded by this exit counts.
        RunningApp.exitStatus = null;
        RunningApp.messages.clear();
        // The answers are given in the order the questions come: Save for x, then Don't Save for
        // the untitled document.
        t = RunningApp.answerDialog("Save", "Don't Save");
        try {
            RunningApp.onEdt(exit::doClick);
        } catch (RuntimeException e) {
            // System.exit, refused by the test JVM, comes back up through the command
        } finally {
            join(t);
            // The status is read and reset before the restart, so later tests see null.
            Integer status = RunningApp.exitStatus;
            RunningApp.exitStatus = null;
            // the program as it starts again, for the tests that follow
            RunningApp.exec("for f in tf_all:\n    f.dispose()\napp.handleOpenApplication()\ntf_mark()");
            assertEquals(Integer.valueOf(0), status);
        }
        // One save question for each modified document.
        assertEquals(2, RunningApp.messages.size());
        // x was saved, with the inserted text placed before 'Kept'.
        assertTrue(read(x).contains("<string>Also Kept</string>"));
        assertTrue(RunningApp.truth("tf_all[0] not in app.frameLst"));
    }

    // ---- rules the jobs rest on

    @Test
    public void aDocumentSavedAsAndOpenedAgainIsTheSameDocument() throws Exception {
        // Six ARGB pixels of a 3x2 image, row by row; tf_dump's pixel list must print their signed
        // int values.
        int[] pixels = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xff101010, 0xffffffff, 0xff000000};
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, 3, 2, pixels, 0, 3);
        // Put straight on the clipboard so that PASTE_ACTION turns it into a figure.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return DataFlavor.imageFlavor.equals(f);
            }

            public Object getTransferData(DataFlavor f) {
                return img;
            }
        }, null);
        // Builds three paragraphs. The first is a heading with XML special characters, centred.
        // The second, starting at p, is 'bold italic underline plain', with its first three words
        // styled through offsets from p. After Insert Page, at q, comes 'On the next page',
        // right-aligned. The image is pasted at p.
        RunningApp.exec("tf_f = tf_new()\nc = tf_f.editor.desk.command\ns = tf_f.editor.desk.selection\n"
                + "c.insertText('Heading <one> & \"two\" >')\nc.insertEOP()\np = s.lo\n"
                + "c.insertText('bold italic underline plain')\ntf_f.doCommand(i18n.INSERT_PAGE_ACTION)\n"
                + "q = s.lo\nc.insertText('On the next page')\n"
                + "s.setPos(0)\ntf_f.doCommand(i18n.TEXT_CENTER)\ns.setPos(q)\ntf_f.doCommand(i18n.TEXT_RIGHT)\n"
                + "s.setRange(p, p + 4)\ntf_f.doCommand(i18n.TEXT_BOLD)\n"
                + "s.setRange(p + 5, p + 11)\ntf_f.doCommand(i18n.TEXT_ITALIC)\n"
                + "s.setRange(p + 12, p + 21)\ntf_f.doCommand(i18n.TEXT_UNDERLINE)\n"
                + "s.setPos(p)\ntf_f.doCommand(i18n.PASTE_ACTION)\ntf_before = tf_dump(tf_f.editor.doc)");
        // The page break shows on the second paragraph, the one before the new page, and the four
        // entries are three paragraphs plus one figure.
        assertTrue(RunningApp.str("tf_before"), RunningApp.truth("[b[:3] for b in tf_before[:3]] == "
                + "[['Heading <one> & \"two\" >', 'center', 0], ['bold italic underline plain', 'left', 1], "
                + "['On the next page', 'right', 0]] and tf_before[0][3:] == ['', '', ''] and "
                + "tf_before[1][3] and tf_before[1][4] and tf_before[1][5] and len(tf_before) == 4"));
        // Arrays.toString and the Python list both print decimal ints as '[a, b, ...]', so the
        // pixels can be compared as text.
        assertEquals(java.util.Arrays.toString(pixels), RunningApp.str("tf_before[3][6]"));
        File f = new File(dir, "round.rpt");
        Thread t = RunningApp.answerDialog(f);
        // as laid out on the page (the figure's width is fitted to the column)
        RunningApp.exec("tf_before = tf_dump(tf_f.editor.doc)\ntf_f.doCommand(i18n.FILE_SAVE_AS_ACTION)\ntf_close(tf_f)");
        join(t);
        // In the file <, > and & are escaped, while the double quotes are written as they are.
        assertTrue(read(f).contains("Heading &lt;one&gt; &amp; \"two\" &gt;"));
        t = RunningApp.answerDialog(f);
        // tf_f was closed, so the reopened document has to be in a new window.
        RunningApp.exec("app.doCommand(i18n.FILE_OPEN_ACTION)\ntf_g = tf_find('" + f + "')");
        join(t);
        assertTrue(RunningApp.truth("tf_g and tf_g is not tf_f"));
        // The dump taken before saving and the one taken after opening must match entry for entry.
        assertEquals(RunningApp.str("tf_before"), RunningApp.str("tf_dump(tf_g.editor.doc)"));
        assertEquals("2", RunningApp.str("len(tf_g.editor.desk.pages)"));
    }

    @Test
    public void aFileThatIsNotAPlistOpensNothingAndStaysOffTheRecentList() throws Exception {
        // Four kinds of bad file: plain text, an empty file, a plist cut off part-way, and XML
        // that isn't a plist.
        File text = write("text.rpt", "just text <b>\n");
        File empty = write("empty.rpt", "");
        File cut = write("cut.rpt", "<?xml version=\"1.0\"?>\n<plist version=\"1.0\">\n<dict>\n\t<key>blocks</key>\n");
        File other = write("other.rpt", "<?xml version=\"1.0\"?>\n<html><body>Hi</body></html>\n");
        RunningApp.exec("tf_n = len(tf_frames())\ntf_h = app.fileHistory.lst[:]");
        for (File f : new File[] {text, empty, cut, other}) {
            RunningApp.exec("app.handleOpenFile('" + f + "')");
            // No dialog may be left showing after any of them, and the file name labels a failure.
            assertNull(f.getName(), findDialog());
        }
        // No window opened and the history is unchanged.
        assertTrue(RunningApp.truth("tf_n == len(tf_frames()) and tf_h == app.fileHistory.lst"));
    }

    // ---- helpers

    private static String para(String text) {
        // The text goes in without escaping, so callers must pass text with no XML special
        // characters.
        return "<dict><key>text</key><string>" + text + "</string></dict>";
    }

    /** A report file holding the given block dicts. */
    private static File rpt(String name, String blocks) throws Exception {
        // Wraps the dicts in the plist header, a top-level dict and a 'blocks' array.
        return write(name, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n"
                + "\t<key>blocks</key>\n\t<array>\n" + blocks + "\n\t</array>\n</dict>\n</plist>\n");
    }

    private static File write(String name, String text) throws Exception {
        // Written into dir, replacing any earlier file of the same name.
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static JMenu fileMenu(String frame) {
        JFrame f = (JFrame) RunningApp.eval(frame).__tojava__(JFrame.class);
        // Menu 0 of the frame's menu bar is the File menu.
        return f.getJMenuBar().getMenu(0);
    }

    /** The File menu item with the given shortcut. */
    private static JMenuItem fileItem(String frame, int key, int mods) {
        JMenu m = fileMenu(frame);
        // Separators come back from getItem as null and are skipped; the first item whose
        // accelerator equals key plus mods is returned.
        for (int i = 0; i < m.getItemCount(); i++) {
            JMenuItem it = m.getItem(i);
            if (it != null && KeyStroke.getKeyStroke(key, mods).equals(it.getAccelerator())) {
                return it;
            }
        }
        // When nothing matches, the test fails with the keystroke in the message.
        throw new AssertionError("no File item for " + KeyStroke.getKeyStroke(key, mods));
    }

    private static Dialog findDialog() {
        // Looks across every window in the JVM for a dialog still showing; returns null when there
        // is none.
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing()) {
                return (Dialog) w;
            }
        }
        return null;
    }

    private static void join(Thread t) throws InterruptedException {
        // Waits at most 10 s; if the answering thread is still alive then, the test goes on
        // anyway, after settling.
        t.join(10000);
        RunningApp.settle();
    }
}
