package GarmeDex;

/** A parsed query of one statement: the query is its own tree, and the tree its own root. */
class ParsedQuery {
  private final QueryStatement statement;

  ParsedQuery(QueryStatement statement) {
    this.statement = statement;
  }

  public ParsedQuery getTree() {
    return this;
  }

  public ParsedQuery getRoot() {
    return this;
  }

  public QueryStatement getStatement() {
    return this.statement;
  }
}
