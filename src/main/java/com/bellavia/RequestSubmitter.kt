package com.bellavia

class RequestSubmitter(
    private val store: OrderRepository5,
) : UseCase<OrderStatusInput, Result<Unit>>() {

    override suspend fun execute(request: OrderStatusInput): Result<Unit> {
        // Both status variants send only their value's name, which the store receives as the new
        // status.
        val statusName = when (val status = request.status) {
            is Delivery2 -> status.value.name
            is PickUp -> status.value.name
        }
        // The order's stored row keeps the last seen status by name (the order DAO's update).
        val orderDao = store.database.getOrderDao()
        orderDao.getOrderByOrderId(request.orderId)?.let { orderDao.update(it.copy(lastSeenDeliveryStatus = statusName)) }
        // Success is reported once statusChange returns; the call's outcome is not inspected.
        return Result.success(Unit)
    }
}
