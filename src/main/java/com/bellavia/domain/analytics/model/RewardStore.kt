/*
 * Holds a required activation flag and campaign type for analytics JSON.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardStore(
    @Json(name = "isActivated") val isActivated: Boolean,
    @Json(name = "campaignType") val campaignType: String
)
