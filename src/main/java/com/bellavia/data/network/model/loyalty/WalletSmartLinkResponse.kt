/*
 * Holds one nullable smartLink string, mapped from the JSON key of the same name.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class WalletSmartLinkResponse(

    @Json(name = "smartLink")
    val smartLink: String?
)
