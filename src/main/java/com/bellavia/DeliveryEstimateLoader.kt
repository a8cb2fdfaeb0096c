/*
 * Fetches a delivery estimate for the request's delivery data and wraps it in a
 * DeliveryEstimateResponse. The response's flag is true only when the order was moved. A Failure
 * from either network step is returned as it is, and any other non-success result throws
 * NoWhenBranchMatchedException. When the estimate names a different restaurant and the order is a
 * delivery, the order is updated to that restaurant before the response is built.
 */
package com.bellavia

import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.order.order.Order
import kotlin.NoWhenBranchMatchedException
import com.bellavia.OrderDeliveryEstimateRequest

class DeliveryEstimateLoader(
  private val estimateRepository: NetworkClient,
  private val orderUpdater: OrderRepository5,
) : UseCase<OrderDeliveryEstimateRequest, BaseResource>() {

  override suspend fun execute(request: OrderDeliveryEstimateRequest): BaseResource {
    val estimateResult = estimateRepository.saveRestaurant(request.deliveryData)
    if (estimateResult !is ApiSuccess<*>) {
      if (estimateResult !is Failure) {
        throw NoWhenBranchMatchedException()
      }
      return estimateResult
    }

    val estimate = estimateResult.data as DeliveryEstimate

    val order = request.order
    val targetRestaurantId = estimate.restaurantId
    // The order is moved to the restaurant that serves the estimate when it differs
    if (order.restaurantId != targetRestaurantId && order.isDelivery()) {
      // FetchTimeSlotAction receives the order's id as configName. Only the type of the update
      // result is checked; its data is discarded.
      val updateResult = orderUpdater.executeSuspend(
        FetchTimeSlotAction(
          restaurantId = targetRestaurantId,
          orderRepository = orderUpdater,
          configName = order.orderId,
        )::invoke
      )
      val success = when (updateResult) {
        is ApiSuccess<*> -> ApiSuccess(DeliveryEstimateResponse(estimate, true))
        is Failure -> updateResult
        else -> throw NoWhenBranchMatchedException()
      }
      return success
    }

    return ApiSuccess(DeliveryEstimateResponse(estimate, false))
  }
}
