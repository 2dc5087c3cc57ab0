/*
 * Declares callbacks for verifying data with issuer, subject and fingerprint, plus status reports
 * in four forms; accepted is an array an implementation can set.
 */
package GarmeDex;

public interface EventSink
{
  void onVerify(String name, int type, byte[] data, String issuer, String subject, String fingerprint, boolean[] accepted);

  void onStatus(String name, int code, String message);

  void onStatus(int code, String message, String detail);

  void onStatus(int code, String message, int index, String detail, boolean fatal);

  void onStatus(int code, String message);
}
