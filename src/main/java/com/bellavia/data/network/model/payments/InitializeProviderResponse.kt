package com.bellavia.data.network.model.payments

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.StringUtils

/**
 * All six fields are nullable without defaults; the adapter passes null for any key the response
 * lacks.
 */
@JsonClassMarker(generateAdapter = true)
data class InitializeProviderResponse(
    @ConfigField(name = "clientToken") val clientToken: String?,
    @ConfigField(name = "paymentToken") val paymentToken: String?,
    @ConfigField(name = "sessionId") val sessionId: String?,
    @ConfigField(name = "uId") val uId: String?,
    @ConfigField(name = "dhppToken") val dhppToken: String?,
    @ConfigField(name = "ucom") val ucom: UComResponse?,
) {
    /**
     * Built by hand so the text lists every field in declaration order, with ucom rendered through
     * its own toString.
     */
    override fun toString(): String = StringUtils.startBuilder("InitializeProviderResponse(clientToken=", clientToken, ", paymentToken=", paymentToken, ", sessionId=").also { StringUtils.appendFour(it, sessionId, ", uId=", uId, ", dhppToken=") }.append(dhppToken).append(", ucom=").append(ucom).append(")").toString()
}
