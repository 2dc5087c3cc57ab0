package GarmeDex;

/** DELETE FROM table [WHERE ...]: the source selects the rows to delete. */
public class DeleteStatement extends Statement {
  private final QueryStatement source;

  DeleteStatement(QueryStatement source) {
    this.source = source;
  }

  public QueryStatement getSource() {
    return this.source;
  }
}
