/*
 * Exercises the RSS JDBC driver through DriverManager: URL prefix matching, connection property
 * metadata, the runtime key accessors, edition-dependent information and version numbers. Each
 * test first calls driver(), which loads the driver class by name before asking DriverManager for
 * it. Tests that change global state, such as the useCDataPrefixOnly system property or the stored
 * key, restore it in a finally block so later tests see the defaults.
 */
package cdata.jdbc.rss;

import static org.junit.Assert.*;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import org.junit.Test;

public class RSSDriverTest {
  /**
   * Class.forName runs the driver class's static initialisation before DriverManager is asked;
   * getDriver throws SQLException if no registered driver accepts the bare prefix URL.
   */
  private static Driver driver() throws Exception {
    Class.forName("cdata.jdbc.rss.RSSDriver");
    return DriverManager.getDriver("jdbc:rss:");
  }

  @Test
  public void acceptsTheDriverPrefixesInAnyCaseAndTheEditionPrefixes() throws Exception {
    Driver driver = driver();
    assertTrue(driver instanceof RSSDriver);
    assertTrue(driver.acceptsURL("JDBC:Rss:URI=x"));
    assertTrue(driver.acceptsURL("jdbc:CDATA:rss:URI=x"));
    assertTrue(driver.acceptsURL("sync:jdbc:rss:URI=x"));
    assertTrue(driver.acceptsURL("cloudhub:jdbc:cdata:rss:"));
    // A leading colon with no edition name before it is rejected, as are null and empty URLs.
    assertFalse(driver.acceptsURL(":jdbc:rss:"));
    assertFalse(driver.acceptsURL(null));
    assertFalse(driver.acceptsURL(""));
    assertFalse(driver.acceptsURL("jdbc:mysql://localhost"));
    // connect answers null rather than throwing for a URL the driver does not accept, as the JDBC
    // Driver contract requires.
    assertNull(driver.connect("jdbc:mysql://localhost", new Properties()));
    // While this property is set, only the cdata-qualified prefix is accepted; clearing it in
    // finally keeps other tests unaffected.
    System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
    try {
      assertFalse(driver.acceptsURL("jdbc:rss:URI=x"));
      assertTrue(driver.acceptsURL("jdbc:cdata:rss:URI=x"));
    } finally {
      System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
    }
  }

  @Test
  public void propertyInfoListsThePropertiesInOrderWithTheUrlValues() throws Exception {
    Properties props = new Properties();
    props.setProperty("timeout", "30");
    // Values come from both the URL and the Properties; the lower-case key timeout fills the
    // Timeout entry, so property names are matched without regard to case.
    DriverPropertyInfo[] info = driver().getPropertyInfo("jdbc:rss:Format=ATOM", props);
    assertEquals("SSLServerCert", info[0].name);
    DriverPropertyInfo format = find(info, "Format");
    assertEquals("ATOM", format.value);
    assertArrayEquals(new String[] {"RSS", "ATOM"}, format.choices);
    assertTrue(find(info, "URI").required);
    assertEquals("30", find(info, "Timeout").value);
    assertNull(find(info, "Timeout").choices);

    // A null Properties is accepted; the sync edition's list begins with URI and has as many
    // entries as the static getPropertyInfo("sync", true) returns.
    DriverPropertyInfo[] edition = driver().getPropertyInfo("sync:jdbc:rss:", null);
    assertEquals(RSSDriver.getPropertyInfo("sync", true).size(), edition.length);
    assertEquals("URI", edition[0].name);
  }

  /**
   * Failing with AssertionError makes a missing property fail the test at once instead of causing
   * a NullPointerException later.
   */
  private static DriverPropertyInfo find(DriverPropertyInfo[] info, String name) {
    for (DriverPropertyInfo p : info) {
      if (p.name.equals(name)) {
        return p;
      }
    }
    throw new AssertionError(name);
  }

  @Test
  public void theLicenceServiceRefusesEveryKey() throws Exception {
    // After setRTK(null), getRTK returns an empty string; even a key just stored is refused by
    // checkRTK.
    RSSDriver.setRTK(null);
    assertEquals("", RSSDriver.getRTK());
    assertFalse(RSSDriver.checkRTK("ANY-KEY"));
    assertFalse(RSSDriver.checkRTK(""));
    RSSDriver.setRTK("ABC");
    try {
      assertEquals("ABC", RSSDriver.getRTK());
      assertFalse(RSSDriver.checkRTK(RSSDriver.getRTK()));
    } finally {
      RSSDriver.setRTK(null);
    }
  }

  @Test
  public void informationDependsOnTheEdition() throws Exception {
    Hashtable<?, ?> plain = RSSDriver.getInformation(null);
    assertEquals("23.0", plain.get("Version"));
    assertEquals("RSS", plain.get("Datasource"));
    assertEquals("", plain.get("Product"));
    assertTrue(plain.containsKey("License"));
    // The edition is given in upper case here and in lower case below; sync drops License and adds
    // PreferredCacheOptions, which cloudhub lacks.
    Hashtable<?, ?> sync = RSSDriver.getInformation("SYNC");
    assertFalse(sync.containsKey("License"));
    assertTrue(sync.containsKey("PreferredCacheOptions"));
    assertFalse(RSSDriver.getInformation("cloudhub").containsKey("PreferredCacheOptions"));

    List<String[]> all = RSSDriver.getPropertyInfo("sync", true);
    List<String[]> listed = RSSDriver.getPropertyInfo("sync", false);
    // Each property row has 18 fields; passing false yields fewer rows than true, and cloudhub has
    // exactly one row fewer than sync.
    assertEquals(18, all.get(0).length);
    assertTrue(listed.size() < all.size());
    assertEquals(all.size() - 1, RSSDriver.getPropertyInfo("cloudhub", true).size());
    Driver driver = driver();
    assertEquals(23, driver.getMajorVersion());
    assertEquals(0, driver.getMinorVersion());
    assertFalse(driver.jdbcCompliant());
  }

  /**
   * Passes only when no registered driver, the RSS one included, accepts the jdbc:other URL, so
   * DriverManager throws SQLException.
   */
  @Test(expected = SQLException.class)
  public void aForeignUrlHasNoDriver() throws Exception {
    driver();
    DriverManager.getConnection("jdbc:other:x");
  }
}
