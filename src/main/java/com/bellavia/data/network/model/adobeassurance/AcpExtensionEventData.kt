package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * All fields are nullable but have no defaults, so the adapter passes null for any key that is
 * absent and needs no mask.
 */
@JsonClassMarker(generateAdapter = true)
data class AcpExtensionEventData(
    @ConfigField(name = "xdm")
    val xdm: Xdm?,

    @ConfigField(name = "propositions")
    val propositions: List<Proposition>?,

    @ConfigField(name = "requesttype")
    val requestType: String?,

    @ConfigField(name = "decisionscopes")
    val decisionScopes: List<DecisionScopes>?,

    @ConfigField(name = "data")
    val data: Data?,
): Model()
