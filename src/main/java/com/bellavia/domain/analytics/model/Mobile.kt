package com.bellavia.domain.analytics.model

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * A missing mobilePageDetails key gives null.
 */
@JsonClass(generateAdapter = true)
data class Mobile(
    @Json(name = "mobilePageDetails")
    val mobilePageDetails: MobilePageDetails? = null
)
