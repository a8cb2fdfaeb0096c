package com.bellavia.data.network.model.customer_care

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Nested node of the customer care content tree; a missing or null "elements" key leaves elements
 * null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class ContentFragment(
    @Json(name = "elements")
    val elements: ContentFragmentElement?
)
