/*
 * Collects a flow chosen by mode. Mode 0 uses collectLatest, which cancels the previous value's
 * handling on each new value. Other modes cast to ClassifierFlow, which throws on another type.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.flow.collectLatest

class SuspendCollectLambda(
    private val flow: CoroutineDispatcherHolder,
    private val collectTarget: FlowTarget,
    private val mode: Int
) {
    suspend fun invoke(scope: CoroutineScopeHandle) {
        when (this.mode) {
            0 -> this.flow.collectLatest(SelectionFlowCollector(scope, this.collectTarget, null))
            else -> (this.flow as ClassifierFlow).collect(SelectionEmitter(scope, this.collectTarget, null))
        }
    }
}
