package GarmeDex;

/** A connection's logging setup: the verbosity and the log file (none when empty). */
class ConnectionConfig {
  private final int verbosity;
  private final String logFile;

  public ConnectionConfig(int verbosity, String logFile) {
    this.verbosity = verbosity;
    this.logFile = logFile;
  }

  public int getVerbosity() {
    return this.verbosity;
  }

  public String getLogFile() {
    return this.logFile;
  }
}
