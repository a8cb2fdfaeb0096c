/*
 * Request body holding one tip amount, serialised under the JSON key crewTip.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCrewTipBody(
    @Json(name = "crewTip")
    val tip: Double
)
