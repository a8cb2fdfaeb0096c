package com.bellavia.data.network.model.order.common

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Serialized under the JSON name crewTip, not tip.
 */
@JsonClass(generateAdapter = true)
data class AddCrewTipBody(
    @Json(name = "crewTip")
    val tip: Double
)
