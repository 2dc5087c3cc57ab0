package GarmeDex;

/** The kinds of WHERE terms: a column compared with an expression, a NOT, anything else. */
enum CriteriaType {
  Comparison, CriteriaWithNot, Other
}
