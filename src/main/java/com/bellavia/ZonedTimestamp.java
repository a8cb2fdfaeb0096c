package com.bellavia;

import java.time.ZoneId;

/**
 * A timestamp paired with a time zone.
 */
public final class ZonedTimestamp {
   /**
    * Stored as given; no conversion into the zone happens here.
    */
   public final long timestampMillis;
   public final ZoneId zone;

   public ZonedTimestamp(long timestampMillis, ZoneId zone) {
      this.timestampMillis = timestampMillis;
      this.zone = zone;
   }
}
