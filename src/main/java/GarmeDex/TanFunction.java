/*
 * TAN script function: parses the first parameter as a number and returns its tangent, taken in
 * radians by Math.tan, as a string.
 */
package GarmeDex;

public class TanFunction extends NumericFunction implements ScriptFunction {
    public TanFunction() {
    }

    @Override
    public String evaluate(String[] params) throws ProcessingException {
        // Parameters after the first are ignored.
        if (params.length < 1)
            throw ErrorFactory.create("TAN", "You must set one parameter.", new Object[0]);

        double[] val = new double[1];
        if (!NumberArgs.tryParse(params[0], val))
            NumberArgs.invalidArgument("TAN", params[0]);

        // Concatenation gives Java's double text, for example 0.0 for an input of 0.
        return "" + Math.tan(val[0]);
    }
}
