package GarmeDex;

/** The condition that a value lies in an interval. */
class IntervalNode extends Expression {
  final Interval interval;

  public IntervalNode(Interval interval) {
    this.interval = interval;
  }

  public String toString() {
    return "[" + (this.interval.low == null ? "" : this.interval.low) + ", "
        + (this.interval.high == null ? "" : this.interval.high) + "]";
  }
}
