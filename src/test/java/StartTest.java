import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Job 1: the start, as main runs it. */
public class StartTest {
    @Test
    public void startOpensTheWelcomeDocumentInAnEditorWindowInDemoMode() {
        RunningApp.interp();
        // The untitled editor opened first is reused for the welcome document, which is unlinked.
        String f = "app.findFrame('welcome.rpt')";
        assertTrue(RunningApp.truth(f + ".editor"));
        assertFalse(RunningApp.truth(f + ".editor.doc.fp"));
        assertEquals("File", RunningApp.str(f + ".getJMenuBar().getMenu(0).text"));
        assertTrue(RunningApp.truth("app.isDemo"));
        assertFalse(RunningApp.truth("app.splash"));
        assertTrue(new File(RunningApp.str("app.path.appDir.path"), "appinfo.xml").isFile());
    }
}
