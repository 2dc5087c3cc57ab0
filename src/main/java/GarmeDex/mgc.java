package GarmeDex;

import java.sql.SQLException;

/** Connection-string preparation and the driver's SQLExceptions. */
public class mgc {
  /** The connection string as the parser takes it: trimmed, null as empty. */
  public static String a(String connectString) {
    return connectString == null ? "" : connectString.trim();
  }

  public static SQLException b(String message) {
    return new SQLException(message);
  }
}
