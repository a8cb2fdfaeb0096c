package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * One nutrition entry of a menu item's metadata, e.g. name "Calories", value "230", unit "cal".
 */
@JsonClassMarker(generateAdapter = true)
data class Nutrition(
    @ConfigField(name = "name") val name: String?,
    @ConfigField(name = "value") val value: String?,
    @ConfigField(name = "unit") val unit: String?,
)
