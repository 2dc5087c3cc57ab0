package GarmeDex;

import java.util.List;

/** Visits the criteria of a filter set that it accepts; the errors of the visits are collected. */
abstract class CriteriaFilter {
  private final CriteriaType type;
  private final FilterSet filterSet;
  protected List<Exception> errors;

  public CriteriaFilter(CriteriaType type, FilterSet filterSet, List<Exception> errors) {
    this.type = type;
    this.filterSet = filterSet;
    this.errors = errors;
  }

  void run() {
    for (Criterion criterion : this.filterSet.criteria) {
      if (accepts(criterion)) {
        visit(criterion);
      }
    }
  }

  protected abstract void visit(Criterion criterion);

  protected abstract boolean accepts(Criterion criterion);

  /** Whether the criterion is of the filter's type. */
  protected boolean matches(Criterion criterion) {
    return criterion.getType() == this.type;
  }
}
