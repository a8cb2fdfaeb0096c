package com.bellavia.data.network.model.customer_care

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Maps the lowercase "responsivegrid" key to responsiveGrid; null when absent.
 */
@JsonClass(generateAdapter = true)
data class ItemRootItem(
    @Json(name = "responsivegrid")
    val responsiveGrid: RootItemResponsiveGrid?
)
