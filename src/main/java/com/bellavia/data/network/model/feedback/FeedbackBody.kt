/*
 * A flat record of one order's details plus its nested Feedback, mapped to JSON keys of the same
 * names by FeedbackBodyJsonAdapter. Times and the zip stay strings, with no parsing here.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties are the ones the adapter requires in incoming JSON, and nullable ones may be
 * missing or null. No property has a default value, unlike Feedback.issueTags.
 */
@JsonClass(generateAdapter = true)
data class FeedbackBody(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "orderDateTime") val orderDateTime: String,
    @Json(name = "pickupEstimateDateTime") val pickupEstimateDateTime: String?,
    @Json(name = "deliveryEstimateDateTime") val deliveryEstimateDateTime: String?,
    @Json(name = "bagPickupLocationId") val bagPickupLocationId: Int?,
    @Json(name = "orderType") val orderType: String,
    @Json(name = "deliveryLocationZip") val deliveryLocationZip: String?,
    @Json(name = "orderTotal") val orderTotal: Double,
    @Json(name = "restaurantId") val restaurantId: Int,
    @Json(name = "email") val email: String?,
    @Json(name = "loyaltySubscriptionId") val loyaltySubscriptionId: String?,
    @Json(name = "isGuest") val isGuest: Boolean,
    @Json(name = "feedback") val feedback: Feedback,
    @Json(name = "contactRequested") val contactRequested: Boolean,
    @Json(name = "channel") val channel: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "restaurantTimezoneOffset") val restaurantTimezoneOffset: Int?,
)
