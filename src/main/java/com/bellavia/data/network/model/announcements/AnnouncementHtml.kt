/*
 * Holds announcement HTML read from the "html" key, which may be null.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AnnouncementHtml(
   @Json(name = "html") val html: String?
)
