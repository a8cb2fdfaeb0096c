package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.bellavia.CustomerType
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only checkoutType has no default, so it is the one property a JSON object must supply.
 * pointsRedeemed defaults to 0 rather than null, and every other field defaults to null. The
 * ConfigField names equal the property names, which is what the adapter's option list and writer
 * names rely on.
 */
@JsonClassMarker(generateAdapter = true)
data class AdobeOrderData(
    @ConfigField(name = "orderID") val orderID: String? = null,
    @ConfigField(name = "checkoutType") val checkoutType: CustomerType,
    @ConfigField(name = "paymentMethod") val paymentMethod: String? = null,
    @ConfigField(name = "pickupTime") val pickupTime: String? = null,
    @ConfigField(name = "promoCode") val promoCode: String? = null,
    @ConfigField(name = "purchaseID") val purchaseID: String? = null,
    @ConfigField(name = "donationCount") val donationCount: InteractionCount? = null,
    @ConfigField(name = "donationAmount") val donationAmount: Double? = null,
    @ConfigField(name = "crewTipCount") val crewTipCount: InteractionCount? = null,
    @ConfigField(name = "crewTipAmount") val crewTipAmount: Double? = null,
    @ConfigField(name = "driverTipCount") val driverTipCount: InteractionCount? = null,
    @ConfigField(name = "driverTipAmount") val driverTipAmount: Double? = null,
    @ConfigField(name = "priceTotal") val priceTotal: String? = null,
    @ConfigField(name = "groupOrderParticipants") val groupOrderParticipants: String? = null,
    @ConfigField(name = "pointsRedeemed") val pointsRedeemed: Int = 0,
    @ConfigField(name = "deliveryFeeAmount") val deliveryFeeAmount: Double? = null,
    @ConfigField(name = "serviceFeeAmount") val serviceFeeAmount: Double? = null,
    @ConfigField(name = "regulatoryFeeAmount") val regulatoryFeeAmount: Double? = null,
    @ConfigField(name = "priceBagTotalAmount") val priceBagTotalAmount: Double? = null,
    @ConfigField(name = "priceSubTotal") val priceSubTotal: Double? = null,
    @ConfigField(name = "pricePromoAmount") val pricePromoAmount: Double? = null,
    @ConfigField(name = "taxRevenue") val taxRevenue: Double? = null
)
