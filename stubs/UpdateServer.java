/*
 * Stand-in for the maker's update server, which the updates page asks for
 * http://www.vendor.example/updates.plist. A small HTTP server on the loopback address that
 * serves the files of one folder by the path of the request; the program reaches it as its
 * HTTP proxy (java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), so a request carries the
 * absolute URL and only its path is used.
 *
 *   java -cp <classes> UpdateServer PORT [FOLDER]     (FOLDER defaults to stubs/updates)
 */
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer implements HttpHandler
{
  private final File folder;

  UpdateServer(File folder)
  {
    this.folder = folder;
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length < 1)
    {
      System.err.println("usage: UpdateServer PORT [FOLDER]");
      System.exit(2);
    }
    int port = Integer.parseInt(args[0]);
    File folder = new File(args.length > 1 ? args[1] : "stubs/updates").getCanonicalFile();
    HttpServer server = HttpServer.create(
      new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    server.createContext("/", new UpdateServer(folder));
    server.start();
    System.out.println("UpdateServer: serving " + folder + " on 127.0.0.1:" + port);
  }

  public void handle(HttpExchange exchange) throws IOException
  {
    try
    {
      // The path alone, whether the request line held /x or http://host/x.
      String path = exchange.getRequestURI().getPath();
      File file = path == null ? null : new File(folder, path).getCanonicalFile();
      System.out.println("UpdateServer: " + exchange.getRequestMethod() + " "
        + exchange.getRequestURI());
      if (file == null || !file.getPath().startsWith(folder.getPath() + File.separator)
        || !file.isFile())
      {
        send(exchange, 404, "not found\n");
        return;
      }
      byte[] body = Files.readAllBytes(file.toPath());
      String name = file.getName();
      exchange.getResponseHeaders().set("Content-Type",
        name.endsWith(".plist") || name.endsWith(".xml") ? "text/xml; charset=utf-8"
          : "application/octet-stream");
      exchange.sendResponseHeaders(200, body.length);
      OutputStream out = exchange.getResponseBody();
      out.write(body);
      out.close();
    }
    finally
    {
      exchange.close();
    }
  }

  private static void send(HttpExchange exchange, int status, String text) throws IOException
  {
    byte[] body = text.getBytes("UTF-8");
    exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(status, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }
}
