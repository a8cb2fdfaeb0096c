/*
 * Groups web interaction and page details for analytics JSON; both default to null, so either key
 * may be omitted.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Web(
    @Json(name = "webInteraction") val webInteraction: WebInteraction? = null,
    @Json(name = "webPageDetails") val webPageDetails: WebPageDetails? = null
)
