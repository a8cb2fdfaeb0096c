package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode

class OrderHistoryLoader(@JvmField val repository: OrderRepository3) : UseCase<Any?, Any?>() {

    suspend fun loadOrderHistory(index: Int): Any? {
        // Fetches orders and maps the raw response to ApiSuccess or ApiError.
        val result = ResultMapper.map(repository.call(OrderRepositoryCall(repository, index, null, 2)))
        if (result is ApiSuccess<*>) {
            val orders = result.data as List<*>
            // Successful results are also written to the database as recents before returning.
            ResponseUtils.runIn(repository.database,
                    DataTaskContinuation(repository, OrderHistoryMode.RECENTS, orders, null, 7))
        }
        if (result is ApiError) {
            val error = result.error
            // A PassthroughError is returned unchanged; any other error becomes a failure.
            if (error !is PassthroughError) {
                return ResponseUtils.toFailure(error)
            }
        }
        return result
    }

    override suspend fun execute(o: Any?): Any? {
        return loadOrderHistory((o as Number).toInt())
    }
}
