package GarmeDex;

/** The text transformations of formatters: {@link Utils} with transform. */
class TextHelper extends Utils {
  /** The text in upper case. */
  public static String transform(String text) {
    return text == null ? null : text.toUpperCase();
  }
}
