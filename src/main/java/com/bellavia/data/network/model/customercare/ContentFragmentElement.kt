/*
 * Holds one customer-care entry of optional link text, phone link and message, each defaulting to
 * null, with a Moshi-generated adapter.
 */
package com.bellavia.data.network.model.customercare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true,
)
data class ContentFragmentElement(

    @Json(name = "linkText")
    val linkText: String? = null,

    @Json(name = "linkPhone")
    val linkPhone: String? = null,

    @Json(name = "message")
    val message: String? = null,
)
