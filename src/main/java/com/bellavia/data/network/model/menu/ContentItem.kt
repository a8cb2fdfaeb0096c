package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.PriceRange

/**
 * Only itemId and eligibleForDelivery are required; isItemAvailable defaults to false and
 * customizations to an empty list when absent.
 */
@JsonClassMarker(generateAdapter = true)
data class ContentItem(
    @ConfigField(name = "itemId") val itemId: String,
    @ConfigField(name = "itemType") val itemType: String?,
    @ConfigField(name = "itemName") val itemName: String?,
    @ConfigField(name = "posId") val posId: Int?,
    @ConfigField(name = "unitPrice") val unitPrice: Double?,
    @ConfigField(name = "unitDeliveryPrice") val unitDeliveryPrice: Double?,
    @ConfigField(name = "unitCount") val unitCount: Int?,
    @ConfigField(name = "eligibleForDelivery") val eligibleForDelivery: Boolean,
    @ConfigField(name = "pricingReferenceItemId") val pricingReferenceItemId: String?,
    @ConfigField(name = "countTowardsCustomizationMax") val countTowardsCustomizationMax: Double?,
    @ConfigField(name = "countTowardsContentMax") val countTowardsContentMax: Double?,
    @ConfigField(name = "contentGroupName") val contentGroupName: String?,
    @ConfigField(name = "defaultContent") val defaultContent: Boolean?,
    @ConfigField(name = "isItemAvailable") val isItemAvailable: Boolean = false,
    @ConfigField(name = "customizations") val customizations: List<Customization> = emptyList(),
    @ConfigField(name = "itemCategory") val itemCategory: String?,
    @ConfigField(name = "maxQuantity") val maxQuantity: Double?,
    @ConfigField(name = "isUniversal") val isUniversal: Boolean?
) : PriceRange {

    /**
     * These PriceRange mappings do not follow their names: averagePrice returns maxQuantity and
     * minPrice returns unitDeliveryPrice.
     */
    override fun getAveragePrice(): Double? = maxQuantity

    override fun getMinPrice(): Double? = unitDeliveryPrice

    /**
     * maxPrice and title pass through unitPrice and itemName, so each is null whenever the source
     * field is.
     */
    override fun getMaxPrice(): Double? = unitPrice

    override fun getTitle(): String? = itemName
}
