package GarmeDex;

/** UPDATE table SET ... [WHERE ...]: the source selects the rows to update. */
public class UpdateStatement extends Statement {
  private final QueryStatement source;

  UpdateStatement(QueryStatement source) {
    this.source = source;
  }

  public QueryStatement getSource() {
    return this.source;
  }
}
