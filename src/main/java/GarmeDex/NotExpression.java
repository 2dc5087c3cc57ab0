/*
 * Negates the operand's Boolean result and always reports type BOOLEAN.
 */
package GarmeDex;

/** NOT of a condition; unknown stays unknown. */
class NotExpression extends Expression {
  final Expression operand;

  NotExpression(Expression operand) {
    this.operand = operand;
  }

  public Object evaluate(EvaluationContext context) throws Exception {
    // Null passes the cast and comes back as null; any non-Boolean result throws
    // ClassCastException here.
    Boolean value = (Boolean) this.operand.evaluate(context);
    return value == null ? null : Boolean.valueOf(!value);
  }

  public int getDataType(EvaluationContext context) {
    return java.sql.Types.BOOLEAN;
  }

  public String toString() {
    return "NOT " + this.operand;
  }
}
