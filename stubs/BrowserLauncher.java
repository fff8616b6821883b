/*
 * Stand-in for BrowserLauncher, the outside class that opens a URL in the user's web browser.
 * Only what the pages use: the static openURL(url). The desktop's browser gets the URL through
 * java.awt.Desktop where Java supports it; otherwise the URL is printed. It never throws, as
 * its callers catch nothing.
 */
import java.awt.Desktop;
import java.net.URI;

public class BrowserLauncher
{
  /** Hands url (a string, or anything whose str is the address) to the browser. */
  public static void openURL(Object url)
  {
    String address = String.valueOf(url);
    try
    {
      if (Desktop.isDesktopSupported()
        && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
      {
        Desktop.getDesktop().browse(new URI(address));
        return;
      }
    }
    catch (Throwable failed)
    {
      // No browser to be had: say which URL was asked for, as below.
    }
    System.out.println("BrowserLauncher: open " + address);
  }
}
