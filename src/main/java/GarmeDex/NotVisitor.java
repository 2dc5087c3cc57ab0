package GarmeDex;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves the NOTs of a criterion onto its comparisons: NOT (a < b) is a >= b, NOT (p AND q) is
 * NOT p OR NOT q, NOT (p OR q) is NOT p AND NOT q, NOT NOT p is p; each holds in three-valued logic.
 */
class NotVisitor {
  private static final Map<String, String> OPPOSITE = new HashMap<String, String>();

  static {
    String[] pairs = {"=", "<>", "<", ">=", ">", "<="};
    for (int i = 0; i < pairs.length; i += 2) {
      OPPOSITE.put(pairs[i], pairs[i + 1]);
      OPPOSITE.put(pairs[i + 1], pairs[i]);
    }
  }

  final Criterion criterion;

  public NotVisitor(Criterion criterion) {
    this.criterion = criterion;
  }

  Expression visit(Expression expression) throws Exception {
    if (expression instanceof NotExpression) {
      return negate(((NotExpression) expression).operand);
    }
    if (expression instanceof BinaryExpression && OPPOSITE.get(((BinaryExpression) expression).operator) == null) {
      BinaryExpression term = (BinaryExpression) expression;
      return new BinaryExpression(term.operator, visit(term.left), visit(term.right));
    }
    return expression;
  }

  private Expression negate(Expression expression) throws Exception {
    if (expression instanceof NotExpression) {
      return visit(((NotExpression) expression).operand);
    }
    if (expression instanceof BinaryExpression) {
      BinaryExpression term = (BinaryExpression) expression;
      String opposite = OPPOSITE.get(term.operator);
      if (opposite != null) {
        return new BinaryExpression(opposite, term.left, term.right);
      }
      return new BinaryExpression(term.operator.equals("AND") ? "OR" : "AND", negate(term.left), negate(term.right));
    }
    // a constant or a function that gives no truth value cannot be negated
    Object constant = expression instanceof ValueExpression && !((ValueExpression) expression).isParameter()
        ? expression.evaluate(null) : null;
    if ((constant != null && !(constant instanceof Boolean))
        || (expression instanceof FunctionCall && DbMapping.FUNCTIONS.find(((FunctionCall) expression).getName()).type != java.sql.Types.BOOLEAN)) {
      throw new QueryException("NOT needs a condition, not " + expression + ".");
    }
    return new NotExpression(expression);
  }
}
