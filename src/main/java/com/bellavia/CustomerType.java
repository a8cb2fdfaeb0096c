/*
 * Lists three customer kinds, each with a text form (guest, loyalty, non-loyalty) that getText
 * returns; getEntries returns one list of all constants, built once.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomerType {
   GUEST("guest"),
   LOYALTY("loyalty"),
   NON_LOYALTY("non-loyalty");

   private final String text;

   private static final EnumEntries<CustomerType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private CustomerType( String text) {
      this.text = text;
   }

   public static EnumEntries<CustomerType> getEntries() {
      return $ENTRIES;
   }

   public final String getText() {
      return this.text;
   }
}
