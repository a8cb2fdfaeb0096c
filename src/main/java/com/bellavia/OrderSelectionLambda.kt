/*
 * Picks the order for a reorder card. The restaurant result carries a Pair whose first element is
 * the order list. The store number comes from the fulfilment or the profile, and the first order
 * is kept only if it passes availability checks and its fetched meals qualify.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.ReorderCardOrderWrapper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Returns a ReorderCardOrderWrapper built from the most recent order, or a generic-error failure when no
 * store number can be found or that order does not qualify.
 */
internal suspend fun OrderRepository7.selectOrders(
    fulfilmentResult: ApiResult<*>,
    restaurantResult: ApiResult<*>,
    isOnline: Boolean,
    includeUnavailable: Boolean
): ApiResult<*> {
    // Reward-exclusive meals are allowed only when the orders loaded, the device is online and the
    // caller asks for them; a failed load always excludes them.
    val shouldIncludeUnavailable = when (restaurantResult) {
        is ApiSuccess<*> -> isOnline && includeUnavailable
        is Failure -> false
    }

    // Only the first order of the loaded list is considered
    val ordersResult = when (restaurantResult) {
        is ApiSuccess<*> -> ApiSuccess((restaurantResult.data as Pair<*, *>).first as List<*>)
        is Failure -> restaurantResult
    }
    // A failed load falls back to an empty list, which leaves nothing to select and so ends in the
    // NoDataError failure.
    val recentOrders = (ResponseUtils.getOrDefault(ordersResult, emptyList<OrderWrapper>()) as Iterable<OrderWrapper>)
        .take(1)

    // The store number comes from the fulfilment's restaurant first, then from the profile's
    // preferred favourite; with neither, the function fails before any order is examined.
    val fulfilment = ResponseUtils.dataOrNull(fulfilmentResult) as Fulfilment?
    val storeNumber = fulfilment?.restaurant?.restaurantNumber
        ?: restaurantNumberSource.getProfile()?.preferredFavoriteRestaurantNumber
        ?: return Failure(NoDataError)

    val selectedOrder = recentOrders
        .filter { wrapper ->
            val order = wrapper.order
            order.isOrderAvailable && order.meals.isNotEmpty() && !isAvailable(order, storeNumber)
        }
        .map { wrapper -> Pair(wrapper, fetchOrderItems(wrapper, storeNumber)) }
        .firstOrNull { (_, meals) ->
            (shouldIncludeUnavailable || !meals.any { it.isRewardExclusive }) && meals.isNotEmpty()
        }
        ?: return Failure(NoDataError)

    val (orderWrapper, selectedMeals) = selectedOrder
    return ResponseUtils.success(
        ReorderCardOrderWrapper(
            orderId = orderWrapper.orderId,
            favoriteName = orderWrapper.favoriteName,
            mealsData = selectedMeals,
            orderTotal = orderWrapper.order.orderTotalAmount ?: 0.0,
            isDelivery = orderWrapper.order.delivery != null,
            orderDate = orderWrapper.order.orderDateTimeLocal?.let {
                // The month and day are unpadded and the year has two digits; a missing local date
                // time leaves orderDate null.
                SimpleDateFormat("M/d/yy", Locale.getDefault()).format(it)
            }
        )
    )
}
