package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Contains the home screen announcements.
 */
@JsonClassMarker(generateAdapter = true)
class HomeScreenAnnouncementList constructor(
    @ConfigField(name = "items")
    val items: List<HomeScreenAnnouncement>
)
