package GarmeDex;

/** The string helper ({@link Utils}) under the name the SQL rewriters use, with what it adds. */
class StringHelper extends Utils {
  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }
}
