/*
 * Processing exception built from a message alone, with an empty string as the first argument.
 */
package GarmeDex;

public class QueryException
        extends ProcessingException {
    public QueryException(String message) {
        super("", message);
    }
}
