package GarmeDex;

/** The name ProductList gives a {@link Constraint}, with its calls in ProductList's types. */
class Product extends Constraint {
  public Product(Value value, Relation operator, Priority bound) {
    super(value, operator, bound);
  }

  public boolean includes(Condition cond) {
    return includes((Priority) cond);
  }

  public Product[] combine(Product other, int scope, FeatureSet fset) {
    Constraint[] merged = combine((Constraint) other, scope, (Context) fset);
    Product[] products = new Product[merged.length];
    for (int i = 0; i < merged.length; i++) {
      // the combiner makes a new Constraint only for the equality it merges, with ValuePropagation
      products[i] = merged[i] instanceof Product ? (Product) merged[i]
          : new Product(merged[i].getValue(), merged[i].getOperator(), Priority.ValuePropagation);
    }
    return products;
  }
}
