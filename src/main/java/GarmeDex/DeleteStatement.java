package GarmeDex;

/** DELETE FROM table ... */
public class DeleteStatement extends Statement {
}
