package com.bellavia.data.network.model.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON key menuItemId is read into the property id.
 */
@JsonClassMarker(generateAdapter= true)
data class SortItem(
    @ConfigField(name = "sortOrder") val sortOrder: Int,
    @ConfigField(name = "menuItemId") val id: String
)
