package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow mapped to one field of its state: every value [source] emits triggers the field
 * [selector] picks from [state]'s current value (RedeemState's selectors 9 to 12).
 */
class MappedStateFlow(
    val source: Flow<*>,
    val state: StateFlow<*>,
    val selector: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect {
            val strings = state.value as OrderingStrings
            collector.emit(
                when (selector) {
                    9 -> strings.title
                    10 -> strings.message
                    11 -> strings.giftCardBalance
                    else -> strings.cardNumber
                }
            )
        }
    }
}
