package com.bellavia

/**
 * The offer last received from Adobe Optimize was shown; the tracker reports its display. Sent to
 * Adobe only.
 */
object OfferDisplayedEvent : AnalyticsEvent4("OfferDisplayed", listOf(AnalyticsProvider.ADOBE))
