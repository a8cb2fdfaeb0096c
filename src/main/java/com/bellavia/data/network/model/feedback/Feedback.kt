/*
 * Holds a rating, free-text details and issue tags, with the tags defaulting to an empty list when
 * omitted at construction.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback(
    @Json(name = "details") val details: String?,
    @Json(name = "issueTags") val issueTags: List<String> = emptyList(),
    @Json(name = "overallRating") val overallRating: Int?,
)
