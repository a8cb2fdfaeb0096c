/*
 * Reads the nanosecond-of-second field from an Instant, OffsetDateTime or ZonedDateTime, picked by
 * kind, as a ToIntFunction.
 */
package com.bellavia;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.function.ToIntFunction;

public final class NanoExtractor implements ToIntFunction {
   public final int kind;

   public NanoExtractor(int kind) {
      this.kind = kind;
   }

   @Override
   public final int applyAsInt(Object value) {
      // Kind 0 expects Instant, 1 OffsetDateTime, and any other kind ZonedDateTime; a mismatched
      // value throws ClassCastException. Results range from 0 to 999,999,999.
      switch (this.kind) {
         case 0:
            return ((Instant)value).getNano();
         case 1:
            return ((OffsetDateTime)value).getNano();
         default:
            return ((ZonedDateTime)value).getNano();
      }
   }
}
