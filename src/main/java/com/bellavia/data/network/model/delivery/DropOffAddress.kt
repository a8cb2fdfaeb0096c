package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable, so an empty JSON object decodes to an address with all nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class DropOffAddress(
    @ConfigField(name = "locality") val locality: String?,
    @ConfigField(name = "countryCode") val countryCode: String?,
    @ConfigField(name = "addressLine1") val addressLine1: String?,
    @ConfigField(name = "addressLine2") val addressLine2: String?,
    @ConfigField(name = "administrativeArea") val administrativeArea: String?,
    @ConfigField(name = "postalCode") val postalCode: String?,
    @ConfigField(name = "phoneNumber") val phoneNumber: String?,
    @ConfigField(name = "instructions") val instructions: String?
)
