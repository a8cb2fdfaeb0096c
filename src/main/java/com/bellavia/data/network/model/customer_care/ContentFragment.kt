/*
 * Holds the nullable "elements" object of a content fragment, which ContentFragmentJsonAdapter
 * reads and writes.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentFragment(
    @Json(name = "elements")
    val elements: ContentFragmentElement?
)
