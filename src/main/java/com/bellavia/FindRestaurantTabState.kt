/*
 * Immutable value holding the tab screen's offsets, selection and availability flags.
 */
package com.bellavia

data class FindRestaurantTabState(
    val floatingActionButtonPosition: Float,
    val tabsDrawerTranslation: Float,
    val selectedTab: Int,
    val tabExpanded: Boolean,
    val addressCardNavType: AddressCardNavType,
    val isDeliveryAvailable: Boolean
) {
    /**
     * Set in the constructor, so copy() computes it again.
     */
    val isFirstTab: Boolean = selectedTab == 0
}
