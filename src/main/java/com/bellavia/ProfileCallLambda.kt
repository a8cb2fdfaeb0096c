package com.bellavia

/**
 * A read from the customer service, as a suspend lambda for the profile repository's
 * executeSuspend. Kind 1 (HistoryRepository, the only kind called) lists the customer's saved
 * delivery addresses.
 */
class ProfileCallLambda(
    private val repository: ProfileRepository,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.api.getDeliveryAddresses()
}
