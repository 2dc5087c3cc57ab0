package GarmeDex;

/** What a statement was parsed from: its SQL text. */
public class StatementContext {
  private final String sql;

  StatementContext(String sql) {
    this.sql = sql;
  }

  public String getSql() {
    return this.sql;
  }
}
