package com.bellavia

import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.database.entity.ProfileEntity
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each row set a table flow emits into what its repository hands out; [kind] names the
 * caller's mapping: 0 order wrappers (OrderRepository3), 1 fulfilment (FulfilmentFlowProvider),
 * 4 payment cards (PaymentCardObserver), 5 extras (ExtrasRepository), 6 rewards (RewardsRepository),
 * 7 profile (LocationRepository2).
 */
class OrderHistoryFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value -> collector.emit(map(kind, value)) }
    }

    companion object {
        /** The mapping of [kind]; the mapping collectors' matching cases call it too. */
        @Suppress("UNCHECKED_CAST")
        fun map(kind: Int, value: Any?): Any? = when (kind) {
            0 -> (value as List<*>).map { (it as OrderWrapperEntity).orderWrapper }
            1 -> (value as FulfilmentEntity?)?.let { Fulfilment(it.restaurant, it.deliveryAddress) }
            4 -> (value as List<*>).map { (it as PaymentCardEntity).paymentCard }
            // Only the first entity is used; an empty list gives null.
            5 -> ((value as List<*>).firstOrNull() as ExtrasEntity?)?.extras
            6 -> (value as List<RewardsEntity>).map { it.rewards }
            else -> (value as ProfileEntity?)?.profile
        }
    }
}
