package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.enums.UtensilsState

class BagMenuLoader(
    val menuRepository: MenuLoader2,
    val fulfilmentSource: CheckoutOwner,
) : MenuGroupValidator<Unit, Any>() {

    override suspend fun p(unit: Unit): Any {
        // A failed fulfilment lookup is returned unchanged, and the menu is never loaded.
        val fulfilmentSourceResult = fulfilmentSource.B(unit)
        val fulfilment = when (fulfilmentSourceResult) {
            is ApiSuccess<*> -> fulfilmentSourceResult.a as Fulfilment
            is Failure -> return fulfilmentSourceResult
            else -> throw NoWhenBranchMatchedException()
        }
        // The menu is loaded for the fulfilment's restaurant; a failure here is returned as is.
        val menuResult = menuRepository.loadDefaultMenuForced(fulfilment.restaurant.x, false)
        val pairResult = when (menuResult) {
            is ApiSuccess<*> -> menuResult.a as Pair<Menu, Metadata>
            is Failure -> return menuResult

            else -> throw NoWhenBranchMatchedException()
        }
        val menu = pairResult.first
        val metaData = pairResult.second
        val sustainabilityValue = fulfilment.restaurant.M?.a
        // True when the restaurant's value matches no UtensilsState, or matches NA; only non-item
        // entries are then kept from the sort list.
        val fulfilmentUtensilsState =
            (UtensilsState.values().firstOrNull { it.value == sustainabilityValue } ?: UtensilsState.NA) == UtensilsState.NA
        val menuItemAllowedStore = metaData.e["BagItems"]
        val builderItemSection: BuilderItemSection? = menuItemAllowedStore?.let { meta ->
            val allowedItems = meta.e
            val menuItems = menu.e

            val section = BuilderItemSection(
                meta.a ?: "",
                meta.b,
                meta.c ?: Int.MAX_VALUE,
                meta.d
            )
            // Items are kept only when the sort list has any entry; each kept item gets its
            // position in that list and its metadata, if any.
            val sortedItems = (
                menuItems
                    .filter {
                        // "CMG-6111" is kept whenever the sort list has entries
                        allowedItems.any { sortItem ->
                            sortItem.b == it.a && !fulfilmentUtensilsState || it.a == "CMG-6111"
                        }
                    }
                    .map {
                        val foodRestriction = SortItemLookup.positionOf(it.a, allowedItems)
                        val metaItemData = metaData.d[it.a]
                        NonFoodMenuItem(
                            it.a,
                            it.c,
                            it.d,
                            it.f,
                            it.g,
                            it.h,
                            it.j ?: false,
                            it.l,
                            foodRestriction,
                            metaItemData?.a,
                            metaItemData?.b,
                            metaItemData?.c ?: emptyList(),
                            metaItemData?.e ?: emptyList(),
                            metaItemData?.h,
                            it.b,
                            it.i,
                            metaItemData?.d
                        )
                    }
            ).sortedWith(SortComparator(8))
            // An empty result gives no section, so the call fails with the no-data error rather
            // than returning an empty section.
            if (!sortedItems.isNullOrEmpty()) {
                section.apply {
                    g.addAll(sortedItems)
                }
            } else {
                null
            }
        }
        // No "BagItems" metadata entry also ends in the no-data failure.
        return if (builderItemSection != null) {
            ApiSuccess(builderItemSection)
        } else {
            Failure(BindingAdapters.noDataError)
        }
    }
}
