/*
 * Holds the token identifier read from the JSON "tokenId" field.
 */
package com.bellavia.domain.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UComToken(
    @Json(name = "tokenId") val tokenId: String
)
