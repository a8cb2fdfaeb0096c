package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable, so absent keys, explicit nulls and an empty object all decode without
 * error.
 */
@JsonClassMarker(generateAdapter = true)
data class PCDrink(
   @param:ConfigField(name = "drinkName") val drinkName: String?,
   @param:ConfigField(name = "itemId") val itemId: String?,
   @param:ConfigField(name = "itemName") val itemName: String?,
   @param:ConfigField(name = "quantity") val quantity: Int?,
   @param:ConfigField(name = "calories") val calories: String?,
   @param:ConfigField(name = "unitPrice") val unitPrice: Double?,
   @param:ConfigField(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?
)
