package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.ResponseUtils as ResultUtils

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.AppError as DeliveryUnavailableError
import com.bellavia.ApiResult as Result
import com.bellavia.ApiResult as Resource
import com.bellavia.OrderRepository5 as OrderSource
import com.bellavia.PreferencesStore as PreferenceStore
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.GroupOrderInitiated as AddressEvent
import com.bellavia.OrderAndMenuInfo as AddressData
import com.bellavia.ApiError as OrderErrorResult
import com.bellavia.FlowUtils as BindingAdapters

class SubmitOrderUseCase(
    private val orderSource: OrderSource,
    private val fulfilmentRepository: CheckoutOwner,
    private val addressRepository: OrderDao,
    private val orderRepository: OrderSyncManager,
    private val savedStateStore: PreferenceStore,
    private val eventChannel: AchievementManager
) : UseCase<Unit, Resource<*>>() {
    override suspend fun execute(params: Unit): Resource<*> {
        return submitOrder()
    }

    private suspend fun submitOrder(): Resource<*> {
        val latestOrderResult = orderRepository.refreshOrderStatus(false)
        if (latestOrderResult is Result.Success) {
            val localOrder = latestOrderResult.data as Order
            // A stored group order is returned as is, with no network fetch; any other local order
            // is made a group order by id.
            val orderResult = if (localOrder.orderType == OrderType.GROUP.info) {
                ResultUtils.success(localOrder)
            } else {
                fetchOrderById(localOrder.orderId)
            }
            // Whenever a latest order loads, the fulfilment path and the address event below are
            // skipped.
            return normalizeOrderResult(orderResult)
        }
        val fulfillmentResult = fulfilmentRepository.invoke(Unit)
        if (fulfillmentResult is Failure) {
            return fulfillmentResult
        }
        // Any fulfilment result that is not an error is assumed to be a success holding a
        // Fulfilment.
        val fulfillment = (fulfillmentResult as Resource.Success).data as Fulfilment
        val orderResult = loadOrderByNumber(fulfillment.restaurant.restaurantNumber)
        if (orderResult !is Result.Success) {
            if (orderResult !is Result.Failure) {
                throw NoWhenBranchMatchedException()
            }
            return normalizeOrderResult(orderResult)
        }
        // latestOrderResult is not a success on this path, so savedOrder is always null and the
        // address event always carries null.
        val savedOrder = ResultUtils.getOrNull(latestOrderResult) as Order?
        if (savedOrder == null) {
            eventChannel.track(AddressEvent(null))
            return normalizeOrderResult(orderResult)
        }
        val addressResult = addressRepository.invoke(savedOrder)
        if (addressResult is ApiSuccess<*>) {
            eventChannel.track(AddressEvent(addressResult.data as AddressData))
        }
        return normalizeOrderResult(orderResult)
    }

    private suspend fun fetchOrderById(orderId: String): Result<*> {
        var result: Result<*> = orderSource.convertToGroupOrder(orderId)
        if (result is Result.Success) {
            val groupOrderId = (result.data as OrderResponse).order.groupOrderId
            // A fetched order without a group order id, null or empty, is turned into a failure,
            // so it is neither synced nor returned.
            if (groupOrderId == null || groupOrderId.isEmpty()) {
                result = Failure(BindingAdapters.missingIdError)
            }
        } else if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is Result.Success) {
            // The local order is synced only after the fetched order has passed the group id
            // check.
            orderRepository.syncOrders()
        } else if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result !is Result.Success) {
            if (result !is Result.Failure) {
                throw NoWhenBranchMatchedException()
            }
            // Every failure, including the missing id case, goes through the closed order check.
            clearAddressIfOrderClosed(result.error)
        }
        if (result is Result.Success) {
            return ApiSuccess((result.data as OrderResponse).order)
        }
        if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    private suspend fun loadOrderByNumber(orderNumber: Int): Result<*> {
        var result: Result<*> = orderSource.createGroupOrder(orderNumber)
        if (result is Result.Success) {
            // mapOrderWrapper returns a nested Result, which the next step unwraps, so a mapping
            // failure ends up as the outer result.
            result = ApiSuccess(orderRepository.updateDeliveryDetails(result.data as OrderWrapper))
        } else if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is Result.Success) {
            result = result.data as Result<*>
        } else if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result is Result.Success) {
            val groupOrderId = (result.data as Order).groupOrderId
            if (groupOrderId == null || groupOrderId.isEmpty()) {
                result = Failure(BindingAdapters.missingIdError)
            }
        } else if (result !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        if (result !is Result.Success) {
            if (result !is Result.Failure) {
                throw NoWhenBranchMatchedException()
            }
            return result
        }
        val order = result.data as Order
        // Only orders with a non-empty group order id are saved locally.
        orderRepository.saveOrderEntityFromOrder(order)
        return result
    }

    private suspend fun clearAddressIfOrderClosed(error: ErrorCause) {
        val domainError = ErrorMapper.toDomainError(error)
        // Local orders and the saved delivery address are cleared only when either error type
        // reports ORDER_IS_CLOSED.
        if ((domainError as? DeliveryUnavailableError)?.errorCode != ErrorReason.ORDER_IS_CLOSED) {
            if ((domainError as? OrderErrorResult)?.body != ErrorReason.ORDER_IS_CLOSED) {
                return
            }
        }
        orderSource.clearOrders()
        savedStateStore.remove("selected_saved_delivery_address")
    }

    /**
     * Success becomes the group order id, or an empty string when it is null; failures pass
     * through unchanged.
     */
    fun normalizeOrderResult(result: Result<*>): Resource<*> {
        var normalized: Result<*> = result
        if (normalized is Result.Success) {
            val groupOrderId = (normalized.data as Order).groupOrderId
            normalized = ApiSuccess(groupOrderId ?: "")
        } else if (normalized !is Result.Failure) {
            throw NoWhenBranchMatchedException()
        }
        return normalized
    }
}
