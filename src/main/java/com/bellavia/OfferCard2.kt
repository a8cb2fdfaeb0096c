package com.bellavia

/**
 * A card of the home screen's offer feed (RewardsCardFactory builds one per feed entry): the
 * card's display data and the entry's offer type as the backend names it.
 */
abstract class OfferCard2 {
    abstract val homeCardData: SimpleCardDisplayData

    abstract val offerType: String

    /** The card's details for its view tracking (HomeOffersLoader kind 5): its tracking token, if any. */
    open fun details(): OfferDetails? = homeCardData.trackingToken?.let { OfferDetails(it) }
}
