/*
 * Wraps the campaign list response: campaigns is required, while groupCampaigns may be null.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RewardsExtras(
    @Json(name = "campaigns") val campaigns: List<RewardsExtra>,
    @Json(name = "groupCampaigns") val groupCampaigns: List<GroupCampaign>?,
)
