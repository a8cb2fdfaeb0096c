package com.bellavia

/**
 * The bag's items are not available at the restaurant chosen: sent only to the FullStory provider,
 * under the "bag" event name, with the COP error code, the request's correlation id and the first
 * failing item's code.
 */
data class ErrorLogEvent(
    val errorCode: String,
    val correlationId: String,
    val errorMessage: String,
) : AnalyticsEvent4(
    name = "bag",
    providers = setOf(AnalyticsProvider.FULL_STORY),
)
