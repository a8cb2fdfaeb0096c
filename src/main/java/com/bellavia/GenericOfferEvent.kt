package com.bellavia

/**
 * An offer card was tapped (kind 28): its module, link name, CTA, section, layer, position, title,
 * offer name and link type. Sent to Adobe only.
 */
data class GenericOfferEvent(
    val moduleName: String?,
    val linkName: String?,
    val ctaName: String?,
    val linkSection: String?,
    val layerType: String?,
    val linkPosition: String?,
    val title: String?,
    val offerName: String?,
    val linkType: String?,
) : AnalyticsEvent4("GenericOffer", listOf(AnalyticsProvider.ADOBE))
