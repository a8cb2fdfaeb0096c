package com.bellavia

/**
 * The analytics event of a placed order's upsell items (Adobe): the order with its menu, where the
 * order was placed from and who placed it, and whether the upsell was shown or added.
 */
data class ItemUpsellEvent(
    val orderSummary: OrderAndMenuInfo,
    val recentOrderHeader: String?,
    val isAppUser: Boolean,
    val isFirstOrder: Boolean,
    val isDeliveryOrder: Boolean,
    val isChipotleUser: Boolean,
    val isGuestUser: Boolean,
    val isHistoryScreen: Boolean,
    val isQuickAdd: Boolean,
    val itemUnlockStatus: ItemUnlockStatus,
) : AnalyticsEvent4("ItemUpsell", listOf(AnalyticsProvider.ADOBE)) {
    val isUpsellShown: Boolean get() = itemUnlockStatus.isUpsellShown
    val isUpsellAdded: Boolean get() = itemUnlockStatus.isUpsellAdded
}

/** Whether the order's upsell was shown to the customer and whether it was added. */
data class ItemUnlockStatus(
    val isUpsellShown: Boolean = false,
    val isUpsellAdded: Boolean = false,
)

object ItemUnlockStatusDefaults {
    /** Neither shown nor added: the status of an order placed without an upsell. */
    @JvmField
    val EMPTY = ItemUnlockStatus()
}
