package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

/**
 * Only itemId is required. isItemAvailable defaults to true when the key is absent.
 */
@JsonClassMarker(generateAdapter = true)
class MenuItem(
    @ConfigField(name = "itemId")
    val itemId: String,
    @ConfigField(name = "itemCategory")
    val itemCategory: String?,
    @ConfigField(name = "itemType")
    val itemType: String?,
    @ConfigField(name = "itemName")
    val itemName: String?,
    @ConfigField(name = "posId")
    val posId: Int?,
    @ConfigField(name = "unitPrice")
    val unitPrice: Double?,
    @ConfigField(name = "unitDeliveryPrice")
    val unitDeliveryPrice: Double?,
    @ConfigField(name = "unitCount")
    val unitCount: Int?,
    @ConfigField(name = "maxQuantity")
    val maxQuantity: Double?,
    @ConfigField(name = "eligibleForDelivery")
    val eligibleForDelivery: Boolean?,
    @ConfigField(name = "isUniversal")
    val isUniversal: Boolean?,
    @ConfigField(name = "isItemAvailable")
    val isItemAvailable: Boolean = true,
) : PriceRange {
    /**
     * These PriceRange members are mapped straight from the stored fields shown. No value is
     * computed or converted.
     */
    override fun getMinPrice(): Double? =
        unitDeliveryPrice
    override fun getMaxPrice(): Double? =
        unitPrice
    override fun getTitle(): String? =
        itemName
    override fun getAveragePrice(): Double? =
        maxQuantity
}
