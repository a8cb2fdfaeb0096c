/*
 * Ties a Compose Recomposer to a LifecycleOwner's events. ON_CREATE starts a ComposeViewRunner in
 * scope. ON_START releases the waiters held in the holder's latch, and if ON_STOP had set the
 * recomposer's t flag, it resumes the continuation returned by x(). ON_DESTROY calls w() on the
 * recomposer. ON_STOP and ON_START touch t only under the lock on recomposer.c, so clearing the
 * flag and taking the continuation happen together.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import android.view.View
import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation

class RecomposerLifecycleObserver(
    private val scope: CoroutineScopeHandle,
    private val recomposerHolder: RecomposerHolder?,
    private val recomposer: Recomposer,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val view: View
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
        val cancellableContinuation2: CancellableContinuation<Unit>?

        when (event) {
            LifecycleEvent.ON_CREATE -> {
                // UNDISPATCHED runs the runner on the calling thread until its first suspension,
                // before onStateChanged returns. The runner receives this observer and the view.
                this.scope.launch(start = CoroutineStart.UNDISPATCHED, block = ComposeViewRunner(
                        this.jobRef,
                        this.recomposer,
                        owner,
                        this,
                        this.view,
                        null
                    ))
            }

            LifecycleEvent.ON_START -> {
                val recomposerHolder = this.recomposerHolder
                if (recomposerHolder != null) {
                    val latch = recomposerHolder.state
                    synchronized(latch.lock) {
                        val awaiting = synchronized(latch.lock) { latch.awaiting }
                        // If awaiting is already set, nothing is resumed. With two continuations
                        // in pending and an empty ready list, both are resumed once, pending ends
                        // up as the old empty ready list, and ready is cleared.
                        if (!awaiting) {
                            // Swap the lists so that resumed waiters can register again
                            val mutableList = latch.pending
                            latch.pending = latch.ready
                            latch.ready = mutableList
                            latch.awaiting = true
                            val response = mutableList as MutableList<Continuation<Unit>>
                            val size = response.size
                            for (i in 0 until size) {
                                response[i].resume(Unit)
                            }
                            response.clear()
                        }
                    }
                }
                synchronized(this.recomposer.c) {
                    if (this.recomposer.t) {
                        this.recomposer.t = false
                        cancellableContinuation2 = this.recomposer.x()
                    } else {
                        cancellableContinuation2 = null
                    }
                }
                // The continuation is resumed only after the lock on recomposer.c is released, so
                // resuming it does not start from inside that lock.
                if (cancellableContinuation2 != null) {
                    cancellableContinuation2.resume(Unit)
                }
            }

            LifecycleEvent.ON_STOP -> {
                synchronized(this.recomposer.c) {
                    this.recomposer.t = true
                }
            }

            LifecycleEvent.ON_DESTROY -> {
                this.recomposer.w()
            }

            LifecycleEvent.ON_ANY, LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_RESUME -> {}
        }
    }
}
