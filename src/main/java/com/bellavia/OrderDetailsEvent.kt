package com.bellavia

/**
 * The order's details were shown: [cart] is the order with its menu. The tracker reports an order
 * state, unless it belongs to a duplicated order it has just reported. Sent to Adobe only.
 */
class OrderDetailsEvent(val cart: OrderAndMenuInfo) : AnalyticsEvent4("OrderDetails", listOf(AnalyticsProvider.ADOBE))
