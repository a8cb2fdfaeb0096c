package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are non-null, so JSON missing either one is rejected.
 */
@JsonClassMarker(generateAdapter = true)
data class SessionContent(
    @ConfigField(name = "name") val name: String,
    @ConfigField(name = "link") val link: String
)
