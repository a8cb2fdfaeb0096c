/*
 * Holds one challenge's fields as read from JSON. Every property is nullable, so any key may be
 * absent or null, and its adapter needs no required-field checks.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Challenge(
    @param:Json(name = "campaignId")
    val campaignId: Long?,
    @param:Json(name = "activated")
    val activated: Boolean?,
    @param:Json(name = "title")
    val title: String?,
    @param:Json(name = "description")
    val description: String?,
    @param:Json(name = "terms")
    val terms: String?,
    @param:Json(name = "endDate")
    val endDate: String?,
    @param:Json(name = "steps")
    val steps: Int?,
    @param:Json(name = "stepsCompleted")
    val stepsCompleted: Int?,
    @param:Json(name = "points")
    val points: Int?,
    @param:Json(name = "isChallengeCompleted")
    val isChallengeCompleted: Boolean?,
)
