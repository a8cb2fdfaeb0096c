package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.CharityRepository

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.order.Donation

import kotlin.collections.firstOrNull
import androidx.room.util.performSuspending

class OrderDonationChecker(
    val orderRepository: OrderRepository5,
    val appComponent: CharityRepository
) : UseCase<String?, Any?>() {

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
        // Returns success in both branches; the delete below happens only when no order
        // matched and there is an order number to delete.
        if (found) {
            return ResponseUtils.success(Unit)
        }

        if (orderNumber != null) performSuspending(
            appComponent.database,
            false,
            true,
            CharitableCampaignDeleteQuery(orderNumber)
        )
        return ResponseUtils.success(Unit)
    }

    /**
     * Runs the check for the order number the caller passes.
     */
    override suspend fun execute(params: String?): Any? = isDonationPresent(params)
}
