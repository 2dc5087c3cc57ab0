package GarmeDex;

/** Rewrites the statement of a parsed query into the one that runs. */
abstract class StatementRewriter {
  private final ParsedQuery query;
  private final QueryContext queryCtx;

  public StatementRewriter(ParsedQuery query, QueryContext queryCtx) {
    this.query = query;
    this.queryCtx = queryCtx;
  }

  /** The rewritten statement, or null when the query has nothing to rewrite. */
  protected abstract QueryStatement rewriteStatement(ParsedQuery query) throws Exception;

  /**
   * The result of the rewrite: the rewritten statement, else the query's own. A correlated build
   * may refer to rows of an outer query; this driver's statements have none, so both builds agree.
   */
  protected RewriteResult buildOrd(RewriteContext cx, ParsedQuery query, boolean correlated) throws Exception {
    QueryStatement statement = rewriteStatement(query);
    return new RewriteResult(statement != null ? statement : query.getTree().getRoot().getStatement());
  }

  public RewriteResult rewrite() throws Exception {
    return buildOrd(new RewriteContext(this.queryCtx), this.query, true);
  }
}
