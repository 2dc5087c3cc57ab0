package GarmeDex;

/** UPDATE table SET ... */
public class UpdateStatement extends Statement {
}
