/*
 * Holds seven optional drink fields read from JSON keys of the same names. Any of them may be
 * absent or null, with quantity as Int and both prices as Double.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class PCDrink(
   @param:Json(name = "drinkName") val drinkName: String?,
   @param:Json(name = "itemId") val itemId: String?,
   @param:Json(name = "itemName") val itemName: String?,
   @param:Json(name = "quantity") val quantity: Int?,
   @param:Json(name = "calories") val calories: String?,
   @param:Json(name = "unitPrice") val unitPrice: Double?,
   @param:Json(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?
)
