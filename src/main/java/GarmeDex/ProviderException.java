package GarmeDex;

/** An error of the data provider, with the code of the part that raised it. */
public class ProviderException extends Exception {
  private final String code;

  public ProviderException(String code, String message) {
    super(message);
    this.code = code;
  }

  public ProviderException(String code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }
}
