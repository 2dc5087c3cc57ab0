package GarmeDex;

/** An error of a session or of the frames it reads, with its numeric code. */
public class SessionError extends RuntimeException {
  private final int code;

  public SessionError(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
