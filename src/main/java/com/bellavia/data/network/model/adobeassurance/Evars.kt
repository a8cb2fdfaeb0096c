/*
 * Models a JSON object of ten string fields plus a nested Revars. eVar20, eVar59, eVar60 and
 * revars are required, while the other seven may be null or absent.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Evars(
	@Json(name = "eVar1")
	val eVar1: String?,
	@Json(name = "eVar12")
	val eVar12: String?,
	@Json(name = "eVar20")
	val eVar20: String,
	@Json(name = "eVar26")
	val eVar26: String?,
	@Json(name = "eVar27")
	val eVar27: String?,
	@Json(name = "eVar41")
	val eVar41: String?,
	@Json(name = "eVar59")
	val eVar59: String,
	@Json(name = "eVar60")
	val eVar60: String,
	@Json(name = "eVar68")
	val eVar68: String?,
	@Json(name = "eVar69")
	val eVar69: String?,
	@Json(name = "revars")
	val revars: Revars,
)
