package GarmeDex;

/** A formatter of numbers: the value, when there is one, is its first parameter. */
public abstract class NumericFunction implements ScriptFunction {
  public String evaluate(String text, String[] params) throws ProcessingException {
    if (Utils.isEmpty(text)) {
      return evaluate(params);
    }
    String[] all = new String[params.length + 1];
    all[0] = text;
    System.arraycopy(params, 0, all, 1, params.length);
    return evaluate(all);
  }

  public abstract String evaluate(String[] params) throws ProcessingException;
}
