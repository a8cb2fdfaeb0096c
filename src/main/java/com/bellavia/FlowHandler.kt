package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Whether the loyalty programme applies in the app's current country context: not while the
 * customer orders from a restaurant outside their home country (a border shopper), unless the
 * caller allows that (the sign-in flow passes true). The menu pairs it with the loyalty
 * enrolment check to unlock rewards-only items. A failed context read is the failure.
 */
class FlowHandler(
    val appContextUseCase: AppContextUseCase,
) : UseCase<Boolean, ApiResult<Boolean>>() {
    override suspend fun execute(params: Boolean): ApiResult<Boolean> =
        when (val result = appContextUseCase(Unit)) {
            is ApiSuccess -> ApiSuccess(params || !result.data.isBorderShopper)
            is Failure -> result
        }

    /** The check in the calling form that FlowStepContinuation resumes: execute on [continuation]. */
    fun runFlow(allowBorderShopper: Boolean, continuation: Continuation<Any?>): Any? =
        (suspend { execute(allowBorderShopper) }).startCoroutineUninterceptedOrReturn(continuation)
}
