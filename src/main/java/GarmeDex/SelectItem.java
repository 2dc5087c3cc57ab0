package GarmeDex;

/** An item of a select list: an expression with an optional alias, or * (expression null). */
public class SelectItem {
  final Expression expression;
  final String alias;

  SelectItem(Expression expression, String alias) {
    this.expression = expression;
    this.alias = alias;
  }
}
