/*
 * Runs one of four suspend paths picked by caseId, each casting value to the type that path needs
 * and handing work to block; a value of the wrong type fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.coroutineScope
import androidx.datastore.preferences.core.MutablePreferences as FlagStore

public class MultiSuspendLambda3 public constructor(
    public val caseId: Int,
    @JvmField public val block: suspend (Any?) -> Any?) : suspend (Any?) -> Any? {
    public override suspend operator fun invoke(value: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val state = this.block(value) as FlagStore
                state.freeze()
                return state
            }
            1 -> {
                val snapshot = value as FlagStore
                // Block mutates a new store built from a copy of the snapshot's map, so these
                // writes do not touch the snapshot's own map.
                val state = FlagStore(snapshot.asMap().toMutableMap(), false)
                this.block(state)
                return state
            }
            2 -> {
                val collector = value as FlowCollector2<Any?>
                // coroutineScope returns only after the lambda and any children it starts have
                // finished.
                coroutineScope(CollectorScopeLambda(collector, block, null))
                return Unit
            }
            else -> {
                val scope = value as CoroutineScope2
                this.block(scope)
                return Unit
            }
        }
    }
}
