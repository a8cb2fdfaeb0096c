/*
 * Collects arg0 into arg1 through a ForwardingCollector, passing 1 when caseId is 0 and 3 for any
 * other caseId.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class FlowCollectLambda(
    @JvmField val arg0: EventFlow,
    @JvmField val arg1: EventSink,
    @JvmField val caseId: Int
) : suspend (CoroutineScope2) -> Any? {

    override suspend fun invoke(scope: CoroutineScope2): Any? {
        arg0.collect(ForwardingCollector(this.arg1, if (this.caseId == 0) 1 else 3))
        return Unit
    }
}
