/*
 * Suspend lambda that takes the NativeCounter held by counterHolder and calls its bridge with the
 * counter's handle. Mode 0 returns the current value; any other mode increments first and returns
 * the new value.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as TaskScope

class NativeCounterLambda(
    val counterHolder: FileStore,
    val mode: Int
) : suspend (TaskScope) -> Int {
    override suspend fun invoke(scope: TaskScope): Int {
        val counter = counterHolder.counter.value as NativeCounter
        return if (mode == 0) {
            counter.bridge.nativeGetCounterValue(counter.handle)
        } else {
            counter.bridge.nativeIncrementAndGetCounterValue(counter.handle)
        }
    }
}
