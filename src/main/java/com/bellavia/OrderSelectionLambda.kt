package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.OrderWrapper

/**
 * Returns a PendingOrder built from the most recent order, or a generic-error failure when no
 * store number can be found or that order does not qualify.
 */
internal suspend fun OrderRepository7.selectOrders(
    fulfilmentResult: BaseResource<*>,
    restaurantResult: BaseResource<*>,
    isOnline: Boolean,
    includeUnavailable: Boolean
): BaseResource<*> {
    // Unavailable meals can be included only when the restaurant result succeeded, the device is
    // online and the caller asked for them.
    val shouldIncludeUnavailable = when (restaurantResult) {
        is ApiSuccess<*> -> isOnline && includeUnavailable
        is Failure -> false
    }

    // Only the first order of the loaded list is considered
    val ordersResult = when (restaurantResult) {
        is ApiSuccess<*> -> ApiSuccess((restaurantResult.data as Pair<*, *>).first as List<*>)
        is Failure -> restaurantResult
    }
    // A failed restaurant result yields an empty list here, so selection then falls through to the
    // generic error.
    val recentOrders = (ResponseUtils.getOrDefault(ordersResult, emptyList<OrderWrapper>()) as Iterable<OrderWrapper>)
        .take(1)

    // The fulfilment's restaurant number wins; the number source is asked only when fulfilment
    // data is missing or has none.
    val fulfilment = ResponseUtils.dataOrNull(fulfilmentResult) as Fulfilment?
    val storeNumber = fulfilment?.restaurant?.restaurantNumber
        ?: restaurantNumberSource.fetchRestaurantNumber()
        ?: return ResultUnwrapper.toResult(ResultUnwrapper.failure(ViewModelScopeProvider.genericError))

    val selectedOrder = recentOrders
        .filter { wrapper ->
            val order = wrapper.order
            // Orders that are unavailable, have no meals, or satisfy isOrderForStore for the
            // current store are dropped.
            order.isOrderAvailable && order.meals.isNotEmpty() && !isOrderForStore(order, storeNumber)
        }
        .map { wrapper -> Pair(wrapper, mealsFor(wrapper, storeNumber)) }
        .firstOrNull { (_, meals) ->
            (shouldIncludeUnavailable || !meals.any { it.isRewardExclusive }) && meals.isNotEmpty()
        }
        ?: return ResultUnwrapper.toResult(ResultUnwrapper.failure(ViewModelScopeProvider.genericError))

    val (orderWrapper, selectedMeals) = selectedOrder
    return ResponseUtils.success(
        PendingOrder(
            orderId = orderWrapper.orderId,
            orderName = orderWrapper.favoriteName,
            meals = selectedMeals,
            total = ApiUtils.unwrapOrZero(orderWrapper.order.orderTotalAmount),
            isDelivery = AppUtils.isDeliveryOrder(orderWrapper.order),
            scheduledDate = orderWrapper.order.orderDateTimeLocal?.let {
                // Scheduled date renders like 3/7/24; a missing local date time leaves it null.
                NumberFormatUtils.formatDate(it, "M/d/yy")
            }
        )
    )
}
