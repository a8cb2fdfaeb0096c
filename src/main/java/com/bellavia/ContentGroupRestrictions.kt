/*
 * Holds one content group's name and display name, quantity bounds, none-option flag, sort order
 * and item count.
 */
package com.bellavia

data class ContentGroupRestrictions(
    val contentGroupName: String,
    val contentGroupDisplayName: String,
    val minQuantity: Double,
    val maxQuantity: Double,
    val hasSelectNoneOption: Boolean,
    val sortOrder: Int,
    val itemCount: Int
)
