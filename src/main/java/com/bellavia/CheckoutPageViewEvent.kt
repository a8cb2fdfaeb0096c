package com.bellavia

/**
 * The checkout page was shown: [order] is the order with its menu. The tracker reports it as
 * "checkouts" with the order's products (an upsell item counts as reaching checkout). Sent to
 * Adobe only.
 */
class CheckoutPageViewEvent(val order: OrderAndMenuInfo) : AnalyticsEvent4("CheckoutPageView", listOf(AnalyticsProvider.ADOBE))
