/*
 * Three-valued enum (Vertical, Horizontal, Both) with a Kotlin entries list built once from
 * values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Axis {
   Vertical,
   Horizontal,
   Both;

   private static final EnumEntries<Axis> ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<Axis> getEntries() {
      return ENTRIES;
   }
}
