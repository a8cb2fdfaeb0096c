/*
 * Analytics event record carrying a device id, a session id and nested properties, all nullable
 * and mapped to snake_case JSON keys.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(@Json(name = "device_id") val deviceId: String?, @Json(name = "session_id") val sessionId: String?, @Json(name = "event_properties") val eventProperties: EventProperties?)
