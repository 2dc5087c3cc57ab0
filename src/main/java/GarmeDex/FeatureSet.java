package GarmeDex;

/** The context products are merged in, with the order they are merged in. */
class FeatureSet extends Context {
  FeatureSet(EvaluationContext evaluation) {
    super(evaluation);
  }

  public ProductComparator getComparator() {
    return new Constraint.ConstraintOrder(this);
  }
}
