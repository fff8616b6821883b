/*
 * Drives the running application's own windows from JUnit by sending Python snippets through
 * RunningApp. Each test opens a window with a command, works its components with real mouse and
 * key events or direct calls, and reads widget state back as strings or truth values. It then
 * closes the window in a finally block, so later tests start from the same frames. The helpers
 * defined once in helpers() live in the interpreter that later snippets share, so every test
 * depends on them. Tests that change shared state (support folder, licence file, language, proxy
 * properties, exit status) put it back before returning.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JEditorPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 22-29, the framework's pages (help, register, updates, about, preferences, quit), the
 * language switch and the debug console, plus the rule they rest on: the licence refuses every
 * code.
 */
public class PageJobsTest {
    /**
     * Runs once before any test and defines the helpers that later snippets call. pjFind walks
     * children depth-first and matches a child's tag, or its args' tag, compared as a string; it
     * returns None when nothing matches. pjClick sends press, release and click at (5, 5) with
     * button 1. pjKey sends KEY_TYPED only when a real character is given. pjType selects all with
     * Ctrl+A and deletes before typing, so it replaces the text rather than appending, and an
     * empty string just clears the field.
     */
    @BeforeClass
    public static void helpers() {
        // Real events on the pages' components: clicks on widgets, keys typed into text fields.
        RunningApp.exec("import java.awt.event.KeyEvent as pjKE, java.awt.event.MouseEvent as pjME, java.lang.System as pjS\n"
                + "def pjFind(w, text):\n"
                + "    for k in getattr(w, 'children', []):\n"
                + "        if str(getattr(k, 'tag', None) or getattr(k, 'args', {}).get('tag')) == text: return k\n"
                + "        r = pjFind(k, text)\n"
                + "        if r: return r\n"
                + "def pjClick(c):\n"
                + "    for id in (pjME.MOUSE_PRESSED, pjME.MOUSE_RELEASED, pjME.MOUSE_CLICKED):\n"
                + "        c.dispatchEvent(pjME(c, id, pjS.currentTimeMillis(), 0, 5, 5, 1, 0, pjME.BUTTON1))\n"
                + "def pjKey(c, code, ch=pjKE.CHAR_UNDEFINED, mods=0):\n"
                + "    c.dispatchEvent(pjKE(c, pjKE.KEY_PRESSED, pjS.currentTimeMillis(), mods, code, ch))\n"
                + "    if ch != pjKE.CHAR_UNDEFINED: c.dispatchEvent(pjKE(c, pjKE.KEY_TYPED, pjS.currentTimeMillis(), mods, pjKE.VK_UNDEFINED, ch))\n"
                + "    c.dispatchEvent(pjKE(c, pjKE.KEY_RELEASED, pjS.currentTimeMillis(), mods, code, ch))\n"
                + "def pjType(w, s):\n"
                + "    pjKey(w.comp, pjKE.VK_A, mods=pjKE.CTRL_DOWN_MASK)\n"
                + "    pjKey(w.comp, pjKE.VK_BACK_SPACE)\n"
                + "    for ch in s: pjKey(w.comp, pjKE.getExtendedKeyCodeForChar(ord(ch)), ch)\n"
                + "def pjLines(w): return [k.text for k in w.children]\n");
    }

    /**
     * Captures whatever is written to System.out while the snippet runs, which is how the tests
     * see browser-launch messages. The old stream is restored in finally even when exec throws, so
     * a failing snippet does not swallow later output.
     */
    private static String out(String python) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            RunningApp.exec(python);
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    /**
     * The program's own folder as the running app reports it; it follows the support folder when
     * that moves, as the preferences test checks.
     */
    private static File appDir() {
        return new File(RunningApp.str("app.path.appDir.path"));
    }

