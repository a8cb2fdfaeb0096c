package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as aw7
import com.squareup.moshi.JsonClass as uw7

/**
 * The default applies when "storeID" is absent from JSON; the property is a var, so it can be
 * changed after creation.
 */
@uw7(generateAdapter = true)
data class StoreLocator(
    @aw7(name = "storeID") var storeID: String = "(not-chosen-yet)"
)
