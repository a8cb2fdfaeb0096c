/*
 * Analytics event recording which reward paid for a purchase, sent to a single provider. Equality
 * and hash depend only on rewardName.
 */
package com.bellavia

class RewardUsedForPurchaseEvent(@JvmField val rewardName: String) : AnalyticsEvent4("RewardUsedForPurchase", listOf(AnalyticsProvider.ADOBE)) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is RewardUsedForPurchaseEvent) {
                if (this.rewardName == other.rewardName) return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.rewardName.hashCode() * 31
    }

    override fun toString(): String {
        // rewardType always prints as null.
        return "RewardUsedForPurchase(rewardName=${this.rewardName}, rewardType=null)"
    }
}
