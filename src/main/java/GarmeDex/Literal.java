/*
 * Holds a statement constant. toString prints strings quoted with inner quotes doubled and
 * anything else as is; for example, O'Brien gives 'O''Brien'.
 */
package GarmeDex;

/** A constant of a statement: its java.sql.Types code and value. */
public class Literal {
  private final int dataType;
  private final Object value;

  /**
   * Only the int is kept, boxed as an Integer.
   */
  public Literal(int dataType, int value, Object text) {
    this.dataType = dataType;
    this.value = Integer.valueOf(value);
  }

  public Literal(int dataType, String value) {
    this.dataType = dataType;
    this.value = value;
  }

  public int getDataType() {
    return this.dataType;
  }

  public Object getValue() {
    return this.value;
  }

  public String toString() {
    return this.value instanceof String ? "'" + ((String) this.value).replace("'", "''") + "'" : String.valueOf(this.value);
  }
}
