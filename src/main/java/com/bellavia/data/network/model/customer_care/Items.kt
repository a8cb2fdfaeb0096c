/*
 * Top of the nested model: "root" holds an ItemRoot, or null.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Items(
    @Json(name = "root")
    val root: ItemRoot?
)
