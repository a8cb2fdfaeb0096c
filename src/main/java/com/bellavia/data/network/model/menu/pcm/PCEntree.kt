package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Entree of a meal item, with its [PCContent] contents.
 */
@JsonClassMarker(generateAdapter = true) data class PCEntree(
    @ConfigField(name = "entreeName") val entreeName: String?,
    @ConfigField(name = "itemId") val itemId: String?,
    @ConfigField(name = "itemName") val itemName: String?,
    @ConfigField(name = "quantity") val quantity: Int?,
    @ConfigField(name = "calories") val calories: String?,
    @ConfigField(name = "ingredientsSummary") val ingredientsSummary: String?,
    @ConfigField(name = "unitPrice") val unitPrice: Double?,
    @ConfigField(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @ConfigField(name = "contents") val contents: List<PCContent> = emptyList()
)
