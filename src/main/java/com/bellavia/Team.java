/*
 * Two-constant enum, GUAC then QUESO, with a companion object and an EnumEntries list built once
 * from values() and returned by getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Team {
   GUAC,
   QUESO;

   public static EnumEntries<Team> getEntries() {
      return $ENTRIES;
   }

   public static final TeamCompanion Companion = new TeamCompanion();
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
