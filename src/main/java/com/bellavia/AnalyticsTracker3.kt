package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.data.database.entity.OrderEntity

/**
 * Reads the latest cached order and tells whether a pickup order of it is still in progress
 * (SessionManager keeps or clears the fulfilment by it). The Koin module builds it from the
 * OrderManager and the order repository (ServiceFactory3 case 21).
 */
class AnalyticsTracker3(
    val orderManager: OrderManager,
    val fetchRepository: OrderRepository5
) : UseCase<Unit, ApiResult<OrderProgress>>() {

    override suspend fun execute(params: Unit): ApiResult<OrderProgress> {
        val entity = fetchRepository.getLatestOrderEntity() as OrderEntity?
        return ApiSuccess(OrderProgress(entity))
    }
}

/** The latest cached order, if any, as AnalyticsTracker3 reads it. */
class OrderProgress(val entity: OrderEntity?) {
    // An order with no delivery is a pickup order; OrderManager decides whether it is in progress.
    fun isPickupOrderInProgress(): Boolean =
        entity?.order?.delivery == null && OrderManager.isInProgress(entity)
}
