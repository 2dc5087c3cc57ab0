/*
 * Represents a SQL function call whose function is looked up by name in DbMapping.FUNCTIONS for
 * both its value and its type. values evaluates argument expressions in order and is shared with
 * ExternalApply.
 */
package GarmeDex;

/** A call of a SQL function with its arguments. */
public class FunctionCall extends Expression {
  private final String name;
  private final int position;
  private NodeList<Expression> arguments;

  public FunctionCall(String name, int position, NodeList<Expression> arguments) {
    this.name = name;
    this.position = position;
    this.arguments = arguments;
  }

  public String getName() {
    return this.name;
  }

  public NodeList<Expression> getArguments() {
    return this.arguments;
  }

  public int getPosition() {
    return this.position;
  }

  /** The value of the function of the SQL function table (DbMapping) for the values of the arguments. */
  public Object evaluate(EvaluationContext context) throws Exception {
    // Arguments are evaluated first, in order, and then passed as an array to the function's call.
    return DbMapping.FUNCTIONS.find(this.name).call(context, values(this.arguments, context));
  }

  public int getDataType(EvaluationContext context) throws Exception {
    return DbMapping.FUNCTIONS.find(this.name).type;
  }

  /**
   * Position i of the result holds the value of argument i.
   */
  static Object[] values(NodeList<Expression> arguments, EvaluationContext context) throws Exception {
    Object[] values = new Object[arguments.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = arguments.get(i).evaluate(context);
    }
    return values;
  }

  @SuppressWarnings("unchecked")
  public Object clone() {
    FunctionCall copy = (FunctionCall) super.clone();
    // The copy gets its own argument list from NodeList.clone, so replacing arguments in the copy
    // leaves this call's list alone.
    copy.arguments = (NodeList<Expression>) this.arguments.clone();
    return copy;
  }

  public String toString() {
    // Prints name(a, b) with the arguments' own text.
    StringBuilder text = new StringBuilder(this.name).append('(');
    for (int i = 0; i < this.arguments.size(); i++) {
      text.append(i > 0 ? ", " : "").append(this.arguments.get(i));
    }
    return text.append(')').toString();
  }
}
