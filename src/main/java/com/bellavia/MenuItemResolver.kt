package com.bellavia

import com.bellavia.MenuLoader2 as MenuRepository3

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.ItemMetadata
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.AppError as DeliveryUnavailableError

class MenuItemResolver(
    val fulfilmentRepository: FulfilmentRepository,
    val menuRepository: MenuRepository3,
) {
    /**
     * Without a selected restaurant it returns an EMPTY_FULFILMENT failure.
     */
    suspend operator fun invoke(id: String) =
        fulfilmentRepository
            .getFulfilment()
            ?.restaurant
            ?.id
            ?.let { restaurantId ->
                menuRepository.loadDefaultMenuForced(restaurantId, false)
            }
            ?.let { menuPayload ->
                val menuAndMetadata = ResponseUtils.getOrNull(menuPayload)
                val menu: Menu? = menuAndMetadata?.first
                val menuMetadata: Metadata? = menuAndMetadata?.second
                val menuItem = menu?.findMenuItem(id)
                // Looks in the menu items, then drinks, then sides, then entrees, and the first
                // match wins.
                val itemPrice =
                    menuItem
                        ?: menu?.let { findItemById(id, it.drinks) }
                        ?: menu?.let { findItemById(id, it.sides) }
                        ?: menu?.findEntreeItem(id)
                val metadata: ItemMetadata? = menuMetadata?.itemMetadata?.get(id)
                // Succeeds only when both the item and its metadata exist, and otherwise reports
                // MenuItemNotFound.
                val menuitemAndMetadata =
                    if (itemPrice != null && metadata != null) {
                        MenuItemWithMetadata(itemPrice, metadata)
                    } else {
                        null
                    }
                menuitemAndMetadata?.let { ResponseUtils.success(it) } ?: Failure(MenuItemNotFound)
            } ?: ResponseUtils.failure(
            DeliveryUnavailableError(
                ErrorCode.EMPTY_FULFILMENT,
                message = "Fulfilment not selected",
                data = null,
            ),
        )
}
