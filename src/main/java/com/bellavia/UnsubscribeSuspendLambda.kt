/*
 * Runs the AuthViewModel unsubscribe flow as a resumable state machine. On first entry it sets
 * loading on pagerState, asks authRepository to unsubscribe from EmailConsentType, and returns the
 * suspend marker if that call suspends. On resume at label 1 it picks up the response. Success is
 * logged to the console, and an error other than cancellation goes to
 * handleUnsubscribeFailure(false). Loading is cleared before the response is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.core.logevent.LogEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class UnsubscribeSuspendLambda(
    val owner: AuthViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UnsubscribeSuspendLambda(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh instance is built for each invocation, so every run starts at label 0.
        return (create(p1 as CoroutineScope2, p2 as Continuation<Any?>) as UnsubscribeSuspendLambda).invokeSuspend(
            Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = owner
        val uiState = viewModel.pagerState
        val singletons = COROUTINE_SUSPENDED
        var value = result.value
        val response: ApiResult<*>
        if (label != 0) {
            if (label == 1) {
                result.throwOnFailure()
            } else {
                // Any label other than 0 or 1 means a resume arrived without a matching invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            result.throwOnFailure()
            uiState.setValue(
                (uiState.value as AuthUiState).withLoading(true))
            val repository = viewModel.authRepository
            val list = listOf(EmailConsentType)
            // label is set before the call, so a resume after suspension takes the label 1 branch
            // instead of starting the request again.
            label = 1
            value = repository.unsubscribe(list, this)
            if (value === singletons) {
                return singletons
            }
        }
        response = value as ApiResult<*>
        if (response is ApiSuccess<*>) {
            LogEvent.d(
                message = "unsubscribed success",
                logDestination = LogDestination.CONSOLE
            )
        }
        // A cancelled request is not reported as a failure
        if (response is ApiError && response.error !is CancellationError) {
            viewModel.handleUnsubscribeFailure(false)
        }
        // Loading is cleared whether the response was success, failure or a cancelled error.
        uiState.setValue(
            (uiState.value as AuthUiState).withLoading(false))
        return response
    }
}
