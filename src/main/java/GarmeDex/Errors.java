package GarmeDex;

/** Builds provider errors from message patterns. */
class Errors {
  public static ProviderException create(String code, String message, Object[] args) {
    return new ProviderException(code, Utils.format(message, args));
  }
}
