/*
 * Pairs a name with a value expression, read apart by getName and evaluate.
 */
package GarmeDex;

/** An argument given by name: name=value. */
public class NamedArgument extends Expression {
  private final String name;
  private final ValueExpression value;

  public NamedArgument(String name, ValueExpression value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Gives only the value's result; the name takes no part.
   */
  public Object evaluate(EvaluationContext context) throws Exception {
    return this.value.evaluate(context);
  }

  public String toString() {
    return this.name + "=" + this.value;
  }
}
