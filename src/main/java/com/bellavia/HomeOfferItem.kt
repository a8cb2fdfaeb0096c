package com.bellavia

data class HomeOfferItem(val homeOffer: HomeOffer) : HomeFeedItem() {
    /**
     * Prints the offer under the label Offer rather than the class name.
     */
    override fun toString(): String = "Offer(homeOffer=$homeOffer)"
}
