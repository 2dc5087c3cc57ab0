package GarmeDex;

/** The names a table without schema or owner is given: the connection's defaults. */
public class NameScope {
  private final String defaultSchema;
  private final String defaultOwner;

  public NameScope(String defaultSchema, String defaultOwner) {
    this.defaultSchema = defaultSchema;
    this.defaultOwner = defaultOwner;
  }

  public String getDefaultSchema() {
    return this.defaultSchema;
  }

  public String getDefaultOwner() {
    return this.defaultOwner;
  }
}
