/*
 * Request payload with a required query string and optional session variables that default to null
 * when left out.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ReadEventsRequestBody(
        @Json(name = "query") val query: String,
        @Json(name = "variables") val variables: Session? = null
)
