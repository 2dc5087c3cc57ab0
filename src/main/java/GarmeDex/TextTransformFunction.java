/*
 * String function that ignores its parameters and returns TextHelper.transform applied to the
 * text.
 */
package GarmeDex;

public class TextTransformFunction extends StringFunction implements ScriptFunction {
    @Override
    public String evaluate(String text, String[] params) throws ProcessingException {
        return TextHelper.transform(text);
    }
}
