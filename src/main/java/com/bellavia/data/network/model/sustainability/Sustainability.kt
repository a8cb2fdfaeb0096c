package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both parts are nullable, so a response may carry either the current order, the history, or
 * neither.
 */
@JsonClassMarker(generateAdapter = true)
data class Sustainability(

	@ConfigField(name = "order") val order: SustainabilityForOrder?,
	@ConfigField(name = "history") val history: SustainabilityHistory?

)
