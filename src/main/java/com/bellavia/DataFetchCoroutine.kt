package com.bellavia

import com.bellavia.data.network.model.order.common.OrderResponse

class DataFetchCoroutine(private val orderRepository: OrderRepository5) : UseCase<FetchParams, Any?>() {

    override suspend fun execute(params: FetchParams): Any? {
        val orderId = params.orderId
        // The order id is used only inside the transaction; success is returned without checking
        // its outcome.
        ResponseUtils.runInTransaction(orderRepository.database) {
            // Mode 2: the order is fetched by its id and synced into the stored order.
            ResponseUtils.getOrNull(orderRepository.fetchOrder(orderId))?.let { orderRepository.syncOrder((it as OrderResponse).order) }
        }
        return ResponseUtils.success(Unit)
    }
}
