/*
 * Holds a delivery customer's first name, last name, email and phone number, all required non-null
 * strings mapped to same-named JSON keys.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Customer(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "email") val email: String,
    @Json(name = "phoneNumber") val phoneNumber: String
)
