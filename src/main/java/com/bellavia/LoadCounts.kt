/*
 * Collects count DTOs from the holder's store, keeps running totals and writes the order and
 * order-history totals to the holder after each emission.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as AppCoroutineScope

suspend fun AppCoroutineScope.loadCounts(holder: CountsHolder) {
    var x = 0
    var y = 0
    var z = 0
    (holder.countsStore as DefaultCountsStore).collector.collect { dto ->
        val orders = dto.orders ?: 0
        val orderHistory = dto.orderHistory ?: 0
        x = x + orders
        y = y + orderHistory
        z = z + dto.promos
        holder.ordersCount = x
        holder.orderHistoryCount = y
    }
}
