/*
 * Holds one hub content block: an image, title, subtitle, HTML body, call-to-action text,
 * destination, link and button type, and three analytics labels.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.announcements.AnnouncementImage

/**
 * Every property is nullable, so a JSON object with any subset of these keys parses, including an
 * empty one.
 */
@JsonClassMarker(generateAdapter = true)
data class ChipotleUHubContentBlockDto(
	@Json(name = "image") val image: AnnouncementImage?,
	@Json(name = "title") val title: String?,
	@Json(name = "subtitle") val subtitle: String?,
	@Json(name = "body") val body: HtmlContent?,
	@Json(name = "ctaText") val ctaText: String?,
	@Json(name = "ctaDestination") val ctaDestination: String?,
	@Json(name = "ctaLink") val ctaLink: String?,
	@Json(name = "ctaButtonType") val ctaButtonType: String?,
	@Json(name = "analyticsLinkSection") val analyticsLinkSection: String?,
	@Json(name = "analyticLinkCategory") val analyticLinkCategory: String?,
	@Json(name = "analyticsLinkTitle") val analyticsLinkTitle: String?
)
