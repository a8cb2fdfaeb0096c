package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Contains the home screen announcements.
 */
@JsonClassMarker(generateAdapter = true)
class HomeScreenAnnouncementList constructor(
    @Json(name = "items")
    val items: List<HomeScreenAnnouncement>
)
