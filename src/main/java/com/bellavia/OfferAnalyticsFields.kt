package com.bellavia

/**
 * The analytics labels of one home offer card, as the home offer events read them (written from
 * HomeOfferSheetTracker's use): the offer's name and title are the card's title, its link text
 * the card's tracking token, its link type the feed's offer type, its AJO offer name the card's
 * id (else its title), its module the home page, and its layer the given section (else the offer
 * type).
 */
data class OfferAnalyticsFields(
    val offerName: String,
    val title: String,
    val linkText: String?,
    val linkType: String,
    val ajoOfferName: String,
    val moduleName: String,
    val layerType: String,
)

fun offerAnalyticsFields(offer: OfferCard2, section: String?): OfferAnalyticsFields {
    val card = offer.homeCardData
    return OfferAnalyticsFields(
        offerName = card.title,
        title = card.title,
        linkText = card.trackingToken,
        linkType = offer.offerType,
        ajoOfferName = card.id ?: card.title,
        moduleName = "home",
        layerType = section ?: offer.offerType,
    )
}

/** The link position a home card reports: its index in the home list. */
fun positionLabel(index: Int): String = index.toString()
