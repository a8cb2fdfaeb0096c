/*
 * Wraps the optional target read from JSON; AdobeJsonAdapter converts it.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Adobe(
    @Json(name = "target")
    val target: Target?
) : Model()
