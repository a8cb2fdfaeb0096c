package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * Every field is nullable, so an empty object parses into an Event with all nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class Event(
    @ConfigField(name = "uuid") val uuid: String?,
    @ConfigField(name = "clientId") val clientId: String?,
    @ConfigField(name = "timestamp") val timestamp: Long?,
    @ConfigField(name = "vendor") val vendor: String?,
    @ConfigField(name = "type") val type: String?,
    @ConfigField(name = "payload") val payload: Payload?
) : Model()
