/*
 * Models a JSON object whose required key mobileosversion maps to the property mobileOsVersion.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Revars(
	@Json(name = "mobileosversion")
	val mobileOsVersion: String,
)
