package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A flow of one field of a form state: each item of upstream re-reads state.value and forwards the
 * field that caseIndex picks (0-5: ProfileFormState's, see ProfileFormFieldCollector).
 */
class StateFieldFlow(
    private val upstream: Flow<*>,
    private val state: StateFlow<*>,
    private val caseIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProfileFormFieldCollector(collector, state, caseIndex))
    }
}
