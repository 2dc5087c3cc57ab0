/*
 * Runs SQL through the RSS JDBC driver over the local sample feeds. It covers typed SELECTs with
 * parameters and row limits, the messages for bad statements, and the CreateSchema procedure,
 * which writes or returns a schema file that later queries read. Each test runs CreateSchema for
 * its table before querying it. The last test edits a generated schema file by text replacement
 * and checks that formatter expressions in it fill new columns.
 */
package GarmeDex;

import static org.junit.Assert.*;

import cdata.jdbc.rss.RSSStatement;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Test;

public class QueryTest {
  @Test
  public void statementsRunSelectsWithParametersAndTypedColumns() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      // CreateSchema returns a row whose result column reads Success.
      assertEquals("Success", FeedFixture.column(FeedFixture.createSchema(connection, "News"), "result").get(0));
      Statement statement = connection.createStatement();
      assertTrue(statement instanceof RSSStatement);
      assertTrue(statement.execute("SELECT * FROM news"));
      ResultSetMetaData meta = statement.getResultSet().getMetaData();
      assertEquals("title", meta.getColumnName(1));
      assertEquals(Types.VARCHAR, meta.getColumnType(1));
      // The third column from the end must be typed TIMESTAMP.
      assertEquals(Types.TIMESTAMP, meta.getColumnType(meta.getColumnCount() - 2));

      PreparedStatement select = connection.prepareStatement(
          "SELECT title AS t, guid FROM News WHERE (pubDate >= ? AND NOT guid = ?) OR title = 'Third time'");
      assertTrue(select instanceof RSSStatement);
      select.setString(1, "2026-06-01");
      select.setString(2, "news-2");
      // First launch passes both conditions of the first branch, and Third time comes in through
      // the OR branch.
      assertEquals(Arrays.asList("First launch", "Third time"), FeedFixture.column(select.executeQuery(), "t"));
      select.setNull(2, Types.VARCHAR);
      // With a NULL parameter, NOT guid = NULL is unknown rather than true, so the first branch
      // matches nothing and only the OR branch's row is left.
      assertEquals(Arrays.asList("Third time"), FeedFixture.column(select.executeQuery(), "t"));

