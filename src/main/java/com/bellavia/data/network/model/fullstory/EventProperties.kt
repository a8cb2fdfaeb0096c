/*
 * Event name and its nested properties, both nullable, stored under the JSON keys event_name and
 * event_properties.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventProperties(@Json(name = "event_name") val eventName: String?, @Json(name = "event_properties") val eventProperties: Properties?)
