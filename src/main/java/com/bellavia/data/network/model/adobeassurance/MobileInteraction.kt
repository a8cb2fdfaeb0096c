package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.Model

/**
 * Holds an optional carousel click Value and an optional carousel name, each bound by Moshi to a
 * JSON key of the same name.
 */
@JsonClass(generateAdapter = true)
data class MobileInteraction(
    @Json(name = "carouselClicks") val carouselClicks: Value?,
    @Json(name = "carouselNameInteraction") val carouselNameInteraction: String?
) : Model()
