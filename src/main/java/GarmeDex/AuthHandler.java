/*
 * Builds an HTTP Basic Authorization header from the connection's user and password values. The
 * header is cached until invalidate clears it, and getHeader then rebuilds it lazily on its next
 * call.
 */
package GarmeDex;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Gives the Authorization header of the connection's AuthScheme (Basic with User and Password). */
class AuthHandler extends ConnectionHandler {
  private final ProviderConnection connection;
  private String header;

  AuthHandler(ProviderConnection connection) {
    this.connection = connection;
  }

  public String getHeader() {
    if (this.header == null) {
      refresh(CallType.CALL_TABLE_DATA);
    }
    return this.header;
  }

  public void invalidate() {
    this.header = null;
  }

  /**
   * The call type does not change the result: user:password is encoded as UTF-8 and then as
   * Base64.
   */
  public void refresh(CallType type) {
    String credentials = this.connection.get("user") + ":" + this.connection.get("password");
    this.header = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
  }
}
