package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Details about an error response from the fraud prevention service.
 */
@JsonClass(generateAdapter = true)
data class FraudPreventionError(
    /**
     * Error title.
     */
    @Json(name = "errorName")
    val errorName: String,

    /**
     * The description of the error that occurred.
     */
    @Json(name = "errorMessage")
    val errorMessage: String,

    /**
     * The category of the error that occurred.
     */
    @Json(name = "errorType")
    val errorType: String,

    /**
     * More detailed information about the error.
     */
    @Json(name = "errors")
    val errors: Map<String, Int>
)
