package com.bellavia.domain.analytics.model

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Both fields default to null, so an empty JSON object is valid input.
 */
@JsonClass(generateAdapter = true)
data class MobileInteraction(
    @Json(name = "carouselNameInteraction")
    val carouselNameInteraction: String? = null,
    @Json(name = "carouselClicks")
    val carouselClicks: InteractionCount? = null
)
