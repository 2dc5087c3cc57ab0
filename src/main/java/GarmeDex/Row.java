package GarmeDex;

/** One row of values by column name. */
public class Row extends Settings {
}
