/*
 * Holds optional display data for a menu group: a display name, a default item id and calories,
 * each of which may be null.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class GroupMetadata(
    @Json(name = "displayName") val displayName: String?,
    @Json(name = "defaultItemId") val defaultItemId: String?,
    @Json(name = "calories") val calories: Calories?
)
