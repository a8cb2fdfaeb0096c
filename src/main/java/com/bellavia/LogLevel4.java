/*
 * Log levels from DEBUG to NONE in declaration order, with a Kotlin entries list built once from
 * values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel4 {
   DEBUG,
   INFO,
   WARNING,
   ERROR,
   NONE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<LogLevel4> getEntries() {
      return $ENTRIES;
   }
}
