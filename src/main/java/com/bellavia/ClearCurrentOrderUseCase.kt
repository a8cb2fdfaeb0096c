package com.bellavia

/**
 * Drops the locally stored current order, so the next order starts fresh (the bag, meal builder,
 * PCM and participant closures call it before resetting the fulfilment).
 */
class ClearCurrentOrderUseCase(private val orderRepository: OrderRepository5) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        orderRepository.clearOrders()
    }
}
