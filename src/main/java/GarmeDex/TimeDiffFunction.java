/*
 * TIMEDIFF built-in: takes exactly two date-time values, each a DateTimeValue or a string it
 * parses, and returns the first minus the second as a signed hours:minutes:seconds string.
 */
package GarmeDex;

import java.sql.Types;

class TimeDiffFunction
        extends BuiltinFunction {
    public TimeDiffFunction(DbMapping dbMapping) {
        super(dbMapping, "TIMEDIFF", Types.VARCHAR, 2, 2);
    }

    @Override
    public Object evaluate(EvaluationContext ctx, Object[] args)
            throws Exception {
        DateTimeValue st = null;
        DateTimeValue et = null;

        if (args[0] instanceof String)
            st = DateTimeValue.parse((String) args[0]);
        else
            st = (DateTimeValue) args[0];

        if (args[1] instanceof String)
            et = DateTimeValue.parse((String) args[1]);
        else
            et = (DateTimeValue) args[1];

        // The millisecond difference is truncated toward zero to whole seconds, then narrowed to
        // int.
        int secs = (int) ((st.toDate().getTime() -
                et.toDate().getTime()) / 1000);

        // +/-XX:XX:XX
        char[] timeVal = new char[]{'+', '0', '0', ':',
                '0', '0', ':', '0',
                '0'};

        // The sign is recorded here, and only the magnitude is used from then on.
        if (secs < 0) {
            timeVal[0] = '-';
            secs = -secs;
        }

        int sec = secs % 60;
        // Digits are added to the '0' characters of the template, so each slot must receive a
        // value from 0 to 9.
        timeVal[8] += sec % 10;
        if (sec >= 10) {
            timeVal[7] += sec / 10;
        }

        // Example: -3725 seconds gives sign '-', 5 seconds and 62 minutes, which split into 1 hour
        // and 2 minutes, giving -01:02:05.
        int mins = secs / 60;

        int hours = mins / 60;
        mins = mins % 60;

        timeVal[5] += mins % 10;
        if (mins >= 10) {
            timeVal[4] += mins / 10;
        }

        timeVal[2] += hours % 10;
        if (hours >= 10) {
            // Only the last two hour digits go into the template; example: 123 hours puts 2 and 3
            // here, and the return puts the leading 1 in front, giving +123:00:00.
            timeVal[1] += hours / 10 % 10;
        }

        // hours of three digits or more put their leading digits before the last two
        return timeVal[0] + (hours >= 100 ? String.valueOf(hours / 100) : "") + new String(timeVal, 1, 8);
    }
}
