/*
 * Holds the optional data payload of an assurance events response;
 * AssuranceEventsResponseJsonAdapter converts it.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class AssuranceEventsResponse(
    @Json(name = "data")
    val data: EventData?
) : Model()
