/*
 * Records one offer card shown in analytics. The offerID property is carried under the JSON key
 * offerSource.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class OfferCard(
    @Json(name = "isActivated") val isActivated: Boolean,
    @Json(name = "offerName") val offerName: String,
    @Json(name = "offerType") val offerType: String,
    @Json(name = "offerSource") val offerID: String,
)
