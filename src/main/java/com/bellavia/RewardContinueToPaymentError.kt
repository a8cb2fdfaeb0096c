package com.bellavia

/**
 * Analytics event carrying an error message, routed to the ADOBE and FULL_STORY providers.
 */
data class RewardContinueToPaymentError(val errorMessage: String) : AnalyticsEvent2(
    "RewardContinueToPaymentError",
    listOf(
        AnalyticsProvider.ADOBE,
        AnalyticsProvider.FULL_STORY
    )
)
