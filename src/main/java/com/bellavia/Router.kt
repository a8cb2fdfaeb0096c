package com.bellavia

class Router(
    val orderRepository: OrderRepository5,
    val remoteSource: FeedbackCheckLambda
) : UseCase<String, BaseResource>() {
    override suspend fun execute(orderId: String): BaseResource {
        val entity = orderRepository.getOrders().limitTo(2).find { order ->
            order.orderId == orderId
        }
        // When no order matches, the remote check still runs, with an empty id.
        val id = entity?.orderId ?: ""
        // The result is always a success; a missing order shows up only as isOrderValid being
        // false.
        return ResponseUtils.success(
            OrderStatusInfo(
                isOrderValid = entity != null,
                isRequiresAttention = ResponseUtils.getOrDefault(remoteSource(id), false),
                isNotificationShown = entity?.isNotificationShown ?: false
            )
        )
    }
}
