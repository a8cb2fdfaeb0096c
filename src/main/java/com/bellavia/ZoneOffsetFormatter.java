/*
 * Formats the zone offset of a temporal value as text, choosing one of three offset formatter
 * setups by style. Null values and values without OFFSET_SECONDS give an empty string.
 */
package com.bellavia;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;

public final class ZoneOffsetFormatter extends ValueFormatter {
   public final int style;

   /**
    * The no-argument form uses style 0.
    */
   public ZoneOffsetFormatter() {
      super(false);
      this.style = 0;
   }

   public ZoneOffsetFormatter(int style) {
      super(false);
      this.style = style;
   }

   @Override
   public final String format(Object value, int column, Locale locale) {
      if (value != null) {
         TemporalAccessor accessor = (TemporalAccessor)value;
         // The offset is formatted only when the value supports OFFSET_SECONDS.
         if (accessor.isSupported(ChronoField.OFFSET_SECONDS)) {
            int style = this.style;
            DateTimeFormatter formatter;
            // A new formatter is built on every call with the given locale; only the second
            // argument passed to appendOffset differs between the styles.
            if (style == 0) {
               formatter = (new DateTimeFormatterBuilder()).appendOffset("", "+0000").toFormatter(locale);
            } else if (style == 1) {
               formatter = (new DateTimeFormatterBuilder()).appendOffset("", "+00:00").toFormatter(locale);
            } else {
               // Any style other than 0, 1 or 2 throws a RuntimeException.
               if (style != 2) {
                  throw new RuntimeException("zoneColumns size is bigger then 2");
               }

               formatter = (new DateTimeFormatterBuilder()).appendOffset("", "").toFormatter(locale);
            }

            return formatter.format(accessor);
         }
      }

      return "";
   }
}
