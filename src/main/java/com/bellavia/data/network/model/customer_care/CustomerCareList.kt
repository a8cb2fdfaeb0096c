/*
 * Wraps the optional list of customer care entries found under the items key.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerCareList(
    @Json(name = "items")
    val items: List<ContentFragmentElement>?
)
