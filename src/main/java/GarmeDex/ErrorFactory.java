package GarmeDex;

/** Builds the errors of formatters from message patterns. */
class ErrorFactory {
  public static ProcessingException create(String function, String message, Object[] args) {
    return new ProcessingException(function, Utils.format(message, args));
  }
}
