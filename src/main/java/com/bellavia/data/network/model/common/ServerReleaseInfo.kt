package com.bellavia.data.network.model.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All four fields are required strings; currentServerDateTimeUtc is kept as raw text and never
 * parsed to a date here.
 */
@JsonClassMarker(generateAdapter =true)
data class ServerReleaseInfo(
    @ConfigField(name ="applicationName") val applicationName: String,
    @ConfigField(name ="buildNumber") val buildNumber: String,
    @ConfigField(name ="currentServerDateTimeUtc") val currentServerDateTimeUtc: String,
    @ConfigField(name ="releaseName") val releaseName: String,
)
