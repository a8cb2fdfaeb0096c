package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All four fields are nullable, so the adapter accepts any subset of the keys.
 */
@JsonClassMarker(generateAdapter = true)
data class Customization(
    @ConfigField(name="customizationId") val customizationId: Int?,
    @ConfigField(name="alias") val alias: String?,
    @ConfigField(name="sortOrder") val sortOrder: Int?,
    @ConfigField(name="isHidden") val isHidden: Boolean?,
)
