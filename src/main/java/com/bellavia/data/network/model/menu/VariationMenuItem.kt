/*
 * Declares the entree model that Moshi binds from JSON through a generated adapter, and exposes
 * parts of it through PriceRange. JSON keys map to properties by their @Json names. Properties
 * that have defaults may be left out of the payload.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

/**
 * With generateAdapter set, a missing isItemAvailable, contentGroups or contents key takes the
 * default below, a missing nullable key without a default becomes null, and a missing itemId
 * fails.
 */
@JsonClassMarker(generateAdapter = true)
data class VariationMenuItem(
    @Json(name = "itemId") val itemId: String,
    @Json(name = "itemCategory") val itemCategory: String?,
    @Json(name = "itemType") val itemType: String?,
    @Json(name = "itemName") val itemName: String?,
    @Json(name = "posId") val posId: Int?,
    @Json(name = "primaryFillingName") val primaryFillingName: String?,
    @Json(name = "unitPrice") val unitPrice: Double?,
    @Json(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @Json(name = "unitCount") val unitCount: Int?,
    @Json(name = "maxQuantity") val maxQuantity: Double?,
    @Json(name = "eligibleForDelivery") val eligibleForDelivery: Boolean?,
    @Json(name = "maxContents") val maxContents: Double?,
    @Json(name = "maxCustomizations") val maxCustomizations: Double?,
    @Json(name = "maxOnTheSideCustomizations") val maxOnTheSideCustomizations: Double?,
    @Json(name = "maxExtras") val maxExtras: Double?,
    @Json(name = "maxHalfs") val maxHalfs: Double?,
    @Json(name = "maxExtrasPlusHalfs") val maxExtrasPlusHalfs: Double?,
    @Json(name = "isUniversal") val isUniversal: Boolean?,
    @Json(name = "isItemAvailable") val isItemAvailable: Boolean = true,
    @Json(name = "contentGroups") val contentGroups: List<ContentGroup> = emptyList(),
    @Json(name = "contents") val contents: List<ContentItem> = emptyList(),
    val personalizedPrimaryFilling: String? = null
) : PriceRange {
    /**
     * Both range bounds are nullable, so a price absent from the JSON leaves that bound null.
     */
    override fun getMinPrice(): Double? =
        unitDeliveryPrice

    override fun getMaxPrice(): Double? =
        unitPrice

    override fun getAveragePrice(): Double? =
        maxQuantity

    /**
     * Returns null when the JSON had no itemName.
     */
    override fun getTitle(): String? =
        itemName
}
