package GarmeDex;

/** The kinds of join between two tables. */
public enum JoinType {
  INNER
}
