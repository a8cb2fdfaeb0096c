/*
 * Checks that a participant's order is still open and switches the app to that order. It reads the
 * latest stored order entity and may dispatch its order number, then fetches the order for the
 * given id and looks up its restaurant. When the order is in process and the restaurant is found,
 * it saves both and flags the user as a group participant in preferences. Success collapses to
 * ApiSuccess(Unit); failures pass through unchanged.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.ResponseUtils

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ErrorCode

class OrderStatusResolver(
    val eventSender: EventSender,
    val dispatcher: DeliveryAddressSelector,
    val orderRepository: OrderRepository5,
    val restaurantRepository: FulfilmentRepository,
    val restaurantService: RestaurantRepository,
    val preferences: PreferencesStore,
) : UseCase<String?, Any?>() {
    override suspend fun execute(orderId: String?): Any? {
        val resolvedOrderId = orderId

        val entity = orderRepository.getLatestOrderEntity()
        // True only for a non-null entity whose order type matches GROUP and which is not flagged
        // as a participant; such an entity has its number dispatched before the fetch.
        val isGroup = isGroupOrderEntity(entity)

        if (isGroup) {
            sendOrderNumber(entity)
        }

        // A null orderId throws NullPointerException here, after any group-order dispatch above
        // has already happened.
        val runFetchResult = orderRepository.fetchParticipantOrder(
            groupOrderId = resolvedOrderId!!
        )

        val handleResult = when (runFetchResult) {
            is ApiSuccess<*> -> {
                val orderResponse = runFetchResult.data as OrderResponse
                val order = orderResponse.order

                // Only the exact string "INPROCESS" counts as open; any other status, including
                // null, yields ORDER_IS_CLOSED with code 400.
                val isInProcess = order.orderStatus == "INPROCESS"
                // The restaurant is looked up even when the order is closed; a null restaurantId
                // or a non-success lookup leaves it null.
                val restaurant = order.restaurantId?.let { restaurantId ->
                    val restaurantResult = restaurantService.getRestaurant(restaurantId.toInt())

                    when (restaurantResult) {
                        is ApiSuccess<*> -> restaurantResult.data as Restaurant
                        else -> null
                    }
                }

                // The closed check wins: a closed order with no restaurant still reports
                // ORDER_IS_CLOSED, not the missing-restaurant failure.
                if (!isInProcess) {
                    Failure(ApiError(ErrorCode.ORDER_IS_CLOSED, 400))
                } else if (restaurant == null) {
                    ResponseUtils.failureOf(FlowUtils.MISSING_RESTAURANT)
                } else {
                    val isRegular = entity?.order?.orderType == OrderType.REGULAR.info
                    // A participant entity triggers the event sender; otherwise a REGULAR entity
                    // gets its number dispatched. A group non-participant entity was already
                    // dispatched before the fetch, so it gets neither here.
                    val shouldMark = entity != null && entity.isGroupOrderParticipant

                    if (shouldMark) {
                        eventSender.execute(Unit)
                    } else if (isRegular) {
                        sendOrderNumber(entity)
                    }

                    markParticipant(restaurant, order)
                    ResponseUtils.successOf(orderResponse)
                }
            }
            is Failure -> {
                runFetchResult
            }
        }

        val isSuccess = handleResult is ApiSuccess<*>
        val finalResult = if (isSuccess) {
            ApiSuccess(Unit)
        } else {
            handleResult
        }

        return finalResult
    }

    /**
     * A null entity or an entity without an order sends an OrderRequest with an empty string, and
     * so does a null orderId.
     */
    suspend fun sendOrderNumber(entity: OrderEntity?) {
        val order = entity?.order
        val restaurantOrderNumber = if (entity != null && order != null) {
            order.orderId
        } else {
            ""
        }

        val orderRequest = OrderRequest(restaurantOrderNumber ?: "")
        dispatcher.invoke(orderRequest)
    }

    /**
     * Clears both cached timestamps before saving the restaurant and order, and sets the
     * participant flag last.
     */
    suspend fun markParticipant(restaurant: Restaurant, order: Order) {
        preferences.remove("recent_time_stamp")
        preferences.remove("fav_time_stamp")

        restaurantRepository.saveFulfilment(restaurant, null)
        orderRepository.saveOrderWithTimestamp(order, true)
        preferences.putBoolean("is_group_order_participant", true)
    }

    private fun isGroupOrderEntity(entity: OrderEntity?): Boolean {
        if (entity != null) {
            val isGroup = entity.order?.orderType == OrderType.GROUP.info
            val isNotParticipant = !entity.isGroupOrderParticipant
            return isGroup && isNotParticipant
        }
        return false
    }
}
