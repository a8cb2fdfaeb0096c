/*
 * Turns a menu item id into a TopLevelMenuItem that describes the menu group containing it. It
 * reads the current fulfilment's restaurant, loads that restaurant's default menu and takes the
 * first group holding an item with that id. Each Failure is returned unchanged, so the caller sees
 * the first error, and no matching group gives NOT_FOUND.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ErrorCode
import com.bellavia.AppError

class TopLevelMenuItemLoader(
    private val menuService: MenuLoader2,
    private val source: CheckoutOwner,
) : UseCase<String, BaseResource>() {
    suspend fun loadTopLevelMenuItem(dMenuItemName: String): BaseResource {
        // Get the restaurant of the current fulfilment
        val result = source.execute(Unit)
        if (result is Failure) {
            return result
        }
        val fulfilment = result.getOrNull() as Fulfilment
        val restaurantId = fulfilment.restaurant.restaurantNumber
        // Get menu using the restaurant id
        val menuResults = menuService.loadDefaultMenuForced(restaurantId, false)
        if (menuResults is Failure) {
            return menuResults
        }
        // The success data is a Pair whose second element is the menu Metadata.
        val menu = ((menuResults as ApiSuccess<*>).data as Pair<*, *>).second as Metadata
        // Map menu to TopLevelMenuItem
        val group =
            menu.groups.firstOrNull { group ->
                group.items.any { it.id == dMenuItemName }
            }
                ?: return Failure(
                    AppError(
                        ErrorCode.NOT_FOUND,
                        "",
                    )
                )

        // A null display name becomes an empty string, and isAvailable is always true here.
        val item =
            TopLevelMenuItem(
                groupId = group.id,
                text = group.displayName ?: "",
                type = OptionSourceCompanion.fromValue(group.type),
                isAvailable = true,
                image = group.bannerImageUrl,
                description = group.description,
            )
        return ApiSuccess(item)
    }

    override suspend fun execute(params: String): BaseResource = loadTopLevelMenuItem(params)
}
