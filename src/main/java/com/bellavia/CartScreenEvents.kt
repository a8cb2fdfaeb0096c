package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

/**
 * The cart screen was viewed (CartViewModel2.trackRewardView, once per visit): the meals in the bag
 * and whether the user is signed in. Sent to Adobe.
 */
class CartViewedEvent(val items: List<Meal>, val isAuthenticated: Boolean) :
    AnalyticsEvent4("CartViewed", listOf(AnalyticsProvider.ADOBE))

/**
 * The dialog asking to remove the order's discounts before checkout was shown (CartViewModel2.checkout),
 * with the promo message or code it concerns. Sent to Adobe.
 */
class RemoveDiscountsDialogEvent(val promo: String) :
    AnalyticsEvent4("RemoveDiscountsDialog", listOf(AnalyticsProvider.ADOBE))
