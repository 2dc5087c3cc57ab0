/*
 * Tests Product.combine on pairs of integer comparisons against a constant and checks which
 * comparisons survive. The cases cover the tighter bound, an equality that the other term allows,
 * an equality made from touching bounds, and both ends of a range. The result is empty when the
 * two comparisons cannot both hold.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ConstraintTest {
  /**
   * Indexed by getOperatorIndex, so this order has to follow the operator order Product uses.
   */
  private static final List<String> OPS = Arrays.asList("<", "<=", "=", ">=", ">", "<>");
  private final FeatureSet features = new FeatureSet(new EvaluationContext(new ArrayList<Object>()));

  private static Product c(String term) {
    // Deleting the digits leaves the operator, and the rest parses as the constant: '<=5' gives
    // '<=' and 5.
    String op = term.replaceAll("[0-9]", "");
    Literal value = new Literal(Types.INTEGER, Integer.parseInt(term.substring(op.length())), null);
    return new Product(new Value(Types.INTEGER, new ValueExpression(value)), Relation.of(op, false), Priority.ValuePropagation);
  }

  /** Each case: first, second, and what combining them keeps ("" when they cannot both hold). */
  private void check(String... cases) {
    for (int i = 0; i < cases.length; i += 3) {
      StringBuilder kept = new StringBuilder();
      for (Product p : c(cases[i]).combine(c(cases[i + 1]), 0, this.features)) {
        // Each product is written as operator then value, comma-joined, so '>=3' with '<=5' reads
        // '>=3,<=5'.
        kept.append(kept.length() > 0 ? "," : "").append(OPS.get(p.getOperatorIndex())).append(p.getValue().get());
      }
      assertEquals(cases[i] + " and " + cases[i + 1], cases[i + 2], kept.toString());
    }
  }

  @Test
  public void picksTheTighterBound() {
    check("<3", "<5", "<3", "<=5", "<=3", "<=3", ">3", ">5", ">5", ">=3", ">=5", ">=5",
        "<=3", "<3", "<3", "<3", "<=3", "<3", ">=3", ">3", ">3", ">3", ">=3", ">3");
  }

  @Test
  public void keepsTheEqualityWhereTheOtherHolds() {
    check("=3", "=3", "=3", "=3", "=4", "", "=3", "<5", "=3", "=5", "<5", "", "=5", "<=5", "=5",
        "=5", ">=5", "=5", "=4", ">=5", "", "=6", ">5", "=6",
        "<5", "=3", "=3", "<=5", "=6", "", ">=5", "=5", "=5", ">5", "=5", "");
  }

  @Test
  public void mergesTouchingBoundsIntoAnEquality() {
    check(">=3", "<=3", "=3", ">=3", "<=5", ">=3,<=5", ">=5", "<=3", "", "<=3", ">=3", "=3");
  }

  @Test
  public void keepsBothBoundsOfARangeThatIsNotEmpty() {
    check(">3", "<5", ">3,<5", ">5", "<3", "", ">=3", "<5", ">=3,<5", ">=5", "<5", "",
        "<=5", ">3", "<=5,>3", "<=3", ">3", "", "<5", ">3", ">3,<5", "<5", ">=5", "", ">3", "<=3", "");
  }

  @Test
  public void keepsBothWhenNothingMerges() {
    check("<>3", "<5", "<>3,<5", "<3", "<>5", "<3,<>5");
    // With Integer.MIN_VALUE in place of 0, the contradictory =3 and =4 come back as two products
    // rather than an empty result.
    assertEquals(2, c("=3").combine(c("=4"), Integer.MIN_VALUE, this.features).length);
  }
}
