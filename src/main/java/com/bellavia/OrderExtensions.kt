package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/** The order's donations, as BottomNavViewModel reads them from the active order. */
object OrderExtensions {
    @JvmStatic
    fun hasDonations(order: Order): Boolean = order.donations.isNotEmpty()

    /** The first donation's charitable campaign id; null when it has none. */
    @JvmStatic
    fun getDonationId(order: Order): String? = order.donations.firstOrNull()?.charitableCampaignId
}
