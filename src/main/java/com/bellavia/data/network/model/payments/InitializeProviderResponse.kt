/*
 * Holds the tokens and identifiers returned when a payment provider is initialized, plus a nested
 * UComResponse, and all of them may be null.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.StringUtils

/**
 * With generateAdapter set, Moshi looks up the companion class
 * InitializeProviderResponseJsonAdapter to read and write this type.
 */
@JsonClassMarker(generateAdapter = true)
data class InitializeProviderResponse(
    @Json(name = "clientToken") val clientToken: String?,
    @Json(name = "paymentToken") val paymentToken: String?,
    @Json(name = "sessionId") val sessionId: String?,
    @Json(name = "uId") val uId: String?,
    @Json(name = "dhppToken") val dhppToken: String?,
    @Json(name = "ucom") val ucom: UComResponse?,
) {
    /**
     * Builds the text through the StringUtils helpers and lists all six fields as name=value pairs
     * in declaration order.
     */
    override fun toString(): String = StringUtils.startBuilder("InitializeProviderResponse(clientToken=", clientToken, ", paymentToken=", paymentToken, ", sessionId=").also { StringUtils.appendFour(it, sessionId, ", uId=", uId, ", dhppToken=") }.append(dhppToken).append(", ucom=").append(ucom).append(")").toString()
}
