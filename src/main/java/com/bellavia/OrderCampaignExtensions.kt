package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/** Whether the order carries a donation to a charitable campaign; false for a missing order. */
fun Order?.hasCharitableCampaign(): Boolean = this != null && OrderExtensions.hasDonations(this)

/** The charitable campaign id of the order's donation; null for a missing order or none. */
fun Order?.charitableCampaignId(): String? = this?.let { OrderExtensions.getDonationId(it) }
