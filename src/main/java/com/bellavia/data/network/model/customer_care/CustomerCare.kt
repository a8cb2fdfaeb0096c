/*
 * Top-level customer care response wrapping an optional data object.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerCare(
    @Json(name = "data")
    val `data`: Data?
)
