package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Wraps the list of home screen announcements.
 */
@JsonClassMarker(generateAdapter = true)
data class HomeScreenAnnouncementsData constructor(
    @ConfigField(name = "homescreenAnnouncementList")
    val homeScreenAnnouncementList: HomeScreenAnnouncementList
)
