/*
 * A Constraint pairs a Value with a Relation operator and a Priority bound. combine merges two
 * constraints: Combiner.combine binds both values at the given index, maps each operator to a
 * number from 0 to 5, and calls the combiner found at that row and column of combinerTable. The
 * combiner returns no constraint, one of the two, both, or a new EQUAL constraint. Reversed
 * combiners swap their arguments and reuse a parent rule, so off-diagonal mirrored cells give the
 * same result whichever constraint comes first. ConstraintOrder sorts constraints by domain, then
 * by operator index.
 */
package GarmeDex;

class Constraint extends Wrapper<Value> {
  private Relation operator;
  private Priority bound;

  public Constraint(Value value, Relation operator, Priority bound) {
    super(value);
    this.operator = operator;
    this.bound = bound;
  }

  public Relation getOperator() {
    return operator;
  }

  /**
   * True when the bound is at or above the given priority by compareTo, so a priority equal to the
   * bound is included.
   */
  public boolean includes(Priority priority) {
    return bound.compareTo(priority) >= 0;
  }

  public Value getValue() {
    return this.get();
  }

  public Constraint[] combine(Constraint other, int index, Context context) {
    return Combiner.combine(this, other, index, context);
  }

  /**
   * Returns null for an invalid domain. Otherwise it returns the domain's own expression when it
   * has one, or else an interval node: unbounded for a full domain, and from getLow to getHigh
   * otherwise.
   */
  public Expression toCondition() {
    Domain domain = this.getValue().getDomain();
    if (!domain.isValid()) return null;
    Expression expression = domain.getExpression();
    if (expression != null) return expression;
    return domain.isFull() ? new IntervalNode(Interval.unbounded()) : new IntervalNode(new Interval(domain.getLow(), domain.getHigh(), null));
  }

  /**
   * The index selects the row for the first constraint and the column for the second in
   * combinerTable. Any relation other than these five falls to 5, whose row and column all keep
   * both constraints.
   */
  public int getOperatorIndex() {
    switch (this.operator) {
    case SMALLER:
      return 0;
    case SMALLER_EQUAL:
      return 1;
    case EQUAL:
      return 2;
    case BIGGER_EQUAL:
      return 3;
    case BIGGER:
      return 4;
    default:
      return 5;
    }
  }

  
  /**
   * Rows follow the first constraint's operator index and columns the second's. For example,
   * Smaller 10 as first and Bigger 3 as second land in row 0, column 4: ReversedKeepIfLessPair
   * compares 3 with 10, finds 3 smaller and keeps both. Smaller 3 with Bigger 10 gives an empty
   * result.
   */
  static private Combiner[][] combinerTable = new Combiner[][] 
            {
    {
      PickLessEqDefault.INSTANCE, // Smaller and Smaller => PickLessEqDefault
      ReversedPickSmaller.INSTANCE, // Smaller and SmallerEqual => ReversedPickSmaller
      ReversedFirstIfLess.INSTANCE, // Smaller and Equal => ReversedFirstIfLess
      ReversedKeepIfLessOnly.INSTANCE, // Smaller and BiggerEqual => ReversedKeepIfLessOnly
      ReversedKeepIfLessPair.INSTANCE, // Smaller and Bigger => ReversedKeepIfLessPair
      KeepBoth.INSTANCE // Smaller and None => KeepBoth
     },
    {
      PickSmaller.INSTANCE, // SmallerEqual and Smaller => PickSmaller
      PickLessEq.INSTANCE, // SmallerEqual and SmallerEqual => PickLessEq
      ReversedFirstIfLessEq.INSTANCE, // SmallerEqual and Equal => ReversedFirstIfLessEq
      ReversedMergeEqual.INSTANCE, // SmallerEqual and BiggerEqual => ReversedMergeEqual
      KeepIfGreater.INSTANCE, // SmallerEqual and Bigger => KeepIfGreater
      KeepBoth.INSTANCE // SmallerEqual and None => KeepBoth
     },
    {
      FirstIfLess.INSTANCE, // Equal and Smaller => FirstIfLess
      FirstIfLessEq.INSTANCE, // Equal and SmallerEqual => FirstIfLessEq
      FirstIfEqual.INSTANCE, // Equal and Equal => FirstIfEqual
      FirstIfGreaterEq.INSTANCE, // Equal and BiggerEqual => FirstIfGreaterEq
      FirstIfGreater.INSTANCE, // Equal and Bigger => FirstIfGreater
      KeepBoth.INSTANCE // Equal and None => KeepBoth
     },
    {
      KeepIfLessOnly.INSTANCE, // BiggerEqual and Smaller => KeepIfLessOnly
      MergeEqual.INSTANCE, // BiggerEqual and SmallerEqual => MergeEqual
      ReversedFirstIfGreaterEq.INSTANCE, // BiggerEqual and Equal => ReversedFirstIfGreaterEq
      PickGreaterEq.INSTANCE, // BiggerEqual and BiggerEqual => PickGreaterEq
      PickGreater.INSTANCE, // BiggerEqual and Bigger => PickGreater
      KeepBoth.INSTANCE // BiggerEqual and None => KeepBoth
     },
    {
      KeepIfLessPair.INSTANCE, // Bigger and Smaller => KeepIfLessPair
      ReversedKeepIfGreater.INSTANCE, // Bigger and SmallerEqual => ReversedKeepIfGreater
      ReversedFirstIfGreater.INSTANCE, // Bigger and Equal => ReversedFirstIfGreater
      ReversedPickGreater.INSTANCE, // Bigger and BiggerEqual => ReversedPickGreater
      PickGreaterEqDefault.INSTANCE, // Bigger and Bigger => PickGreaterEqDefault
      KeepBoth.INSTANCE // Bigger and None => KeepBoth
     },
    {
      KeepBoth.INSTANCE, // None => KeepBoth
      KeepBoth.INSTANCE, // None => KeepBoth
      KeepBoth.INSTANCE, // None => KeepBoth
      KeepBoth.INSTANCE, // None => KeepBoth
      KeepBoth.INSTANCE, // None => KeepBoth
      KeepBoth.INSTANCE // None => KeepBoth
     }
            };

