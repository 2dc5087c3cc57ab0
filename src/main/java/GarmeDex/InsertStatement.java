package GarmeDex;

/** INSERT INTO table ... */
public class InsertStatement extends Statement {
}
