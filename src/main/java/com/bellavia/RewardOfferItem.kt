/*
 * Reward list entry identified only by its offer id; equality, hashing and the printed form all
 * use that id alone.
 */
package com.bellavia

class RewardOfferItem(val offerId: String) : RewardItem() {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardOfferItem) return false
        if (this.offerId != other.offerId) return false
        return true
    }

    public override fun hashCode(): Int {
        return this.offerId.hashCode()
    }

    public override fun toString(): String {
        return "RewardOfferItem(offerId=${offerId})"
    }
}
