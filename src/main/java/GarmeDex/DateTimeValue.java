package GarmeDex;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * A date and time read from text: RFC 1123 (RSS pubDate), ISO 8601 with or without an offset
 * (Atom updated, SQL text), or a date alone. Text without an offset is local time.
 */
class DateTimeValue {
  private final Date date;

  private DateTimeValue(Date date) {
    this.date = date;
  }

  /** The value of the text, or null when it is no date. */
  public static DateTimeValue parse(String text) {
    if (text == null) {
      return null;
    }
    String t = text.trim();
    try {
      return of(OffsetDateTime.parse(t, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli());
    } catch (DateTimeParseException e) {
      // next form
    }
    try {
      return of(OffsetDateTime.parse(t.replace(' ', 'T')).toInstant().toEpochMilli());
    } catch (DateTimeParseException e) {
      // next form
    }
    try {
      return of(LocalDateTime.parse(t.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    } catch (DateTimeParseException e) {
      // next form
    }
    try {
      return of(LocalDate.parse(t).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  private static DateTimeValue of(long millis) {
    return new DateTimeValue(new Date(millis));
  }

  public Date toDate() {
    return this.date;
  }
}
