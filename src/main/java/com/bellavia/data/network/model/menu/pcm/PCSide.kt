package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// --- Side (nested in meal) ---
@JsonClass(generateAdapter = true)
data class PCSide(
    @param:Json(name="sideName") val sideName: String?,
    @param:Json(name="itemId") val itemId: String?,
    @param:Json(name="itemName") val itemName: String?,
    @param:Json(name="quantity") val quantity: Int?,
    @param:Json(name="calories") val calories: String?,
    @param:Json(name="unitPrice") val unitPrice: Double?,
    @param:Json(name="unitDeliveryPrice") val unitDeliveryPrice: Double?
)
