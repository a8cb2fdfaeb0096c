package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One choice of the meal builder's customization strip (MealBuilderCustomizations): the id the
 * strip hands back when the choice is tapped, its text and whether it is the selected one.
 */
data class CustomizationOption(
    val id: String,
    val displayName: StringResourceHolder,
    val isSelected: Boolean = false,
) {
    /** The (id, defaults mask, text) form the decompiled callers use: isSelected takes its default. */
    constructor(id: String, defaults: Int, displayName: StringResourceHolder) : this(id, displayName)
}

/** Told which customization of the strip was tapped. */
fun interface OnCustomizationSelectListener {
    fun onSelect(option: CustomizationOption)
}
