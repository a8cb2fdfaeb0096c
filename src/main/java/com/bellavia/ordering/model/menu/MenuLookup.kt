package com.bellavia.ordering.model.menu

import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.util.MenuUtils

/**
 * MenuLookup - holds the top level categories derived from a menu and its metadata
 */
class MenuLookup {

    companion object {
        /**
         * Builds the lookup by deriving top-level categories from both menu and metadata; callers
         * must provide both.
         */
        fun generate(menu: Menu, metaData: MetaData): MenuLookup {
            val menuLookup = MenuLookup()
            menuLookup.topLevelCategories = MenuUtils.getTopCategories(menu, metaData)
            return menuLookup
        }
    }

    /**
     * Null until generate sets it; a lookup constructed directly has no categories.
     */
    var topLevelCategories: List<MetaDataGroup>? = null
}
