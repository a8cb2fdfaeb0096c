/*
 * Forwards each item to a wrapped collector after first bumping a shared counter. Only a new count
 * below 1 emits directly; starting from 0, the first item makes the count 1, so it goes through
 * emitWithValue along with value.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class CountingCollector(
    val count: Ref.IntRef,
    val collector: FlowCollector2,
    val value: Any?,
) : FlowCollector2 {
    override suspend fun emit(item: Any?) {
        val i = ++count.element
        val b = collector

        if (i < 1) {
            b.emit(item)
        } else {
            FlowEmitHelper.emitWithValue(b, item, value)
        }
    }
}
