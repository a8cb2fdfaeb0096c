/*
 * Holds the fields of one menu content item, each bound to a JSON key of the same name. It
 * implements PriceRange by returning some of those fields from its four accessors.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

/**
 * itemId and eligibleForDelivery are the only non-null properties without a default.
 * isItemAvailable falls back to false and customizations to an empty list when a constructor call
 * leaves them out. The remaining properties are nullable but have no default, so every call must
 * still pass them, even as null.
 */
@JsonClassMarker(generateAdapter = true)
data class ContentItem(
    @Json(name = "itemId") val itemId: String,
    @Json(name = "itemType") val itemType: String?,
    @Json(name = "itemName") val itemName: String?,
    @Json(name = "posId") val posId: Int?,
    @Json(name = "unitPrice") val unitPrice: Double?,
    @Json(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @Json(name = "unitCount") val unitCount: Int?,
    @Json(name = "eligibleForDelivery") val eligibleForDelivery: Boolean,
    @Json(name = "pricingReferenceItemId") val pricingReferenceItemId: String?,
    @Json(name = "countTowardsCustomizationMax") val countTowardsCustomizationMax: Double?,
    @Json(name = "countTowardsContentMax") val countTowardsContentMax: Double?,
    @Json(name = "contentGroupName") val contentGroupName: String?,
    @Json(name = "defaultContent") val defaultContent: Boolean?,
    @Json(name = "isItemAvailable") val isItemAvailable: Boolean = false,
    @Json(name = "customizations") val customizations: List<Customization> = emptyList(),
    @Json(name = "itemCategory") val itemCategory: String?,
    @Json(name = "maxQuantity") val maxQuantity: Double?,
    @Json(name = "isUniversal") val isUniversal: Boolean?
) : PriceRange {

    override fun getAveragePrice(): Double? = maxQuantity

    override fun getMinPrice(): Double? = unitDeliveryPrice

    override fun getMaxPrice(): Double? = unitPrice

    override fun getTitle(): String? = itemName
}
