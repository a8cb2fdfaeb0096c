/*
 * Wraps one offer card as a home list entry, printed as Offer(...).
 */
package com.bellavia

import com.bellavia.HomeListItem
import com.bellavia.OfferCard2

data class HomeOfferItem(val homeOffer: OfferCard2) : HomeListItem() {
    override fun toString(): String = "Offer(homeOffer=$homeOffer)"
}
