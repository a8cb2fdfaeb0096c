package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/** An order is a group order when it carries a group order id (CheckoutViewModel3, BagState). */
fun Order?.isGroupOrder(): Boolean = !this?.groupOrderId.isNullOrEmpty()

/** The order's group order id; null for a missing order. */
fun Order?.groupOrderId(): String? = this?.groupOrderId
