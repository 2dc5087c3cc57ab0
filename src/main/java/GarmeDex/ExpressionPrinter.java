/*
 * Turns an applied function back into SQL text through one shared instance. The public print adds
 * the alias and the column list. The private print recurses through nested calls and gives null as
 * soon as an argument is neither a call, a column nor a value.
 */
package GarmeDex;

/** Prints expressions back as SQL text. */
class ExpressionPrinter {
  private static final ExpressionPrinter INSTANCE = new ExpressionPrinter();

  public static ExpressionPrinter getInstance() {
    return INSTANCE;
  }

  /** f(args) [AS alias] [(column type(length), ...)], or null when an argument cannot be printed. */
  public String print(AppliedFunction function) {
    String call = print(function.getFunction());
    if (call == null) {
      return null;
    }
    StringBuilder text = new StringBuilder(call);
    if (!StringHelper.isEmpty(function.getAlias())) {
      text.append(" AS ").append(function.getAlias());
    }
    // Column b with type VARCHAR and length 20, followed by column c without a type, gives (b
    // VARCHAR(20), c).
    for (int i = 0; i < function.getColumns().size(); i++) {
      ColumnAlias column = function.getColumns().get(i);
      text.append(i == 0 ? " (" : ", ").append(column.name);
      if (column.type != null) {
        text.append(' ').append(column.type).append(column.length == null ? "" : "(" + column.length + ")");
      }
    }
    // The closing parenthesis is added only when the list was opened, that is, when there is at
    // least one column.
    return function.getColumns().size() > 0 ? text.append(')').toString() : text.toString();
  }

  private String print(Expression expression) {
    if (expression instanceof FunctionCall) {
      FunctionCall call = (FunctionCall) expression;
      StringBuilder text = new StringBuilder(call.getName()).append('(');
      for (int i = 0; i < call.getArguments().size(); i++) {
        String argument = print(call.getArguments().get(i));
        if (argument == null) {
          return null;
        }
        text.append(i > 0 ? ", " : "").append(argument);
      }
      return text.append(')').toString();
    }
    return expression instanceof ColumnRef || expression instanceof ValueExpression ? expression.toString() : null;
  }
}
