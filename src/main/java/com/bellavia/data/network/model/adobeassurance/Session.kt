/*
 * Wraps session content, which must be passed even if null, and a uuid that defaults to null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Session(
    @Json(name = "session") val session: SessionContent?,
    @Json(name = "uuid") val uuid: String? = null
)
