package GarmeDex;

/** The statement a rewrite gives. */
class RewriteResult {
  private final QueryStatement statement;

  RewriteResult(QueryStatement statement) {
    this.statement = statement;
  }

  public QueryStatement getStatement() {
    return this.statement;
  }
}
