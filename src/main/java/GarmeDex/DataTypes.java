package GarmeDex;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/** The data types of values: java.sql.Types codes, conversion of text, and comparison. */
class DataTypes {
  public static final int STRING = Types.VARCHAR;

  /** The type code of a value. */
  static int of(Object value) {
    if (value instanceof Integer) {
      return Types.INTEGER;
    }
    if (value instanceof Long) {
      return Types.BIGINT;
    }
    if (value instanceof Number) {
      return Types.DOUBLE;
    }
    if (value instanceof Boolean) {
      return Types.BOOLEAN;
    }
    if (value instanceof DateTimeValue || value instanceof Date) {
      return Types.TIMESTAMP;
    }
    return Types.VARCHAR;
  }

  /** The value of a column's text in the column's type; text that does not fit stays null. */
  static Object convert(String text, int type) {
    if (text == null) {
      return null;
    }
    try {
      switch (type) {
        case Types.TIMESTAMP:
        case Types.DATE:
          return DateTimeValue.parse(text);
        case Types.INTEGER:
          return Integer.valueOf(text.trim());
        case Types.BIGINT:
          return Long.valueOf(text.trim());
        case Types.DOUBLE:
          return Double.valueOf(text.trim());
        case Types.DECIMAL:
          return new BigDecimal(text.trim());
        case Types.BOOLEAN:
          return Boolean.valueOf(Utils.toBoolean(text, false));
        default:
          return text;
      }
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The value as a result set holds it. */
  static Object toJdbc(Object value) {
    if (value instanceof DateTimeValue) {
      return new Timestamp(((DateTimeValue) value).toDate().getTime());
    }
    return value;
  }

  /**
   * Compares two values: dates with dates (text read as a date), numbers with numbers (text read as
   * a number), anything else as text.
   */
  static int compare(Object a, Object b) throws QueryException {
    if (isDate(a) || isDate(b)) {
      return Long.compare(millis(a), millis(b));
    }
    if (a instanceof Number || b instanceof Number) {
      return toNumber(a).compareTo(toNumber(b));
    }
    return a.toString().compareTo(b.toString());
  }

  private static boolean isDate(Object value) {
    return value instanceof DateTimeValue || value instanceof Date;
  }

  private static long millis(Object value) throws QueryException {
    if (value instanceof Date) {
      return ((Date) value).getTime();
    }
    DateTimeValue date = value instanceof DateTimeValue ? (DateTimeValue) value : DateTimeValue.parse(value.toString());
    if (date == null) {
      throw new QueryException("The value '" + value + "' is not a valid date.");
    }
    return date.toDate().getTime();
  }

  private static BigDecimal toNumber(Object value) throws QueryException {
    try {
      return value instanceof Boolean ? BigDecimal.valueOf((Boolean) value ? 1 : 0) : new BigDecimal(value.toString().trim());
    } catch (NumberFormatException e) {
      throw new QueryException("The value '" + value + "' is not a valid number.");
    }
  }
}
