/*
 * Splits a WHERE expression into its AND-connected terms, one Criterion each, and toExpression
 * rejoins them left to right. Example: a AND (b AND c) gives criteria a, b, c, while an OR
 * expression stays a single criterion.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/** The criteria of a WHERE clause: its AND terms. */
class FilterSet {
  final List<Criterion> criteria = new ArrayList<Criterion>();

  FilterSet(Expression where) {
    add(where);
  }

  private void add(Expression term) {
    if (term instanceof BinaryExpression && ((BinaryExpression) term).operator.equals("AND")) {
      add(((BinaryExpression) term).left);
      add(((BinaryExpression) term).right);
    } else {
      this.criteria.add(new Criterion(term));
    }
  }

  /** The criteria joined with AND. */
  Expression toExpression() {
    // With no criteria the result is null; otherwise ((a AND b) AND c).
    Expression where = null;
    for (Criterion criterion : this.criteria) {
      where = where == null ? criterion.getExpression() : new BinaryExpression("AND", where, criterion.getExpression());
    }
    return where;
  }
}
