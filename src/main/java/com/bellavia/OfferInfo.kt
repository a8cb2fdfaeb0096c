package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData

/**
 * A home card's analytics fields as HomeOffersLoader's view tracking (kind 5) reads them: the card's
 * id, title, subtitle as the detail, tracking token as the label, and the section it shows in.
 */
class OfferInfo(
    @JvmField val cardId: String?,
    @JvmField val title: String,
    @JvmField val detail: String?,
    @JvmField val trackingLabel: String?,
    @JvmField val section: String?,
    @JvmField val campaign: String?,
    @JvmField val variant: String?,
    @JvmField val offerData: HomeCardOfferData?,
)

/** Builds a home card's [OfferInfo] (HomeOffersLoader kind 5). */
object AlphaModifiers {
    /**
     * The fields come from the card's display data; without a [section] the card's offer type is
     * the section, as offerAnalyticsFields does. The tree's cards carry no campaign, variant or
     * offer data, so those stay null.
     */
    @JvmStatic
    fun buildOfferInfo(offer: OfferCard2, section: String?): OfferInfo {
        val card = offer.homeCardData
        return OfferInfo(card.id, card.title, card.subtitle, card.trackingToken, section ?: offer.offerType, null, null, null)
    }
}