  public abstract static class Combiner {
    protected Combiner() {}

    public static Constraint[] combine(Constraint first, Constraint second, int index, Context context) {
      // Integer.MIN_VALUE as index returns both constraints unchanged, with no binding and no
      // table lookup.
      if (index == Integer.MIN_VALUE) return new Constraint[] {
        first,
        second
      };

      // Both values are bound to the index and context before the cell is chosen, so every
      // comparison in the cell runs on bound values.
      first.getValue().bind(index, context);
      second.getValue().bind(index, context);

      return Constraint.combinerTable[first.getOperatorIndex()][second.getOperatorIndex()].apply(first, second);
    }

    /**
     * Each implementation returns a new array holding zero, one or two constraints; an empty array
     * is what the table's comments call a meaningless combination.
     */
    protected abstract Constraint[] apply(Constraint first, Constraint second);
  }

  public static class KeepBoth
      extends Combiner {
    public static Combiner INSTANCE = new KeepBoth();

    protected KeepBoth() {}

    // Return two constraints
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return new Constraint[] {
        first,
        second
      };
    }
  }

  public static class FirstIfEqual
      extends Combiner {
    public static Combiner INSTANCE = new FirstIfEqual();

    protected FirstIfEqual() {}

    // Return the first constraint if both constraints are equal
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) == 0 ?
          new Constraint[] {
            first
          } :
          new Constraint[0];
    }
  }

  public static class PickGreaterEq
      extends KeepBoth {
    public static Combiner INSTANCE = new PickGreaterEq();

    protected PickGreaterEq() {}

    // Return the higher constraint
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // Ties go to the first constraint.
      int comparison = first.getValue().compareTo(second.getValue());
      return new Constraint[] {
        comparison >= 0 ? first : second
      };
    }
  }

  public static class PickLessEq
      extends KeepBoth {
    public static Combiner INSTANCE = new PickLessEq();

    protected PickLessEq() {}

    // Return the lower constraint
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // A tie returns the first constraint, so on the Smaller/Smaller diagonal the first of two
      // equal values is kept.
      int comparison = first.getValue().compareTo(second.getValue());
      return new Constraint[] {
        comparison <= 0 ? first : second
      };
    }
  }

  /**
   * Adds no behaviour of its own: on the Bigger/Bigger diagonal it keeps the larger value, and the
   * first constraint on a tie.
   */
  public static class PickGreaterEqDefault
      extends PickGreaterEq {
    public static Combiner INSTANCE = new PickGreaterEqDefault();

    protected PickGreaterEqDefault() {}
  }

  /**
   * Same as PickLessEq; it fills the Smaller/Smaller diagonal.
   */
  public static class PickLessEqDefault
      extends PickLessEq {
    public static Combiner INSTANCE = new PickLessEqDefault();

    protected PickLessEqDefault() {}
  }

  public static class FirstIfGreaterEq
      extends KeepBoth {
    public static Combiner INSTANCE = new FirstIfGreaterEq();

    protected FirstIfGreaterEq() {}

    // Return the first constraint if A >= B
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) >= 0 ?
          new Constraint[] {
            first
          } :
          new Constraint[0];
    }
  }

  public static class FirstIfLessEq
      extends KeepBoth {
    public static Combiner INSTANCE = new FirstIfLessEq();

    protected FirstIfLessEq() {}

    // Return the first constraint if A <= B
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) <= 0 ?
          new Constraint[] {
            first
          } :
          new Constraint[0];
    }
  }

  public static class FirstIfGreater
      extends KeepBoth {
    public static Combiner INSTANCE = new FirstIfGreater();

    protected FirstIfGreater() {}

    // Return the first constraint if A > B
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) > 0 ?
          new Constraint[] {
            first
          } :
          new Constraint[0];
    }
  }

  public static class FirstIfLess
      extends KeepBoth {
    public static Combiner INSTANCE = new FirstIfLess();

    protected FirstIfLess() {}

    // Return the first constraint if A < B
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) < 0 ?
          new Constraint[] {
            first
          } :
          new Constraint[0];
    }
  }

  public static class MergeEqual
      extends KeepBoth {
    public static Combiner INSTANCE = new MergeEqual();

    protected MergeEqual() {}

    // Return an equality constraint if A == B
    // With A < B return both
    // Otherwise meaningless combination
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      int comparison = first.getValue().compareTo(second.getValue());
      if (comparison == 0) {
        // The merged constraint reuses the first constraint's value with EQUAL and the
        // ValuePropagation priority, and neither input is returned; BiggerEqual 5 with
        // SmallerEqual 5 yields one EQUAL 5 constraint.
        Constraint merged = new Constraint(first.getValue(), Relation.EQUAL, Priority.ValuePropagation);
        return new Constraint[] {
          merged
        };
      }
      // A first value below the second, such as 3 and 7, keeps both; 7 and 3 gives an empty
      // result.
      return comparison < 0 ? new Constraint[] {
        first,
        second
      } : new Constraint[0];
    }
  }

  public static class PickGreater
      extends KeepBoth {
    public static Combiner INSTANCE = new PickGreater();

    protected PickGreater() {}

    // Return the first constraint if A > B, otherwise the second
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // A tie returns the second constraint, so BiggerEqual first and Bigger second with equal
      // values keep the Bigger.
      return first.getValue().compareTo(second.getValue()) > 0 ?
          new Constraint[] {
          first
      } :
      new Constraint[] {
      second
      };
    }
  }

  public static class PickSmaller
      extends KeepBoth {
    public static Combiner INSTANCE = new PickSmaller();

    protected PickSmaller() {}

    // Return the first constraint if A < B, otherwise the second
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // A tie returns the second constraint: SmallerEqual 4 against Smaller 4 keeps the Smaller,
      // and ReversedPickSmaller swaps arguments to make the same choice when Smaller comes first.
      int comparison = first.getValue().compareTo(second.getValue());
      return new Constraint[] {
        comparison < 0 ? first : second
      };
    }
  }

  public static class KeepIfGreater
      extends KeepBoth {
    public static Combiner INSTANCE = new KeepIfGreater();

    protected KeepIfGreater() {}

    // Return both constraints if A > B
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // Both are kept only when the first value is strictly larger, such as SmallerEqual 8 with
      // Bigger 2; equal values give an empty result.
      return first.getValue().compareTo(second.getValue()) > 0 ?
          new Constraint[] {
            first,
            second
          } :
          new Constraint[0];
    }
  }

  public static class KeepIfLessOnly
      extends KeepBoth {
    public static Combiner INSTANCE = new KeepIfLessOnly();

    protected KeepIfLessOnly() {}

    // Return both constraints if A < B, otherwise meaningless
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // Equal values count as not less and give an empty result.
      return first.getValue().compareTo(second.getValue()) < 0 ?
          new Constraint[] {
            first,
            second
          } :
          new Constraint[0];
    }
  }

  public static class KeepIfLessPair
      extends KeepBoth {
    public static Combiner INSTANCE = new KeepIfLessPair();

    protected KeepIfLessPair() {}

    // Return both constraints if A < B, otherwise meaningless
    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return first.getValue().compareTo(second.getValue()) < 0 ?
          new Constraint[] {
            first,
            second
          } :
          new Constraint[] {};
    }
  }

  public static class ReversedFirstIfGreater
      extends FirstIfGreater {
    public static Combiner INSTANCE = new ReversedFirstIfGreater();

    protected ReversedFirstIfGreater() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // Swapping makes the Bigger/Equal cell run FirstIfGreater with the Equal constraint first,
      // the same call the Equal/Bigger cell makes; every Reversed class below swaps in the same
      // way.
      return super.apply(second, first);
    }
  }

  public static class ReversedKeepIfLessPair
      extends KeepIfLessPair {
    public static Combiner INSTANCE = new ReversedKeepIfLessPair();

    protected ReversedKeepIfLessPair() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedKeepIfGreater
      extends KeepIfGreater {
    public static Combiner INSTANCE = new ReversedKeepIfGreater();

    protected ReversedKeepIfGreater() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedFirstIfLess
      extends FirstIfLess {
    public static Combiner INSTANCE = new ReversedFirstIfLess();

    protected ReversedFirstIfLess() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedFirstIfLessEq
      extends FirstIfLessEq {
    public static Combiner INSTANCE = new ReversedFirstIfLessEq();

    protected ReversedFirstIfLessEq() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedFirstIfGreaterEq
      extends FirstIfGreaterEq {
    public static Combiner INSTANCE = new ReversedFirstIfGreaterEq();

    protected ReversedFirstIfGreaterEq() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedKeepIfLessOnly
      extends KeepIfLessOnly {
    public static Combiner INSTANCE = new ReversedKeepIfLessOnly();

    protected ReversedKeepIfLessOnly() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedPickSmaller
      extends PickSmaller {
    public static Combiner INSTANCE = new ReversedPickSmaller();

    protected ReversedPickSmaller() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedPickGreater
      extends PickGreater {
    public static Combiner INSTANCE = new ReversedPickGreater();

    protected ReversedPickGreater() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      return super.apply(second, first);
    }
  }

  public static class ReversedMergeEqual
      extends MergeEqual {
    public static Combiner INSTANCE = new ReversedMergeEqual();

    protected ReversedMergeEqual() {}

    @Override
    protected Constraint[] apply(Constraint first, Constraint second) {
      // With SmallerEqual first and BiggerEqual second, the BiggerEqual value becomes the first
      // argument: equal values merge, a BiggerEqual below the SmallerEqual keeps both, and
      // anything else gives an empty result.
      return super.apply(second, first);
    }
  }

  /**
   * Compares domains with compareWith under the stored context, and uses the operator index only
   * when they compare equal; equal domains with SMALLER and BIGGER give 0 - 4 = -4.
   */
  public static class ConstraintOrder
      implements OrderComparator {
    private Context context;

    public ConstraintOrder(Context context) {
      this.context = context;
    }

    public int compareConstraints(Constraint first, Constraint second) {
      // The same object returns 0 without touching the domains.
      if (first == second) return 0;

      Domain firstDomain = first.getValue().getDomain();
      Domain secondDomain = second.getValue().getDomain();

      if (firstDomain.compareWith(secondDomain, this.context) != 0) return firstDomain.compareWith(secondDomain, this.context);
      return first.getOperatorIndex() - second.getOperatorIndex();
    }

    @Override
    public int compare(Object first, Object second) {
      // Both arguments must be Constraint objects, or the cast throws ClassCastException.
      return compareConstraints((Constraint) first, (Constraint) second);
    }
  }
}
