/*
 * Holds one entry of SummerCampaign.milestones; the @Json names map descriptionLine1 and
 * descriptionLine2 onto descriptionLineOne and descriptionLineTwo, and no property is nullable.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Milestone(
    @Json(name = "completed") val completed: Boolean,
    @Json(name = "title") val title: String,
    @Json(name = "descriptionLine1") val descriptionLineOne: String,
    @Json(name = "descriptionLine2") val descriptionLineTwo: String,
    @Json(name = "stepNumber") val stepNumber: Int,
    @Json(name = "sweepstakesEntries") val sweepstakesEntries: Int
)
