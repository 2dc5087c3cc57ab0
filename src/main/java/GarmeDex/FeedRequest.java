/*
 * Fetches a feed and turns its items into rows. execute reads the bytes from a local file or over
 * HTTP, parses them as XML and stores the RSS channel items or ATOM entries in the items field.
 * fetchItems runs execute through a RetryingRequest and fails if items is still unset afterwards.
 * fetchRows reuses stored items or fetches them, then fills each column of a row with select
 * applied to the column's xPath.
 */
package GarmeDex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The operation rssadoGetFeed: fetches a feed (http, https or a local file) and reads its items
 * (RSS: channel/item; ATOM: feed/entry). execute() fetches it; fetchRows() gives a row per item
 * with a value per column, read from the item by the column's xPath.
 */
class FeedRequest implements Request {
  private final ProviderConnection connection;
  private final String uri;
  private final String format;
  private final List<SchemaColumn> columns;
  /**
   * Null until an execute call succeeds; fetchItems and fetchRows read this to tell whether a
   * fetch happened.
   */
  private List<XmlElementBuilder> items;

  FeedRequest(ProviderConnection connection, String uri, String format, List<SchemaColumn> columns) {
    this.connection = connection;
    this.uri = uri;
    this.format = format;
    this.columns = columns;
  }

  /** Fetches the feed through a RetryingRequest and gives its items. */
  public List<XmlElementBuilder> fetchItems() throws Exception {
    RetryingRequest request = new RetryingRequest(this.connection, this);
    request.execute();
    // Items are still null when no attempt by the RetryingRequest completed, so the last recorded
    // error, if any, explains why.
    if (this.items == null) {
      List<RetryableException> errors = request.getErrors();
      throw new ProviderException("RSS", "The feed could not be fetched: "
          + (errors.isEmpty() ? "no attempt was made." : Utils.describe(errors.get(errors.size() - 1))));
    }
    return this.items;
  }

  public void execute() throws Exception {
    if (Utils.isEmpty(this.uri)) {
      throw new ProviderException("RSS", "The connection property 'URI' must be specified.");
    }
    URI target = URI.create(this.uri.trim());
    byte[] data;
    // A URI without a scheme is read as a plain file path, while file: URIs are opened through
    // their URL.
    if (target.getScheme() == null || target.getScheme().equalsIgnoreCase("file")) {
      try (InputStream in = target.getScheme() == null ? new java.io.FileInputStream(this.uri.trim()) : target.toURL().openStream()) {
        data = in.readAllBytes();
      }
    } else {
      data = fetchHttp(target);
    }
    XmlElementBuilder root = XmlElementBuilder.parse(new ByteArrayInputStream(data));
    boolean atom = "ATOM".equalsIgnoreCase(this.format);
    // RSS items sit under the channel element, while ATOM entries are direct children of the root.
    XmlElementBuilder parent = atom ? root : child(root, "channel");
    List<XmlElementBuilder> found = new ArrayList<XmlElementBuilder>();
    // A missing channel element gives an empty list of items rather than an error.
    for (XmlElementBuilder element : parent == null ? new ArrayList<XmlElementBuilder>() : parent.getElements()) {
      // Local names are compared, so namespace prefixes on item or entry do not matter.
      if (element.getLocalName().equals(atom ? "entry" : "item")) {
        found.add(element);
      }
    }
    this.items = found;
  }

