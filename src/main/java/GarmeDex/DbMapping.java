package GarmeDex;

import java.util.HashMap;
import java.util.Map;

/** A table of SQL functions by name; FUNCTIONS holds the scalar functions of the driver's SQL. */
class DbMapping {
  static final DbMapping FUNCTIONS = new DbMapping();

  static {
    new TimeDiffFunction(FUNCTIONS);
  }

  private final Map<String, BuiltinFunction> functions = new HashMap<String, BuiltinFunction>();

  void add(BuiltinFunction function) {
    this.functions.put(function.name.toUpperCase(), function);
  }

  BuiltinFunction find(String name) throws QueryException {
    BuiltinFunction function = this.functions.get(name.toUpperCase());
    if (function == null) {
      throw new QueryException("The function " + name + " is not known.");
    }
    return function;
  }
}
