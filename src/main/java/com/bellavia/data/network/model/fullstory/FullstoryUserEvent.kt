package com.bellavia.data.network.model.fullstory

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * The events list is required and non-null, though it may be empty.
 */
@JsonClass(generateAdapter = true)
data class FullstoryUserEvent(@Json(name = "events") val events: List<Event>)
