/*
 * Moshi model describing an order for a sustainability request: its id, submit time string, guest
 * flag, country and meals, with meals defaulting to an empty list.
 */
package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.order.order.Meal

@JsonClassMarker(generateAdapter = true)
data class SustainabilityRequest(

	@Json(name = "orderId") val orderId: String,
	@Json(name = "orderSubmitDateTimeUtc") val orderSubmitDateTimeUtc: String,
	@Json(name = "isGuest") val isGuest: Boolean,
	@Json(name = "country") val country: String,
	@Json(name = "meals") val meals: List<Meal> = listOf()

)
