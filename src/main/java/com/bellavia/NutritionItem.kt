package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One row of the nutrition screen's allergen chart: an ingredient's [title], an optional [subtitle]
 * (which items it is in), and its six marks in the chart's column order. The names are the ones the
 * row's binding (AllergenDividerBinding) reads; a mark's view is shown when it is set, else kept
 * invisible.
 */
data class NutritionItem(
    @JvmField val title: StringResourceHolder,
    @JvmField val subtitle: StringResourceHolder?,
    @JvmField val tipVisible: Boolean,
    @JvmField val rootLayoutVisible: Boolean,
    @JvmField val headerVisible: Boolean,
    @JvmField val cachedValueVisible: Boolean,
    @JvmField val iconVisible: Boolean,
    @JvmField val groupVisible: Boolean
)
