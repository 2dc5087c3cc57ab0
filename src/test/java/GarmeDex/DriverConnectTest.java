/*
 * Drives the RSS driver through DriverManager and checks the provider properties merged from
 * Properties, defaults and the URL. It checks that secrets are masked in the connection log and
 * that unknown property names are refused. It also covers the quoting and parsing done by
 * Attribute and XmlElementBuilder.
 */
package GarmeDex;

import static org.junit.Assert.*;

import cdata.jdbc.rss.RSSConnection;
import cdata.jdbc.rss.RSSDriver;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import org.junit.Test;

public class DriverConnectTest {
  /**
   * Every connection here is expected to be a bgc, whose provider field holds the merged
   * properties.
   */
  private static iob provider(Connection connection) {
    return ((bgc) connection).provider;
  }

  @Test
  public void connectMergesPropertiesDefaultsAndTheConnectionString() throws Exception {
    Class.forName("cdata.jdbc.rss.RSSDriver");
    File log = File.createTempFile("rss", ".log");
    Properties props = new Properties();
    // Names with spaces or underscores are expected to reach the provider normalized, as
    // proxyserver shows; Timeout is given here as 30 and in the URL as ' 90 ', and the URL value
    // is expected, trimmed.
    props.setProperty("Proxy Server", "proxy.local");
    props.setProperty("Time_Out", "30");
    props.setProperty("_persist_My_Key", "kept");
    props.setProperty("Password", "secret");
    props.setProperty("Other", "RetryWaitTime=5;AuthToken=tok;");
    // The RTK set here is process-wide, so the finally resets it before the second connection,
    // which must keep the RTK from its own URL.
    RSSDriver.setRTK("SET-KEY");
    try (Connection connection = DriverManager.getConnection(
        "jdbc:rss:URI=file:/x.xml;Timeout= 90 ;Logfile=" + log + ";Verbosity=2", props)) {
      assertTrue(connection instanceof RSSConnection);
      iob p = provider(connection);
      assertEquals("proxy.local", p.get("proxyserver"));
      assertEquals("90", p.get("timeout"));
      assertEquals("RSS", p.get("format"));
      assertEquals("SET-KEY", p.get("rtk"));
      assertEquals("5", p.getProperty("RetryWaitTime"));
      String text = new String(Files.readAllBytes(log.toPath()));
      // Other is logged with lower-cased names and secret values masked, so AuthToken=tok becomes
      // authtoken=********;, and the Password value must appear nowhere in the file.
      assertTrue(text, text.contains("Connection Property: timeout = 90"));
      assertTrue(text, text.contains("Connection Property: password = ********"));
      assertTrue(text, text.contains("Connection Property: other = retrywaittime=5;authtoken=********;"));
      assertFalse(text, text.contains("secret"));
    } finally {
      RSSDriver.setRTK(null);
    }
    try (Connection connection = DriverManager.getConnection("jdbc:rss:URI=x;RTK=OWN")) {
      assertEquals("OWN", provider(connection).get("rtk"));
    }
  }

  @Test
  public void unknownPropertiesAreRefusedByName() throws Exception {
    Class.forName("cdata.jdbc.rss.RSSDriver");
    Properties props = new Properties();
    props.setProperty("NoSuchThing", "1");
    try {
      DriverManager.getConnection("jdbc:rss:URI=x", props);
      fail();
    } catch (SQLException e) {
      // Refusals name the property in its lower-case form, whether it came from Properties or from
      // the URL.
      assertTrue(e.getMessage(), e.getMessage().contains("nosuchthing"));
    }
    try {
      DriverManager.getConnection("jdbc:rss:URI=x;Bogus=1");
      fail();
    } catch (SQLException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("bogus"));
    }
  }

  @Test
  public void attributesAreQuotedWithApostrophesWhenTheTextHasADoubleQuote() throws Exception {
    // Attribute quotes with apostrophes when the text holds a double quote, and puts the prefix
    // before the name when one is given; two attributes differing only in prefix and text count as
    // one in a set.
    assertEquals("x:name='\"abc'", new Attribute("name", "", "x", "\"abc").toString());
    assertEquals("name='a\"b'", new Attribute("name", "", "", "a\"b").toString());
    assertEquals("name=\"abc\"", new Attribute("name", "", "", "abc").toString());
    assertEquals(1, new java.util.HashSet<Attribute>(java.util.Arrays.asList(
        new Attribute("name", "v", "", "a"), new Attribute("name", "v", "x", "b"))).size());
    // The parsed element text is expected trimmed, &quot; decoded, and attributes found by their
    // prefixed name.
    XmlElementBuilder root = XmlElementBuilder.parse(new java.io.ByteArrayInputStream(
        "<a xmlns:p='urn:p'><b p:k='&quot;v'> t </b><b/></a>".getBytes()));
    assertEquals(2, root.getElements().size());
    XmlElementBuilder b = root.getElements().get(0);
    assertEquals("t", b.getText());
    assertEquals("\"v", b.getAttribute("p:k"));
    assertEquals("p:k='\"v'", b.getAttributes().get(0).toString());
  }
}
