package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date

/**
 * Status of the user's account.
 */
@JsonClassMarker(generateAdapter = true)
data class AccountStatusResponse(
    @ConfigField(name = "accountStatus") val accountStatus: String?,
    @ConfigField(name = "createdAt") val createdAt: Date?,
    @ConfigField(name = "updatedAt") val updatedAt: Date?,
    @ConfigField(name = "suspended") val suspended: Boolean?
)
