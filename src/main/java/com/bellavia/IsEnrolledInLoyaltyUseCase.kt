package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Whether the signed-in customer is enrolled in the loyalty programme, read once from the stored
 * profile (the rule of IsEnrolledInLoyaltyFlowUseCase); a failed read is the failure.
 */
class IsEnrolledInLoyaltyUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<Unit, ApiResult<Boolean>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Unit): ApiResult<Boolean> =
        profileRepository.executeSuspend {
            IsEnrolledInLoyaltyFlowUseCase.isEnrolledInLoyalty(profileRepository.getProfile())
        } as ApiResult<Boolean>

    /** The check in the calling form that CartStoreContinuation resumes: execute on [continuation]. */
    fun run(continuation: Continuation<Any?>): Any? =
        (suspend { execute(Unit) }).startCoroutineUninterceptedOrReturn(continuation)
}
