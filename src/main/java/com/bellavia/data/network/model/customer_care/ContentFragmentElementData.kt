/*
 * Holds four optional strings of a content element. Every property defaults to null, so a missing
 * key leaves null, and the JSON key ":type" fills type.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentFragmentElementData(
    @Json(name = "dataType")
    val dataType: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = ":type")
    val type: String? = null,
    @Json(name = "value")
    val value: String? = null
)
