package GarmeDex;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** String, path and exception helpers shared by the library. */
class Utils {
  public static boolean isEmpty(String text) {
    return text == null || text.length() == 0;
  }

  public static String ifEmpty(String value, String defaultValue) {
    return isEmpty(value) ? defaultValue : value;
  }

  public static boolean toBoolean(String text, boolean defaultValue) {
    if (text == null) {
      return defaultValue;
    }
    String t = text.trim().toLowerCase();
    if (t.equals("true") || t.equals("1") || t.equals("yes") || t.equals("on")) {
      return true;
    }
    if (t.equals("false") || t.equals("0") || t.equals("no") || t.equals("off")) {
      return false;
    }
    return defaultValue;
  }

  public static int toInt(String text, int defaultValue) {
    try {
      return Integer.parseInt(text.trim());
    } catch (RuntimeException e) {
      return defaultValue;
    }
  }

  /** Replaces {0}, {1} ... with the arguments; apostrophes are kept as they are. */
  public static String format(String pattern, Object... args) {
    String text = pattern;
    for (int i = 0; i < args.length; i++) {
      text = text.replace("{" + i + "}", String.valueOf(args[i]));
    }
    return text;
  }

  /** Makes a name safe as a file name. */
  public static String toFileName(String name) {
    return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
  }

  public static String combinePath(String dir, String file) {
    return isEmpty(dir) || new File(file).isAbsolute() ? file : new File(dir, file).getPath();
  }

  /** Base64 of the UTF-8 bytes of the text. */
  public static String encode(String text) {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  public static String escapeXml(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&apos;");
  }

  /** The exception itself or the first of its causes that is of the given type. */
  public static Throwable findCause(Throwable exception, Class<?> type) {
    for (Throwable t = exception; t != null; t = t.getCause()) {
      if (type.isInstance(t)) {
        return t;
      }
    }
    return null;
  }

  public static String describe(Throwable exception) {
    return exception.getMessage() != null ? exception.getMessage() : exception.getClass().getSimpleName();
  }
}
