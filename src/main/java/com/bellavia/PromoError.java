/*
 * Thirteen promo code failure kinds; declaration order sets each ordinal.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromoError {
   EMPTY_PROMO_CODE,
   INVALID_PROMO_CODE,
   EXPIRED_PROMO_CODE,
   DUPLICATE_REWARD,
   MEMBER_ONLY,
   NOT_VALID_AT_LOCATION,
   DELIVERY_ONLY,
   PICKUP_ONLY,
   MINIMUM_PURCHASE_NOT_MET,
   ALREADY_REDEEMED,
   ONLY_AVAILABLE_AT_DATETIME,
   REQUIREMENT_NOT_MET,
   UNKNOWN_ERROR;

   private static final EnumEntries $ENTRIES;
   public static final PromoErrorCompanion Companion;

   private PromoError() {
   }

   public static EnumEntries<PromoError> getEntries() {
      return $ENTRIES;
   }

   static {
      // $ENTRIES is built once from values() at class initialization, so getEntries returns the
      // same list on each call, in declaration order.
      $ENTRIES = EnumEntriesKt.enumEntries(values());
      Companion = new PromoErrorCompanion();
   }
}
