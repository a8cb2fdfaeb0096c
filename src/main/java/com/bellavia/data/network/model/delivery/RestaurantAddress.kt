package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * JSON names differ from property names for several fields, such as "locality" for city and
 * "postalCode" for zipCode.
 */
@JsonClassMarker(generateAdapter = true)
data class RestaurantAddress(@ConfigField(name = "restaurantId") val restaurantId: Int,
                             @ConfigField(name = "locality") val city: String?,
                             @ConfigField(name = "countryCode") val countryCode: String?,
                             @ConfigField(name = "addressLine1") val line1: String?,
                             @ConfigField(name = "addressLine2") val line2: String?,
                             @ConfigField(name = "administrativeArea") val administrativeArea: String?,
                             @ConfigField(name = "postalCode") val zipCode: String?,
                             @ConfigField(name = "phoneNumber") val phoneNumber: String?,
                             @ConfigField(name = "instructions") val instructions: String?,
                             @ConfigField(name = "placeId") val placeId: String?,
                             @ConfigField(name = "placeProvider") val placeProvider: String?)
