package com.bellavia

/** The user chose how the order is fulfilled ([retrievalType]: pickup or delivery). Sent to Adobe only. */
class FulfillmentEvent(val retrievalType: RetrievalType) : AnalyticsEvent4("Fulfillment", listOf(AnalyticsProvider.ADOBE))
