/*
 * Names a column in an expression. Its value and type come from the current row of the
 * EvaluationContext, found by column name and the table's name. The position, data type and flags
 * given to the constructor are only returned by the getters.
 */
package GarmeDex;

/** A column of a table, by name and optional table qualifier. */
public class ColumnRef extends Expression {
  private final TableRef table;
  private final String columnName;
  private final int position;
  private final int dataType;
  private final int flags;

  public ColumnRef(TableRef table, String columnName, int position, int dataType, int flags) {
    this.table = table;
    this.columnName = columnName;
    this.position = position;
    this.dataType = dataType;
    this.flags = flags;
  }

  public TableRef getTable() {
    return this.table;
  }

  public String getColumnName() {
    return this.columnName;
  }

  public int getPosition() {
    return this.position;
  }

  public int getDataType() {
    return this.dataType;
  }

  public int getFlags() {
    return this.flags;
  }

  /**
   * With no table, the first column of that name in the context matches; an unknown name throws
   * QueryException.
   */
  public Object evaluate(EvaluationContext context) throws Exception {
    return context.getColumn(this.table == null ? null : this.table.getName(), this.columnName).value;
  }

  public int getDataType(EvaluationContext context) throws Exception {
    return context.getColumn(this.table == null ? null : this.table.getName(), this.columnName).type;
  }

  public String toString() {
    return (this.table == null ? "" : this.table.getName() + ".") + this.columnName;
  }
}
