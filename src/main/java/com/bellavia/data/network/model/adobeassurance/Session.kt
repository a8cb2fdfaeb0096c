package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * session has no default and must be passed, though it may be null; uuid defaults to null.
 */
@JsonClassMarker(generateAdapter = true)
data class Session(
    @ConfigField(name = "session") val session: SessionContent?,
    @ConfigField(name = "uuid") val uuid: String? = null
)
