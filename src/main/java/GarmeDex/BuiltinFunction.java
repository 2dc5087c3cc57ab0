package GarmeDex;

/** A SQL function of a function table: its name, result type (java.sql.Types) and argument count. */
abstract class BuiltinFunction {
  final String name;
  final int type;
  private final int minArgs;
  private final int maxArgs;

  /** Makes the function and enters it in the table. */
  public BuiltinFunction(DbMapping dbMapping, String name, int type, int minArgs, int maxArgs) {
    this.name = name;
    this.type = type;
    this.minArgs = minArgs;
    this.maxArgs = maxArgs;
    dbMapping.add(this);
  }

  /** The value for the argument values: a wrong count is an error, a NULL argument gives NULL. */
  Object call(EvaluationContext ctx, Object[] args) throws Exception {
    if (args.length < this.minArgs || args.length > this.maxArgs) {
      throw new QueryException("The function " + this.name + " takes " + (this.minArgs == this.maxArgs ? "" + this.minArgs
          : this.minArgs + " to " + this.maxArgs) + " arguments, not " + args.length + ".");
    }
    for (Object arg : args) {
      if (arg == null) {
        return null;
      }
    }
    return evaluate(ctx, args);
  }

  /** The value for argument values that are none of them NULL. */
  public abstract Object evaluate(EvaluationContext ctx, Object[] args) throws Exception;
}
