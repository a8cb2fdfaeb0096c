/*
 * Holds one nullable store identifier, read from the JSON key storeID.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class StoreLocator(
    @Json(name = "storeID") val storeId: String?
) : Model()
