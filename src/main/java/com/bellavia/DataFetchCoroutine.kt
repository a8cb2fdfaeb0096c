package com.bellavia

class DataFetchCoroutine(private val orderRepository: OrderRepository5) : UseCase<FetchParams, Any?>() {

    override suspend fun execute(params: FetchParams): Any? {
        val orderId = params.orderId
        // The order id is used only inside the transaction; success is returned without checking
        // its outcome.
        ResponseUtils.runInTransaction(
            orderRepository.database,
            SuspendActionLambda(2, orderRepository, orderId, null)
        )
        return ResponseUtils.success(Unit)
    }
}
