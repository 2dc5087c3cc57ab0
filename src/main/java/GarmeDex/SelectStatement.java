/*
 * A parsed SELECT: its select list and optional WHERE condition, with the table set through the
 * inherited setTable.
 */
package GarmeDex;

/** SELECT columns FROM table [WHERE condition]. */
public class SelectStatement extends QueryStatement {
  private NodeList<SelectItem> columns;
  /**
   * Null when the statement has no WHERE.
   */
  private Expression where;

  public SelectStatement(StatementContext context) {
    super(context);
  }

  public NodeList<SelectItem> getColumns() {
    return this.columns;
  }

  public void setColumns(NodeList<SelectItem> columns) {
    this.columns = columns;
  }

  public Expression getWhere() {
    return this.where;
  }

  public void setWhere(Expression where) {
    this.where = where;
  }
}
