package com.bellavia

import com.adobe.marketing.mobile.optimize.Offer

/**
 * Adobe Optimize decided an offer for the app ([offer]); the tracker keeps it until the offer is
 * shown (OfferDisplayedEvent). Sent to Adobe only.
 */
class OfferReceivedEvent(val offer: Offer) : AnalyticsEvent4("OfferReceived", listOf(AnalyticsProvider.ADOBE))
