package com.bellavia

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

class ThrottledCollector(private val upstream: FlowCollector2<HistoryResult>, private val gate: AdapterState) : FlowCollector2<HistoryResult> {

    // While the gate flag is set, suspends on it before passing the value on.
    override suspend fun emit(value: HistoryResult) {
        // Checks the flag once; if clear, the value is passed on at once with no suspension.
        if (gate.isBlocked.value as Boolean) {
            yield()
            // Suspends until the flag reaches the state the predicate waits for, so values are
            // delayed, never dropped.
            gate.isBlocked.first(BooleanSuspendLambda(2, 3, null))
        }
        upstream.emit(value)
    }
}
