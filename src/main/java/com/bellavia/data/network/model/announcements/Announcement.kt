package com.bellavia.data.network.model.announcements

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * title, body, theme, cta and ctaDestination are non-nullable; ctaDestination maps to
 * "ctaDestinationInMobile".
 */
@JsonClassMarker(generateAdapter = true)
data class Announcement(
   @ConfigField(name = "title") val title: String,
   @ConfigField(name = "body") val body: AnnouncementHtml,
   @ConfigField(name = "legalText") val legalText: AnnouncementHtml?,
   @ConfigField(name = "theme") val theme: String,
   @ConfigField(name = "image") val image: AnnouncementImage?,
   @ConfigField(name = "cta") val cta: String,
   @ConfigField(name = "ctaDestinationInMobile") val ctaDestination: String
)
