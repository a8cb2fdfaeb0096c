/*
 * Models a single menu entry that Moshi parses through a generated adapter. itemId is required and
 * non-null, most other fields are nullable, and isItemAvailable defaults to true when its key is
 * absent. The PriceRange queries return stored fields directly, with no computation.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

@JsonClassMarker(generateAdapter = true)
class MenuItem(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "itemCategory")
    val itemCategory: String?,
    @Json(name = "itemType")
    val itemType: String?,
    @Json(name = "itemName")
    val itemName: String?,
    @Json(name = "posId")
    val posId: Int?,
    @Json(name = "unitPrice")
    val unitPrice: Double?,
    @Json(name = "unitDeliveryPrice")
    val unitDeliveryPrice: Double?,
    @Json(name = "unitCount")
    val unitCount: Int?,
    @Json(name = "maxQuantity")
    val maxQuantity: Double?,
    @Json(name = "eligibleForDelivery")
    val eligibleForDelivery: Boolean?,
    @Json(name = "isUniversal")
    val isUniversal: Boolean?,
    @Json(name = "isItemAvailable")
    val isItemAvailable: Boolean = true,
) : PriceRange {
    override fun getMinPrice(): Double? =
        unitDeliveryPrice
    override fun getMaxPrice(): Double? =
        unitPrice
    /**
     * The title comes from itemName, so it is null whenever the JSON omitted or nulled that name.
     */
    override fun getTitle(): String? =
        itemName
    override fun getAveragePrice(): Double? =
        maxQuantity
}
