/*
 * Drives editing in a running copy of the program by building AWT key, mouse, clipboard and drop
 * events in Java and dispatching them on the event thread, then reads the results back by
 * evaluating Python expressions through RunningApp. The @Before method opens a fresh document
 * window and defines te_-prefixed helper names in the shared interpreter, which every test and the
 * @After method then use. Each event helper ends with RunningApp.settle() so that the next
 * assertion sees the handled event. Positions are found in document coordinates and turned into
 * pane pixels with te_dev before a gesture is sent. After each test the window is closed, and a
 * save prompt is answered if the document changed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 6-12 and 16-18: editing in the page as the keyboard, the mouse, the menus' commands, the
 * clipboard and drops reach it; then the undo steps they rest on. Each test
 * makes its own document with File > New and closes it afterwards (Don't Save).
 */
public class EditJobsTest {
    /**
     * Modifier masks for the synthetic key events; ctrl() ORs CTRL with any extra mask, such as
     * SHIFT for redo.
     */
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;

    @Before
    public void newDocument() {
        RunningApp.interp();
        // The new frame is the one that was not in frameLst before the command, so an already open
        // window is never picked up. te_dev maps a document point to a pane pixel as x * mag + dx,
        // rounded half up; for example x = 10, mag = 1.25 and dx = 3 give 15.5, which becomes 16.
        // It uses the viewpane mapping unless another mapping is passed. te_at scans every x
        // across the fragment holding idx and keeps those that findIndex maps back to idx at
        // mid-height. It then takes the middle one, so a click lands inside that character's range
        // rather than on a boundary; if no x matches, the indexing raises.
        RunningApp.exec("te_old = list(app.frameLst)\napp.doCommand(i18n.FILE_NEW_ACTION)\n"
                + "te_fr = [f for f in app.frameLst if f not in te_old][0]\n"
                + "te_ed = te_fr.editor\nte_desk = te_ed.desk\nte_sel = te_desk.selection\n"
                + "def te_dev(x, y, m=None):\n    mag, dx, dy = m or te_ed.viewpane.mapping\n"
                + "    return int(x * mag + dx + 0.5), int(y * mag + dy + 0.5)\n"
                // pane pixel in the middle of the x range that hits text index idx
                + "def te_at(idx):\n    te_desk.rewrap()\n    f = te_desk.getFragment(idx)\n    x, y, w, h = f.xywh\n"
                + "    xs = [v for v in range(x, x + w + 1) if te_desk.findIndex(v, y + h / 2) == idx]\n"
                + "    return te_dev(xs[len(xs) / 2], y + h / 2)\n"
                + "def te_text():\n    return '|'.join([b.text for b in te_desk.doc.bfr.blocks])\n"
                + "def te_spans(sid, i=0):\n    return str([(s.lo, s.hi) for s in te_desk.doc.bfr.blocks[i].getStyleInfo(sid)])\n");
    }

    @After
    public void closeDocument() {
        // A modified document raises a save prompt on close, so its answer is arranged before the
        // close event is sent.
        if (RunningApp.truth("te_desk.doc.dirty")) {
            RunningApp.answerDialog("Don't Save");
        }
        // __tojava__ turns the Python frame object into a java.awt.Window so the close event can
        // be dispatched from Java.
        Window w = (Window) RunningApp.eval("te_fr").__tojava__(Window.class);
        // WINDOW_CLOSING takes the same path as a user closing the window, so the app's own close
        // handling runs; settle lets it finish before te_fr.closed is read.
        RunningApp.onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        RunningApp.settle();
        assertTrue(RunningApp.truth("te_fr.closed"));
    }

    private static Component comp(String widget) {
        // Each widget keeps its Swing component in .comp, and that component is the one that
        // receives the events.
        return (Component) RunningApp.eval(widget + ".comp").__tojava__(Component.class);
    }

