package com.bellavia

/** The home screen's delivery choice (HomeFragmentAction 1). */
object DeliveryEvent : AnalyticsEvent4("Delivery", listOf(AnalyticsProvider.ADOBE))

/** The home screen's pickup choice (HomeFragmentAction 3). */
object PickupEvent : AnalyticsEvent4("Pickup", listOf(AnalyticsProvider.ADOBE))

/** A store change asked for from the home screen (HomeFragmentAction 22). */
object StoreChangeEvent : AnalyticsEvent4("StoreChange", listOf(AnalyticsProvider.ADOBE))
