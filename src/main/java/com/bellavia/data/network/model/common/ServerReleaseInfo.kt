/*
 * Carries the server's application name, build number, release name and current UTC date-time, all
 * four required and kept as plain strings.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter =true)
data class ServerReleaseInfo(
    @Json(name ="applicationName") val applicationName: String,
    @Json(name ="buildNumber") val buildNumber: String,
    @Json(name ="currentServerDateTimeUtc") val currentServerDateTimeUtc: String,
    @Json(name ="releaseName") val releaseName: String,
)
