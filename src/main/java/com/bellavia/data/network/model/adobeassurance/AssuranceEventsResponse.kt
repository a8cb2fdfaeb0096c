package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * The whole payload sits under "data"; a missing key gives a null data field.
 */
@JsonClassMarker(generateAdapter = true)
data class AssuranceEventsResponse(
    @ConfigField(name = "data")
    val data: EventData?
) : Model()
