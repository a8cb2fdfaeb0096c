package com.bellavia

/**
 * Sent when the signed-in customer's identity is dropped (sign-out): Adobe removes the hashed id
 * from its identity map.
 */
data class IdentityUnlinkedEvent(
    val hashedCardNumber: String?,
) : AnalyticsEvent4(
    name = "IdentityUnlinked",
    providers = setOf(AnalyticsProvider.ADOBE)
)
