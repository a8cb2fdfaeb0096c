package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.restaurant.Restaurant

/**
 * Only restaurantId is a non-null primitive. orderId maps to the "onlineOrderId" key, and
 * restaurantResults defaults to an empty list when the key is absent.
 */
@JsonClassMarker(generateAdapter = true)
data class RetroCreditBody(
    @ConfigField(name = "restaurantId")
    val restaurantId: Int,
    @ConfigField(name = "transactionDate")
    val transactionDate: String?,
    @ConfigField(name = "checkNumber")
    val checkNumber: String?,
    @ConfigField(name = "onlineOrderId")
    val orderId: String?,
    @ConfigField(name = "transactionAmount")
    val transactionAmount: String?,
    @ConfigField(name = "restaurantResults")
    val restaurantResults: List<Restaurant> = emptyList()
)
