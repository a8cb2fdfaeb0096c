/*
 * JSON body holding a required tip as a Double.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddTipBody(
    @param:Json(name = "tip") val tip: Double,
)
