/*
 * Analytics event named OrderConfirmation, sent only to the Adobe provider, carrying order and
 * menu info, optional reward and sput info, and login status.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.AnalyticsRewardInfo

data class OrderConfirmationEvent(val orderMenuInfo: OrderAndMenuInfo, val analyticsRewardInfo: AnalyticsRewardInfo?, val sputInfo: SputInfo?, val isLoggedIn: Boolean) : AnalyticsEvent4("OrderConfirmation", listOf(AnalyticsProvider.ADOBE)) {
    // Reports the event name rather than the class name.
    override fun toString(): String {
        return "OrderConfirmation(orderMenuInfo=$orderMenuInfo, analyticsRewardInfo=$analyticsRewardInfo, sputInfo=$sputInfo, isLoggedIn=$isLoggedIn)"
    }
}
