package GarmeDex;

import java.sql.Types;

/** What the values of constraints are bound in: the parameters of the running statement. */
class Context {
  private final EvaluationContext evaluation;

  Context(EvaluationContext evaluation) {
    this.evaluation = evaluation;
  }

  /** The value of a constant or parameter in a column's type; text that is no value of the type stays text. */
  Object valueOf(Expression expression, int type) {
    try {
      Object value = expression.evaluate(this.evaluation);
      if (value instanceof String && type != Types.VARCHAR) {
        Object converted = DataTypes.convert((String) value, type);
        return converted != null ? converted : value;
      }
      return value;
    } catch (Exception e) {
      throw new IllegalStateException(Utils.describe(e), e);
    }
  }
}
