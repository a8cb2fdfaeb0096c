package com.bellavia.data.network.model.customer_care

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * ":items" here is the grid's children, distinct from ItemRoot's ":items".
 */
@JsonClass(generateAdapter = true)
data class RootItemResponsiveGrid(
    @Json(name = ":items")
    val items: RootItemResponsiveGridItem?
)
