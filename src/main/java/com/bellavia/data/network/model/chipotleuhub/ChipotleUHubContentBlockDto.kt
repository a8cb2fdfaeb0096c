package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.announcements.AnnouncementImage

/**
 * Every field is nullable, so its generated adapter accepts an empty object and never throws for
 * missing or null keys.
 */
@JsonClassMarker(generateAdapter = true)
data class ChipotleUHubContentBlockDto(
	@ConfigField(name = "image") val image: AnnouncementImage?,
	@ConfigField(name = "title") val title: String?,
	@ConfigField(name = "subtitle") val subtitle: String?,
	@ConfigField(name = "body") val body: HtmlContent?,
	@ConfigField(name = "ctaText") val ctaText: String?,
	@ConfigField(name = "ctaDestination") val ctaDestination: String?,
	@ConfigField(name = "ctaLink") val ctaLink: String?,
	@ConfigField(name = "ctaButtonType") val ctaButtonType: String?,
	@ConfigField(name = "analyticsLinkSection") val analyticsLinkSection: String?,
	@ConfigField(name = "analyticLinkCategory") val analyticLinkCategory: String?,
	@ConfigField(name = "analyticsLinkTitle") val analyticsLinkTitle: String?
)
