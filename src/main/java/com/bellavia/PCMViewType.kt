package com.bellavia

import com.bellavia.ordering.R

data class PCMViewType(val model: PcMeal) : ViewType {
    /**
     * A null pcMealId gives id 0, so every such meal shares one id.
     */
    override fun getId(): Long = model.pcMealId?.hashCode()?.toLong() ?: 0L

    override fun getLayoutId(): Int = R.layout.row_featured

    override val data: Any
        get() = model
}
