package cdata.jdbc.rss;

import GarmeDex.bgc;
import GarmeDex.iob;
import GarmeDex.kgc;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The java.sql.Connection of the RSS driver. Its statements are {@link RSSStatement}s.
 */
public class RSSConnection extends bgc {
  private Driver driver;
  private Properties properties;
  private String url;

  public RSSConnection(iob provider) {
    super(provider);
  }

  /** The driver that opened this connection, and the Properties it was given. */
  public void setDriver(Driver driver, Properties props) {
    this.driver = driver;
    this.properties = props;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  protected kgc newStatement(int resultSetType, int resultSetConcurrency, int holdability) throws SQLException {
    return new RSSStatement(this, resultSetType, resultSetConcurrency, holdability);
  }
}
