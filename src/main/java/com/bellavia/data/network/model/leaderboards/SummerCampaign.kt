/*
 * Holds one SummerCampaign's title, month, orderCount, four badge slot strings and its milestones;
 * the @Json names map badgeSlot1 to badgeSlot4 onto badgeSlotOne to badgeSlotFour, and no property
 * is nullable.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SummerCampaign(
    @Json(name = "title") val title: String,
    @Json(name = "month") val month: Int,
    @Json(name = "orderCount") val orderCount: Int,
    @Json(name = "badgeSlot1") val badgeSlotOne: String,
    @Json(name = "badgeSlot2") val badgeSlotTwo: String,
    @Json(name = "badgeSlot3") val badgeSlotThree: String,
    @Json(name = "badgeSlot4") val badgeSlotFour: String,
    @Json(name = "milestones") val milestones: List<Milestone>
)
