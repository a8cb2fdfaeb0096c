/*
 * Models the JSON response: a list of challenges that defaults to empty when absent, and a
 * nullable reward threshold.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeMetadataResponse(
    @Json(name = "challenges")
    val challenges: List<ChallengeMetadata> = listOf(),

    @Json(name = "rewardThreshold")
    val rewardThreshold: Int?,
)
