package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable, so any subset of the keys parses.
 */
@JsonClassMarker(generateAdapter = true)
data class Item(
    @ConfigField(name = "schema") val schema: String?,
    @ConfigField(name = "data") val data: ItemData?,
    @ConfigField(name = "id") val id: String?
) {
}
