/*
 * Lists three telemetry providers and exposes them as an entries list created once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TelemetryProvider {
   CRASHLYTICS,
   PERFORMANCE,
   MATT_SAYS_HI;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<TelemetryProvider> getEntries() {
      return $ENTRIES;
   }
}
