/*
 * Moshi model for one order's five sustainability scores. Each score defaults to 0.0 when its key
 * is missing; orderId has no default and stays null when absent.
 */
package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SustainabilityForOrder(

	@Json(name = "orderId") val orderId: String?,
	@Json(name = "climateChange") val climateChange: Double = 0.0,
	@Json(name = "animalWelfare") val animalWelfare: Double = 0.0,
	@Json(name = "soilHealth") val soilHealth: Double = 0.0,
	@Json(name = "waterReduction") val waterReduction: Double = 0.0,
	@Json(name = "organicLand") val organicLand: Double = 0.0

)
