package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is optional; latitude and longitude stay null when not reported rather than
 * defaulting to zero.
 */
@JsonClassMarker(generateAdapter = true)
data class VendorDeliveryDriver(@ConfigField(name = "firstName") val firstName: String?,
                                @ConfigField(name = "lastName") val lastName: String?,
                                @ConfigField(name = "phoneNumber") val phoneNumber: String?,
                                @ConfigField(name = "latitude") val latitude: Double?,
                                @ConfigField(name = "longitude") val longitude: Double?)
