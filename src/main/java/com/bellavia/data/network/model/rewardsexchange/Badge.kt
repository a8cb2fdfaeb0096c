/*
 * Pairs an achievement with how many times it was earned; its adapter requires both JSON keys.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Badge(
    @Json(name = "earnedCount")
    val earnedCount: Int,

    @Json(name = "achievement")
    val achievement: Achievement

)
