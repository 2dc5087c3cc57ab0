package GarmeDex;

import java.sql.SQLException;
import java.util.HashSet;

/** The base of the driver: checks the connection property names it is given. */
public class egc {
  public egc() {
  }

  /** Refuses a normalized property name that the driver does not know. */
  protected void a(HashSet<String> knownNames, String normalizedKey) throws SQLException {
    if (!knownNames.contains(normalizedKey)) {
      throw mgc.b("The connection property '" + normalizedKey + "' is not recognized.");
    }
  }
}
