package com.bellavia

/** A commerce step of the order ([cart]: the order with its menu), reported as a commerce state. Sent to Adobe only. */
class OrderCommerceEvent(val cart: OrderAndMenuInfo) : AnalyticsEvent4("OrderCommerce", listOf(AnalyticsProvider.ADOBE))
