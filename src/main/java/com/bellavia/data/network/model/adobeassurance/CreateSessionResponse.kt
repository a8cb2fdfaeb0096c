/*
 * Wraps a CreateSession under the JSON key data; its adapter is generated from the annotation.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CreateSessionResponse(
    @Json(name = "data") val data: CreateSession
)
