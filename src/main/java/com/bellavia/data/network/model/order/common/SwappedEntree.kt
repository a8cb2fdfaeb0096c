/*
 * Holds six nullable values, an id, a name and a unit price under both requested and swapped
 * names, each mapped by @Json to a key of the same name, and generateAdapter = true asks Moshi to
 * generate its adapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SwappedEntree(
    @Json(name = "requestedEntreeMenuItemId") val requestedEntreeMenuItemId: String?,
    @Json(name = "requestedEntreeMenuItemName") val requestedEntreeMenuItemName: String?,
    @Json(name = "requestedEntreeUnitPrice") val requestedEntreeUnitPrice: Double?,
    @Json(name = "swappedEntreeMenuItemId") val swappedEntreeMenuItemId: String?,
    @Json(name = "swappedEntreeMenuItemName") val swappedEntreeMenuItemName: String?,
    @Json(name = "swappedEntreeUnitPrice") val swappedEntreeUnitPrice: Double?,
)
