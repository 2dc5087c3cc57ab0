package GarmeDex;

/** A formatter that transforms the text of its value. */
public abstract class StringFunction implements ScriptFunction {
}
