/*
 * A use case that deactivates the profile through the API and, only on success, reloads it through
 * target. emitAndAwait is a manual coroutine state machine. Label 0 starts the API call, label 1
 * resumes with its result, and label 2 resumes after loadProfile. A success is returned as
 * ApiSuccess(Unit) and a Failure is returned as is, both through ResponseUtils.unwrap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.ResponseUtils
import com.bellavia.ProfileRepository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.data.network.model.customer.UpdateProfileBody

class SharedFlowEmitter(
    val source: ProfileRepository,
    val target: PickupPreferenceLoader
) : UseCase<Unit, Any?>() {

    fun emitAndAwait(data: Unit, continuation: Continuation<*>): Any? {
        val state: SharedFlowEmitterContinuation =
            if (continuation is SharedFlowEmitterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                SharedFlowEmitterContinuation(this, continuation as Continuation<Any?>)
            }
        val coroutineSuspended = COROUTINE_SUSPENDED
        var flowResult: ApiResult<*>?
        if (state.label == 2) {
            flowResult = state.pendingResult
            state.result.getOrThrow()
        } else {
            val outcome: Any?
            when (state.label) {
                0 -> {
                    // The label is set before starting, so a later resume lands in branch 1.
                    state.label = 1
                    outcome = (suspend { source.executeSuspend { source.profileApi.value.updateProfile(UpdateProfileBody(deactivate = true), false) } }).startCoroutineUninterceptedOrReturn(state)
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                1 -> outcome = state.result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A null outcome is neither ApiSuccess nor Failure and throws below.
            flowResult = outcome as ApiResult<*>?
            if (flowResult is ApiSuccess) {
                // Saved so the success survives a suspension inside loadProfile.
                state.pendingResult = flowResult
                state.label = 2
                // If loadProfile finishes without suspending, control falls through to the final
                // mapping.
                if ((suspend { target.loadProfile(Unit) }).startCoroutineUninterceptedOrReturn(state) === coroutineSuspended) {
                    return coroutineSuspended
                }
            } else if (flowResult !is Failure) {
                // Any result other than ApiSuccess or Failure is rejected.
                throw NoWhenBranchMatchedException()
            }
        }
        if (flowResult is ApiSuccess) {
            // The success payload is replaced by Unit, so the caller sees no profile data.
            flowResult = ApiSuccess(Unit)
        } else if (flowResult !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        return ResponseUtils.unwrap(flowResult)
    }

    override suspend fun execute(params: Unit): Any? {
        // Passes the caller's continuation in. The result is either COROUTINE_SUSPENDED or the
        // final unwrapped value.
        return suspendCoroutineUninterceptedOrReturn { emitAndAwait(params, it) }
    }
}
