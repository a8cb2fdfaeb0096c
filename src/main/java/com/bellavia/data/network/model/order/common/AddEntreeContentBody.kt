package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Body item for an entree's contents; only menuItemId is required in JSON.
 */
@JsonClassMarker(generateAdapter = true)
data class AddEntreeContentBody(
    @ConfigField(name = "menuItemId") val menuItemId: String,
    @ConfigField(name = "customizationId") val customizationId: Int? = null,
    @ConfigField(name = "quantity") val quantity: Int = 1,
)
