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

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
