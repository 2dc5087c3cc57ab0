/*
 * Sets up what the driver tests share: a fresh temporary schema folder, file URIs of two sample
 * feeds, and, when asked, a local HTTP server that plays back a script of status codes. Tests call
 * serve first when they need the server, pass its URI to connect, run CreateSchema, and read
 * result columns with column. The request counter and the captured Authorization headers are
 * filled by the server's handler thread. Tests read them once the driver call has returned.
 */
package GarmeDex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Test fixture: a schema folder, the sample feeds, and a feed server on the loopback address. */
class FeedFixture implements AutoCloseable {
  /**
   * File URIs of the sample feeds, resolved against the working directory when the class loads.
   */
  static final String NEWS = new File("stubs/feeds/news.xml").toURI().toString();
  static final String BLOG = new File("stubs/feeds/blog.atom").toURI().toString();

  final File location;
  /**
   * Shared with the handler thread; each request bumps the counter and appends its Authorization
   * header, or null when there is none.
   */
  final AtomicInteger requests = new AtomicInteger();
  final List<String> authorizations = new ArrayList<String>();
  private HttpServer server;

  FeedFixture() throws Exception {
    // Loading the driver class lets DriverManager find it for the jdbc:rss URLs built in connect.
    Class.forName("cdata.jdbc.rss.RSSDriver");
    // A new folder per fixture keeps schema files written by one test out of the others.
    this.location = Files.createTempDirectory("rss-test").toFile();
  }

  /** Serves the sample RSS feed after the given statuses; 0 answers after 1.5 s. */
  String serve(final int... statuses) throws Exception {
    final byte[] feed = Files.readAllBytes(Paths.get("stubs/feeds/news.xml"));
    // Port 0 lets the system pick a free port; the returned URI reads the chosen one back.
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    this.server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) throws java.io.IOException {
        // Requests are numbered from 0, so serve(503, 429) answers 503, then 429, then 200 for
        // every later request.
        int n = requests.getAndIncrement();
        authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
        int status = n < statuses.length ? statuses[n] : 200;
        if (status == 0) {
          try {
            Thread.sleep(1500);
          } catch (InterruptedException e) {
            // An interrupted sleep leaves without sending any response.
            return;
          }
          status = 200;
        }
        if (status == 503) {
          exchange.getResponseHeaders().add("Retry-After", "0");
        }
        // A length of -1 tells HttpExchange there is no body, so only 200 answers carry the feed
        // bytes.
        exchange.sendResponseHeaders(status, status == 200 ? feed.length : -1);
        if (status == 200) {
          exchange.getResponseBody().write(feed);
        }
        exchange.close();
      }
    });
    this.server.start();
    // The context at / answers every path the same way, so the path in this URI does not pick the
    // content.
    return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/news.xml";
  }

  Connection connect(String uri, String more) throws Exception {
    // With an empty more the URL simply ends in a semicolon.
    return DriverManager.getConnection("jdbc:rss:URI=" + uri + ";Location=" + this.location + ";" + more);
  }

  static ResultSet createSchema(Connection connection, String table) throws Exception {
    PreparedStatement statement = connection.prepareStatement("EXEC CreateSchema TableName=?");
    statement.setString(1, table);
    return statement.executeQuery();
  }

  /**
   * Drains the result set to its end, so its rows cannot be read again afterwards.
   */
  static List<String> column(ResultSet rows, String name) throws Exception {
    List<String> values = new ArrayList<String>();
    while (rows.next()) {
      values.add(rows.getString(name));
    }
    return values;
  }

  public void close() {
    // Fixtures that never called serve have no server to stop.
    if (this.server != null) {
      this.server.stop(0);
    }
  }
}
