package GarmeDex;

/** How strongly a constraint binds; ValuePropagation: it carries the values of a WHERE clause to the rows. */
enum Priority implements Condition {
  ValuePropagation
}