    @Test
    public void helpShowsTheHelpDocumentFollowsLinksGoesBackAndForwardAndPrints() throws Exception {
        // The help command runs twice and must reuse the same frame: n is the frame count after
        // the first run and is compared after the second. link() fires an ACTIVATED hyperlink
        // event whose URL is resolved against the page's current URL, so a relative name like
        // tools.html lands beside help.html.
        RunningApp.exec("app.doCommand(i18n.HELP_ACTION)\nf = app.findFrame('help')\np = f.page\nn = len(app.frameLst)\n"
                + "app.doCommand(i18n.HELP_ACTION)\nc = p.editorPane.comp\n"
                + "import javax.swing.event.HyperlinkEvent as HE, java.net.URL as URL\n"
                + "def link(u): c.fireHyperlinkUpdate(HE(c, HE.EventType.ACTIVATED, URL(p.url, u)))");
        try {
            assertTrue(RunningApp.truth("app.findFrame('help') is f and len(app.frameLst) == n and f.isShowing()"));
            assertEquals("Report Writer Help", RunningApp.str("f.title"));
            assertTrue(RunningApp.str("p.url").endsWith("/HTML/help.html"));
            assertTrue(RunningApp.str("c.text").contains("Report Writer writes documents"));
            // A fresh page has no history, so both buttons start disabled; following one link
            // enables only Back, and going back enables only Forward.
            assertFalse(RunningApp.truth("p.prevButton.enabled or p.nextButton.enabled"));
            RunningApp.exec("link('tools.html')");
            assertTrue(RunningApp.str("p.url").endsWith("/HTML/tools.html"));
            assertTrue(RunningApp.truth("p.prevButton.enabled and not p.nextButton.enabled"));
            RunningApp.exec("pjClick(p.prevButton.comp)");
            assertTrue(RunningApp.str("p.url").endsWith("/HTML/help.html"));
            assertTrue(RunningApp.truth("p.nextButton.enabled and not p.prevButton.enabled"));
            RunningApp.exec("pjClick(p.nextButton.comp)");
            assertTrue(RunningApp.str("p.url").endsWith("/HTML/tools.html"));
            // An absolute external link goes to the browser launcher and leaves the pane on
            // tools.html.
            assertTrue(out("link('http://www.acme-software.example')")
                    .contains("BrowserLauncher: open http://www.acme-software.example"));
            assertTrue(RunningApp.str("p.url").endsWith("/HTML/tools.html"));
            // File > Print in the help window: Print in the print dialog sends the page to the printer,
            // as many pages as the pane's own printable makes.
            assertTrue(RunningApp.truth("f.testCommand(i18n.PRINT_ACTION)"));
            // The expected page count comes from asking the pane's own printable for pages 0, 1, 2
            // and so on, drawn into a 1x1 image, until it stops answering PAGE_EXISTS; a document
            // that fits two pages gives n = 2.
            Printable doc = ((JEditorPane) RunningApp.eval("c").__tojava__(JEditorPane.class)).getPrintable(null, null);
            PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
            int n = 0;
            while (doc.print(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), pf, n) == Printable.PAGE_EXISTS) {
                n++;
            }
            // start is taken before printing so that only jobs from this print are counted. The
            // answering thread starts before the command that shows the dialog, so it is already
            // waiting, and join gives it up to nine seconds.
            long start = System.currentTimeMillis();
            Thread answer = RunningApp.answerDialog("Print");
            RunningApp.exec("f.doCommand(i18n.PRINT_ACTION)");
            answer.join(9000);
            assertEquals(n, RunningApp.printed(start, "The Tools").length);
        } finally {
            // Closing in finally keeps a failed assertion from leaving the help window open for
            // later tests.
            RunningApp.exec("f.close()");
        }
    }

    @Test
    public void registerKeepsOkDisabledOnEmptyFieldsAndRefusesAnyCode() {
        // Both fields are cleared first so the checks start from empty fields, whatever the page
        // filled in when it opened.
        RunningApp.exec("app.doCommand(i18n.REGISTER_ACTION)\nf = app.findFrame('register')\np = f.page\n"
                + "pjType(p.regName, '')\npjType(p.regCode, '')");
        try {
            assertEquals("Register...", RunningApp.str("f.title"));
            // OK stays disabled until both name and code hold text; a name alone is not enough.
            assertFalse(RunningApp.truth("p.acceptBtn.comp.enabled"));
            RunningApp.exec("pjType(p.regName, 'Jane Doe')");
            assertFalse(RunningApp.truth("p.acceptBtn.comp.enabled"));
            RunningApp.exec("pjType(p.regCode, 'RW13-0042-7781')");
            assertTrue(RunningApp.truth("p.acceptBtn.comp.enabled"));
            RunningApp.exec("p.acceptBtn.comp.doClick()");
            assertTrue(RunningApp.truth("p.statusMsg.comp.visible"));
            assertEquals("The name and the registration code do not match.", RunningApp.str("p.statusMsg.tag"));
            assertTrue(RunningApp.truth("app.isDemo and not app.license.valid"));
            // Editing the code hides the mismatch message again.
            RunningApp.exec("pjType(p.regCode, 'RW13-0042-7782')");
            assertFalse(RunningApp.truth("p.statusMsg.comp.visible"));
            // Enter in the code field: the text field's action, then the key's release
            RunningApp.exec("p.regCode.comp.postActionEvent()\npjKey(p.regCode.comp, pjKE.VK_ENTER)");
            assertEquals("The name and the registration code do not match.", RunningApp.str("p.statusMsg.tag"));
            assertTrue(RunningApp.truth("p.statusMsg.comp.visible and not app.license.valid"));
            // The link is the first child of the widget tagged with the site name; clicking it
            // goes through the browser launcher to the buy page.
            assertTrue(out("pjClick(pjFind(p, 'www.vendor.example').children[0].comp)")
                    .contains("BrowserLauncher: open http://www.vendor.example/buynow.html"));
            // The close button removes the frame, so findFrame then gives a false value.
            RunningApp.exec("p.closeBtn.comp.doClick()");
            assertFalse(RunningApp.truth("app.findFrame('register')"));
        } finally {
            RunningApp.exec("f.close()");
        }
    }

    @Test
    public void updatesListInstalledProgramsBesideTheServersVersions() throws Exception {
        // A second program's appinfo.xml under the support folder's Apps gives the list a locally
        // installed entry besides this program.
        File other = new File(RunningApp.str("app.path.supDir.path"), "Apps/Spellbook");
        other.mkdirs();
        Files.write(new File(other, "appinfo.xml").toPath(), plist("<key>name</key><string>Spellbook</string>"
                + "<key>version</key><string>2.0</string>"));
        // The served list names three programs; Mapmaker has no local install, so its installed
        // column should read '--'.
        File served = Files.createTempDirectory("updates").toFile();
        Files.write(new File(served, "updates.plist").toPath(), plist("<key>AppInfoList</key><array>"
                + "<dict><key>Name</key><string>ReportWriter</string><key>Version</key><string>1.4</string></dict>"
                + "<dict><key>Name</key><string>Spellbook</string><key>Version</key><string>2.1</string></dict>"
                + "<dict><key>Name</key><string>Mapmaker</string><key>Version</key><string>1.0</string></dict>"
                + "</array>"));
        // The server binds a free loopback port and is set as the HTTP proxy, so plain HTTP
        // requests made through the platform's URL connections reach this server and are answered
        // by UpdateServer from the temporary folder.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new UpdateServer(served));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            RunningApp.exec("app.doCommand(i18n.UPDATES_ACTION)\nf = app.findFrame('updates')\nd = f.page.table.data\n"
                    + "def rows(): return ['%s %s %s' % tuple([d.getValue(r, c) for c in range(3)]) for r in range(d.getNumRows())]");
            // The table fills asynchronously; this polls up to 50 times at 100 ms, about five
            // seconds, until Mapmaker appears, and only then are the exact rows checked.
            for (int i = 0; i < 50 && !RunningApp.str("rows()").contains("Mapmaker"); i++) {
                Thread.sleep(100);
            }
            // Installed versions come from the local programs (1.3 for the running one, 2.0 for
            // Spellbook) and available versions from the served list.
            assertEquals("['Spellbook 2.0 2.1', 'ReportWriter 1.3 1.4', 'Mapmaker -- 1.0']", RunningApp.str("rows()"));
            assertEquals("['product', 'installed', 'available']", RunningApp.str("[d.getHeader(c) for c in range(3)]"));
            assertTrue(out("pjFind(f.page, 'Download').comp.doClick()")
                    .contains("BrowserLauncher: open http://www.vendor.example/download.html"));
        } finally {
            // The proxy properties are cleared and the server stopped so later tests send nothing
            // through it; appinfo.xml is deleted before its folder because File.delete removes
            // only empty directories.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
            new File(other, "appinfo.xml").delete();
            other.delete();
            RunningApp.exec("f.close()");
        }
    }

    /**
     * Wraps dict entries in a plist document and breaks between adjacent tags, so
     * "<key>a</key><string>b</string>" becomes one element per line inside the outer dict; the
     * nested array in the updates list is split the same way.
     */
    private static byte[] plist(String dict) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n" + dict.replace("><", ">\n<")
                + "\n</dict>\n</plist>\n").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void aboutShowsTitleVersionIconSiteLinkAndCopyright() {
        RunningApp.exec("app.doCommand(i18n.ABOUT_ACTION)\nf = app.findFrame('about')\ng = f.page.children[0]");
        try {
            assertEquals("About Report Writer", RunningApp.str("f.title"));
            assertEquals("Report Writer", RunningApp.str("g.sTitle"));
            assertTrue(RunningApp.truth("pjFind(g, 'v1.3')"));
            // The icon is picked out by its Python class name Icon and checked by the file name of
            // its source.
            assertEquals("appicon.png", RunningApp.str("[k for k in g.children if k.__class__.__name__ == 'Icon'][0].src.fp.name"));
            assertTrue(RunningApp.str("pjLines([k for k in g.children if str(getattr(k, 'tag', '')).startswith('Copyright')][0])")
                    .contains("'Copyright \\xA9 2004-2005', 'Acme Software and its licensors.', 'All rights reserved.'"));
            assertTrue(out("pjClick(pjFind(g, 'www.acme-software.example').children[0].comp)")
                    .contains("BrowserLauncher: open http://www.acme-software.example"));
        } finally {
            RunningApp.exec("f.close()");
        }
    }

    @Test
    public void preferencesMoveTheSupportFolderCreatingItAndReloadFromIt() throws Exception {
        // before is kept so the finally block can move the support folder back.
        String before = RunningApp.str("app.path.supDir.path");
        // moved sits inside a fresh temporary folder and does not exist yet, so accepting it
        // brings up the Create question.
        File moved = new File(Files.createTempDirectory("support").toFile(), "Report Support");
        RunningApp.exec("app.doCommand(i18n.PREFERENCES_ACTION)\nf = app.findFrame('prefs')\np = f.page\npjType(p.pathField, '')");
        try {
            assertEquals("Preferences...", RunningApp.str("f.title"));
            assertFalse(RunningApp.truth("p.acceptBtn.comp.enabled"));
            RunningApp.exec("pjType(p.pathField, 'x')");
            assertTrue(RunningApp.truth("p.acceptBtn.comp.enabled"));
            // The chooser's answer is armed before Change is clicked and given up to nine seconds;
            // the chosen folder's path then lands in the field.
            Thread chooser = RunningApp.answerDialog(moved);
            RunningApp.exec("p.changeBtn.comp.doClick()");
            chooser.join(9000);
            assertEquals(moved.getPath(), RunningApp.str("p.pathField.getFieldText()"));
            // The Create answer is armed before OK is clicked; its thread is not joined, and the
            // frame closing is the check instead.
            RunningApp.answerDialog("Create");
            RunningApp.exec("p.acceptBtn.comp.doClick()");
            assertFalse(RunningApp.truth("app.findFrame('prefs')"));
            assertEquals(moved.getPath(), RunningApp.str("app.path.supDir.path"));
            // The reload reads the licence from the new program folder (making its file).
            assertTrue(new File(moved, "Apps/ReportWriter/license.xml").isFile());
            // The program folder follows the support folder into Apps/ReportWriter under it.
            assertEquals(appDir(), new File(moved, "Apps/ReportWriter"));
        } finally {
            // Puts the old support folder back through the same page by typing its path; the
            // asserts after finally confirm the move back and that the frame closed.
            RunningApp.exec("f.close()\napp.doCommand(i18n.PREFERENCES_ACTION)\np = app.findFrame('prefs').page\n"
                    + "pjType(p.pathField, '" + before + "')\np.acceptBtn.comp.doClick()");
        }
        assertEquals(before, RunningApp.str("app.path.supDir.path"));
        assertFalse(RunningApp.truth("app.findFrame('prefs')"));
    }

    /**
     * Writes a language file into the program's Languages folder and reloads the languages so its
     * command exists; the file is returned so english() can delete it.
     */
    private static File language(String name, String text) throws Exception {
        File dir = new File(appDir(), "Languages");
        dir.mkdirs();
        File f = new File(dir, name + ".txt");
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        RunningApp.exec("app.languages.reload()");
        return f;
    }

    /**
     * Deletes the file, switches back to English and reloads the languages; it then closes r if a
     * test made one, and the except ignores the case where r is undefined or will not close.
     */
    private static void english(File written) {
        written.delete();
        RunningApp.exec("app.doCommand(i18n.getTag('LANGUAGE_English'))\napp.languages.reload()\ntry: r.close()\nexcept: pass");
    }

    @Test
    public void languageCommandGivesMenusAndPagesTheChosenTexts() throws Exception {
        // The file has a comment line, key = value pairs and a value continued by a trailing
        // backslash; the test expects the comment inside the continuation to be skipped and the
        // next line's leading spaces dropped.
        File f = language("Deutsch", "# a comment\nLANGUAGE = Deutsch\nFILE_MENU = Datei\nHELP_MENU = Hilfe\n"
                + "REGISTER_ACTION = Registrieren...\nOK = Gut\nCLOSE = Schliessen\nPLEASE_REG_TEXT = Bitte.\\\n"
                + "# a comment inside the value\n   Name = Code.\n");
        try {
            // The register window is opened before the switch, so the switch must relabel windows
            // already open, not only new ones; e is the first editor frame.
            RunningApp.exec("app.doCommand(i18n.REGISTER_ACTION)\nr = app.findFrame('register')\n"
                    + "e = [x for x in app.frameLst if x.editor][0]\nbar = e.getJMenuBar()\n"
                    + "app.doCommand(i18n.getTag('LANGUAGE_Deutsch'))");
            // The file gives no text for the second menu, so that menu keeps 'Edit'.
            assertEquals("Datei Edit Hilfe", RunningApp.str("' '.join([bar.getMenu(i).text for i in (0, 1, bar.menuCount - 1)])"));
            assertEquals("Datei", RunningApp.str("r.getJMenuBar().getMenu(0).text"));
            assertEquals("Registrieren...", RunningApp.str("r.title"));
            assertEquals("Gut Schliessen", RunningApp.str("r.page.acceptBtn.comp.text + ' ' + r.page.closeBtn.comp.text"));
            assertEquals("['Bitte.', 'Name = Code.']", RunningApp.str("pjLines(r.page.children[0].children[0])"));
        } finally {
            english(f);
        }
        // After english(), the same menu bar shows the English texts again.
        assertEquals("File", RunningApp.str("bar.getMenu(0).text"));
        assertEquals("Help", RunningApp.str("bar.getMenu(bar.menuCount - 1).text"));
    }

    @Test
    public void storedLicenceIsReadBackButNeverMadeValid() throws Exception {
        File lic = new File(appDir(), "license.xml");
        // Any existing licence is saved, or an empty array when there is none, and written back in
        // finally.
        byte[] old = lic.isFile() ? Files.readAllBytes(lic.toPath()) : new byte[0];
        Files.write(lic.toPath(), plist("<key>name</key><string>Jane Doe</string><key>code</key><string>RW13-0042-7781</string>"));
        try {
            // app.reload() makes the app read the file just written; the register page then shows
            // the stored name and code in its fields.
            RunningApp.exec("app.reload()\napp.doCommand(i18n.REGISTER_ACTION)\nr = app.findFrame('register')\np = r.page");
            assertEquals("Jane Doe RW13-0042-7781", RunningApp.str("app.license.regName + ' ' + app.license.regCode"));
            assertTrue(RunningApp.truth("app.isDemo and not app.license.valid"));
            assertEquals("Jane Doe|RW13-0042-7781", RunningApp.str("p.regName.getFieldText() + '|' + p.regCode.getFieldText()"));
            // Accepting the stored code again still reports a mismatch and keeps the stored name.
            RunningApp.exec("pjType(p.regCode, 'RW13-0042-7781')\np.acceptBtn.comp.doClick()");
            assertEquals("The name and the registration code do not match.", RunningApp.str("p.statusMsg.tag"));
            assertTrue(RunningApp.truth("app.isDemo and not app.license.valid"));
            assertEquals("Jane Doe", RunningApp.str("app.license.regName"));
        } finally {
            Files.write(lic.toPath(), old);
            // r is closed and the app reloaded so the restored file is read back.
            RunningApp.exec("r.close()\napp.reload()");
        }
    }

    @Test
    public void debugConsoleRunsPythonLinesWithTheApp() {
        // Each line is put in the field and posted as its action, as Enter would; the five lines
        // cover an expression, a print, an assignment, a printed comparison and an error.
        RunningApp.exec("app.doCommand(i18n.CONSOLE_ACTION)\nc = app.console\n"
                + "for line in ('app.appinfo.name', 'print app.appinfo.name', 'x = len(app.frameLst)', 'print x > 0', '1/0'):\n"
                + "    c.field.setText(line)\n    c.field.postActionEvent()");
        try {
            assertTrue(RunningApp.truth("c.win.isShowing()"));
            assertEquals("Console", RunningApp.str("c.win.title"));
            String text = RunningApp.str("c.area.text");
            // Expressions echo their repr, print writes plain text, the assignment echoes nothing,
            // the comparison prints 1, and the error leaves a traceback ending in
            // ZeroDivisionError.
            assertTrue(text, text.startsWith(">>> app.appinfo.name\n'ReportWriter'\n>>> print app.appinfo.name\nReportWriter\n"));
            assertTrue(text, text.contains(">>> print x > 0\n1\n>>> 1/0\nTraceback"));
            assertTrue(text, text.endsWith("ZeroDivisionError: integer division or modulo by zero\n"));
        } finally {
            // A WINDOW_CLOSING event closes the console the way its close box does.
            RunningApp.exec("import java.awt.event.WindowEvent as WE\nc.win.dispatchEvent(WE(c.win, WE.WINDOW_CLOSING))");
        }
        // Closed, it opens again on the next command.
        assertFalse(RunningApp.truth("c.win.isShowing()"));
        RunningApp.exec("app.doCommand(i18n.CONSOLE_ACTION)");
        // The next command makes a new console object rather than reshowing the closed one.
        assertTrue(RunningApp.truth("app.console and app.console.win.isShowing() and app.console is not c"));
        RunningApp.exec("app.console.win.dispose()");
    }

    @Test
    public void quitPageShowsTheIconThenEndsTheProgramAfterTwoSeconds() throws Exception {
        // exitStatus is where the harness records the program's exit, as the assertion message
        // says; it is reset so that only an exit from this test counts.
        RunningApp.exitStatus = null;
        RunningApp.exec("app.onFrameOpen('quit')\nf = app.findFrame('quit')");
        try {
            assertTrue(RunningApp.truth("f.isShowing()"));
            assertEquals("appicon.png", RunningApp.str("[k for k in f.page.children[0].children if k.__class__.__name__ == 'Icon'][0].src.fp.name"));
            // After one second there must be no exit yet; the poll then allows up to 40 more waits
            // of 100 ms, so the exit must come between one and about five seconds after opening,
            // with status 0.
            Thread.sleep(1000);
            assertNull(RunningApp.exitStatus);
            for (int i = 0; i < 40 && RunningApp.exitStatus == null; i++) {
                Thread.sleep(100);
            }
            assertNotNull("System.exit not called", RunningApp.exitStatus);
            assertEquals(0, RunningApp.exitStatus.intValue());
        } finally {
            // Reset again in finally so a late exit record cannot leak into another test.
            RunningApp.exitStatus = null;
            RunningApp.exec("f.close()");
        }
    }
}
