/*
 * Models a JSON object of seven string props. prop7 and prop20 may be null, and the other five are
 * required.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Props(
	@Json(name = "prop7")
	val prop7: String?,
	@Json(name = "prop12")
	val prop12: String,
	@Json(name = "prop20")
	val prop20: String?,
	@Json(name = "prop59")
	val prop59: String,
	@Json(name = "prop67")
	val prop67: String,
	@Json(name = "prop74")
	val prop74: String,
	@Json(name = "prop75")
	val prop75: String,
)
