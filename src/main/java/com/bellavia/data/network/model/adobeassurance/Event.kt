/*
 * Represents one event record in which every field, including the numeric timestamp and the nested
 * Payload, is nullable, so partial JSON objects still deserialize.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Event(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "clientId") val clientId: String?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "vendor") val vendor: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "payload") val payload: Payload?
) : Model()
