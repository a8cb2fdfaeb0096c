/*
 * Holds one optional scope name; the adapter is generated, and the class extends Model.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class DecisionScopes(
    @Json(name = "name") val name: String?
) : Model() {
}
