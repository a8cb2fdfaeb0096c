package com.bellavia

import com.bellavia.EntreeContentItem
import com.bellavia.OrderSide
import kotlin.collections.emptyMap
import kotlin.collections.emptySet

data class MealBuilderSelections(
    val fillings: Map<String, FillingItem> = emptyMap(),
    val contents: Map<String, EntreeContentItem> = emptyMap(),
    val sides: Map<String, OrderSide> = emptyMap(),
    val drinks: Map<String, DrinkMenuItem> = emptyMap(),
    val none: Map<String, MenuItem2?> = emptyMap(),
    val unselectedDefaults: Set<String> = emptySet()
) {
    /** Returns the first filling whose id differs from [itemId], or null. */
    fun findFilling(itemId: String): FillingItem? {
        // The match is on inequality, so the first filling with any other id is returned; with one
        // or no fillings stored, asking for that filling's own id gives null.
        return fillings.values.firstOrNull { it.itemId != itemId }
    }

    /**
     * Returns a copy with the given item added or replaced in its category.
     * Adding a content item also clears the "none" entry of its group.
     */
    fun withItem(item: MenuItem2): MealBuilderSelections = when (item) {
        is FillingItem -> copy(fillings = fillings + (item.itemId to item))
        is EntreeContentItem -> copy(
            contents = contents + (item.id to item),
            none = none - item.contentGroupName.orEmpty()
        )
        is OrderSide -> copy(sides = sides + (item.id to item))
        is DrinkMenuItem -> copy(drinks = drinks + (item.id to item))
        else -> this
    }

    /**
     * Rebuilds the selections from [list], starting from empty maps and keeping only
     * the unselected defaults of this instance.
     *   - MenuItem2 that is selected → added, and removed from the unselected defaults
     *   - MenuItem2 otherwise        → removed, and added to the unselected defaults
     *   - CustomizationItem that is not UNSELECTED → stored under its group name in [none]
     */
    fun withSelections(list: List<Any?>): MealBuilderSelections {
        // Only unselectedDefaults carries over; every map starts empty, so an entry in [list] that
        // is not selected is never kept from this instance.
        var acc = MealBuilderSelections(unselectedDefaults = unselectedDefaults)
        for (e in list) {
            when {
                e is MenuItem2 -> {
                    acc = if (e.isSelected() && e.isAvailable) {
                        // itemIdOf gives an empty string for anything but a default content item,
                        // so for other items the empty string is removed from the set.
                        acc.withItem(e).copy(unselectedDefaults = acc.unselectedDefaults - itemIdOf(e))
                    } else {
                        val cleared = when (e) {
                            is FillingItem -> acc.copy(fillings = acc.fillings - e.itemId)
                            is EntreeContentItem -> acc.copy(contents = acc.contents - e.id)
                            is OrderSide -> acc.copy(sides = acc.sides - e.id)
                            is DrinkMenuItem -> acc.copy(drinks = acc.drinks - e.id)
                            else -> acc
                        }
                        // The same applies here: a non-default item adds the empty string to the
                        // set.
                        cleared.copy(unselectedDefaults = cleared.unselectedDefaults + itemIdOf(e))
                    }
                }
                // A CustomizationItem with the same group name as an earlier one replaces it,
                // because the later entry in [list] wins.
                e is CustomizationItem && e.selectionType != SelectionType.UNSELECTED -> {
                    acc = acc.copy(none = acc.none + (e.key to e.menuItem))
                }
            }
        }
        return acc
    }

    /** Contents that belong to the given group. */
    fun contentsForGroup(groupName: String?): LinkedHashMap<String, EntreeContentItem> = LinkedHashMap<String, EntreeContentItem>().apply {
        // The filter keeps the iteration order of [contents], and put keeps it in the returned
        // LinkedHashMap.
        contents.entries.filter { it.value.contentGroupName == groupName }.forEach { put(it.key, it.value) }
    }

    /**
     * Adds every non-null item of [none] as a selection, with fillings and contents
     * switched to single selection, and removes it from the unselected defaults.
     */
    fun withSingleQuantities(): MealBuilderSelections {
        var acc = this.copy()
        none.forEach { (_, entry) ->
            if (entry != null) {
                val updated = when (entry) {
                    is FillingItem -> entry.copy(selectionType = SelectionType.SINGLE)
                    is EntreeContentItem -> entry.copy(selectionType = SelectionType.SINGLE)
                    else -> entry
                }
                // Each entry is added through withItem, so a content entry also drops the "none"
                // key of its own group from acc. The loop still reads the original [none] of this
                // instance.
                acc = acc.withItem(updated).copy(unselectedDefaults = acc.unselectedDefaults - itemIdOf(updated))
            }
        }
        return acc
    }

    companion object {
        /** Id of a default content item; an empty string for any other item. */
        fun itemIdOf(item: MenuItem2): String = (item as? EntreeContentItem)?.takeIf { it.defaultContent }?.id ?: ""
    }
}
