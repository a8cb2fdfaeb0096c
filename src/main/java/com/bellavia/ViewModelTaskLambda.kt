/*
 * Runs the screen view model's background tasks as one suspend lambda class, with the task chosen
 * by id when the lambda is built. Every task is a small state machine over n. The first pass sets
 * n to 1, calls a suspending function with this lambda as its continuation, and returns
 * COROUTINE_SUSPENDED if that call suspends; the resumed pass only rethrows a failure. Tasks 0, 2
 * and 3 collect a use case's flow into a RewardsCollectLambda handler, and task 4 acts on the
 * outcome of orderTrigger. Tasks 1, 5 and the default each run a single use case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.enums.UserType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope as LaunchScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.CancellationError as SilentError

class ViewModelTaskLambda(val id: Int, val rewardsViewModel2: ScreenViewModel, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 on first entry, 1 once the suspending call has come back; any other value
     * reaches the IllegalStateException branch.
     */
    var n: Int = 0
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ViewModelTaskLambda(id, rewardsViewModel2, continuation as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a CoroutineScope, as launch passes; create drops it, and each launch gets a
        // new instance whose n starts at 0.
        return (create(p1 as LaunchScope, p2 as Continuation<*>) as ViewModelTaskLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (id) {
            0 -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        val stateHolder: StateHolder = rewardsViewModel2.screenState
                        // Retries until the state update is applied atomically
                        while (true) {
                            val current = stateHolder.value
                            // The cast requires screenState to hold a ScanFabDisplayState. A
                            // failed compareAndSet means another writer changed the value after it
                            // was read, so the next pass rereads it and copies again.
                            val updated = ScanFabDisplayState.copyOf(current as ScanFabDisplayState, true, false, 2)
                            if (stateHolder.compareAndSet(current, updated)) {
                                break
                            }
                        }
                        val flow = rewardsViewModel2.refreshTrigger.observe(Unit)
                        // n is set before the call so that, when collectFlow suspends and later
                        // resumes this lambda, invokeSuspend enters the n = 1 branch instead of
                        // starting over.
                        n = 1
                        if (FlowUseCase.collectFlow(flow, RewardsCollectLambda(0, rewardsViewModel2, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        n = 1
                        if (rewardsViewModel2.accountTrigger.execute(Unit, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = rewardsViewModel2.manualFlow.observe(Unit)
                        n = 1
                        if (FlowUseCase.collectFlow(flow, RewardsCollectLambda(1, rewardsViewModel2, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        // Both use cases' flows feed one collector, RewardsCollectLambda handler
                        // 2.
                        val merged = BindingAdapters.mergeFlows(rewardsViewModel2.userFlow.observe(Unit), rewardsViewModel2.analytics.observe(Unit))
                        n = 1
                        if (FlowUseCase.collectFlow(merged, RewardsCollectLambda(2, rewardsViewModel2, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                val response: Any?
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        // StateAction(8) is dispatched before the call, and StateAction(9) after
                        // its outcome is handled; a failure rethrown at throwOnFailure leaves
                        // without dispatching StateAction(9).
                        rewardsViewModel2.store.dispatch(StateAction(8))
                        n = 1
                        response = rewardsViewModel2.orderTrigger.execute(Unit, this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        response = result.value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result or an ApiError carrying a SilentError changes nothing but the
                // final dispatch. Any other ApiError shows the error, and only an ApiSuccess
                // starts the follow-up work below.
                val call = response as ApiCall?
                if (call is ApiSuccess<*>) {
                    val successFlag = call.value as SuccessFlag
                    rewardsViewModel2.viewModelScope.launch(block = ViewModelTaskLambda(1, rewardsViewModel2, null))
                    // Worked cases: flag true with consent already SUBSCRIBE prompts nothing; flag
                    // true with any other consent prompts the subscription; flag false starts
                    // onboarding as a NEW user. The launch on the previous line runs task 1 in
                    // every success case.
                    if (successFlag.flag) {
                        if (rewardsViewModel2.account.preferences().consentAction() != ConsentAction.SUBSCRIBE) {
                            AppUtils.promptSubscription(rewardsViewModel2)
                        }
                    } else {
                        AppUtils.startOnboarding(rewardsViewModel2, rewardsViewModel2.featureManager, UserType.NEW)
                    }
                }
                if (call is ApiError && call.error !is SilentError) {
                    rewardsViewModel2.showError(false)
                }
                rewardsViewModel2.store.dispatch(StateAction(9))
                return Unit
            }
            5 -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        n = 1
                        // Task 5 and the default return the use case's own answer:
                        // COROUTINE_SUSPENDED if it suspends, otherwise its value, which becomes
                        // this lambda's result. A resumed pass returns the value it was resumed
                        // with.
                        return rewardsViewModel2.rewardsFlow.execute(Unit, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (n) {
                    0 -> {
                        result.throwOnFailure()
                        n = 1
                        return rewardsViewModel2.signOutFlow.execute(Unit, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
