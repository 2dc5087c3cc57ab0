package GarmeDex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * The call that gives the rows of a function applied with bound columns:
 * FUNCTION_NAME(OUTPARNUM=n, P1='alias.column', ..., INPARNUM=m, argument, ..., CA='definition').
 * The function, named by the definition, is a table-valued function or a scalar one (one row).
 */
class ExternalApply {
  public static final String FUNCTION_NAME = "_EXTERNAL_APPLY";
  public static final String DEFINITION_ERROR = "The definition of the applied function cannot be printed.";

  static TableFunctions.Result run(FunctionCall call, EvaluationContext ctx) throws Exception {
    List<String> columns = new ArrayList<String>();
    NodeList<Expression> inputs = new NodeList<Expression>();
    int outputs = -1;
    int inputCount = -1;
    String definition = null;
    for (Expression arg : call.getArguments()) {
      if (!(arg instanceof NamedArgument)) {
        inputs.add(arg);
        continue;
      }
      String name = ((NamedArgument) arg).getName();
      Object value = arg.evaluate(ctx);
      if (name.equals("OUTPARNUM")) {
        outputs = (Integer) value;
      } else if (name.equals("INPARNUM")) {
        inputCount = (Integer) value;
      } else if (name.equals("CA")) {
        definition = (String) value;
      } else {
        String column = (String) value;
        columns.add(column.substring(column.lastIndexOf('.') + 1));
      }
    }
    if (definition == null || definition.indexOf('(') < 0 || columns.size() != outputs || inputs.size() != inputCount) {
      throw new QueryException(DEFINITION_ERROR);
    }
    String function = definition.substring(0, definition.indexOf('(')).trim();
    Object[] values = FunctionCall.values(inputs, ctx);
    TableFunctions.Result rows;
    if (TableFunctions.isTableFunction(function)) {
      rows = TableFunctions.call(function, values);
    } else {
      BuiltinFunction scalar = DbMapping.FUNCTIONS.find(function);
      rows = new TableFunctions.Result(new String[] {function}, new int[] {scalar.type});
      rows.rows.add(new Object[] {scalar.call(ctx, values)});
    }
    // the bound columns take the function's columns in order; those past its columns stay NULL
    int[] types = new int[outputs];
    for (int i = 0; i < outputs; i++) {
      types[i] = i < rows.types.length ? rows.types[i] : Types.VARCHAR;
    }
    TableFunctions.Result result = new TableFunctions.Result(columns.toArray(new String[0]), types);
    for (Object[] row : rows.rows) {
      Object[] bound = new Object[outputs];
      System.arraycopy(row, 0, bound, 0, Math.min(outputs, row.length));
      result.rows.add(bound);
    }
    return result;
  }
}
