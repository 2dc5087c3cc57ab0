/*
 * Checks the driver's SQL rewriting. Table names are qualified with the RSS data source, CROSS
 * APPLY over STRING_SPLIT yields a row per value, and TIMEDIFF gives signed hour offsets. Range
 * conditions on the date merge or cancel out before any fetch, and NOT is pushed down onto
 * comparisons. Query tests go through JDBC with rows, which joins each row's columns with |, while
 * the last tests call the parser, TableQualifier and CriteriaWithNotFilter directly.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SqlRewriteTest {
  /**
   * Binds params by position with setObject, then renders every row as its column values joined by
   * |; a SQL NULL shows as the text null.
   */
  private static List<String> rows(Connection connection, String sql, Object... params) throws Exception {
    PreparedStatement statement = connection.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      statement.setObject(i + 1, params[i]);
    }
    java.sql.ResultSet set = statement.executeQuery();
    List<String> rows = new ArrayList<String>();
    while (set.next()) {
      StringBuilder row = new StringBuilder();
      for (int i = 1; i <= set.getMetaData().getColumnCount(); i++) {
        row.append(i > 1 ? "|" : "").append(set.getString(i));
      }
      rows.add(row.toString());
    }
    return rows;
  }

  private static void assertError(Connection connection, String sql, String text, Object... params) throws Exception {
    try {
      rows(connection, sql, params);
      fail(sql);
    } catch (SQLException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(text));
    }
  }

  @Test
  public void tablesAreQualifiedWithTheDataSource() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      List<String> all = rows(connection, "SELECT guid FROM News");
      assertEquals(3, all.size());
      // One or two RSS prefixes reach the same table as the bare name.
      assertEquals(all, rows(connection, "SELECT guid FROM RSS.News"));
      assertEquals(all, rows(connection, "SELECT n.guid FROM RSS.RSS.News n"));
      // A foreign schema is reported with the data source prepended, as RSS.Other.News.
      assertError(connection, "SELECT guid FROM Other.News", "Table not found: RSS.Other.News");
      assertError(connection, "INSERT INTO News SELECT * FROM Other.News", "Table not found");
      assertError(connection, "DELETE FROM Other.News WHERE guid = ?", "Table not found", "x");
      // The alias x was never declared in the FROM clause.
      assertError(connection, "SELECT x.guid FROM News n", "could not be bound");
    }
  }

  @Test
  public void crossApplyGivesARowPerValue() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      List<String> expected = Arrays.asList("First launch|space", "First launch|science", "First launch|launch",
          "Second look|science", "Third time|sport");
      // The parameter is the separator; First launch's categories split into three rows in their
      // order, and single-category items give one row each.
      assertEquals(expected, rows(connection, "SELECT n.title, s.value FROM News n CROSS APPLY STRING_SPLIT(n.category, ?) s", ","));
      // Naming the output column with an AS alias and a column list gives the same rows.
      assertEquals(expected, rows(connection,
          "SELECT n.title, s.value FROM News n CROSS APPLY STRING_SPLIT(category, ?) AS s (value varchar(200))", ","));
    }
  }

  @Test
  public void crossApplyErrors() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      // Neither STRING_SPLIT has an alias, and the driver rejects that.
      assertError(connection, "SELECT * FROM News CROSS APPLY STRING_SPLIT(category, ',') CROSS APPLY STRING_SPLIT(title, ' ')",
          "Table-valued function 'STRING_SPLIT' in CROSS APPLY clause requires an alias");
      // TIMEDIFF may stand in CROSS APPLY only with a WITH clause.
      assertError(connection, "SELECT * FROM News n CROSS APPLY TIMEDIFF(n.pubDate, ?) d",
          "Cross apply table valued function 'TIMEDIFF' should be used with WITH clause.", "2026-06-01");
    }
  }

  @Test
  public void statementsWithoutAScopeKeepTheirTables() throws Exception {
    Statement statement = new SqlParser("DELETE FROM News WHERE guid = 'x'").parse();
    // A null scope leaves the table's schema unset instead of adding the data source.
    new TableQualifier(null, new ArrayList<Exception>()).visitNode(statement, null);
    assertNull(statement.getTable().getSchema());
  }

  @Test
  public void timeDiffGivesSignedHoursMinutesSeconds() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      // TIMEDIFF(a, b) gives a minus b: the item's date lies 25:30:45 before the parameter. The
      // same instant written with T and Z or with a space gives +00:00:00.
      assertEquals(Arrays.asList("-25:30:45|+00:00:00"), rows(connection,
          "SELECT TIMEDIFF(pubDate, ?), TIMEDIFF(?, ?) FROM News WHERE guid = 'news-1'",
          "2026-06-02T10:30:45Z", "2026-06-02T10:30:45Z", "2026-06-02 10:30:45"));
      // The two values are nine days and one second apart, and 9 × 24 = 216 hours, so the result
      // is +216:00:01; hours run past 24 rather than rolling over into days.
      assertEquals(Arrays.asList("+216:00:01"), rows(connection, "SELECT TIMEDIFF(?, ?) FROM News WHERE guid = 'news-1'",
          "2026-06-10T00:00:01Z", "2026-06-01T00:00:00Z"));
      assertError(connection, "SELECT TIMEDIFF(pubDate) FROM News", "TIMEDIFF takes 2 arguments");
    }
  }

  @Test
  public void rangesMergeAndCrossedOnesFetchNothing() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      String uri = fixture.serve();
      try (Connection connection = fixture.connect(uri, "")) {
        FeedFixture.createSchema(connection, "News");
        // Two lower bounds and one upper bound on the same column; only the tighter lower bound
        // counts.
        String sql = "SELECT guid FROM News WHERE pubDate > ? AND pubDate < ? AND ? <= pubDate";
        // CreateSchema has already fetched, so the count is taken only after it.
        int requests = fixture.requests.get();
        assertEquals(Arrays.asList("news-2"), rows(connection, sql, "2026-06-01T12:00:00Z", "2026-06-10T00:00:00Z", "2026-06-02T00:00:00Z"));
        // The merged range costs exactly one fetch and leaves news-2.
        assertEquals(requests + 1, fixture.requests.get());
        // Here the upper bound lies below both lower bounds, so the range is empty and the result
        // comes back without a request.
        assertEquals(Arrays.asList(), rows(connection, sql, "2026-06-10T00:00:00Z", "2026-06-01T12:00:00Z", "2026-06-02T00:00:00Z"));
        // NOT turns pubDate <= ? into pubDate > ?, and the upper bound lies below it, so again the
        // range is empty and nothing is fetched.
        assertEquals(Arrays.asList(), rows(connection, "SELECT guid FROM News WHERE NOT (pubDate <= ? OR guid <> 'x') AND pubDate < ?",
            "2026-06-10T00:00:00Z", "2026-06-01T12:00:00Z"));
        assertEquals(requests + 1, fixture.requests.get());
      }
    }
  }

  @Test
  public void notTermsGiveTheirRows() throws Exception {
    try (FeedFixture fixture = new FeedFixture(); Connection connection = fixture.connect(FeedFixture.NEWS, "")) {
      FeedFixture.createSchema(connection, "News");
      // After NOT is pushed down, the filter reads pubDate at or after the first bound, guid
      // unequal to news-3, and pubDate at or before the second bound; only news-2 passes.
      assertEquals(Arrays.asList("news-2"), rows(connection,
          "SELECT guid FROM News WHERE NOT (pubDate < ? OR NOT guid <> ?) AND NOT pubDate > ?",
          "2026-06-02T00:00:00Z", "news-3", "2026-06-15T00:00:00Z"));
    }
  }

  @Test
  public void notIsMovedOntoComparisons() throws Exception {
    SelectStatement select = (SelectStatement) new SqlParser(
        "SELECT * FROM t WHERE NOT (a < 1 OR NOT (b = 2 AND c >= ?)) AND NOT NOT d <> 3").parse();
    FilterSet filters = new FilterSet(select.getWhere());
    List<Exception> errors = new ArrayList<Exception>();
    new CriteriaWithNotFilter(filters, errors).run();
    // De Morgan turns NOT (a < 1 OR NOT (...)) into a >= 1 AND the inner conjunction, and the
    // double NOT on d cancels out.
    assertEquals("(((a >= 1) AND ((b = 2) AND (c >= ?))) AND (d <> 3))", filters.toExpression().toString());
    assertTrue(errors.isEmpty());
    filters = new FilterSet(((SelectStatement) new SqlParser("SELECT * FROM t WHERE NOT 'text'").parse()).getWhere());
    new CriteriaWithNotFilter(filters, errors).run();
    // A NOT over a plain value is collected in the error list rather than thrown.
    assertEquals("NOT needs a condition, not 'text'.", errors.get(0).getMessage());
  }
}
