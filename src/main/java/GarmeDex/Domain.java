package GarmeDex;

/**
 * The values a constraint's value stands for: one point once bound (NULL: no limit), its expression
 * while it is not bound.
 */
class Domain implements Comparand {
  private final Value value;

  Domain(Value value) {
    this.value = value;
  }

  public boolean isValid() {
    return this.value.isConformant() || this.value.isBound();
  }

  public Expression getExpression() {
    return this.value.isBound() ? null : this.value.expression;
  }

  public boolean isFull() {
    return this.value.get() == null;
  }

  public Object getLow() {
    return this.value.get();
  }

  public Object getHigh() {
    return this.value.get();
  }

  public int compareWith(Comparand other, Context context) {
    return Value.compare(this.value.in(context), ((Domain) other).value.in(context));
  }
}
