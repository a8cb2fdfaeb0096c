/*
 * Holds the announcement list that Moshi reads from the JSON key items.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
class AnnouncementScreenList(
    @Json(name = "items") val items: List<Announcement>
)
