/*
 * Holds a named, sorted section with option flags, a selected id and an untyped list of items.
 */
package com.bellavia

data class BuilderItemSection(
    val name: String,
    val alias: String?,
    val sortOrder: Int,
    val hasSelectNoneOption: Boolean = false,
    val isQuantitySelectorSection: Boolean = false,
    val selectedSectionId: String = "",
    val items: MutableList<*> = mutableListOf<Any>()
)
