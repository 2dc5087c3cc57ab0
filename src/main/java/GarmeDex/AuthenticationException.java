package GarmeDex;

/** The service refused the credentials of the connection. */
class AuthenticationException extends ConnectionException {
  public AuthenticationException(String message) {
    super(message);
  }
}
