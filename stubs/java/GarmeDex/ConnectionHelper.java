// Stand-in for the component host: keeps which event kinds each connection is configured for, and writes the log lines it is given to the configured log file.
package GarmeDex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

class ConnectionHelper {
  /** A component that takes options as "name=value". */
  interface SettingsAware {
    String option(String nameValue);
  }

  /** A component that handles status codes. */
  interface StatusAware {
    void onStatusCode(int code);
  }

  /** A component that sends data. */
  interface DataAware {
    void sendData(byte[] data, String first, String second, String third, boolean[] flags);
  }

  /** A component that handles log and error messages. */
  interface ErrorAware {
    void logMessage(int level, String source, String message);
  }

  // Keys whose values never appear in a log
  private static final String[] SECRET_KEYS = {
    "password",
    "accesskey",
    "secretkey",
    "token",
    "azuresharedaccesssignature"
  };

  private static final Map<Object, Set<String>> configured = Collections.synchronizedMap(new WeakHashMap<Object, Set<String>>());

  /** The keys of the settings whose values may appear in a log. */
  public static ArrayList<String> allowedKeysOf(Settings settings) {
    ArrayList<String> keys = new ArrayList<String>();
    for (String key : settings.getKeys()) {
      if (!TextUtil.contains(SECRET_KEYS, key, true)) keys.add(key);
    }
    return keys;
  }

  public static void configure(SettingsAware target, Settings settings) {
    keep(target, "settings");
  }

  public static void configure(DataAware target, Settings settings) {
    keep(target, "data");
  }

  public static void configure(StatusAware target, Settings settings) {
    keep(target, "status");
  }

  public static void configure(ErrorAware target, Settings settings) {
    keep(target, "error");
  }

  /** The event kinds a component is configured for. */
  public static Set<String> configuredKinds(Object target) {
    Set<String> kinds = configured.get(target);
    return kinds == null ? Collections.<String>emptySet() : kinds;
  }

  /**
   * Appends the message to the log file when its level is within the verbosity; the values of keys
   * outside allowedKeys are masked.
   */
  public static void report(Settings settings, ArrayList<String> allowedKeys, ConnectionConfig config, int level, String source, String message) {
    if (level > config.getVerbosity() || TextUtil.isEmpty(config.getLogFile())) return;

    for (String key : settings.getKeys()) {
      String value = settings.get(key);
      if (!allowedKeys.contains(key) && !TextUtil.isEmpty(value)) {
        message = message.replace(value, "********");
      }
    }

    try {
      Files.write(Paths.get(config.getLogFile()), (Utils.format("[{0}] {1}: {2}", level, source, message) + System.lineSeparator()).getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    } catch (IOException e) {
      // A log that cannot be written does not stop the connection
    }
  }

  private static void keep(Object target, String kind) {
    synchronized (configured) {
      Set<String> kinds = configured.get(target);
      if (kinds == null) {
        kinds = new TreeSet<String>();
        configured.put(target, kinds);
      }
      kinds.add(kind);
    }
  }
}
