/*
 * Two-state visibility enum, Shown or Hidden, that exposes its constants as a Kotlin EnumEntries
 * list built once when the class loads.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
   Shown,
   Hidden;

   private static final EnumEntries entries;

   static {
      Visibility[] constants = values();
      entries = EnumEntriesKt.enumEntries(constants);
   }

   public static EnumEntries<Visibility> getEntries() {
      return entries;
   }
}
