package GarmeDex;

/** INSERT INTO table ... [SELECT ...]: the select (or null) gives the rows to insert. */
public class InsertStatement extends Statement {
  private final QueryStatement source;

  InsertStatement(QueryStatement source) {
    this.source = source;
  }

  public QueryStatement getSource() {
    return this.source;
  }
}
