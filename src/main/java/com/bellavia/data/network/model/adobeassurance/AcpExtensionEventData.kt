/*
 * Holds five optional parts of an event payload. Every field is nullable but has no default, so
 * callers must pass each one, with null allowed.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class AcpExtensionEventData(
    @Json(name = "xdm")
    val xdm: Xdm?,

    @Json(name = "propositions")
    val propositions: List<Proposition>?,

    @Json(name = "requesttype")
    val requestType: String?,

    @Json(name = "decisionscopes")
    val decisionScopes: List<DecisionScopes>?,

    @Json(name = "data")
    val data: Data?,
): Model()
