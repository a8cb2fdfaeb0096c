package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only orderId may be null; dropOffAddress, entreeCount and orderValue must be supplied.
 */
@JsonClassMarker(generateAdapter = true)
data class EstimatesRequest(
    @ConfigField(name = "dropOffAddress") val dropOffAddress: DropOffAddress,
    @ConfigField(name = "entreeCount") val entreeCount: Int,
    @ConfigField(name = "orderValue") val orderValue: Double,
    @ConfigField(name = "orderId") val orderId: String?
)
