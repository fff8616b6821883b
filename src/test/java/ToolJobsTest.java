/*
 * Each test drives the one running app through RunningApp. Before each test, FILE_NEW makes a
 * fresh untitled editor frame, kept in the Python globals tt_f and tt_ed; after each test, that
 * frame is closed. The Python helpers are run again before every test in the shared interpreter,
 * and their tt_ prefix keeps them apart from the app's own names. A test opens a tool by command,
 * types into its fields and presses its buttons, then reads the selection, the text, the page
 * sizes or the files the tool wrote.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 13-15, 19, 20: the style, find and spell tools, page setup and print, in a new editor. */
public class ToolJobsTest {
    /**
     * tt_new picks out the new frame as the one in frameLst that was not there before the command.
     * tt_type sets a field's text and posts an action event, as pressing Enter would.
     */
    private static final String HELPERS = """
            import java
            import base.path as tt_path
            import base.audio as tt_audio
            def tt_new():
                old = list(app.frameLst)
                app.doCommand(i18n.FILE_NEW_ACTION)
                return [f for f in app.frameLst if f not in old][0]
            def tt_text():
                return ''.join([f.text for f in tt_ed.desk.fragments])
            def tt_sel():
                return (tt_ed.desk.selection.lo, tt_ed.desk.selection.hi)
            def tt_type(field, text):
                field.comp.text = text
                field.comp.postActionEvent()
            """;

    @Before
    public void newDocument() {
        // tt_f and tt_ed are globals in the shared interpreter, so each test's new document
        // replaces the last one's.
        RunningApp.exec(HELPERS + "tt_f = tt_new()\ntt_ed = tt_f.editor\n");
    }

    @After
    public void closeDocument() throws InterruptedException {
        // The answer thread must already be running before the close, because exec waits on the
        // event thread while the save prompt is up. A clean document closes without asking, so no
        // thread is started for it.
        Thread t = RunningApp.truth("tt_ed.desk.doc.dirty") ? RunningApp.answerDialog("Don't Save") : null;
        RunningApp.exec("tt_f.dispatchEvent(java.awt.event.WindowEvent(tt_f, java.awt.event.WindowEvent.WINDOW_CLOSING))");
        if (t != null) {
            // The wait of 9 seconds stays below the 10 seconds after which the answer thread gives
            // up.
            t.join(9000);
        }
        assertTrue(RunningApp.truth("tt_f.closed"));
    }

    private static void exec(String python) {
        RunningApp.exec(python);
    }

    private static String str(String python) {
        return RunningApp.str(python);
    }

    /** Presses the tool's button with this text, as a click does. */
    private static void press(String text) {
        // The search covers the tool panel's whole component tree, so the button may be nested.
        Container tool = (Container) RunningApp.eval("tt_ed.tool.comp").__tojava__(Container.class);
        javax.swing.AbstractButton b = RunningApp.findButton(tool, text);
        RunningApp.onEdt(b::doClick);
        RunningApp.settle();
    }

    private static List<String> spellingFile(String name) throws Exception {
        // The spelling lists are read from appDir/Spelling/<name>.txt, where Learn and Forget save
        // them.
        Path p = Paths.get(str("tt_path.curr.appDir.path"), "Spelling", name + ".txt");
        return Files.readAllLines(p, StandardCharsets.UTF_8);
    }

    @Test
    public void styleToolSetsFontSizeAndSpacingOfTheDocument() {
        // The last font name that differs from the document's font is chosen, so selecting it is a
        // real change.
        exec("tt_f.doCommand(i18n.TOOL_STYLE)\ntt_font = [n for n in tt_ed.tool.fontnames if n != tt_ed.doc.font.name][-1]");
        assertTrue(RunningApp.truth("tt_ed.tool.comp.showing"));
        exec("tt_ed.tool.fonts.comp.setSelectedItem(tt_font)");
        exec("tt_ed.tool.sizes.comp.setSelectedItem('18')");
        exec("tt_ed.tool.bases.comp.setSelectedItem('double')");
        assertEquals(str("tt_font"), str("tt_ed.doc.font.name"));
        assertEquals("18", str("tt_ed.doc.font.size"));
        // A size of 200 is expected to be held at 144.
        exec("tt_ed.tool.sizes.comp.setSelectedItem('200')");
        assertEquals("144", str("tt_ed.doc.font.size"));
        assertEquals("2.0", str("tt_ed.doc.spacing"));
        assertEquals("double", str("tt_ed.tool.bases.comp.selectedItem"));
    }

    @Test
    public void findSelectsReplacesAndSoundsNotFound() {
        exec("tt_ed.desk.command.insertText('The cat sat.')");
        // Searching for 'CAT' selects 'cat' at (4, 7) in 'The cat sat.', so case is ignored.
        exec("tt_f.doCommand(i18n.TOOL_FIND)\ntt_type(tt_ed.tool.srcField, 'CAT')");
        assertEquals("(4, 7)", str("tt_sel()"));
        exec("tt_ed.tool.dstField.comp.text = 'dog'");
        press("Replace");
        assertEquals("The dog sat.", str("tt_text()"));
        // The spy records each sound name and then plays it. Deleting the instance attribute in
        // finally lets the cache's own play method show through again, even if typing fails.
        exec("""
                tt_calls = []
                tt_cache = tt_audio.getCache()
                def tt_spy(name, play=tt_cache.play):
                    tt_calls.append(name)
                    play(name)
                tt_cache.play = tt_spy
                try:
                    tt_type(tt_ed.tool.srcField, 'zebra')
                finally:
                    del tt_cache.play
                """);
        assertEquals("['notfound']", str("tt_calls"));
    }

