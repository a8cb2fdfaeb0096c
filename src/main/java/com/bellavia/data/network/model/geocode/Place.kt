package com.bellavia.data.network.model.geocode

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All five fields are non-null, so parsing fails unless every key is present with a string value.
 */
@JsonClassMarker(generateAdapter = true)
data class Place(
    @ConfigField(name = "id")
    val id: String,
    @ConfigField(name = "primaryText")
    val primaryText: String,
    @ConfigField(name = "secondaryText")
    val secondaryText: String,
    @ConfigField(name = "fullText")
    val fullText: String,
    @ConfigField(name = "searchedText")
    val searchedText: String,
)
