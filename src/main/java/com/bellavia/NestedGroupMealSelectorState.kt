/*
 * Immutable state for the nested group meal selector screen; withStatus changes only the load
 * status.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem

internal data class NestedGroupMealSelectorState(
    val selectedCategory: TopLevelMenuItem,
    val selectedRestaurantId: Int,
    val isDelivery: Boolean,
    val appContext: AppContext,
    val status: LoadStatus,
    val nestedMenuItems: List<*>,
    val pendingClose: Boolean,
    val hasDietaryFilters: Boolean,
) {
    /**
     * The data-class copy is shallow, so the nestedMenuItems list and the other fields are shared
     * with the original.
     */
    fun withStatus(status: LoadStatus): NestedGroupMealSelectorState =
        copy(status = status)
}
