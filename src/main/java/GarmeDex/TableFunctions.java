package GarmeDex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The table-valued functions that CROSS APPLY calls: STRING_SPLIT, with one column, value. */
class TableFunctions {
  private static final List<String> NAMES = Arrays.asList("STRING_SPLIT");

  /** The rows of a table-valued function, with its column names and types. */
  static class Result {
    final String[] columns;
    final int[] types;
    final List<Object[]> rows = new ArrayList<Object[]>();

    Result(String[] columns, int[] types) {
      this.columns = columns;
      this.types = types;
    }
  }

  static boolean isTableFunction(String functionName) {
    return NAMES.contains(functionName.toUpperCase());
  }

  /** A function that is no table-valued function names no columns: only a WITH clause can name them. */
  public static boolean requiresWithClause(String functionName) {
    return !isTableFunction(functionName);
  }

  /** The rows of the function for the argument values; a NULL argument gives no rows. */
  static Result call(String functionName, Object[] args) throws QueryException {
    String name = functionName.toUpperCase();
    if (!isTableFunction(name)) {
      throw new QueryException("'" + functionName + "' is not a table-valued function.");
    }
    if (args.length != 2) {
      throw new QueryException("The function " + name + " takes 2 arguments, not " + args.length + ".");
    }
    Result result = new Result(new String[] {"value"}, new int[] {Types.VARCHAR});
    if (Arrays.asList(args).contains(null)) {
      return result;
    }
    String separator = args[1].toString();
    if (separator.length() != 1) {
      throw new QueryException("The separator of STRING_SPLIT must be one character.");
    }
    for (String part : TextUtil.split(args[0].toString(), false, separator.charAt(0), false)) {
      result.rows.add(new Object[] {part});
    }
    return result;
  }
}
