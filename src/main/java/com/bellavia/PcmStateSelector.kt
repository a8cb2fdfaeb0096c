package com.bellavia

import com.bellavia.domain.enums.PcmType
import com.bellavia.ordering.R
import com.bellavia.PCMState as PcmState

/**
 * ListAdapter's projections of its PCMState, by index (the fields its view model names: 12 the
 * meals, 13 the category, 14 whether it is the lifestyle category, 15 the selected meal, 18 the
 * country summary, 20 the status, 21 showError, 23 isDelivery; 7 the category's "limit one per bag"
 * notice). The index-to-field choice is inferred from those names.
 */
class PcmStateSelector(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val state = o as PcmState
        return when (index) {
            7 -> if (state.selectedCategory.type == PcmType.FEATURED) R.string.limit_one_per_bag else null
            12 -> state.pcMeals
            13 -> state.selectedCategory
            14 -> state.selectedCategory.type == PcmType.LIFESTYLE
            15 -> state.selectedMeal
            16 -> state.progress
            17 -> state.progressLocal
            18 -> state.summary
            19 -> state.isScrolled
            20 -> state.status
            21 -> state.showError
            22 -> state.errorMessage
            else -> state.isDelivery
        }
    }
}
