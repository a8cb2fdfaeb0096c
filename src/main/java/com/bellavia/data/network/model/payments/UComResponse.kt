/*
 * Payment reply read from a JSON object with five keys of the same names; every property is
 * nullable, so any key may be absent or null.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UComResponse(
    @Json(name = "redirectUrl")
    val redirectUrl: String?,
    @Json(name = "encryptionKey")
    val encryptionKey: String?,
    @Json(name = "apiKey")
    val apiKey: String?,
    @Json(name = "tokenId")
    val tokenId: String?,
    @Json(name = "pageLinks")
    val pageLinks: PageLinksResponse?
)
