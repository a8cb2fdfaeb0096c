/*
 * Runs a suspend block on the scope's dispatcher and blocks the calling thread until the block
 * yields a value. The block starts undispatched, tied to a latch. runBlocking on the same
 * dispatcher then runs a lambda given that latch, and it is retried after an interrupt until the
 * latch completes.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun <T> BlockingRunSuspend(
    coroutineScope: CoroutineScope2,
    block: suspend CoroutineScope2.() -> T
): T {
    val dispatcher = coroutineScope.getCoroutineContext()[ContinuationInterceptor]!!
    val latch = ReadyGate.createDefaultConfig()
    val continuation = CoroutineStateMachine(latch, block, null)
    EmptyCoroutineScope.INSTANCE.launch(dispatcher, CoroutineStart.UNDISPATCHED, continuation)
    while (!latch.isCompleted()) {
        try {
            return runBlocking(
                dispatcher,
                MultiSuspendLambda(latch, null, 0)
            ) as T
        } catch (_: InterruptedException) {
        }
    }
    return latch.getCompleted() as T
}
