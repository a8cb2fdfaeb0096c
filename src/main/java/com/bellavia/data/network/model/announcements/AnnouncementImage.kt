/*
 * Holds an image path read from the required "_path" key.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AnnouncementImage(
   @Json(name = "_path") val path: String
)
