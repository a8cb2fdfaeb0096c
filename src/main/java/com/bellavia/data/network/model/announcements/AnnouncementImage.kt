package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * path is required and maps to the JSON key "_path".
 */
@JsonClassMarker(generateAdapter = true)
data class AnnouncementImage(
   @ConfigField(name = "_path") val path: String
)
