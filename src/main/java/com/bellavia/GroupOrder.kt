/*
 * An offer card of the group-order kind, holding only home card data and an offer type.
 */
package com.bellavia

import com.bellavia.OfferCard2
import com.bellavia.SimpleCardDisplayData

data class GroupOrder(
    override val homeCardData: SimpleCardDisplayData,
    override val offerType: String
) : OfferCard2() {
    override fun toString(): String = "GroupOrder(homeCardData=$homeCardData, offerType=$offerType)"
}
