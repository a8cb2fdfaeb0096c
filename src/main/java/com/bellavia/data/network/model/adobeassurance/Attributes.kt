/*
 * Models a JSON object with one required string, requestId, which Moshi maps under the same key.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
	@Json(name = "requestId")
	val requestId: String,
)
