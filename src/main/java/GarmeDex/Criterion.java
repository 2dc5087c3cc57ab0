/*
 * Wraps one WHERE term whose expression can be replaced, as Evaluator does with a NOT visitor's
 * result, and classifies the term for CriteriaFilter.
 */
package GarmeDex;

/** One AND term of a WHERE clause. */
class Criterion {
  private Expression expression;

  Criterion(Expression expression) {
    this.expression = expression;
  }

  Expression getExpression() {
    return this.expression;
  }

  void setExpression(Expression expression) {
    this.expression = expression;
  }

  /**
   * For example, pubDate > ? is a Comparison, while (a = 1 OR b = 2) is Other.
   */
  CriteriaType getType() {
    if (this.expression instanceof NotExpression) {
      return CriteriaType.CriteriaWithNot;
    }
    if (this.expression instanceof BinaryExpression) {
      BinaryExpression term = (BinaryExpression) this.expression;
      if (!term.operator.equals("AND") && !term.operator.equals("OR")
          && (term.left instanceof ColumnRef || term.right instanceof ColumnRef)) {
        return CriteriaType.Comparison;
      }
    }
    return CriteriaType.Other;
  }
}