      PreparedStatement compare = connection.prepareStatement("SELECT guid FROM News WHERE guid <> ? AND guid < ? OR guid > ?");
      compare.setObject(1, "news-1");
      compare.setString(2, "news-3");
      compare.setString(3, "news-9");
      // AND binds tighter than OR: only news-2 is both unequal to news-1 and below news-3, and no
      // guid sorts above news-9.
      assertEquals(Arrays.asList("news-2"), FeedFixture.column(compare.executeQuery(), "guid"));
      statement.setMaxRows(2);
      // setMaxRows(2) cuts the three rows of the always-true filter to two; it applies only to
      // this Statement.
      assertEquals(2, FeedFixture.column(statement.executeQuery("SELECT guid FROM News WHERE 1 <= 2"), "guid").size());
      PreparedStatement number = connection.prepareStatement("SELECT guid FROM News WHERE 2 > ?");
      number.setInt(1, 1);
      // This is a separate prepared statement, so the cap above does not apply: 2 > 1 holds for
      // all three rows.
      assertEquals(3, FeedFixture.column(number.executeQuery(), "guid").size());
    }
  }

  @Test
  public void statementErrorsNameWhatIsWrong() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      Statement statement = connection.createStatement();
      // Each message must name what is wrong: the missing table, the unknown column, the unset
      // parameter or the missing keyword.
      assertError(statement, "SELECT * FROM Missing", "Missing");
      assertError(statement, "SELECT nothere FROM News", "nothere");
      assertError(statement, "SELECT * FROM News WHERE guid = ?", "parameter 1");
      assertError(statement, "SELECT * News", "FROM");
      try {
        statement.executeUpdate("UPDATE News SET title = 'x'");
        fail();
      } catch (SQLException e) {
        // The driver is read-only, so an UPDATE must fail with a message saying so.
        assertTrue(e.getMessage(), e.getMessage().contains("read-only"));
      }
      try {
        statement.addBatch("SELECT 1");
        fail();
      } catch (SQLFeatureNotSupportedException e) {
        // expected
      }
      // After close the same Statement must refuse to run, with a message mentioning closed.
      statement.close();
      assertError(statement, "SELECT * FROM News", "closed");
    }
  }

  private static void assertError(Statement statement, String sql, String text) {
    try {
      statement.executeQuery(sql);
      fail(sql);
    } catch (SQLException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(text));
    }
  }

  @Test
  public void createSchemaWritesSizesOrReturnsTheFileData() throws Exception {
    // ATOM format with a default column size of 500 and a cap of 100 on key columns; the expected
    // text shows the id key at 100 and other columns at 500.
    try (FeedFixture fixture = new FeedFixture();
         Connection connection = fixture.connect(FeedFixture.BLOG, "Format=ATOM;DefaultColumnSize=500;MaxKeyColumnSize=100")) {
      PreparedStatement create = connection.prepareStatement("EXEC CreateSchema TableName=?, FileName=?, WriteToFile=?");
      // The ampersand in the table name must come back escaped as &amp; in the schema's title.
      create.setString(1, "Blog & Co");
      create.setString(2, "entries.rsd");
      create.setString(3, "false");
      // With WriteToFile false, the schema comes back Base64-encoded in the filedata column and no
      // file is written.
      ResultSet result = create.executeQuery();
      assertTrue(result.next());
      String schema = new String(Base64.getDecoder().decode(result.getString("filedata")), "UTF-8");
      assertTrue(schema, schema.contains("name=\"id\"       xs:type=\"string\"   key=\"true\"  columnsize=\"100\""));
      assertTrue(schema, schema.contains("columnsize=\"500\""));
      assertTrue(schema, schema.contains("title=\"Blog &amp; Co\""));
      // The link column is read from the href attribute of the link element.
      assertTrue(schema, schema.contains("other:xPath=\"link/@href\""));
      assertFalse(new File(fixture.location, "entries.rsd").exists());

      create.setString(3, "true");
      // Now the schema is written to entries.rsd, and the query below finds the table as entries,
      // after the file name rather than TableName.
      create.executeQuery();
      assertEquals(Arrays.asList("http://localhost/blog/hello", "http://localhost/blog/second"),
          FeedFixture.column(connection.createStatement().executeQuery("SELECT link FROM entries"), "link"));
    }
  }

  @Test
  public void createSchemaMakesTheFoldersOfItsPath() throws Exception {
    try (FeedFixture fixture = new FeedFixture();
         Connection connection = java.sql.DriverManager.getConnection(
             "jdbc:rss:URI=" + FeedFixture.NEWS + ";Location=" + new File(fixture.location, "new/schema"))) {
      // Location names a folder two levels deep that does not exist yet, so CreateSchema must
      // create it before writing the schema.
      FeedFixture.createSchema(connection, "News");
      assertEquals(3, FeedFixture.column(connection.createStatement().executeQuery("SELECT guid FROM News"), "guid").size());
      File other = new File(fixture.location, "x/other.rsd");
      PreparedStatement create = connection.prepareStatement("EXEC CreateSchema TableName=?, FileName=?");
      create.setString(1, "Other");
      // An absolute FileName points outside the Location folder, into a new folder x under the
      // fixture's folder, which CreateSchema also creates.
      create.setString(2, other.getAbsolutePath());
      create.executeQuery();
      assertTrue(other.isFile());
    }
  }

  @Test
  public void createSchemaErrors() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      // An empty Location must be refused with exactly this message.
      try (Connection connection = java.sql.DriverManager.getConnection("jdbc:rss:URI=" + FeedFixture.NEWS + ";Location=")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertEquals("The connection property 'Location' must be specified.", e.getMessage());
      }
      // Granting only createschema is not enough; writing the file needs diskio as well.
      try (Connection connection = fixture.connect(FeedFixture.NEWS, "ProviderPermissions=createschema")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("requires the permission 'diskio'"));
      }
      // Reading the RSS sample as ATOM yields no columns, so no schema can be made.
      try (Connection connection = fixture.connect(FeedFixture.NEWS, "Format=ATOM")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertTrue(e.getMessage(), e.getMessage().startsWith("No columns were able to be identified"));
      }
      // None of the failures may leave a News.rsd in the fixture's folder.
      assertFalse(new File(fixture.location, "News.rsd").exists());
    }
  }

  @Test
  public void formattersFillColumnsOfAnEditedSchema() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      File file = new File(fixture.location, "News.rsd");
      // The text replacements rely on the exact indentation of the generated file; if either text
      // is absent, the schema stays unchanged and the queries below fail. The edit declares loud
      // and slope, then before each row is pushed sets one to 1, loud to the uppercased title and
      // slope to the tangent of one.
      String schema = new String(Files.readAllBytes(file.toPath()), "UTF-8")
          .replace("  </api:info>", "    <attr name=\"loud\" xs:type=\"string\" />\n    <attr name=\"slope\" xs:type=\"double\" />\n  </api:info>")
          .replace("      <api:push/>", "      <api:set attr=\"one\" value=\"1\" />\n"
              + "      <api:set attr=\"loud\" value=\"[title | toupper]\" />\n"
              + "      <api:set attr=\"slope\" value=\"[one | tan]\" />\n      <api:push/>");
      Files.write(file.toPath(), schema.getBytes("UTF-8"));
      ResultSet rows = connection.createStatement().executeQuery("SELECT loud, slope FROM News WHERE guid = 'news-1'");
      assertTrue(rows.next());
      assertEquals("FIRST LAUNCH", rows.getString("loud"));
      // The tangent arrives as a double and is compared with a tolerance of 1e-12.
      assertEquals(Math.tan(1), rows.getDouble("slope"), 1e-12);

      Files.write(file.toPath(), schema.replace("[one | tan]", "[missing | tan]").getBytes("UTF-8"));
      // A formatter applied to an attribute that was never set fails with the missing-parameter
      // message.
      assertError(connection.createStatement(), "SELECT slope FROM News", "You must set one parameter.");
      Files.write(file.toPath(), schema.replace("[one | tan]", "[title | tan]").getBytes("UTF-8"));
      // The tangent of a non-numeric title fails, and the message quotes the bad value.
      assertError(connection.createStatement(), "SELECT slope FROM News", "TAN: 'First launch'");
    }
  }
}
