/*
 * Collects the origin flow through a DistinctUntilChangedCollector that shares a holder seeded
 * with FlowSymbols.NONE.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class DistinctUntilChangedFlow<T>(
    val origin: DataFlow<T>,
) : DataFlow<T> {
    override suspend fun collect(collector: FlowCollector2<T>) {
        // Each collect call makes its own holder, so separate collections never share state.
        val ref: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        ref.element = FlowSymbols.NONE
        origin.collect(DistinctUntilChangedCollector(this, ref, collector))
    }
}
