/*
 * Runs one of four long-lived coroutine bodies for a FulfilmentViewModel, picked by kind:
 * collecting the latest menu repository values, pricing use-case values or feature-flag values, or
 * refreshing fulfilment. It is a two-argument suspend lambda, so invoke always copies itself
 * through create and then starts the copy with a Unit result. The copy's invokeSuspend acts as a
 * small state machine on paging: it starts the chosen work on first entry and checks the resumed
 * result on re-entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collectLatest
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * kind selects the body; 0–2 are the three flow collections and every other value runs the
 * fulfilment refresh.
 */
class ActionSuspendLambda(
    val kind: Int,
    val viewModel: FulfilmentViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume state: 0 means not yet started and 1 means waiting on the started work; any other
     * value makes invokeSuspend throw IllegalStateException.
     */
    var paging: Int = 0

    /**
     * The scope argument is ignored and only kind and viewModel carry over; any kind outside 0–2
     * becomes 3, so kind 7 yields an instance with kind 3 that also refreshes.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> ActionSuspendLambda(0, viewModel, completion as Continuation<Any?>)
            1 -> ActionSuspendLambda(1, viewModel, completion as Continuation<Any?>)
            2 -> ActionSuspendLambda(2, viewModel, completion as Continuation<Any?>)
            else -> ActionSuspendLambda(3, viewModel, completion as Continuation<Any?>)
        }
    }

    /**
     * All four branches do the same thing: build a fresh instance bound to the caller's
     * continuation and start it with a Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 ->
                (create(coroutineScope, continuation) as ActionSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            1 ->
                (create(coroutineScope, continuation) as ActionSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            2 ->
                (create(coroutineScope, continuation) as ActionSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            else ->
                (create(coroutineScope, continuation) as ActionSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // paging is 0 only on the first call after invoke; a resume after suspension arrives with
        // paging 1.
        if (paging == 0) {
            when (kind) {
                0 -> {
                    val flow = viewModel.menuRepository.observe(Unit)
                    val action = CollectAction(viewModel, null)
                    // paging is set before the call so that a later resume goes to the getOrThrow
                    // branch instead of starting the collection again.
                    paging = 1
                    // The collection runs in a suspend block started directly with this as its
                    // completion; if it finishes without suspending, control falls through to
                    // return Unit.
                    if (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    val flow = viewModel.pricingUseCase.flow()
                    val action = CollectStep(viewModel, null, 0)
                    paging = 1
                    if (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                2 -> {
                    val flow = viewModel.featureFlags.observe(Unit)
                    // Same action type as kind 0, but here the view model is passed as the second
                    // argument and the first is null.
                    val action = CollectAction(null, viewModel)
                    paging = 1
                    if (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                else -> {
                    paging = 1
                    // refreshFulfilment receives the view model and this continuation, and the
                    // call is treated like the collections above.
                    if (FulfilmentViewModel.refreshFulfilment(viewModel, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
        } else if (paging == 1) {
            // Rethrows any failure delivered by the resumed collection or refresh; on success the
            // body ends with Unit.
            result.getOrThrow()
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
