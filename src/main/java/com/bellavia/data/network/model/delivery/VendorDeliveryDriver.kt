/*
 * Holds a delivery driver's name, phone number and coordinates as read from JSON; every property
 * is nullable, so any key may be absent.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class VendorDeliveryDriver(@Json(name = "firstName") val firstName: String?,
                                @Json(name = "lastName") val lastName: String?,
                                @Json(name = "phoneNumber") val phoneNumber: String?,
                                @Json(name = "latitude") val latitude: Double?,
                                @Json(name = "longitude") val longitude: Double?)
