package GarmeDex;

/** A parsed SQL statement and the table it works on. */
public class Statement implements Cloneable {
  private TableRef table;

  public TableRef getTable() {
    return this.table;
  }

  public void setTable(TableRef table) {
    this.table = table;
  }

  /** Lets the qualifier check the expressions of the statement in its scope. */
  public void accept(ExpressionQualifier visitor) throws Exception {
    visitor.visitNode(this, visitor.getScope());
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
