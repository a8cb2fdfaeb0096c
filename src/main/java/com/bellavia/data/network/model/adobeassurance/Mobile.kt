package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The mobile part of an XDM event: the page details.
 */
@JsonClassMarker(generateAdapter = true)
data class Mobile(
    @Json(name = "mobilePageDetails") val mobilePageDetails: MobilePageDetails?
)
