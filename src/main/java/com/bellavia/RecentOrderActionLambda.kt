/*
 * Publishes a "RECENT ORDER" announcement for the item at index through the view model's
 * fulfilmentMapper, in one of two variants chosen by type. Type 0 first tracks an "ADD TO BAG"
 * click for the current order and then publishes the "ADD TO BAG" action. Type 1 publishes "VIEW
 * ORDER HISTORY" without tracking. Both use state as a two-step machine. State 0 runs the body up
 * to tryPublish, and state 1 takes the published outcome from the resume result. The outcome is
 * passed to OutcomeHandler in either case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RecentOrderActionLambda(
    val viewModel: BranchSessionBuilder,
    val index: Int,
    completion: Continuation<Any?>?,
    val type: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * A value of 0 means not started and 1 means waiting on tryPublish. Any other value makes
     * invokeSuspend throw.
     */
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (type) {
            // A fresh instance starts at state 0 with the same view model and index, so each
            // invoke runs the body from the start.
            0 -> RecentOrderActionLambda(viewModel, index, continuation, 0)
            else -> RecentOrderActionLambda(viewModel, index, continuation, 1)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope2
        val continuation = p2 as Continuation<*>
        return (create(scope, continuation) as RecentOrderActionLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (type) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val orderId = viewModel.uiState.value.order?.id
                    // If there is no order or no id, the click is tracked with an empty string.
                    val trackedOrder = TrackedOrder(orderId ?: "")
                    viewModel.tracker.trackClick(trackedOrder, index, "bottomsheet", "ADD TO BAG")
                    val data = TypedData(AnnouncementData("RECENT ORDER", index, "ADD TO BAG", "commerceRecent"))
                    // state is set before the call so that, if tryPublish suspends, the later
                    // resume takes the state 1 branch instead of publishing again.
                    state = 1
                    outcome = viewModel.fulfilmentMapper.tryPublish(data, this)
                    // Returning the marker leaves this continuation to be resumed later with the
                    // outcome as result.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Both paths reach this line with the outcome, either returned at once or
                // delivered on resume.
                OutcomeHandler.handle(outcome as PublishOutcome)
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Unlike type 0, this branch does not read the order or call the tracker.
                    val data = TypedData(AnnouncementData("RECENT ORDER", index, "VIEW ORDER HISTORY", "commerceRecent"))
                    state = 1
                    outcome = viewModel.fulfilmentMapper.tryPublish(data, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                OutcomeHandler.handle(outcome as PublishOutcome)
                return Unit
            }
        }
    }
}
