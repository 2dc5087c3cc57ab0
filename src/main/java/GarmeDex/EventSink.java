package GarmeDex;

public abstract interface EventSink
{
  public abstract void onVerify(String name, int type, byte[] data, String issuer, String subject, String fingerprint, boolean[] accepted);

  public abstract void onStatus(String name, int code, String message);

  public abstract void onStatus(int code, String message, String detail);

  public abstract void onStatus(int code, String message, int index, String detail, boolean fatal);

  public abstract void onStatus(int code, String message);
}
