/*
 * Maps the JSON key ":items" to rootItems, which stays null when the key is missing.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemRoot(
    @Json(name = ":items")
    val rootItems: ItemRootItem?
)
