package GarmeDex;

import java.util.Comparator;

/** The order ProductList sorts products in. */
interface ProductComparator extends Comparator<Object> {
}
