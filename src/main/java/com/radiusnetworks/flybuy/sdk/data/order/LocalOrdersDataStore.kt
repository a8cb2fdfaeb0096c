/*
 * Derives live data that keeps only the orders whose open() check passes, filtered again whenever
 * the source list changes.
 */
package com.radiusnetworks.flybuy.sdk.data.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.room.domain.open

fun LiveData<List<Order>>.open()= map { orders ->
    orders.filter { order -> order.open() }
}
