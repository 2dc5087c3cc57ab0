/*
 * Pairs two query statements as the operands of a union, sharing the base statement context; both
 * operands stay fixed after construction.
 */
package GarmeDex;

/** left UNION right. */
public class UnionStatement extends QueryStatement {
  private final QueryStatement left;
  private final QueryStatement right;

  UnionStatement(StatementContext context, QueryStatement left, QueryStatement right) {
    super(context);
    this.left = left;
    this.right = right;
  }

  public QueryStatement getLeft() {
    return this.left;
  }

  public QueryStatement getRight() {
    return this.right;
  }
}
