/*
 * Describes the delivery details of a previous order as read from JSON. Every drop-off field is
 * optional and defaults to null, and deliveryWasRequested defaults to false, while restaurantId
 * has no default and must be present. Unlike DeliveryInstructionsBody, it has no country code or
 * contactless flag.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Kotlin defaults apply only to absent keys; an explicit JSON null cannot fill the non-null
 * deliveryWasRequested or restaurantId.
 */
@JsonClassMarker(generateAdapter = true)
data class LastOrderedDeliveryAddress(
    @Json(name = "dropOffInstructions") val dropOffInstructions: String? = null,
    @Json(name = "dropOffContactLastName") val dropOffContactLastName: String? = null,
    @Json(name = "dropOffContactPhoneNumber") val dropOffContactPhoneNumber: String? = null,
    @Json(name = "deliveryWasRequested") val deliveryWasRequested: Boolean = false,
    @Json(name = "dropOffAddressState") val dropOffAddressState: String? = null,
    @Json(name = "dropOffAddressZipCode") val dropOffAddressZipCode: String? = null,
    @Json(name = "dropOffAddressLine1") val dropOffAddressLine1: String? = null,
    @Json(name = "dropOffAddressLine2") val dropOffAddressLine2: String? = null,
    @Json(name = "dropOffAddressCity") val dropOffAddressCity: String? = null,
    @Json(name = "dropOffAddressId") val dropOffAddressId: String? = null,
    @Json(name = "dropOffContactFirstName") val dropOffContactFirstName: String? = null,
    @Json(name = "restaurantId") val restaurantId: Int,

    )
