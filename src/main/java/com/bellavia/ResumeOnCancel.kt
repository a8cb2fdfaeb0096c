/*
 * Attaches to a cancellable continuation as a job completion handler whose behaviour depends on
 * kind. Kind 0 runs while the job is cancelling and cancels the continuation with the job's
 * cancellation cause; any other kind runs on completion and resumes the continuation with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation

class ResumeOnCancel(
    @JvmField val continuation: ResumableContinuation<Any?>,
    @JvmField val kind: Int
) : CompletionHandlerNode() {

    override fun isOnCancelling(): Boolean =
        when (this.kind) {
            0 -> true
            else -> false
        }

    override fun onCancellation(cause: Throwable?) {
        val continuation = this.continuation
        when (this.kind) {
            0 -> {
                val cancellationCause = continuation.cancellationCauseFor(owningJob())
                if (continuation.isReusable()) {
                    val dispatched = continuation.delegate as DispatchedTaskContinuation
                    val updater = DispatchedTaskContinuation.reusableContinuationUpdater
                    // A claimed slot takes the cause directly; any other pending state is cleared before cancelling.
                    loop@ while (true) {
                        val state = updater.get(dispatched)
                        val claimed = CoroutineSymbols.reusableClaimed
                        if (state == claimed) {
                            do {
                                // Handing the cause to a claimed slot returns without calling
                                // cancel.
                                if (updater.compareAndSet(dispatched, claimed, cancellationCause)) {
                                    return
                                }
                            } while (updater.get(dispatched) === claimed)
                            continue
                        }
                        // A Throwable already in the slot means a cause is recorded, so this
                        // returns without cancelling again.
                        if (state is Throwable) {
                            return
                        }
                        do {
                            if (updater.compareAndSet(dispatched, state, null)) {
                                break@loop
                            }
                        } while (updater.get(dispatched) === state)
                    }
                }
                continuation.cancel(cancellationCause)
                // Only a non-reusable continuation is detached from its parent after cancelling.
                if (!continuation.isReusable()) {
                    continuation.detachChildIfNotReusable()
                }
            }
            else -> {
                // Resumes whatever the cause, so both a cancelled job and a normally finished one
                // resume the continuation with Unit.
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }
}
