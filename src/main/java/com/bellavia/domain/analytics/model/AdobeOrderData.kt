package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.bellavia.CustomerType
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only checkoutType has no default, so it is the one property a JSON object must supply.
 * pointsRedeemed defaults to 0 rather than null, and every other field defaults to null. The
 * Json names equal the property names, which is what the adapter's option list and writer
 * names rely on.
 */
@JsonClassMarker(generateAdapter = true)
data class AdobeOrderData(
    @Json(name = "orderID") val orderID: String? = null,
    @Json(name = "checkoutType") val checkoutType: CustomerType,
    @Json(name = "paymentMethod") val paymentMethod: String? = null,
    @Json(name = "pickupTime") val pickupTime: String? = null,
    @Json(name = "promoCode") val promoCode: String? = null,
    @Json(name = "purchaseID") val purchaseID: String? = null,
    @Json(name = "donationCount") val donationCount: InteractionCount? = null,
    @Json(name = "donationAmount") val donationAmount: Double? = null,
    @Json(name = "crewTipCount") val crewTipCount: InteractionCount? = null,
    @Json(name = "crewTipAmount") val crewTipAmount: Double? = null,
    @Json(name = "driverTipCount") val driverTipCount: InteractionCount? = null,
    @Json(name = "driverTipAmount") val driverTipAmount: Double? = null,
    @Json(name = "priceTotal") val priceTotal: String? = null,
    @Json(name = "groupOrderParticipants") val groupOrderParticipants: String? = null,
    @Json(name = "pointsRedeemed") val pointsRedeemed: Int = 0,
    @Json(name = "deliveryFeeAmount") val deliveryFeeAmount: Double? = null,
    @Json(name = "serviceFeeAmount") val serviceFeeAmount: Double? = null,
    @Json(name = "regulatoryFeeAmount") val regulatoryFeeAmount: Double? = null,
    @Json(name = "priceBagTotalAmount") val priceBagTotalAmount: Double? = null,
    @Json(name = "priceSubTotal") val priceSubTotal: Double? = null,
    @Json(name = "pricePromoAmount") val pricePromoAmount: Double? = null,
    @Json(name = "taxRevenue") val taxRevenue: Double? = null
)
