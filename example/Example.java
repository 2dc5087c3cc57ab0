import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Connects to a feed, creates the schema of its table with EXEC CreateSchema, then selects the
 * feed's items with a parameter in WHERE. The feed is the first argument (an http URL or a file
 * path), by default the sample stubs/feeds/news.xml.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    Class.forName("cdata.jdbc.rss.RSSDriver");
    String feed = args.length > 0 ? args[0] : new File("stubs/feeds/news.xml").toURI().toString();
    File location = Files.createTempDirectory("rss-schema").toFile();
    try (Connection connection = DriverManager.getConnection("jdbc:rss:URI=" + feed + ";Location=" + location)) {
      try (PreparedStatement create = connection.prepareStatement("EXEC CreateSchema TableName=?")) {
        create.setString(1, "News");
        ResultSet result = create.executeQuery();
        result.next();
        System.out.println("CreateSchema: " + result.getString("result"));
      }
      try (PreparedStatement select = connection.prepareStatement(
          "SELECT title, pubDate, category FROM News WHERE pubDate > ?")) {
        select.setString(1, "2026-06-01T12:00:00Z");
        ResultSet rows = select.executeQuery();
        while (rows.next()) {
          System.out.println(rows.getString("title") + " | " + rows.getTimestamp("pubDate") + " | " + rows.getString("category"));
        }
      }
    }
  }
}
