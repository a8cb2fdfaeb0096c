/*
 * Two card kinds, with getEntries returning the EnumEntries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardType2 {
   MEMBER_CARD,
   REWARDS_CARD;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<CardType2> getEntries() {
      return $ENTRIES;
   }
}
