/*
 * Loads a restaurant's default menu without forcing a refresh and returns the selected item ids
 * that the menu does not list as available; any non-success load result is passed back unchanged.
 */
package com.bellavia

import com.bellavia.MenuLoader2

import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.Menu

class MenuExclusionFilter(
    val menuRepository: MenuLoader2,
) : UseCase<MenuOptions, BaseResource>() {

    override suspend fun execute(params: MenuOptions): BaseResource = filterMenuItems(params)

    suspend fun filterMenuItems(menuOptions: MenuOptions): BaseResource {
        val menuResult = menuRepository.loadDefaultMenuForced(
            storeNumber = menuOptions.restaurantId,
            forceRefresh = false,
        )
        return when (menuResult) {
            is ApiSuccess<*> -> {
                val menu = (menuResult.data as Pair<*, *>).first as Menu
                // Despite the name, this set collects ids of available drinks, sides, entrees and
                // entree contents, and the set drops duplicates.
                val excludedIds = mutableSetOf<String>()

                excludedIds.addAll(menu.drinks.filter { it.isItemAvailable }.map { it.itemId })
                excludedIds.addAll(menu.sides.filter { it.isItemAvailable }.map { it.itemId })
                excludedIds.addAll(menu.entrees.filter { it.isItemAvailable }.map { it.itemId })

                val contentItems = menu.entrees.fold(mutableListOf<ContentItem>()) { acc, entree ->
                    acc.addAll(entree.contents)
                    acc
                }
                excludedIds.addAll(contentItems.filter { it.isItemAvailable }.map { it.itemId })

                // Keeps ids absent from the available set, so unavailable or unknown items stay:
                // selected [A, B] with only A available gives [B].
                val available = menuOptions.selectedMenuItems.filter { it !in excludedIds }
                ApiSuccess(available)
            }
            else -> menuResult
        }
    }
}
