package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable and has no default, so the adapter accepts absent or null keys.
 */
@JsonClassMarker(generateAdapter = true)
data class Challenge(
    @param:ConfigField(name = "campaignId")
    val campaignId: Long?,
    @param:ConfigField(name = "activated")
    val activated: Boolean?,
    @param:ConfigField(name = "title")
    val title: String?,
    @param:ConfigField(name = "description")
    val description: String?,
    @param:ConfigField(name = "terms")
    val terms: String?,
    @param:ConfigField(name = "endDate")
    val endDate: String?,
    @param:ConfigField(name = "steps")
    val steps: Int?,
    @param:ConfigField(name = "stepsCompleted")
    val stepsCompleted: Int?,
    @param:ConfigField(name = "points")
    val points: Int?,
    @param:ConfigField(name = "isChallengeCompleted")
    val isChallengeCompleted: Boolean?,
)
