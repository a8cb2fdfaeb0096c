/*
 * Represents an OfferCard2 entry made of a home card, an item id and an offer type, compared field
 * by field in equals and hashed from all three.
 */
package com.bellavia

class AddPceItem(
    override val homeCardData: SimpleCardDisplayData,
    @JvmField val itemId: String,
    override val offerType: String
) : OfferCard2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPceItem) return false
        if (this.homeCardData != other.homeCardData) return false
        if (this.itemId != other.itemId) return false
        return this.offerType == other.offerType
    }

    /**
     * Uses the same three fields that equals compares, so equal items always get equal hashes.
     */
    override fun hashCode(): Int = this.offerType.hashCode() + HashUtils.combineHash(this.homeCardData.hashCode() * 31, 31, this.itemId)

    override fun toString(): String =
        "AddPCEItem(homeCardData=" + this.homeCardData + ", itemId=" + this.itemId + ", offerType=" + this.offerType + ")"
}
