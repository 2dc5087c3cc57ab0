/*
 * Parses formatter number parameters and raises the error for one that is not a number.
 */
package GarmeDex;

/** Reads the number parameters of formatters. */
class NumberArgs {
  public static boolean tryParse(String text, double[] result) {
    // Null or unparsable text returns false, leaving result[0] unchanged.
    try {
      result[0] = Double.parseDouble(text.trim());
      return true;
    } catch (RuntimeException e) {
      return false;
    }
  }

  public static void invalidArgument(String function, String value) throws ProcessingException {
    throw ErrorFactory.create(function, "Invalid argument for {0}: '{1}' is not a number.", new Object[] {function, value});
  }
}
