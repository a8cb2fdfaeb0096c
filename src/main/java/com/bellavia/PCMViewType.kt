/*
 * Presents a PCMeal as a row_featured list item whose id is its meal id's hash, or 0 without one.
 */
package com.bellavia

import com.bellavia.PCMeal
import com.bellavia.ordering.R

data class PCMViewType(val model: PCMeal) : ViewType {
    override fun getId(): Long = model.pcMealId?.hashCode()?.toLong() ?: 0L

    override fun getViewType(): Int = R.layout.row_featured

    override fun getPayload(): Any = model
}
