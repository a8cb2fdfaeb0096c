package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is nullable, so the generated adapter accepts an object with any subset of these
 * names, including none.
 */
@JsonClassMarker(generateAdapter = true)
data class SwappedEntree(
    @ConfigField(name = "requestedEntreeMenuItemId") val requestedEntreeMenuItemId: String?,
    @ConfigField(name = "requestedEntreeMenuItemName") val requestedEntreeMenuItemName: String?,
    @ConfigField(name = "requestedEntreeUnitPrice") val requestedEntreeUnitPrice: Double?,
    @ConfigField(name = "swappedEntreeMenuItemId") val swappedEntreeMenuItemId: String?,
    @ConfigField(name = "swappedEntreeMenuItemName") val swappedEntreeMenuItemName: String?,
    @ConfigField(name = "swappedEntreeUnitPrice") val swappedEntreeUnitPrice: Double?,
)
