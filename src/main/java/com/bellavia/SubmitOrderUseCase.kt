/*
 * Produces a group order id for checkout, either from the current order or by creating a new group
 * order. The refreshed local order is tried first: an existing group order is reused, and any
 * other order is converted by id. Without a local order, the fulfilment's restaurant number is
 * used to create one, which is saved and reported to analytics. Both paths end in
 * normalizeOrderResult, so callers get a success holding the group order id, or the failure
 * unchanged.
 */
package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.ResponseUtils

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import com.bellavia.ErrorCode
import com.bellavia.AppError
import com.bellavia.ApiResult
import com.bellavia.OrderRepository5
import com.bellavia.PreferencesStore
import com.bellavia.AnalyticsTracker4
import com.bellavia.GroupOrderInitiated
import com.bellavia.OrderAndMenuInfo
import com.bellavia.ApiError
import com.bellavia.FlowUtils

class SubmitOrderUseCase(
    private val orderSource: OrderRepository5,
    private val fulfilmentRepository: CheckoutOwner,
    private val addressRepository: OrderDao,
    private val orderRepository: OrderManager,
    private val savedStateStore: PreferencesStore,
    private val eventChannel: AnalyticsTracker4
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> {
        return submitOrder()
    }

    /**
     * The path depends on whether refreshing the current order succeeds; a failure here is not
     * returned, it only leads on to creating a new group order.
     */
    private suspend fun submitOrder(): ApiResult<*> {
        val latestOrderResult = orderRepository.refreshOrderStatus(false)
        if (latestOrderResult is ApiResult.Success) {
            val localOrder = latestOrderResult.data as Order
            // A stored group order is returned as is, with no network fetch; any other local order
            // is made a group order by id.
            val orderResult = if (localOrder.orderType == OrderType.GROUP.info) {
                ResponseUtils.success(localOrder)
            } else {
                fetchOrderById(localOrder.orderId)
            }
            return normalizeOrderResult(orderResult)
        }
        // A fulfilment failure is returned as is and skips normalization.
        val fulfillmentResult = fulfilmentRepository.invoke(Unit)
        if (fulfillmentResult is Failure) {
            return fulfillmentResult
        }
        val fulfillment = (fulfillmentResult as ApiResult.Success).data as Fulfilment
        // The restaurant number decides where the new group order is created.
        val orderResult = loadOrderByNumber(fulfillment.restaurant.restaurantNumber)
        if (orderResult !is ApiResult.Success) {
            if (orderResult !is ApiResult.Failure) {
                throw NoWhenBranchMatchedException()
            }
            return normalizeOrderResult(orderResult)
        }
        val savedOrder = ResponseUtils.getOrNull(latestOrderResult) as Order?
        if (savedOrder == null) {
            // With no saved order, the event is still tracked, but without order info.
            eventChannel.track(GroupOrderInitiated(null))
            return normalizeOrderResult(orderResult)
        }
        // If this lookup fails, no event is tracked, but the created order is still returned.
        val addressResult = addressRepository.invoke(savedOrder)
        if (addressResult is ApiSuccess<*>) {
            eventChannel.track(GroupOrderInitiated(addressResult.data as OrderAndMenuInfo))
        }
        return normalizeOrderResult(orderResult)
    }

    private suspend fun fetchOrderById(orderId: String): ApiResult<*> {
        // A success with a null or empty group order id is turned into a failure, so later steps
        // see only orders that have one.
        var result: ApiResult<*> = orderSource.convertToGroupOrder(orderId)
        if (result is ApiResult.Success) {
            val groupOrderId = (result.data as OrderResponse).order.groupOrderId
            if (groupOrderId == null || groupOrderId.isEmpty()) {
                result = Failure(FlowUtils.missingIdError)
            }
        } else if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is ApiResult.Success) {
            // Local orders are synced only after a conversion that produced a group order id.
            orderRepository.syncOrders()
        } else if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result !is ApiResult.Success) {
            if (result !is ApiResult.Failure) {
                throw NoWhenBranchMatchedException()
            }
            // Failures, the missing-id one included, are checked for a closed order before they
            // are returned.
            clearAddressIfOrderClosed(result.error)
        }
        if (result is ApiResult.Success) {
            // Unwraps the response so the caller gets the Order, the type normalizeOrderResult
            // casts to.
            return ApiSuccess((result.data as OrderResponse).order)
        }
        if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    private suspend fun loadOrderByNumber(orderNumber: Int): ApiResult<*> {
        var result: ApiResult<*> = orderSource.createGroupOrder(orderNumber)
        if (result is ApiResult.Success) {
            // mapOrderWrapper returns a nested ApiResult, which the next step unwraps, so a mapping
            // failure ends up as the outer result.
            result = ApiSuccess(orderRepository.updateDeliveryDetails(result.data as OrderWrapper))
        } else if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is ApiResult.Success) {
            // Unwraps the nested result: Success(Success(order)) becomes Success(order), and
            // Success(Failure(e)) becomes Failure(e).
            result = result.data as ApiResult<*>
        } else if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is ApiResult.Success) {
            val groupOrderId = (result.data as Order).groupOrderId
            if (groupOrderId == null || groupOrderId.isEmpty()) {
                result = Failure(FlowUtils.missingIdError)
            }
        } else if (result !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result !is ApiResult.Success) {
            if (result !is ApiResult.Failure) {
                throw NoWhenBranchMatchedException()
            }
            return result
        }
        val order = result.data as Order
        // Only an order that has a group order id is saved locally.
        orderRepository.saveOrderEntityFromOrder(order)
        return result
    }

    private suspend fun clearAddressIfOrderClosed(error: ErrorCause) {
        val domainError = ErrorMapper.toDomainError(error)
        // Either error shape counts: an AppError whose errorCode equals ORDER_IS_CLOSED, or an
        // ApiError whose body does. Anything else returns without changes.
        if ((domainError as? AppError)?.errorCode != ErrorCode.ORDER_IS_CLOSED) {
            if ((domainError as? ApiError)?.body != ErrorCode.ORDER_IS_CLOSED) {
                return
            }
        }
        // Clears stored orders and drops the selected saved delivery address preference.
        orderSource.clearOrders()
        savedStateStore.remove("selected_saved_delivery_address")
    }

    fun normalizeOrderResult(result: ApiResult<*>): ApiResult<*> {
        var normalized: ApiResult<*> = result
        if (normalized is ApiResult.Success) {
            val groupOrderId = (normalized.data as Order).groupOrderId
            // Example: Success(order with groupOrderId "g1") becomes Success("g1"), and a null id
            // becomes a success holding an empty string. Failures pass through unchanged.
            normalized = ApiSuccess(groupOrderId ?: "")
        } else if (normalized !is ApiResult.Failure) {
            throw NoWhenBranchMatchedException()
        }
        return normalized
    }
}
