package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * One link of a page: its address, read from "href"; null when absent.
 */
@JsonClassMarker(generateAdapter = true)
data class PageLink(@Json(name = "href") val url: String?)
