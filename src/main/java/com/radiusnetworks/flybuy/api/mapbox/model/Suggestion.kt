/*
 * One suggestion; SerializedName maps the snake_case JSON keys, and only fullAddress and distance
 * are nullable.
 */
package com.radiusnetworks.flybuy.api.mapbox.model

import com.google.gson.annotations.SerializedName

data class Suggestion(
    val name: String,
    @SerializedName("mapbox_id")
    val id: String,
    @SerializedName("place_formatted")
    val placeFormatted: String,
    @SerializedName("full_address")
    val fullAddress: String?,
    val distance: Double?
)
