package GarmeDex;

/** The name ProductList gives a {@link Priority}: the priority a product must have to be kept. */
interface Condition {
}
