package GarmeDex;

import java.util.Hashtable;

/**
 * A key/value store of settings with case-insensitive keys. {@link #defaults} holds the
 * process-wide defaults that a connection falls back to.
 */
public class Settings {
  public static Settings defaults = new Settings();

  protected final Hashtable<String, String> values = new Hashtable<String, String>();

  public String get(String key) {
    return key == null ? null : this.values.get(key.toLowerCase());
  }

  public void set(String key, String value) {
    if (value == null) {
      this.values.remove(key.toLowerCase());
    } else {
      this.values.put(key.toLowerCase(), value);
    }
  }

  public int getInt(SettingKey key) {
    return Utils.toInt(get(key.name()), -1);
  }

  /** The value as it is stored (null if unset). */
  public String getRaw(String key) {
    return get(key);
  }

  /** The value, or defaultValue if unset. */
  public String getString(String key, String defaultValue) {
    String value = get(key);
    return value == null ? defaultValue : value;
  }

  /** The value, or defaultValue if unset or empty. */
  public String getOrDefault(String key, String defaultValue) {
    return Utils.ifEmpty(get(key), defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return Utils.toInt(get(key), defaultValue);
  }

  /** The keys (in lower case), sorted. */
  public Iterable<String> getKeys() {
    return new java.util.TreeSet<String>(this.values.keySet());
  }

  /** The logging setup: Verbosity (default 1) and Logfile. */
  public ConnectionConfig getConfig() {
    return new ConnectionConfig(getInt("Verbosity", 1), get("Logfile"));
  }
}
