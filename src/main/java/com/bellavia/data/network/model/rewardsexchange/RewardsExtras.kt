package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Top-level payload: a list of campaigns plus an optional list of group campaigns.
 */
@JsonClassMarker(generateAdapter = true)
data class RewardsExtras(
    @ConfigField(name = "campaigns") val campaigns: List<RewardsExtra>,
    @ConfigField(name = "groupCampaigns") val groupCampaigns: List<GroupCampaign>?,
)
