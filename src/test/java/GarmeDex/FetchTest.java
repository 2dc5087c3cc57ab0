/*
 * Drives the driver's HTTP fetching against FeedFixture's scripted local server. It checks retries
 * on busy answers, the retry cap, a single credential refresh on 401, the request timeout and
 * routing through a proxy. Each test reads the fixture's request counter to see how many requests
 * the driver actually made.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import org.junit.Test;

public class FetchTest {
  @Test
  public void busyAnswersAreRetriedAndLogged() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      // 503, then 429, then 200 means two retries and three requests; the fixture adds Retry-After
      // 0 to the 503.
      String uri = fixture.serve(503, 429);
      File log = File.createTempFile("rss", ".log");
      try (Connection connection = fixture.connect(uri, "Logfile=" + log + ";Verbosity=2;Other=RetryWaitTime=5")) {
        FeedFixture.createSchema(connection, "News");
        assertEquals(3, fixture.requests.get());
        // The log is read while the connection is still open; both retry lines must be present
        // with their attempt numbers.
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text, text.contains("Retrying the request attempt number [1] after finding error: HTTP 503"));
        assertTrue(text, text.contains("Retrying the request attempt number [2] after finding error: HTTP 429"));
        // Any later fetch gets a 200 answer, so the query returns the three sample items.
        assertEquals(3, FeedFixture.column(connection.createStatement().executeQuery("SELECT * FROM News"), "guid").size());
      }
    }
  }

  @Test
  public void retriesStopAtMaximumRequestRetries() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      String uri = fixture.serve(429, 429, 429);
      // The single quotes keep both settings, and the semicolon between them, inside the Other
      // value.
      try (Connection connection = fixture.connect(uri, "Other='RetryWaitTime=1;MaximumRequestRetries=2'")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("HTTP 429"));
        // With MaximumRequestRetries=2 the failure comes after two requests, so the third scripted
        // 429 is never served.
        assertEquals(2, fixture.requests.get());
      }
    }
  }

  @Test
  public void anUnauthorizedAnswerRefreshesTheAuthOnceThenFails() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      // Every answer is 401; the driver refreshes its credentials once, so two requests are made
      // before the error surfaces.
      String uri = fixture.serve(401, 401, 401);
      try (Connection connection = fixture.connect(uri, "AuthScheme=Basic;User=ann;Password=pw")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("HTTP 401"));
      }
      assertEquals(2, fixture.requests.get());
      // The second request, sent after the refresh, must carry the Basic header built from User
      // and Password.
      assertEquals("Basic YW5uOnB3", fixture.authorizations.get(1));
    }
  }

  @Test
  public void aSlowServerFailsAfterTheTimeout() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      // Both scripted answers sleep 1.5 s before replying, and the test expects the driver's
      // Timeout of 1 to expire first.
      String uri = fixture.serve(0, 0);
      try (Connection connection = fixture.connect(uri, "Timeout=1")) {
        FeedFixture.createSchema(connection, "News");
        fail();
      } catch (SQLException e) {
        assertTrue(e.getMessage(), e.getMessage().contains("timed out"));
      }
    }
  }

  @Test
  public void requestsGoThroughTheProxy() throws Exception {
    try (FeedFixture fixture = new FeedFixture()) {
      String proxy = fixture.serve();
      // Pulls the port out of the served URI, because the proxy is given as a separate host and
      // port.
      int port = Integer.parseInt(proxy.replaceAll(".*:(\\d+)/.*", "$1"));
      // The .invalid domain never resolves, so the one request the fixture counts can only have
      // come through the proxy.
      try (Connection connection = fixture.connect("http://feeds.invalid/news.xml",
          "ProxyServer=127.0.0.1;ProxyPort=" + port + ";Timeout=5")) {
        FeedFixture.createSchema(connection, "News");
      }
      assertEquals(1, fixture.requests.get());
    }
  }
}
