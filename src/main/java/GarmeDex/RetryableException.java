package GarmeDex;

/** A failed request that may succeed when sent again, after getRetryAfter() ms (-1: not given). */
public class RetryableException extends Exception {
  private final int retryAfter;

  public RetryableException(String message, int retryAfter) {
    super(message);
    this.retryAfter = retryAfter;
  }

  public int getRetryAfter() {
    return this.retryAfter;
  }
}
