package com.bellavia

/**
 * The meal builder widget demo's state: three option groups, one list each (MealBuilderWidgetViewModel).
 */
data class FilterState(
    val options1: List<CustomizationOption>,
    val options2: List<CustomizationOption>,
    val options3: List<CustomizationOption>,
) {
    companion object {
        /** Each group's options, as the view model's three derived states read them (ToStringTransform kinds 4 to 6). */
        @JvmField
        val FIRST: (FilterState) -> List<CustomizationOption> = { it.options1 }

        @JvmField
        val SECOND: (FilterState) -> List<CustomizationOption> = { it.options2 }

        @JvmField
        val THIRD: (FilterState) -> List<CustomizationOption> = { it.options3 }
    }
}
