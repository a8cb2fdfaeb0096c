package com.bellavia

import com.bellavia.OfferCard2 as HomeCardOffer
import com.bellavia.SimpleCardDisplayData as HomeCardData

data class GroupOrder(
    override val homeCardData: HomeCardData,
    override val offerType: String
) : HomeCardOffer() {
    /**
     * The string lists both fields, homeCardData first.
     */
    override fun toString(): String = "GroupOrder(homeCardData=$homeCardData, offerType=$offerType)"
}
