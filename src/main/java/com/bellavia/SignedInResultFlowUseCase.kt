package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the customer is signed in, each time it changes, as a result (always a success): the
 * bottom navigation's onboarding gates read it with dataOrDefault.
 */
class SignedInResultFlowUseCase(private val authStatusFlowUseCase: AuthStatusFlowUseCase) {
    operator fun invoke(params: Unit): Flow<ApiResult<Boolean>> =
        authStatusFlowUseCase(params).map { ApiSuccess(it) }
}
