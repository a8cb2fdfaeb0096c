/*
 * Moshi model pairing one order's sustainability figures with history figures; either part may be
 * null.
 */
package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Sustainability(

	@Json(name = "order") val order: SustainabilityForOrder?,
	@Json(name = "history") val history: SustainabilityHistory?

)
