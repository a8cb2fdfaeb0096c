/*
 * Holds a meal's numeric limits and content groups, and derives the names of the groups that must
 * be picked.
 */
package com.bellavia

import kotlin.collections.toSet

data class MealBuilderRestrictions(
    val maxContents: Double,
    val maxCustomizations: Double,
    val maxSideCustomizations: Double,
    val maxExtras: Double,
    val maxHalfs: Double,
    val maxExtrasPlusHalfs: Double,
    val contentGroups: Map<String, ContentGroupRestrictions>,
    val fillingRequired: Boolean,
    val hasCustomizableFilling: Boolean,
    val hasSplittableFillings: Boolean
) {
    fun getSelectedIds(): Set<String> {
        val selected = contentGroups.values.filter {
            // When fillingRequired is true, every group is selected; otherwise only groups with
            // minQuantity above zero are. Example: A with min 1 and B with min 0 give {A}, or {A,
            // B} when filling is required.
            it.minQuantity > 0.0 || fillingRequired
        }
        return (selected.map { it.contentGroupName }).toSet()
    }
}
