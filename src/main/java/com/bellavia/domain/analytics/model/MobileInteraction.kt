/*
 * Moshi model pairing an optional carousel name with an optional InteractionCount; both default to
 * null when absent.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileInteraction(
    @Json(name = "carouselNameInteraction")
    val carouselNameInteraction: String? = null,
    @Json(name = "carouselClicks")
    val carouselClicks: InteractionCount? = null
)
