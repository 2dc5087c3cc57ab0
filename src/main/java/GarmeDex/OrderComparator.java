package GarmeDex;

/** The name Constraint gives a {@link ProductComparator}. */
interface OrderComparator extends ProductComparator {
}
