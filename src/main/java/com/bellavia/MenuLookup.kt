/*
 * Looks up menu entries by item id and decides whether an item or a whole meal can be ordered.
 * isMealAvailable checks each ordered item through isItemAvailableById, which searches entrees,
 * then sides, then drinks. For entrees it also uses findVariationItem to confirm each chosen
 * content is available.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.MenuItem
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.order.order.Meal

fun findMenuItem(targetItemId: String, menuItems: List<MenuItem>): MenuItem? {
    return menuItems.find { it.itemId == targetItemId }
}

fun Menu.findVariationItem(targetId: String): VariationMenuItem? {
    return entrees.find { it.itemId == targetId }
}

fun Menu.findContentItem(targetId: String): ContentItem? {
    // Searches every entree's contents in order and returns the first match, so a content id
    // shared by two entrees resolves to the first entree.
    return entrees
        .asSequence()
        .flatMap { it.contents.orEmpty() }
        .firstOrNull { it.itemId == targetId }
}

fun Menu.isItemAvailableById(targetItemId: String): Boolean {
    val variation = entrees.find { it.itemId == targetItemId }
    if (variation != null) {
        if (variation.isItemAvailable) {
            // Every group with a positive minimum needs at least that many available contents.
            return variation.contentGroups.filter { it.minQuantity > 0.0 }.all { requirement ->
                val optionId = requirement.contentGroupName
                val requiredCount = requirement.minQuantity
                // A null contents list counts as zero, so a group with minimum 2 fails.
                val selectedCount = variation.contents?.count { it.contentGroupName == optionId && it.isItemAvailable } ?: 0
                selectedCount >= requiredCount
            }
        }
    } else {
        val simple = sides.find { it.itemId == targetItemId }
        if (simple != null) return simple.isItemAvailable
        val listSingle = drinks.find { it.itemId == targetItemId }
        if (listSingle != null) return listSingle.isItemAvailable
    }
    // Reached for unknown ids and for an entree that is itself marked unavailable.
    return false
}

fun Menu.isMealAvailable(meal: Meal): Boolean {
    // A null list passes because `!= false` maps null to true, and an empty list passes because
    // all is true on empty.
    val proteinsOK = meal.entrees?.all { entree ->
        isItemAvailableById(entree.menuItemId ?: "") && (
                entree.contents?.all { menuItem ->
                    findVariationItem(entree.menuItemId ?: "")?.contents?.any { it.itemId == menuItem.menuItemId && it.isItemAvailable } == true
                } != false)
    } != false

    val sidesOK = meal.sides?.all { side ->
        isItemAvailableById(side.menuItemId ?: "")
    } != false

    val drinksOK = meal.drinks?.all { drink ->
        isItemAvailableById(drink.menuItemId ?: "")
    } != false

    return proteinsOK && sidesOK && drinksOK
}
