/*
 * Analytics event named OrderSubmit, listing FullStory and Branch as providers; toString prints
 * that name instead of the data-class default OrderSubmitEvent.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

data class OrderSubmitEvent(
    val order: Order,
    val isLoggedIn: Boolean,
    val appContext: AppContext,
    val menuMetadata: Pair<*, *>
) : AnalyticsEvent4(
    name = "OrderSubmit",
    providers = listOf(*arrayOf(
            AnalyticsProvider.FULL_STORY,
            AnalyticsProvider.BRANCH_IO,
        )),
) {
    override fun toString(): String {
        return "OrderSubmit(order=$order, isLoggedIn=$isLoggedIn, appContext=$appContext, menuMetadata=$menuMetadata)"
    }
}
