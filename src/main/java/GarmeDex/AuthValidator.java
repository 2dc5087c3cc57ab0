package GarmeDex;

/** Picks the authentication scheme of a connection and checks its credential. */
class AuthValidator {
  /**
   * Whether the scheme applies: the one named by authScheme when that is a known scheme, otherwise the
   * first whose credential is given.
   */
  public static boolean matchesScheme(boolean knownScheme, String scheme, String authScheme, String value) {
    if (knownScheme) {
      return scheme.equalsIgnoreCase(authScheme);
    }
    return !Utils.isEmpty(value);
  }

  public static boolean matchesSchemeAny(boolean knownScheme, String[] schemes, String authScheme, String value) {
    for (String scheme : schemes) {
      if (matchesScheme(knownScheme, scheme, authScheme, value)) {
        return true;
      }
    }
    return false;
  }

  public static void requireValue(String value, String propertyName) throws ConfigException {
    if (Utils.isEmpty(value)) {
      throw new ConfigException(propertyName + " is required to connect to Azure Blob Storage.");
    }
  }
}
