package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.announcements.AnnouncementHtml
import com.bellavia.data.network.model.announcements.AnnouncementImage

/**
 * Data model that represents a single announcement displayed on the home screen.
 */
@JsonClassMarker(generateAdapter = true)
data class HomeScreenAnnouncement constructor(
    @ConfigField(name = "cardTitle")
    val cardTitle: String,
    @ConfigField(name = "cardBodyCopy")
    val body: AnnouncementHtml?,
    @ConfigField(name = "cardImage")
    val cardImage: AnnouncementImage?,
    @ConfigField(name = "bottomSheetTitle")
    val bottomSheetTitle: String,
    @ConfigField(name = "bottomSheetSubtitle")
    val bottomSheetSubtitle: String,
    @ConfigField(name = "bottomSheetImage")
    val bottomSheetImage: AnnouncementImage?,
    @ConfigField(name = "bottomSheetBodyCopy")
    val bottomSheetBodyCopy: AnnouncementHtml?,
    @ConfigField(name = "bottomSheetCtaLabel")
    val bottomSheetCtaLabel: String?,
    @ConfigField(name = "bottomSheetCtaDestination")
    val bottomSheetCtaDestination: String?,
    @ConfigField(name = "bottomSheetTitleLine2")
    val bottomSheetTitleSecondLine: String?,
    @ConfigField(name = "cardTitleLine2")
    val cardTitleLine2: String?,
    @ConfigField(name = "cardSubtitle")
    val cardSubtitle: String?,
    @ConfigField(name = "itemId")
    val id: String?
)
