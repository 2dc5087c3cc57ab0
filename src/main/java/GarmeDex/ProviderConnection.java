package GarmeDex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/**
 * The provider behind one connection: its properties (normalized lower-case names), its log and
 * the handlers of its requests.
 */
class ProviderConnection implements PropertySource {
  protected final Hashtable<String, Object> properties;
  private AuthHandler authHandler;

  ProviderConnection(Hashtable<String, Object> properties) {
    this.properties = properties;
  }

  /** A property value as text; "" when it is not set. */
  public String get(String name) {
    Object value = this.properties.get(name.toLowerCase());
    return value == null ? "" : value.toString();
  }

  /** A connection property, or else a name=value pair of the Other property. */
  public String getProperty(String name) throws ProviderException {
    String key = name.toLowerCase();
    if (this.properties.containsKey(key)) {
      return get(key);
    }
    for (Map.Entry<String, String> pair : qob.b(get("other")).entrySet()) {
      if (pair.getKey().replace(" ", "").equalsIgnoreCase(name)) {
        return pair.getValue().trim();
      }
    }
    return null;
  }

  public void log(int level, LogCategory category, String message) {
    writeLog(level, category.name(), message);
  }

  /** Appends a line to the Logfile when the level is within Verbosity. */
  protected void writeLog(int level, String category, String message) {
    String logfile = get("logfile");
    if (logfile.isEmpty() || level > Utils.toInt(get("verbosity"), 1)) {
      return;
    }
    synchronized (ProviderConnection.class) {
      try (PrintWriter out = new PrintWriter(new FileWriter(logfile, true))) {
        out.println(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date())
            + " [" + level + "|" + category + "] " + message);
      } catch (IOException e) {
        // a log that cannot be written does not stop the work
      }
    }
  }

  /** The first handler of the requests: the AuthHandler when AuthScheme is Basic. */
  public ConnectionHandler getFirstHandler() {
    if (this.authHandler == null && get("authscheme").equalsIgnoreCase("Basic")) {
      this.authHandler = new AuthHandler(this);
    }
    return this.authHandler;
  }

  /** The schema folder, with %APPDATA% expanded to the user's application-data folder. */
  public String getLocation() {
    String location = get("location");
    if (location.contains("%APPDATA%")) {
      String appData = System.getenv("APPDATA");
      if (appData == null) {
        appData = System.getProperty("user.home") + File.separator + ".config";
      }
      location = location.replace("%APPDATA%", appData);
      if (File.separatorChar == '/') {
        location = location.replace('\\', '/');
      }
    }
    return location;
  }

  /** Refuses an operation when ProviderPermissions is set and lacks the permission. */
  public void demand(String permission, String operation) throws ProviderException {
    String granted = get("providerpermissions");
    if (!granted.isEmpty() && !("," + granted.replace(" ", "").toLowerCase() + ",").contains("," + permission + ",")) {
      throw new ProviderException("RSS", "The operation " + operation + " requires the permission '" + permission + "'.");
    }
  }
}
