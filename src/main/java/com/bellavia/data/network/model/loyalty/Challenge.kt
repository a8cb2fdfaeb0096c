/*
 * Describes a loyalty challenge whose scalar fields, including start and end dates kept as raw
 * strings, may all be null, while assets is non-null and defaults to an empty list when absent.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Challenge(
    @Json(name = "challengeId") val challengeId: Int?,
    @Json(name = "challengeTitle") val challengeTitle: String?,
    @Json(name = "challengeShortDescription") val challengeShortDescription: String?,
    @Json(name = "challengeLongDescription") val challengeLongDescription: String?,
    @Json(name = "startDate") val startDate: String?,
    @Json(name = "endDate") val endDate: String?,
    @Json(name = "outcomeType") val outcomeType: String?,
    @Json(name = "assets") val assets: List<Asset> = emptyList(),
)
