/*
 * Analytics event named "checkout" that carries a checkout failure's identifiers, error code and
 * message, and is sent only to the FULL_STORY provider.
 */
package com.bellavia

import com.bellavia.ErrorCode

data class CheckoutError(
    val correlationId: String,
    val copCode: String,
    val errorCode: ErrorCode,
    val errorMessage: String,
) : AnalyticsEvent4(
    name = "checkout",
    providers = setOf(AnalyticsProvider.FULL_STORY),
)
