package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.order.order.Meal

@JsonClassMarker(generateAdapter = true)
data class SustainabilityRequest(

	@ConfigField(name = "orderId") val orderId: String,
	@ConfigField(name = "orderSubmitDateTimeUtc") val orderSubmitDateTimeUtc: String,
	@ConfigField(name = "isGuest") val isGuest: Boolean,
	@ConfigField(name = "country") val country: String,
	@ConfigField(name = "meals") val meals: List<Meal> = listOf()

)
