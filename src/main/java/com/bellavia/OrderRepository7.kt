/*
 * Order use case with one combined flow and two one-shot suspend lookups for an order at a store.
 * createFlow joins four upstream flows with combine. It first emits once every flow has emitted,
 * then again whenever any of them changes, and each time it passes the latest four values to
 * selectOrders. isAvailable and fetchOrderItems both wrap the order and store id in MealsOrderInfo
 * and call a service. They then hand the result to ResponseUtils.valueOrDefault, with false or an
 * empty list as the fallback.
 */
package com.bellavia

import com.bellavia.ProfileRepository

import com.bellavia.OrderManager
import com.bellavia.OrderService
import com.bellavia.MealsOrderInfo

import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class OrderRepository7(
    private val menuSource: Scope2,
    private val cartSource: FulfilmentFlowProvider,
    private val pricingSource: PricingProvider,
    private val sizeSource: AccountStateCombiner,
    private val orderRepository: OrderService,
    private val stockRepository: MealAvailabilityChecker,
    private val stockChecker: OrderManager,
    val restaurantNumberSource: ProfileRepository
) : FlowUseCase<Unit>() {
    suspend fun isAvailable(order: Order, storeId: Int): Boolean {
        // A stale cache returns false straight away, without calling stockRepository.
        if (stockChecker.isCacheStale()) {
            return false
        }
        val request = MealsOrderInfo(order, storeId)
        return ResponseUtils.valueOrDefault(stockRepository.invoke(request), false)
    }

    suspend fun fetchOrderItems(order: OrderWrapper, storeId: Int): List<DisplayMeal> {
        val request = MealsOrderInfo(order.order, storeId)
        val result = orderRepository.invoke(request)
        return ResponseUtils.valueOrDefault(result, emptyList())
    }

    override fun createFlow(data: Unit): Flow<Any?> {
        val cart = cartSource.observe(Unit)
        val menu = menuSource.scopedFlow(Unit)
        val account = sizeSource.observe(Unit)
        // The account flow goes through two TimedFlow layers before it is combined, with 20 for
        // the inner one and 23 for the outer one.
        val accountTimed = TimedFlow(account, 20)
        val accountDelayed = TimedFlow(accountTimed, 23)
        val pricing = pricingSource.flow()
        // Indexes follow the flows array order of cart, menu, accountDelayed, pricing. The casts
        // expect ApiResult from the first two and non-null Boolean from the last two, and fail at
        // runtime otherwise.
        val snapshot: suspend (Array<Any?>) -> Any? = { values ->
            selectOrders(values[0] as ApiResult<*>, values[1] as ApiResult<*>, values[2] as Boolean, values[3] as Boolean)
        }
        val flows = arrayOf(cart, menu, accountDelayed, pricing)
        return combine(*flows) { snapshot(it) }
    }

}
