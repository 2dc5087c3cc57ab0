/*
 * Enumeration with the two constants ROWS and RANGE.
 */
package GarmeDex;

public enum RangeKind {
    ROWS,
    RANGE
}
