@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.flow.FlowCollector

/**
 * Running fold that emits every intermediate result downstream, so each emission is the
 * accumulation of all values so far.
 */
class ScanCollector<T>(
    @JvmField public val accumulator: Ref.ObjectRef<Any?>,
    @JvmField public val operation: suspend (T, T) -> T,
    @JvmField public val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val v = accumulator.element
        // Until the first value arrives the accumulator holds a sentinel and the value passes through as is.
        val newValue = if (v !== UNINITIALIZED) operation(v as T, value) else value
        // The stored result becomes the left operand of the next call, so values 1, 2, 3 with
        // addition emit 1, 3, 6.
        accumulator.element = newValue
        return downstream.emit(newValue)
    }
}
