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
    /** Where the order's items were added from (quick add, the order history, a recent order); null otherwise. */
    val addMethod: ProductAddMethod?
        get() = when {
            isQuickAdd -> ProductAddMethod.QUICK_ADD
            isHistoryScreen -> ProductAddMethod.ORDER_HISTORY
            recentOrderHeader != null -> ProductAddMethod.RECENT_ORDER
            else -> null
        }
}

/** How a placed order's items were added, as the product lists' productAddMethod reports it. */
enum class ProductAddMethod {
    QUICK_ADD, ORDER_HISTORY, RECENT_ORDER;

    fun toAnalyticsValue(): String = name.lowercase().replace('_', ' ')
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
