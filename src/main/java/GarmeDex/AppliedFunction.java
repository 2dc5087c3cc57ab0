/*
 * Holds one CROSS APPLY of a table-valued function in final fields: the call, its optional alias
 * and column aliases, and a link to another applied function, so several applies form a chain that
 * is read through getNext.
 */
package GarmeDex;

/** A table-valued function applied to a table (CROSS APPLY f(...) [AS alias [(columns)]]). */
public class AppliedFunction {
  private final FunctionCall function;
  private final String alias;
  private final NodeList<ColumnAlias> columns;
  private final AppliedFunction next;

  public AppliedFunction(FunctionCall function, String alias, NodeList<ColumnAlias> columns, AppliedFunction next) {
    this.function = function;
    this.alias = alias;
    this.columns = columns;
    this.next = next;
  }

  public FunctionCall getFunction() {
    return this.function;
  }

  public String getAlias() {
    return this.alias;
  }

  public NodeList<ColumnAlias> getColumns() {
    return this.columns;
  }

  public AppliedFunction getNext() {
    return this.next;
  }
}
