package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

/**
 * Status of the user's account.
 */
@JsonClassMarker(generateAdapter = true)
data class AccountStatusResponse(
    @Json(name = "accountStatus") val accountStatus: String?,
    @Json(name = "createdAt") val createdAt: Date?,
    @Json(name = "updatedAt") val updatedAt: Date?,
    @Json(name = "suspended") val suspended: Boolean?
)
