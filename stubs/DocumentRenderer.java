/*
 * Stand-in for DocumentRenderer, the outside class that prints the document of a Swing text
 * pane. Only what the help page uses: DocumentRenderer() and printEditorPane(pane). The pane's
 * document is laid out to the page width and printed page after page through java.awt.print's
 * PrinterJob, after its print dialog.
 */
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;

public class DocumentRenderer
{
  public DocumentRenderer()
  {
  }

  /**
   * Shows the print dialog and prints the pane's document; true when it was printed, false
   * when the dialog was cancelled or printing failed.
   */
  public boolean printEditorPane(JEditorPane pane)
  {
    try
    {
      PrinterJob job = PrinterJob.getPrinterJob();
      // The text component's own printable lays the document out again at the page's width
      // and breaks it into pages between lines.
      job.setPrintable(pane.getPrintable(null, null));
      if (!job.printDialog())
        return false;
      job.print();
      return true;
    }
    catch (PrinterException failed)
    {
      System.out.println("DocumentRenderer: " + failed
        + (failed.getCause() != null ? ": " + failed.getCause().getMessage() : ""));
      return false;
    }
    catch (RuntimeException failed)
    {
      // The headless runtime has no dialog to show.
      System.out.println("DocumentRenderer: " + failed);
      return false;
    }
  }
}
