package GarmeDex;

/** An expression of a statement tree; evaluate() gives its value for the current row. */
public class Expression implements Cloneable {
  public Object evaluate(EvaluationContext context) throws Exception {
    throw new QueryException("The expression " + this + " cannot be evaluated.");
  }

  /** The java.sql.Types code of the value. */
  public int getDataType(EvaluationContext context) throws Exception {
    return java.sql.Types.VARCHAR;
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
