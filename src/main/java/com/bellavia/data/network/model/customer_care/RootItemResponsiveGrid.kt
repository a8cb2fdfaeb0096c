/*
 * Maps the ":items" key inside a responsive grid to a nullable RootItemResponsiveGridItem.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RootItemResponsiveGrid(
    @Json(name = ":items")
    val items: RootItemResponsiveGridItem?
)
