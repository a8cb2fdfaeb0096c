/*
 * Finds a menu item by id for the selected fulfilment's restaurant and pairs it with that item's
 * metadata. The default menu is loaded with the forced call, then non-food items, drinks, sides
 * and finally variations are searched, stopping at the first match. A success needs both item and
 * metadata; otherwise the result is MenuItemNotFound. With no fulfilment, restaurant or restaurant
 * number, it is an EMPTY_FULFILMENT error.
 */
package com.bellavia

import com.bellavia.MenuLoader2

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.ItemMetadata
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.AppError

class MenuItemResolver(
    val fulfilmentRepository: FulfilmentRepository,
    val menuRepository: MenuLoader2,
) {
    suspend fun findItemForId(id: String) =
        fulfilmentRepository
            .getFulfilment()
            ?.restaurant
            ?.restaurantNumber
            ?.let { restaurantId ->
                menuRepository.loadDefaultMenuForced(restaurantId, false)
            }
            ?.let { menuPayload ->
                val menuAndMetadata = ResponseUtils.getOrNull(menuPayload) as Pair<*, *>?
                val menu: Menu? = menuAndMetadata?.first as Menu?
                val menuMetadata: Metadata? = menuAndMetadata?.second as Metadata?
                val menuItem = menu?.let { findMenuItem(id, it.nonFoodItems) }
                val itemPrice =
                    menuItem
                        ?: menu?.let { findMenuItem(id, it.drinks) }
                        ?: menu?.let { findMenuItem(id, it.sides) }
                        ?: menu?.findVariationItem(id)
                // Metadata is keyed by the same id, so an item found in the menu but absent from
                // itemMetadata still counts as not found.
                val metadata: ItemMetadata? = menuMetadata?.itemMetadata?.get(id)
                val menuitemAndMetadata =
                    if (itemPrice != null && metadata != null) {
                        MenuItemWithMetadata(itemPrice, metadata)
                    } else {
                        null
                    }
                menuitemAndMetadata?.let { ResponseUtils.success(it) } ?: Failure(MenuItemNotFound)
            } ?: ResponseUtils.failure(
            AppError(
                ErrorCode.EMPTY_FULFILMENT,
                message = "Fulfilment not selected",
                data = null,
            ),
        )
}
