package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The announcements service's response (AnnouncementsApi): the required data object, as its
 * generated adapter reads and writes it.
 */
@JsonClassMarker(generateAdapter = true)
data class AnnouncementsResponse(
   @Json(name = "data") val data: AnnouncementData
)
