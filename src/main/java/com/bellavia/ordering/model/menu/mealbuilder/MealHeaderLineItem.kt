package com.bellavia.ordering.model.menu.mealbuilder

/**
 * Header row; title may be null.
 */
class MealHeaderLineItem(val title: String?) : BaseBuilderItem {

    // Builder view type for the meal header row
    override val type: Int
        get() = 1

}
