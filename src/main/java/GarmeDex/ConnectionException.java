package GarmeDex;

/** A failure of the connection to the remote service (network, authentication, configuration). */
class ConnectionException extends Exception {
  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
