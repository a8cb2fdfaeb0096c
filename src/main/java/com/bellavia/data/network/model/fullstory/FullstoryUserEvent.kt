/*
 * Wrapper holding a required, non-nullable list of events under the JSON key events.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullstoryUserEvent(@Json(name = "events") val events: List<Event>)
