/*
 * Holds a restaurant's address and contact data for JSON exchange: restaurantId is the only
 * non-null property, and several Kotlin names differ from their JSON keys, such as city for
 * locality and zipCode for postalCode.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RestaurantAddress(@Json(name = "restaurantId") val restaurantId: Int,
                             @Json(name = "locality") val city: String?,
                             @Json(name = "countryCode") val countryCode: String?,
                             @Json(name = "addressLine1") val line1: String?,
                             @Json(name = "addressLine2") val line2: String?,
                             @Json(name = "administrativeArea") val administrativeArea: String?,
                             @Json(name = "postalCode") val zipCode: String?,
                             @Json(name = "phoneNumber") val phoneNumber: String?,
                             @Json(name = "instructions") val instructions: String?,
                             @Json(name = "placeId") val placeId: String?,
                             @Json(name = "placeProvider") val placeProvider: String?)
