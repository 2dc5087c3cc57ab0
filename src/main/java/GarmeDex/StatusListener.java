package GarmeDex;

/** Keeps the last HTTP status line of a connection, split into its parts. */
class StatusListener {
  private String httpVersion = null;
  private int code = 0;
  private String description = null;

  public void setStatus(String httpVersion, int code, String description) {
    this.httpVersion = httpVersion;
    this.code = code;
    this.description = description;
  }

  public String getHttpVersion() {
    return this.httpVersion;
  }

  public int getCode() {
    return this.code;
  }

  public String getDescription() {
    return this.description;
  }
}
