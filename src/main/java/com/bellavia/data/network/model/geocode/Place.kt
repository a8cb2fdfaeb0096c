/*
 * Holds one place result whose five text fields are all required.
 */
package com.bellavia.data.network.model.geocode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is non-null, so its adapter rejects a missing or null key.
 */
@JsonClassMarker(generateAdapter = true)
data class Place(
    @Json(name = "id")
    val id: String,
    @Json(name = "primaryText")
    val primaryText: String,
    @Json(name = "secondaryText")
    val secondaryText: String,
    @Json(name = "fullText")
    val fullText: String,
    @Json(name = "searchedText")
    val searchedText: String,
)
