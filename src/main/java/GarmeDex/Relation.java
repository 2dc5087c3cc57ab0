package GarmeDex;

/** How a column compares with a value; NOT_EQUAL is the "None" of the combiner table: it merges with nothing. */
enum Relation {
  SMALLER, SMALLER_EQUAL, EQUAL, BIGGER_EQUAL, BIGGER, NOT_EQUAL;

  /** The relation of "column operator value"; reversed for "value operator column". */
  static Relation of(String operator, boolean reversed) {
    switch (operator) {
      case "<": return reversed ? BIGGER : SMALLER;
      case "<=": return reversed ? BIGGER_EQUAL : SMALLER_EQUAL;
      case ">": return reversed ? SMALLER : BIGGER;
      case ">=": return reversed ? SMALLER_EQUAL : BIGGER_EQUAL;
      case "=": return EQUAL;
      default: return NOT_EQUAL;
    }
  }
}
