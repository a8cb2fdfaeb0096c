package com.bellavia

import com.bellavia.ProfileCheckAction

/**
 * Submits the request only when the gateway reports the feature as enabled;
 * otherwise returns a failure.
 */
class RetryingCheck(
    val gateway: ProfileCheckAction,
    val submitter: OrderRepository3
) : UseCase<Unit, Any?>() {

    override suspend fun execute(params: Unit): Any? {
        val status = gateway.execute(Unit)
        // A missing or failed status counts as false, so any lookup failure falls through to the
        // NotEnabled failure.
        if (status.getOrDefault(false) as Boolean) {
            return submitter.executeSuspend { submitter.api.getLastOrderedDeliveryAddress() }
        }
        return ResponseUtils.failure(NotSignedInError)
    }
}
