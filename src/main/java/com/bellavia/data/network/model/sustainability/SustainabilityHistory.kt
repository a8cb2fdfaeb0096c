package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SustainabilityHistory(

	@ConfigField(name = "numOfOrders") val numOfOrders: Int = 0,
	@ConfigField(name = "climateChange") val climateChange: Double = 0.0,
	@ConfigField(name = "animalWelfare") val animalWelfare: Double = 0.0,
	@ConfigField(name = "soilHealth") val soilHealth: Double = 0.0,
	@ConfigField(name = "waterReduction") val waterReduction: Double = 0.0,
	@ConfigField(name = "organicLand") val organicLand: Double = 0.0

)
