/*
 * Keeps a view model's recent group order status in step with the server. Kind 0 takes a loaded
 * ApiResult and writes a GroupOrderStatusState, or null, into recentOrderStatus. The other kind
 * reads that same state back and just finishes when it holds no order id.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * Kind 0 publishes the group order status of a loaded order; any other kind requests the status
 * of the current order and then finishes handling it.
 */
class OrderSyncLambda(
    private val ownerVm: OrderSyncViewModel,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val result = arg as ApiResult<*>
                // Status stays null on failure and when the order has no group order id, so a
                // plain order clears any earlier group status.
                val status: GroupOrderStatusState?
                if (result is ApiSuccess) {
                    // The success value must be a Pair whose first element is an Order, or these
                    // casts throw.
                    val order = (result.value as Pair<*, *>).first as Order
                    val groupOrderId = order.groupOrderId
                    status = if (groupOrderId != null) {
                        GroupOrderStatusState(groupOrderId, order.orderId)
                    } else {
                        null
                    }
                } else {
                    status = null
                }
                ownerVm.recentOrderStatus.value = status
                return Unit
            }
            else -> {
                val current = ownerVm.recentOrderStatus.value as GroupOrderStatusState?
                val orderId = current?.orderId
                if (orderId == null) {
                    ownerVm.onStatusHandled()
                    return Unit
                }
                val response = ownerVm.orderRepository.execute(OrderRequest(orderId, 6)) as ApiResult<*>
                // A success finishes without touching loading. An IgnoredFailure, or a result that
                // is neither success nor failure, does neither, so handling is not finished for
                // it.
                if (response is ApiSuccess) {
                    ownerVm.onStatusHandled()
                }
                // Failures other than the ignored kind stop loading before finishing.
                if (response is ApiFailure && response.error !is IgnoredFailure) {
                    ownerVm.setLoading(false)
                    ownerVm.onStatusHandled()
                }
                return Unit
            }
        }
    }
}
