package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as aw7
import com.squareup.moshi.JsonClass as uw7

/**
 * Both parts default to null, so an empty JSON object yields a Web with neither part set.
 */
@uw7(generateAdapter = true)
data class Web(
    @aw7(name = "webInteraction") val webInteraction: WebInteraction? = null,
    @aw7(name = "webPageDetails") val webPageDetails: WebPageDetails? = null
)