  private byte[] fetchHttp(URI target) throws Exception {
    Proxy proxy = Proxy.NO_PROXY;
    // An empty proxyserver setting means a direct connection; otherwise proxyport defaults to 80.
    if (!this.connection.get("proxyserver").isEmpty()) {
      proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.connection.get("proxyserver"),
          Utils.toInt(this.connection.get("proxyport"), 80)));
    }
    HttpURLConnection http;
    try {
      http = (HttpURLConnection) target.toURL().openConnection(proxy);
      // The timeout setting is in seconds, defaulting to 60, and applies to both connecting and
      // reading; for example, 30 becomes 30000 ms.
      int timeout = Utils.toInt(this.connection.get("timeout"), 60) * 1000;
      http.setConnectTimeout(timeout);
      http.setReadTimeout(timeout);
      ConnectionHandler handler = this.connection.getFirstHandler();
      // An Authorization header is sent only when the connection's first handler is an
      // AuthHandler.
      if (handler instanceof AuthHandler) {
        http.setRequestProperty("Authorization", ((AuthHandler) handler).getHeader());
      }
      int status = http.getResponseCode();
      if (status == HttpURLConnection.HTTP_OK) {
        try (InputStream in = http.getInputStream()) {
          return in.readAllBytes();
        }
      }
      String message = "HTTP " + status + " " + http.getResponseMessage() + " from " + target;
      // 429 and 503 are retryable; a Retry-After of 5 becomes a 5000 ms delay, and a missing or
      // unreadable header gives -1.
      if (status == 429 || status == HttpURLConnection.HTTP_UNAVAILABLE) {
        int seconds = Utils.toInt(http.getHeaderField("Retry-After"), -1);
        throw new RetryableException(message, seconds < 0 ? -1 : seconds * 1000);
      }
      if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
        throw new ProviderException("RSS", message, new AuthenticationException(message));
      }
      throw new ProviderException("RSS", message);
    } catch (IOException e) {
      throw new ProviderException("RSS", "The feed could not be reached: " + Utils.describe(e),
          new ConnectionException(Utils.describe(e), e));
    }
  }

  public List<Row> fetchRows() throws Exception {
    List<Row> rows = new ArrayList<Row>();
    // Rows fetch the feed themselves when execute has not stored items yet.
    for (XmlElementBuilder item : this.items == null ? fetchItems() : this.items) {
      Row row = new Row();
      for (SchemaColumn column : this.columns) {
        row.set(column.name, select(item, column.xPath));
      }
      rows.add(row);
    }
    return rows;
  }

  /**
   * The text an xPath selects from an element: steps of child names (compared without prefix) and
   * an optional last step @attribute. The texts of several matches are joined with commas; no
   * match gives null.
   */
  static String select(XmlElementBuilder element, String xPath) {
    if (Utils.isEmpty(xPath)) {
      return null;
    }
    List<XmlElementBuilder> current = new ArrayList<XmlElementBuilder>();
    current.add(element);
    String attribute = null;
    // Each step descends one level from every element matched so far, so matches multiply along
    // repeated children.
    for (String step : xPath.split("/")) {
      if (step.startsWith("@")) {
        // An @ step ends the walk, and any steps after it are ignored.
        attribute = step.substring(1);
        break;
      }
      // Drops the prefix, so media:content matches elements whose local name is content.
      String name = step.substring(step.indexOf(':') + 1);
      List<XmlElementBuilder> next = new ArrayList<XmlElementBuilder>();
      for (XmlElementBuilder e : current) {
        for (XmlElementBuilder c : e.getElements()) {
          if (c.getLocalName().equals(name)) {
            next.add(c);
          }
        }
      }
      // An empty match list stays empty for every later step, so the method returns null.
      current = next;
    }
    List<String> values = new ArrayList<String>();
    for (XmlElementBuilder e : current) {
      String value = attribute == null ? e.getText() : e.getAttribute(attribute);
      if (value != null) {
        values.add(value);
      }
    }
    // Example: an item with two category children and xPath category gives "a,b" for texts a and
    // b.
    return values.isEmpty() ? null : String.join(",", values);
  }

  /**
   * Returns the first direct child with the local name, or null.
   */
  private static XmlElementBuilder child(XmlElementBuilder element, String name) {
    for (XmlElementBuilder c : element.getElements()) {
      if (c.getLocalName().equals(name)) {
        return c;
      }
    }
    return null;
  }
}
