/*
 * Wraps a multi-step call in safeApiCall and returns ResultUtils.toResponse of it.
 */
package com.bellavia

class ActionRunner5(val useCase: ExtrasRepository) : UseCase<Unit, Any?>() {
    override suspend fun execute(params: Unit): Any? =
        ResultUtils.toResponse(useCase.safeApiCall(MultiStepSuspendLambda2(useCase, null, 2)))
}
