/*
 * Maps the "responsivegrid" key to responsiveGrid, which is null if the key is absent or null.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemRootItem(
    @Json(name = "responsivegrid")
    val responsiveGrid: RootItemResponsiveGrid?
)
