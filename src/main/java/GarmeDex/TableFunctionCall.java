package GarmeDex;

/** The call that gives the rows of a table-valued function whose columns are its own: FUNCTION_NAME(f(args)). */
class TableFunctionCall {
  public static final String FUNCTION_NAME = "_TABLE_FUNCTION_CALL";

  static TableFunctions.Result run(FunctionCall call, EvaluationContext ctx) throws Exception {
    FunctionCall function = (FunctionCall) call.getArguments().get(0);
    return TableFunctions.call(function.getName(), FunctionCall.values(function.getArguments(), ctx));
  }
}
