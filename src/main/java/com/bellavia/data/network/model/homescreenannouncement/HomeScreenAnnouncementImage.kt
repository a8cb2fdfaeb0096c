/*
 * Holds the one required "_path" string of an announcement image, read as path.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class HomeScreenAnnouncementImage(
    @Json(name = "_path")
    val path: String,
)
