package GarmeDex;

/** A formatter of the schema script language: [value | name(params)]. */
public interface ScriptFunction {
  String evaluate(String text, String[] params) throws ProcessingException;
}
