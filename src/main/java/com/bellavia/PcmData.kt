package com.bellavia

/**
 * What ItemRepository fetches preconfigured meals for: the restaurant's number, and the meal ids
 * asked for (null: the restaurant's whole list, matched by the caller).
 */
data class PcmData(
    val restaurantId: Int?,
    val mealIds: List<String>? = null,
)
