package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A non-food bag row (row_non_food_item_bag, NonFoodItemRowViewType): the item's label on the left
 * and its price or count on the right (RowDietaryBadgeBinding type 3).
 */
data class NonFoodItemModel(
    @JvmField val leftLabel: StringResourceHolder?,
    @JvmField val rightLabel: StringResourceHolder?,
)
