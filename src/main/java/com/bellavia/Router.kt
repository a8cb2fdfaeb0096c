/*
 * Reports an order's rating status. The order counts as ratable only if it is among the first two
 * entries returned by getOrders. The feedback check runs even when no order matched.
 */
package com.bellavia

import com.bellavia.IsActiveOrderRatedUseCaseData
import com.bellavia.data.database.entity.OrderEntity

class Router(
    val orderRepository: OrderRepository5,
    val remoteSource: FeedbackCheckLambda
) : UseCase<String, BaseResource>() {
    override suspend fun execute(orderId: String): BaseResource {
        // With stored orders [A, B, C], asking about C finds nothing because only A and B are
        // searched. That gives isRatable false and isNotificationShown false.
        val entity = (orderRepository.getOrders() as List<OrderEntity>).take(2).find { order ->
            order.id == orderId
        }
        val id = entity?.id ?: ""
        // The result is always a success; a missing order shows up only as isRatable being
        // false.
        return ResponseUtils.success(
            IsActiveOrderRatedUseCaseData(
                isRatable = entity != null,
                isRated = remoteSource.checkOrderFeedback(id),
                isNotificationShown = entity?.isNotificationShown ?: false
            )
        )
    }
}
