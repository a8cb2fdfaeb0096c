/*
 * Bundles a required drop-off address, entree count and order value with an optional order id,
 * each mapped to its same-named JSON key.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class EstimatesRequest(
    @Json(name = "dropOffAddress") val dropOffAddress: DropOffAddress,
    @Json(name = "entreeCount") val entreeCount: Int,
    @Json(name = "orderValue") val orderValue: Double,
    @Json(name = "orderId") val orderId: String?
)
