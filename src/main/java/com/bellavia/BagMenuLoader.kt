/*
 * Builds the bag-items menu section for the current checkout's restaurant. It first gets the
 * fulfilment and then that restaurant's default menu, and returns either Failure unchanged. The
 * "BagItems" entry of the menu metadata lists the allowed items and gives the section's name,
 * alias and order. Non-food menu items are filtered by that list and by the restaurant's utensils
 * default, enriched from per-item metadata and sorted into the section. The result is
 * Failure(NoDataError) when no section or no item survives.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.enums.UtensilsState

class BagMenuLoader(
    val menuRepository: MenuLoader2,
    val fulfilmentSource: CheckoutOwner,
) : MenuGroupValidator<Unit, Any>() {

    override suspend fun execute(unit: Unit): Any {
        val fulfilmentSourceResult = fulfilmentSource.execute(unit)
        // Any result that is neither ApiSuccess nor Failure throws here rather than being passed
        // on.
        val fulfilment = when (fulfilmentSourceResult) {
            is ApiSuccess<*> -> fulfilmentSourceResult.data as Fulfilment
            is Failure -> return fulfilmentSourceResult
            else -> throw NoWhenBranchMatchedException()
        }
        // The menu is looked up by the restaurant number taken from the fulfilment just loaded, so
        // the fulfilment call must succeed first.
        val menuResult = menuRepository.loadDefaultMenuForced(fulfilment.restaurant.restaurantNumber, false)
        val pairResult = when (menuResult) {
            is ApiSuccess<*> -> menuResult.data as Pair<Menu, Metadata>
            is Failure -> return menuResult

            else -> throw NoWhenBranchMatchedException()
        }
        val menu = pairResult.first
        val metaData = pairResult.second
        val sustainabilityValue = fulfilment.restaurant.sustainability?.utensilsDefaultState
        // True when the restaurant's utensils default matches no UtensilsState entry (falling back
        // to NA) or matches NA itself. While true, no allowed-list item passes the filter below
        // except the fixed id.
        val fulfilmentUtensilsState =
            (UtensilsState.values().firstOrNull { it.value == sustainabilityValue } ?: UtensilsState.NA) == UtensilsState.NA
        // With no "BagItems" key the let block is skipped, the section stays null and the method
        // returns Failure(NoDataError).
        val menuItemAllowedStore = metaData.itemSections["BagItems"]
        val builderItemSection: BuilderItemSection? = menuItemAllowedStore?.let { meta ->
            val allowedItems = meta.items
            val menuItems = menu.nonFoodItems

            val section = BuilderItemSection(
                meta.name ?: "",
                meta.alias,
                meta.sortOrder,
                meta.hasSelectNoneOption
            )
            val sortedItems = (
                menuItems
                    .filter {
                        // "CMG-6111" is kept whenever the sort list has entries
                        allowedItems.any { sortItem ->
                            sortItem.id == it.itemId && !fulfilmentUtensilsState || it.itemId == "CMG-6111"
                        }
                    }
                    .map {
                        // The value SortItemLookup gives for this item within the allowed list
                        // goes into the item's constructor.
                        val foodRestriction = SortItemLookup.positionOf(it.itemId, allowedItems)
                        val metaItemData = metaData.itemMetadata[it.itemId]
                        NonFoodMenuItem(
                            it.itemId,
                            it.itemType,
                            it.itemName,
                            it.unitPrice,
                            it.unitDeliveryPrice,
                            it.unitCount,
                            it.eligibleForDelivery ?: false,
                            it.isItemAvailable,
                            foodRestriction,
                            metaItemData?.thumbnailUrl,
                            metaItemData?.groupName,
                            metaItemData?.nutrition ?: emptyList(),
                            metaItemData?.tags?.mapNotNull { tag -> tag.value } ?: emptyList(),
                            metaItemData?.asCustomizationName,
                            it.itemCategory,
                            it.maxQuantity,
                            metaItemData?.description
                        )
                    }
            ).sortedBy { it.sortOrder }
            // An empty result, for example when every item was filtered out, makes the let block
            // yield null instead of an empty section.
            if (!sortedItems.isNullOrEmpty()) {
                // The items are appended to the section's own list through a cast to
                // MutableList<Any>.
                section.apply {
                    @Suppress("UNCHECKED_CAST")
                    (items as MutableList<Any>).addAll(sortedItems)
                }
            } else {
                null
            }
        }
        return if (builderItemSection != null) {
            ApiSuccess(builderItemSection)
        } else {
            Failure(NoDataError)
        }
    }
}
