package com.bellavia

/**
 * An offer card's call to action was tapped (kind 24): [name] is the custom event's name, [offer]
 * the offer's analytics data, and the card's layer, position, section, title, link type and CTA.
 * Sent to Adobe only.
 */
class OfferClickEvent(
    name: String,
    val offer: Map<String, Any?>?,
    val layerType: String?,
    val linkPosition: String?,
    val linkSection: String?,
    val title: String?,
    val linkType: String?,
    val ctaName: String?,
) : AnalyticsEvent4(name, listOf(AnalyticsProvider.ADOBE))
