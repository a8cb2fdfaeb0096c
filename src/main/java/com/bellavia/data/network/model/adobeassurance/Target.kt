/*
 * Models a JSON object with two optional fields, loggedInState and restaurantId, which
 * TargetJsonAdapter reads and writes.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Target(
    @Json(name = "loggedInState") val loggedInState: Boolean?,
    @Json(name = "restaurantId") val restaurantId: String?
) : Model()
