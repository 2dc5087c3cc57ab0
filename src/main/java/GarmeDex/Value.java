package GarmeDex;

/** The constant or parameter that a column is compared with, once bound its value in the column's type. */
class Value {
  final int type;
  final Expression expression;
  private Object value;
  private int scope = Integer.MIN_VALUE;

  Value(int type, Expression expression) {
    this.type = type;
    this.expression = expression;
  }

  /** A constant or a parameter is known before the rows are read, so it can be merged. */
  public boolean isConformant() {
    return this.expression instanceof ValueExpression;
  }

  /** Binds the value to the parameters of the scope (the bind index), once per scope. */
  public void bind(int index, Context context) {
    if (this.scope != index) {
      this.value = context.valueOf(this.expression, this.type);
      this.scope = index;
    }
  }

  boolean isBound() {
    return this.scope != Integer.MIN_VALUE;
  }

  /** The value, bound or as the context gives it. */
  Object in(Context context) {
    return isBound() ? this.value : context.valueOf(this.expression, this.type);
  }

  Object get() {
    return this.value;
  }

  public Domain getDomain() {
    return new Domain(this);
  }

  public int compareTo(Value other) {
    return compare(this.value, other.value);
  }

  /** NULL first; values that do not compare in their types compare as text. */
  static int compare(Object a, Object b) {
    if (a == null || b == null) {
      return a == null ? (b == null ? 0 : -1) : 1;
    }
    try {
      return DataTypes.compare(a, b);
    } catch (QueryException e) {
      return a.toString().compareTo(b.toString());
    }
  }
}
