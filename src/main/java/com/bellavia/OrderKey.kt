package com.bellavia

/**
 * The feed's recent-order offer: a place in the feed that the home view model fills with the
 * customer's latest order (RecentOrder), or drops when there is none.
 */
data class OrderKey(
    override val homeCardData: SimpleCardDisplayData,
    override val offerType: String,
) : OfferCard2()
