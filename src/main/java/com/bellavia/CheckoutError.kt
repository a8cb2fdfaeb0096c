package com.bellavia

import com.bellavia.ErrorCode as ErrorReason

/**
 * Sent only to the FullStory provider, under the "checkout" event name.
 */
data class CheckoutError(
    val correlationId: String,
    val copCode: String,
    val errorCode: ErrorReason,
    val errorMessage: String,
) : AnalyticsEvent4(
    name = "checkout",
    providers = setOf(AnalyticsProvider.FULL_STORY),
)
