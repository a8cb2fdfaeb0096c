package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.announcements.AnnouncementHtml
import com.bellavia.data.network.model.announcements.AnnouncementImage

/**
 * Data model that represents a single announcement displayed on the home screen.
 */
@JsonClassMarker(generateAdapter = true)
data class HomeScreenAnnouncement constructor(
    @Json(name = "cardTitle")
    val cardTitle: String,
    @Json(name = "cardBodyCopy")
    val body: AnnouncementHtml?,
    @Json(name = "cardImage")
    val cardImage: AnnouncementImage?,
    @Json(name = "bottomSheetTitle")
    val bottomSheetTitle: String,
    @Json(name = "bottomSheetSubtitle")
    val bottomSheetSubtitle: String,
    @Json(name = "bottomSheetImage")
    val bottomSheetImage: AnnouncementImage?,
    @Json(name = "bottomSheetBodyCopy")
    val bottomSheetBodyCopy: AnnouncementHtml?,
    @Json(name = "bottomSheetCtaLabel")
    val bottomSheetCtaLabel: String?,
    @Json(name = "bottomSheetCtaDestination")
    val bottomSheetCtaDestination: String?,
    @Json(name = "bottomSheetTitleLine2")
    val bottomSheetTitleSecondLine: String?,
    @Json(name = "cardTitleLine2")
    val cardTitleLine2: String?,
    @Json(name = "cardSubtitle")
    val cardSubtitle: String?,
    @Json(name = "itemId")
    val id: String?
)
