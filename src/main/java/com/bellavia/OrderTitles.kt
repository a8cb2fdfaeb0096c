package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * An order-history card's title: the day the order was placed (e.g. "March 4, 2024"), or an empty
 * title when the order has no local order time.
 */
fun Order.orderTitle(): String =
    orderDateTimeLocal?.let { SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(it) }.orEmpty()
