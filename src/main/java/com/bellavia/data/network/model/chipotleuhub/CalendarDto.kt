/*
 * Holds a response's single required string, read from the JSON "html" key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarDto(
    @Json(name = "html") val html: String
)
