package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is non-null and has no default, so its adapter requires all six keys.
 */
@JsonClassMarker(generateAdapter = true)
data class Milestone(
    @ConfigField(name = "completed") val completed: Boolean,
    @ConfigField(name = "title") val title: String,
    @ConfigField(name = "descriptionLine1") val descriptionLineOne: String,
    @ConfigField(name = "descriptionLine2") val descriptionLineTwo: String,
    @ConfigField(name = "stepNumber") val stepNumber: Int,
    @ConfigField(name = "sweepstakesEntries") val sweepstakesEntries: Int
)
