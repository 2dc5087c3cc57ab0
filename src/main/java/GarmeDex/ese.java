package GarmeDex;

import java.io.InputStream;
import java.util.Set;

/** Text helpers of the driver front: system settings, log values and name matching. */
public class ese {
  /** A system property, or the default when it is unset. */
  public static String w(String name, String defaultValue) {
    return System.getProperty(name, defaultValue);
  }

  /** The text a property value is logged as; a stream is not read. */
  public static String a(Object value) {
    return value instanceof InputStream ? "[stream]" : String.valueOf(value);
  }

  /** The value as logged: masked when the key names a secret. */
  public static String a(String key, String value, Object secrets) {
    if (((Set<?>) secrets).contains(key.toLowerCase()) && !value.isEmpty()) {
      return "********";
    }
    return value;
  }

  public static boolean k(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }
}
