package GarmeDex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The table-valued functions that CROSS APPLY calls: STRING_SPLIT and GENERATE_SERIES, each with one column, value. */
class TableFunctions {
  private static final List<String> NAMES = Arrays.asList("STRING_SPLIT", "GENERATE_SERIES");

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
    boolean split = name.equals("STRING_SPLIT");
    if (args.length < 2 || args.length > (split ? 2 : 3)) {
      throw new QueryException("The function " + name + " takes " + (split ? "2" : "2 or 3") + " arguments, not " + args.length + ".");
    }
    Result result = new Result(new String[] {"value"}, new int[] {split ? Types.VARCHAR : Types.INTEGER});
    if (Arrays.asList(args).contains(null)) {
      return result;
    }
    if (split) {
      String separator = args[1].toString();
      if (separator.length() != 1) {
        throw new QueryException("The separator of STRING_SPLIT must be one character.");
      }
      for (String part : TextUtil.split(args[0].toString(), false, separator.charAt(0), false)) {
        result.rows.add(new Object[] {part});
      }
      return result;
    }
    int start = toInt(args[0]);
    int stop = toInt(args[1]);
    int step = args.length > 2 ? toInt(args[2]) : start <= stop ? 1 : -1;
    if (step == 0) {
      throw new QueryException("The step of GENERATE_SERIES cannot be 0.");
    }
    for (long i = start; step > 0 ? i <= stop : i >= stop; i += step) {
      result.rows.add(new Object[] {Integer.valueOf((int) i)});
    }
    return result;
  }

  private static int toInt(Object value) throws QueryException {
    try {
      return Integer.parseInt(value.toString().trim());
    } catch (NumberFormatException e) {
      throw new QueryException("The value '" + value + "' is not a whole number.");
    }
  }
}
