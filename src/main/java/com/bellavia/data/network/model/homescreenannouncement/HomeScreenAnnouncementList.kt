package com.bellavia.data.network.model.homescreenannouncement

import com.bellavia.ConfigField
import com.bellavia.JsonClassMarker

/**
 * Contains the home screen announcements.
 */
@JsonClassMarker(generateAdapter = true)
class HomeScreenAnnouncementList constructor(
    @ConfigField(name = "items")
    val items: List<HomeScreenAnnouncement>
)
