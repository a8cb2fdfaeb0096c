package com.bellavia

/**
 * Submits the request only when the gateway reports the feature as enabled;
 * otherwise returns a failure.
 */
class RetryingCheck(
    val gateway: EnabledSource,
    val submitter: OrderRepository3
) : SuspendFunction0<Unit>() {

    override suspend fun p(params: Unit): Any? {
        val status = gateway.checkPromptNeeded(Unit)
        // A missing or failed status counts as false, so any lookup failure falls through to the
        // NotEnabled failure.
        if (status.getOrDefault(false) as Boolean) {
            return submitter.submit(SubmitRequest(0, submitter, null)).toResult()
        }
        return CoroutineUtils.failure(NotEnabled)
    }
}
