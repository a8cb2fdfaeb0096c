package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Wraps the list of home screen announcements.
 */
@JsonClassMarker(generateAdapter = true)
data class HomeScreenAnnouncementsData constructor(
    @Json(name = "homescreenAnnouncementList")
    val homeScreenAnnouncementList: HomeScreenAnnouncementList
)
