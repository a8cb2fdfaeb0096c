package com.bellavia

/**
 * Sent once a logged-in user's profile is known: the customer's id hash (empty when the profile
 * has none) identifies the user to Adobe.
 */
data class UserIdentifiedEvent(
    val customerIdHash: String,
) : AnalyticsEvent4(
    name = "UserIdentified",
    providers = setOf(AnalyticsProvider.ADOBE)
)
