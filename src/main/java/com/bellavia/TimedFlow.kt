package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * The [upstream] flow as one of its callers takes it, by [kind] (written from the callers):
 * 15 (MeasuredLayoutModifier.awaitFrame) waits for the state to hold a value, so null values are
 * skipped; the account, scope and recent-order flows (kinds 20, 23, 28, 29) pass through.
 */
class TimedFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            15 -> upstream.filterNotNull().collect(collector)
            else -> upstream.collect(collector)
        }
    }
}
