/*
 * Carries an event payload for JSON, with keys that are not Kotlin-style names mapped through
 * @Json.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Payload(
    @Json(name = "ACPExtensionEventData")
    val acpExtensionEventData: AcpExtensionEventData?,

    @Json(name = "product-string")
    val productString: String?,

    @Json(name = "ACPExtensionEventName")
    val acpExtensionEventName: String?,
) : Model()
