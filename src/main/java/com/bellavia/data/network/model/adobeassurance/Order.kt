package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * All fields are nullable, so missing amounts parse as null, not zero.
 */
@JsonClassMarker(generateAdapter = true)
data class Order (
    @ConfigField(name = "deliveryFeeAmount")
    val deliveryFeeAmount: Float?,

    @ConfigField(name = "priceBagTotalAmount")
    val priceBagTotalAmount: Float?,

    @ConfigField(name = "pricePromoAmount")
    val pricePromoAmount: Float?,

    @ConfigField(name = "priceSubTotal")
    val priceSubTotal: Float?,

    @ConfigField(name = "priceTotal")
    val priceTotal: String?,

    @ConfigField(name = "serviceFeeAmount")
    val serviceFeeAmount: Float?,

    @ConfigField(name = "regulatoryFeeAmount")
    val regulatoryFeeAmount: Float?,

    @ConfigField(name = "orderID")
    val orderID: String?,

    @ConfigField(name = "purchaseID")
    val purchaseID: String?
): Model()
