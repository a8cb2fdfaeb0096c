/*
 * Holds the optional list of page links read from the links key.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PageLinksResponse(@Json(name = "links") val links: List<PageLink>?)
