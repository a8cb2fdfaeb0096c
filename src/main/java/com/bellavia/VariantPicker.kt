package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A meal-builder row where a section (key: its name) offers its variants (subcategories); the
 * chosen one is [subCategoryId], and [onSelect] gets the id the user picks.
 */
data class VariantPicker(
    val key: String,
    val variants: List<VariantOption>,
    val subCategoryId: String?,
    val onSelect: (String) -> Unit,
)

/** One variant of a [VariantPicker]: its id and its label. */
data class VariantOption(val id: String, val label: StringResourceHolder)
