package com.bellavia

data class GroupOrder(
    override val homeCardData: HomeCardData,
    override val offerType: String
) : HomeCardOffer() {
    /**
     * The string lists both fields, homeCardData first.
     */
    override fun toString(): String = "GroupOrder(homeCardData=$homeCardData, offerType=$offerType)"
}
