package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Skips values while [predicate] holds; from the first value that fails it on, every value is
 * forwarded to [downstream].
 */
class FlagGatedCollector<T>(
    val passed: Ref.BooleanRef,
    val downstream: FlowCollector<T>,
    val predicate: suspend T.() -> Boolean,
) : FlowCollector<T> {
    /**
     * Once passed is true the predicate is no longer evaluated; every later value goes straight
     * downstream.
     */
    override suspend fun emit(value: T) {
        if (passed.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            // The flag is set before emitting, so it stays true even if downstream.emit throws.
            passed.element = true
            downstream.emit(value)
        }
    }
}
