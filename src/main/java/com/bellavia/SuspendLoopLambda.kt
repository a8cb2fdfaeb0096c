/*
 * Packs three suspend bodies into one two-argument function object, which callers invoke with a
 * receiver and a continuation. Kind picks the body and delegate supplies its input. Kind 0, which
 * the context constructor also sets, loops a pointer-handling block. Kind 1 reports a press to a
 * PlaybackListener, and any other kind turns a ValueSupplier into sequence items. Each body casts
 * delegate unchecked, so its type must match the kind. Kind 0 also needs the context, which only
 * the second constructor sets.
 */
package com.bellavia

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.sequences.SequenceScope

@Suppress("UNCHECKED_CAST")
class SuspendLoopLambda : Function2<Any?, Any?, Any?> {

    val kind: Int
    val delegate: Any?
    val context: CoroutineContext?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
        this.context = null
    }

    constructor(context: CoroutineContext, function: suspend PointerAwaitScope.() -> Unit) {
        this.kind = 0
        this.context = context
        this.delegate = function
    }

    // Runs the body selected by kind on the receiver, completing into the given continuation.
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<Unit>
        return when (kind) {
            0 -> {
                val body: suspend PointerAwaitScope.() -> Unit = { invokeSuspendLoop() }
                // This starts the body at once in the caller's frame. It returns the body's
                // result, or the suspended marker if the body suspends, and in that case
                // completion is resumed later.
                body.startCoroutineUninterceptedOrReturn(receiver as PointerAwaitScope, continuation)
            }

            1 -> {
                val body: suspend PointerAwaitScope.() -> Unit = { invokeSuspendCheck() }
                body.startCoroutineUninterceptedOrReturn(receiver as PointerAwaitScope, continuation)
            }

            else -> {
                val body: suspend SequenceScope<Any?>.() -> Unit = { invokeSuspendSequence() }
                body.startCoroutineUninterceptedOrReturn(receiver as SequenceScope<Any?>, continuation)
            }
        }
    }

    // Repeats the block while the context is active, waiting for all pointers to lift after each run.
    private suspend fun PointerAwaitScope.invokeSuspendLoop() {
        val context = this@SuspendLoopLambda.context!!
        val block = delegate as suspend PointerAwaitScope.() -> Unit

        while (isContextActive(context)) {
            try {
                block(this)
                awaitPointersReleased(PointerPass.Final)
            } catch (e: CancellationException) {
                // A cancellation thrown while the context is still active only ends the current
                // round: the loop waits for release and runs the block again. Once the context is
                // inactive, the cancellation is rethrown.
                if (isContextActive(context)) {
                    awaitPointersReleased(PointerPass.Final)
                } else {
                    throw e
                }
            }
        }
    }

    // Notifies the listener on the first press and again once that pointer is no longer pressed.
    private suspend fun PointerAwaitScope.invokeSuspendCheck() {
        val delegate = delegate as PlaybackListener

        val down = awaitFirstPress()
        val uptime = down.uptimeMillis
        delegate.onStart()

        // Reads Main-pass events until one no longer shows the first pointer as pressed. An event
        // that doesn't list that pointer also ends the wait.
        do {
            val event = awaitEvent(PointerPass.Main)
        } while (event.changes.any { it.id == down.id && it.pressed })

        delegate.onComplete()
    }

    // Yields supplied values until the supplier returns null.
    private suspend fun SequenceScope<Any?>.invokeSuspendSequence() {
        val supplier = delegate as ValueSupplier

        while (true) {
            // A null from the supplier ends the sequence, so null is never yielded as an item.
            val next = supplier.invoke() ?: return
            yield(next)
        }
    }
}
