/*
 * Implements a two-argument suspend lambda as a hand-written state machine, where branchIndex
 * picks one of three bodies on a FlowController. Branch 0 emits Unit to primaryEvents and branch 1
 * emits Unit to secondaryEvents. Any other index updates uiState with UiStateUpdate(18), awaits
 * FlowController.refresh, then updates it with UiStateUpdate(19). invoke builds a fresh instance
 * through create and starts it, and resumeLabel records whether the suspension point has been
 * passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResumeLabelledTask(
    val owner: FlowController,
    completion: Continuation<Any?>?,
    val branchIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of the hand-written state machine
    var resumeLabel = 0

    /**
     * Every branch builds the same kind of instance bound to the new completion, differing only in
     * the index passed on.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (branchIndex) {
            0 -> ResumeLabelledTask(owner, completion as Continuation<Any?>, 0)
            1 -> ResumeLabelledTask(owner, completion as Continuation<Any?>, 1)
            else -> ResumeLabelledTask(owner, completion as Continuation<Any?>, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branchIndex) {
            0 -> (create(p1, p2 as Continuation<*>) as ResumeLabelledTask).invokeSuspend(Result.success(Unit))
            1 -> (create(p1, p2 as Continuation<*>) as ResumeLabelledTask).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as ResumeLabelledTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Label 0 means first entry: run up to the suspension point, set label 1, and return what emit
     * or refresh returns, which may be COROUTINE_SUSPENDED. On resumption with label 1, getOrThrow
     * rethrows a failed result, and any other label throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (branchIndex) {
            0 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val events = this.owner.primaryEvents
                    this.resumeLabel = 1
                    return events.emit(Unit, this)
                }
                return result.getOrThrow()
            }
            1 -> {
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val events = this.owner.secondaryEvents
                    this.resumeLabel = 1
                    return events.emit(Unit, this)
                }
                return result.getOrThrow()
            }
            else -> {
                val state = this.owner.uiState
                if (this.resumeLabel != 0) {
                    if (this.resumeLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    state.update(UiStateUpdate(18))
                    this.resumeLabel = 1
                    // If refresh completes without suspending, control falls straight through to
                    // the final update.
                    if (FlowController.refresh(this.owner, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                state.update(UiStateUpdate(19))
                return Unit
            }
        }
    }
}