    /**
     * Sends a whole keystroke to the page: KEY_PRESSED, KEY_TYPED and KEY_RELEASED, all with one
     * timestamp, on the event thread.
     */
    private static void key(int code, char ch, int mods) {
        Component c = comp("te_ed.viewpane");
        RunningApp.onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, mods, code, ch));
            // AWT requires VK_UNDEFINED as the key code of KEY_TYPED and rejects CHAR_UNDEFINED
            // there, so keys without a character send only press and release.
            if (ch != KeyEvent.CHAR_UNDEFINED) {
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, t, mods, KeyEvent.VK_UNDEFINED, ch));
            }
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, mods, code, ch));
        });
        RunningApp.settle();
    }

    /**
     * For keys with no character, such as the arrows, Delete aside.
     */
    private static void key(int code) {
        key(code, KeyEvent.CHAR_UNDEFINED, 0);
    }

    /**
     * Ctrl+letter carries the matching control character, letter - 'a' + 1: 'b' gives 2 and 'z'
     * gives 26. Because that character isn't CHAR_UNDEFINED, a KEY_TYPED is sent too. Only
     * lower-case letters map this way.
     */
    private static void ctrl(char letter, int mods) {
        key(KeyEvent.getExtendedKeyCodeForChar(letter), (char) (letter - 'a' + 1), CTRL | mods);
    }

    /**
     * Each character becomes its own keystroke with no modifiers, so a capital such as 'H' arrives
     * as its character without SHIFT held.
     */
    private static void type(String s) {
        for (char ch : s.toCharArray()) {
            key(KeyEvent.getExtendedKeyCodeForChar(ch), ch, 0);
        }
    }

    /** Mouse gesture on a widget's component: press at the first point, drags, release at the last. */
    private static void gesture(String widget, int clicks, int... xy) {
        // xy holds x,y pairs and needs an even count of at least two. For example, (1, x0,y0,
        // x1,y1, x2,y2) presses at (x0,y0), drags to (x1,y1) and then (x2,y2), and releases at
        // (x2,y2). Press and release carry the click count, so clicks = 2 makes a double click;
        // drags carry 0.
        Component c = comp(widget);
        RunningApp.onEdt(() -> {
            long t = System.currentTimeMillis();
            int n = xy.length;
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, xy[0], xy[1], clicks, false, MouseEvent.BUTTON1));
            for (int i = 2; i < n; i += 2) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 0, false, MouseEvent.BUTTON1));
            }
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, xy[n - 2], xy[n - 1], clicks, false, MouseEvent.BUTTON1));
            // Only a gesture without drags gets MOUSE_CLICKED, in the way AWT sends no click after
            // a drag.
            if (n == 2) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, xy[0], xy[1], clicks, false, MouseEvent.BUTTON1));
            }
        });
        RunningApp.settle();
    }

    private static int[] point(String expr) {
        // The expression must yield two numbers, which '%d %d' formats so they split into two
        // ints; for example (312, 48) gives {312, 48}.
        String[] p = RunningApp.str("'%d %d' % " + expr).split(" ");
        return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])};
    }

    private static String sel() {
        // The selection is read as Python prints a tuple, such as '(6, 11)', and the assertions
        // compare it as text.
        return RunningApp.str("(te_sel.lo, te_sel.hi)");
    }

    private static BufferedImage image() {
        // A solid 120x80 RGB image filled with the graphics' current colour, used both for
        // clipboard pastes and as the PNG dropped in job17.
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(0, 0, 120, 80);
        return img;
    }

    /** Puts an image on the system clipboard as another program would. */
    private static void clipImage() {
        // Offers only imageFlavor, so a paste has to take the image path; every getTransferData
        // call returns a new image.
        Transferable t = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return DataFlavor.imageFlavor.equals(f);
            }

            public Object getTransferData(DataFlavor f) {
                return image();
            }
        };
        // Set on the event thread with no owner, then settled so the app sees the new contents
        // before the next key.
        RunningApp.onEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null));
        RunningApp.settle();
    }

    private static String sysClipText() throws Exception {
        // Read straight from the system clipboard; this throws if the contents have no string
        // flavor.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** A drop at a pane pixel, as AWT hands it to the page's DropTarget. */
    private static void drop(int[] at, Transferable t) {
        Component c = comp("te_ed.viewpane");
        // The event goes directly to the component's DropTarget.drop, which forwards it to the
        // listener the page registered. getTransferable returns t directly, and acceptDrop,
        // rejectDrop and dropComplete do nothing, so no call reaches the drop context, which has
        // no native drag behind it. Both the source and the drop actions are COPY.
        RunningApp.onEdt(() -> c.getDropTarget().drop(new DropTargetDropEvent(c.getDropTarget().getDropTargetContext(),
                new Point(at[0], at[1]), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return t;
            }

            public void acceptDrop(int action) {
            }

            public void rejectDrop() {
            }

            public void dropComplete(boolean ok) {
            }
        }));
        RunningApp.settle();
    }

    @Test
    public void job6TypingEnterTabBackspaceAndArrowsEditAndMarkTheWindowModified() {
        type("Hi");
        key(KeyEvent.VK_ENTER, '\n', 0);
        type("ab");
        key(KeyEvent.VK_TAB, '\t', 0);
        type("c");
        // Tab inserts four spaces and Enter starts a new paragraph, which te_text shows as '|'.
        assertEquals("Hi|ab    c", RunningApp.str("te_text()"));
        // Backspace removes the 'c'. Two Lefts then put the caret before the last two spaces, and
        // Delete removes one of them, leaving three.
        key(KeyEvent.VK_BACK_SPACE, '\b', 0);
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_DELETE, (char) 127, 0);
        assertEquals("Hi|ab   ", RunningApp.str("te_text()"));
        assertEquals("(6, 6)", sel());
        // Up moves into 'Hi', whose caret positions run from 0 to 2. Down and Right bring the
        // caret back into the second paragraph, so a range is checked rather than one index.
        key(KeyEvent.VK_UP);
        assertTrue(RunningApp.truth("te_sel.lo <= 2"));
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_RIGHT);
        assertTrue(RunningApp.truth("3 < te_sel.lo <= 8"));
        // An unsaved change shows as '* ' before the untitled name in the title.
        assertTrue(RunningApp.str("te_fr.title").startsWith("* untitled-"));
    }

    @Test
    public void job7PressDragAndClickAgainGiveCaretRangeAndWord() {
        // In 'hello world foo', index 6 is the 'w', 11 is the space after 'world' and 13 is the
        // middle 'o' of 'foo'.
        type("hello world foo");
        int[] p6 = point("te_at(6)");
        int[] p11 = point("te_at(11)");
        int[] p13 = point("te_at(13)");
        gesture("te_ed.viewpane", 1, p6);
        assertEquals("(6, 6)", sel());
        // The press is at 6, a drag passes through the horizontal midpoint, and the release is at
        // 11, which selects 6 to 11.
        gesture("te_ed.viewpane", 1, p6[0], p6[1], (p6[0] + p11[0]) / 2, p6[1], p11[0], p11[1]);
        assertEquals("(6, 11)", sel());
        gesture("te_ed.viewpane", 1, p13);
        assertEquals("(13, 13)", sel());
        // A double click at 13 selects the whole word 'foo', 12 to 15.
        gesture("te_ed.viewpane", 2, p13);
        assertEquals("(12, 15)", sel());
    }

    @Test
    public void job8UndoAndRedoTakeEditsAndStyleChangesBackInBatches() {
        type("ab");
        // Ctrl+A and then Ctrl+B make 0 to 2 bold.
        ctrl('a', 0);
        ctrl('b', 0);
        assertEquals("[(0, 2)]", RunningApp.str("te_spans('bold')"));
        // The first undo takes back only the style change. The second takes back the last typed
        // character, leaving 'a'.
        ctrl('z', 0);
        assertEquals("[]", RunningApp.str("te_spans('bold')"));
        assertEquals("ab", RunningApp.str("te_text()"));
        ctrl('z', 0);
        assertEquals("a", RunningApp.str("te_text()"));
        // Two redos with Ctrl+Shift+Z reapply the 'b' and then the bold, the reverse of the order
        // in which they were undone.
        ctrl('z', SHIFT);
        ctrl('z', SHIFT);
        assertEquals("ab", RunningApp.str("te_text()"));
        assertEquals("[(0, 2)]", RunningApp.str("te_spans('bold')"));
        // a delete across paragraphs comes back as it was; an undo past a save marks the document
        RunningApp.exec("te_sel.setRange(0, 2)");
        type("one two");
        key(KeyEvent.VK_ENTER, '\n', 0);
        type("three four");
        key(KeyEvent.VK_ENTER, '\n', 0);
        type("five six");
        // 'one two' is seven characters, so a Backspace with the caret at 8 is the cross-paragraph
        // delete; one undo must give back all three paragraphs.
        RunningApp.exec("te_sel.setPos(8)");
        key(KeyEvent.VK_BACK_SPACE, '\b', 0);
        ctrl('z', 0);
        assertEquals("one two|three four|five six", RunningApp.str("te_text()"));
        // The file chooser's answer is arranged before Save As runs, and nanoTime keeps the name
        // apart from earlier runs.
        RunningApp.answerDialog(new File(System.getProperty("java.io.tmpdir"), "undo" + System.nanoTime() + ".rpt"));
        RunningApp.exec("te_fr.doCommand(i18n.FILE_SAVE_AS_ACTION)");
        assertFalse(RunningApp.truth("te_desk.doc.dirty"));
        ctrl('z', 0);
        assertTrue(RunningApp.truth("te_desk.doc.dirty"));
    }

    @Test
    public void job9CutCopyPasteAndSelectAllMoveStyledTextAndImagesThroughTheClipboard() throws Exception {
        type("one two");
        RunningApp.exec("te_sel.setRange(0, 3)");
        // Only 'one' (0 to 3) is made bold; Ctrl+A then selects all of 'one two', and the copy
        // puts its plain text on the system clipboard.
        ctrl('b', 0);
        ctrl('a', 0);
        assertEquals("(0, 7)", sel());
        ctrl('c', 0);
        assertEquals("one two", sysClipText());
        // Right collapses the selection to its end, 7, so the paste lands after the text.
        key(KeyEvent.VK_RIGHT);
        ctrl('v', 0);
        assertEquals("one twoone two", RunningApp.str("te_text()"));
        // The style travels with the paste: the copied bold at 0 to 3 comes back at 7 to 10.
        assertEquals("[(0, 3), (7, 10)]", RunningApp.str("te_spans('bold')"));
        RunningApp.exec("te_sel.setRange(3, 7)");
        // Cutting 3 to 7 removes ' two' and puts it on the clipboard.
        ctrl('x', 0);
        assertEquals("oneone two", RunningApp.str("te_text()"));
        assertEquals(" two", sysClipText());
        // With nothing selected after the cut, Ctrl+C leaves the clipboard holding ' two'.
        ctrl('c', 0);
        assertEquals(" two", sysClipText());
        // An image from another program pastes as a figure anchored at the caret, 3.
        clipImage();
        ctrl('v', 0);
        assertEquals("[3]", RunningApp.str("[f.anchor for f in te_desk.doc.bfr.figures.lst]"));
    }

    @Test
    public void job10InsertPageStartsTheTextAfterTheCaretOnANewPage() {
        type("first second");
        // With the caret at 6, before 'second', Insert Page splits the paragraph and puts 'second'
        // on a new page.
        RunningApp.exec("te_sel.setPos(6)\nte_fr.doCommand(i18n.INSERT_PAGE_ACTION)\nte_desk.rewrap()");
        assertEquals("first |second", RunningApp.str("te_text()"));
        assertEquals(2, RunningApp.eval("len(te_desk.pages)").__tojava__(Integer.class));
        // Index 0 lies on the first page, and 7, inside 'second', lies on the second page.
        assertTrue(RunningApp.truth("te_desk.getFragment(0).column.page is te_desk.pages[0]"));
        assertTrue(RunningApp.truth("te_desk.getFragment(7).column.page is te_desk.pages[1]"));
        // at a size whose lines fill the column exactly, the last line still stands on the page
        RunningApp.exec("te_desk.command.insertText('word ' * 1000)\nte_fr.doCommand(i18n.TOOL_STYLE)\n"
                + "for te_s in range(4, 145):\n    te_ed.tool.sizes.comp.setSelectedItem(str(te_s))\n    te_desk.rewrap()\n"
                + "    te_col, te_h = te_desk.getFragment(7).column, te_desk.getFragment(7).xywh[3]\n"
                + "    if te_col.xywh[3] % te_h == 0:\n        break");
        // Column height divided by line height gives the number of lines that fit, for example 600
        // / 20 = 30, and the column's fragment count must equal it.
        assertEquals(RunningApp.str("te_col.xywh[3] / te_h"), RunningApp.str("len(te_col.fragments)"));
    }

    @Test
    public void job11CtrlBIUToggleTheSelectionsStyle() {
        type("make it bold");
        // The range 5 to 7 is 'it'.
        RunningApp.exec("te_sel.setRange(5, 7)");
        ctrl('b', 0);
        ctrl('i', 0);
        ctrl('u', 0);
        for (String sid : new String[] {"bold", "italic", "underline"}) {
            // The style name is the assertion's message, so a failure names the style that failed.
            assertEquals(sid, "[(5, 7)]", RunningApp.str("te_spans('" + sid + "')"));
        }
        ctrl('i', 0);
        assertEquals("[]", RunningApp.str("te_spans('italic')"));
        assertEquals("[(5, 7)]", RunningApp.str("te_spans('bold')"));
        assertEquals("make it bold", RunningApp.str("te_text()"));
    }

    @Test
    public void job12FormatAlignChangesTheCaretsParagraph() {
        type("one");
        key(KeyEvent.VK_ENTER, '\n', 0);
        type("two");
        // After 'two' is typed the caret is in the second paragraph, so only that paragraph is
        // centred.
        RunningApp.exec("te_fr.doCommand(i18n.TEXT_CENTER)");
        assertEquals("['left', 'center']", RunningApp.str("[b.align for b in te_desk.doc.bfr.blocks]"));
        // A caret at 1 lies in 'one', so right alignment applies to that paragraph alone.
        RunningApp.exec("te_sel.setPos(1)\nte_fr.doCommand(i18n.TEXT_RIGHT)");
        assertEquals("['right', 'center']", RunningApp.str("[b.align for b in te_desk.doc.bfr.blocks]"));
        // A range spanning both paragraphs aligns each of them.
        RunningApp.exec("te_sel.setRange(0, 7)\nte_fr.doCommand(i18n.TEXT_LEFT)");
        assertEquals("['left', 'left']", RunningApp.str("[b.align for b in te_desk.doc.bfr.blocks]"));
    }

    @Test
    public void job16PastedFigureIsSelectedMovedAndResizedByTheMouseEachMoveItsOwnUndo() throws InterruptedException {
        type("text");
        clipImage();
        ctrl('v', 0);
        // te_box is the figure's box in document units after layout, and mid is its centre as a
        // pane pixel.
        RunningApp.exec("te_fig = te_desk.doc.bfr.figures.lst[0]\nte_desk.rewrap()\nte_box = te_fig.xywh");
        int[] mid = point("te_dev(te_box[0] + te_box[2] / 2, te_box[1] + te_box[3] / 2)");
        gesture("te_ed.viewpane", 1, mid);
        assertTrue(RunningApp.truth("te_sel.figures == [te_fig]"));
        // Dragging from the centre 50 pixels to the right moves the figure: x grows while width
        // and height stay the same.
        gesture("te_ed.viewpane", 1, mid[0], mid[1], mid[0] + 20, mid[1], mid[0] + 50, mid[1]);
        RunningApp.exec("te_desk.rewrap()\nte_moved = te_fig.xywh");
        assertTrue(RunningApp.truth("te_moved[0] > te_box[0] and te_moved[2:] == te_box[2:]"));
        // Pressing 2 units inside the right edge and dragging 60 pixels to the left resizes the
        // figure: the width shrinks and x stays.
        int[] edge = point("te_dev(te_moved[0] + te_moved[2] - 2, te_moved[1] + te_moved[3] / 2)");
        gesture("te_ed.viewpane", 1, edge[0], edge[1], edge[0] - 30, edge[1], edge[0] - 60, edge[1]);
        RunningApp.exec("te_desk.rewrap()");
        assertTrue(RunningApp.truth("te_fig.xywh[2] < te_moved[2] and te_fig.xywh[0] == te_moved[0]"));
        // The first undo takes back only the resize, and the second only the move.
        ctrl('z', 0);
        RunningApp.exec("te_desk.rewrap()");
        assertTrue(RunningApp.truth("te_desk.doc.bfr.figures.lst == [te_fig] and te_fig.xywh[2] == te_moved[2]"));
        ctrl('z', 0);
        RunningApp.exec("te_desk.rewrap()");
        assertTrue(RunningApp.truth("te_desk.doc.bfr.figures.lst == [te_fig] and te_fig.xywh == te_box"));
        // moved, saved and opened again, the figure stands where it was moved to
        gesture("te_ed.viewpane", 1, mid[0], mid[1], mid[0] + 20, mid[1], mid[0] + 50, mid[1]);
        RunningApp.answerDialog(new File(System.getProperty("java.io.tmpdir"), "fig" + System.nanoTime() + ".rpt"));
        // After Save As, the file is loaded into a new Doc and put in the editor, so the check
        // reads the figure as it was stored; a difference of one unit is allowed.
        RunningApp.exec("te_desk.rewrap()\nte_moved = te_fig.xywh\nte_fr.doCommand(i18n.FILE_SAVE_AS_ACTION)\n"
                + "import doc\nte_d = doc.Doc()\nte_d.load(te_desk.doc.fp)\nte_ed.setDoc(te_d)\nte_desk.rewrap()");
        assertTrue(RunningApp.str("te_d.bfr.figures.lst[0].xywh"),
                RunningApp.truth("te_moved[0] > te_box[0] and abs(te_d.bfr.figures.lst[0].xywh[0] - te_moved[0]) <= 1"));
        // widened on a landscape page past the width of a portrait one, it keeps its shape there
        Thread t = RunningApp.answerDialog("Landscape", "OK");
        RunningApp.exec("te_fr.doCommand(i18n.PAGE_SETUP_ACTION)");
        try {
            t.join(9000);
            // The figure is now taken from te_d, the loaded document, and its column's box gives
            // the right edge to drag past.
            RunningApp.exec("te_desk.rewrap()\nte_fig = te_d.bfr.figures.lst[0]\nte_box, te_c = te_fig.xywh, te_fig.column.xywh");
            gesture("te_ed.viewpane", 1, point("te_dev(te_box[0] + te_box[2] / 2, te_box[1] + te_box[3] / 2)"));
            edge = point("te_dev(te_box[0] + te_box[2] - 2, te_box[1] + te_box[3] / 2)");
            // out lies 20 units beyond the column's right edge, so the resize asks for more width
            // than the column has.
            int[] out = point("te_dev(te_c[0] + te_c[2] + 20, te_box[1] + te_box[3] / 2)");
            gesture("te_ed.viewpane", 1, edge[0], edge[1], out[0], out[1]);
            RunningApp.exec("te_desk.rewrap()\nte_wide = te_fig.xywh");
        } finally {
            // Portrait is restored even when the steps above fail, so later tests start on a
            // portrait page.
            t = RunningApp.answerDialog("Portrait", "OK");
            RunningApp.exec("te_fr.doCommand(i18n.PAGE_SETUP_ACTION)");
            t.join(9000);
        }
        RunningApp.exec("te_desk.rewrap()");
        // A chained comparison: the landscape width exceeds the portrait column width, and that
        // column width equals the figure's width. Width over height must stay within 2 of the
        // aspect; for example, a height of 50 with an aspect of 1.5 needs a width from 73 to 77.
        assertTrue(RunningApp.str("(te_wide, te_fig.xywh)"), RunningApp.truth("te_wide[2] > te_fig.column.xywh[2] == te_fig.xywh[2] "
                + "and abs(te_fig.xywh[2] - te_fig.xywh[3] * te_fig.aspect) <= 2"));
    }

    @Test
    public void job17DroppedTextAndImageFileLandWhereTheyWereDropped() throws Exception {
        // In 'alpha beta gamma', index 11 is the 'g' and 6 is the 'b'.
        type("alpha beta gamma");
        // A string drop inserts its text at the drop point.
        drop(point("te_at(11)"), new java.awt.datatransfer.StringSelection("XX "));
        assertEquals("alpha beta XX gamma", RunningApp.str("te_text()"));
        // The PNG is written to a fresh temp directory and dropped as a one-file list.
        File png = Files.createTempDirectory("tedit").resolve("red.png").toFile();
        ImageIO.write(image(), "png", png);
        drop(point("te_at(6)"), new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return DataFlavor.javaFileListFlavor.equals(f);
            }

            public Object getTransferData(DataFlavor f) {
                return Collections.singletonList(png);
            }
        });
        // The image file becomes a figure anchored at 6, where it was dropped.
        assertEquals("[6]", RunningApp.str("[f.anchor for f in te_desk.doc.bfr.figures.lst]"));
    }

    @Test
    public void job18ClickOrDragInTheOverviewScrollsTheMainView() {
        type("a");
        // Three inserted pages make a document long enough to reach y = 1300.
        RunningApp.exec("for i in range(3): te_fr.doCommand(i18n.INSERT_PAGE_ACTION)\nte_desk.rewrap()");
        // update() makes the overview's mapping current before te_dev reads it.
        RunningApp.exec("te_ed.scroller.update()");
        // The document point (100, 1300) is mapped through the overview's mapping, not the main
        // pane's.
        int[] at = point("te_dev(100, 1300, te_ed.scroller.mapping)");
        gesture("te_ed.scroller", 1, at);
        // A click centres the main view on the clicked point: viewTop comes to about 1300 minus
        // half the view height (900 for a view 800 high), within 5.
        assertTrue(RunningApp.truth("abs(te_ed.viewpane.viewTop - (1300 - te_ed.viewpane.viewBounds[3] / 2)) <= 5"));
        RunningApp.exec("te_top = te_ed.viewpane.viewTop");
        // A drag of 100 overview pixels scrolls the main view by 100 divided by the overview's
        // magnification; at 0.1 that is 1000 units.
        gesture("te_ed.scroller", 1, at[0], at[1], at[0], at[1] + 50, at[0], at[1] + 100);
        assertTrue(RunningApp.truth("abs(te_ed.viewpane.viewTop - te_top - 100 / te_ed.scroller.mapping[0]) <= 5"));
    }

    @Test
    public void enterAndPasteOverASelectionAreEachOneUndoStep() {
        type("abc");
        RunningApp.exec("te_sel.setPos(1)");
        // Enter at 1 splits 'abc' into 'a' and 'bc', and one undo joins them again.
        key(KeyEvent.VK_ENTER, '\n', 0);
        assertEquals("a|bc", RunningApp.str("te_text()"));
        ctrl('z', 0);
        assertEquals("abc", RunningApp.str("te_text()"));
        RunningApp.exec("te_sel.setRange(0, 1)");
        ctrl('c', 0);
        RunningApp.exec("te_sel.setRange(1, 3)");
        // Pasting 'a' over 'bc' both deletes and inserts, yet a single undo restores 'abc'.
        ctrl('v', 0);
        assertEquals("aa", RunningApp.str("te_text()"));
        ctrl('z', 0);
        assertEquals("abc", RunningApp.str("te_text()"));
    }
}
