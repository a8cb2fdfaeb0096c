/*
 * Resumes a continuation with the outcome held in a CancellableTask's state. By default it calls
 * the delegate's own resumeWith. When undispatched, it instead resumes the wrapped continuation
 * right on the current thread, with that continuation's thread context set up around the call.
 */
package com.bellavia

import kotlin.coroutines.Continuation

internal fun <T> CancellableTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = CancellableTask.stateUpdater.get(this)
    // A non-null exception in the state wins, and only otherwise is the state read as a success
    // value.
    val exception = exceptionalResult(state)
    val outcome: Result<T> = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(successfulResult<T>(state))
    }

    if (undispatched) {
        // The undispatched path requires a DispatchedContinuation, and any other delegate makes
        // this cast throw ClassCastException.
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        val oldValue = ThreadContext.updateThreadContext(context, countOrElement)
        // NO_THREAD_ELEMENTS means no context elements were installed, so no undispatched
        // completion is looked up.
        val undispatchedCompletion = if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            continuation.resumeWith(outcome)
        } finally {
            // Restore the thread context unless an undispatched completion keeps it
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                ThreadContext.restoreThreadContext(context, oldValue)
            }
        }
        return
    }
    delegate.resumeWith(outcome)
}
