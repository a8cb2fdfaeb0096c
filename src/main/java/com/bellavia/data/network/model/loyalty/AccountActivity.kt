/*
 * Describes one loyalty account activity entry. Every property may be null, and only assets has a
 * default, an empty list, which applies when the constructor is called without it.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

@JsonClassMarker(generateAdapter = true)
data class AccountActivity(
    @Json(name = "activityTypeId") val activityTypeId: Int?,
    @Json(name = "activityStreamId") val activityStreamId: String?,
    @Json(name = "activityType") val activityType: String?,
    @Json(name = "activityTitle") val activityTitle: String?,
    @Json(name = "activityDate") val activityDate: Date?,
    @Json(name = "processDate") val processDate: Long?,
    @Json(name = "activityPoints") val activityPoints: Int?,
    @Json(name = "assets") val assets: List<Asset>? = emptyList()
)
