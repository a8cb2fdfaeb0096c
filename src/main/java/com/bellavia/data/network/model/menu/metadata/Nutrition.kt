package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * One nutrition entry of a menu item's metadata, e.g. name "Calories", value "230", unit "cal".
 */
@JsonClassMarker(generateAdapter = true)
data class Nutrition(
    @Json(name = "name") val name: String?,
    @Json(name = "value") val value: String?,
    @Json(name = "unit") val unit: String?,
)
