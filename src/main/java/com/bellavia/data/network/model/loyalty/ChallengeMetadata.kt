/*
 * Carries the same keys as Challenge minus the long description, but parses startDate and endDate
 * as java.util.Date, which Moshi's built-in adapters do not handle, so a Date adapter must be
 * registered.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChallengeMetadata(
    @Json(name = "challengeId") val challengeId: Int?,
    @Json(name = "challengeTitle") val challengeTitle: String?,
    @Json(name = "challengeShortDescription") val challengeShortDescription: String?,
    @Json(name = "startDate") val startDate: Date?,
    @Json(name = "endDate") val endDate: Date?,
    @Json(name = "outcomeType") val outcomeType: String?,
    @Json(name = "assets") val assets: List<Asset> = emptyList(),
)
