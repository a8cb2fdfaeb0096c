package com.bellavia.ordering.model.menu.mealbuilder

import com.bellavia.ordering.model.menu.menu.MenuItem

/**
 * Category selector row; selectedCategoryId marks which entry in items is current.
 */
class CategorySelectorLineItem(val items: List<MenuItem>, val selectedCategoryId: String) : BaseBuilderItem {
    // Builder view type for the category selector row
    override val type: Int
        get() = 6
}
