package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The current order as a stream (OrderFulfilmentResetter's orderFlow): each change of the stored
 * orders reads the latest order again and emits ApiSuccess(Pair(order, isGroupOrderParticipant)),
 * or a failure when no order is stored (MappingCollector kind 25's mapping).
 */
class CurrentOrderFlowUseCase(private val orderRepository: OrderRepository5) : FlowUseCase<Unit>() {

    override fun createFlow(params: Unit): Flow<Any?> =
        orderRepository.database.getOrderDao().observeCurrentOrder().map { entity ->
            if (entity != null) ApiSuccess(Pair(entity.order, entity.isGroupOrderParticipant))
            else Failure(FlowUtils.orderNotFound)
        }
}
