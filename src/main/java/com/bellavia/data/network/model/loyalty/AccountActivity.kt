package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

/**
 * Every field is nullable; only "assets" has a default, an empty list, which is used when the key
 * is absent.
 */
@JsonClassMarker(generateAdapter = true)
data class AccountActivity(
    @ConfigField(name = "activityTypeId") val activityTypeId: Int?,
    @ConfigField(name = "activityStreamId") val activityStreamId: String?,
    @ConfigField(name = "activityType") val activityType: String?,
    @ConfigField(name = "activityTitle") val activityTitle: String?,
    @ConfigField(name = "activityDate") val activityDate: Date?,
    @ConfigField(name = "processDate") val processDate: Long?,
    @ConfigField(name = "activityPoints") val activityPoints: Int?,
    @ConfigField(name = "assets") val assets: List<Asset>? = emptyList()
)
