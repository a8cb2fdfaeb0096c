/*
 * Rewards exchange offer card: a home card plus an item id, with a fixed offer type and value
 * equality over the card and id.
 */
package com.bellavia

class RewardsExchangeItem(
   override val homeCardData: SimpleCardDisplayData,
   val itemId: String
) : OfferCard2() {
   override val offerType: String
      get() = "rewardsExchange"

   override fun equals(other: Any?): Boolean {
      if (this !== other) {
         if (other is RewardsExchangeItem) {
            if (homeCardData == other.homeCardData && itemId == other.itemId) {
               return true
            }
         }
         return false
      }
      return true
   }

   override fun hashCode(): Int {
      val result = homeCardData.hashCode() * 31
      // Combines as (card hash times 31 plus id hash) times 31, then adds a fixed constant.
      return (itemId.hashCode() + result) * 31 - 1188616857
   }

   override fun toString(): String {
      return "RewardsExchange(homeCardData=" + homeCardData + ", itemId=" + itemId + ", offerType=rewardsExchange)"
   }
}
