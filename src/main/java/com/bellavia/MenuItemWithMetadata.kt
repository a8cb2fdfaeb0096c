package com.bellavia

import com.bellavia.data.network.model.menu.metadata.ItemMetadata

/** A menu item found by MenuItemResolver, with the metadata the menu holds for its id. */
data class MenuItemWithMetadata(
    val menuItem: PriceRange,
    val metadata: ItemMetadata,
)
