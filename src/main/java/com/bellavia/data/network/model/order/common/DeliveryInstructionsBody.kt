package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Request body for delivery drop-off details; only addressId, addressLine2 and instructions may be
 * null, so every other field must be present and non-null when the JSON adapter parses it.
 */
@JsonClassMarker(generateAdapter = true)
data class DeliveryInstructionsBody(
    @ConfigField(name = "dropOffAddressId") val addressId: String?,
    @ConfigField(name = "dropOffAddressLine1") val addressLine1: String,
    @ConfigField(name = "dropOffAddressLine2") val addressLine2: String?,
    @ConfigField(name = "dropOffAddressCity") val city: String,
    @ConfigField(name = "dropOffAddressState") val state: String,
    @ConfigField(name = "dropOffAddressZipCode") val zipCode: String,
    @ConfigField(name = "dropOffAddressCountryCode") val countryCode: String,
    @ConfigField(name = "dropOffInstructions") val instructions: String?,
    @ConfigField(name = "dropOffContactFirstName") val contactFirstName: String,
    @ConfigField(name = "dropOffContactLastName") val contactLastName: String,
    @ConfigField(name = "dropOffContactPhoneNumber") val contactPhoneNumber: String,
    @ConfigField(name = "isContactlessDelivery") val isContactlessDelivery: Boolean
)
