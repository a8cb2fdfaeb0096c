/*
 * Models a delivery drop-off location with eight optional string fields, including a contact phone
 * and instructions. Every field may be null, so a JSON object missing any key still maps.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class DropOffAddress(
    @Json(name = "locality") val locality: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "addressLine1") val addressLine1: String?,
    @Json(name = "addressLine2") val addressLine2: String?,
    @Json(name = "administrativeArea") val administrativeArea: String?,
    @Json(name = "postalCode") val postalCode: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "instructions") val instructions: String?
)
