package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

/**
 * itemId is the only field that must be present and non-null. isItemAvailable, contentGroups and
 * contents fall back to true, an empty list and an empty list when absent.
 */
@JsonClassMarker(generateAdapter = true)
data class VariationMenuItem(
    @ConfigField(name = "itemId") val itemId: String,
    @ConfigField(name = "itemCategory") val itemCategory: String?,
    @ConfigField(name = "itemType") val itemType: String?,
    @ConfigField(name = "itemName") val itemName: String?,
    @ConfigField(name = "posId") val posId: Int?,
    @ConfigField(name = "primaryFillingName") val primaryFillingName: String?,
    @ConfigField(name = "unitPrice") val unitPrice: Double?,
    @ConfigField(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @ConfigField(name = "unitCount") val unitCount: Int?,
    @ConfigField(name = "maxQuantity") val maxQuantity: Double?,
    @ConfigField(name = "eligibleForDelivery") val eligibleForDelivery: Boolean?,
    @ConfigField(name = "maxContents") val maxContents: Double?,
    @ConfigField(name = "maxCustomizations") val maxCustomizations: Double?,
    @ConfigField(name = "maxOnTheSideCustomizations") val maxOnTheSideCustomizations: Double?,
    @ConfigField(name = "maxExtras") val maxExtras: Double?,
    @ConfigField(name = "maxHalfs") val maxHalfs: Double?,
    @ConfigField(name = "maxExtrasPlusHalfs") val maxExtrasPlusHalfs: Double?,
    @ConfigField(name = "isUniversal") val isUniversal: Boolean?,
    @ConfigField(name = "isItemAvailable") val isItemAvailable: Boolean = true,
    @ConfigField(name = "contentGroups") val contentGroups: List<ContentGroup> = emptyList(),
    @ConfigField(name = "contents") val contents: List<ContentItem> = emptyList(),
    val personalizedPrimaryFilling: String? = null
) : PriceRange {
    // minPrice is read from unitDeliveryPrice, so it is null whenever unitDeliveryPrice is null.
    override fun getMinPrice(): Double? =
        unitDeliveryPrice

    // maxPrice comes straight from unitPrice.
    override fun getMaxPrice(): Double? =
        unitPrice

    // averagePrice comes from maxQuantity, not from either price field.
    override fun getAveragePrice(): Double? =
        maxQuantity

    // title is itemName, so it can be null.
    override fun getTitle(): String? =
        itemName
}
