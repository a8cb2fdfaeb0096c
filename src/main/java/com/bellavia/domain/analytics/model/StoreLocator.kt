/*
 * Holds a mutable store ID that defaults to "(not-chosen-yet)" when none is given.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreLocator(
    @Json(name = "storeID") var storeID: String = "(not-chosen-yet)"
)
