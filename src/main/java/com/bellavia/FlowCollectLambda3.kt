/*
 * A two-argument suspend lambda whose body depends on kind. Kind 0 loads reward extras when the
 * settings value equals REFRESH_EXTRAS. Kind 1 starts four OrderCoroutine jobs in the given scope
 * and awaits them all. Any other kind compares an ApiResult login flag with uiState and refreshes
 * when it has changed. invoke builds a fresh instance through create, which stores the first
 * argument in value, then runs invokeSuspend with Unit. label marks the resume point, 0 on entry
 * and 1 after suspending, and value is cleared before each suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FlowCollectLambda3(
    val viewModel: OrderViewModel,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Defaults kind to 2, which selects the login-state branch.
     */
    constructor(completion: Continuation<Any?>?, viewModel: OrderViewModel) : this(viewModel, completion, 2)

    var label: Int = 0
    var value: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<Any?>
        // create copies viewModel and kind into a new instance, so each call gets its own label
        // and value.
        return (create(p1, continuation) as FlowCollectLambda3).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = FlowCollectLambda3(this.viewModel, completion as Continuation<Any?>, this.kind)
        next.value = value
        return next as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A callee that suspends returns this sentinel. Returning it passes the suspension up, and
        // resumption re-enters with label 1.
        val intrinsic = COROUTINE_SUSPENDED

        when (this.kind) {
            0 -> {
                val state = this.value as SettingsData?
                when (this.label) {
                    0 -> {
                        // Rethrows if the lambda was started with a failed result.
                        result.getOrThrow()
                        // Any other settings value completes immediately with Unit.
                        if (state == SettingsData.REFRESH_EXTRAS) {
                            this.value = null
                            this.label = 1
                            // If loading finishes without suspending, control falls through to
                            // return Unit.
                            if (OrderViewModel.loadRewardsExtras(viewModel, this) === intrinsic) {
                                return intrinsic
                            }
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        // A label other than 0 or 1 means the continuation was resumed without a
                        // matching suspension.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            1 -> {
                val scope = this.value as CoroutineScope2?
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // All four async jobs start before any is awaited, so they run
                        // concurrently in scope.
                        val deferreds = listOf(*arrayOf(
                                scope.async(block = OrderCoroutine(this.viewModel, null, 3)),
                                scope.async(block = OrderCoroutine(this.viewModel, null, 4)),
                                scope.async(block = OrderCoroutine(this.viewModel, null, 5)),
                                scope.async(block = OrderCoroutine(this.viewModel, null, 6))
                            ))
                        this.value = null
                        this.label = 1
                        // Returns whatever BoolUtils.awaitAll returns. If that is the sentinel,
                        // the value arrives later at label 1.
                        return BoolUtils.awaitAll(deferreds, this)
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            else -> {
                val mutableState = this.viewModel.uiState
                val apiResult = this.value as ApiResult<*>?
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // Results that are not ApiSuccess finish the lambda with no state change.
                        if (apiResult is ApiSuccess<*>) {
                            val isLoggedIn = apiResult.data as Boolean
                            val currentState = mutableState.value as OrderState3
                            // Example: state false and data true triggers a refresh. Equal values
                            // leave the state untouched.
                            if (currentState.isLoggedIn != isLoggedIn) {
                                // The refreshing flag is set before the refresh call so the UI
                                // reflects it while that call suspends.
                                mutableState.value = ComposerSetters.reduce(mutableState.value as OrderState3, RefreshingState(true))
                                this.value = null
                                this.label = 1
                                if (OrderViewModel.refreshForLoginState(this.viewModel, isLoggedIn, null, this, 2) === intrinsic) {
                                    return intrinsic
                                }
                            }
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
