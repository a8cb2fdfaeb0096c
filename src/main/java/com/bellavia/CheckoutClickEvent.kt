package com.bellavia

/**
 * The user went on to checkout: by delivery or pickup. Sent to Adobe only.
 */
sealed class CheckoutClickEvent(private val delivery: Boolean) :
    AnalyticsEvent4("CheckoutClick", listOf(AnalyticsProvider.ADOBE)) {
    fun isDelivery(): Boolean = delivery
}

/** Checkout of a bag with items: [order] is the order with its menu. */
class CheckoutWithItemsEvent(val order: OrderAndMenuInfo, delivery: Boolean) : CheckoutClickEvent(delivery)

/** Checkout with no items to report. */
class CheckoutWithoutItemsEvent(delivery: Boolean) : CheckoutClickEvent(delivery)
