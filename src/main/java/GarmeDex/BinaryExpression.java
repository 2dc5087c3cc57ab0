/*
 * Evaluates a comparison or AND/OR on a row with SQL three-valued logic, ordering values through
 * DataTypes.compare.
 */
package GarmeDex;

/** A comparison (= <> < <= > >=) or a logical AND / OR of two expressions. */
class BinaryExpression extends Expression {
  final String operator;
  final Expression left;
  final Expression right;

  BinaryExpression(String operator, Expression left, Expression right) {
    this.operator = operator;
    this.left = left;
    this.right = right;
  }

  /** The truth of the expression for the row: TRUE, FALSE, or null for unknown. */
  public Object evaluate(EvaluationContext context) throws Exception {
    // Both sides are always evaluated. FALSE on either side decides an AND and TRUE decides an OR,
    // so null AND FALSE gives FALSE.
    if (this.operator.equals("AND") || this.operator.equals("OR")) {
      Boolean a = (Boolean) this.left.evaluate(context);
      Boolean b = (Boolean) this.right.evaluate(context);
      boolean and = this.operator.equals("AND");
      if (a != null && a.booleanValue() != and) {
        return a;
      }
      if (b != null && b.booleanValue() != and) {
        return b;
      }
      // When neither side decided the result, an unknown side makes it unknown; otherwise both
      // sides agree, so TRUE AND TRUE gives TRUE.
      return a == null || b == null ? null : Boolean.valueOf(and);
    }
    Object a = this.left.evaluate(context);
    Object b = this.right.evaluate(context);
    // A NULL operand makes any comparison unknown, even =.
    if (a == null || b == null) {
      return null;
    }
    int c = DataTypes.compare(a, b);
    switch (this.operator) {
      case "=": return c == 0;
      case "<>": return c != 0;
      case "<": return c < 0;
      case "<=": return c <= 0;
      case ">": return c > 0;
      // Covers >= and any other operator text.
      default: return c >= 0;
    }
  }

  public int getDataType(EvaluationContext context) {
    return java.sql.Types.BOOLEAN;
  }

  public String toString() {
    return "(" + this.left + " " + this.operator + " " + this.right + ")";
  }
}
