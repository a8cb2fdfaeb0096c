/*
 * Wraps the announcement screen list found under "mobileAnnouncementScreenList", which must be
 * non-null.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AnnouncementData(
   @Json(name = "mobileAnnouncementScreenList") val mobileAnnouncementScreenList: AnnouncementScreenList
)
