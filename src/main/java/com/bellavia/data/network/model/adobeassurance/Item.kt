/*
 * Holds optional schema, data and id fields; unlike the sibling models, it does not extend Model.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Item(
    @Json(name = "schema") val schema: String?,
    @Json(name = "data") val data: ItemData?,
    @Json(name = "id") val id: String?
) {
}
