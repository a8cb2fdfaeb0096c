package com.bellavia.data.network.model.rewardsexchange.extras

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * The wire key "awarded" maps to the property rewarded.
 */
@JsonClass(generateAdapter = true)
data class OptIntoExtraResponse(
    @Json(name = "awarded") val rewarded: Boolean
)
