package com.bellavia

import com.bellavia.data.network.model.common.SortItem

/** Where a menu item stands in a metadata section's sort list. */
object SortItemLookup {
    /** The sort order the list gives the item [menuItemId]; an item the list lacks goes last. */
    fun positionOf(menuItemId: String, sortItems: List<SortItem>): Int =
        sortItems.firstOrNull { it.id == menuItemId }?.sortOrder ?: Int.MAX_VALUE
}
