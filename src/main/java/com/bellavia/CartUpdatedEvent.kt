package com.bellavia

/**
 * The bag changed as a whole (restaurant, delivery address, total): [cartState] is the order with
 * its menu. The Adobe tracker reports a commerce state when the total and the place changed, else
 * the current screen again. Sent to Adobe only.
 */
class CartUpdatedEvent(val cartState: OrderAndMenuInfo) : AnalyticsEvent4("CartUpdated", listOf(AnalyticsProvider.ADOBE))
