/*
 * Wraps a required, non-null list of Event objects under the JSON key events.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class EventData(
    @Json(name = "events") val events: List<Event>
) : Model()
