package GarmeDex;

/** One rewrite of a query, in the context the query runs with. */
class RewriteContext {
  final QueryContext query;

  RewriteContext(QueryContext query) {
    this.query = query;
  }
}
