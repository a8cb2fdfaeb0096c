/*
 * Groups the analytics error payloads into a closed set, each case carrying its own
 * Moshi-generated JSON mapping. A when over AnalyticsError therefore has exactly these two cases.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class AnalyticsError {
    /**
     * errorName, errorType and errorMessage are required. errorCode, errors and correlationID may
     * be absent and then default to null.
     */
    @JsonClass(generateAdapter = true)
    data class RewardsError(
        @Json(name = "errorName") val errorName: String,
        @Json(name = "errorType") val errorType: String,
        @Json(name = "errorMessage") val errorMessage: String,
        @Json(name = "errorCode") val errorCode: String? = null,
        @Json(name = "errors") val errors: InteractionCount? = null,
        @Json(name = "correlationID") val correlationId: String? = null,
    ) : AnalyticsError()

    /**
     * All four properties are required and have no defaults, including errors.
     */
    @JsonClass(generateAdapter = true)
    data class FraudPreventionError(
        @Json(name = "errorName") val errorName: String,
        @Json(name = "errorMessage") val errorMessage: String,
        @Json(name = "errorType") val errorType: String,
        @Json(name = "errors") val errors: InteractionCount,
    ) : AnalyticsError()
}
