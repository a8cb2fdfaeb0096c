package com.bellavia.data.network.model.adobeassurance

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * The JSON key is all lowercase, "mobileosversion", while the Kotlin property is camel-cased.
 */
@JsonClass(generateAdapter = true)
data class Revars(
	@Json(name = "mobileosversion")
	val mobileOsVersion: String,
)
