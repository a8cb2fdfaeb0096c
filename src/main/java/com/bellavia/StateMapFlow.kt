package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * One field of a state flow, picked by kind, emitted for each state the source emits: 13 the
 * forgot-password form's progress, 14 its email error. trigger is the flow the callers hand in
 * beside the source (the same flow).
 */
class StateMapFlow(
    val source: StateFlow<*>,
    val trigger: StateFlow<*>,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            collector.emit(
                when (kind) {
                    13 -> (state as DisclaimerState).progress
                    else -> (state as DisclaimerState).emailError
                }
            )
        }
    }
}
