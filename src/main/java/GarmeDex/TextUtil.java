package GarmeDex;

import java.util.ArrayList;
import java.util.Base64;

/** The string helper ({@link Utils}) under the name the connection code uses, with what it adds. */
class TextUtil extends Utils {
  public static String booleanText(boolean value) {
    return value ? "true" : "false";
  }

  public static int toInt(String text) {
    return Integer.parseInt(text.trim());
  }

  /** Splits at the separator, optionally trimming the parts and dropping the empty ones. */
  public static String[] split(String text, boolean trim, char separator, boolean skipEmpty) {
    ArrayList<String> parts = new ArrayList<String>();
    int start = 0;

    for (int i = 0; i <= text.length(); i++) {
      if (i == text.length() || text.charAt(i) == separator) {
        String part = text.substring(start, i);
        if (trim) part = part.trim();
        if (!skipEmpty || part.length() > 0) parts.add(part);
        start = i + 1;
      }
    }
    return parts.toArray(new String[0]);
  }

  /** Joins parts[from] to parts[to - 1]. */
  public static String join(String separator, String[] parts, int from, int to) {
    StringBuilder text = new StringBuilder();

    for (int i = from; i < to; i++) {
      if (i > from) text.append(separator);
      text.append(parts[i]);
    }
    return text.toString();
  }

  public static boolean contains(String[] values, String value, boolean ignoreCase) {
    for (String candidate : values) {
      if (ignoreCase ? candidate.equalsIgnoreCase(value) : candidate.equals(value)) {
        return true;
      }
    }
    return false;
  }

  /** Throws IllegalArgumentException if the text is not Base64. */
  public static void checkBase64(String text) {
    Base64.getDecoder().decode(text);
  }

  public static String orDefault(String value, String defaultValue) {
    return ifEmpty(value, defaultValue);
  }

  public static boolean matchesIgnoreCase(String a, String b) {
    return a != null && a.equalsIgnoreCase(b);
  }
}
