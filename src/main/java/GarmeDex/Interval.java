package GarmeDex;

/** The values from low to high (null: no limit on that side); bounds tells which ends are open, null when none. */
class Interval {
  final Object low;
  final Object high;
  final Object bounds;

  public Interval(Object low, Object high, Object bounds) {
    this.low = low;
    this.high = high;
    this.bounds = bounds;
  }

  public static Interval unbounded() {
    return new Interval(null, null, null);
  }
}
