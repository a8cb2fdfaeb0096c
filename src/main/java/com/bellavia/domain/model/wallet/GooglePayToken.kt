/*
 * Holds three required strings, signature, protocolVersion and signedMessage, each bound to the
 * JSON key of its own name.
 */
package com.bellavia.domain.model.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayToken(
    @param:Json(name = "signature") val signature: String,
    @param:Json(name = "protocolVersion") val protocolVersion: String,
    @param:Json(name = "signedMessage") val signedMessage: String
)
