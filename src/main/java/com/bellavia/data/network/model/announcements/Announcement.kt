/*
 * Holds one announcement parsed from JSON. title, body, theme, cta and ctaDestination are non-null
 * while legalText and image may be null, and ctaDestination uses the key "ctaDestinationInMobile".
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Announcement(
   @Json(name = "title") val title: String,
   @Json(name = "body") val body: AnnouncementHtml,
   @Json(name = "legalText") val legalText: AnnouncementHtml?,
   @Json(name = "theme") val theme: String,
   @Json(name = "image") val image: AnnouncementImage?,
   @Json(name = "cta") val cta: String,
   @Json(name = "ctaDestinationInMobile") val ctaDestination: String
)
