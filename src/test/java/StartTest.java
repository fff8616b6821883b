import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

/** Job 1: the start, as main runs it. */
public class StartTest {
    @Test
    public void startOpensTheWelcomeDocumentInAnEditorWindowInDemoMode() {
        RunningApp.interp();
        // The untitled editor opened first is reused for the welcome document, which is unlinked.
        String f = "app.findFrame('welcome.rpt')";
        assertTrue(RunningApp.truth(f + ".editor and " + f + ".isShowing()"));
        assertEquals("Welcome to the Report Writer", RunningApp.str(f + ".editor.doc.bfr.blocks[0].text"));
        assertFalse(RunningApp.truth(f + ".editor.doc.fp"));
        assertEquals("File", RunningApp.str(f + ".getJMenuBar().getMenu(0).text"));
        assertTrue(RunningApp.truth("app.isDemo"));
        assertFalse(RunningApp.truth("app.splash"));
        assertTrue(new File(RunningApp.str("app.path.appDir.path"), "appinfo.xml").isFile());
        // The page as the window shows it carries the red demo notice.
        Component c = (Component) RunningApp.eval(f + ".editor.viewpane.comp").__tojava__(Component.class);
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        RunningApp.onEdt(() -> c.paint(img.getGraphics()));
        int red = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                red += (p >> 16 & 255) > 180 && (p >> 8 & 255) < 90 && (p & 255) < 90 ? 1 : 0;
            }
        }
        assertTrue("demo notice on the page", red > 50);
    }
}
