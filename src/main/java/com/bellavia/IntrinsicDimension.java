/*
 * Width or height axis. Its Kotlin EnumEntries list is built once from values() and then cached.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntrinsicDimension {
   Width,
   Height;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<IntrinsicDimension> getEntries() {
      return $ENTRIES;
   }
}
