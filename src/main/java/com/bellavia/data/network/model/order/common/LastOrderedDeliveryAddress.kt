package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Snapshot of the drop-off details from a previous order; every field has a default except
 * restaurantId, so a partial payload still parses as long as restaurantId is present.
 */
@JsonClassMarker(generateAdapter = true)
data class LastOrderedDeliveryAddress(
    @ConfigField(name = "dropOffInstructions") val dropOffInstructions: String? = null,
    @ConfigField(name = "dropOffContactLastName") val dropOffContactLastName: String? = null,
    @ConfigField(name = "dropOffContactPhoneNumber") val dropOffContactPhoneNumber: String? = null,
    @ConfigField(name = "deliveryWasRequested") val deliveryWasRequested: Boolean = false,
    @ConfigField(name = "dropOffAddressState") val dropOffAddressState: String? = null,
    @ConfigField(name = "dropOffAddressZipCode") val dropOffAddressZipCode: String? = null,
    @ConfigField(name = "dropOffAddressLine1") val dropOffAddressLine1: String? = null,
    @ConfigField(name = "dropOffAddressLine2") val dropOffAddressLine2: String? = null,
    @ConfigField(name = "dropOffAddressCity") val dropOffAddressCity: String? = null,
    @ConfigField(name = "dropOffAddressId") val dropOffAddressId: String? = null,
    @ConfigField(name = "dropOffContactFirstName") val dropOffContactFirstName: String? = null,
    @ConfigField(name = "restaurantId") val restaurantId: Int,

    )
