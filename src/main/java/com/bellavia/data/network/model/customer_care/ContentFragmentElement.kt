/*
 * Holds one customer care entry read from JSON: optional link text, phone link and message, each
 * defaulting to null.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentFragmentElement(
    @Json(name = "linkText")
    val linkText: String? = null,
    @Json(name = "linkPhone")
    val linkPhone: String? = null,
    @Json(name = "message")
    val message: String? = null
)
