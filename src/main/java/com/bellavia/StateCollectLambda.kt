/*
 * Turns producer into a snapshot flow and collects it with a FlowEmitter. The emitter gets action,
 * the caller's scope and a shared holder for the previous value, and invoke suspends until
 * collection ends.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

class StateCollectLambda(
    val producer: () -> Any?,
    val action: (Any?, Any?) -> Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        // Holds the previously seen value for the emitter
        val previous = Ref.ObjectRef<Any?>()
        val flow = snapshotFlow(producer)
        flow.collect(FlowEmitter(previous, scope, action))
    }
}
