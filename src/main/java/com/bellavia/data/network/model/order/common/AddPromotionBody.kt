/*
 * JSON body carrying one required promotionCode string.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddPromotionBody(
    @param:Json(name = "promotionCode") val promotionCode: String,
)
