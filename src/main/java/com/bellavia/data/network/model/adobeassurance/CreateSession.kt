/*
 * Wraps the session details under the single, non-nullable JSON key createSession.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CreateSession(
    @Json(name = "createSession")
    val createSession: CreateSessionContent,
)
