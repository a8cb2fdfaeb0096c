package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All four fields are non-null, so the adapter rejects both a JSON null and a missing key for any
 * of them.
 */
@JsonClassMarker(generateAdapter = true)
data class Customer(
    @ConfigField(name = "firstName") val firstName: String,
    @ConfigField(name = "lastName") val lastName: String,
    @ConfigField(name = "email") val email: String,
    @ConfigField(name = "phoneNumber") val phoneNumber: String
)
