package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is required and non-null; milestones may be empty but must be present.
 */
@JsonClassMarker(generateAdapter = true)
data class SummerCampaign(
    @ConfigField(name = "title") val title: String,
    @ConfigField(name = "month") val month: Int,
    @ConfigField(name = "orderCount") val orderCount: Int,
    @ConfigField(name = "badgeSlot1") val badgeSlotOne: String,
    @ConfigField(name = "badgeSlot2") val badgeSlotTwo: String,
    @ConfigField(name = "badgeSlot3") val badgeSlotThree: String,
    @ConfigField(name = "badgeSlot4") val badgeSlotFour: String,
    @ConfigField(name = "milestones") val milestones: List<Milestone>
)
