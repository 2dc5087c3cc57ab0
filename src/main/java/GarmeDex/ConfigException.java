package GarmeDex;

/** A connection that cannot be made because of its settings. */
class ConfigException extends ConnectionException {
  public ConfigException(String message) {
    super(message);
  }
}
