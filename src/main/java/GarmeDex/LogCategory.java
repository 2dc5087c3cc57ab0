package GarmeDex;

/** Categories of log lines of the provider. */
enum LogCategory {
  REQUESTS
}
