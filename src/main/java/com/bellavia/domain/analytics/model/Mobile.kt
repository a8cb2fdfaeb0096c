/*
 * Moshi model holding an optional mobilePageDetails, which is null when absent.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mobile(
    @Json(name = "mobilePageDetails")
    val mobilePageDetails: MobilePageDetails? = null
)
