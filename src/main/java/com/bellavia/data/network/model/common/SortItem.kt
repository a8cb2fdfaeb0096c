/*
 * Pairs a menu item id, keyed menuItemId in JSON, with its integer sort position.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter= true)
data class SortItem(
    @Json(name = "sortOrder") val sortOrder: Int,
    @Json(name = "menuItemId") val id: String
)
