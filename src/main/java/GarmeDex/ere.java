package GarmeDex;

import java.util.Locale;

/** Holds the language of the driver's messages. */
public class ere {
  static Locale language = Locale.ENGLISH;

  public static void a(String language) {
    ere.language = Locale.forLanguageTag(language);
  }
}
