package com.bellavia

import com.bellavia.HomeListItem as HomeFeedItem
import com.bellavia.OfferCard2 as HomeOffer

data class HomeOfferItem(val homeOffer: HomeOffer) : HomeFeedItem() {
    /**
     * Prints the offer under the label Offer rather than the class name.
     */
    override fun toString(): String = "Offer(homeOffer=$homeOffer)"
}
