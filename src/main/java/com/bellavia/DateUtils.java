/*
 * Converts between `String` and `Date` with a `DateFormat` fetched from `DATE_FORMAT` on every
 * call. A missing formatter, a parse error or a null parse result all surface as
 * `IllegalArgumentException`.
 */
package com.bellavia;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public abstract class DateUtils {
    public static final ThreadLocalHolder DATE_FORMAT = new ThreadLocalHolder(7);

    public static final Date parseDate(String text) {
        try {
            // A null formatter throws `IllegalArgumentException` directly; the `ParseException`
            // catch below does not intercept it.
            Object formatter = DATE_FORMAT.get();
            if (formatter == null) {
                throw new IllegalArgumentException("Unable to find valid dateformatter");
            }
            Date date = ((DateFormat) formatter).parse(text);
            if (date != null) {
                return date;
            }
            // Thrown inside the try so the catch wraps a null parse result the same way as a real
            // parse failure.
            throw new ParseException("DateFormat.parse returned null", 0);
        } catch (ParseException e) {
            // Converts the checked `ParseException` into an unchecked one, keeping the cause.
            throw new IllegalArgumentException("Failed to parse timestamp", e);
        }
    }

    public static final String formatDate(Date date) {
        Object formatter = DATE_FORMAT.get();
        if (formatter != null) {
            return ((DateFormat) formatter).format(date);
        }
        throw new IllegalArgumentException("Unable to find valid dateformatter");
    }
}
