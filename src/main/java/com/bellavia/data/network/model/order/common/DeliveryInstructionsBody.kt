/*
 * Holds a delivery's drop-off address, contact and contactless flag as one JSON object, each
 * property bound to the key in its @Json annotation; only the address id, second address line and
 * instructions may be null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * With generateAdapter = true, Moshi finds the class named DeliveryInstructionsBodyJsonAdapter
 * beside this one instead of reading the type by reflection.
 */
@JsonClassMarker(generateAdapter = true)
data class DeliveryInstructionsBody(
    @Json(name = "dropOffAddressId") val addressId: String?,
    @Json(name = "dropOffAddressLine1") val addressLine1: String,
    @Json(name = "dropOffAddressLine2") val addressLine2: String?,
    @Json(name = "dropOffAddressCity") val city: String,
    @Json(name = "dropOffAddressState") val state: String,
    @Json(name = "dropOffAddressZipCode") val zipCode: String,
    @Json(name = "dropOffAddressCountryCode") val countryCode: String,
    @Json(name = "dropOffInstructions") val instructions: String?,
    @Json(name = "dropOffContactFirstName") val contactFirstName: String,
    @Json(name = "dropOffContactLastName") val contactLastName: String,
    @Json(name = "dropOffContactPhoneNumber") val contactPhoneNumber: String,
    @Json(name = "isContactlessDelivery") val isContactlessDelivery: Boolean
)
