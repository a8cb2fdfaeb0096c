/*
 * Moshi model mapping the JSON boolean "awarded" onto the rewarded property.
 */
package com.bellavia.data.network.model.rewardsexchange.extras

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptIntoExtraResponse(
    @Json(name = "awarded") val rewarded: Boolean
)
