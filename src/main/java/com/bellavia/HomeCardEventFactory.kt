package com.bellavia

/**
 * The home offer analytics the analytics module holds as a single (DefinitionDispatcher 20): the
 * analytics manager that tracks the home cards' events and the attribute builder that adds
 * their attributes. HomeViewModel's offer loaders and offer sheet read both.
 */
class HomeCardEventFactory(
    val analyticsTracker: AnalyticsTracker4,
    val attributeMapper: AttributeMapper,
) {
    /**
     * A tap on [linkName] of the bottom sheet ([section]) of the home card [offer] at [position]
     * (OffersViewModel's sheet buttons), with the card's tracking token.
     */
    fun track(offer: OfferCard2, position: Int, section: String, linkName: String) {
        val fields = offerAnalyticsFields(offer, section)
        analyticsTracker.track(
            HomeBottomSheetClickEvent(offer.offerType, fields.title, linkName, position, fields.linkText, null)
        )
    }

    /** The same tap as the sheet's analytics data: its context, title, button and card position. */
    fun trackClick(data: AnnouncementData) {
        analyticsTracker.track(
            HomeBottomSheetClickEvent(data.context, data.bannerTitle, data.cta, data.cardPosition, null, null)
        )
    }
}
