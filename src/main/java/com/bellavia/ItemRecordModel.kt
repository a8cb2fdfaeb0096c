package com.bellavia

import com.bellavia.ordering.R

/**
 * A [NutritionItem] as a row of the nutrition list (row_nutrition).
 */
data class ItemRecordModel(val model: NutritionItem) : ViewType {
    override fun getViewType(): Int = R.layout.row_nutrition

    override fun getPayload(): Any = model
}
