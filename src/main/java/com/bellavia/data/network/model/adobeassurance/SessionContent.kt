/*
 * Name and link of a session, both required and non-null when decoded from JSON.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SessionContent(
    @Json(name = "name") val name: String,
    @Json(name = "link") val link: String
)
