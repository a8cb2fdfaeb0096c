package com.bellavia.data.network.model.customercare

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true,
)
/**
 * Every field defaults to null, so an element can be built from an empty JSON object.
 */
data class ContentFragmentElement(

    @ConfigField(name = "linkText")
    val linkText: String? = null,

    @ConfigField(name = "linkPhone")
    val linkPhone: String? = null,

    @ConfigField(name = "message")
    val message: String? = null,
)
