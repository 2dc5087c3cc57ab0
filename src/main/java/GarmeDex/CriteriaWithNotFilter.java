/*
 * Handles CriteriaWithNot criteria: each visited criterion runs through a fresh Evaluator with a
 * NotVisitor, and any exception is added to errors rather than thrown.
 */
package GarmeDex;

import java.util.List;

final class CriteriaWithNotFilter
    extends CriteriaFilter {
  public CriteriaWithNotFilter(FilterSet filterSet, List<Exception> errors) {
    super(CriteriaType.CriteriaWithNot, filterSet, errors);
  }

  @Override
  protected void visit(Criterion criterion) {
    NotVisitor visitor = new NotVisitor(criterion);
    try {
      (new Evaluator()).run(visitor);
    } catch (Exception e) {
      errors.add(e);
    }
  }

  @Override
  protected boolean accepts(Criterion criterion) {
    return matches(criterion);
  }
}
