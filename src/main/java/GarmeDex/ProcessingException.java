package GarmeDex;

/** An error raised while a script, a formatter or a document is processed. */
public class ProcessingException extends Exception {
  private final String code;

  public ProcessingException(String code, String message) {
    super(message);
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }
}
