package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the user takes part in a group order as a participant, as a stream (the readable view
 * models call it GroupOrderParticipantFlowUseCase): each change of the stored current order reads
 * its participant flag again; with no order the user is no participant.
 */
class Prefs(private val orderRepository: OrderRepository5) : FlowUseCase<Unit>() {

    override fun createFlow(params: Unit): Flow<Any?> = get()

    fun get(): Flow<Boolean> =
        orderRepository.database.getOrderDao().observeCurrentOrder()
            .map { (it as OrderEntity?)?.isGroupOrderParticipant ?: false }
            .distinctUntilChanged()
}
