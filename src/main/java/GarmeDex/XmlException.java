package GarmeDex;

/** An XML processing error, with its numeric code. */
class XmlException extends RuntimeException {
  private final int code;

  public XmlException(int code, String message) {
    super(message);
    this.code = code;
  }

  public XmlException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
