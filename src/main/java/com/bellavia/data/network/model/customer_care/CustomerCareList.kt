package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json

/**
 * There is no JsonClass annotation here, so how this type is parsed depends on how the Moshi
 * instance is configured.
 */
data class CustomerCareList(
    @Json(name = "items")
    val items: List<ContentFragmentElement>?
)
