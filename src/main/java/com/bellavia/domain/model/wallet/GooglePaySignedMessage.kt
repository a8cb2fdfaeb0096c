/*
 * Holds three required strings, encryptedMessage, ephemeralPublicKey and tag, each bound to the
 * JSON key of the same name.
 */
package com.bellavia.domain.model.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePaySignedMessage(
    @param:Json(name = "encryptedMessage") val encryptedMessage: String,
    @param:Json(name = "ephemeralPublicKey") val ephemeralPublicKey: String,
    @param:Json(name = "tag") val tag: String
)
