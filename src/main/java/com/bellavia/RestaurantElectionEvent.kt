package com.bellavia

/** Sent when the guest picked a restaurant from the checkout (the "result_restaurant_elected" result). */
class RestaurantElectionEvent(
    val reauthentication: Boolean,
    val activeOrder: Boolean,
) : AnalyticsEvent4("RestaurantElection", listOf(AnalyticsProvider.ADOBE))
