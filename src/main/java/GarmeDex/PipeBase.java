package GarmeDex;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The base of a processing pipe: its logger and message formatting. */
class PipeBase {
  private Logger logger = null;

  public PipeBase() {
  }

  /** Takes the logger named after the pipe's class when it logs at level FINE; otherwise the pipe logs nothing. */
  public void setUp() {
    Logger candidate = Logger.getLogger(getClass().getName());
    this.logger = candidate.isLoggable(Level.FINE) ? candidate : null;
  }

  public Logger getLogger() {
    return this.logger;
  }

  public void log(String message) {
    if (this.logger != null) {
      this.logger.fine(message);
    }
  }

  public String format(String pattern, Object... args) {
    return Utils.format(pattern, args);
  }
}
