/*
 * Holds one order's amounts and identifiers for JSON, with every field nullable. priceTotal is a
 * String while the other amounts are Float, so JSON for it must carry a string.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * OrderJsonAdapter reads and writes these fields by exactly these key names.
 */
@JsonClassMarker(generateAdapter = true)
data class Order (
    @Json(name = "deliveryFeeAmount")
    val deliveryFeeAmount: Float?,

    @Json(name = "priceBagTotalAmount")
    val priceBagTotalAmount: Float?,

    @Json(name = "pricePromoAmount")
    val pricePromoAmount: Float?,

    @Json(name = "priceSubTotal")
    val priceSubTotal: Float?,

    @Json(name = "priceTotal")
    val priceTotal: String?,

    @Json(name = "serviceFeeAmount")
    val serviceFeeAmount: Float?,

    @Json(name = "regulatoryFeeAmount")
    val regulatoryFeeAmount: Float?,

    @Json(name = "orderID")
    val orderID: String?,

    @Json(name = "purchaseID")
    val purchaseID: String?
): Model()
