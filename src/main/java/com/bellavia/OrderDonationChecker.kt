package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.order.Donation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.collections.firstOrNull
import androidx.room.util.performSuspending

class OrderDonationChecker(
    val orderRepository: FetchRepository,
    val appComponent: LocalStore
) : SuspendUseCase() {

    /**
     * Matches the first donation of each stored order against orderNumber; a null orderNumber also
     * matches orders with no donation or a null campaign id.
     */
    suspend fun isDonationPresent(orderNumber: String?): Any? {
        val orders = orderRepository.getOrders() as Iterable<*>

        val found = orders.any { rawItem ->
            val donation = ((rawItem as OrderEntity).order.donations).firstOrNull() as Donation?
            donation?.charitableCampaignId == orderNumber
        }
        // Returns success in both branches; the write below happens only when no order matched.
        if (found) {
            return ApiResult.success(Unit)
        }

        performSuspending(
            appComponent.databaseHolder.dao().db,
            false,
            true,
            CharitableCampaignDeleteQuery(orderNumber!!)
        )
        return ApiResult.success(Unit)
    }

    /**
     * Runs the suspend body on the caller's continuation, returning either the result or the
     * suspension marker.
     */
    override fun execute(o: Any?, v: UseCaseContinuation): Any? {
        val orderNumber = o as String?
        @Suppress("UNCHECKED_CAST")
        return suspend { isDonationPresent(orderNumber) }
            .startCoroutineUninterceptedOrReturn(v as Continuation<Any?>)
    }
}
