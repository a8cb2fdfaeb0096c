/*
 * Holds commerce analytics data: one required string and two optional values that default to null.
 * Moshi codegen generates its adapter.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Commerce(
	@Json(name = "retrievalType") val retrievalType: String,
	@Json(name = "retrievalTypeSet") val retrievalTypeSet: InteractionCount? = null,
	@Json(name = "offer") val offer: Map<String, Any>? = null
)
