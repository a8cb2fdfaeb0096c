/*
 * Holds the nullable list of content fragments read from the JSON key items.
 */
package com.bellavia.data.network.model.customercare

import com.squareup.moshi.Json

data class CustomerCareList(
    @Json(name = "items")
    val items: List<ContentFragmentElement>?,
)
