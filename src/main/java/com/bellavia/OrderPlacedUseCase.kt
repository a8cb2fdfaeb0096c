package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import org.json.JSONObject

/**
 * Run by checkout once an order is placed (CheckoutViewModel3.onOrderSubmitted; the twin checkout
 * view model calls the same step SavePendingRetroCreditUseCase): the placed order's details that
 * a retro-credit request asks for (restaurant, transaction date, check number, total, under the
 * names RetroCreditData sends them) are kept in the preferences as the pending retro credit.
 */
class OrderPlacedUseCase(
    private val preferencesStore: PreferencesStore,
) : UseCase<Order, Unit>() {

    override suspend fun execute(params: Order) {
        val details = JSONObject()
            .put("restaurantId", params.restaurantId)
            .put("transactionDate", params.orderDateTimeLocal?.let { DateFormatting.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss") })
            .put("checkNumber", params.orderId)
            .put("total", params.orderTotalAmount)
        preferencesStore.putString("pending_retro_credit", details.toString())
    }
}