    @Test
    public void findWrapsAcrossParagraphsAndProposesReplacementInTheSearchTextsCase() {
        // The paragraph end takes one position but adds no character to tt_text, so 'end' runs
        // from 18 to 21.
        exec("tt_ed.desk.command.insertText('Cat, cat and CAT.')\ntt_ed.desk.command.insertEOP()\n"
                + "tt_ed.desk.command.insertText('end')");
        exec("tt_f.doCommand(i18n.TOOL_FIND)\ntt_type(tt_ed.tool.srcField, 'Cat')");
        assertEquals("(0, 3)", str("tt_sel()"));
        exec("tt_ed.tool.dstField.comp.text = 'dog'");
        press("Replace");
        press("Find");
        assertEquals("(5, 8)", str("tt_sel()"));
        // The search text 'Cat' is capitalised, so the proposal for 'cat' is 'Dog' even though
        // 'dog' was typed.
        assertEquals("Dog", str("tt_ed.tool.dstField.getFieldText()"));
        press("Replace");
        press("Find");
        assertEquals("Dog", str("tt_ed.tool.dstField.getFieldText()"));
        press("Replace");
        assertEquals("dog, Dog and Dog.end", str("tt_text()"));
        // Position 20 lies inside 'end', so the search finds it at (18, 21) only by wrapping round
        // to the start.
        exec("tt_ed.desk.selection.setPos(20)");
        exec("tt_type(tt_ed.tool.srcField, 'END')");
        assertEquals("(18, 21)", str("tt_sel()"));
    }

    @Test
    public void spellToolFindsUnknownWordsReplacesLearnsAndForgets() throws Exception {
        // 'Ths' spans 0 to 3 and 'speling' spans 17 to 24.
        exec("tt_ed.desk.command.insertText('Ths report has a speling mistake.')");
        exec("tt_ed.desk.selection.setPos(0)\ntt_f.doCommand(i18n.TOOL_SPELL)");
        press("Next");
        assertEquals("(0, 3)", str("tt_sel()"));
        press("Next");
        assertEquals("(17, 24)", str("tt_sel()"));
        assertEquals("speling", str("tt_ed.tool.srcField.getFieldText()"));
        exec("tt_type(tt_ed.tool.dstField, 'spelling')");
        press("Replace");
        assertEquals("Ths report has a spelling mistake.", str("tt_text()"));
        press("Next");
        assertEquals("(0, 3)", str("tt_sel()"));
        press("Learn");
        assertTrue(RunningApp.truth("app.spelldict.checkWord('Ths')[0]"));
        assertTrue(spellingFile("accept").contains("0ths"));
        exec("tt_ed.desk.selection.setPos(5)");
        press("Next");
        // No unknown word is left past position 5, so the selection stays empty there.
        assertEquals("(5, 5)", str("tt_sel()"));
        // The source field still holds 'Ths', so Forget removes it and the accept file keeps only
        // its header.
        press("Forget");
        assertFalse(RunningApp.truth("app.spelldict.checkWord('Ths')[0]"));
        assertEquals(List.of("#VERSION=1"), spellingFile("accept"));
        // A word forgotten, then learnt while both lists are empty, leaves the reject list empty.
        exec("tt_ed.tool.srcField.comp.text = 'Report'");
        press("Forget");
        press("Learn");
        assertEquals(List.of("#VERSION=1"), spellingFile("reject"));
    }

    @Test
    public void pageSetupFormatSizesThePagesOnScreen() throws InterruptedException {
        // In portrait the first item is 1 and the width is below the height; landscape is expected
        // to flip both.
        String portrait = "tt_ed.desk.pagesize[0] == 1 and tt_ed.desk.pagesize[1] < tt_ed.desk.pagesize[2]";
        assertTrue(RunningApp.truth(portrait));
        // Both answers go to the same page setup dialog, the orientation first and then OK.
        Thread t = RunningApp.answerDialog("Landscape", "OK");
        exec("tt_f.doCommand(i18n.PAGE_SETUP_ACTION)");
        t.join(9000);
        try {
            assertTrue(RunningApp.truth("tt_ed.desk.pagesize[0] == 0 and tt_ed.desk.pagesize[1] > tt_ed.desk.pagesize[2]"));
            // The first page on screen takes the width and height from pagesize.
            assertEquals(str("tt_ed.desk.pagesize[1:]"), str("tt_ed.desk.pages[0].xywh[2:]"));
        } finally {
            t = RunningApp.answerDialog("Portrait", "OK");
            exec("tt_f.doCommand(i18n.PAGE_SETUP_ACTION)");
            t.join(9000);
        }
        assertTrue(RunningApp.truth(portrait));
    }

    @Test
    public void printSendsEachPageWithTheDemoNoticeToThePrinter() throws Exception {
        // The time stamp singles out this test's PDF among the others in the printer's output
        // folder.
        String mark = "Printed " + System.currentTimeMillis();
        exec("tt_ed.desk.command.insertText('" + mark + "')\ntt_f.doCommand(i18n.INSERT_PAGE_ACTION)\n"
                + "tt_ed.desk.command.insertText('Second page')");
        // The start time is taken before printing, so printed only looks at PDFs written after it.
        long start = System.currentTimeMillis();
        Thread t = RunningApp.answerDialog("Print");
        exec("[m for m in tt_f.getJMenuBar().getMenu(0).menuComponents if getattr(m, 'text', '') == 'Print...'][0].doClick()");
        t.join(9000);
        String[] pages = RunningApp.printed(start, mark);
        // The inserted page break makes two pages, and each must carry the demo notice.
        assertEquals(2, pages.length);
        for (String p : pages) {
            assertTrue(p, p.contains("Unregistered demo copy"));
        }
    }
}
