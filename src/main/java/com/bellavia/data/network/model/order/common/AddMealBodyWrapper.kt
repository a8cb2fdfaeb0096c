/*
 * Wraps a required meal payload under a single "meal" key.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AddMealBodyWrapper(
    @Json(name = "meal") val meal: AddMealBody,
)
