package GarmeDex;

/** A value in an expression: a constant, or a ? parameter bound when the statement runs. */
public class ValueExpression extends Expression {
  private final Literal literal;
  private final int parameterIndex;

  public ValueExpression(Literal literal) {
    this.literal = literal;
    this.parameterIndex = -1;
  }

  /** The parameter at that position (from 0). */
  ValueExpression(int parameterIndex) {
    this.literal = null;
    this.parameterIndex = parameterIndex;
  }

  boolean isParameter() {
    return this.parameterIndex >= 0;
  }

  public Object evaluate(EvaluationContext context) throws Exception {
    return this.parameterIndex < 0 ? this.literal.getValue() : context.getParameter(this.parameterIndex);
  }

  public int getDataType(EvaluationContext context) throws Exception {
    return this.parameterIndex < 0 ? this.literal.getDataType() : DataTypes.of(evaluate(context));
  }

  public String toString() {
    return this.parameterIndex < 0 ? this.literal.toString() : "?";
  }
}
