package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Entree of a meal item, with its [PCContent] contents.
 */
@JsonClassMarker(generateAdapter = true) data class PCEntree(
    @Json(name = "entreeName") val entreeName: String?,
    @Json(name = "itemId") val itemId: String?,
    @Json(name = "itemName") val itemName: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "calories") val calories: String?,
    @Json(name = "ingredientsSummary") val ingredientsSummary: String?,
    @Json(name = "unitPrice") val unitPrice: Double?,
    @Json(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @Json(name = "contents") val contents: List<PCContent> = emptyList()
)
