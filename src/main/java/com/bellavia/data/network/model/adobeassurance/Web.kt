/*
 * Models a JSON object whose two optional members, webPageDetails and webInteraction, nest further
 * models. WebJsonAdapter reads and writes it.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Web(
    @Json(name = "webPageDetails") val webPageDetails: WebPageDetails?,
    @Json(name = "webInteraction") val webInteraction: WebInteraction?
) : Model()
