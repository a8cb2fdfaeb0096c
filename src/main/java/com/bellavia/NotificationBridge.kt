package com.bellavia

import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LoyaltyManager

/**
 * Asks [gate] first. When it answers true the work is handed to [worker]; when it answers
 * false the result is a success without running it; a failure from [gate] is returned as is.
 * (The gate is the loyalty enrolment, as ServiceFactory and OrderSummaryBuilder alias IsEnrolledInLoyaltyUseCase; the
 * worker is the loyalty repository, DependencyFactory2 8's CartStore.)
 */
class NotificationBridge(
    @JvmField val gate: IsEnrolledInLoyaltyUseCase,
    @JvmField val worker: LoyaltyManager
) : UseCase<Unit, ApiResult<*>>() {

    /**
     * @param unit Not used.
     * @return A [ApiResult].
     */
    suspend fun evaluate(unit: Unit?): ApiResult<*> {
        val response: ApiResult<*> = gate.execute(Unit)

        val combined: ApiResult<*> = when (response) {
            is ApiSuccess<*> -> {
                // A false answer from gate succeeds with Unit without ever calling worker.
                val inner: ApiResult<*> = if (!(response.data as Boolean)) {
                    ApiSuccess(Unit)
                } else {
                    // The worker's call (its request kind 4): the loyalty points, through its
                    // executeSuspend, so a failure comes back as a Failure.
                    worker.executeSuspend { worker.api.getPoints() }
                }
                ApiSuccess(inner)
            }
            is Failure -> response
        }

        // A success carries the inner ApiResult, which is returned unwrapped. A gate failure is
        // returned unchanged.
        if (combined is ApiSuccess<*>) {
            return combined.data as ApiResult<*>
        }
        return combined
    }

    override suspend fun execute(params: Unit): ApiResult<*> = evaluate(params)
}
