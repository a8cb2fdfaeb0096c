/*
 * Describes one delivery record as read from JSON. Each property's key comes from its @Json name,
 * and the Kotlin nullability of each property decides which keys the adapter below requires.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the VendorDeliveryInfoJsonAdapter class in this package.
 * The constructor parameter is status, but its JSON key is deliveryStatus. The other properties
 * use their own names as keys.
 */
@JsonClass(generateAdapter = true)
data class VendorDeliveryInfo(

    @Json(name = "deliveryId")
    val deliveryId: String,

    @Json(name = "deliveryStatus")
    val status: String,

    @Json(name = "deliveryTrackingUrl")
    val deliveryTrackingUrl: String,

    @Json(name = "orderId")
    val orderId: String,

    @Json(name = "orderValue")
    val orderValue: Double,

    @Json(name = "tip")
    val tip: Double?,

    @Json(name = "dropOffInstructions")
    val dropOffInstructions: String?,

    @Json(name = "quotedDeliveryTime")
    val quotedDeliveryTime: String,

    @Json(name = "quotedPickupTime")
    val quotedPickupTime: String,

    @Json(name = "actualPickupTime")
    val actualPickupTime: String?,

    @Json(name = "actualDeliveryTime")
    val actualDeliveryTime: String?,

    @Json(name = "estimatedDeliveryTime")
    val estimatedDeliveryTime: String?,

    @Json(name = "customer")
    val customer: Customer?,

    @Json(name = "restaurantAddress")
    val restaurantAddress: RestaurantAddress,

    @Json(name = "dropOffAddress")
    val dropOffAddress: DropOffAddress,

    @Json(name = "pickupInstructions")
    val pickupInstructions: String?,

    @Json(name = "driver")
    val driver: VendorDeliveryDriver?,

)
